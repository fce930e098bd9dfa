// Stand-in for the JWT authenticator plugin's configuration
// (io.confluent.kafka.clients.plugins.auth.jwt.JwtAuthenticatorConfig): the PEM public key that
// signs accepted tokens and an optional expected issuer.
package io.confluent.kafka.clients.plugins.auth.jwt;

import java.util.Map;

import org.apache.kafka.common.config.AbstractConfig;
import org.apache.kafka.common.config.ConfigDef;
import org.apache.kafka.common.config.ConfigDef.Importance;
import org.apache.kafka.common.config.ConfigDef.Type;

public class JwtAuthenticatorConfig extends AbstractConfig {
  public static final String PUBLIC_KEY_PATH_CONFIG = "public.key.path";
  public static final String ISSUER_CONFIG = "token.issuer";

  private static final ConfigDef CONFIG = new ConfigDef()
      .define(PUBLIC_KEY_PATH_CONFIG, Type.STRING, Importance.HIGH,
          "PEM file of the public key that verifies token signatures.")
      .define(ISSUER_CONFIG, Type.STRING, "", Importance.MEDIUM,
          "Issuer the tokens must name; empty accepts any issuer.");

  public JwtAuthenticatorConfig(Map<?, ?> originals) {
    super(CONFIG, originals, false);
  }
}
