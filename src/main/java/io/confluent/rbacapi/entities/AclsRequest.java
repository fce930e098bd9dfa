/*
 * A plain request body: create reads aclBindings, while search and delete read aclBindingFilter,
 * each within scope. The endpoint decides which field counts.
 */
package io.confluent.rbacapi.entities;

import io.confluent.security.authorizer.Scope;

import java.util.List;

import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;

/**
 * Body of the ACL endpoints: the scope, with the bindings to create (POST /1.0/acls) or the filter
 * of those to find or delete (POST /1.0/acls:search, DELETE /1.0/acls).
 */
public class AclsRequest {
  public Scope scope;
  public List<AclBinding> aclBindings;
  public AclBindingFilter aclBindingFilter;
}
