/*
 * Loads an RSA key pair from PEM files in configure and signs RS256 JWTs with the private key.
 * configure parses the settings through CONFIG, keeps the issuer and lifetime, and decodes both
 * keys. The public key is not used for signing and is only handed out by getPublicKey. createToken
 * builds issuer, subject, issued-at and expiry claims and returns the compact serialization.
 * configure has to run first, since before it the keys, issuer and lifetime are unset.
 */
package io.confluent.tokenapi.jwt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import org.apache.kafka.common.config.AbstractConfig;
import org.apache.kafka.common.config.ConfigDef;
import org.apache.kafka.common.config.ConfigDef.Importance;
import org.apache.kafka.common.config.ConfigDef.Type;
import org.apache.kafka.common.config.ConfigException;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.keys.RsaKeyUtil;
import org.jose4j.lang.JoseException;

/**
 * Signs the service's tokens (RS256) with the RSA key pair read from the configured PEM files.
 */
public class JwtProvider {
  public static final String TOKEN_KEY_PATH_CONFIG = "token.key.path";
  public static final String PUBLIC_KEY_PATH_CONFIG = "public.key.path";
  public static final String TOKEN_ISSUER_CONFIG = "token.issuer";
  public static final String TOKEN_MAX_LIFETIME_MS_CONFIG = "token.max.lifetime.ms";

  /**
   * Neither key path has a default, so AbstractConfig rejects a map lacking either with a
   * ConfigException; the lifetime must be at least 1 ms and defaults to one hour.
   */
  private static final ConfigDef CONFIG = new ConfigDef()
      .define(TOKEN_KEY_PATH_CONFIG, Type.STRING, Importance.HIGH,
          "PEM file (PKCS#8) of the RSA private key that signs tokens.")
      .define(PUBLIC_KEY_PATH_CONFIG, Type.STRING, Importance.HIGH,
          "PEM file of the matching public key, which verifies them.")
      .define(TOKEN_ISSUER_CONFIG, Type.STRING, "metadata-service", Importance.LOW,
          "Issuer named in the tokens.")
      .define(TOKEN_MAX_LIFETIME_MS_CONFIG, Type.LONG, 3600000L, ConfigDef.Range.atLeast(1),
          Importance.LOW, "How long a token stays valid.");

  /** Issuer of the tokens; set by configure. */
  public String issuer;
  private PrivateKey privateKey;
  private PublicKey publicKey;
  private long maxLifetimeMs;

  public void configure(Map<String, ?> configs) {
    // The false argument keeps AbstractConfig from logging the supplied values.
    AbstractConfig config = new AbstractConfig(CONFIG, configs, false);
    issuer = config.getString(TOKEN_ISSUER_CONFIG);
    maxLifetimeMs = config.getLong(TOKEN_MAX_LIFETIME_MS_CONFIG);
    String privatePath = config.getString(TOKEN_KEY_PATH_CONFIG);
    String publicPath = config.getString(PUBLIC_KEY_PATH_CONFIG);
    try {
      // KeyFactory wants the DER bytes of a PKCS#8 key, so pemBody strips the armor first; the
      // public key is instead passed as PEM text to jose4j's parser.
      privateKey = KeyFactory.getInstance("RSA").generatePrivate(
          new PKCS8EncodedKeySpec(pemBody(privatePath)));
      publicKey = new RsaKeyUtil().fromPemEncoded(read(publicPath));
    } catch (IOException | GeneralSecurityException | JoseException e) {
      // A read, decode or key failure becomes a ConfigException naming both paths, so a bad file
      // stops configuration rather than surfacing at the first token.
      throw new ConfigException("Cannot read the token keys " + privatePath + ", " + publicPath
          + ": " + e);
    }
  }

  public PublicKey getPublicKey() {
    return publicKey;
  }

  public long maxLifetimeMs() {
    return maxLifetimeMs;
  }

  /** A signed token naming the subject, valid for the configured lifetime. */
  public String createToken(String subject) throws JoseException {
    JwtClaims claims = new JwtClaims();
    claims.setIssuer(issuer);
    claims.setSubject(subject);
    claims.setIssuedAtToNow();
    // The lifetime becomes fractional minutes: 3600000 ms gives 60.0 and 90000 ms gives 1.5.
    claims.setExpirationTimeMinutesInTheFuture(maxLifetimeMs / 60000f);
    JsonWebSignature jws = new JsonWebSignature();
    jws.setPayload(claims.toJson());
    jws.setKey(privateKey);
    jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
    // Header and claims are signed with the private key set by configure, giving the three
    // dot-separated Base64url parts of a compact JWS.
    return jws.getCompactSerialization();
  }

  private static byte[] pemBody(String path) throws IOException {
    // Drops armor lines like the BEGIN and END markers, then every whitespace character, leaving
    // just the Base64 body that decode turns into key bytes.
    String base64 = read(path).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    return Base64.getDecoder().decode(base64);
  }

  private static String read(String path) throws IOException {
    // PEM files are plain ASCII text, so the bytes map one to one onto characters.
    return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.US_ASCII);
  }
}
