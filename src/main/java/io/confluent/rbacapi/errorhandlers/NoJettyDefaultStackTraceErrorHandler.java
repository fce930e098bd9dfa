/*
 * Replaces the body of errors that Jetty raises before or outside the JAX-RS layer. It writes the
 * same {status_code, message} JSON that the exception mappers produce.
 */
package io.confluent.rbacapi.errorhandlers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.jackson.MdsObjectMapperProvider;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.http.HttpStatus;
import org.eclipse.jetty.http.MimeTypes;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.ErrorHandler;

/**
 * Errors that Jetty answers itself (401 from the authenticators, unknown servlet paths, ...) in
 * the service's JSON error shape instead of Jetty's HTML page with its stack trace.
 */
public class NoJettyDefaultStackTraceErrorHandler extends ErrorHandler {
  /**
   * One mapper is shared by all requests. ErrorMessage needs no extra modules, so the plain mapper
   * from the provider is enough.
   */
  private static final ObjectMapper MAPPER = MdsObjectMapperProvider.getObjectMapper();

  @Override
  protected void generateAcceptableResponse(Request baseRequest, HttpServletRequest request,
                                            HttpServletResponse response, int code,
                                            String message) throws IOException {
    // Marking the request handled stops Jetty from writing anything further after this body.
    baseRequest.setHandled(true);
    response.setContentType(MimeTypes.Type.APPLICATION_JSON.asString());
    // Falls back to the standard reason phrase when Jetty gives no message. For example, code 404
    // with a null message yields "Not Found".
    String text = message == null || message.isEmpty() ? HttpStatus.getMessage(code) : message;
    response.getOutputStream().write(MAPPER.writeValueAsBytes(new ErrorMessage(code, text)));
  }
}
