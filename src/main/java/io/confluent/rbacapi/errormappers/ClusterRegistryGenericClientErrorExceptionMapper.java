/*
 * Maps a malformed cluster registry request to 400 Bad Request in the shared JSON error shape. The
 * exception's message becomes the text the caller reads.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.exceptions.ClusterRegistryGenericClientErrorException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A malformed cluster registry request: 400.
 */
public class ClusterRegistryGenericClientErrorExceptionMapper
    implements ExceptionMapper<ClusterRegistryGenericClientErrorException> {

  @Override
  public Response toResponse(ClusterRegistryGenericClientErrorException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getMessage());
  }
}
