package io.confluent.security.auth.metadata;

import io.confluent.security.authorizer.Scope;
import io.confluent.security.rbac.RbacRoles;
import io.confluent.security.rbac.RoleBinding;

import java.util.Collection;
import java.util.Set;

import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;
import org.apache.kafka.common.security.auth.KafkaPrincipal;

/**
 * Read side of the security metadata store.
 */
public interface AuthCache {

  /** The role definitions that bindings and validation use. */
  RbacRoles rbacRoles();

  /** The role bindings of every principal in the scope. */
  Collection<RoleBinding> rbacRoleBindings(Scope scope);

  /** The groups the user belongs to (Group:name principals). */
  Set<KafkaPrincipal> groups(KafkaPrincipal userPrincipal);

  /** The Kafka ACL bindings in the scope that match the filter. */
  Collection<AclBinding> aclBindings(Scope scope, AclBindingFilter filter);
}
