/*
 * Declares a constraint for ScopeUndeleteRequest. Its validator fails a null request outright.
 * Otherwise it checks that crn is present and that reason, if given, is neither empty nor the
 * literal "{:}", adding one message per failed check.
 */
package io.confluent.rbacapi.validation.v2;

import io.confluent.rbacapi.entities.ScopeUndeleteRequest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = V2ValidScopeUndeleteRequest.ScopeUndeleteRequestValidator.class)
public @interface V2ValidScopeUndeleteRequest {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Invalid Duplicate Request";

  class ScopeUndeleteRequestValidator implements ConstraintValidator<V2ValidScopeUndeleteRequest, ScopeUndeleteRequest> {
    private static final V2ValidationUtil validationUtil = new V2ValidationUtil();

    @Override
    public void initialize(V2ValidScopeUndeleteRequest constraintAnnotation) {
    }

    @Override
    public boolean isValid(ScopeUndeleteRequest scopeUndeleteRequest, ConstraintValidatorContext context) {
      // Disabled before any check so that every result carries only the specific messages built
      // below.
      context.disableDefaultConstraintViolation();


      if (scopeUndeleteRequest == null) {
        context.buildConstraintViolationWithTemplate("Invalid ScopeUndeleteRequest : must not be null")
            .addConstraintViolation();
        return false;
      }

      // Checks after this point accumulate into valid rather than returning early, so a missing
      // crn and a bad reason are both reported together.
      boolean valid = true;

      if (scopeUndeleteRequest.crn == null) {
        valid = false;
        context.buildConstraintViolationWithTemplate("Invalid ScopeUndeleteRequest : crn must be provided")
            .addConstraintViolation();
      }
 
      // A null reason is allowed. Only a present reason equal to "" or "{:}" is rejected, so " "
      // or "{}" pass this check.
      if (scopeUndeleteRequest.reason != null && (scopeUndeleteRequest.reason.equals("") || scopeUndeleteRequest.reason.equals("{:}"))) {
        valid = false;
        context.buildConstraintViolationWithTemplate(
            "Invalid ScopeUndeleteRequest : reason can not be an empty JSON object. Did you mean to put null?")
            .addConstraintViolation();
      }

      // True only when crn is present and reason passed its check.
      return valid;
    }
  }
}
