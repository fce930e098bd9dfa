// Stand-in for the audit log emitter's start-up parameters
// (io.confluent.auditlog.emitter.auditlogger.InitParams): identity, transport and telemetry.
package io.confluent.auditlog.emitter.auditlogger;

import io.confluent.auditlog.emitter.telemetry.NoOpTelemetry;
import io.confluent.auditlog.emitter.transport.NoOpTransport;
import io.confluent.auditlog.emitter.utils.IdentityParams;

public class InitParams {
  private final IdentityParams identityParams;
  private final NoOpTransport transport;
  private final NoOpTelemetry telemetry;

  public InitParams(IdentityParams identityParams, NoOpTransport transport,
                    NoOpTelemetry telemetry) {
    this.identityParams = identityParams;
    this.transport = transport;
    this.telemetry = telemetry;
  }
}
