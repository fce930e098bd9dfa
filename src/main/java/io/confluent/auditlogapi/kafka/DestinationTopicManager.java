package io.confluent.auditlogapi.kafka;

import io.confluent.auditlogapi.entities.AuditLogConfigSpec;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.apache.kafka.common.Reconfigurable;
import org.apache.kafka.common.config.ConfigException;

/**
 * Manages the audit log destination topics (their retention) through the admin client.
 */
public class DestinationTopicManager implements Reconfigurable {
  private final ConfluentAdmin adminClient;

  public DestinationTopicManager(ConfluentAdmin adminClient) {
    this.adminClient = adminClient;
  }

  /** The retention of a destination topic, in milliseconds. */
  public Long getTopicRetentionMillis(String topicName) {
    throw new UnsupportedOperationException("Comes with the audit log config endpoints");
  }

  /** Applies the retention of the config's destination topics; returns the config as applied. */
  public AuditLogConfigSpec update(AuditLogConfigSpec update) {
    throw new UnsupportedOperationException("Comes with the audit log config endpoints");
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
