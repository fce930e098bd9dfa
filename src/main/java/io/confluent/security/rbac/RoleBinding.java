/*
 * Immutable pairing of a principal, a role name and a scope with the resource patterns the binding
 * covers; a cluster-level binding has none.
 */
package io.confluent.security.rbac;

import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.authorizer.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.kafka.common.security.auth.KafkaPrincipal;

/**
 * A role bound to a principal in a scope: for the whole scope (a cluster-level role, no resources)
 * or on the resource patterns of a resource-level role.
 */
public class RoleBinding {
  private final KafkaPrincipal principal;
  private final String role;
  private final Scope scope;
  private final Set<ResourcePattern> resources;

  public RoleBinding(KafkaPrincipal principal, String role, Scope scope,
                     Collection<ResourcePattern> resources) {
    this.principal = principal;
    this.role = role;
    this.scope = scope;
    // The patterns are copied into an insertion-ordered set. Duplicates by ResourcePattern
    // equality collapse, and later changes to the caller's collection do not show here.
    this.resources = Collections.unmodifiableSet(new LinkedHashSet<>(resources));
  }

  public KafkaPrincipal principal() {
    return principal;
  }

  public String role() {
    return role;
  }

  public Scope scope() {
    return scope;
  }

  public Set<ResourcePattern> resources() {
    return resources;
  }
}
