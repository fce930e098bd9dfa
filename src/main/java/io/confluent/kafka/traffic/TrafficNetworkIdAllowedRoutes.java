/*
 * Holds a routes record's allowed network ids; Jackson builds it through the creator and writes it
 * back under the same property name. A set copy serves allows, while allowedNetworkIds returns the
 * list as given, including its order and duplicates.
 */
package io.confluent.kafka.traffic;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The network ids allowed to reach a cluster, as the JSON value of a routes record:
 * {@code {"allowedNetworkIds": ["ne-1", "ne-2"]}}. Unknown fields are ignored so that writers may
 * add fields before readers know them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrafficNetworkIdAllowedRoutes {
  private final List<String> allowedNetworkIds;
  private final Set<String> allowed;

  @JsonCreator
  public TrafficNetworkIdAllowedRoutes(
      @JsonProperty("allowedNetworkIds") List<String> allowedNetworkIds) {
    // A value without the list is no routes record: parsing fails and the store keeps its routes.
    this.allowedNetworkIds = Preconditions.checkNotNull(allowedNetworkIds, "allowedNetworkIds");
    // Duplicates collapse in the set; "ne-1" twice is one entry.
    this.allowed = new HashSet<>(allowedNetworkIds);
  }

  @JsonProperty("allowedNetworkIds")
  public List<String> allowedNetworkIds() {
    return allowedNetworkIds;
  }

  public boolean allows(String networkId) {
    // An exact, case-sensitive match on the whole id.
    return allowed.contains(networkId);
  }
}
