package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.security.auth.metadata.AuthStore;

/**
 * POST /1.0/acls, POST /1.0/acls:search, DELETE /1.0/acls: Kafka ACL bindings in a scope.
 */
public class V1AclResource {
  private final AuthStore authStore;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  private final Long timeoutNanos;

  public V1AclResource(AuthStore authStore,
                       SecurityMetadataAuthorizer metadataAuthorizer,
                       Long timeoutNanos) {
    this.authStore = authStore;
    this.metadataAuthorizer = metadataAuthorizer;
    this.timeoutNanos = timeoutNanos;
  }
}
