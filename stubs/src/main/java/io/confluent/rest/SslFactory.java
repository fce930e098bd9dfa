// Stand-in for the REST application base's SSL helper (io.confluent.rest.SslFactory): builds
// Jetty SSL context factories from the ssl.* values of RestConfig.getBaseSslConfig().
package io.confluent.rest;

import java.util.Map;

import org.apache.kafka.common.config.types.Password;
import org.eclipse.jetty.util.ssl.SslContextFactory;

public final class SslFactory {
  private SslFactory() {
  }

  /** Client side, for outgoing requests that use the listener's TLS material. */
  public static SslContextFactory.Client createSslContextFactory(Map<String, ?> sslConfig) {
    return configure(new SslContextFactory.Client(), sslConfig);
  }

  static SslContextFactory.Server createServerSslContextFactory(Map<String, ?> sslConfig) {
    return configure(new SslContextFactory.Server(), sslConfig);
  }

  private static <T extends SslContextFactory> T configure(T factory, Map<String, ?> ssl) {
    if (!get(ssl, "keystore.location").isEmpty()) {
      factory.setKeyStorePath(get(ssl, "keystore.location"));
      factory.setKeyStorePassword(get(ssl, "keystore.password"));
      factory.setKeyStoreType(get(ssl, "keystore.type"));
      factory.setKeyManagerPassword(get(ssl, "key.password"));
    }
    if (!get(ssl, "truststore.location").isEmpty()) {
      factory.setTrustStorePath(get(ssl, "truststore.location"));
      factory.setTrustStorePassword(get(ssl, "truststore.password"));
      factory.setTrustStoreType(get(ssl, "truststore.type"));
    }
    return factory;
  }

  private static String get(Map<String, ?> ssl, String key) {
    Object value = ssl.get(RestConfig.SSL_PREFIX + key);
    if (value instanceof Password) {
      return ((Password) value).value();
    }
    return value == null ? "" : value.toString();
  }
}
