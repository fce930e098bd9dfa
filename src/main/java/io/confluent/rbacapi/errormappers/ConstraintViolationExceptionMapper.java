/*
 * Answers Bean Validation failures with a single 400 whose message covers every violation.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Bean Validation violations: 400 with the validators' messages, sorted and joined by "; ".
 */
public class ConstraintViolationExceptionMapper
    implements ExceptionMapper<ConstraintViolationException> {

  @Override
  public Response toResponse(ConstraintViolationException e) {
    // Sorting gives a stable order, which the violation set does not. For example, messages "b"
    // and "a" become "a; b".
    String message = e.getConstraintViolations().stream()
        .map(ConstraintViolation::getMessage)
        .sorted()
        .collect(Collectors.joining("; "));
    // An exception with no violations joins to an empty string, so the exception's own message is
    // used instead.
    return ErrorMessage.response(Response.Status.BAD_REQUEST,
        message.isEmpty() ? e.getMessage() : message);
  }
}
