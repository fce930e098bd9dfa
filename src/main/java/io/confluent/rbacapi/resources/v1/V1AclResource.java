/*
 * Exposes Kafka ACL bindings over REST. Each handler first checks the caller's right on security
 * metadata through SecurityMetadataAuthorizer, with ALTER for writes and DESCRIBE for search, then
 * validates the body, then reaches the AuthStore. Writes go through the store's writer and are
 * awaited with the shared timeout, so the HTTP answer is sent only after the writer's future
 * completes or await gives up. Search reads the auth cache directly and answers without waiting on
 * anything.
 */
package io.confluent.rbacapi.resources.v1;

import static io.confluent.rbacapi.errormappers.TimeoutExceptionMapper.await;

import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.entities.AclsRequest;
import io.confluent.security.auth.metadata.AuthStore;

import com.google.common.base.Preconditions;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.kafka.common.acl.AclBinding;

/**
 * POST /1.0/acls, POST /1.0/acls:search, DELETE /1.0/acls: Kafka ACL bindings in a scope.
 */
@Path("/1.0")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class V1AclResource {
  private final AuthStore authStore;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  /**
   * Limit in nanoseconds on how long each writer call is awaited before await gives up.
   */
  private final Long timeoutNanos;

  public V1AclResource(AuthStore authStore,
                       SecurityMetadataAuthorizer metadataAuthorizer,
                       Long timeoutNanos) {
    this.authStore = authStore;
    this.metadataAuthorizer = metadataAuthorizer;
    this.timeoutNanos = timeoutNanos;
  }

  @POST
  @Path("acls")
  public void createAcls(@Context HttpServletRequest request, AclsRequest body) throws Exception {
    // Authorization runs before validation, so a caller without ALTER is refused even when the
    // body is malformed.
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.ALTER);
    Preconditions.checkArgument(body != null && body.scope != null && body.aclBindings != null,
        "scope and aclBindings must be provided");
    await(authStore.writer().createAcls(body.scope, body.aclBindings), timeoutNanos);
  }

  @POST
  @Path("acls:search")
  public Collection<AclBinding> searchAcls(@Context HttpServletRequest request,
                                           AclsRequest body) {
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.DESCRIBE);
    // Search and delete take a filter rather than bindings, and both use checkFilter, so they
    // reject the same bodies.
    checkFilter(body);
    // Served from the auth cache as it stands on this node, with no write and nothing awaited.
    return authStore.authCache().aclBindings(body.scope, body.aclBindingFilter);
  }

  /** Deletes the bindings that match the filter, and answers with them. */
  @DELETE
  @Path("acls")
  public Collection<AclBinding> deleteAcls(@Context HttpServletRequest request,
                                           AclsRequest body) throws Exception {
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.ALTER);
    checkFilter(body);
    return await(authStore.writer().deleteAcls(body.scope, body.aclBindingFilter),
        timeoutNanos);
  }

  /**
   * Preconditions.checkArgument throws IllegalArgumentException when the body, its scope or its
   * filter is null. The message names both required fields whichever one is missing.
   */
  private static void checkFilter(AclsRequest body) {
    Preconditions.checkArgument(body != null && body.scope != null
        && body.aclBindingFilter != null, "scope and aclBindingFilter must be provided");
  }
}
