/*
 * Creates and retunes the audit log destination topics through one admin client, and reads their
 * retention back. update lists the cluster's topics, creates the missing ones with the requested
 * retention and sets retention on the existing ones. It then rereads every topic, so the returned
 * spec shows what the cluster holds. Partitions and replication factor for new topics come from
 * configure or later reconfigure calls. They are kept in volatile fields, so update on another
 * thread sees the latest values. All admin calls block through await, which passes Kafka API
 * errors through unchanged.
 */
package io.confluent.auditlogapi.kafka;

import io.confluent.auditlogapi.entities.AuditLogConfigSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.apache.kafka.clients.admin.AlterConfigOp;
import org.apache.kafka.clients.admin.Config;
import org.apache.kafka.clients.admin.ConfigEntry;
import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.common.KafkaFuture;
import org.apache.kafka.common.Reconfigurable;
import org.apache.kafka.common.config.ConfigException;
import org.apache.kafka.common.config.ConfigResource;
import org.apache.kafka.common.config.TopicConfig;
import org.apache.kafka.common.errors.ApiException;
import org.apache.kafka.common.errors.InterruptException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages the audit log destination topics (their retention) through the admin client. Topics it
 * creates get the configured partitions and replication factor, the broker's defaults if unset.
 */
public class DestinationTopicManager implements Reconfigurable {
  public static final String TOPIC_PARTITIONS_CONFIG = "audit.log.topic.partitions";
  public static final String TOPIC_REPLICATION_FACTOR_CONFIG =
      "audit.log.topic.replication.factor";
  private static final Logger log = LoggerFactory.getLogger(DestinationTopicManager.class);

  private final ConfluentAdmin adminClient;
  /**
   * Empty means the setting is unset, and NewTopic is then given no count, leaving it to the
   * broker's default.
   */
  private volatile Optional<Integer> partitions = Optional.empty();
  private volatile Optional<Short> replicationFactor = Optional.empty();

  public DestinationTopicManager(ConfluentAdmin adminClient) {
    this.adminClient = adminClient;
  }

  /** The retention of a destination topic, in milliseconds. */
  public Long getTopicRetentionMillis(String topicName) {
    ConfigResource topic = new ConfigResource(ConfigResource.Type.TOPIC, topicName);
    // Throws as await does if the describe fails. A missing retention entry or value gives null,
    // and a non-numeric value throws NumberFormatException.
    Config config = await(adminClient.describeConfigs(Collections.singleton(topic)).all())
        .get(topic);
    ConfigEntry retention = config.get(TopicConfig.RETENTION_MS_CONFIG);
    return retention == null || retention.value() == null ? null
        : Long.valueOf(retention.value());
  }

  /**
   * Creates the config's missing destination topics and sets the retention of all of them;
   * returns the config with the retention the topics now have.
   */
  public AuditLogConfigSpec update(AuditLogConfigSpec update) {
    Set<String> existing = await(adminClient.listTopics().names());
    List<NewTopic> missing = new ArrayList<>();
    Map<ConfigResource, Collection<AlterConfigOp>> alters = new HashMap<>();
    // Each topic goes one of two ways by name. An existing topic gets a single SET of
    // retention.ms, and a missing one becomes a NewTopic with that retention in its creation
    // configs.
    update.destinations.topics.forEach((name, topic) -> {
      String retention = String.valueOf(topic.retentionMs);
      if (existing.contains(name)) {
        alters.put(new ConfigResource(ConfigResource.Type.TOPIC, name), Collections.singletonList(
            new AlterConfigOp(new ConfigEntry(TopicConfig.RETENTION_MS_CONFIG, retention),
                AlterConfigOp.OpType.SET)));
      } else {
        missing.add(new NewTopic(name, partitions, replicationFactor)
            .configs(Collections.singletonMap(TopicConfig.RETENTION_MS_CONFIG, retention)));
      }
    });
    // Creation runs before the alters, and each batch is skipped when empty. If creation fails,
    // await throws and no retention is altered.
    if (!missing.isEmpty()) {
      await(adminClient.createTopics(missing).all());
      log.info("Created audit log destination topics {}", missing);
    }
    if (!alters.isEmpty()) {
      await(adminClient.incrementalAlterConfigs(alters).all());
    }
    // Rereads each topic's retention with one describe call per topic, in the spec's topic order.
    return update.withRetention(this::getTopicRetentionMillis);
  }

  // Kafka errors reach the callers as themselves, so the app's Kafka mapper answers for them.
  private static <T> T await(KafkaFuture<T> future) {
    try {
      return future.get();
    } catch (ExecutionException e) {
      // An ApiException cause is rethrown as it is. Any other cause is wrapped in
      // IllegalStateException, and an interrupt becomes Kafka's unchecked InterruptException.
      if (e.getCause() instanceof ApiException) {
        throw (ApiException) e.getCause();
      }
      throw new IllegalStateException("Audit log topic request failed", e.getCause());
    } catch (InterruptedException e) {
      throw new InterruptException(e);
    }
  }

  private static Optional<Integer> positive(Map<String, ?> configs, String name, int max) {
    Object value = configs.get(name);
    // Null or blank gives empty, meaning unset; otherwise the trimmed text must parse to a whole
    // number from 1 through max. For example " 3 " gives 3, while "0", "1.5" or 40000 for the
    // replication factor (max 32767) throw ConfigException.
    if (value == null || value.toString().trim().isEmpty()) {
      return Optional.empty();
    }
    try {
      int parsed = Integer.parseInt(value.toString().trim());
      if (parsed > 0 && parsed <= max) {
        return Optional.of(parsed);
      }
    } catch (NumberFormatException e) {
      // reported below
    }
    throw new ConfigException(name, value, "Must be a whole number from 1 to " + max);
  }

  @Override
  public Set<String> reconfigurableConfigs() {
    return new HashSet<>(List.of(TOPIC_PARTITIONS_CONFIG, TOPIC_REPLICATION_FACTOR_CONFIG));
  }

  @Override
  public void validateReconfiguration(Map<String, ?> configs) throws ConfigException {
    // Only checks the values and stores nothing, so a caller can validate a whole map before
    // reconfigure changes either field.
    positive(configs, TOPIC_PARTITIONS_CONFIG, Integer.MAX_VALUE);
    positive(configs, TOPIC_REPLICATION_FACTOR_CONFIG, Short.MAX_VALUE);
  }

  /** Takes the settings the map has; a setting it lacks stays as it is. */
  @Override
  public void reconfigure(Map<String, ?> configs) {
    // A key that is present but blank resets the setting to empty. The values are parsed again
    // here, so an invalid one still throws.
    if (configs.containsKey(TOPIC_PARTITIONS_CONFIG)) {
      partitions = positive(configs, TOPIC_PARTITIONS_CONFIG, Integer.MAX_VALUE);
    }
    if (configs.containsKey(TOPIC_REPLICATION_FACTOR_CONFIG)) {
      // The Short.MAX_VALUE bound passed to positive means shortValue never truncates.
      replicationFactor = positive(configs, TOPIC_REPLICATION_FACTOR_CONFIG, Short.MAX_VALUE)
          .map(Integer::shortValue);
    }
  }

  @Override
  public void configure(Map<String, ?> configs) {
    // The first configuration follows the same rules, so settings absent from the map stay empty.
    reconfigure(configs);
  }
}
