/*
 * Exercises the telemetry HTTP clients against a server given on the command line. main first
 * posts the same two protobuf payloads, a key and a failed broker message, one at a time through
 * the unshaded and then the shaded TelemetryHttpClient, blocking for each response. It then feeds
 * ten FailedBroker items one by one into a buffering client that groups them into
 * FailedBrokersList requests on a batch client. It waits on a latch that batch results count down,
 * then prints the stats and closes. All clients share the same base URL, credentials and response
 * deserializer.
 */
package examples;

import io.confluent.shaded.com.google.protobuf.MessageLite;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiType;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBroker;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBrokersList;
import io.confluent.shaded.io.confluent.telemetry.client.BufferingAsyncTelemetryHttpClient;
import io.confluent.shaded.io.confluent.telemetry.client.Credentials;
import io.confluent.shaded.io.confluent.telemetry.client.RequestSerializer;
import io.confluent.shaded.io.confluent.telemetry.client.ResponseDeserializer;
import io.confluent.shaded.io.confluent.telemetry.client.TelemetryHttpClient;
import io.confluent.shaded.io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Posts data balancer status records to an HTTP server on this machine: a few through each
 * TelemetryHttpClient, then a stream of FailedBroker items that the buffering client sends as
 * FailedBrokersList batches. Prints each response, each batch result and the buffering stats.
 *
 * <p>Arguments: base URL (e.g. http://localhost:8080), then optionally username and password for
 * basic auth.
 */
public class TelemetryExample {

  public static void main(String[] args) throws Exception {
    // args[0] is required. The username and password fall back to defaults when the second or
    // third argument is missing.
    URI baseUrl = URI.create(args[0]);
    Credentials credentials = new Credentials(args.length > 1 ? args[1] : "telemetry",
        args.length > 2 ? args[2] : "telemetry-secret");
    // Both single-payload clients send a payload's protobuf wire bytes as the body and read the
    // response body as UTF-8 text.
    RequestSerializer<MessageLite> serializer = (out, message) -> message.writeTo(out);
    ResponseDeserializer<String> deserializer =
        body -> StandardCharsets.UTF_8.decode(body).toString();

    long now = System.currentTimeMillis();
    List<MessageLite> payloads = Arrays.asList(
        ApiStatusKey.newBuilder().setConfigType(ApiType.FAILED_BROKER_LIST).build(),
        ApiStatusMessage.newBuilder().setFailedBrokersList(FailedBrokersList.newBuilder()
            .addFailedBroker(FailedBroker.newBuilder().setBrokerId(1).setFailedAtTime(now)))
            .build());

    // The first client comes from the unshaded package, named in full, and the second from the
    // shaded import. Each is closed by its try block once its two blocking submits return.
    try (io.confluent.telemetry.client.TelemetryHttpClient<MessageLite, String> client =
        new io.confluent.telemetry.client.TelemetryHttpClient.Builder<MessageLite, String>()
            .setBaseUrl(baseUrl).setCredentialsSupplier(() -> credentials)
            .setRequestSerializer(serializer).setResponseDeserializer(deserializer).build()) {
      for (MessageLite payload : payloads) {
        System.out.println("TelemetryHttpClient response: " + client.submit(payload).blockingGet());
      }
    }
    try (TelemetryHttpClient<MessageLite, String> client =
        new TelemetryHttpClient.Builder<MessageLite, String>()
            .setBaseUrl(baseUrl).setCredentialsSupplier(() -> credentials)
            .setRequestSerializer(serializer).setResponseDeserializer(deserializer).build()) {
      for (MessageLite payload : payloads) {
        System.out.println("shaded TelemetryHttpClient response: "
            + client.submit(payload).blockingGet());
      }
    }

    // The batch client serializes a whole FailedBrokersList, the request type that createRequestFn
    // builds from a batch of items.
    TelemetryHttpClient<FailedBrokersList, String> batchClient =
        new TelemetryHttpClient.Builder<FailedBrokersList, String>()
            .setBaseUrl(baseUrl).setCredentialsSupplier(() -> credentials)
            .setRequestSerializer((out, list) -> list.writeTo(out))
            .setResponseDeserializer(deserializer).build();
    // The computation scheduler's daemon threads let the JVM exit; the default scheduler's do not.
    BufferingAsyncTelemetryHttpClient<FailedBroker, FailedBrokersList, String> buffering =
        BufferingAsyncTelemetryHttpClient.<FailedBroker, FailedBrokersList, String>newBuilder()
            .setClient(batchClient).setScheduler(Schedulers.computation())
            .setMaxBatchSize(4).setMaxBatchDuration(Duration.ofSeconds(1))
            .setCreateRequestFn(items ->
                FailedBrokersList.newBuilder().addAllFailedBroker(items).build())
            .build();
    List<FailedBroker> items = IntStream.rangeClosed(1, 10)
        .mapToObj(id -> FailedBroker.newBuilder().setBrokerId(id).setFailedAtTime(now).build())
        .collect(Collectors.toList());
    // The latch starts at one count per item and drops by the number of items in each batch
    // result. It reaches zero once every item has come back in some result, whatever the batch
    // sizes.
    CountDownLatch unsent = new CountDownLatch(items.size());
    buffering.getBatchResults().subscribe(result -> {
      System.out.println("Batch result: " + result);
      result.getBatch().getItems().forEach(item -> unsent.countDown());
    });
    // Each submit passes a one-item list; the limits of 4 items and one second decide how the ten
    // items are grouped into batches.
    items.forEach(item -> buffering.submit(Arrays.asList(item)));
    // The await result is not checked, so after 60 seconds the stats print even if some items
    // never came back.
    unsent.await(60, TimeUnit.SECONDS);
    System.out.println("Buffering stats: " + buffering.stats());
    buffering.close();
  }
}
