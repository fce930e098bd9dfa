/*
 * Serves the token endpoint: it takes the caller's principal from the JAX-RS SecurityContext and
 * lets TokenService issue the token, which is returned as JSON.
 */
package io.confluent.tokenapi.resources.v1;

import io.confluent.tokenapi.entities.AuthenticationResponse;
import io.confluent.tokenapi.services.TokenService;

import java.security.Principal;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.SecurityContext;

/**
 * GET /1.0/authenticate: a bearer token for the authenticated caller.
 */
@Path("/1.0/authenticate")
@Produces(MediaType.APPLICATION_JSON)
public class V1TokenResource {
  private final TokenService tokenService;

  public V1TokenResource(TokenService tokenService) {
    this.tokenService = tokenService;
  }

  @GET
  public AuthenticationResponse authenticate(@Context SecurityContext securityContext) {
    Principal user = securityContext.getUserPrincipal();
    // An unauthenticated request has no principal; null is passed on so TokenService rejects it
    // and the exception mapper answers 401.
    return tokenService.authenticate(user == null ? null : user.getName());
  }
}
