/*
 * Tests the shaded and unshaded TelemetryHttpClient and the buffering batch client against an
 * in-process JDK HttpServer. Each test starts a fresh server on a free port and stops it
 * afterwards. The handler records every request into received and answers with the next queued
 * status, so a test scripts failures by queueing statuses before it submits. The assertions then
 * read the recorded URIs, headers and zstd-decompressed bodies, and they rely on requests arriving
 * in submission order.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.luben.zstd.ZstdInputStream;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBroker;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBrokersList;
import io.confluent.shaded.io.reactivex.Single;
import io.confluent.shaded.io.reactivex.observers.TestObserver;
import io.confluent.shaded.io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Base64;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TelemetryHttpClientTest {
  /**
   * Expected in both the Accept and the Content-Type header of every request.
   */
  private static final String PROTOBUF = "application/x-protobuf";

  /**
   * A snapshot of one request; the body is read in full inside the handler because the exchange is
   * closed right after.
   */
  private record Received(URI uri, Headers headers, byte[] body) { }

  /**
   * A copy-on-write list, because the handler adds entries on a server thread while the test
   * thread reads them.
   */
  private final List<Received> received = new CopyOnWriteArrayList<>();
  // Status for each coming request in turn; 200 once empty.
  private final Queue<Integer> statuses = new ConcurrentLinkedQueue<>();
  private HttpServer server;
  private URI baseUrl;

  @BeforeEach
  void startServer() throws IOException {
    // Port 0 lets the OS choose a free port, and a backlog of 0 means the system default.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    // The root context matches every path, including the absolute-form URI of a proxied request.
    server.createContext("/", exchange -> {
      // The request is recorded before the response is sent, so it is already in the list when the
      // client's call completes.
      received.add(new Received(exchange.getRequestURI(), exchange.getRequestHeaders(),
          exchange.getRequestBody().readAllBytes()));
      // poll gives null once the queue is empty, which maps to 200.
      Integer status = statuses.poll();
      // A content length of 2 matches the two bytes of "ok" written next.
      exchange.sendResponseHeaders(status == null ? 200 : status, 2);
      exchange.getResponseBody().write("ok".getBytes(UTF_8));
      exchange.close();
    });
    server.start();
    // Built from the port that was actually bound, since port 0 was requested.
    baseUrl = URI.create("http://localhost:" + server.getAddress().getPort());
  }

  @AfterEach
  void stopServer() {
    // Stops at once, without waiting for open exchanges.
    server.stop(0);
  }

  /**
   * Shared defaults: the test server as base URL, no retry delay so retry tests do not wait, and
   * response bodies decoded as UTF-8 text; callers may override the base URL or add options before
   * build().
   */
  private <T> TelemetryHttpClient.Builder<T, String> builder(RequestSerializer<T> serializer) {
    return new TelemetryHttpClient.Builder<T, String>().setBaseUrl(baseUrl)
        .setRetryDelay(0).setRequestSerializer(serializer)
        .setResponseDeserializer(body -> UTF_8.decode(body).toString());
  }

  /**
   * The same settings on the non-shaded client, whose only difference seen here is an extra
   * messageType parameter in Content-Type.
   */
  private io.confluent.telemetry.client.TelemetryHttpClient<String, String> unshaded() {
    return new io.confluent.telemetry.client.TelemetryHttpClient.Builder<String, String>()
        .setBaseUrl(baseUrl).setRetryDelay(0).setRequestSerializer(TelemetryHttpClientTest::write)
        .setResponseDeserializer(body -> UTF_8.decode(body).toString()).build();
  }

  /**
   * Writes the payload bytes with no framing, so a decompressed body equals the submitted text.
   */
  private static void write(java.io.OutputStream out, String text) throws IOException {
    out.write(text.getBytes(UTF_8));
  }

  /**
   * Request bodies arrive zstd-compressed; this reads the whole decompressed stream.
   */
  private static byte[] unzstd(byte[] body) throws IOException {
    return new ZstdInputStream(new ByteArrayInputStream(body)).readAllBytes();
  }

  @Test
  void postsCompressedPayloadWithContentHeadersBasicAuthAndProxy() throws Exception {
    Credentials alice = new Credentials("alice", "secret");
    try (io.confluent.telemetry.client.TelemetryHttpClient<String, String> first = unshaded();
        TelemetryHttpClient<String, String> second = builder(TelemetryHttpClientTest::write)
            .setCredentialsSupplier(() -> alice).build();
        // The server plays the proxy: the request names the unresolvable target host.
        TelemetryHttpClient<String, String> proxied = builder(TelemetryHttpClientTest::write)
            .setBaseUrl(URI.create("http://collector.invalid"))
            .setProxyConfigSupplier(() -> new ProxyConfig(baseUrl, new Credentials("p", "pw")))
            .build()) {
      // Each call blocks until its response arrives, so the first, second and proxied requests
      // land at indexes 0, 1 and 2.
      assertEquals("ok", first.submit("one").blockingGet().getBody());
      assertEquals(200, second.submit("two").blockingGet().getStatusCode());
      assertEquals("ok", proxied.submit("three").blockingGet().getBody());
    }
    String[] payloads = {"one", "two", "three"};
    for (int i = 0; i < 3; i++) {
      Headers headers = received.get(i).headers();
      assertEquals(payloads[i], new String(unzstd(received.get(i).body()), UTF_8));
      assertEquals("zstd", headers.getFirst("Content-Encoding"));
      assertEquals(PROTOBUF, headers.getFirst("Accept"));
      // Only the unshaded client, at index 0, adds the messageType parameter.
      assertEquals(i == 0 ? PROTOBUF + ";messageType=opencensus.proto.agent.metrics.v1"
          : PROTOBUF, headers.getFirst("Content-Type"));
    }
    // A client without a credentials supplier sends no Authorization header.
    assertNull(received.get(0).headers().getFirst("Authorization"));
    // The Basic value is the Base64 of "user:password", here "alice:secret".
    assertEquals("Basic " + Base64.getEncoder().encodeToString("alice:secret".getBytes(UTF_8)),
        received.get(1).headers().getFirst("Authorization"));
    // A direct request carries only the path, which the client appends to the base URL.
    assertEquals("/v1/metrics", received.get(1).uri().toString());
    // The absolute target URI shows the request was sent through the proxy, not to the base host.
    assertEquals("http://collector.invalid/v1/metrics", received.get(2).uri().toString());
    // The proxy credentials go only in Proxy-Authorization.
    assertEquals("Basic " + Base64.getEncoder().encodeToString("p:pw".getBytes(UTF_8)),
        received.get(2).headers().getFirst("Proxy-Authorization"));
  }

  @Test
  void retriesAnyFailureUpToMaxAttempts() throws Exception {
    try (io.confluent.telemetry.client.TelemetryHttpClient<String, String> first = unshaded();
        TelemetryHttpClient<String, String> second =
            builder(TelemetryHttpClientTest::write).build()) {
      assertRetries(first::submit);
      // Cleared so the counts in assertRetries start from zero for the second client.
      received.clear();
      assertRetries(second::submit);
    }
  }

  private void assertRetries(Function<String, Single<TelemetryHttpResponse<String>>> submit)
      throws IOException {
    // One 503 fails the first attempt and the retry gets 200, giving two requests; the second one
    // carries the same payload.
    statuses.add(503);
    assertEquals("ok", submit.apply("again").blockingGet().getBody());
    assertEquals(2, received.size());
    assertEquals("again", new String(unzstd(received.get(1).body()), UTF_8));

    // Three failures in a row use up the three attempts these builders allow when no maximum is
    // set, and a 404 is retried like a 5xx; the total becomes 2 + 3 = 5 requests, and the cause's
    // message begins with the status code.
    statuses.addAll(List.of(500, 404, 500));
    TelemetryClientException e = assertThrows(TelemetryClientException.class,
        () -> submit.apply("never").blockingGet());
    assertTrue(e.getMessage().contains("after 3 attempt(s)"), e.getMessage());
    assertTrue(e.getCause().getMessage().startsWith("500"), e.getCause().getMessage());
    assertEquals(5, received.size());
  }

  @Test
  void rateLimitNeedsMaxConnections() throws Exception {
    // Setting a rate limit without a connection limit is rejected at build() time.
    assertThrows(TelemetryClientException.class,
        () -> builder(TelemetryHttpClientTest::write).setRateLimitPerSecond(5).build());
    // Zero connections would give the throttle no permits, and every submit would wait forever.
    assertThrows(TelemetryClientException.class, () -> builder(TelemetryHttpClientTest::write)
        .setMaxConnections(0).setRateLimitPerSecond(5).build());
    // The unshaded builder keeps the same rule, even with no base URL set.
    assertThrows(TelemetryClientException.class,
        () -> new io.confluent.telemetry.client.TelemetryHttpClient.Builder<String, String>()
            .setRequestSerializer(TelemetryHttpClientTest::write)
            .setResponseDeserializer(body -> "").setMaxConnections(0).setRateLimitPerSecond(5)
            .build());
    // With two connections, a rate-limited client builds and sends normally.
    try (TelemetryHttpClient<String, String> limited = builder(TelemetryHttpClientTest::write)
        .setMaxConnections(2).setRateLimitPerSecond(5).build()) {
      assertEquals("ok", limited.submit("limited").blockingGet().getBody());
    }
  }

  @Test
  void batchesItemsBySizeOrTimeWithOneResultPerBatch() throws Exception {
    // Virtual time: the batch timer fires only when the test advances it.
    TestScheduler scheduler = new TestScheduler();
    TelemetryHttpClient<FailedBrokersList, String> client =
        this.<FailedBrokersList>builder((out, list) -> list.writeTo(out)).setMaxAttempts(1).build();
    // Full batches hold three items, and createRequestFn wraps each batch into one
    // FailedBrokersList request.
    try (BufferingAsyncTelemetryHttpClient<FailedBroker, FailedBrokersList, String> buffering =
        BufferingAsyncTelemetryHttpClient.<FailedBroker, FailedBrokersList, String>newBuilder()
            .setClient(client).setScheduler(scheduler).setMaxBatchSize(3)
            .setCreateRequestFn(items -> FailedBrokersList.newBuilder()
                .addAllFailedBroker(items).build())
            .build()) {
      TestObserver<BufferingAsyncTelemetryHttpClientBatchResult<FailedBroker, String>> results =
          buffering.getBatchResults().test();
      // The first batch gets 200, the second 500, and the third the default 200.
      statuses.addAll(List.of(200, 500));
      // Seven items with a batch size of three give two full batches sent at once and one item
      // left over.
      buffering.submit(IntStream.rangeClosed(1, 7)
          .mapToObj(id -> FailedBroker.newBuilder().setBrokerId(id).build())
          .collect(Collectors.toList()));
      // Waits in real time for the first two batch results.
      results.awaitCount(2);
      // The seventh item waits for the batch timer.
      assertEquals(2, received.size());
      // Advancing five virtual seconds is enough to flush the leftover item as a third batch.
      scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
      results.awaitCount(3).assertValueCount(3);

      List<BufferingAsyncTelemetryHttpClientBatchResult<FailedBroker, String>> batches =
          results.values();
      // Batch ids start at 1 and go up by one for each batch.
      assertEquals(List.of(1L, 2L, 3L), batches.stream()
          .map(result -> result.getBatch().getBatchId()).collect(Collectors.toList()));
      assertEquals(List.of(3, 3, 1), batches.stream()
          .map(result -> result.getBatch().getItems().size()).collect(Collectors.toList()));
      assertEquals("ok", batches.get(0).getResponse().getBody());
      // A failed batch carries its error and no response.
      assertNotNull(batches.get(1).getError());
      assertNull(batches.get(1).getResponse());
      // The third request body decodes to the list holding the single leftover item, which shows
      // the createRequestFn output was serialized and compressed.
      assertEquals(FailedBrokersList.newBuilder()
              .addAllFailedBroker(batches.get(2).getBatch().getItems()).build(),
          FailedBrokersList.parseFrom(unzstd(received.get(2).body())));

      BufferingAsyncTelemetryHttpClientStats stats = buffering.stats();
      // Three batches of 7 items: 2 succeeded with 3 + 1 = 4 items, 1 failed with 3 items, and
      // none were dropped.
      assertEquals(List.of(3L, 7L, 2L, 4L, 1L, 3L, 0L), List.of(stats.getBatches(),
          stats.getItems(), stats.getSuccessfulBatches(), stats.getSuccessfulItems(),
          stats.getFailedBatches(), stats.getFailedItems(), stats.getDroppedBatches()));
    }
  }
}
