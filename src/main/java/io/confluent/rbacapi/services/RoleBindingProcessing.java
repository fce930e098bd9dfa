/*
 * Lists the operations a principal's role bindings grant, per resource pattern, and keeps only
 * those the authorizer still allows. Bindings in the scope that belong to the principal or its
 * groups are expanded through each role's policy into patterns and operations, merged per pattern,
 * then checked with one authorizer call per pattern.
 */
package io.confluent.rbacapi.services;

import io.confluent.rbacapi.entities.ResourceOperations;
import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.authorizer.Action;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.authorizer.Scope;
import io.confluent.security.rbac.RbacRole;
import io.confluent.security.rbac.RoleBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.kafka.common.resource.PatternType;
import org.apache.kafka.common.security.auth.KafkaPrincipal;

/**
 * Works out what a principal's role bindings allow, for the operations resource.
 */
public class RoleBindingProcessing {
  private final Authorizer authorizer;
  private final AuthCache authCache;

  public RoleBindingProcessing(Authorizer authorizer, AuthCache authCache) {
    this.authorizer = authorizer;
    this.authCache = authCache;
  }

  /**
   * The operations that the role bindings of the principal and of its groups grant in the scope,
   * per resource pattern ("*" for a cluster-level role), on the resource type or on all when it
   * is null. Each is confirmed with the authorizer, so one that a DENY ACL takes away is left out.
   */
  public List<ResourceOperations> operations(KafkaPrincipal principal, Scope scope,
                                             String resourceType) {
    // Group bindings count alongside the principal's own, but the authorizer is later asked about
    // the principal alone.
    Set<KafkaPrincipal> principals = new HashSet<>(authCache.groups(principal));
    principals.add(principal);
    // Sorted by type, pattern type and name, so answers list them in a stable order.
    Map<ResourcePattern, Set<String>> granted =
        new TreeMap<>(Comparator.comparing(ResourcePattern::toString));
    for (RoleBinding binding : authCache.rbacRoleBindings(scope)) {
      // A binding whose role is not in the role definitions grants nothing and is skipped.
      RbacRole role = authCache.rbacRoles().role(binding.role());
      if (role == null || !principals.contains(binding.principal())) {
        continue;
      }
      role.accessPolicy().forEach((type, operations) -> {
        // A policy on "All" types grants on the type asked for.
        String shownType = resourceType == null ? type : resourceType;
        // With resourceType Topic, policy entries for Topic and All are kept, the All one reported
        // as Topic, and an entry for Group is dropped. With a null resourceType every entry is
        // kept under its own type.
        if (!type.equals(shownType) && !type.equals(RbacRole.ALL)) {
          return;
        }
        // A resource-level role grants on the binding's own patterns of that type; any other role
        // grants on a single literal "*" pattern of the type.
        Collection<ResourcePattern> patterns = role.isResourceLevel()
            ? binding.resources().stream().filter(p -> p.resourceType().equals(shownType))
                .collect(Collectors.toList())
            : Collections.singletonList(new ResourcePattern(shownType, "*", PatternType.LITERAL));
        // The sets merge operations when several bindings yield the same pattern, so each
        // operation is asked about only once.
        patterns.forEach(p -> granted.computeIfAbsent(p, k -> new TreeSet<>()).addAll(operations));
      });
    }
    List<ResourceOperations> result = new ArrayList<>();
    granted.forEach((pattern, operations) -> {
      List<String> candidates = new ArrayList<>(operations);
      // Results are matched to candidates by position, so the list order must not change between
      // building the actions and reading the results.
      List<AuthorizeResult> results = authorizer.authorize(principal, null, candidates.stream()
          .map(op -> new Action(scope, pattern.resourceType(), pattern.name(), op))
          .collect(Collectors.toList()));
      Set<String> allowed = new TreeSet<>();
      for (int i = 0; i < candidates.size(); i++) {
        if (results.get(i) == AuthorizeResult.ALLOWED) {
          allowed.add(candidates.get(i));
        }
      }
      // A pattern left with no allowed operation is dropped from the answer.
      if (!allowed.isEmpty()) {
        result.add(new ResourceOperations(pattern, allowed));
      }
    });
    return result;
  }
}
