/*
 * Holds one host and port as a value. Jackson builds it from {"host", "port"} through the
 * annotated constructor and writes it back through the getters. Equality and hashing use both
 * fields, so equal addresses collapse to one entry in sets and map keys.
 */
package io.confluent.rbacapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * One host:port of a registered cluster.
 */
public class HostInfo {
  private final String host;
  private final int port;

  @JsonCreator
  public HostInfo(@JsonProperty("host") String host, @JsonProperty("port") int port) {
    this.host = host;
    this.port = port;
  }

  @JsonProperty
  public String getHost() {
    return host;
  }

  @JsonProperty
  public int getPort() {
    return port;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof HostInfo && port == ((HostInfo) o).port
        && Objects.equals(host, ((HostInfo) o).host);
  }

  @Override
  public int hashCode() {
    return Objects.hash(host, port);
  }

  @Override
  public String toString() {
    return host + ":" + port;
  }
}
