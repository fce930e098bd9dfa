/*
 * Maps cluster registry REST calls onto ClusterRegistryService. Each call passes the caller's
 * principal from the security context and the request's remote address, so the service can decide
 * access. Listing returns whatever the service lets the caller see. Registering and unregistering
 * answer 204 with no body once the service returns, so any refusal or failure has to come from the
 * service as an exception.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.entities.ClusterInfo;
import io.confluent.rbacapi.services.ClusterRegistryService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

/**
 * GET/POST /1.0/registry/clusters, DELETE /1.0/registry/clusters/{clusterName}.
 */
@Path("/1.0/registry/clusters")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class V1ClusterRegistryResource {
  private final ClusterRegistryService clusterRegistryService;

  public V1ClusterRegistryResource(ClusterRegistryService clusterRegistryService) {
    this.clusterRegistryService = clusterRegistryService;
  }

  /** The registered clusters the caller may see. */
  @GET
  public List<ClusterInfo> clusters(@Context SecurityContext securityContext,
                                    @Context HttpServletRequest request) {
    // getUserPrincipal is null for an unauthenticated request, and the service receives that null
    // unchanged.
    return clusterRegistryService.getClusters(securityContext.getUserPrincipal(),
        request.getRemoteAddr());
  }

  /** Registers the clusters of the body, all or none. */
  @POST
  public Response register(List<ClusterInfo> clusters,
                           @Context SecurityContext securityContext,
                           @Context HttpServletRequest request) {
    clusterRegistryService.registerClusters(securityContext.getUserPrincipal(),
        request.getRemoteAddr(), clusters);
    return Response.noContent().build();
  }

  /**
   * JAX-RS decodes path parameters by default, so the service gets the plain cluster name and not
   * its percent-encoded form.
   */
  @DELETE
  @Path("/{clusterName}")
  public Response unregister(@PathParam("clusterName") String clusterName,
                             @Context SecurityContext securityContext,
                             @Context HttpServletRequest request) {
    clusterRegistryService.unregisterCluster(securityContext.getUserPrincipal(),
        request.getRemoteAddr(), clusterName);
    return Response.noContent().build();
  }
}
