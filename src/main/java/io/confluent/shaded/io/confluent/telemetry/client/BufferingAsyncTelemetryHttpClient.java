package io.confluent.shaded.io.confluent.telemetry.client;

import static io.confluent.shaded.com.google.common.base.Preconditions.checkArgument;
import static io.confluent.shaded.com.google.common.base.Preconditions.checkNotNull;
import static io.confluent.shaded.com.google.common.base.Preconditions.checkState;

import io.confluent.shaded.com.google.common.util.concurrent.ThreadFactoryBuilder;
import io.confluent.shaded.com.google.protobuf.MessageLite;
import io.confluent.shaded.io.reactivex.BackpressureOverflowStrategy;
import io.confluent.shaded.io.reactivex.BackpressureStrategy;
import io.confluent.shaded.io.reactivex.Flowable;
import io.confluent.shaded.io.reactivex.Observable;
import io.confluent.shaded.io.reactivex.Scheduler;
import io.confluent.shaded.io.reactivex.Single;
import io.confluent.shaded.io.reactivex.disposables.Disposable;
import io.confluent.shaded.io.reactivex.schedulers.Schedulers;
import io.confluent.shaded.io.reactivex.subjects.PublishSubject;
import io.confluent.shaded.io.reactivex.subjects.Subject;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Groups submitted items into batches and sends each batch through the client. Every batch, sent
 * or failed, comes out as one result on the status stream; dropped batches produce no result.
 */
