/*
 * Returns the MdsFeatures instance given at construction, serialized as JSON. The caller is not
 * checked, and the same object answers every request.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.rbacapi.services.MdsFeatures;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * GET /1.0/features: the service's feature flags; open without credentials.
 */
@Path("/1.0/features")
@Produces(MediaType.APPLICATION_JSON)
public class V1FeaturesResource {
  private final MdsFeatures mdsFeatures;

  public V1FeaturesResource(MdsFeatures mdsFeatures) {
    this.mdsFeatures = mdsFeatures;
  }

  @GET
  public MdsFeatures features() {
    return mdsFeatures;
  }
}
