/*
 * Immutable role definition read from JSON: a name, a bindingScope of "cluster" or "resource", and
 * an access policy from resource type to operation names. allows answers whether the role permits
 * an operation, treating "All" as a wildcard for either the type or the operation. isResourceLevel
 * picks out the roles whose bindings carry resource patterns.
 */
package io.confluent.security.rbac;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One role: its name, the level it is bound at ("cluster" for the whole scope, "resource" for
 * named resources), and the operations it allows per resource type.
 */
public class RbacRole {
  public static final String CLUSTER_BINDING = "cluster";
  public static final String RESOURCE_BINDING = "resource";
  /** A resource type or operation that stands for all of them. */
  public static final String ALL = "All";

  private final String name;
  private final String bindingScope;
  private final Map<String, Set<String>> accessPolicy;

  @JsonCreator
  public RbacRole(@JsonProperty("name") String name,
                  @JsonProperty("bindingScope") String bindingScope,
                  @JsonProperty("accessPolicy") Map<String, Set<String>> accessPolicy) {
    this.name = name;
    this.bindingScope = bindingScope;
    // A null policy becomes an empty one, and the copy keeps the JSON key order.
    this.accessPolicy = Collections.unmodifiableMap(
        accessPolicy == null ? new LinkedHashMap<>() : new LinkedHashMap<>(accessPolicy));
  }

  @JsonProperty
  public String name() {
    return name;
  }

  @JsonProperty
  public String bindingScope() {
    return bindingScope;
  }

  /** Resource type to the operations allowed on it. */
  @JsonProperty
  public Map<String, Set<String>> accessPolicy() {
    return accessPolicy;
  }

  public boolean isResourceLevel() {
    // Any bindingScope other than "resource", including null, counts as cluster level.
    return RESOURCE_BINDING.equals(bindingScope);
  }

  /** Whether this role allows the operation on resources of the type. */
  public boolean allows(String resourceType, String operation) {
    // Checks the exact type first, then the "All" entry. Example: policy {Topic: [Read]} allows
    // (Topic, Read) but not (Group, Read). {All: [Describe]} allows (Group, Describe), and {Topic:
    // [All]} allows (Topic, Write).
    for (String type : new String[]{resourceType, ALL}) {
      Set<String> operations = accessPolicy.get(type);
      if (operations != null && (operations.contains(operation) || operations.contains(ALL))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "RbacRole(name=" + name + ", bindingScope=" + bindingScope + ", accessPolicy="
        + accessPolicy + ")";
  }
}
