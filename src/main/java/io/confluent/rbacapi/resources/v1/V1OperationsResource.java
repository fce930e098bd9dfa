/*
 * Lists what a principal may do within a scope, for a caller who holds DESCRIBE on security
 * metadata. The path's principal is parsed into a KafkaPrincipal and the body's scope is resolved
 * through the cluster registry. RoleBindingProcessing then computes the operations for that
 * principal and scope, passing along the body's resource type.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.entities.MdsScope;
import io.confluent.rbacapi.entities.OperationsRequest;
import io.confluent.rbacapi.entities.ResourceOperations;
import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.rbacapi.services.RoleBindingProcessing;

import com.google.common.base.Preconditions;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.kafka.common.utils.SecurityUtils;

/**
 * POST /1.0/principals/{principal}/operations: what the principal may do in a scope.
 */
@Path("/1.0/principals/{principal}/operations")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class V1OperationsResource {
  private final RoleBindingProcessing roleBindingProcessing;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  private final ClusterRegistryService clusterRegistryService;

  public V1OperationsResource(RoleBindingProcessing roleBindingProcessing,
                              SecurityMetadataAuthorizer metadataAuthorizer,
                              ClusterRegistryService clusterRegistryService) {
    this.roleBindingProcessing = roleBindingProcessing;
    this.metadataAuthorizer = metadataAuthorizer;
    this.clusterRegistryService = clusterRegistryService;
  }

  @POST
  public List<ResourceOperations> operations(@Context HttpServletRequest request,
                                             @PathParam("principal") String principal,
                                             @Valid OperationsRequest body) {
    // Authorization comes first, so a caller without DESCRIBE is refused before the body is
    // examined.
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.DESCRIBE);
    // @Valid skips a null body, so a missing body is caught here with IllegalArgumentException
    // before body.scope is read.
    Preconditions.checkArgument(body != null, "A scope must be provided");
    return roleBindingProcessing.operations(SecurityUtils.parseKafkaPrincipal(principal),
        MdsScope.resolve(body.scope, clusterRegistryService), body.resourceType);
  }
}
