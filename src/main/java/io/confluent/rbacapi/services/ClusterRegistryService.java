/*
 * Keeps a registry of named clusters as one JSON array in a dynamic config, and serves reads from
 * an in-memory snapshot sorted by name. registerClusters and unregisterCluster check the caller
 * with the gatekeeper, change a copy, store it through the configurator, and only then swap the
 * snapshot in. configure, validateReconfiguration and reconfigure parse the stored JSON under the
 * same verification and clash rules. Writers and reconfigure share the instance lock, while
 * readers take whatever snapshot is current.
 */
package io.confluent.rbacapi.services;

import io.confluent.mds.DynamicConfigurator;
import io.confluent.rbacapi.entities.ClusterInfo;
import io.confluent.rbacapi.exceptions.ClusterRegistryConflictException;
import io.confluent.rbacapi.exceptions.ClusterRegistryGenericClientErrorException;
import io.confluent.rbacapi.exceptions.ClusterRegistryNoAccessException;
import io.confluent.rbacapi.exceptions.ClusterRegistryNotFoundException;
import io.confluent.rbacapi.exceptions.ClusterRegistryUpdateException;
import io.confluent.rbacapi.exceptions.ClusterRegistryVerifyException;
import io.confluent.rbacapi.utils.ClusterType;
import io.confluent.security.authorizer.Scope;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.common.Reconfigurable;
import org.apache.kafka.common.config.ConfigException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The cluster registry: named clusters stored through the dynamic configurator.
 */
public class ClusterRegistryService implements Reconfigurable {
  /** The dynamic config that holds the registry, a JSON array of cluster infos. */
  public static final String CLUSTER_REGISTRY_CONFIG = "cluster.registry.clusters";
  private static final Logger log = LoggerFactory.getLogger(ClusterRegistryService.class);

  private final ObjectMapper objectMapper;
  private final ClusterRegistryGatekeeper gatekeeper;
  private final DynamicConfigurator dynamicConfigurator;
  // The registry by cluster name: an unmodifiable snapshot, replaced whole by every change, so
  // readers never lock.
  private volatile Map<String, ClusterInfo> clusters = Collections.emptyMap();

  public ClusterRegistryService(ObjectMapper objectMapper, ClusterRegistryGatekeeper gatekeeper,
                                DynamicConfigurator dynamicConfigurator) {
    this.objectMapper = objectMapper;
    this.gatekeeper = gatekeeper;
    this.dynamicConfigurator = dynamicConfigurator;
  }

  /** The registered clusters the caller may see. */
  public List<ClusterInfo> getClusters(Principal principal, String host) {
    // Reads the volatile snapshot once and hands all of its values to the gatekeeper, which does
    // the filtering.
    return gatekeeper.visibleClusters(principal, host, clusters.values());
  }

  /** Every registered cluster of the type, whoever asks. */
  public Collection<ClusterInfo> getUnrestrictedClusters(ClusterType clusterType) {
    // Every registered cluster passed verify, so ClusterType.of always classifies its scope. A
    // scope holding both a Kafka id and a connect id counts only as CONNECT_CLUSTER, so it is not
    // returned for KAFKA_CLUSTER.
    return clusters.values().stream()
        .filter(info -> ClusterType.of(info.getScope()) == clusterType)
        .collect(Collectors.toList());
  }

  /** Adds the clusters, all or none. */
  public synchronized void registerClusters(Principal principal, String host,
                                            List<ClusterInfo> newClusters) {
    // An empty or null list is refused before the permission check, so any caller gets this client
    // error.
    if (newClusters == null || newClusters.isEmpty()) {
      throw new ClusterRegistryGenericClientErrorException("No clusters to register");
    }
    checkMayChange(principal, host);
    // Working on a copy leaves the live snapshot untouched if any cluster fails verification,
    // clashes or cannot be stored, which is what makes the batch all or none.
    Map<String, ClusterInfo> updated = new TreeMap<>(clusters);
    // Each cluster is checked against the registry and against the ones added before it, so two
    // entries of one batch that share a name or a scope also clash.
    newClusters.forEach(info -> add(updated, info));
    store(updated);
    log.info("Registered clusters {}", newClusters);
  }

  public synchronized void unregisterCluster(Principal principal, String host,
                                             String clusterName) {
    checkMayChange(principal, host);
    Map<String, ClusterInfo> updated = new TreeMap<>(clusters);
    // An unknown name is a not-found error, and nothing is stored.
    if (updated.remove(clusterName) == null) {
      throw new ClusterRegistryNotFoundException("No cluster is registered as " + clusterName);
    }
    store(updated);
    log.info("Unregistered cluster {}", clusterName);
  }

  private void checkMayChange(Principal principal, String host) {
    if (!gatekeeper.mayChangeRegistry(principal, host)) {
      throw new ClusterRegistryNoAccessException(
          "Not allowed to change the cluster registry: " + principal);
    }
  }

