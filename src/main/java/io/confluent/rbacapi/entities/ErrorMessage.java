/*
 * Defines the JSON body every error response carries, a status code and a message, and a factory
 * that wraps one in a JAX-RS response. The exception mappers call response, and the Jetty error
 * handler serializes the class directly, so both paths give the same shape.
 */
package io.confluent.rbacapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The one JSON error shape of the service: {"status_code": 404, "message": "..."}.
 */
public class ErrorMessage {
  @JsonProperty("status_code")
  public final int statusCode;
  @JsonProperty("message")
  public final String message;

  @JsonCreator
  public ErrorMessage(@JsonProperty("status_code") int statusCode,
                      @JsonProperty("message") String message) {
    this.statusCode = statusCode;
    this.message = message;
  }

  /** A JSON response with this shape, as every exception mapper returns. */
  public static Response response(int status, String message) {
    return Response.status(status)
        .type(MediaType.APPLICATION_JSON_TYPE)
        .entity(new ErrorMessage(status, message))
        .build();
  }

  public static Response response(Response.Status status, String message) {
    // The enum overload puts the same code in both places. For example, CONFLICT gives HTTP 409
    // and status_code 409.
    return response(status.getStatusCode(), message);
  }
}
