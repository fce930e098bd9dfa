/*
 * Serves two facts about the metadata service. One is the metadata cluster id, fixed at
 * construction and sent as plain text. The other is the URLs of live nodes for a protocol, asked
 * of the AuthStore on each request. Neither handler checks the caller.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.security.auth.metadata.AuthStore;

import java.net.URL;
import java.util.Collection;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * GET /1.0/metadataClusterId and /1.0/activenodes/{protocol}.
 */
@Path("/1.0")
public class V1MetadataServiceResource {
  private final AuthStore authStore;
  private final String metadataClusterId;

  public V1MetadataServiceResource(AuthStore authStore, String metadataClusterId) {
    this.authStore = authStore;
    this.metadataClusterId = metadataClusterId;
  }

  @GET
  @Path("metadataClusterId")
  @Produces(MediaType.TEXT_PLAIN)
  public String metadataClusterId() {
    return metadataClusterId;
  }

  /** URLs of the live metadata service nodes for the protocol (e.g. http). */
  @GET
  @Path("activenodes/{protocol}")
  @Produces(MediaType.APPLICATION_JSON)
  public Collection<URL> activeNodes(@PathParam("protocol") String protocol) {
    return authStore.activeNodeUrls(protocol);
  }
}
