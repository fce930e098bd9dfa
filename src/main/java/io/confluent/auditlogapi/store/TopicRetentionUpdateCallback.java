/*
 * A one-method callback: it takes a new audit log config, applies its destination topics'
 * retention, and returns the config as applied.
 */
package io.confluent.auditlogapi.store;

import io.confluent.auditlogapi.entities.AuditLogConfigSpec;

/**
 * Applies the destination topics' retention of a new audit log config; returns the config as
 * applied.
 */
@FunctionalInterface
public interface TopicRetentionUpdateCallback {

  AuditLogConfigSpec apply(AuditLogConfigSpec update);
}
