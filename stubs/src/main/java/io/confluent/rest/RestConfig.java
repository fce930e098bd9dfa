// Stand-in for the REST application base's configuration (io.confluent.rest.RestConfig): the
// listener, authentication, CORS, idle timeout and SSL keys that the base and its apps read.
package io.confluent.rest;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.kafka.common.config.AbstractConfig;
import org.apache.kafka.common.config.ConfigDef;
import org.apache.kafka.common.config.ConfigDef.Importance;
import org.apache.kafka.common.config.ConfigDef.Type;

public class RestConfig extends AbstractConfig {
  public static final String LISTENERS_CONFIG = "listeners";
  public static final String AUTHENTICATION_METHOD_CONFIG = "authentication.method";
  public static final String AUTHENTICATION_REALM_CONFIG = "authentication.realm";
  public static final String AUTHENTICATION_ROLES_CONFIG = "authentication.roles";
  public static final List<String> AUTHENTICATION_ROLES_DEFAULT = Collections.singletonList("*");
  public static final String AUTHENTICATION_SKIP_PATHS_CONFIG = "authentication.skip.paths";
  public static final String ACCESS_CONTROL_ALLOW_ORIGIN_CONFIG = "access.control.allow.origin";
  public static final String WEBSOCKET_PATH_PREFIX_CONFIG = "websocket.path.prefix";
  public static final String IDLE_TIMEOUT_MS_CONFIG = "idle.timeout.ms";
  public static final String SSL_PREFIX = "ssl.";

  /**
   * Defines only some of the base keys, while the real RestConfig defines many more, so reading
   * any other key from this stub throws a ConfigException.
   */
  public static ConfigDef baseConfigDef() {
    return new ConfigDef()
        .define(LISTENERS_CONFIG, Type.LIST, "http://0.0.0.0:8080", Importance.HIGH,
            "Comma-separated listener URLs, e.g. http://0.0.0.0:8090 (port 0 picks a free port).")
        .define(AUTHENTICATION_METHOD_CONFIG, Type.STRING, "NONE", Importance.HIGH,
            "How callers authenticate: NONE, BASIC or BEARER.")
        .define(AUTHENTICATION_REALM_CONFIG, Type.STRING, "", Importance.MEDIUM,
            "Security realm name.")
        .define(AUTHENTICATION_ROLES_CONFIG, Type.LIST, AUTHENTICATION_ROLES_DEFAULT,
            Importance.MEDIUM, "Roles a caller must hold; '*' means any authenticated user.")
        .define(AUTHENTICATION_SKIP_PATHS_CONFIG, Type.LIST, "", Importance.LOW,
            "Paths (in the context) that need no authentication.")
        .define(ACCESS_CONTROL_ALLOW_ORIGIN_CONFIG, Type.STRING, "", Importance.LOW,
            "CORS allowed origins; empty disables CORS.")
        .define(WEBSOCKET_PATH_PREFIX_CONFIG, Type.STRING, "/ws", Importance.LOW,
            "Context path of the websocket API, which is not authenticated.")
        .define(IDLE_TIMEOUT_MS_CONFIG, Type.LONG, 30000L, Importance.LOW,
            "Idle timeout of the listeners' connections.")
        .define(SSL_PREFIX + "keystore.location", Type.STRING, "", Importance.MEDIUM, "Keystore.")
        .define(SSL_PREFIX + "keystore.password", Type.PASSWORD, "", Importance.MEDIUM,
            "Keystore password.")
        .define(SSL_PREFIX + "keystore.type", Type.STRING, "JKS", Importance.LOW, "Keystore type.")
        .define(SSL_PREFIX + "key.password", Type.PASSWORD, "", Importance.MEDIUM, "Key password.")
        .define(SSL_PREFIX + "truststore.location", Type.STRING, "", Importance.MEDIUM,
            "Truststore.")
        .define(SSL_PREFIX + "truststore.password", Type.PASSWORD, "", Importance.MEDIUM,
            "Truststore password.")
        .define(SSL_PREFIX + "truststore.type", Type.STRING, "JKS", Importance.LOW,
            "Truststore type.");
  }

  public RestConfig(ConfigDef definition, Map<?, ?> originals) {
    super(definition, originals);
  }

  /** The parsed ssl.* values, for the https listeners and for outgoing TLS clients. */
  public Map<String, Object> getBaseSslConfig() {
    return values().entrySet().stream()
        .filter(e -> e.getKey().startsWith(SSL_PREFIX))
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
  }
}
