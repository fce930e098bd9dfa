/*
 * Asynchronous writes to role bindings and Kafka ACL bindings, each within a Scope. Cluster-level
 * roles are bound for a whole scope, while resource-level roles add or remove ResourcePattern sets
 * on a principal's binding. Every call returns a CompletionStage that completes after the store
 * applies the change, so callers chain on it rather than reading the cache right after the call.
 */
package io.confluent.security.auth.metadata;

import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.authorizer.Scope;

import java.util.Collection;
import java.util.concurrent.CompletionStage;

import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;
import org.apache.kafka.common.security.auth.KafkaPrincipal;

/**
 * Write side of the security metadata store, used on the leader. Each write completes once the
 * store has applied it.
 */
public interface AuthWriter {

  /** Binds a cluster-level role to the principal for the whole scope. */
  CompletionStage<Void> addClusterRoleBinding(KafkaPrincipal principal, String role, Scope scope);

  /** Removes the principal's binding of the role in the scope; completes with whether it was. */
  CompletionStage<Boolean> removeRoleBinding(KafkaPrincipal principal, String role, Scope scope);

  /** Adds resource patterns to the principal's binding of a resource-level role. */
  CompletionStage<Void> addResourceRoleBinding(KafkaPrincipal principal, String role, Scope scope,
                                               Collection<ResourcePattern> resources);

  /** Removes resource patterns from the binding; completes with whether any of them was bound. */
  CompletionStage<Boolean> removeResourceRoleBinding(KafkaPrincipal principal, String role,
                                                     Scope scope,
                                                     Collection<ResourcePattern> resources);

  /**
   * Creates the given ACL bindings in the scope; the stage completes with no value once they are
   * applied.
   */
  CompletionStage<Void> createAcls(Scope scope, Collection<AclBinding> aclBindings);

  /** Deletes the ACL bindings in the scope that match the filter; completes with those deleted. */
  CompletionStage<Collection<AclBinding>> deleteAcls(Scope scope, AclBindingFilter filter);
}
