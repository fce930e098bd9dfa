/*
 * Exercises TopicBasedTrafficNetworkIdRoutesStore's configuration and start-up edges with a mocked
 * MetadataCache, feeding records straight into consume. The first test configures from string
 * broker configs, checks that only keys of the configured network id apply, and that start returns
 * one future per endpoint, holding back just the configured listeners until the topic lookup ends.
 * It then checks that close ends the start task and bars a later start. The second covers a
 * disabled store, a failing topic lookup and sequence-id headers that cannot be read.
 */
package io.confluent.kafka.traffic;

import static io.confluent.kafka.test.utils.KafkaTestUtils.createGoodSequenceIdRecordHeaders;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import kafka.server.KafkaConfig;
import kafka.server.MetadataCache;
import kafka.utils.MockTime;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.Endpoint;
import org.apache.kafka.common.header.internals.RecordHeaders;
import org.apache.kafka.common.metrics.Metrics;
import org.apache.kafka.common.record.TimestampType;
import org.apache.kafka.common.security.auth.SecurityProtocol;
import org.apache.kafka.connect.util.KafkaBasedLog;
import org.junit.jupiter.api.Test;

public class TopicBasedTrafficNetworkIdRoutesStoreConfigureTest {
  /**
   * Records are built for the store's own topic, the one the MetadataCache mocks are asked about.
   */
  private static final String TOPIC = TopicBasedTrafficNetworkIdRoutesStore.TOPIC;

  private static ConsumerRecord<String, String> record(String key, String value,
      RecordHeaders headers) {
    // Partition 0, offset 0, no timestamp and no leader epoch; only key, value and headers matter
    // to consume.
    return new ConsumerRecord<>(TOPIC, 0, 0, -1, TimestampType.NO_TIMESTAMP_TYPE, -1, -1, key,
        value, headers, Optional.empty());
  }

