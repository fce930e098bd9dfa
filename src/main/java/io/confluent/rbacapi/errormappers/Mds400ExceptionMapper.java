/*
 * Maps any IllegalArgumentException to 400 with its message. This includes failed Preconditions
 * checks, such as those in MdsScope.resolve.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A value the service cannot use (IllegalArgumentException): 400.
 */
public class Mds400ExceptionMapper implements ExceptionMapper<IllegalArgumentException> {

  @Override
  public Response toResponse(IllegalArgumentException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getMessage());
  }
}
