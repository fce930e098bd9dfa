/*
 * Mutable counters behind the telemetry client's stats. recordBatch is called as each batch forms
 * and assigns its id; then a success, failure or drop method records its outcome. snapshot copies
 * everything under the same lock into an immutable stats object.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import java.time.Duration;
import java.time.Instant;

/**
 * Synchronized, as batches are recorded on the batching scheduler and outcomes on the HTTP
 * client's threads.
 */
public class BufferingAsyncTelemetryHttpClientStatsCollector {
  private long batches;
  private long items;
  private long droppedBatches;
  private long successfulBatches;
  private long successfulItems;
  private Duration successDuration = Duration.ZERO;
  private long failedBatches;
  private long failedItems;
  private Duration failureDuration = Duration.ZERO;

  /** Counts a new batch and returns its id, starting at 1. */
  public synchronized long recordBatch(int size) {
    items += size;
    // Pre-increment makes the first id 1, the next 2, and so on. items grows by each batch size:
    // 10 then 5 gives 15.
    return ++batches;
  }

  public synchronized void recordDroppedBatch() {
    droppedBatches++;
  }

  public synchronized void recordSuccessfulBatch(int size, Instant sendStart) {
    successfulBatches++;
    successfulItems += size;
    // The elapsed time is measured up to this call, so it covers everything between sendStart and
    // the recorded outcome.
    successDuration = successDuration.plus(Duration.between(sendStart, Instant.now()));
  }

  public synchronized void recordFailedBatch(int size, Instant sendStart) {
    failedBatches++;
    failedItems += size;
    failureDuration = failureDuration.plus(Duration.between(sendStart, Instant.now()));
  }

  public synchronized BufferingAsyncTelemetryHttpClientStats snapshot() {
    return new BufferingAsyncTelemetryHttpClientStats(batches, items, droppedBatches,
        successfulBatches, successfulItems, successDuration, failedBatches, failedItems,
        failureDuration);
  }
}
