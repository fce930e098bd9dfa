// Stand-in for the REST application base's Jetty server (io.confluent.rest.ApplicationServer):
// one NetworkTrafficServerConnector per configured listener (http or https).
package io.confluent.rest;

import java.net.URI;

import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.NetworkTrafficServerConnector;
import org.eclipse.jetty.server.Server;

public class ApplicationServer extends Server {

  /**
   * Only builds connectors; the real ApplicationServer also registers and serves applications,
   * which this stub cannot.
   */
  public ApplicationServer(RestConfig config) {
    for (String listener : config.getList(RestConfig.LISTENERS_CONFIG)) {
      URI uri = URI.create(listener.trim());
      NetworkTrafficServerConnector connector = new NetworkTrafficServerConnector(
          this,
          new HttpConnectionFactory(),
          "https".equalsIgnoreCase(uri.getScheme())
              ? SslFactory.createServerSslContextFactory(config.getBaseSslConfig()) : null);
      connector.setHost(uri.getHost());
      connector.setPort(uri.getPort());
      connector.setIdleTimeout(config.getLong(RestConfig.IDLE_TIMEOUT_MS_CONFIG));
      addConnector(connector);
    }
  }
}
