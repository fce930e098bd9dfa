// Stand-in for the audit log emitter's logger (io.confluent.auditlog.emitter.auditlogger
// .AuditLogger): holds the parameters it was built with; the app only keeps it.
package io.confluent.auditlog.emitter.auditlogger;

public class AuditLogger {
  private final InitParams initParams;

  public AuditLogger(InitParams initParams) {
    this.initParams = initParams;
  }
}
