/*
 * Maps a cluster entry that fails verification to 400 Bad Request. The exception's message is sent
 * back so the caller learns what to correct.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.exceptions.ClusterRegistryVerifyException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A cluster entry that does not verify: 400.
 */
public class ClusterRegistryVerifyExceptionMapper
    implements ExceptionMapper<ClusterRegistryVerifyException> {

  @Override
  public Response toResponse(ClusterRegistryVerifyException e) {
    return ErrorMessage.response(Response.Status.BAD_REQUEST, e.getMessage());
  }
}
