/*
 * Unchecked and message-only; its mapper turns it into a 404.
 */
package io.confluent.rbacapi.exceptions;

/**
 * A delete named something (a binding, an ACL, a cluster) that does not exist.
 */
public class DeletedNonexistentResourceException extends RuntimeException {

  public DeletedNonexistentResourceException(String message) {
    super(message);
  }
}
