package io.confluent.auditlogapi.entities;

/**
 * The audit log configuration: which events go to which destination topics, and the topics'
 * retention. Its fields come with the audit log config endpoints.
 */
public class AuditLogConfigSpec {
}
