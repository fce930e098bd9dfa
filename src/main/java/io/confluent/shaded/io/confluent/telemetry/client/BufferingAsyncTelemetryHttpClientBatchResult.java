/*
 * Pairs a batch with how long its send took and with the response or the error. toString treats a
 * null error as success.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import java.time.Duration;

/**
 * The outcome of sending one batch: the response when it was sent, else the error after the
 * client's last attempt.
 */
public class BufferingAsyncTelemetryHttpClientBatchResult<T, R> {
  private final BufferingAsyncTelemetryHttpClientBatch<T> batch;
  private final Duration duration;
  private final TelemetryHttpResponse<R> response;
  private final Throwable error;

  public BufferingAsyncTelemetryHttpClientBatchResult(
      BufferingAsyncTelemetryHttpClientBatch<T> batch, Duration duration,
      TelemetryHttpResponse<R> response, Throwable error) {
    this.batch = batch;
    this.duration = duration;
    this.response = response;
    this.error = error;
  }

  public BufferingAsyncTelemetryHttpClientBatch<T> getBatch() {
    return batch;
  }

  public Duration getDuration() {
    return duration;
  }

  public TelemetryHttpResponse<R> getResponse() {
    return response;
  }

  public Throwable getError() {
    return error;
  }

  @Override
  public String toString() {
    // Prints the error when there is one, otherwise the response, e.g. "batch 3, 10 item(s), 42
    // ms: " followed by it. Both batch and duration must be non-null here.
    return String.format("batch %d, %d item(s), %d ms: %s", batch.getBatchId(),
        batch.getItems().size(), duration.toMillis(), error == null ? response : error);
  }
}
