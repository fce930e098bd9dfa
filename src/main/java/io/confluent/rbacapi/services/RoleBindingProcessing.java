package io.confluent.rbacapi.services;

import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.authorizer.Authorizer;

/**
 * Works out what a principal's role bindings allow, for the operations resource.
 */
public class RoleBindingProcessing {
  private final Authorizer authorizer;
  private final AuthCache authCache;

  public RoleBindingProcessing(Authorizer authorizer, AuthCache authCache) {
    this.authorizer = authorizer;
    this.authCache = authCache;
  }
}
