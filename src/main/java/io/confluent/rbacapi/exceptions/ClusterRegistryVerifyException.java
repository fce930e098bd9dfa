/*
 * Unchecked and message-only; its mapper answers it with a 400.
 */
package io.confluent.rbacapi.exceptions;

/**
 * Cluster registry failure: a cluster's entry does not verify.
 */
public class ClusterRegistryVerifyException extends RuntimeException {

  public ClusterRegistryVerifyException(String message) {
    super(message);
  }
}
