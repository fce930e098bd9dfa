/*
 * Carries the scope and the optional resource type that the operations endpoint reads;
 * ValidOptionalResourceType checks the type.
 */
package io.confluent.rbacapi.entities;

import io.confluent.rbacapi.validation.common.ValidOptionalResourceType;

/**
 * Body of the operations endpoint: the scope, and the resource type to list (all when absent).
 */
public class OperationsRequest {
  public MdsScope scope;
  @ValidOptionalResourceType
  public String resourceType;
}
