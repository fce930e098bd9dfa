/*
 * Serves the OpenAPI files bundled under openapi/ on the classpath by name, or returns a not-found
 * error.
 */
package io.confluent.rbacapi.swagger;

import io.confluent.rbacapi.entities.ErrorMessage;

import java.io.InputStream;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

/**
 * GET /openapi/{fileName}: the bundled OpenAPI files (resources under openapi/).
 */
@Path("/openapi")
public class SwaggerFilesResource {
  private static final String FILES = "openapi/";

  @GET
  @Path("/{fileName}")
  public Response file(@PathParam("fileName") String fileName) {
    // A path segment holds no '/' and no leading dot, so only files of openapi/ are reachable.
    InputStream in = fileName.startsWith(".") ? null
        : getClass().getClassLoader().getResourceAsStream(FILES + fileName);
    // Both a missing resource and a name starting with a dot end here.
    if (in == null) {
      return ErrorMessage.response(Response.Status.NOT_FOUND, "No OpenAPI file " + fileName);
    }
    // Any name not ending in .json is served as YAML, so openapi.yml and openapi.txt alike get
    // application/yaml.
    String type = fileName.endsWith(".json") ? "application/json" : "application/yaml";
    return Response.ok(in, type).build();
  }
}
