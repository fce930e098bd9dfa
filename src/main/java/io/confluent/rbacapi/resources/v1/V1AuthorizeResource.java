/*
 * Answers authorization questions on behalf of another principal. The caller must hold DESCRIBE on
 * security metadata. The body's user principal string is then parsed into a KafkaPrincipal and
 * passed with the body's actions to the Authorizer. Bean validation, through @Valid and the v2
 * authorize-request rule, checks the body before the method runs. The list the authorizer returns
 * is sent back as is, one result per action.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.entities.AuthorizeRequest;
import io.confluent.rbacapi.validation.v2.V2ValidAuthorizeRequest;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.kafka.common.utils.SecurityUtils;

/**
 * PUT /1.0/authorize: one ALLOWED/DENIED per action from the authorizer.
 */
@Path("/1.0/authorize")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class V1AuthorizeResource {
  private final Authorizer authorizer;
  private final SecurityMetadataAuthorizer metadataAuthorizer;

  public V1AuthorizeResource(Authorizer authorizer, SecurityMetadataAuthorizer metadataAuthorizer) {
    this.authorizer = authorizer;
    this.metadataAuthorizer = metadataAuthorizer;
  }

  /**
   * parseKafkaPrincipal expects the "Type:name" form, such as User:alice, and throws
   * IllegalArgumentException for a string without the colon.
   */
  @PUT
  public List<AuthorizeResult> authorize(@Context HttpServletRequest request,
                                         @Valid @V2ValidAuthorizeRequest AuthorizeRequest body) {
    // What a principal may do is security metadata.
    metadataAuthorizer.authorizeOrThrow(request, SecurityMetadataAuthorizer.DESCRIBE);
    // The request names no host for the principal: only ACLs for any host apply.
    return authorizer.authorize(
        SecurityUtils.parseKafkaPrincipal(body.userPrincipal), null, body.actions);
  }
}
