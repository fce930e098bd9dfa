/*
 * Bean Validation constraint for an optional resource type: an absent value passes, and any other
 * must be one the role definitions list, held in a static set that loadResourceType fills.
 */
package io.confluent.rbacapi.validation.common;

import io.confluent.security.rbac.RbacRoles;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.Set;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

/**
 * An absent resource type, or one that some role's policy names.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValidOptionalResourceType.OptionalResourceTypeValidator.class)
public @interface ValidOptionalResourceType {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Not a valid Resource Type. Found: ${validatedValue}";

  class OptionalResourceTypeValidator
      implements ConstraintValidator<ValidOptionalResourceType, String> {
    // Loaded once from the role definitions when the app sets up its resources.
    private static volatile Set<String> allowed = Collections.emptySet();

    public static void loadResourceType(RbacRoles rbacRoles) {
      // Until this runs the set is empty, so only a null value passes.
      allowed = Collections.unmodifiableSet(rbacRoles.resourceTypes());
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
      // Null passes because the parameter may be left out; an empty string is not null and must
      // match like any other value.
      return value == null || allowed.contains(value);
    }
  }
}
