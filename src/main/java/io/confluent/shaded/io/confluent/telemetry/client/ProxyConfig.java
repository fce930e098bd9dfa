/*
 * Pairs the proxy's URI with the Credentials to send to it, both exposed through getters.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import java.net.URI;

/**
 * A proxy to send requests through; the credentials may be null for a proxy without auth.
 */
public class ProxyConfig {
  private final URI proxyUrl;
  private final Credentials proxyCredentials;

  public ProxyConfig(URI proxyUrl, Credentials proxyCredentials) {
    this.proxyUrl = proxyUrl;
    this.proxyCredentials = proxyCredentials;
  }

  public URI getProxyUrl() {
    return proxyUrl;
  }

  public Credentials getProxyCredentials() {
    return proxyCredentials;
  }
}
