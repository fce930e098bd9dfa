package io.confluent.security.auth.metadata;

import io.confluent.security.rbac.RbacRoles;

/**
 * Read side of the security metadata store.
 */
public interface AuthCache {

  /** The role definitions that bindings and validation use. */
  RbacRoles rbacRoles();
}
