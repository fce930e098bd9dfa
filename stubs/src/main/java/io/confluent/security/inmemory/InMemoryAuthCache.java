// Stand-in for the broker's security metadata cache (an AuthCache implementation): the role
// definitions it was built with, the users' groups, and the role bindings and ACL bindings that
// the in-memory store's writer applies, per scope.
package io.confluent.security.inmemory;

import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.authorizer.Scope;
import io.confluent.security.rbac.RbacRoles;
import io.confluent.security.rbac.RoleBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;
import org.apache.kafka.common.security.auth.KafkaPrincipal;

public class InMemoryAuthCache implements AuthCache {
  private final RbacRoles rbacRoles;
  private final Map<KafkaPrincipal, Set<KafkaPrincipal>> groups;
  // Scope to principal to role to its resource patterns (none for a cluster-level role).
  private final Map<Scope, Map<KafkaPrincipal, Map<String, Set<ResourcePattern>>>> bindings =
      new HashMap<>();
  private final Map<Scope, Set<AclBinding>> acls = new HashMap<>();

  public InMemoryAuthCache(RbacRoles rbacRoles, Map<KafkaPrincipal, Set<KafkaPrincipal>> groups) {
    this.rbacRoles = rbacRoles;
    this.groups = groups;
  }

  @Override
  public RbacRoles rbacRoles() {
    return rbacRoles;
  }

  @Override
  public synchronized Collection<RoleBinding> rbacRoleBindings(Scope scope) {
    List<RoleBinding> result = new ArrayList<>();
    bindings.getOrDefault(scope, Collections.emptyMap()).forEach((principal, roles) ->
        roles.forEach((role, resources) ->
            result.add(new RoleBinding(principal, role, scope, resources))));
    return result;
  }

  @Override
  public Set<KafkaPrincipal> groups(KafkaPrincipal userPrincipal) {
    return groups.getOrDefault(userPrincipal, Collections.emptySet());
  }

  @Override
  public synchronized Collection<AclBinding> aclBindings(Scope scope, AclBindingFilter filter) {
    return acls.getOrDefault(scope, Collections.emptySet()).stream()
        .filter(filter::matches)
        .collect(Collectors.toList());
  }

  synchronized void addRoleBinding(KafkaPrincipal principal, String role, Scope scope,
                                   Collection<ResourcePattern> resources) {
    bindings.computeIfAbsent(scope, s -> new HashMap<>())
        .computeIfAbsent(principal, p -> new LinkedHashMap<>())
        .computeIfAbsent(role, r -> new LinkedHashSet<>())
        .addAll(resources);
  }

  /** Removes the resources from the binding, or the whole binding when resources is null. */
  synchronized boolean removeRoleBinding(KafkaPrincipal principal, String role, Scope scope,
                                         Collection<ResourcePattern> resources) {
    Map<String, Set<ResourcePattern>> roles =
        bindings.getOrDefault(scope, Collections.emptyMap()).get(principal);
    Set<ResourcePattern> bound = roles == null ? null : roles.get(role);
    if (bound == null) {
      return false;
    }
    boolean removed = resources == null || bound.removeAll(resources);
    // A resource-level binding goes with its last pattern.
    if (resources == null || removed && bound.isEmpty()) {
      roles.remove(role);
    }
    return removed;
  }

  synchronized void addAcls(Scope scope, Collection<AclBinding> aclBindings) {
    acls.computeIfAbsent(scope, s -> new LinkedHashSet<>()).addAll(aclBindings);
  }

  synchronized Collection<AclBinding> deleteAcls(Scope scope, AclBindingFilter filter) {
    Collection<AclBinding> deleted = aclBindings(scope, filter);
    acls.getOrDefault(scope, Collections.emptySet()).removeAll(deleted);
    return deleted;
  }
}
