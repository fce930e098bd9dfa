/*
 * Immutable, JSON-mapped resource pattern used in role bindings. matches decides whether a
 * concrete resource falls under it, and equality covers type, name and pattern type.
 */
package io.confluent.security.authorizer;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import org.apache.kafka.common.resource.PatternType;

/**
 * Resources of one type that a role binding names: one resource (LITERAL) or every resource
 * whose name starts with the name (PREFIXED).
 */
public class ResourcePattern {
  private final String resourceType;
  private final String name;
  private final PatternType patternType;

  @JsonCreator
  public ResourcePattern(@JsonProperty("resourceType") String resourceType,
                         @JsonProperty("name") String name,
                         @JsonProperty("patternType") PatternType patternType) {
    this.resourceType = resourceType;
    this.name = name;
    // A missing patternType means LITERAL, so JSON without it equals a pattern with an explicit
    // LITERAL.
    this.patternType = patternType == null ? PatternType.LITERAL : patternType;
  }

  @JsonProperty
  public String resourceType() {
    return resourceType;
  }

  @JsonProperty
  public String name() {
    return name;
  }

  @JsonProperty
  public PatternType patternType() {
    return patternType;
  }

  /** Whether this pattern names the resource: the same name or "*" (LITERAL), or a prefix. */
  public boolean matches(String resourceType, String resourceName) {
    // Types must match exactly, and a null resource name never matches. PREFIXED "orders-" matches
    // "orders-eu" but not "order". LITERAL "orders" matches only "orders", and LITERAL "*" matches
    // any name. Under PREFIXED, "*" is an ordinary prefix with no wildcard meaning.
    return this.resourceType.equals(resourceType) && resourceName != null
        && (patternType == PatternType.PREFIXED ? resourceName.startsWith(name)
            : name.equals(resourceName) || name.equals("*"));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ResourcePattern)) {
      return false;
    }
    ResourcePattern that = (ResourcePattern) o;
    return Objects.equals(resourceType, that.resourceType) && Objects.equals(name, that.name)
        && patternType == that.patternType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(resourceType, name, patternType);
  }

  @Override
  public String toString() {
    // Prints, for example, "Topic:LITERAL:orders", with the type first and the name last.
    return resourceType + ":" + patternType + ":" + name;
  }
}
