/*
 * Unchecked and message-only; ClusterRegistryNoAccessExceptionMapper turns it into a 403.
 */
package io.confluent.rbacapi.exceptions;

/**
 * Cluster registry failure: the caller may not see or change the cluster.
 */
public class ClusterRegistryNoAccessException extends RuntimeException {

  public ClusterRegistryNoAccessException(String message) {
    super(message);
  }
}
