/*
 * JSON body of a token endpoint answer, whose fields carry the snake_case property names used on
 * the wire.
 */
package io.confluent.tokenapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A token issued to the caller: {"auth_token": "...", "token_type": "Bearer", "expires_in": 3600}.
 */
public class AuthenticationResponse {
  @JsonProperty("auth_token")
  public final String authToken;
  @JsonProperty("token_type")
  public final String tokenType;
  /** Seconds until the token expires. */
  @JsonProperty("expires_in")
  public final long expiresIn;

  /**
   * With JsonCreator Jackson builds the object through this constructor, so the final fields can
   * also be read back from JSON.
   */
  @JsonCreator
  public AuthenticationResponse(@JsonProperty("auth_token") String authToken,
                                @JsonProperty("token_type") String tokenType,
                                @JsonProperty("expires_in") long expiresIn) {
    this.authToken = authToken;
    this.tokenType = tokenType;
    this.expiresIn = expiresIn;
  }
}
