/*
 * Maps a ValidationException to 400. Its subclass ConstraintViolationException goes to its own,
 * closer mapper, so this one sees only the rest.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import javax.validation.ValidationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A validation that failed without violations (for example a validator that threw): 400.
 */
public class MdsValidationExceptionMapper implements ExceptionMapper<ValidationException> {

  @Override
  public Response toResponse(ValidationException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getMessage());
  }
}
