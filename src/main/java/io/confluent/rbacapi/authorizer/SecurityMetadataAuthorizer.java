/*
 * Decides whether a request's caller may perform an operation such as Describe or Alter on the
 * metadata cluster's security metadata, and throws when not. The caller's principal is mapped to a
 * KafkaPrincipal, and one Action on the fixed SecurityMetadata resource in the metadata cluster's
 * scope goes to the authorizer with the caller's remote address.
 */
package io.confluent.rbacapi.authorizer;

import io.confluent.rbacapi.services.ClusterRegistryGatekeeper;
import io.confluent.security.authorizer.Action;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.authorizer.Scope;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.apache.kafka.common.errors.AuthorizationException;
import org.apache.kafka.common.security.auth.KafkaPrincipal;

/**
 * Checks a caller's operations on the metadata cluster's security metadata: Describe to read role
 * bindings and ACLs, Alter to change them.
 */
public class SecurityMetadataAuthorizer {
  public static final String SECURITY_METADATA = "SecurityMetadata";
  public static final String SECURITY_METADATA_NAME = "security-metadata";
  public static final String DESCRIBE = "Describe";
  public static final String ALTER = "Alter";

  private final Authorizer authorizer;
  private final Scope metadataClusterScope;

  public SecurityMetadataAuthorizer(Authorizer authorizer, Scope metadataClusterScope) {
    this.authorizer = authorizer;
    this.metadataClusterScope = metadataClusterScope;
  }

  /** Throws AuthorizationException (403) unless the caller may do the operation. */
  public void authorizeOrThrow(HttpServletRequest request, String operation) {
    KafkaPrincipal caller = ClusterRegistryGatekeeper.kafkaPrincipal(request.getUserPrincipal());
    Action action =
        new Action(metadataClusterScope, SECURITY_METADATA, SECURITY_METADATA_NAME, operation);
    // A single action is sent, so the first result is its decision. Any result but ALLOWED
    // refuses, with a message such as "User:u is not authorized to Alter SecurityMetadata".
    if (authorizer.authorize(caller, request.getRemoteAddr(), Collections.singletonList(action))
        .get(0) != AuthorizeResult.ALLOWED) {
      throw new AuthorizationException(
          caller + " is not authorized to " + operation + " " + SECURITY_METADATA);
    }
  }
}
