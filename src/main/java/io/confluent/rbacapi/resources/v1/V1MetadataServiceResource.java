package io.confluent.rbacapi.resources.v1;

import io.confluent.security.auth.metadata.AuthStore;

/**
 * GET /1.0/metadataClusterId and /1.0/activenodes/{protocol}.
 */
public class V1MetadataServiceResource {
  private final AuthStore authStore;
  private final String metadataClusterId;

  public V1MetadataServiceResource(AuthStore authStore, String metadataClusterId) {
    this.authStore = authStore;
    this.metadataClusterId = metadataClusterId;
  }
}
