package io.confluent.rbacapi.resources.v1;

import io.confluent.auditlogapi.authorizer.AuditLogConfigAuthorizer;
import io.confluent.auditlogapi.credentials.CredentialExtractor;
import io.confluent.auditlogapi.store.DynamicConfigAuditLogConfigStore;
import io.confluent.auditlogapi.store.TopicRetentionUpdateCallback;

import java.util.function.Function;

/**
 * GET/PUT /1.0/audit/config: the audit log configuration.
 */
public class V1AuditLogConfigResource {
  private final AuditLogConfigAuthorizer auditLogConfigAuthorizer;
  private final DynamicConfigAuditLogConfigStore auditLogConfigStore;
  private final CredentialExtractor credentialExtractor;
  private final Function<String, Long> topicRetentionMillis;
  private final TopicRetentionUpdateCallback retentionUpdateCallback;
  private final Long timeoutNanos;

  public V1AuditLogConfigResource(AuditLogConfigAuthorizer auditLogConfigAuthorizer,
                                  DynamicConfigAuditLogConfigStore auditLogConfigStore,
                                  CredentialExtractor credentialExtractor,
                                  Function<String, Long> topicRetentionMillis,
                                  TopicRetentionUpdateCallback retentionUpdateCallback,
                                  Long timeoutNanos) {
    this.auditLogConfigAuthorizer = auditLogConfigAuthorizer;
    this.auditLogConfigStore = auditLogConfigStore;
    this.credentialExtractor = credentialExtractor;
    this.topicRetentionMillis = topicRetentionMillis;
    this.retentionUpdateCallback = retentionUpdateCallback;
    this.timeoutNanos = timeoutNanos;
  }
}
