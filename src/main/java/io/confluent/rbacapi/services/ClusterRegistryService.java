package io.confluent.rbacapi.services;

import io.confluent.mds.DynamicConfigurator;
import io.confluent.rbacapi.entities.ClusterInfo;
import io.confluent.rbacapi.exceptions.ClusterRegistryNotFoundException;
import io.confluent.rbacapi.utils.ClusterType;
import io.confluent.security.authorizer.Scope;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.kafka.common.Reconfigurable;
import org.apache.kafka.common.config.ConfigException;

/**
 * The cluster registry: named clusters stored through the dynamic configurator.
 */
public class ClusterRegistryService implements Reconfigurable {
  private final ObjectMapper objectMapper;
  private final ClusterRegistryGatekeeper gatekeeper;
  private final DynamicConfigurator dynamicConfigurator;

  public ClusterRegistryService(ObjectMapper objectMapper, ClusterRegistryGatekeeper gatekeeper,
                                DynamicConfigurator dynamicConfigurator) {
    this.objectMapper = objectMapper;
    this.gatekeeper = gatekeeper;
    this.dynamicConfigurator = dynamicConfigurator;
  }

  /** Every registered cluster of the type, whoever asks. */
  public Collection<ClusterInfo> getUnrestrictedClusters(ClusterType clusterType) {
    // The registry's storage comes with the cluster registry endpoints; until then none is known.
    return Collections.emptyList();
  }

  @Override
  public Set<String> reconfigurableConfigs() {
    return Collections.emptySet();
  }

  @Override
  public void validateReconfiguration(Map<String, ?> configs) throws ConfigException {
  }

  @Override
  public void reconfigure(Map<String, ?> configs) {
  }

  @Override
  public void configure(Map<String, ?> configs) {
  }

  /** The scope of the registered cluster of this name, for requests that name a cluster. */
  public Scope scopeForClusterName(String clusterName) {
    return Arrays.stream(ClusterType.values())
        .flatMap(type -> getUnrestrictedClusters(type).stream())
        .filter(info -> clusterName.equals(info.getClusterName()))
        .map(ClusterInfo::getScope)
        .findFirst()
        .orElseThrow(() -> new ClusterRegistryNotFoundException(
            "No cluster is registered under the name " + clusterName));
  }
}
