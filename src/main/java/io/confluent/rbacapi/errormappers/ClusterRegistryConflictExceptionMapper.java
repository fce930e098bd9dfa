/*
 * Maps a cluster registry conflict to 409 Conflict. The exception's message goes into the JSON
 * error body, so the caller sees the registry's own explanation.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.exceptions.ClusterRegistryConflictException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * The cluster clashes with a registered one: 409.
 */
public class ClusterRegistryConflictExceptionMapper
    implements ExceptionMapper<ClusterRegistryConflictException> {

  @Override
  public Response toResponse(ClusterRegistryConflictException e) {
    return ErrorMessage.response(Response.Status.CONFLICT, e.getMessage());
  }
}
