package org.glassfish.jersey.logging;

import java.io.IOException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;

import org.glassfish.jersey.message.MessageUtils;

/**
 * Logs each request and response of the service (line, headers with Authorization redacted, and
 * entity up to the size limit) on Jersey's logging machinery, which lives in this package.
 * Registered directly as a filter, without enabling LoggingFeature for the whole application.
 */
@PreMatching
@Priority(Integer.MIN_VALUE)
public class MDSLoggingFilter extends LoggingInterceptor
    implements ContainerRequestFilter, ContainerResponseFilter {

  public MDSLoggingFilter(Logger logger, Level level, LoggingFeature.Verbosity verbosity,
                          int maxEntitySize) {
    super(LoggingFeature.builder()
        .withLogger(logger)
        .level(level)
        .verbosity(verbosity)
        .maxEntitySize(maxEntitySize)
        // The feature's defaults, which a builder alone does not apply.
        .separator(LoggingFeature.DEFAULT_SEPARATOR)
        .redactHeaders(Collections.singleton(LoggingFeature.DEFAULT_REDACT_HEADERS)));
  }

  @Override
  public void filter(ContainerRequestContext request) throws IOException {
    if (!logger.isLoggable(level)) {
      return;
    }
    long id = _id.incrementAndGet();
    request.setProperty(LOGGING_ID_PROPERTY, id);
    StringBuilder b = new StringBuilder();
    printRequestLine(b, "Server has received a request", id, request.getMethod(),
        request.getUriInfo().getRequestUri());
    printPrefixedHeaders(b, id, REQUEST_PREFIX, request.getHeaders());
    if (printEntity(verbosity, request.getMediaType()) && request.hasEntity()) {
      request.setEntityStream(logInboundEntity(b, request.getEntityStream(),
          MessageUtils.getCharset(request.getMediaType())));
    }
    log(b);
  }

  @Override
  public void filter(ContainerRequestContext request, ContainerResponseContext response)
      throws IOException {
    if (!logger.isLoggable(level)) {
      return;
    }
    Object requestId = request.getProperty(LOGGING_ID_PROPERTY);
    long id = requestId != null ? (Long) requestId : _id.incrementAndGet();
    StringBuilder b = new StringBuilder();
    printResponseLine(b, "Server responded with a response", id, response.getStatus());
    printPrefixedHeaders(b, id, RESPONSE_PREFIX, response.getStringHeaders());
    if (printEntity(verbosity, response.getMediaType()) && response.hasEntity()) {
      // The entity is logged by aroundWriteTo once it is written through this stream.
      LoggingStream stream = new LoggingStream(b, response.getEntityStream());
      response.setEntityStream(stream);
      request.setProperty(ENTITY_LOGGER_PROPERTY, stream);
    } else {
      log(b);
    }
  }
}
