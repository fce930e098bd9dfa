package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.security.auth.metadata.AuthCache;

/**
 * GET /1.0/principals/{principal}/groups: the principal's groups.
 */
public class V1UserGroupResource {
  private final AuthCache authCache;
  private final ClusterRegistryService clusterRegistryService;

  public V1UserGroupResource(AuthCache authCache, ClusterRegistryService clusterRegistryService) {
    this.authCache = authCache;
    this.clusterRegistryService = clusterRegistryService;
  }
}
