/*
 * Maps a CRN that fails to parse to 400 Bad Request, with the parser's message in the shared JSON
 * error body.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.crn.CrnSyntaxException;
import io.confluent.rbacapi.entities.ErrorMessage;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A CRN that does not parse: 400.
 */
public class CrnSyntaxExceptionMapper implements ExceptionMapper<CrnSyntaxException> {

  @Override
  public Response toResponse(CrnSyntaxException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getMessage());
  }
}
