package io.confluent.rbacapi.utils;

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
}
