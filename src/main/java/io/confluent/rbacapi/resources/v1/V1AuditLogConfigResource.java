/*
 * Reads and writes the audit log configuration held in a dynamic-config store. Both handlers
 * answer 501 when no store was given, and otherwise check the caller's principal and remote
 * address through AuditLogConfigAuthorizer. GET fills in each destination topic's current
 * retention through the topicRetentionMillis function before answering. PUT validates the spec,
 * hands it to the retention callback and stores the spec the callback returns, using the timeout.
 * The store check comes first, so a deployment without a store never reaches the authorizer.
 */
package io.confluent.rbacapi.resources.v1;

import io.confluent.auditlogapi.authorizer.AuditLogConfigAuthorizer;
import io.confluent.auditlogapi.credentials.CredentialExtractor;
import io.confluent.auditlogapi.entities.AuditLogConfigSpec;
import io.confluent.auditlogapi.store.DynamicConfigAuditLogConfigStore;
import io.confluent.auditlogapi.store.TopicRetentionUpdateCallback;
import io.confluent.rbacapi.entities.ErrorMessage;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

/**
 * GET/PUT /1.0/audit/config: the audit log configuration.
 */
@Path("/1.0/audit/config")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class V1AuditLogConfigResource {
  private final AuditLogConfigAuthorizer auditLogConfigAuthorizer;
  private final DynamicConfigAuditLogConfigStore auditLogConfigStore;
  private final CredentialExtractor credentialExtractor;
  /**
   * Given to spec.withRetention on GET only; the spec decides which names it asks about, and it
   * gets back milliseconds.
   */
  private final Function<String, Long> topicRetentionMillis;
  /**
   * Applied on PUT before storing; its return value, not the request body, is what gets stored and
   * sent back.
   */
  private final TopicRetentionUpdateCallback retentionUpdateCallback;
  /**
   * Nanoseconds allowed for the store's put on PUT.
   */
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

  // The app keeps no store in cloud mode.
  private static Response noStore() {
    return ErrorMessage.response(Response.Status.NOT_IMPLEMENTED,
        "This service keeps no audit log config");
  }

  /** The config, with the retention its destination topics have now. */
  @GET
  public Response get(@Context SecurityContext securityContext,
                      @Context HttpServletRequest request) {
    // A missing store is answered before authorization, so no principal or address is looked at.
    if (auditLogConfigStore == null) {
      return noStore();
    }
    // The result is not used, so a refusal has to surface as an exception from the authorizer.
    auditLogConfigAuthorizer.checkDescribe(securityContext.getUserPrincipal(),
        request.getRemoteAddr());
    AuditLogConfigSpec spec = auditLogConfigStore.get();
    // Nothing stored yet gives 404 rather than an empty config.
    if (spec == null) {
      return ErrorMessage.response(Response.Status.NOT_FOUND, "No audit log config is set");
    }
    // Retention is looked up at read time through the function, so the answer shows the topics as
    // they are now rather than any value saved earlier.
    return Response.ok(spec.withRetention(topicRetentionMillis)).build();
  }

  /** Sets up the destination topics, then stores the config as applied and answers with it. */
  @PUT
  public Response put(@Valid @NotNull AuditLogConfigSpec spec,
                      @Context SecurityContext securityContext,
                      @Context HttpServletRequest request)
      throws ExecutionException, TimeoutException, InterruptedException {
    if (auditLogConfigStore == null) {
      return noStore();
    }
    auditLogConfigAuthorizer.checkAlter(securityContext.getUserPrincipal(),
        request.getRemoteAddr());
    // Validation comes before the callback, so an invalid spec leads to no topic changes.
    auditLogConfigStore.validate(spec);
    // The callback may adjust the spec. The adjusted one is stored and returned, so this answer
    // and later GETs agree.
    AuditLogConfigSpec applied = retentionUpdateCallback.apply(spec);
    // The spec is stored only after the callback returns, so if the callback throws, nothing is
    // stored.
    auditLogConfigStore.put(applied, timeoutNanos);
    return Response.ok(applied).build();
  }
}
