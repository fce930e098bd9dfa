/*
 * Maps a refused cluster registry access to 403 Forbidden. The exception's message is forwarded as
 * the body text of the shared JSON error shape.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.exceptions.ClusterRegistryNoAccessException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * The caller may not see or change the cluster: 403.
 */
public class ClusterRegistryNoAccessExceptionMapper
    implements ExceptionMapper<ClusterRegistryNoAccessException> {

  @Override
  public Response toResponse(ClusterRegistryNoAccessException e) {
    return ErrorMessage.response(Response.Status.FORBIDDEN, e.getMessage());
  }
}
