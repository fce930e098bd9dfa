package io.confluent.rbacapi.entities;

import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.authorizer.Scope;

import java.util.List;

/**
 * Body of the resource role binding endpoints: the scope and the resource patterns bound.
 */
public class ResourcesRequest {
  public Scope scope;
  public List<ResourcePattern> resourcePatterns;
}
