/*
 * Keeps the status Jersey chose, for example 405 for a wrong method, but replaces the body with
 * the JSON error shape carrying the exception's message.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Jersey's own errors (unknown path, method not allowed, unsupported media type...): their status
 * in the JSON error shape.
 */
public class MdsJerseyExceptionMapper implements ExceptionMapper<WebApplicationException> {

  @Override
  public Response toResponse(WebApplicationException e) {
    return ErrorMessage.response(e.getResponse().getStatus(), e.getMessage());
  }
}
