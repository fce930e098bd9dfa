/*
 * Unchecked, so registry code can throw it without declaring it; mapped to 409.
 */
package io.confluent.rbacapi.exceptions;

/**
 * Cluster registry failure: the cluster clashes with a registered one.
 */
public class ClusterRegistryConflictException extends RuntimeException {

  public ClusterRegistryConflictException(String message) {
    super(message);
  }
}
