/*
 * Answers two lookups over RBAC role bindings in one scope: who holds a named role, and which
 * roles a principal holds. Both endpoints go through lookup. It checks DESCRIBE on security
 * metadata, resolves the body's scope through the cluster registry and fetches that scope's role
 * bindings from the auth cache. It then keeps the bindings the predicate accepts and turns each
 * into a string, giving a sorted list without repeats.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.entities.MdsScope;
import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.rbacapi.validation.common.ValidRole;
import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.rbac.RoleBinding;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.kafka.common.security.auth.KafkaPrincipal;
import org.apache.kafka.common.utils.SecurityUtils;

/**
 * POST /1.0/lookup/...: principals holding a role, role names of a principal, in the scope of the
 * body (at cluster or resource level).
 */
@Path("/1.0/lookup")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class V1LookupResource {
  private final AuthCache authCache;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  private final ClusterRegistryService clusterRegistryService;

  public V1LookupResource(AuthCache authCache,
                          SecurityMetadataAuthorizer metadataAuthorizer,
                          ClusterRegistryService clusterRegistryService) {
    this.authCache = authCache;
    this.metadataAuthorizer = metadataAuthorizer;
    this.clusterRegistryService = clusterRegistryService;
  }

  @POST
  @Path("role/{roleName}")
  public List<String> principalsWithRole(@Context HttpServletRequest request,
                                         @ValidRole @PathParam("roleName") String roleName,
                                         MdsScope scope) {
    // Role names are compared with equals, so the match is case-sensitive. Each match yields the
    // principal's string form, such as User:alice.
    return lookup(request, scope, binding -> binding.role().equals(roleName),
        binding -> binding.principal().toString());
  }

  @POST
  @Path("principals/{principal}/roleNames")
  public List<String> roleNames(@Context HttpServletRequest request,
                                @PathParam("principal") String principal, MdsScope scope) {
    // Parsed once, outside the predicate. A string that is not in Type:name form fails here,
    // before lookup runs its authorization check.
    KafkaPrincipal kafkaPrincipal = SecurityUtils.parseKafkaPrincipal(principal);
    return lookup(request, scope, binding -> binding.principal().equals(kafkaPrincipal),
        RoleBinding::role);
  }

  private List<String> lookup(HttpServletRequest request, MdsScope scope,
                              Predicate<RoleBinding> filter, Function<RoleBinding, String> value) {
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.DESCRIBE);
    // A principal can hold the same role in several bindings, so distinct drops the repeats and
    // sorted gives a stable order. For example, bindings of alice as Owner, Owner and Reader give
    // [Owner, Reader].
    return authCache.rbacRoleBindings(MdsScope.resolve(scope, clusterRegistryService)).stream()
        .filter(filter)
        .map(value)
        .distinct()
        .sorted()
        .collect(Collectors.toList());
  }
}
