/*
 * Maps a delete of a binding, ACL or cluster that does not exist to 404 Not Found. The exception's
 * message is kept as the error text.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.exceptions.DeletedNonexistentResourceException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A delete of something that does not exist: 404.
 */
public class DeletedNonexistentResourceExceptionMapper
    implements ExceptionMapper<DeletedNonexistentResourceException> {

  @Override
  public Response toResponse(DeletedNonexistentResourceException e) {
    return ErrorMessage.response(Response.Status.NOT_FOUND, e.getMessage());
  }
}