  @Test
  public void testConfigureFromBrokerConfigs() {
    // The first topic lookup is held until the listener futures are checked.
    CountDownLatch lookup = new CountDownLatch(1);
    MetadataCache metadataCache = mock(MetadataCache.class);
    // await returns true once the latch is released, so the lookup blocks until then and reports
    // the topic missing; were the latch never released, the 15 second timeout would report it
    // present.
    when(metadataCache.contains(TOPIC)).thenAnswer(invocation -> !lookup.await(15, SECONDS));
    Map<String, Object> clientConfig = new HashMap<>();
    clientConfig.put("bootstrap.servers", "localhost:1");
    Map<String, Object> configs = new HashMap<>();
    configs.put(KafkaConfig.BrokerSessionUuidProp(), "session-1");
    // Values arrive as strings from a properties file.
    configs.put(TopicBasedTrafficNetworkIdRoutesStore.ENABLE_CONFIG, "true");
    configs.put(TopicBasedTrafficNetworkIdRoutesStore.CLUSTER_NETWORK_ID_CONFIG, "ne-x");
    // The space after the comma must be trimmed away, since the endpoint named ROUTES later is
    // held back like A.
    configs.put(TopicBasedTrafficNetworkIdRoutesStore.LISTENERS_CONFIG, "A, ROUTES");
    TopicBasedTrafficNetworkIdRoutesStore store = new TopicBasedTrafficNetworkIdRoutesStore(
        metadataCache, clientConfig, new Metrics(), new MockTime());
    store.configure(configs);
    // configure alone does not start anything.
    assertEquals(State.NOT_STARTED, store.state());

    // The configured network id decides which keys apply.
    store.consume(record("ne-y:pkc", "{\"allowedNetworkIds\":[\"n1\"]}",
        createGoodSequenceIdRecordHeaders(1, true)));
    // The key names another network id, so the record is skipped and no sequence id is recorded.
    assertNull(store.getLastSeenSequenceId());
    store.consume(record("ne-x:pkc", "{\"allowedNetworkIds\":[\"n1\"]}",
        createGoodSequenceIdRecordHeaders(1, true)));
    // Only the key prefixed with the configured id "ne-x" sets the routes, here allowing "n1".
    assertTrue(store.routes.get().allows("n1"));

    // Both configured listeners wait for the store, others do not; once the topic is found
    // missing none waits.
    Endpoint a = new Endpoint("A", SecurityProtocol.PLAINTEXT, "localhost", 9092);
    Endpoint routes = new Endpoint("ROUTES", SecurityProtocol.PLAINTEXT, "localhost", 9093);
    Endpoint other = new Endpoint("OTHER", SecurityProtocol.PLAINTEXT, "localhost", 9094);
    Map<Endpoint, CompletableFuture<Void>> futures = store.start(Arrays.asList(a, routes, other));
    assertFalse(futures.get(a).isDone());
    assertFalse(futures.get(routes).isDone());
    // OTHER is not among the configured listeners, so its future is done at once.
    assertTrue(futures.get(other).isDone());
    lookup.countDown();
    // join would throw if any future had failed; a missing topic completes them all normally.
    futures.values().forEach(CompletableFuture::join);
    // With the topic absent the store stays STARTING and has no routes to load.
    assertEquals(State.STARTING, store.state());
    assertNull(store.load());

    // Closing before the topic shows stops the never started log and the polling task.
    store.close();
    assertEquals(State.CLOSED, store.state());
    // The start task future is done after close, so nothing keeps polling for the topic.
    assertTrue(store.storeStartTaskFuture.isDone());
    assertThrows(IllegalStateException.class, () -> store.start(Collections.emptyList()));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void testStartEdgesAndHeaders() {
    Endpoint routesEndpoint = new Endpoint("ROUTES", SecurityProtocol.PLAINTEXT, "localhost", 1);
    // A disabled store holds back no listener.
    Map<String, Object> configs = new HashMap<>();
    configs.put(TopicBasedTrafficNetworkIdRoutesStore.ENABLE_CONFIG, "false");
    TopicBasedTrafficNetworkIdRoutesStore disabled = new TopicBasedTrafficNetworkIdRoutesStore(
        mock(MetadataCache.class), new HashMap<>(), new Metrics(), new MockTime());
    disabled.configure(configs);
    // Disabled, the store completes the configured listener's future right away.
    assertTrue(disabled.start(Collections.singletonList(routesEndpoint)).get(routesEndpoint)
        .isDone());

    // A failing topic lookup fails the start like a failing log.
    MetadataCache failing = mock(MetadataCache.class);
    when(failing.contains(TOPIC)).thenThrow(new IllegalStateException("no metadata"));
    TopicBasedTrafficNetworkIdRoutesStore store = new TopicBasedTrafficNetworkIdRoutesStore(
        failing, new HashMap<>(), new Metrics(), new MockTime());
    // configureInternal sets the log, session id, network id, topic and listeners directly,
    // bypassing the string configs.
    store.configureInternal(mock(KafkaBasedLog.class), "s", "ne-x", TOPIC,
        Collections.singletonList("ROUTES"), 10);
    CompletableFuture<Void> future =
        store.start(Collections.singletonList(routesEndpoint)).get(routesEndpoint);
    // The lookup's exception fails the held-back listener's future, so join throws.
    assertThrows(Exception.class, future::join);
    assertEquals(State.FAILED_TO_START, store.state());

    // A running store with no routes record allows nothing; bad sequence ids change nothing.
    store.state.set(State.RUNNING);
    // With no routes record consumed, load still returns routes, and they allow nothing.
    assertFalse(store.load().allows("n1"));
    RecordHeaders badSeq = new RecordHeaders();
    // A sequence id that is not a number.
    badSeq.add(TopicBasedTrafficNetworkIdRoutesStore.SEQUENCE_ID_HEADER,
        "seven".getBytes(StandardCharsets.UTF_8));
    store.consume(record("ne-x:pkc", "{\"allowedNetworkIds\":[\"n1\"]}", badSeq));
    RecordHeaders noValue = new RecordHeaders();
    // A sequence id header with no value.
    noValue.add(TopicBasedTrafficNetworkIdRoutesStore.SEQUENCE_ID_HEADER, null);
    store.consume(record("ne-x:pkc", "{\"allowedNetworkIds\":[\"n1\"]}", noValue));
    // Neither record is applied: no sequence id is recorded and "n1" stays denied.
    assertNull(store.getLastSeenSequenceId());
    assertFalse(store.load().allows("n1"));
    store.close();
  }
}