public class BufferingAsyncTelemetryHttpClient<T, S extends MessageLite, R> implements AutoCloseable {
  private static final Logger logger = LoggerFactory.getLogger(BufferingAsyncTelemetryHttpClient.class);
  public static final Duration DEFAULT_MAX_BATCH_DURATION = Duration.ofSeconds(5);
  public static final int DEFAULT_MAX_BATCH_SIZE = 1000;
  public static final int DEFAULT_MAX_PENDING_BATCHES = 10;
  public static final int DEFAULT_MAX_INFLIGHT_SUBMISSIONS = 1;
  /**
   * One thread is shared by every instance built with the default scheduler, so their batch timers
   * all run on it.
   */
  public static final Scheduler DEFAULT_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("buffering-async-telemetry-http-client-%d").build()));

  private final Subject<T> incomingSubject;
  private final Flowable<BufferingAsyncTelemetryHttpClientBatchResult<T, R>> statusFlowable;
  private final Disposable subscription;
  private final Duration maxBatchDuration;
  private final int maxBatchSize;
  private final TelemetryHttpClient<S, R> client;
  private final Scheduler scheduler;
  private final int maxPendingBatches;
  private final int maxInflightSubmissions;
  private final Function<Collection<T>, S> createRequestFn;
  private final BufferingAsyncTelemetryHttpClientStatsCollector statsCollector = new BufferingAsyncTelemetryHttpClientStatsCollector();

  private BufferingAsyncTelemetryHttpClient(Builder<T, S, R> builder) {
    this.client = builder.client;
    this.scheduler = builder.scheduler;
    this.maxBatchDuration = builder.maxBatchDuration;
    this.maxBatchSize = builder.maxBatchSize;
    this.maxPendingBatches = builder.maxPendingBatches;
    this.maxInflightSubmissions = builder.maxInflightSubmissions;
    this.createRequestFn = builder.createRequestFn;

    // Serialized so that submit may be called from several threads at once; a bare PublishSubject
    // needs its onNext calls serialized.
    incomingSubject = PublishSubject.<T>create().toSerialized();

    logger.debug("Creating {} with args: maxBatchDurationMs[{}], maxBatchSize[{}], maxPendingBatches[{}],maxInflightSubmissions[{}]",
            BufferingAsyncTelemetryHttpClient.class.getSimpleName(),
            maxBatchDuration.toMillis(),
            maxBatchSize,
            maxPendingBatches,
            maxInflightSubmissions);

    // A batch is emitted at maxBatchSize items or after maxBatchDuration, whichever comes first.
    // With defaults, 2500 quick items give 1000, 1000, then 500 when the 5 s timer fires. A timer
    // tick with nothing buffered emits an empty list, which the filter removes.
    Flowable<BufferingAsyncTelemetryHttpClientBatch<T>> batches = incomingSubject.buffer(
            maxBatchDuration.toMillis(),
            TimeUnit.MILLISECONDS,
            scheduler,
            maxBatchSize)
            .filter(batch -> batch.size() > 0)
            .map(items -> {
              // Runs before the backpressure stage, so a batch dropped later has already been
              // counted and given an id here.
              long batchId = statsCollector.recordBatch(items.size());
              return new BufferingAsyncTelemetryHttpClientBatch<>(batchId, items);
            })
            .toFlowable(BackpressureStrategy.MISSING)
            .onBackpressureBuffer(
                    maxPendingBatches,
                    () -> {
                      // onOverflow is immediately and synchronously called when overflow is detected
                      statsCollector.recordDroppedBatch();
                      logger.debug("Dropping batch due to backpressure.");
                    },
                    // Will drop the oldest batch if a new batch comes in and we're at max pending batches
                    BackpressureOverflowStrategy.DROP_OLDEST);

    // Batches taken by flatMapSingle are outside the pending buffer. With defaults that is 1
    // sending plus 10 waiting before the oldest waiting one is dropped. With more than one in
    // flight, results can come out in a different order than the batches.
    statusFlowable = batches.flatMapSingle(batch -> {
      // Taken when the batch is picked up, so the recorded duration covers every retry and delay
      // inside client.submit.
      Instant sendStart = Instant.now();

      long batchId = batch.getBatchId();
      List<T> items = batch.getItems();
      // This call sits outside the per-batch error mapping, so an exception thrown here ends the
      // whole stream.
      S request = createRequestFn.apply(items);

      return client.submit(request)
              .map(response -> {
                statsCollector.recordSuccessfulBatch(items.size(), sendStart);
                return new BufferingAsyncTelemetryHttpClientBatchResult<>(
                        batch,
                        Duration.between(sendStart, Instant.now()),
                        response,
                        null);
              })
              .onErrorResumeNext(
                      error -> {
                        statsCollector.recordFailedBatch(items.size(), sendStart);
                        // Handles errors from the http client that couldn't be resolved after retrying
                        logger.debug(String.format("Failed to submit batch %s", batchId), error);
                        return Single.just(new BufferingAsyncTelemetryHttpClientBatchResult<>(
                                batch,
                                Duration.between(sendStart, Instant.now()),
                                null,
                                error));
                      }
              );
    }, false, maxInflightSubmissions)
            .share();

    // Starts the pipeline at construction. Without this, nothing is batched or sent until someone
    // subscribes to the results.
    subscription = statusFlowable.subscribe();
  }

  public static <T, S extends MessageLite, R> Builder<T, S, R> newBuilder() {
    return new Builder<>();
  }

  public void submit(Collection<T> items) {
    // Items enter one by one, so a single call can be split across batches. An empty collection
    // does nothing, and items submitted after close are ignored by the completed subject.
    items.forEach(incomingSubject::onNext);
  }

  /**
   * A stream of batch results. The consumer of this method is expected to
   * consume ALL OF THE ITEMS on this stream. Failure to consume all of
   * the items in this stream can result in out of memory errors.
   */
  public Observable<BufferingAsyncTelemetryHttpClientBatchResult<T, R>> getBatchResults() {
    return statusFlowable.toObservable();
  }

  /**
   * A point-in-time snapshot of stats related to batches processed by this client
   */
  public BufferingAsyncTelemetryHttpClientStats stats() {
    return statsCollector.snapshot();
  }

  @Override
  public void close() throws IOException {
    // Completing first makes the buffer emit what it holds. Disposing right after cancels
    // submissions still running, so those items may not be delivered.
    incomingSubject.onComplete();
    subscription.dispose();
    // The http client doesn't wait for pending submissions to finish before closing
    client.close();
  }

  /**
   * @param <T> The type of object that {@link BufferingAsyncTelemetryHttpClient#submit}
   *            accepts. This must match the type of objects that {@code createRequestFn}
   *            in {@link Builder#setCreateRequestFn(Function)} accepts.
   * @param <S> The type of the request that the function in
   *            {@link BufferingAsyncTelemetryHttpClient.Builder#setCreateRequestFn}
   *            returns after creating a request from a list of {@code T}
   * @param <R> The type of object that will be sent in responses received by the
   *            {@code client} passed in to
   *            {@link BufferingAsyncTelemetryHttpClient.Builder#setClient(TelemetryHttpClient)}.
   *            This is also the type of objects that will be received by consumers of
   *            {@link BufferingAsyncTelemetryHttpClient#getBatchResults()}
   */
  public static final class Builder<T, S extends MessageLite, R> {
    private Scheduler scheduler = DEFAULT_SCHEDULER;
    private Duration maxBatchDuration = DEFAULT_MAX_BATCH_DURATION;
    private int maxBatchSize = DEFAULT_MAX_BATCH_SIZE;
    private TelemetryHttpClient<S, R> client;
    private int maxPendingBatches = DEFAULT_MAX_PENDING_BATCHES;
    private int maxInflightSubmissions = DEFAULT_MAX_INFLIGHT_SUBMISSIONS;
    private Function<Collection<T>, S> createRequestFn;

    private Builder() {
    }

    public Builder<T, S, R> setMaxBatchDuration(Duration maxBatchDuration) {
      // The batch timer works in whole milliseconds, so a duration below 1 ms, such as 500 µs,
      // gives 0 and is rejected.
      checkArgument(maxBatchDuration.toMillis() > 0);
      this.maxBatchDuration = maxBatchDuration;
      return this;
    }

    public Builder<T, S, R> setMaxBatchSize(int maxBatchSize) {
      checkArgument(maxBatchSize > 0);
      this.maxBatchSize = maxBatchSize;
      return this;
    }

    public Builder<T, S, R> setClient(TelemetryHttpClient<S, R> client) {
      checkNotNull(client);
      this.client = client;
      return this;
    }

    public Builder<T, S, R> setScheduler(Scheduler scheduler) {
      checkNotNull(scheduler);
      this.scheduler = scheduler;
      return this;
    }

    public Builder<T, S, R> setMaxPendingBatches(int maxPendingBatches) {
      checkArgument(maxPendingBatches > 0);
      this.maxPendingBatches = maxPendingBatches;
      return this;
    }

    /**
     * Set the maximum number of submissions that can be made in flight at
     * the same time. This specifically controls the max concurrency factor
     * of the {@link Flowable#flatMapSingle} operation that submits a batch using
     * the configured {@code client} in {@link #setClient(TelemetryHttpClient)}.
     *
     * @param maxInflightSubmissions The max number of in flight submission allowed
     *                               by the builder
     * @return {@code this}
     */
    public Builder<T, S, R> setMaxInflightSubmissions(int maxInflightSubmissions) {
      checkArgument(maxInflightSubmissions > 0);
      this.maxInflightSubmissions = maxInflightSubmissions;
      return this;
    }

    /**
     * @param createRequestFn The function used to create the request object
     *                        that will be sent by the configured {@link #setClient(TelemetryHttpClient)}
     *                        in a new batch.
     */
    public Builder<T, S, R> setCreateRequestFn(Function<Collection<T>, S> createRequestFn) {
      // A null function is caught only later, by build().
      this.createRequestFn = createRequestFn;
      return this;
    }

    /**
     * Only client and createRequestFn are required; every other setting has a default.
     */
    public BufferingAsyncTelemetryHttpClient<T, S, R> build() {
      checkState(
              client != null,
              "Must specify a client when building %s",
              BufferingAsyncTelemetryHttpClient.class);

      checkState(
              createRequestFn != null,
              "Must specify a createRequestFn when building %s",
              BufferingAsyncTelemetryHttpClient.class);

      return new BufferingAsyncTelemetryHttpClient<>(this);
    }
  }
}
