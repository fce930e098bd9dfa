/*
 * Cross-parameter Bean Validation constraint that checks a role name against the resource patterns
 * a request binds it to. loadRoleResourceType fills a static map from each role name to the
 * resource types its access policy names, empty for roles that are not resource-level. isValid
 * reads the last two method parameters and reports the first failing rule as its own message.
 */
package io.confluent.rbacapi.validation.v1;

import io.confluent.rbacapi.entities.ResourcesRequest;
import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.rbac.RbacRole;
import io.confluent.security.rbac.RbacRoles;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import javax.validation.constraintvalidation.SupportedValidationTarget;
import javax.validation.constraintvalidation.ValidationTarget;

/**
 * Cross-parameter constraint of a resource role binding method whose last two parameters are the
 * role name and the ResourcesRequest: the role must be resource-level and allow every pattern's
 * resource type.
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = V1ValidRoleResourceType.RoleResourceTypeValidator.class)
public @interface V1ValidRoleResourceType {

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

  String message() default "Invalid resource types for the role";

  @SupportedValidationTarget(ValidationTarget.PARAMETERS)
  class RoleResourceTypeValidator
      implements ConstraintValidator<V1ValidRoleResourceType, Object[]> {
    // Role name to the resource types it can be bound on; loaded when the app sets up resources.
    private static volatile Map<String, Set<String>> roleResourceTypes = Collections.emptyMap();

    public static void loadRoleResourceType(RbacRoles rbacRoles) {
      Map<String, Set<String>> types = new HashMap<>();
      for (RbacRole role : rbacRoles.roles()) {
        // Cluster-level roles map to an empty set rather than being left out, so isValid can tell
        // a known role that is bound to no resources from an unknown name.
        types.put(role.name(), role.isResourceLevel()
            ? role.accessPolicy().keySet() : Collections.emptySet());
      }
      roleResourceTypes = Collections.unmodifiableMap(types);
    }

    @Override
    public boolean isValid(Object[] parameters, ConstraintValidatorContext context) {
      if (parameters.length < 2 || !(parameters[parameters.length - 2] instanceof String)) {
        return true;  // not the shape this constraint is meant for; other constraints apply
      }
      String roleName = (String) parameters[parameters.length - 2];
      Object last = parameters[parameters.length - 1];
      // The default message is turned off before any branch, so each false return below must add
      // its own violation through violation.
      context.disableDefaultConstraintViolation();
      Set<String> allowed = roleResourceTypes.get(roleName);
      // Checks run in a fixed order: an unknown role, then missing patterns, then a role not bound
      // to resources, then each pattern's type.
      if (allowed == null) {
        return violation(context, "Not a valid Role. Found: " + roleName);
      }
      if (!(last instanceof ResourcesRequest)
          || ((ResourcesRequest) last).resourcePatterns == null
          || ((ResourcesRequest) last).resourcePatterns.isEmpty()) {
        return violation(context, "resourcePatterns must be provided");
      }
      if (allowed.isEmpty()) {
        return violation(context, "Role " + roleName + " is not bound to resources");
      }
      for (ResourcePattern pattern : ((ResourcesRequest) last).resourcePatterns) {
        // Stops at the first null pattern, or the first pattern whose type the role's policy does
        // not name, and reports that type together with the allowed set.
        if (pattern == null || !allowed.contains(pattern.resourceType())) {
          return violation(context, "Role " + roleName + " can not be bound to resource type "
              + (pattern == null ? null : pattern.resourceType()) + "; allowed: " + allowed);
        }
      }
      return true;
    }

    /**
     * The replacement puts a backslash before each brace, dollar sign or backslash, so Role a{b}
     * becomes Role a\{b\}.
     */
    private static boolean violation(ConstraintValidatorContext context, String message) {
      // The message is literal text, so braces or dollar signs in the input are not interpolated.
      context.buildConstraintViolationWithTemplate(message.replaceAll("[{}$\\\\]", "\\\\$0"))
          .addConstraintViolation();
      return false;
    }
  }
}
