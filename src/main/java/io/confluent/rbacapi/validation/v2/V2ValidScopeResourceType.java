/*
 * Bean Validation constraint for a resource-type parameter or field. The validator accepts null,
 * or a type that is a key in the access policy of some resource-level role. The static set starts
 * empty, so loadScopeResourceType must run first, or every non-null value fails.
 */
package io.confluent.rbacapi.validation.v2;

import io.confluent.security.rbac.RbacRole;
import io.confluent.security.rbac.RbacRoles;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

/**
 * A resource type that role bindings in a scope may name: absent, or one that a resource-level
 * role can be bound on.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = V2ValidScopeResourceType.ScopeResourceTypeValidator.class)
public @interface V2ValidScopeResourceType {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default
      "Not a valid Resource Type for a scope. Found: ${validatedValue}";

  class ScopeResourceTypeValidator
      implements ConstraintValidator<V2ValidScopeResourceType, String> {
    // Loaded once from the role definitions when the app sets up its resources.
    private static volatile Set<String> allowed = Collections.emptySet();

    public static void loadScopeResourceType(RbacRoles rbacRoles) {
      // Only roles whose bindingScope is "resource" contribute. For example, a resource role with
      // policy keys Topic and Group adds both, while a cluster role's keys are ignored.
      allowed = Collections.unmodifiableSet(rbacRoles.roles().stream()
          .filter(RbacRole::isResourceLevel)
          .flatMap(role -> role.accessPolicy().keySet().stream())
          .collect(Collectors.toSet()));
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
      // Unlike the role filter, the empty string is rejected unless some resource-level policy
      // names it as a type.
      return value == null || allowed.contains(value);
    }
  }
}
