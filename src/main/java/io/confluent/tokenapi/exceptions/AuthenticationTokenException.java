package io.confluent.tokenapi.exceptions;

/**
 * No token could be issued: without a cause, the caller is not authenticated; with one, signing
 * failed.
 */
public class AuthenticationTokenException extends RuntimeException {

  public AuthenticationTokenException(String message) {
    super(message);
  }

  public AuthenticationTokenException(String message, Throwable cause) {
    super(message, cause);
  }
}
