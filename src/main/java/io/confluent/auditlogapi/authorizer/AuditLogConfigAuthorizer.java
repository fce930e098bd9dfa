/*
 * Gates reading and changing the audit log config on one authorizer call that covers every cluster
 * the config spans. checkDescribe and checkAlter pick the operation and share check. check asks
 * the supplier for the registered cluster ids on each call, so clusters registered later are
 * covered without rebuilding the object. Any denied cluster makes check throw ForbiddenException
 * naming all denied ids.
 */
package io.confluent.auditlogapi.authorizer;

import io.confluent.rbacapi.services.ClusterRegistryGatekeeper;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.authorizer.Scope;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.ws.rs.ForbiddenException;

/**
 * Checks a caller's access to the audit log config, which spans the metadata cluster and every
 * registered Kafka cluster (read lazily through the supplier).
 */
public class AuditLogConfigAuthorizer {
  private final Authorizer authorizer;
  private final String metadataClusterId;
  private final Supplier<Set<String>> registeredKafkaClusterIds;

  public AuditLogConfigAuthorizer(Authorizer authorizer, String metadataClusterId,
                                  Supplier<Set<String>> registeredKafkaClusterIds) {
    this.authorizer = authorizer;
    this.metadataClusterId = metadataClusterId;
    this.registeredKafkaClusterIds = registeredKafkaClusterIds;
  }

  /** Reading the config takes DescribeConfigs on every cluster it spans. */
  public void checkDescribe(Principal principal, String host) {
    check(principal, host, "DescribeConfigs");
  }

  /** Changing the config takes AlterConfigs on every cluster it spans. */
  public void checkAlter(Principal principal, String host) {
    check(principal, host, "AlterConfigs");
  }

  private void check(Principal principal, String host, String operation) {
    // The ids are sorted and deduplicated, then the metadata cluster is removed and put first, so
    // it is always checked exactly once even when it is not registered. For example, registered
    // {b, m, a} with metadata cluster m gives [m, a, b].
    List<String> clusterIds = new ArrayList<>(new TreeSet<>(registeredKafkaClusterIds.get()));
    clusterIds.remove(metadataClusterId);
    clusterIds.add(0, metadataClusterId);
    List<AuthorizeResult> results = authorizer.authorize(
        ClusterRegistryGatekeeper.kafkaPrincipal(principal), host,
        clusterIds.stream().map(id -> ClusterRegistryGatekeeper.clusterAction(
            Scope.kafkaClusterScope(id), operation)).collect(Collectors.toList()));
    List<String> denied = new ArrayList<>();
    // Results are matched to ids by position, so the authorizer must answer one result per action
    // in the order given; denied ids keep the list order.
    for (int i = 0; i < clusterIds.size(); i++) {
      if (results.get(i) != AuthorizeResult.ALLOWED) {
        denied.add(clusterIds.get(i));
      }
    }
    if (!denied.isEmpty()) {
      throw new ForbiddenException("Audit log config needs " + operation
          + " on the Kafka clusters " + denied);
    }
  }
}
