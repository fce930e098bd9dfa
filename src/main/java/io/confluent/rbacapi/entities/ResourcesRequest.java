/*
 * Carries a scope plus the list of resource patterns that a resource role binding call reads or
 * changes.
 */
package io.confluent.rbacapi.entities;

import io.confluent.security.authorizer.ResourcePattern;

import java.util.List;

/**
 * Body of the resource role binding endpoints: the scope and the resource patterns bound.
 */
public class ResourcesRequest {
  public MdsScope scope;
  public List<ResourcePattern> resourcePatterns;
}
