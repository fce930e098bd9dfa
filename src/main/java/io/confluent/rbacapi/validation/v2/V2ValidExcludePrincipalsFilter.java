/*
 * Declares a constraint for a list of principal strings. Each element is passed to the validator
 * from V2ValidPrincipalFilter on the same context, and the list fails as soon as one element
 * fails. A null list is accepted without any check.
 */
package io.confluent.rbacapi.validation.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = V2ValidExcludePrincipalsFilter.ExcludePrincipalsFilterValidator.class)
public @interface V2ValidExcludePrincipalsFilter {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Not a valid Role. Found: ${validatedValue}";

  class ExcludePrincipalsFilterValidator implements ConstraintValidator<V2ValidExcludePrincipalsFilter, List<String>> {
    /**
     * Created in initialize, so isValid depends on initialize having run first on this instance.
     */
    V2ValidPrincipalFilter.PrincipalFilterValidator principalFilterValidator;

    @Override
    public void initialize(V2ValidExcludePrincipalsFilter constraintAnnotation) {
      this.principalFilterValidator = new V2ValidPrincipalFilter.PrincipalFilterValidator();
    }

    @Override
    public boolean isValid(List<String> excludePrincipals, ConstraintValidatorContext context) {

      if (excludePrincipals != null) {
        // The default message is suppressed only for a non-null list, so a null list never touches
        // the context.
        context.disableDefaultConstraintViolation();
        for (String principal : excludePrincipals) {
          if (!principalFilterValidator.isValid(principal, context)) {
            // Checking stops at the first failure. For ["a", "bad", "c"], "c" is never checked.
            return false;
          }
        }
      }

      // Reached for a null list, an empty list, or a list whose elements all pass.
      return true;
    }
  }
}
