/*
 * Adapts the async HTTP client to RxJava. prepare wraps a request in a lazy Single that sends when
 * subscribed, and close shuts down the underlying client.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import io.confluent.shaded.io.reactivex.Single;
import io.confluent.shaded.org.asynchttpclient.AsyncHttpClient;
import io.confluent.shaded.org.asynchttpclient.ListenableFuture;
import io.confluent.shaded.org.asynchttpclient.Request;
import io.confluent.shaded.org.asynchttpclient.Response;

import java.io.Closeable;
import java.io.IOException;

/**
 * Gives the responses of an {@link AsyncHttpClient} as {@link Single}s.
 */
public class CloseableRxHttpClient implements Closeable {
  private final AsyncHttpClient client;

  public CloseableRxHttpClient(AsyncHttpClient client) {
    this.client = client;
  }

  /**
   * Each subscription executes the request anew, which is what lets retryWhen re-send it.
   * Disposing cancels the call in flight.
   */
  public Single<Response> prepare(Request request) {
    return Single.create(emitter -> {
      ListenableFuture<Response> future = client.executeRequest(request);
      // Registered before the completion callback, so disposing at any point cancels the future
      // with interruption.
      emitter.setCancellable(() -> future.cancel(true));
      future.toCompletableFuture().whenComplete((response, error) -> {
        if (error != null) {
          // tryOnError rather than onError, so an error arriving after disposal, such as one from
          // the cancel, is dropped instead of reaching RxJava's global error handler.
          emitter.tryOnError(error);
        } else {
          emitter.onSuccess(response);
        }
      });
    });
  }

  @Override
  public void close() throws IOException {
    client.close();
  }
}
