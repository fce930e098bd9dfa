/*
 * Validates an organization id against the UUID pattern declared on a private field's constraints.
 * On failure it throws ConstraintViolationException carrying the violations the shared Validator
 * produced.
 */
package io.confluent.rbacapi.validation.v2;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * Checks shared by the v2 validators that report failures as ConstraintViolationException.
 */
public class V2ValidationUtil {
  private static final String ORG_ID_MESSAGE = "orgId must be an organization id (a UUID)";
  /** The one Bean Validation validator of the service's own checks. */
  public static final Validator VALIDATOR =
      Validation.buildDefaultValidatorFactory().getValidator();

  // Organization ids are UUIDs; the constraints live on a field so the Validator builds the
  // violations.
  private static class OrganizationId {
    @NotNull(message = ORG_ID_MESSAGE)
    @Pattern(regexp = "[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}",
        message = ORG_ID_MESSAGE)
    String id;
  }

  public void verifyOrganizationId(String orgId) {
    // validateValue checks orgId against the id field's constraints without building an
    // OrganizationId. Null fails only NotNull, since Pattern treats null as valid.
    Set<ConstraintViolation<OrganizationId>> violations =
        VALIDATOR.validateValue(OrganizationId.class, "id", orgId);
    if (!violations.isEmpty()) {
      // Example: "abc" yields one Pattern violation, and the exception message is the fixed
      // ORG_ID_MESSAGE, not the individual violation text.
      throw new ConstraintViolationException(ORG_ID_MESSAGE, violations);
    }
  }
}
