/*
 * Maps malformed JSON to 400 without Jackson's location detail. JsonParseException is also a
 * JsonProcessingException, but the closer type means this mapper, not the processing one, answers
 * it.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import com.fasterxml.jackson.core.JsonParseException;

import javax.annotation.Priority;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A body that is not well-formed JSON: 400. Jackson's own mapper for the same exception is
 * registered too; the higher priority (lower value) makes this one answer.
 */
@Priority(1)
public class MdsJacksonParseErrorMapper implements ExceptionMapper<JsonParseException> {

  @Override
  public Response toResponse(JsonParseException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getOriginalMessage());
  }
}
