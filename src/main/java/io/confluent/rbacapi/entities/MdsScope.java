/*
 * Turns the scope a request carries into an authorizer Scope. It either looks the cluster name up
 * in the registry or builds the Scope from the given cluster map.
 */
package io.confluent.rbacapi.entities;

import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.security.authorizer.Scope;

import com.google.common.base.Preconditions;

import java.util.Map;

/**
 * A scope as a request gives it: its clusters ({"clusters": {"kafka-cluster": "id"}}), or the name
 * of a cluster in the cluster registry ({"clusterName": "name"}).
 */
public class MdsScope {
  public Map<String, String> clusters;
  public String clusterName;

  /** The scope named; an unknown cluster name gives the registry's not-found error. */
  public static Scope resolve(MdsScope scope, ClusterRegistryService clusterRegistryService) {
    Preconditions.checkArgument(scope != null, "A scope must be provided");
    // A cluster name wins: when both it and clusters are set, the clusters map is ignored.
    if (scope.clusterName != null) {
      return clusterRegistryService.scopeForClusterName(scope.clusterName);
    }
    // With no name and a null or empty map, checkArgument throws IllegalArgumentException, which
    // Mds400ExceptionMapper answers with 400.
    Preconditions.checkArgument(scope.clusters != null && !scope.clusters.isEmpty(),
        "A scope must name its clusters or a clusterName");
    return new Scope(scope.clusters);
  }
}
