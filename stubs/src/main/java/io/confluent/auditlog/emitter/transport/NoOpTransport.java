// Stand-in for the audit log emitter's transport that sends nothing
// (io.confluent.auditlog.emitter.transport.NoOpTransport).
package io.confluent.auditlog.emitter.transport;

public class NoOpTransport {
}
