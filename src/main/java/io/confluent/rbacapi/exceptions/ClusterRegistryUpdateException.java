/*
 * Unchecked and message-only; its mapper returns it as a 500.
 */
package io.confluent.rbacapi.exceptions;

/**
 * Cluster registry failure: the registry could not be stored.
 */
public class ClusterRegistryUpdateException extends RuntimeException {

  public ClusterRegistryUpdateException(String message) {
    super(message);
  }
}
