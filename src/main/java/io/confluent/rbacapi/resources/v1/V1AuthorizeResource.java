package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.security.authorizer.Authorizer;

/**
 * PUT /1.0/authorize: one ALLOWED/DENIED per action from the authorizer.
 */
public class V1AuthorizeResource {
  private final Authorizer authorizer;
  private final SecurityMetadataAuthorizer metadataAuthorizer;

  public V1AuthorizeResource(Authorizer authorizer, SecurityMetadataAuthorizer metadataAuthorizer) {
    this.authorizer = authorizer;
    this.metadataAuthorizer = metadataAuthorizer;
  }
}
