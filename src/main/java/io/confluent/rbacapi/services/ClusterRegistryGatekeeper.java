/*
 * Decides cluster registry access by asking the Authorizer about actions on a Kafka cluster
 * resource. Changing the registry takes AlterConfigs on the metadata cluster, and seeing a
 * registered cluster takes Describe in that cluster's own scope. Callers pass the servlet
 * principal and host. kafkaPrincipal turns the principal into a User principal, and clusterAction
 * builds the cluster-level Action that both checks use.
 */
package io.confluent.rbacapi.services;

import io.confluent.rbacapi.entities.ClusterInfo;
import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.authorizer.Action;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.authorizer.Scope;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.kafka.common.resource.Resource;
import org.apache.kafka.common.security.auth.KafkaPrincipal;

/**
 * Decides which registered clusters a caller may see and change.
 */
public class ClusterRegistryGatekeeper {
  private static final String CLUSTER_RESOURCE_TYPE = "Cluster";

  private final Authorizer authorizer;
  private final AuthCache authCache;
  private final String metadataClusterId;

  public ClusterRegistryGatekeeper(Authorizer authorizer, AuthCache authCache,
                                   String metadataClusterId) {
    this.authorizer = authorizer;
    this.authCache = authCache;
    this.metadataClusterId = metadataClusterId;
  }

  /** The authenticated caller as a Kafka user; anonymous when authentication is off. */
  public static KafkaPrincipal kafkaPrincipal(Principal principal) {
    // Null arrives when the request has no authenticated user. Any other principal becomes a User,
    // so alice gives User:alice.
    return principal == null ? KafkaPrincipal.ANONYMOUS
        : new KafkaPrincipal(KafkaPrincipal.USER_TYPE, principal.getName());
  }

  /** The operation on the Kafka cluster of the scope. */
  public static Action clusterAction(Scope scope, String operation) {
    return new Action(scope, CLUSTER_RESOURCE_TYPE, Resource.CLUSTER_NAME, operation);
  }

  /**
   * The registry is kept in the metadata cluster's dynamic configs, so changing it takes the
   * right to alter that cluster's configs.
   */
  public boolean mayChangeRegistry(Principal principal, String host) {
    Action alter = clusterAction(Scope.kafkaClusterScope(metadataClusterId), "AlterConfigs");
    // Only one action is asked, so result 0 is its answer, and anything other than ALLOWED
    // refuses.
    return authorizer.authorize(kafkaPrincipal(principal), host,
        Collections.singletonList(alter)).get(0) == AuthorizeResult.ALLOWED;
  }

  /** The clusters whose own scope lets the caller describe the cluster. */
  public List<ClusterInfo> visibleClusters(Principal principal, String host,
                                           Collection<ClusterInfo> clusters) {
    List<ClusterInfo> candidates = new ArrayList<>(clusters);
    // An empty input returns early, so the authorizer is never called with no actions.
    if (candidates.isEmpty()) {
      return candidates;
    }
    // All clusters are checked in one call. The results are matched to candidates by index, which
    // relies on the authorizer answering in the order the actions were given.
    List<AuthorizeResult> results = authorizer.authorize(kafkaPrincipal(principal), host,
        candidates.stream().map(info -> clusterAction(info.getScope(), "Describe"))
            .collect(Collectors.toList()));
    List<ClusterInfo> visible = new ArrayList<>();
    // For example, three clusters with results ALLOWED, DENIED, ALLOWED keep the first and third,
    // in their input order.
    for (int i = 0; i < candidates.size(); i++) {
      if (results.get(i) == AuthorizeResult.ALLOWED) {
        visible.add(candidates.get(i));
      }
    }
    return visible;
  }
}
