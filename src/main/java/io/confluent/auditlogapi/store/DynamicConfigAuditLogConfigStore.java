/*
 * Validates audit log configs, stores them as JSON in one cluster-wide dynamic config of the
 * metadata cluster, and keeps the last accepted config in memory for get. A local put validates,
 * serializes and waits for the write, and only then caches the config. The broker's dynamic-config
 * path goes through validateReconfiguration, reconfigure and configure, which parse the same JSON
 * through the same validate and replace the cached spec. put and reconfigure both lock the store,
 * so a local write and a pushed value never interleave; get reads the volatile field without
 * locking.
 */
package io.confluent.auditlogapi.store;

import io.confluent.auditlogapi.entities.AuditLogConfigSpec;
import io.confluent.auditlogapi.entities.AuditLogConfigSpec.AllowedDenied;
import io.confluent.crn.ConfluentServerCrnAuthority;
import io.confluent.crn.CrnSyntaxException;
import io.confluent.mds.DynamicConfigurator;
import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.rbacapi.validation.v2.V2ValidationUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.kafka.common.Reconfigurable;
import org.apache.kafka.common.config.ConfigException;

/**
 * Keeps the audit log config in the metadata cluster's dynamic configs.
 */
public class DynamicConfigAuditLogConfigStore implements Reconfigurable {
  /** The dynamic config that holds the audit log config as JSON. */
  public static final String AUDIT_LOG_CONFIG = "audit.log.config";
  /**
   * One mapper writes in put and reads in parse, so the JSON shape is the same in both directions.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();

  /**
   * Used only by validate, to check that each route key parses as a CRN naming a kafka cluster.
   */
  private final ConfluentServerCrnAuthority crnAuthority = new ConfluentServerCrnAuthority();
  private final ClusterRegistryService clusterRegistryService;
  /**
   * The target of put's write; the future it returns bounds how long put waits.
   */
  private final DynamicConfigurator dynamicConfigurator;
  // Null until a config is set.
  private volatile AuditLogConfigSpec spec;

  public DynamicConfigAuditLogConfigStore(ClusterRegistryService clusterRegistryService,
                                          DynamicConfigurator dynamicConfigurator) {
    this.clusterRegistryService = clusterRegistryService;
    this.dynamicConfigurator = dynamicConfigurator;
  }

  /** The current config, or null when none was set. */
  public AuditLogConfigSpec get() {
    return spec;
  }

  /** Stores the config, waiting for the metadata cluster at most the timeout. */
  public synchronized void put(AuditLogConfigSpec update, long timeoutNanos)
      throws ExecutionException, TimeoutException, InterruptedException {
    // Validation comes before anything is written, so a rejected config leaves both the dynamic
    // config and the cached spec as they were.
    validate(update);
    String value;
    try {
      value = MAPPER.writeValueAsString(update);
    } catch (JsonProcessingException e) {
      // Rethrown as the same exception type validate throws, so callers handle a bad config in one
      // way.
      throw new IllegalArgumentException("Cannot write the audit log config", e);
    }
    // On timeout, interruption or failure this throws before the next line runs, so spec keeps its
    // previous value.
    dynamicConfigurator.setClusterConfig(AUDIT_LOG_CONFIG, value)
        .get(timeoutNanos, TimeUnit.NANOSECONDS);
    // Caching only after the write succeeded keeps get from returning a config the metadata
    // cluster did not take.
    spec = update;
  }

  /**
   * Throws IllegalArgumentException naming what is wrong: a constraint of the spec, a topic that
   * events are sent to but that is not a destination, or a route that is not a CRN.
   */
  public void validate(AuditLogConfigSpec update) {
    // Each constraint violation becomes "path: message". They are sorted so the message order is
    // stable, and kept in a mutable list because the checks below append to it.
    List<String> problems = V2ValidationUtil.VALIDATOR.validate(update).stream()
        .map(v -> v.getPropertyPath() + ": " + v.getMessage())
        .sorted().collect(Collectors.toCollection(ArrayList::new));
    // The cross-field checks run only when the constraints pass; with violations, only those are
    // reported.
    if (problems.isEmpty()) {
      // A sorted set without duplicates, so each undeclared topic is reported once, in
      // alphabetical order.
      Set<String> routed = new TreeSet<>();
      addTopics(routed, update.defaultTopics);
      if (update.routes != null) {
        // Each route key that fails to parse adds its own message. Its categories' topics are
        // still collected, so one call reports every problem.
        update.routes.forEach((crn, categories) -> {
          try {
            crnAuthority.resolveScope(crn);
          } catch (CrnSyntaxException e) {
            problems.add(e.getMessage());
          }
          if (categories != null) {
            categories.values().forEach(topics -> addTopics(routed, topics));
          }
        });
      }
      // What remains are topics events are sent to that destinations do not define. For example,
      // allowed "a" and denied "b" with destinations {a} leave "b".
      routed.removeAll(update.destinations.topics.keySet());
      routed.forEach(topic -> problems.add("Topic " + topic + " is not a destination topic"));
    }
    // Example result: "Invalid audit log config: Topic b is not a destination topic", with several
    // problems joined by "; ".
    if (!problems.isEmpty()) {
      throw new IllegalArgumentException("Invalid audit log config: "
          + String.join("; ", problems));
    }
  }

  /**
   * Adds both the allowed and the denied topic, skipping a null side or a null AllowedDenied.
   */
  private static void addTopics(Set<String> topics, AllowedDenied allowedDenied) {
    if (allowedDenied != null) {
      Stream.of(allowedDenied.allowed, allowedDenied.denied).filter(Objects::nonNull)
          .forEach(topics::add);
    }
  }

  private AuditLogConfigSpec parse(Map<String, ?> configs) {
    Object value = configs.get(AUDIT_LOG_CONFIG);
    // A missing or blank value means no config; reconfigure then sets spec to null.
    if (value == null || value.toString().trim().isEmpty()) {
      return null;
    }
    try {
      AuditLogConfigSpec parsed = MAPPER.readValue(value.toString(), AuditLogConfigSpec.class);
      // Values pushed by the broker pass the same checks as a local put.
      validate(parsed);
      return parsed;
    } catch (JsonProcessingException | RuntimeException e) {
      // Bad JSON and failed validation both become ConfigException, the type the Reconfigurable
      // contract uses to reject a value.
      throw new ConfigException(AUDIT_LOG_CONFIG, value, e.getMessage());
    }
  }

  @Override
  public Set<String> reconfigurableConfigs() {
    // Declares the one dynamic config this store reacts to.
    return Collections.singleton(AUDIT_LOG_CONFIG);
  }

  @Override
  public void validateReconfiguration(Map<String, ?> configs) throws ConfigException {
    // Parses only to validate; the result is dropped, so nothing changes until reconfigure.
    parse(configs);
  }

  /** Takes the config from the map; a map without it leaves the config as it is. */
  @Override
  public synchronized void reconfigure(Map<String, ?> configs) {
    // A present but blank value clears spec to null. An invalid value throws ConfigException from
    // parse and leaves spec unchanged.
    if (configs.containsKey(AUDIT_LOG_CONFIG)) {
      spec = parse(configs);
    }
  }

  @Override
  public void configure(Map<String, ?> configs) {
    // Initial configs take the same path, so an absent key leaves spec null.
    reconfigure(configs);
  }
}
