/*
 * Immutable value for one access check, made of scope, resource type, resource name and operation.
 * Jackson builds it from a request body, and it is handed in lists to Authorizer.authorize.
 * Equality and hashing cover all four fields, so two actions built from identical JSON compare
 * equal.
 */
package io.confluent.security.authorizer;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.confluent.rbacapi.validation.common.ValidOperation;
import io.confluent.rbacapi.validation.common.ValidResourceType;

import java.util.Objects;

/**
 * One operation on one named resource of a type, in a scope, as the authorizer decides it.
 */
public class Action {
  private final Scope scope;
  // Checked when an authorize request body is validated.
  @ValidResourceType
  private final String resourceType;
  private final String resourceName;
  /**
   * The operation is checked the same way as the resource type; resourceName and scope carry no
   * constraint here.
   */
  @ValidOperation
  private final String operation;

  /**
   * Jackson maps the four JSON properties by name. A missing property arrives as null, and nothing
   * here rejects it.
   */
  @JsonCreator
  public Action(@JsonProperty("scope") Scope scope,
                @JsonProperty("resourceType") String resourceType,
                @JsonProperty("resourceName") String resourceName,
                @JsonProperty("operation") String operation) {
    this.scope = scope;
    this.resourceType = resourceType;
    this.resourceName = resourceName;
    this.operation = operation;
  }

  @JsonProperty
  public Scope scope() {
    return scope;
  }

  @JsonProperty
  public String resourceType() {
    return resourceType;
  }

  @JsonProperty
  public String resourceName() {
    return resourceName;
  }

  @JsonProperty
  public String operation() {
    return operation;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Action)) {
      return false;
    }
    Action that = (Action) o;
    return Objects.equals(scope, that.scope) && Objects.equals(resourceType, that.resourceType)
        && Objects.equals(resourceName, that.resourceName)
        && Objects.equals(operation, that.operation);
  }

  @Override
  public int hashCode() {
    // Objects.hash tolerates null fields, which matches equals comparing them with Objects.equals.
    return Objects.hash(scope, resourceType, resourceName, operation);
  }

  @Override
  public String toString() {
    return "Action(scope=" + scope + ", resourceType=" + resourceType + ", resourceName="
        + resourceName + ", operation=" + operation + ")";
  }
}
