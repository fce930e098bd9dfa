/*
 * Grants and revokes RBAC roles for one principal, with the principal and role named in the path.
 * Every handler checks ALTER on security metadata, parses the principal, resolves the body's scope
 * through the cluster registry, then calls the auth store's writer and awaits its future with the
 * shared timeout. Cluster-level roles use the plain path; roles bound to resources use the
 * bindings subpath with resource patterns in the body. A removal that finds nothing to remove
 * raises DeletedNonexistentResourceException instead of succeeding silently.
 */
package io.confluent.rbacapi.resources.v1;

import static io.confluent.rbacapi.errormappers.TimeoutExceptionMapper.await;

import io.confluent.crn.ConfluentServerCrnAuthority;
import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.entities.MdsScope;
import io.confluent.rbacapi.entities.ResourcesRequest;
import io.confluent.rbacapi.exceptions.DeletedNonexistentResourceException;
import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.rbacapi.validation.common.ValidRole;
import io.confluent.rbacapi.validation.v1.V1ValidRoleResourceType;
import io.confluent.security.auth.metadata.AuthStore;
import io.confluent.security.authorizer.Scope;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.kafka.common.security.auth.KafkaPrincipal;
import org.apache.kafka.common.utils.SecurityUtils;

/**
 * POST/DELETE /1.0/principals/{principal}/roles/{roleName}[/bindings]: role bindings, for the
 * whole scope of the body or on its resource patterns, written through the auth store's writer.
 */
@Path("/1.0/principals/{principal}/roles/{roleName}")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class V1PrincipalsResource {
  private final AuthStore authStore;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  /**
   * Nanoseconds each writer call is awaited.
   */
  private final Long timeoutNanos;
  private final ClusterRegistryService clusterRegistryService;
  // v1 requests name no CRNs, and bodies are read by the app's Jackson provider.
  private final ConfluentServerCrnAuthority crnAuthority;
  private final ObjectMapper objectMapper;

  public V1PrincipalsResource(AuthStore authStore,
                              SecurityMetadataAuthorizer metadataAuthorizer,
                              Long timeoutNanos,
                              ClusterRegistryService clusterRegistryService,
                              ConfluentServerCrnAuthority crnAuthority,
                              ObjectMapper objectMapper) {
    this.authStore = authStore;
    this.metadataAuthorizer = metadataAuthorizer;
    this.timeoutNanos = timeoutNanos;
    this.clusterRegistryService = clusterRegistryService;
    this.crnAuthority = crnAuthority;
    this.objectMapper = objectMapper;
  }

  @POST
  public void addRoleBinding(@Context HttpServletRequest request,
                             @PathParam("principal") String principal,
                             @ValidRole @PathParam("roleName") String roleName,
                             MdsScope scope) throws Exception {
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.ALTER);
    // Roles defined as resource-level must be bound through .../bindings with patterns, so here
    // they are refused with IllegalArgumentException. The role is looked up in the role
    // definitions held by the auth cache.
    Preconditions.checkArgument(!authStore.authCache().rbacRoles().role(roleName)
        .isResourceLevel(), "Role %s is bound to resources: use .../bindings", roleName);
    // await blocks until the writer's future completes or the timeout passes, so the empty 204
    // answer is sent only after the write.
    await(authStore.writer().addClusterRoleBinding(SecurityUtils.parseKafkaPrincipal(principal),
        roleName, MdsScope.resolve(scope, clusterRegistryService)), timeoutNanos);
  }

  @DELETE
  public void removeRoleBinding(@Context HttpServletRequest request,
                                @PathParam("principal") String principal,
                                @ValidRole @PathParam("roleName") String roleName,
                                MdsScope scope) throws Exception {
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.ALTER);
    KafkaPrincipal kafkaPrincipal = SecurityUtils.parseKafkaPrincipal(principal);
    // Resolved once, so the removal and the error message use the same scope.
    Scope resolved = MdsScope.resolve(scope, clusterRegistryService);
    // A false result means no matching binding was removed. That becomes an error naming the
    // principal, the role and the scope.
    if (!await(authStore.writer().removeRoleBinding(kafkaPrincipal, roleName, resolved),
        timeoutNanos)) {
      throw new DeletedNonexistentResourceException(
          kafkaPrincipal + " has no binding of role " + roleName + " in " + resolved);
    }
  }

  @POST
  @Path("bindings")
  @V1ValidRoleResourceType
  public void addResourceRoleBinding(@Context HttpServletRequest request,
                                     @PathParam("principal") String principal,
                                     @PathParam("roleName") String roleName,
                                     ResourcesRequest resources) throws Exception {
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.ALTER);
    // All of the body's resource patterns go to the writer in one call for the resolved scope.
    await(authStore.writer().addResourceRoleBinding(SecurityUtils.parseKafkaPrincipal(principal),
        roleName, MdsScope.resolve(resources.scope, clusterRegistryService),
        resources.resourcePatterns), timeoutNanos);
  }

  @DELETE
  @Path("bindings")
  @V1ValidRoleResourceType
  public void removeResourceRoleBinding(@Context HttpServletRequest request,
                                        @PathParam("principal") String principal,
                                        @PathParam("roleName") String roleName,
                                        ResourcesRequest resources) throws Exception {
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.ALTER);
    KafkaPrincipal kafkaPrincipal = SecurityUtils.parseKafkaPrincipal(principal);
    Scope resolved = MdsScope.resolve(resources.scope, clusterRegistryService);
    // False means the role was not bound on these patterns in the scope. The message includes the
    // patterns so the caller can see which request found nothing.
    if (!await(authStore.writer().removeResourceRoleBinding(kafkaPrincipal, roleName, resolved,
        resources.resourcePatterns), timeoutNanos)) {
      throw new DeletedNonexistentResourceException(kafkaPrincipal + " has no binding of role "
          + roleName + " on " + resources.resourcePatterns + " in " + resolved);
    }
  }
}
