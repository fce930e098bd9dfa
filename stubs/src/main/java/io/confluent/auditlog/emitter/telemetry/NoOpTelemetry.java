// Stand-in for the audit log emitter's telemetry that records nothing
// (io.confluent.auditlog.emitter.telemetry.NoOpTelemetry).
package io.confluent.auditlog.emitter.telemetry;

public class NoOpTelemetry {
}
