/*
 * Immutable snapshot of the telemetry client's counters. Only the collector's snapshot method
 * builds it, through the package-private constructor, and it does so under one lock, so the fields
 * agree with each other at one instant. Callers read it through getters or log its toString.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import java.time.Duration;

/**
 * Counts since the client was built. Send durations are summed over the sent or failed batches.
 */
public class BufferingAsyncTelemetryHttpClientStats {
  private final long batches;
  private final long items;
  /**
   * Dropped, successful and failed counts are kept separately, so they need not add up to batches.
   * A batch recorded but not yet finished is counted only in batches.
   */
  private final long droppedBatches;
  private final long successfulBatches;
  private final long successfulItems;
  /**
   * The sum, over succeeded batches, of the time from send start to the recorded outcome. Divide
   * it by successfulBatches for the mean: 300 ms over 3 batches is 100 ms each.
   */
  private final Duration successDuration;
  private final long failedBatches;
  private final long failedItems;
  private final Duration failureDuration;

  BufferingAsyncTelemetryHttpClientStats(long batches, long items, long droppedBatches,
      long successfulBatches, long successfulItems, Duration successDuration, long failedBatches,
      long failedItems, Duration failureDuration) {
    this.batches = batches;
    this.items = items;
    this.droppedBatches = droppedBatches;
    this.successfulBatches = successfulBatches;
    this.successfulItems = successfulItems;
    this.successDuration = successDuration;
    this.failedBatches = failedBatches;
    this.failedItems = failedItems;
    this.failureDuration = failureDuration;
  }

  public long getBatches() {
    return batches;
  }

  public long getItems() {
    return items;
  }

  public long getDroppedBatches() {
    return droppedBatches;
  }

  public long getSuccessfulBatches() {
    return successfulBatches;
  }

  public long getSuccessfulItems() {
    return successfulItems;
  }

  public Duration getSuccessDuration() {
    return successDuration;
  }

  public long getFailedBatches() {
    return failedBatches;
  }

  public long getFailedItems() {
    return failedItems;
  }

  public Duration getFailureDuration() {
    return failureDuration;
  }

  @Override
  public String toString() {
    // Example: "batches=5 items=50 dropped=0 succeeded=4 (40 items, 400 ms) failed=1 (10 items, 90
    // ms)".
    return String.format("batches=%d items=%d dropped=%d succeeded=%d (%d items, %d ms)"
        + " failed=%d (%d items, %d ms)", batches, items, droppedBatches, successfulBatches,
        successfulItems, successDuration.toMillis(), failedBatches, failedItems,
        failureDuration.toMillis());
  }
}
