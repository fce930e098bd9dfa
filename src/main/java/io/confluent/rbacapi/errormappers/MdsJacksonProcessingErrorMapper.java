/*
 * Catches the Jackson processing errors that no closer mapper takes and answers them with 400.
 * getOriginalMessage keeps the parser location out of the text.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import com.fasterxml.jackson.core.JsonProcessingException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A body Jackson could not process: 400.
 */
public class MdsJacksonProcessingErrorMapper implements ExceptionMapper<JsonProcessingException> {

  @Override
  public Response toResponse(JsonProcessingException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getOriginalMessage());
  }
}
