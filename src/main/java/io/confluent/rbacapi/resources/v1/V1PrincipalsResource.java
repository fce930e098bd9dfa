package io.confluent.rbacapi.resources.v1;

import io.confluent.crn.ConfluentServerCrnAuthority;
import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.security.auth.metadata.AuthStore;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * POST/DELETE /1.0/principals/{principal}/roles/{roleName}[/bindings]: role bindings.
 */
public class V1PrincipalsResource {
  private final AuthStore authStore;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  private final Long timeoutNanos;
  private final ClusterRegistryService clusterRegistryService;
  private final ConfluentServerCrnAuthority crnAuthority;
  private final ObjectMapper objectMapper;

  public V1PrincipalsResource(AuthStore authStore,
                              SecurityMetadataAuthorizer metadataAuthorizer,
                              Long timeoutNanos,
                              ClusterRegistryService clusterRegistryService,
                              ConfluentServerCrnAuthority crnAuthority,
                              ObjectMapper objectMapper) {
    this.authStore = authStore;
    this.metadataAuthorizer = metadataAuthorizer;
    this.timeoutNanos = timeoutNanos;
    this.clusterRegistryService = clusterRegistryService;
    this.crnAuthority = crnAuthority;
    this.objectMapper = objectMapper;
  }
}