  /**
   * Refuses a verified cluster when any registered one shares its name or its whole scope, so a
   * second name for the same clusters is a conflict too.
   */
  private static void add(Map<String, ClusterInfo> registry, ClusterInfo info) {
    verify(info);
    for (ClusterInfo existing : registry.values()) {
      if (existing.getClusterName().equals(info.getClusterName())
          || existing.getScope().equals(info.getScope())) {
        throw new ClusterRegistryConflictException("Cluster " + info.getClusterName()
            + " clashes with the registered cluster " + existing);
      }
    }
    registry.put(info.getClusterName(), info);
  }

  /**
   * Reports only the first failing rule, checked in this order: a non-blank name; a scope that
   * ClusterType.of can classify, holding the Kafka cluster key and no blank id; at least one host,
   * each with a non-blank name and a port from 1 to 65535; a non-blank protocol. A null info fails
   * the first rule.
   */
  private static void verify(ClusterInfo info) {
    String problem = null;
    Scope scope = info == null ? null : info.getScope();
    if (info == null || StringUtils.isBlank(info.getClusterName())) {
      problem = "a cluster name";
    } else if (scope == null || ClusterType.of(scope) == null
        || !scope.clusters().containsKey(ClusterType.KAFKA_CLUSTER.scopeKey())
        || scope.clusters().values().stream().anyMatch(StringUtils::isBlank)) {
      problem = "a scope of its Kafka cluster id and at most one other known cluster id";
    } else if (info.getHosts().isEmpty() || info.getHosts().stream().anyMatch(h -> h == null
        || StringUtils.isBlank(h.getHost()) || h.getPort() < 1 || h.getPort() > 65535)) {
      problem = "hosts, each with a host name and a port";
    } else if (StringUtils.isBlank(info.getProtocol())) {
      problem = "a protocol";
    }
    if (problem != null) {
      throw new ClusterRegistryVerifyException(
          "A registered cluster needs " + problem + ": " + info);
    }
  }

  /**
   * Serialises the clusters as a JSON array in name order and blocks until the configurator's
   * future completes. The snapshot is replaced only after that succeeds, so a failed store leaves
   * readers on the old registry.
   */
  private void store(Map<String, ClusterInfo> updated) {
    try {
      String value = objectMapper.writeValueAsString(updated.values());
      dynamicConfigurator.setClusterConfig(CLUSTER_REGISTRY_CONFIG, value).get();
    } catch (JsonProcessingException | ExecutionException e) {
      throw new ClusterRegistryUpdateException("Could not store the cluster registry: "
          + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
    } catch (InterruptedException e) {
      // Restores the interrupt flag that catching the exception cleared.
      Thread.currentThread().interrupt();
      throw new ClusterRegistryUpdateException("Interrupted storing the cluster registry");
    }
    clusters = Collections.unmodifiableMap(updated);
  }

  /**
   * A missing or blank value parses to an empty registry. Every entry goes through add, so the
   * stored JSON obeys the same verification and clash rules as a request, and any parse,
   * verification or clash failure becomes a ConfigException on this config.
   */
  private Map<String, ClusterInfo> parse(Map<String, ?> configs) {
    Object value = configs.get(CLUSTER_REGISTRY_CONFIG);
    Map<String, ClusterInfo> registry = new TreeMap<>();
    try {
      if (value != null && !value.toString().trim().isEmpty()) {
        List<ClusterInfo> infos =
            objectMapper.readValue(value.toString(), new TypeReference<List<ClusterInfo>>() { });
        infos.forEach(info -> add(registry, info));
      }
    } catch (JsonProcessingException | RuntimeException e) {
      throw new ConfigException(CLUSTER_REGISTRY_CONFIG, value, e.getMessage());
    }
    return Collections.unmodifiableMap(registry);
  }

  @Override
  public Set<String> reconfigurableConfigs() {
    return Collections.singleton(CLUSTER_REGISTRY_CONFIG);
  }

  @Override
  public void validateReconfiguration(Map<String, ?> configs) throws ConfigException {
    // Parses only to raise a ConfigException on a bad value; the result is discarded and the
    // snapshot is left as it is.
    parse(configs);
  }

  /** Takes the registry from the config; a map without it leaves the registry as it is. */
  @Override
  public synchronized void reconfigure(Map<String, ?> configs) {
    // A config map without this key, for instance one carrying only other settings, keeps the
    // current registry rather than emptying it.
    if (configs.containsKey(CLUSTER_REGISTRY_CONFIG)) {
      clusters = parse(configs);
    }
  }

  @Override
  public void configure(Map<String, ?> configs) {
    reconfigure(configs);
  }

  /** The scope of a registered cluster, for requests that name the cluster instead. */
  public Scope scopeForClusterName(String clusterName) {
    ClusterInfo info = clusters.get(clusterName);
    if (info == null) {
      throw new ClusterRegistryNotFoundException("No cluster is registered as " + clusterName);
    }
    return info.getScope();
  }
}
