/*
 * Pairs an HTTP response with its already deserialized body of type S; the status code and status
 * text come from the wrapped response, the body from the constructor.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import io.confluent.shaded.org.asynchttpclient.Response;

/**
 * A successful response with its deserialized body.
 */
public class TelemetryHttpResponse<S> {
  private final Response response;
  private final S body;

  public TelemetryHttpResponse(Response response, S body) {
    this.response = response;
    this.body = body;
  }

  public int getStatusCode() {
    return response.getStatusCode();
  }

  public S getBody() {
    return body;
  }

  @Override
  public String toString() {
    // Renders as status, status text and body, for example "200 OK: " followed by the body's own
    // toString.
    return response.getStatusCode() + " " + response.getStatusText() + ": " + body;
  }
}
