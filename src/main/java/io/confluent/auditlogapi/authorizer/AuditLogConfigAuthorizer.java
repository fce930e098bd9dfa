package io.confluent.auditlogapi.authorizer;

import io.confluent.security.authorizer.Authorizer;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Checks a caller's access to the audit log config, which spans the metadata cluster and every
 * registered Kafka cluster (read lazily through the supplier).
 */
public class AuditLogConfigAuthorizer {
  private final Authorizer authorizer;
  private final String metadataClusterId;
  private final Supplier<Set<String>> registeredKafkaClusterIds;

  public AuditLogConfigAuthorizer(Authorizer authorizer, String metadataClusterId,
                                  Supplier<Set<String>> registeredKafkaClusterIds) {
    this.authorizer = authorizer;
    this.metadataClusterId = metadataClusterId;
    this.registeredKafkaClusterIds = registeredKafkaClusterIds;
  }
}
