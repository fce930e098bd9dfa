/*
 * Tests TopicBasedTrafficNetworkIdRoutesStore against a mocked KafkaBasedLog and MetadataCache, so
 * no broker or topic is needed. setUp builds a store through configureInternal and starts it on an
 * EXTERNAL_BACKCHANNEL listener; tearDown closes the delayed stores and then the shared store.
 * Lifecycle tests cover waiting for the topic through a periodic task, which listener futures wait
 * for the log to start, disabled config and a failed start. Consume tests feed records built by
 * createRecord, with sequence-id headers and Jackson-encoded values, and check routes, load() and
 * the last seen sequence id.
 */
package io.confluent.kafka.traffic;

import static io.confluent.kafka.test.utils.KafkaTestUtils.createGoodSequenceIdRecordHeaders;
import static io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State.CLOSED;
import static io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State.FAILED_TO_START;
import static io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State.NOT_ENABLED;
import static io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State.NOT_STARTED;
import static io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State.RUNNING;
import static io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State.STARTING;
import static org.apache.kafka.common.record.TimestampType.NO_TIMESTAMP_TYPE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kafka.server.KafkaConfig;
import kafka.server.MetadataCache;
import kafka.utils.MockTime;
import kafka.utils.TestUtils;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.Endpoint;
import org.apache.kafka.common.header.internals.RecordHeaders;
import org.apache.kafka.common.metrics.Metrics;
import org.apache.kafka.common.security.auth.SecurityProtocol;
import org.apache.kafka.common.utils.Time;
import org.apache.kafka.connect.util.KafkaBasedLog;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class TopicBasedTrafficNetworkIdRoutesStoreTest {
  /**
   * Name given to configureInternal and stubbed as present in the shared metadata cache, so stores
   * built on that cache find the topic at once.
   */
  private static final String TOPIC = "_confluent-network_id_routes";
  /**
   * Fresh random value per test, set in setUp and used for the shared store.
   */
  private String sessionUuid;
  /**
   * Passed to configureInternal and used as the part before the colon in record keys; consume
   * accepts keys of this id, a colon, then an id such as PKC_ID.
   */
  private static final String CLUSTER_NETWORK_ID = "ne-uuid";
  private static final String PKC_ID = "pkc-uuid";

  private ObjectMapper objectMapper;
  private TopicBasedTrafficNetworkIdRoutesStore store;
  private KafkaBasedLog<String, String> kafkaBasedLog;
  private MetadataCache metadataCache;
  /**
   * Stores from startStoreWithDelayedLogStartup, collected so tearDown can close them; each has
   * its own mocked log, separate from the shared one.
   */
  private final List<TopicBasedTrafficNetworkIdRoutesStore> delayedStores = new ArrayList<>();

  @BeforeEach
  public void setUp() throws Exception {
    sessionUuid = UUID.randomUUID().toString();
    objectMapper = new ObjectMapper();

    // Shared mock that closeStore verifies stop() on, so it must belong only to the setUp store.
    kafkaBasedLog = mock(KafkaBasedLog.class);
    metadataCache = mock(MetadataCache.class);
    // Reports the topic as existing, so stores built on this cache can start without the periodic
    // wait.
    when(metadataCache.contains(TOPIC)).thenReturn(true);
    // Started and every listener future joined, so tests begin from a fully started store.
    store = createAndStartStoreWithMockLog(sessionUuid, new HashMap<>(),
        new Metrics(), new MockTime(), kafkaBasedLog);
  }

  @AfterEach
  public void tearDown() throws Exception {
    // Also checks that the shared mocked log was stopped exactly once and the state is CLOSED.
    // Tests that build their own store must close it themselves; the stores of
    // startStoreWithDelayedLogStartup are closed here.
    delayedStores.forEach(TopicBasedTrafficNetworkIdRoutesStore::close);
    closeStore(store);
  }

  @Test
  public void testStoreStartWaitsForTopicCreation() throws InterruptedException {
    // Counts every poll of contains, to show the periodic task keeps checking while the topic is
    // absent.
    AtomicInteger topicCreatedCallCount = new AtomicInteger(0);
    AtomicBoolean topicCreated = new AtomicBoolean(false);

    // call counter/ topic started status
    MetadataCache metadataCache = mock(MetadataCache.class);
    // Each poll is counted and answers with the current flag, so flipping topicCreated later
    // simulates the topic appearing.
    when(metadataCache.contains(TOPIC)).thenAnswer(invocation -> {
      topicCreatedCallCount.incrementAndGet();
      return topicCreated.get();
    });

    MockTime time = new MockTime();
    KafkaBasedLog kafkaBasedLog = mock(KafkaBasedLog.class);

    // Passes a 10 ms periodic start task value in place of the five-minute default, so more than
    // five polls can happen within the wait.
    try (TopicBasedTrafficNetworkIdRoutesStore store =
             createStoreWithMockLog(metadataCache, UUID.randomUUID().toString(),
                 new HashMap<>(), new Metrics(), time, kafkaBasedLog, 10)) {
      Endpoint endpoint = new Endpoint("EXTERNAL_BACKCHANNEL",
          SecurityProtocol.PLAINTEXT, "localhost", 9092);
      Map<Endpoint, CompletableFuture<Void>> futures =
          store.start(Collections.singletonList(endpoint));

      // wait for all futures to finish successfully
      futures.values().forEach(f -> f.join());
      // Even with every future joined, the state must stay STARTING while contains answers false.
      assertEquals(STARTING, store.state.get());

      // periodic task(s) do not cancel before the topic is created
      TestUtils.waitUntilTrue(() -> topicCreatedCallCount.get() > 5,
          () -> "periodic task isn't checking for topic creation.", 15000, 100);

      // topic is "created". Wait for store to start.
      topicCreated.set(true);

      // Once contains answers true, the periodic task must bring the store to RUNNING.
      TestUtils.waitUntilTrue(() -> store.state.get() == RUNNING,
          () -> "store never made it to RUNNING state.", 15000, 100);

      // expect the periodic task to eventually be cancelled
      assertTrue(store.storeStartTaskFuture.isCancelled());
    }
  }

  @Test
  public void testOnlyRoutesListenersWaitForStoreStart() {
    // Blocks the first store's log start; a new latch is needed for the second store because a
    // counted-down latch cannot be reused.
    CountDownLatch lock = new CountDownLatch(1);
    // kafka log will sleep on starting
    Map<Endpoint, CompletableFuture<Void>> futures =
          startStoreWithDelayedLogStartup(lock, "EXTERNAL");

    // external listener doesn't wait for the store to start
    futures.values().forEach(f -> {
      // EXTERNAL is not in the routes listener list given to configureInternal, so its future is
      // already done though log start is blocked.
      assertTrue(f.isDone());
    });

    // Releases the log started by the first call so its thread does not stay parked after the
    // test. A latch stays released, so this holds even before that thread has begun to wait.
    lock.countDown();

    // kafka log won't complete its startup while we check the futures
    lock = new CountDownLatch(1);
    // EXTERNAL_BACKCHANNEL is the configured routes listener, so its future depends on the blocked
    // log start.
    futures = startStoreWithDelayedLogStartup(lock, "EXTERNAL_BACKCHANNEL");

    // store subscribe complete future blocks waiting for the store to start
    futures.values().forEach(f -> {
      assertFalse(f.isDone());
    });

    // Lets the blocked start() return, which lets the store finish starting and complete the
    // pending future.
    lock.countDown();

    // the future will now finish
    futures.values().forEach(f -> {
      // Completion happens on another thread after the release, so this polls rather than asserting
      // right away.
      TestUtils.waitUntilTrue(() -> {
            return f.isDone();
          }, () -> "blocked future never finished", 15000, 100);
    });
  }


  /**
   * Starts a fresh store whose mocked log start() blocks on the given latch until it is counted
   * down, so the state stays STARTING. Callers must count the latch down or the start thread stays
   * parked.
   */
  private Map<Endpoint, CompletableFuture<Void>> startStoreWithDelayedLogStartup(
      CountDownLatch lock, String listenerName) {
    KafkaBasedLog<String, String> kafkaBasedLog = mock(KafkaBasedLog.class);
    // start() parks on the latch, keeping the store in STARTING until the caller counts it down.
    doAnswer(invocation -> {
      lock.await();
      return null;
    }).when(kafkaBasedLog).start();

    // Built on the shared metadata cache, which already reports the topic, so the latch is the
    // only thing holding startup back.
    TopicBasedTrafficNetworkIdRoutesStore store = createStoreWithMockLog(metadataCache,
        UUID.randomUUID().toString(),
        new HashMap<>(),
        new Metrics(),
        new MockTime(),
        kafkaBasedLog);
    // Registered before start so tearDown closes it even if an assertion below fails.
    delayedStores.add(store);

    // assert not done with either listener
    Endpoint externalEndpoint = new Endpoint(listenerName,
          SecurityProtocol.PLAINTEXT, "localhost", 9092);
    Map<Endpoint, CompletableFuture<Void>> futures =
          store.start(Collections.singletonList(externalEndpoint));

    // store.start has returned while log start is still parked, so the state is STARTING when the
    // futures are handed back.
    assertEquals(STARTING, store.state.get());
    return futures;
  }

  @Test
  public void testDisabledInConfig() {
    // Raw maps so the boolean and null flag values can be put in next to the string session id.
    Map configs = new HashMap<>();
    Map interBrokerClientConfig = new HashMap<>();
    String sessionUuid = UUID.randomUUID().toString();
    configs.put(KafkaConfig.BrokerSessionUuidProp(), sessionUuid);
    // Turns the routes store off; configure should move the state to NOT_ENABLED.
    configs.put("confluent.traffic.cdc.network.id.routes.enable",
        false);
    // No mock log is injected here; the store is only configured, never started.
    TopicBasedTrafficNetworkIdRoutesStore store =
        new TopicBasedTrafficNetworkIdRoutesStore(metadataCache, interBrokerClientConfig,
            new Metrics(), new MockTime());

    // Before configure the store is NOT_STARTED and load() returns null.
    assertEquals(NOT_STARTED, store.state.get());
    assertNull(store.load());
    store.configure(configs);
    assertEquals(NOT_ENABLED, store.state.get());
    assertNull(store.load());
    store.close();
    // close on a disabled store keeps NOT_ENABLED rather than moving to CLOSED, and load() stays
    // null.
    assertEquals(NOT_ENABLED, store.state.get());
    assertNull(store.load());

    // disabled in the config with an explicit null value
    configs.put("confluent.traffic.cdc.network.id.routes.enable", null);
    store = new TopicBasedTrafficNetworkIdRoutesStore(metadataCache, interBrokerClientConfig,
        new Metrics(), new MockTime());
    assertEquals(NOT_STARTED, store.state.get());
    assertNull(store.load());
    store.configure(configs);
    assertEquals(NOT_ENABLED, store.state.get());
    assertNull(store.load());
    store.close();
    assertEquals(NOT_ENABLED, store.state.get());
    assertNull(store.load());
  }

  private TopicBasedTrafficNetworkIdRoutesStore createAndStartStoreWithMockLog(String sessionUuid,
      Map<String, ?> interBrokerClientConfig, Metrics metrics, Time time,
      KafkaBasedLog<String, String> kafkaBasedLog) {
    TopicBasedTrafficNetworkIdRoutesStore store =
        createStoreWithMockLog(metadataCache, sessionUuid, interBrokerClientConfig, metrics, time,
            kafkaBasedLog);
    Endpoint endpoint = new Endpoint("EXTERNAL_BACKCHANNEL",
        SecurityProtocol.PLAINTEXT, "localhost", 9092);
    // Joins every future so the caller gets a store whose start has finished, or sees the
    // exception if start failed.
    store.start(Collections.singletonList(endpoint)).values().forEach(f -> f.join());
    return store;
  }

  private TopicBasedTrafficNetworkIdRoutesStore createStoreWithMockLog(MetadataCache metadataCache,
      String sessionUuid, Map<String, ?> interBrokerClientConfig, Metrics metrics, Time time,
      KafkaBasedLog<String, String> kafkaBasedLog) {
    // Uses a five-minute periodic start task value, which is fine when the cache already reports
    // the topic.
    return createStoreWithMockLog(metadataCache, sessionUuid, interBrokerClientConfig, metrics,
        time, kafkaBasedLog, TimeUnit.MINUTES.toMillis(5));
  }

  private TopicBasedTrafficNetworkIdRoutesStore createStoreWithMockLog(MetadataCache metadataCache,
      String sessionUuid, Map<String, ?> interBrokerClientConfig, Metrics metrics, Time time,
      KafkaBasedLog<String, String> kafkaBasedLog, long periodicStartTaskMs) {
    TopicBasedTrafficNetworkIdRoutesStore store =
        new TopicBasedTrafficNetworkIdRoutesStore(metadataCache, (Map) interBrokerClientConfig,
            metrics, time);
    // Skips configure and injects the log, ids, topic, EXTERNAL_BACKCHANNEL as the only routes
    // listener, and the periodic task value.
    store.configureInternal(kafkaBasedLog, sessionUuid, CLUSTER_NETWORK_ID, TOPIC,
        Collections.singletonList("EXTERNAL_BACKCHANNEL"), periodicStartTaskMs);
    return store;
  }

  private void closeStore(TopicBasedTrafficNetworkIdRoutesStore store) {
    store.close();
    // Checks the shared kafkaBasedLog field, so this helper holds only for a store built with that
    // log, as in setUp.
    verify(kafkaBasedLog, times(1)).stop();
    assertEquals(CLOSED, store.state.get());
  }

  private String encodeValue(List<String> allowedNetworkIds) throws IOException {
    // Wraps the ids in TrafficNetworkIdAllowedRoutes and serializes it with the shared
    // ObjectMapper.
    return encodeValue(new TrafficNetworkIdAllowedRoutes(allowedNetworkIds));
  }

  private String encodeValue(TrafficNetworkIdAllowedRoutes routes) throws IOException {
    StringWriter writer = new StringWriter();
    objectMapper.writeValue(writer, routes);
    return writer.toString();
  }

  private String encodeValueWithExtraFields(List<String> allowedNetworkIds) throws IOException {
    // Serializes the subclass so the JSON carries an extra fooProperty field beside the allowed
    // ids.
    return encodeValue(new TestTrafficNetworkIdAllowedRoutes(allowedNetworkIds));
  }

  private ConsumerRecord<String, String> createRecord(long seqId, String key, String value) {
    // Headers carry the given sequence id; consume ignores records without such headers.
    RecordHeaders headers = createGoodSequenceIdRecordHeaders(seqId, false);
    // Partition 0, offset 0, no timestamp and unknown sizes; only key, value and headers matter to
    // consume.
    return new ConsumerRecord<>(TOPIC, 0, 0, -1, NO_TIMESTAMP_TYPE, -1, -1, key, value, headers,
        Optional.empty());
  }

  @Test
  public void testMultipleStarts() {
    // The setUp store is already started, so any second start throws IllegalStateException, even
    // with no endpoints.
    assertThrows(IllegalStateException.class, () -> store.start(Collections.emptyList()),
        "Starting the store twice should throw");
  }

  @Test
  public void testFailedStartWillCloseResources() {
    Map<String, ?> interBrokerClientConfig = new HashMap<>();
    KafkaBasedLog<String, String> kafkaBasedLog = mock(KafkaBasedLog.class);
    // Makes log start fail so the store's failure path runs.
    doThrow(new RuntimeException("unknown exception during startup"))
        .when(kafkaBasedLog).start();
    TopicBasedTrafficNetworkIdRoutesStore store = createStoreWithMockLog(metadataCache,
        UUID.randomUUID().toString(),
        interBrokerClientConfig, new Metrics(), new MockTime(), kafkaBasedLog);
    Endpoint endpoint = new Endpoint("EXTERNAL_BACKCHANNEL",
        SecurityProtocol.PLAINTEXT, "localhost", 9092);
    // The failure surfaces when the futures are joined, so the assertion wraps both start and
    // join.
    assertThrows(Exception.class,
        () -> store.start(Collections.singletonList(endpoint)).values().forEach(f -> f.join()));
    // A failed start leaves the state FAILED_TO_START.
    assertEquals(FAILED_TO_START, store.state.get());
    store.close();
    // close still stops the log exactly once, and the state stays FAILED_TO_START instead of
    // becoming CLOSED.
    verify(kafkaBasedLog, times(1)).stop();
    assertEquals(FAILED_TO_START, store.state.get());
  }

  @Test
  public void testIgnoreBadMessages() throws IOException {
    assertNull(store.routes.get());
    assertNull(store.getLastSeenSequenceId());
    List<String> allowedNetworkIds = Arrays.asList("ne1", "ne2");

    // no seq ID header
    ConsumerRecord<String, String> noHeaders = new ConsumerRecord<>(TOPIC, 0, 0, CLUSTER_NETWORK_ID,
        encodeValue(allowedNetworkIds));
    store.consume(noHeaders);
    assertNull(store.routes.get());
    assertNull(store.getLastSeenSequenceId());

    // no key
    ConsumerRecord<String, String> noKey = createRecord(1, null, encodeValue(allowedNetworkIds));
    // A null key is dropped before the sequence id is recorded.
    store.consume(noKey);
    assertNull(store.routes.get());
    assertNull(store.getLastSeenSequenceId());

    // bad routes key. wrong separator
    ConsumerRecord<String, String> badKey = createRecord(1, CLUSTER_NETWORK_ID + "=" + "pkc-foo",
        encodeValue(allowedNetworkIds));
    // An '=' separator instead of ':' makes the key unreadable, so nothing changes.
    store.consume(badKey);
    assertNull(store.routes.get());
    assertNull(store.getLastSeenSequenceId());

    // bad routes key. wrong owner type
    badKey = createRecord(1, "network-foo" + ":" + "pkc-foo", encodeValue(allowedNetworkIds));
    // A first part other than the cluster network id is rejected the same way.
    store.consume(badKey);
    assertNull(store.routes.get());
    assertNull(store.getLastSeenSequenceId());

    // invalid value. seq ID is updated
    ConsumerRecord<String, String> noValue = createRecord(1, CLUSTER_NETWORK_ID + ":" + "pkc-foo",
        "foo");
    // Key and header are valid, so the sequence id moves to 1, but "foo" is not JSON and routes
    // stay null.
    store.consume(noValue);
    assertNull(store.routes.get());
    assertEquals(1L, store.getLastSeenSequenceId());
  }

  @Test
  public void testConsumeRoutes() throws IOException {
    // Sets RUNNING directly rather than relying on setUp's start having reached it.
    store.state.set(RUNNING);
    String key = CLUSTER_NETWORK_ID + ":" + PKC_ID;

    assertNull(store.getLastSeenSequenceId());
    // Sequence 100 on an empty store is applied: both ids become allowed and 100 becomes the high
    // mark.
    store.consume(createRecord(100, key, encodeValue(Arrays.asList("nr1", "nr2"))));
    assertTrue(store.load().allows("nr1"));
    assertTrue(store.load().allows("nr2"));

    // replay with lower seqId
    store.consume(createRecord(99, key, encodeValue(Arrays.asList("nr3"))));
    assertFalse(store.load().allows("nr3"));
    assertTrue(store.load().allows("nr1"));
    assertTrue(store.load().allows("nr2"));
    assertEquals(100L, store.getLastSeenSequenceId());

    // replay with same seqId
    store.consume(createRecord(100, key, encodeValue(Arrays.asList("nr3"))));
    assertFalse(store.load().allows("nr3"));
    assertTrue(store.load().allows("nr1"));
    assertTrue(store.load().allows("nr2"));
    assertEquals(100L, store.getLastSeenSequenceId());

    // update routes with newer records
    store.consume(createRecord(101, key, encodeValue(Arrays.asList("nr11"))));
    assertTrue(store.load().allows("nr11"));
    assertEquals(101L, store.getLastSeenSequenceId());

    // A null value is a tombstone: routes are cleared, nothing is allowed, and the high mark still
    // moves to 102.
    store.consume(createRecord(102, key, null));
    assertFalse(store.load().allows("nr11"));
    assertFalse(store.load().allows("nr1"));
    assertFalse(store.load().allows("nr2"));
    assertEquals(102L, store.getLastSeenSequenceId());

    // replay after tombstone
    store.consume(createRecord(101, key, encodeValue(Arrays.asList("nr21"))));
    assertFalse(store.load().allows("nr21"));
    assertFalse(store.load().allows("nr11"));
    assertEquals(102L, store.getLastSeenSequenceId());

    // new messages
    store.consume(createRecord(103, key, encodeValue(Arrays.asList("nr31"))));
    assertTrue(store.load().allows("nr31"));
    assertEquals(103L, store.getLastSeenSequenceId());

    // bad json. seq ID is updated
    store.consume(createRecord(104, key, "badJson"));
    // still has the nr31 entry
    assertTrue(store.load().allows("nr31"));
    assertEquals(104L, store.getLastSeenSequenceId());

    // empty json. seq ID is updated
    store.consume(createRecord(105, key, "{}"));
    // still has the nr31 entry
    assertTrue(store.load().allows("nr31"));
    assertEquals(105L, store.getLastSeenSequenceId());

    // invalid json fields don't cause error
    store.consume(createRecord(106, key, encodeValueWithExtraFields(Arrays.asList("nr1", "nr2"))));
    assertTrue(store.load().allows("nr1"));
    assertTrue(store.load().allows("nr2"));
    assertFalse(store.load().allows("nr31"));
    assertEquals(106L, store.getLastSeenSequenceId());

  }

  /**
   * For testing future compatibility with adding more fields to the JSON blob and ensure
   * we don't fail. Possible that the message may be stale, but it doesn't result in NPEs or other
   * failures.
   */
  private static class TestTrafficNetworkIdAllowedRoutes extends TrafficNetworkIdAllowedRoutes {
    public TestTrafficNetworkIdAllowedRoutes(List<String> allowedNetworkIds) {
      super(allowedNetworkIds);
    }

    /**
     * Serialized as an extra fooProperty field in the JSON, which the store's reader does not
     * expect.
     */
    @JsonProperty(value = "fooProperty")
    public String fooProperty() {
      return "fooValue";
    }
  }
}
