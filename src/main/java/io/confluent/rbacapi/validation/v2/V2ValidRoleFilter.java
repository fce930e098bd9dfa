/*
 * Bean Validation constraint for a role-name filter on a request parameter or field. The nested
 * validator accepts null, the empty string, or a name in a static set that loadRoles fills from
 * the role definitions. loadRoles must run before requests are validated. Until then the set is
 * empty, so every non-empty name fails.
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
 * A role filter: absent or empty (any role), or a role name that the role definitions hold.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = V2ValidRoleFilter.RoleFilterValidator.class)
public @interface V2ValidRoleFilter {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Not a valid Role. Found: ${validatedValue}";

  class RoleFilterValidator implements ConstraintValidator<V2ValidRoleFilter, String> {
    // Loaded once from the role definitions when the app sets up its resources.
    private static volatile Set<String> allowed = Collections.emptySet();

    /**
     * Replaces the whole set in one volatile write, so a validator running at the same moment sees
     * either the old set or the new one, never a half-built one.
     */
    public static void loadRoles(RbacRoles rbacRoles) {
      allowed = Collections.unmodifiableSet(
          rbacRoles.roles().stream().map(RbacRole::name).collect(Collectors.toSet()));
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
      return value == null || value.isEmpty() || allowed.contains(value);
    }
  }
}
