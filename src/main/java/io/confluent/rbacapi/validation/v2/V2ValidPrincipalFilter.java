/*
 * Bean Validation constraint for a principal written as a type, a colon and a name; it builds its
 * own violation message around the rejected value.
 */
package io.confluent.rbacapi.validation.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

/**
 * Bean Validation constraint for one principal in the Type:name form, for example User:alice.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = V2ValidPrincipalFilter.PrincipalFilterValidator.class)
public @interface V2ValidPrincipalFilter {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Invalid Principal";

  // Also run on list entries by V2ValidExcludePrincipalsFilter, which shares its context, so the
  // message is built here from the entry rather than from the validated value.
  class PrincipalFilterValidator implements ConstraintValidator<V2ValidPrincipalFilter, String> {

    @Override
    public boolean isValid(String principal, ConstraintValidatorContext context) {
      // Only the first colon counts: User:alice and User:a:b pass, while :alice, User: and a value
      // with no colon fail, and null gives -1 and fails.
      int colon = principal == null ? -1 : principal.indexOf(':');
      if (colon > 0 && colon < principal.length() - 1) {
        return true;
      }
      // The default message is replaced, so the only violation reported is the one built below.
      context.disableDefaultConstraintViolation();
      // The value is escaped so the message interpolator prints it as given.
      String found = String.valueOf(principal).replaceAll("[\\\\{}$]", "\\\\$0");
      context.buildConstraintViolationWithTemplate(
          "Not a valid principal, expected Type:name. Found: " + found)
          .addConstraintViolation();
      return false;
    }
  }
}
