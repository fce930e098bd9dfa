package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.services.ClusterRegistryService;

/**
 * GET/POST /1.0/registry/clusters, DELETE /1.0/registry/clusters/{clusterName}.
 */
public class V1ClusterRegistryResource {
  private final ClusterRegistryService clusterRegistryService;

  public V1ClusterRegistryResource(ClusterRegistryService clusterRegistryService) {
    this.clusterRegistryService = clusterRegistryService;
  }
}
