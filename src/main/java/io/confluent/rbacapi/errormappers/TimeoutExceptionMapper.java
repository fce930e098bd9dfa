package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import java.util.concurrent.TimeoutException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A metadata write or read that did not finish within the configured timeout: 504.
 */
public class TimeoutExceptionMapper implements ExceptionMapper<TimeoutException> {

  @Override
  public Response toResponse(TimeoutException e) {
    return ErrorMessage.response(Response.Status.GATEWAY_TIMEOUT, e.getMessage());
  }
}
