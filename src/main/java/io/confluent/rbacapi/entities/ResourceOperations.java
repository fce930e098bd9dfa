/*
 * Pairs a resource pattern with the names of the operations allowed on it. The set is stored
 * exactly as passed in.
 */
package io.confluent.rbacapi.entities;

import io.confluent.security.authorizer.ResourcePattern;

import java.util.Set;

/**
 * The operations a principal holds on the resources of a pattern ("*" for a whole scope).
 */
public class ResourceOperations {
  public final ResourcePattern resourcePattern;
  public final Set<String> operations;

  public ResourceOperations(ResourcePattern resourcePattern, Set<String> operations) {
    this.resourcePattern = resourcePattern;
    this.operations = operations;
  }
}
