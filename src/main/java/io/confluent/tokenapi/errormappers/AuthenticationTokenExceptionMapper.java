package io.confluent.tokenapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.tokenapi.exceptions.AuthenticationTokenException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A token that could not be issued: 401 when the caller is not authenticated; a signing failure
 * (the cause) goes to the fallback mapper.
 */
public class AuthenticationTokenExceptionMapper
    implements ExceptionMapper<AuthenticationTokenException> {
  private final ExceptionMapper<Throwable> fallbackMapper;

  public AuthenticationTokenExceptionMapper(ExceptionMapper<Throwable> fallbackMapper) {
    this.fallbackMapper = fallbackMapper;
  }

  @Override
  public Response toResponse(AuthenticationTokenException e) {
    if (e.getCause() != null) {
      return fallbackMapper.toResponse(e.getCause());
    }
    return ErrorMessage.response(Response.Status.UNAUTHORIZED, e.getMessage());
  }
}
