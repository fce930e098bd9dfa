/*
 * Immutable username and password pair, used for server auth and, inside ProxyConfig, for proxy
 * auth.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

/**
 * A username and password, sent as basic auth to the server or to a proxy.
 */
public class Credentials {
  private final String username;
  private final String password;

  public Credentials(String username, String password) {
    this.username = username;
    this.password = password;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }
}
