/*
 * Turns an authenticated user name into an AuthenticationResponse carrying a bearer token signed
 * by JwtProvider.
 */
package io.confluent.tokenapi.services;

import io.confluent.tokenapi.entities.AuthenticationResponse;
import io.confluent.tokenapi.exceptions.AuthenticationTokenException;
import io.confluent.tokenapi.jwt.JwtProvider;

import org.jose4j.lang.JoseException;

/**
 * Issues bearer tokens for authenticated users.
 */
public class TokenService {
  private final JwtProvider jwtProvider;

  public TokenService(JwtProvider jwtProvider) {
    this.jwtProvider = jwtProvider;
  }

  public AuthenticationResponse authenticate(String userName) {
    // A null or empty name yields an exception without a cause, which the token exception mapper
    // answers with 401.
    if (userName == null || userName.isEmpty()) {
      throw new AuthenticationTokenException("No authenticated user to issue a token for");
    }
    try {
      // expires_in is the lifetime in whole seconds, truncated: 3600000 ms gives 3600 and 1500 ms
      // gives 1.
      return new AuthenticationResponse(
          jwtProvider.createToken(userName), "Bearer", jwtProvider.maxLifetimeMs() / 1000);
    } catch (JoseException e) {
      // Keeping the JoseException as cause sends this error to the fallback mapper instead of a
      // 401.
      throw new AuthenticationTokenException("Cannot sign a token for " + userName, e);
    }
  }
}
