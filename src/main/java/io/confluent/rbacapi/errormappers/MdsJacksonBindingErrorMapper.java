/*
 * Maps a body that parses but does not bind to 400. getOriginalMessage keeps Jackson's appended
 * source location out of the text.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import com.fasterxml.jackson.databind.JsonMappingException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A body that does not map onto the expected type: 400.
 */
public class MdsJacksonBindingErrorMapper implements ExceptionMapper<JsonMappingException> {

  @Override
  public Response toResponse(JsonMappingException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getOriginalMessage());
  }
}
