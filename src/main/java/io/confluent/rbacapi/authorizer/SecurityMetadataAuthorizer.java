package io.confluent.rbacapi.authorizer;

import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.authorizer.Scope;

/**
 * Checks a caller's operations on the metadata cluster's security metadata.
 */
public class SecurityMetadataAuthorizer {
  private final Authorizer authorizer;
  private final Scope metadataClusterScope;

  public SecurityMetadataAuthorizer(Authorizer authorizer, Scope metadataClusterScope) {
    this.authorizer = authorizer;
    this.metadataClusterScope = metadataClusterScope;
  }
}
