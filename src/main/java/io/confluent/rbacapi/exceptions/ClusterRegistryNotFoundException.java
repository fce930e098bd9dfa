/*
 * Unchecked and message-only; its mapper answers it with a 404.
 */
package io.confluent.rbacapi.exceptions;

/**
 * Cluster registry failure: no cluster is registered under the name.
 */
public class ClusterRegistryNotFoundException extends RuntimeException {

  public ClusterRegistryNotFoundException(String message) {
    super(message);
  }
}
