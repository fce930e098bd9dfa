/*
 * Holds role definitions by name in input order, built by Jackson from a {"roles": [...]} document
 * loaded from the classpath. Validators and callers read roles(), role(name), and the sorted
 * unions of resource types and operations across all policies.
 */
package io.confluent.security.rbac;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The role definitions, read from a JSON resource ({@value #DEFAULT_POLICY_FILE} by default).
 */
public class RbacRoles {
  public static final String DEFAULT_POLICY_FILE = "default_rbac_roles.json";

  private final Map<String, RbacRole> roles = new LinkedHashMap<>();

  @JsonCreator
  public RbacRoles(@JsonProperty("roles") List<RbacRole> roles) {
    // A later role with a name already seen replaces the earlier one but keeps its position,
    // because LinkedHashMap keeps the order of first insertion.
    roles.forEach(role -> this.roles.put(role.name(), role));
  }

  public static RbacRoles loadDefaultPolicy() {
    return load(RbacRoles.class.getClassLoader(), DEFAULT_POLICY_FILE);
  }

  public static RbacRoles load(ClassLoader classLoader, String resource) {
    try (InputStream in = classLoader.getResourceAsStream(resource)) {
      // getResourceAsStream returns null for a missing resource, which is reported as
      // IllegalArgumentException. The IOException handler below does not catch that exception.
      if (in == null) {
        throw new IllegalArgumentException("Role definitions not found: " + resource);
      }
      return new ObjectMapper().readValue(in, RbacRoles.class);
    } catch (IOException e) {
      // Malformed JSON or a read failure surfaces as an unchecked exception naming the resource.
      throw new UncheckedIOException("Cannot read role definitions " + resource, e);
    }
  }

  @JsonProperty
  public Collection<RbacRole> roles() {
    return Collections.unmodifiableCollection(roles.values());
  }

  /** The role with this name, or null. */
  public RbacRole role(String name) {
    return roles.get(name);
  }

  /** Every resource type that some role's policy names. */
  public Set<String> resourceTypes() {
    // The TreeSet makes the result sorted and free of duplicates, and it includes "All" when a
    // policy uses it as a type.
    Set<String> types = new TreeSet<>();
    roles.values().forEach(role -> types.addAll(role.accessPolicy().keySet()));
    return types;
  }

  /** Every operation that some role's policy names. */
  public Set<String> operations() {
    Set<String> operations = new TreeSet<>();
    roles.values().forEach(role -> role.accessPolicy().values().forEach(operations::addAll));
    return operations;
  }
}
