/*
 * Serves the role definitions held in the RbacRoles given at construction: all of them, or one by
 * name after @ValidRole has checked the name. The caller is not checked.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.validation.common.ValidRole;
import io.confluent.security.rbac.RbacRole;
import io.confluent.security.rbac.RbacRoles;

import java.util.Collection;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * GET /1.0/roles and /1.0/roles/{roleName}: the role definitions.
 */
@Path("/1.0/roles")
@Produces(MediaType.APPLICATION_JSON)
public class V1RolesResource {
  private final RbacRoles rbacRoles;

  public V1RolesResource(RbacRoles rbacRoles) {
    this.rbacRoles = rbacRoles;
  }

  @GET
  public Collection<RbacRole> roles() {
    return rbacRoles.roles();
  }

  @GET
  @Path("{roleName}")
  public RbacRole role(@ValidRole @PathParam("roleName") String roleName) {
    return rbacRoles.role(roleName);
  }
}
