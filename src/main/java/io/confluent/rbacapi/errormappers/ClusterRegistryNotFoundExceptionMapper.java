/*
 * Maps a lookup of an unregistered cluster to 404 Not Found. This covers the failure that
 * MdsScope.resolve lets through for an unknown clusterName.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.exceptions.ClusterRegistryNotFoundException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * No such registered cluster: 404.
 */
public class ClusterRegistryNotFoundExceptionMapper
    implements ExceptionMapper<ClusterRegistryNotFoundException> {

  @Override
  public Response toResponse(ClusterRegistryNotFoundException e) {
    return ErrorMessage.response(Response.Status.NOT_FOUND, e.getMessage());
  }
}
