/*
 * Declares the metadata service app's config keys on top of the REST base definitions and parses a
 * property map against them. Every key has a default, so an absent key yields NONE, an empty path,
 * false or an empty registry.
 */
package io.confluent.rbacapi.app;

import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.rest.RestConfig;

import java.util.Map;

import org.apache.kafka.common.config.ConfigDef;
import org.apache.kafka.common.config.ConfigDef.Importance;
import org.apache.kafka.common.config.ConfigDef.Type;

/**
 * Configuration of the metadata service app: the REST base keys plus the user store and the
 * OpenAPI switch.
 */
public class RbacApiAppConfig extends RestConfig {
  public static final String USER_STORE_CONFIG = "user.store";
  public static final String USER_STORE_FILE_PATH_CONFIG = "user.store.file.path";
  public static final String OPENAPI_ENABLE_CONFIG = "openapi.enable";

  /**
   * The cluster registry key is defined under ClusterRegistryService's name, so the app config
   * accepts and parses it with the rest. Its description marks it as a dynamic config.
   */
  private static final ConfigDef CONFIG = baseConfigDef()
      .define(USER_STORE_CONFIG, Type.STRING, "NONE", Importance.HIGH,
          "Where basic credentials are checked: FILE (user.store.file.path), LDAP (the handed-in "
              + "callback handler) or NONE.")
      .define(USER_STORE_FILE_PATH_CONFIG, Type.STRING, "", Importance.MEDIUM,
          "Users file of the FILE store, lines of 'user: password[,role...]'.")
      .define(OPENAPI_ENABLE_CONFIG, Type.BOOLEAN, false, Importance.LOW,
          "Serve the bundled OpenAPI file under /openapi.")
      .define(ClusterRegistryService.CLUSTER_REGISTRY_CONFIG, Type.STRING, "", Importance.LOW,
          "The cluster registry, a JSON array of clusters; a dynamic config.");

  public RbacApiAppConfig(Map<?, ?> props) {
    super(CONFIG, props);
  }
}
