/*
 * Runtime error for telemetry client failures, with an optional cause kept for the stack trace.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

/**
 * Unchecked, as the clients throw it from their builders and pass it through Rx streams.
 */
public class TelemetryClientException extends RuntimeException {
  public TelemetryClientException(String message) {
    super(message);
  }

  public TelemetryClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
