/*
 * Declares a constraint for UserUndeleteRequest that validates in two stages. First it checks that
 * orgId and user are present and that reason, if given, is neither empty nor "{:}", collecting a
 * message for each failure. Only if all of those pass does it call
 * V2ValidationUtil.verifyOrganizationId on orgId. That call's ConstraintViolationException is
 * turned into a single combined message on the context.
 */
package io.confluent.rbacapi.validation.v2;

import io.confluent.rbacapi.entities.UserUndeleteRequest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.stream.Collectors;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Payload;

@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = V2ValidUserUndeleteRequest.UndeleteRequestValidator.class)
public @interface V2ValidUserUndeleteRequest {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Invalid UserUndelete Request";

  class UndeleteRequestValidator implements ConstraintValidator<V2ValidUserUndeleteRequest, UserUndeleteRequest> {
    /**
     * Static, so one instance serves every validator instance and call.
     */
    private static final V2ValidationUtil validationUtil = new V2ValidationUtil();

    @Override
    public void initialize(V2ValidUserUndeleteRequest constraintAnnotation) {
    }

    @Override
    public boolean isValid(UserUndeleteRequest userUndeleteRequest, ConstraintValidatorContext context) {
      // Disabled up front so that every outcome, including the caught exception, reports only the
      // messages built here.
      context.disableDefaultConstraintViolation();


      if (userUndeleteRequest == null) {
        context.buildConstraintViolationWithTemplate("Invalid UserUndeleteRequest : must not be null")
            .addConstraintViolation();
        return false;
      }

      boolean valid = true;

      // orgId, user and reason are each checked without returning early, so all field problems are
      // reported at once.
      if (userUndeleteRequest.orgId == null) {
        valid = false;
        context.buildConstraintViolationWithTemplate("Invalid UserUndeleteRequest : orgId must be provided")
            .addConstraintViolation();
      }
      if (userUndeleteRequest.user == null) {
        valid = false;
        context.buildConstraintViolationWithTemplate("Invalid UserUndeleteRequest : user must be provided")
            .addConstraintViolation();
      }

      if (userUndeleteRequest.reason != null && (userUndeleteRequest.reason.equals("") || userUndeleteRequest.reason.equals("{:}"))) {
        valid = false;
        context.buildConstraintViolationWithTemplate(
            "Invalid UserUndeleteRequest : reason can not be an empty JSON object. Did you mean to put null?")
            .addConstraintViolation();
      }

      // Returning here keeps verifyOrganizationId from ever seeing a null orgId, and keeps its
      // messages from mixing with the field-level ones.
      if (!valid)
      {
        return false;
      }

      try
      {
        // Success depends on this call not throwing. Only ConstraintViolationException is caught,
        // so any other exception propagates to the caller.
        validationUtil.verifyOrganizationId(userUndeleteRequest.orgId);
        return true;
      }
      catch(ConstraintViolationException cve)
      {
        // All violation messages are joined with commas. Messages "x" and "y" become "Invalid
        // UserUndeleteRequest => x,y".
        String message = cve.getConstraintViolations().stream().
            map(ConstraintViolation::getMessage).collect(Collectors.joining(","));
        context.buildConstraintViolationWithTemplate("Invalid UserUndeleteRequest => " + message)
            .addConstraintViolation();
        return false;
      }
    }
  }
}
