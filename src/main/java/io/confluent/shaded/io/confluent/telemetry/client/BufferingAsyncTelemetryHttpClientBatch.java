/*
 * Holds one send's items with the batch id from the stats collector's recordBatch, which starts at
 * 1 and rises by one per batch.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import java.util.List;

/**
 * The items sent together in one request, with the id the stats collector gave the batch.
 */
public class BufferingAsyncTelemetryHttpClientBatch<T> {
  private final long batchId;
  private final List<T> items;

  public BufferingAsyncTelemetryHttpClientBatch(long batchId, List<T> items) {
    this.batchId = batchId;
    this.items = items;
  }

  public long getBatchId() {
    return batchId;
  }

  public List<T> getItems() {
    return items;
  }
}
