/*
 * Models the audit log config as an immutable JSON body that Jackson reads through the annotated
 * constructors and writes without null fields. Bean Validation checks it through the annotations.
 * destinations and default_topics are required, every destination topic must carry a positive
 * retention, and the excluded principals go through the v2 exclude filter check. withRetention
 * swaps in the retention the topics really have while keeping the rest of the spec.
 */
package io.confluent.auditlogapi.entities;

import io.confluent.rbacapi.validation.v2.V2ValidExcludePrincipalsFilter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Positive;

/**
 * The audit log configuration: which events go to which destination topics, and the topics'
 * retention. For example
 * {"destinations": {"topics": {"audit-events": {"retention_ms": 604800000}}},
 *  "default_topics": {"allowed": "audit-events", "denied": "audit-events"},
 *  "excluded_principals": ["User:broker"],
 *  "routes": {"crn://mds/kafka=abc/topic=payments-*": {"authorize": {"denied": "audit-events"}}}}
 * where a route sends the events of each category on the matching resources to its topics.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuditLogConfigSpec {
  @JsonProperty("destinations")
  @NotNull
  @Valid
  public final Destinations destinations;
  @JsonProperty("default_topics")
  @NotNull
  public final AllowedDenied defaultTopics;
  @JsonProperty("excluded_principals")
  @V2ValidExcludePrincipalsFilter
  public final List<String> excludedPrincipals;
  /**
   * Routes map a resource pattern to event categories, each with its allowed and denied topics;
   * the map is neither validated nor copied here.
   */
  @JsonProperty("routes")
  public final Map<String, Map<String, AllowedDenied>> routes;

  @JsonCreator
  public AuditLogConfigSpec(@JsonProperty("destinations") Destinations destinations,
                            @JsonProperty("default_topics") AllowedDenied defaultTopics,
                            @JsonProperty("excluded_principals") List<String> excludedPrincipals,
                            @JsonProperty("routes")
                                Map<String, Map<String, AllowedDenied>> routes) {
    this.destinations = destinations;
    this.defaultTopics = defaultTopics;
    this.excludedPrincipals = excludedPrincipals;
    this.routes = routes;
  }

  /** The same config with each destination topic's retention as the function gives it. */
  public AuditLogConfigSpec withRetention(Function<String, Long> retentionMs) {
    // A LinkedHashMap keeps the topics in the order of the current map, and each retention is
    // whatever the function returns, null included. The other three fields are shared with this
    // spec, not copied, and destinations must not be null here.
    Map<String, DestinationTopic> topics = new LinkedHashMap<>();
    destinations.topics.keySet()
        .forEach(name -> topics.put(name, new DestinationTopic(retentionMs.apply(name))));
    return new AuditLogConfigSpec(new Destinations(topics), defaultTopics, excludedPrincipals,
        routes);
  }

  @Override
  public String toString() {
    return "AuditLogConfigSpec(destinations=" + destinations + ", default_topics=" + defaultTopics
        + ", excluded_principals=" + excludedPrincipals + ", routes=" + routes + ")";
  }

  /** The destination topics by name. */
  public static class Destinations {
    @JsonProperty("topics")
    @NotEmpty
    public final Map<String, @NotNull @Valid DestinationTopic> topics;

    @JsonCreator
    public Destinations(@JsonProperty("topics") Map<String, DestinationTopic> topics) {
      // A null map stays null so @NotEmpty can report it. Otherwise callers get a read-only view
      // of the given map, which still reflects later changes to that map.
      this.topics = topics == null ? null : Collections.unmodifiableMap(topics);
    }


    @Override
    public String toString() {
      return "topics=" + topics;
    }
  }

  /** A destination topic: how long it keeps events. */
  public static class DestinationTopic {
    @JsonProperty("retention_ms")
    @NotNull
    @Positive
    public final Long retentionMs;

    @JsonCreator
    public DestinationTopic(@JsonProperty("retention_ms") Long retentionMs) {
      this.retentionMs = retentionMs;
    }


    @Override
    public String toString() {
      return "retention_ms=" + retentionMs;
    }
  }

  /** The topics that take allowed and denied events; no topic means such events are dropped. */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static class AllowedDenied {
    /**
     * Either topic may be null, and NON_NULL on the class leaves a null topic out of the written
     * JSON.
     */
    @JsonProperty("allowed")
    public final String allowed;
    @JsonProperty("denied")
    public final String denied;

    @JsonCreator
    public AllowedDenied(@JsonProperty("allowed") String allowed,
                         @JsonProperty("denied") String denied) {
      this.allowed = allowed;
      this.denied = denied;
    }


    @Override
    public String toString() {
      return "(allowed=" + allowed + ", denied=" + denied + ")";
    }
  }
}
