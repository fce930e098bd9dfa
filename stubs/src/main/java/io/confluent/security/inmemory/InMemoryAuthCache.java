// Stand-in for the broker's security metadata cache (an AuthCache implementation): the role
// definitions it was built with.
package io.confluent.security.inmemory;

import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.rbac.RbacRoles;

public class InMemoryAuthCache implements AuthCache {
  private final RbacRoles rbacRoles;

  public InMemoryAuthCache(RbacRoles rbacRoles) {
    this.rbacRoles = rbacRoles;
  }

  @Override
  public RbacRoles rbacRoles() {
    return rbacRoles;
  }
}
