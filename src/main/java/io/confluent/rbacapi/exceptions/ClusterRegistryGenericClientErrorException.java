/*
 * Unchecked exception that carries only a message; its mapper answers it with 400.
 */
package io.confluent.rbacapi.exceptions;

/**
 * Cluster registry failure: the request about a cluster is malformed.
 */
public class ClusterRegistryGenericClientErrorException extends RuntimeException {

  public ClusterRegistryGenericClientErrorException(String message) {
    super(message);
  }
}
