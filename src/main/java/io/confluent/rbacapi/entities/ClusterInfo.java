/*
 * A value object for a registered cluster, read and written as JSON through the creator and the
 * annotated getters. Equality, hash code and text cover all four fields, so two entries are equal
 * only when name, scope, hosts and protocol all match.
 */
package io.confluent.rbacapi.entities;

import io.confluent.security.authorizer.Scope;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A registered cluster: its unique name, its scope, its hosts and the protocol they speak.
 */
public class ClusterInfo {
  private final String clusterName;
  private final Scope scope;
  private final List<HostInfo> hosts;
  private final String protocol;

  @JsonCreator
  public ClusterInfo(@JsonProperty("clusterName") String clusterName,
                     @JsonProperty("scope") Scope scope,
                     @JsonProperty("hosts") List<HostInfo> hosts,
                     @JsonProperty("protocol") String protocol) {
    this.clusterName = clusterName;
    this.scope = scope;
    // A missing hosts list becomes empty, so getHosts never returns null, and JSON that omits
    // hosts equals JSON with "hosts": [].
    this.hosts = hosts == null ? Collections.emptyList() : hosts;
    this.protocol = protocol;
  }

  @JsonProperty
  public String getClusterName() {
    return clusterName;
  }

  @JsonProperty
  public Scope getScope() {
    return scope;
  }

  @JsonProperty
  public List<HostInfo> getHosts() {
    return hosts;
  }

  @JsonProperty
  public String getProtocol() {
    return protocol;
  }

  @Override
  public boolean equals(Object o) {
    // Null is never an instance, so comparing with null gives false.
    if (!(o instanceof ClusterInfo)) {
      return false;
    }
    ClusterInfo that = (ClusterInfo) o;
    return Objects.equals(clusterName, that.clusterName) && Objects.equals(scope, that.scope)
        && Objects.equals(hosts, that.hosts) && Objects.equals(protocol, that.protocol);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal entries hash alike.
    return Objects.hash(clusterName, scope, hosts, protocol);
  }

  @Override
  public String toString() {
    return "ClusterInfo(clusterName=" + clusterName + ", scope=" + scope + ", hosts=" + hosts
        + ", protocol=" + protocol + ")";
  }
}
