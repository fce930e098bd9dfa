package io.confluent.rbacapi.resources.v1;

import io.confluent.security.rbac.RbacRoles;

/**
 * GET /1.0/roles and /1.0/roles/{roleName}: the role definitions.
 */
public class V1RolesResource {
  private final RbacRoles rbacRoles;

  public V1RolesResource(RbacRoles rbacRoles) {
    this.rbacRoles = rbacRoles;
  }
}
