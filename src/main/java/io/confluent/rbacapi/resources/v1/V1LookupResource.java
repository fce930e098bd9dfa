package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.security.auth.metadata.AuthCache;

/**
 * POST /1.0/lookup/...: principals holding a role, role names of a principal.
 */
public class V1LookupResource {
  private final AuthCache authCache;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  private final ClusterRegistryService clusterRegistryService;

  public V1LookupResource(AuthCache authCache,
                          SecurityMetadataAuthorizer metadataAuthorizer,
                          ClusterRegistryService clusterRegistryService) {
    this.authCache = authCache;
    this.metadataAuthorizer = metadataAuthorizer;
    this.clusterRegistryService = clusterRegistryService;
  }
}
