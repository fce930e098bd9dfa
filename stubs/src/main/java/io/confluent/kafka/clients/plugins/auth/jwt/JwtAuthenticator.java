// Stand-in for the JWT authenticator plugin (io.confluent.kafka.clients.plugins.auth.jwt
// .JwtAuthenticator): verifies a signed token (jose4j) against the configured public key.
package io.confluent.kafka.clients.plugins.auth.jwt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PublicKey;

import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.RsaKeyUtil;

public class JwtAuthenticator {
  private final JwtConsumer consumer;

  public JwtAuthenticator(JwtAuthenticatorConfig config) {
    String keyPath = config.getString(JwtAuthenticatorConfig.PUBLIC_KEY_PATH_CONFIG);
    PublicKey key;
    try {
      key = new RsaKeyUtil().fromPemEncoded(
          new String(Files.readAllBytes(Paths.get(keyPath)), StandardCharsets.US_ASCII));
    } catch (IOException | java.security.GeneralSecurityException
             | org.jose4j.lang.JoseException e) {
      throw new IllegalArgumentException("Cannot read public key from " + keyPath, e);
    }
    JwtConsumerBuilder builder = new JwtConsumerBuilder()
        .setRequireExpirationTime()
        .setRequireSubject()
        .setSkipDefaultAudienceValidation()
        .setVerificationKey(key);
    String issuer = config.getString(JwtAuthenticatorConfig.ISSUER_CONFIG);
    if (!issuer.isEmpty()) {
      builder.setExpectedIssuer(issuer);
    }
    consumer = builder.build();
  }

  /** The token's claims when its signature, expiry and issuer check out. */
  public JwtClaims authenticate(String token) throws InvalidJwtException {
    return consumer.processToClaims(token);
  }
}
