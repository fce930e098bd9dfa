/*
 * Maps a failure to store the cluster registry to 500. Unlike the uncaught mapper, it keeps the
 * exception's own message in the JSON error body.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.exceptions.ClusterRegistryUpdateException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * The registry could not be stored: 500.
 */
public class ClusterRegistryUpdateExceptionMapper
    implements ExceptionMapper<ClusterRegistryUpdateException> {

  @Override
  public Response toResponse(ClusterRegistryUpdateException e) {
    return ErrorMessage.response(Response.Status.INTERNAL_SERVER_ERROR, e.getMessage());
  }
}
