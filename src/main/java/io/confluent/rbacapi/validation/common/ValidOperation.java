/*
 * Bean Validation constraint that accepts an operation string only if the role definitions list
 * it; the accepted set is static and filled by loadOperations.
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
 * An operation that some role allows.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValidOperation.OperationValidator.class)
public @interface ValidOperation {

  // Bean Validation requires every constraint annotation to declare groups, payload and message.
  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Not a valid Operation. Found: ${validatedValue}";

  class OperationValidator implements ConstraintValidator<ValidOperation, String> {
    // Loaded once from the role definitions when the app sets up its resources.
    private static volatile Set<String> allowed = Collections.emptySet();

    public static void loadOperations(RbacRoles rbacRoles) {
      // Replaces the whole set at once; until this runs the set is empty, so every value fails.
      allowed = Collections.unmodifiableSet(rbacRoles.operations());
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
      // Null is refused, so the annotated value is in effect required.
      return value != null && allowed.contains(value);
    }
  }
}
