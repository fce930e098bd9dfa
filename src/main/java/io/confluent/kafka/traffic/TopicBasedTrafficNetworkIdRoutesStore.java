/*
 * Reads the allowed network-id routes for this broker's cluster network from a topic and exposes
 * the latest through load. configure either marks the store disabled or builds a read-only
 * KafkaBasedLog whose records go to consume. start schedules a task that checks the metadata cache
 * for the topic every periodicStartTaskMs, starts the log once the topic exists, and then cancels
 * itself. State moves from NOT_STARTED through STARTING to RUNNING or FAILED_TO_START, and close
 * sets CLOSED. configure must run before start, and start can succeed only once.
 */
package io.confluent.kafka.traffic;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kafka.server.KafkaConfig;
import kafka.server.MetadataCache;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.common.Endpoint;
import org.apache.kafka.common.config.ConfigDef;
import org.apache.kafka.common.header.Header;
import org.apache.kafka.common.metrics.Metrics;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.utils.KafkaThread;
import org.apache.kafka.common.utils.Time;
import org.apache.kafka.connect.util.KafkaBasedLog;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the network ids allowed to reach this cluster over its routes listeners, read from a
 * topic. A record's key is {@code <clusterNetworkId>:<owner>}, its value a JSON
 * {@link TrafficNetworkIdAllowedRoutes} (null to remove the routes), and its
 * {@link #SEQUENCE_ID_HEADER} header orders the writes: records for other networks and replays of
 * an older sequence id are ignored.
 */
public class TopicBasedTrafficNetworkIdRoutesStore implements AutoCloseable {
  private static final Logger log =
      LoggerFactory.getLogger(TopicBasedTrafficNetworkIdRoutesStore.class);

  public static final String CONFIG_PREFIX = "confluent.traffic.cdc.network.id.routes.";
  public static final String ENABLE_CONFIG = CONFIG_PREFIX + "enable";
  public static final String CLUSTER_NETWORK_ID_CONFIG = CONFIG_PREFIX + "cluster.network.id";
  /** Listener names that take traffic only once the routes are loaded. */
  public static final String LISTENERS_CONFIG = CONFIG_PREFIX + "listeners";
  public static final String TOPIC = "_confluent-network_id_routes";
  /** Header with the writer's sequence id, as decimal text in UTF-8. */
  public static final String SEQUENCE_ID_HEADER = "sequence_id";
  /**
   * The delay between checks while the topic is missing; configureInternal accepts another period.
   */
  static final long PERIODIC_START_TASK_MS = TimeUnit.SECONDS.toMillis(10);

  private static final ObjectMapper MAPPER = new ObjectMapper();
  /**
   * Means that no network is allowed; load returns it while RUNNING before any record arrives or
   * after a removal.
   */
  private static final TrafficNetworkIdAllowedRoutes NO_ROUTES =
      new TrafficNetworkIdAllowedRoutes(Collections.emptyList());

  public enum State { NOT_STARTED, NOT_ENABLED, STARTING, RUNNING, FAILED_TO_START, CLOSED }

  private final MetadataCache metadataCache;
  private final Map<String, ?> interBrokerClientConfig;
  // Kept as the broker hands it in; the store registers no metrics of its own.
  private final Metrics metrics;
  private final Time time;

  final AtomicReference<State> state = new AtomicReference<>(State.NOT_STARTED);
  /**
   * Null until a record sets routes, and again after a null value removes them; load turns null
   * into NO_ROUTES.
   */
  final AtomicReference<TrafficNetworkIdAllowedRoutes> routes = new AtomicReference<>();
  volatile ScheduledFuture<?> storeStartTaskFuture;
  /**
   * The highest sequence id applied, shared by every owner of this network. Example: after "n1:a"
   * with id 5, a record "n1:b" with id 3 is ignored. Null until the first accepted record, whose
   * id is always taken.
   */
  private volatile Long lastSeenSequenceId;
  // Completes for the routes listeners once the store runs, fails to start, or finds no topic.
  private final CompletableFuture<Void> startFuture = new CompletableFuture<>();
  private ScheduledExecutorService executor;

  private KafkaBasedLog<String, String> kafkaBasedLog;
  private String sessionUuid;
  private String clusterNetworkId;
  private String topic;
  private List<String> routesListeners;
  private long periodicStartTaskMs;

  public TopicBasedTrafficNetworkIdRoutesStore(MetadataCache metadataCache,
      Map<String, ?> interBrokerClientConfig, Metrics metrics, Time time) {
    this.metadataCache = metadataCache;
    this.interBrokerClientConfig = interBrokerClientConfig;
    this.metrics = metrics;
    this.time = time;
  }

  @SuppressWarnings("unchecked")
  public void configure(Map<String, ?> configs) {
    // Unless the enable flag parses to true, the store stays NOT_ENABLED and none of the fields
    // below are set; start then completes every endpoint at once, and close returns early.
    if (!Boolean.TRUE.equals(
        ConfigDef.parseType(ENABLE_CONFIG, configs.get(ENABLE_CONFIG), ConfigDef.Type.BOOLEAN))) {
      state.set(State.NOT_ENABLED);
      log.info("Network id routes store is not enabled");
      return;
    }
    // The session id is used only in the consumer's client id and the start thread's name.
    String sessionUuid = (String) configs.get(KafkaConfig.BrokerSessionUuidProp());
    // When enabled, a missing network id fails configure with Guava's NullPointerException, naming
    // the key.
    String clusterNetworkId = (String) Preconditions.checkNotNull(
        configs.get(CLUSTER_NETWORK_ID_CONFIG), "%s is required", CLUSTER_NETWORK_ID_CONFIG);
    Object listeners = configs.get(LISTENERS_CONFIG);
    // Without the listeners config, no endpoint waits for the routes.
    List<String> routesListeners = listeners == null ? Collections.emptyList()
        : (List<String>) ConfigDef.parseType(LISTENERS_CONFIG, listeners, ConfigDef.Type.LIST);

    // A copy, so the deserializers and client id added here do not change the shared inter-broker
    // map.
    Map<String, Object> consumerConfigs = new HashMap<>(interBrokerClientConfig);
    consumerConfigs.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
    consumerConfigs.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
    consumerConfigs.put(ConsumerConfig.CLIENT_ID_CONFIG, "network-id-routes-" + sessionUuid);
    // The callback ignores its error argument and hands every record to consume, which does all
    // the filtering.
    KafkaBasedLog<String, String> kafkaBasedLog = new KafkaBasedLog<>(TOPIC, new HashMap<>(),
        consumerConfigs, () -> null, (error, record) -> consume(record), time, null) {
      // The broker only reads the routes; they are written elsewhere.
      @Override
      protected Producer<String, String> createProducer() {
        return null;
      }
    };
    // Routed through the package-private method, which can also set the fields with another log,
    // topic or period.
    configureInternal(kafkaBasedLog, sessionUuid, clusterNetworkId, TOPIC, routesListeners,
        PERIODIC_START_TASK_MS);
  }

  void configureInternal(KafkaBasedLog<String, String> kafkaBasedLog, String sessionUuid,
      String clusterNetworkId, String topic, List<String> routesListeners,
      long periodicStartTaskMs) {
    this.kafkaBasedLog = kafkaBasedLog;
    this.sessionUuid = sessionUuid;
    this.clusterNetworkId = clusterNetworkId;
    this.topic = topic;
    this.routesListeners = routesListeners;
    this.periodicStartTaskMs = periodicStartTaskMs;
  }

  /**
   * Starts loading the routes once the topic exists, and returns a future per endpoint: those of
   * the routes listeners complete when the store has started (or the topic is not there yet), the
   * others at once.
   */
  public Map<Endpoint, CompletableFuture<Void>> start(Collection<Endpoint> endpoints) {
    Map<Endpoint, CompletableFuture<Void>> futures = new HashMap<>();
    // A disabled store schedules nothing and holds no endpoint back.
    if (state.get() == State.NOT_ENABLED) {
      endpoints.forEach(endpoint -> futures.put(endpoint, CompletableFuture.completedFuture(null)));
      return futures;
    }
    synchronized (this) {
      // Only a store in NOT_STARTED can start. A second call, or a start after close or a failed
      // start, throws.
      if (!state.compareAndSet(State.NOT_STARTED, State.STARTING)) {
        throw new IllegalStateException("Network id routes store cannot start when " + state.get());
      }
      executor = Executors.newSingleThreadScheduledExecutor(
          runnable -> KafkaThread.daemon("network-id-routes-store-start-" + sessionUuid, runnable));
      // An initial delay of 0 checks at once. Later runs follow periodicStartTaskMs after the
      // previous one ends, until the task is cancelled.
      storeStartTaskFuture = executor.scheduleWithFixedDelay(this::startIfTopicExists, 0,
          periodicStartTaskMs, TimeUnit.MILLISECONDS);
    }
    for (Endpoint endpoint : endpoints) {
      // An endpoint without a listener name never waits. All routes listeners share the single
      // startFuture.
      boolean routesListener = endpoint.listenerName().map(routesListeners::contains).orElse(false);
      futures.put(endpoint, routesListener ? startFuture : CompletableFuture.completedFuture(null));
    }
    return futures;
  }

  private void startIfTopicExists() {
    try {
      // The metadata cache is checked rather than the topic, so nothing is read before the topic
      // exists.
      if (!metadataCache.contains(topic)) {
        log.info("Network id routes topic {} does not exist yet", topic);
        // Listeners are not held back by a topic that may never be created; the task polls on.
        startFuture.complete(null);
        return;
      }
      // If this throws, the catch below cancels the task, so a failed start is never retried.
      kafkaBasedLog.start();
      // Cancelled before RUNNING shows, so whoever sees RUNNING sees the task gone.
      cancelStartTask();
      // compareAndSet so that a close which already set CLOSED is not overwritten with RUNNING.
      state.compareAndSet(State.STARTING, State.RUNNING);
      log.info("Network id routes store started for network {} from topic {}",
          clusterNetworkId, topic);
      // startFuture may already be complete from an earlier run that found no topic; completing it
      // again has no effect.
      startFuture.complete(null);
    } catch (Throwable e) {
      // Catching Throwable records any failure in state and startFuture. An exception escaping the
      // task would only end its scheduled runs.
      log.error("Network id routes store failed to start", e);
      cancelStartTask();
      state.compareAndSet(State.STARTING, State.FAILED_TO_START);
      // This has no effect if an earlier run that found no topic already completed the future;
      // those listeners were already released.
      startFuture.completeExceptionally(e);
    }
  }

  // Synchronized with start(), so the task sees its own future even when it runs at once.
  private synchronized void cancelStartTask() {
    // cancel(false) does not interrupt a running task; when called from the task itself, the run
    // finishes and no further run is scheduled.
    storeStartTaskFuture.cancel(false);
  }

  void consume(ConsumerRecord<String, String> record) {
    // When a record has several sequence headers, only the last one counts.
    Header header = record.headers().lastHeader(SEQUENCE_ID_HEADER);
    String key = record.key();
    // The colon keeps network "n1" from accepting keys of "n10". Skipped records do not advance
    // the sequence id.
    if (header == null || header.value() == null || key == null
        || !key.startsWith(clusterNetworkId + ":")) {
      log.debug("Ignoring record at offset {} with key {}: no routes record for network {}",
          record.offset(), key, clusterNetworkId);
      return;
    }
    long sequenceId;
    try {
      // Header bytes "42" give 42; text that is not a decimal long is skipped without advancing
      // the id.
      sequenceId = Long.parseLong(new String(header.value(), StandardCharsets.UTF_8));
    } catch (NumberFormatException e) {
      log.warn("Ignoring routes record with key {}: bad sequence id", key, e);
      return;
    }
    Long lastSeen = lastSeenSequenceId;
    // Ids must rise strictly: with 7 last seen, a record with id 7 is ignored and one with id 8 is
    // applied.
    if (lastSeen != null && sequenceId <= lastSeen) {
      log.debug("Ignoring replayed routes record {} at or before sequence id {}", sequenceId,
          lastSeen);
      return;
    }
    // The id advances before the value is parsed, so a record with a bad value still uses up its
    // id.
    lastSeenSequenceId = sequenceId;
    if (record.value() == null) {
      // A null value clears the routes; while RUNNING, load then returns NO_ROUTES.
      routes.set(null);
      log.info("Routes of {} removed at sequence id {}", key, sequenceId);
      return;
    }
    try {
      routes.set(MAPPER.readValue(record.value(), TrafficNetworkIdAllowedRoutes.class));
      log.info("Routes of {} updated at sequence id {}", key, sequenceId);
    } catch (IOException e) {
      log.warn("Keeping the previous routes: bad value at sequence id {}", sequenceId, e);
    }
  }

  Long getLastSeenSequenceId() {
    return lastSeenSequenceId;
  }

  public State state() {
    return state.get();
  }

  /** The routes in force while the store runs (none allowed before a record), else null. */
  public TrafficNetworkIdAllowedRoutes load() {
    // Null before RUNNING, after a failure and after close means the routes are unknown, which is
    // distinct from NO_ROUTES.
    if (state.get() != State.RUNNING) {
      return null;
    }
    TrafficNetworkIdAllowedRoutes current = routes.get();
    return current == null ? NO_ROUTES : current;
  }

  @Override
  public synchronized void close() {
    // A disabled store has nothing to close; a failed one keeps its state to tell why.
    State prior = state.getAndUpdate(
        s -> s == State.NOT_ENABLED || s == State.FAILED_TO_START ? s : State.CLOSED);
    // A store that failed to start goes on to stop its executor and log; a second close returns
    // here.
    if (prior == State.NOT_ENABLED || prior == State.CLOSED) {
      return;
    }
    // The executor is null when start never ran, and so is storeStartTaskFuture, so neither is
    // touched.
    if (executor != null) {
      storeStartTaskFuture.cancel(false);
      // shutdownNow interrupts a start task that is in the middle of a run.
      executor.shutdownNow();
    }
    if (kafkaBasedLog != null) {
      kafkaBasedLog.stop();
    }
  }
}
