/*
 * Names the kinds of cluster a scope can hold, each with its key in the scope's clusters map, and
 * classifies a scope by those keys.
 */
package io.confluent.rbacapi.utils;

import io.confluent.security.authorizer.Scope;

import java.util.Arrays;

/**
 * Kinds of cluster that a scope or the cluster registry names, with the scope key of each.
 */
public enum ClusterType {
  KAFKA_CLUSTER("kafka-cluster"),
  SCHEMA_REGISTRY_CLUSTER("schema-registry-cluster"),
  KSQL_CLUSTER("ksql-cluster"),
  CONNECT_CLUSTER("connect-cluster");

  private final String scopeKey;

  ClusterType(String scopeKey) {
    this.scopeKey = scopeKey;
  }

  /** The key of this kind of cluster in a scope's clusters map. */
  public String scopeKey() {
    return scopeKey;
  }

  /**
   * The kind of cluster a scope names: its one non-Kafka key when it has one (such clusters are
   * scoped inside their Kafka cluster), else KAFKA_CLUSTER; null for an unknown key or two kinds.
   */
  public static ClusterType of(Scope scope) {
    ClusterType type = null;
    for (String key : scope.clusters().keySet()) {
      ClusterType keyType = Arrays.stream(values())
          .filter(t -> t.scopeKey.equals(key)).findFirst().orElse(null);
      // The keys kafka-cluster and connect-cluster, met in either order, give CONNECT_CLUSTER. The
      // keys ksql-cluster and connect-cluster return null at the second key, as does any unknown
      // key, and an empty scope also returns null.
      if (keyType == null || (keyType != KAFKA_CLUSTER && type != null && type != KAFKA_CLUSTER)) {
        return null;
      }
      if (type == null || keyType != KAFKA_CLUSTER) {
        type = keyType;
      }
    }
    return type;
  }
}
