/*
 * Declares a Bean Validation constraint for AuthorizeRequest parameters and fields. Its validator
 * rejects a null body at once. Otherwise it reports a missing userPrincipal and missing actions as
 * separate violations, each with its own message in place of the default message.
 */
package io.confluent.rbacapi.validation.v2;

import io.confluent.rbacapi.entities.AuthorizeRequest;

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
@Constraint(validatedBy = V2ValidAuthorizeRequest.AuthorizeRequestValidator.class)
public @interface V2ValidAuthorizeRequest {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Invalid Authorize Request";

  class AuthorizeRequestValidator implements ConstraintValidator<V2ValidAuthorizeRequest, AuthorizeRequest> {

    @Override
    public void initialize(V2ValidAuthorizeRequest constraintAnnotation) {
    }

    @Override
    public boolean isValid(AuthorizeRequest authorizeRequest, ConstraintValidatorContext context) {
      // The default message is switched off first so that only the specific messages built below
      // reach the caller, on every path.
      context.disableDefaultConstraintViolation();

      if (authorizeRequest == null) {
        context.buildConstraintViolationWithTemplate("Invalid AuthorizationRequest : must not be a null body")
            .addConstraintViolation();
        return false;
      }

      // Both field checks run even after one fails. A request missing both userPrincipal and
      // actions therefore yields two violations, not one.
      boolean valid = true;

      if (authorizeRequest.userPrincipal == null) {
        valid = false;
        context.buildConstraintViolationWithTemplate("Invalid AuthorizationRequest : userPrincipal must be provided")
            .addConstraintViolation();
      }

      if (authorizeRequest.actions == null) {
        valid = false;
        context.buildConstraintViolationWithTemplate("Invalid AuthorizationRequest : actions must be provided")
            .addConstraintViolation();
      }

      // True only when neither field is null. Empty actions or principal values are not checked
      // here.
      return valid;
    }
  }
}
