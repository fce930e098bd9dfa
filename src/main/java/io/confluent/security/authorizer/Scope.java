/*
 * Immutable map of cluster type to cluster id, mapped to and from JSON under "clusters". Equality
 * and hashing use the map's contents, so scopes compare by value.
 */
package io.confluent.security.authorizer;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The clusters a role binding, ACL or authorization applies to, keyed by cluster type, for
 * example {"kafka-cluster": "abc"}.
 */
public class Scope {
  public static final String KAFKA_CLUSTER_TYPE = "kafka-cluster";

  private final Map<String, String> clusters;

  @JsonCreator
  public Scope(@JsonProperty("clusters") Map<String, String> clusters) {
    // Sorted, so equal scopes print and hash the same whatever order the JSON gave.
    this.clusters = Collections.unmodifiableMap(
        clusters == null ? new TreeMap<>() : new TreeMap<>(clusters));
  }

  public static Scope kafkaClusterScope(String kafkaClusterId) {
    // Example: kafkaClusterScope("abc") equals a Scope built from {"kafka-cluster": "abc"}.
    return new Scope(Collections.singletonMap(KAFKA_CLUSTER_TYPE, kafkaClusterId));
  }

  @JsonProperty
  public Map<String, String> clusters() {
    return clusters;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Scope && clusters.equals(((Scope) o).clusters);
  }

  @Override
  public int hashCode() {
    return Objects.hash(clusters);
  }

  @Override
  public String toString() {
    return "Scope(clusters=" + clusters + ")";
  }
}
