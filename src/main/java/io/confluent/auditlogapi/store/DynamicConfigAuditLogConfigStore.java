package io.confluent.auditlogapi.store;

import io.confluent.mds.DynamicConfigurator;
import io.confluent.rbacapi.services.ClusterRegistryService;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.kafka.common.Reconfigurable;
import org.apache.kafka.common.config.ConfigException;

/**
 * Keeps the audit log config in the metadata cluster's dynamic configs.
 */
public class DynamicConfigAuditLogConfigStore implements Reconfigurable {
  private final ClusterRegistryService clusterRegistryService;
  private final DynamicConfigurator dynamicConfigurator;

  public DynamicConfigAuditLogConfigStore(ClusterRegistryService clusterRegistryService,
                                          DynamicConfigurator dynamicConfigurator) {
    this.clusterRegistryService = clusterRegistryService;
    this.dynamicConfigurator = dynamicConfigurator;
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
}
