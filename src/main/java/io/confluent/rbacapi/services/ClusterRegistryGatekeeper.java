package io.confluent.rbacapi.services;

import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.authorizer.Authorizer;

/**
 * Decides which registered clusters a caller may see and change.
 */
public class ClusterRegistryGatekeeper {
  private final Authorizer authorizer;
  private final AuthCache authCache;
  private final String metadataClusterId;

  public ClusterRegistryGatekeeper(Authorizer authorizer, AuthCache authCache,
                                   String metadataClusterId) {
    this.authorizer = authorizer;
    this.authCache = authCache;
    this.metadataClusterId = metadataClusterId;
  }
}
