/*
 * Lists the groups a principal belongs to, as the auth cache knows them. The path's principal is
 * parsed into a KafkaPrincipal, and each group is turned into its string form. The list is then
 * sorted, so the order of the answer is stable. The caller is not checked.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.security.auth.metadata.AuthCache;

import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.kafka.common.utils.SecurityUtils;

/**
 * GET /1.0/principals/{principal}/groups: the principal's groups.
 */
@Path("/1.0/principals/{principal}/groups")
@Produces(MediaType.APPLICATION_JSON)
public class V1UserGroupResource {
  private final AuthCache authCache;
  // Groups are not kept per cluster, so no scope is resolved here.
  private final ClusterRegistryService clusterRegistryService;

  public V1UserGroupResource(AuthCache authCache, ClusterRegistryService clusterRegistryService) {
    this.authCache = authCache;
    this.clusterRegistryService = clusterRegistryService;
  }

  @GET
  public List<String> groups(@PathParam("principal") String principal) {
    return authCache.groups(SecurityUtils.parseKafkaPrincipal(principal)).stream()
        .map(Object::toString)
        .sorted()
        .collect(Collectors.toList());
  }
}
