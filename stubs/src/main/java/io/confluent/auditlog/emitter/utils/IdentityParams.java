// Stand-in for the audit log emitter's identity of the emitting service
// (io.confluent.auditlog.emitter.utils.IdentityParams), built with its builder.
package io.confluent.auditlog.emitter.utils;

public class IdentityParams {
  private final String serviceName;

  private IdentityParams(String serviceName) {
    this.serviceName = serviceName;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private String serviceName;

    public Builder serviceName(String serviceName) {
      this.serviceName = serviceName;
      return this;
    }

    public IdentityParams build() {
      return new IdentityParams(serviceName);
    }
  }
}
