/*
 * Tests the four v2 request constraint annotations. Each annotation sits on a field of a holder
 * class, and a candidate value is checked against that field with the default Bean Validation
 * validator. Every assertion goes through messages(), which turns the violations into a set of
 * message strings, and is compared with an exact expected set built by set(). Each test tries a
 * valid value, null, and malformed values, and expects every failing rule to be reported at once.
 */
package io.confluent.rbacapi.validation.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.confluent.rbacapi.entities.AuthorizeRequest;
import io.confluent.rbacapi.entities.ScopeUndeleteRequest;
import io.confluent.rbacapi.entities.UserUndeleteRequest;
import io.confluent.security.authorizer.Action;
import io.confluent.security.authorizer.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

public class V2RequestValidatorsTest {
  /**
   * One validator shared by all tests, built once from the default factory.
   */
  private static final Validator VALIDATOR =
      Validation.buildDefaultValidatorFactory().getValidator();
  /**
   * A UUID-shaped organization id, so orgId passes the format rule that "org-1" fails below.
   */
  private static final String ORG = "5a1bd3c4-6e2f-4b8a-9c0d-1e2f3a4b5c6d";

  /**
   * Never instantiated: only its field annotations matter, and each field name is the property
   * string passed to messages().
   */
  static class Bodies {
    @V2ValidAuthorizeRequest AuthorizeRequest authorize;
    @V2ValidScopeUndeleteRequest ScopeUndeleteRequest scopeUndelete;
    @V2ValidUserUndeleteRequest UserUndeleteRequest userUndelete;
    @V2ValidExcludePrincipalsFilter List<String> excluded;
  }

  /**
   * Validates the value as if it were assigned to the named field, without building a Bodies
   * object; a valid value gives an empty set, and identical messages collapse into one entry.
   */
  private static Set<String> messages(String property, Object value) {
    return VALIDATOR.validateValue(Bodies.class, property, value).stream()
        .map(ConstraintViolation::getMessage).collect(Collectors.toSet());
  }

  private static Set<String> set(String... messages) {
    return Arrays.stream(messages).collect(Collectors.toSet());
  }

  @Test
  public void testAuthorizeRequest() {
    Action read = new Action(Scope.kafkaClusterScope("abc"), "Topic", "orders", "Read");
    assertEquals(set(), messages("authorize",
        new AuthorizeRequest("User:bob", Collections.singletonList(read))));
    // A null body gives one body-level message, not the per-field ones.
    assertEquals(set("Invalid AuthorizationRequest : must not be a null body"),
        messages("authorize", null));
    // Both missing fields are reported together, so validation does not stop at the first problem.
    assertEquals(set("Invalid AuthorizationRequest : userPrincipal must be provided",
        "Invalid AuthorizationRequest : actions must be provided"),
        messages("authorize", new AuthorizeRequest(null, null)));
  }

  @Test
  public void testScopeUndeleteRequest() {
    String reason = "Invalid ScopeUndeleteRequest : reason can not be an empty JSON object."
        + " Did you mean to put null?";
    // A null reason is accepted, while an empty string and "{:}" are rejected with the same
    // message.
    assertEquals(set(), messages("scopeUndelete", new ScopeUndeleteRequest("crn://x", null)));
    assertEquals(set("Invalid ScopeUndeleteRequest : must not be null"),
        messages("scopeUndelete", null));
    // A missing crn and a bad reason give two separate violations in one pass.
    assertEquals(set("Invalid ScopeUndeleteRequest : crn must be provided", reason),
        messages("scopeUndelete", new ScopeUndeleteRequest(null, "{:}")));
    assertEquals(set(reason), messages("scopeUndelete", new ScopeUndeleteRequest("crn://x", "")));
  }

  @Test
  public void testUserUndeleteRequest() {
    String reason = "Invalid UserUndeleteRequest : reason can not be an empty JSON object."
        + " Did you mean to put null?";
    assertEquals(set(), messages("userUndelete", new UserUndeleteRequest(ORG, "u-1", "back")));
    assertEquals(set("Invalid UserUndeleteRequest : must not be null"),
        messages("userUndelete", null));
    // All three field rules fail independently, giving three messages.
    assertEquals(set("Invalid UserUndeleteRequest : orgId must be provided",
        "Invalid UserUndeleteRequest : user must be provided", reason),
        messages("userUndelete", new UserUndeleteRequest(null, null, "")));
    assertEquals(set(reason), messages("userUndelete", new UserUndeleteRequest(ORG, "u", "{:}")));
    // This message uses "=>" rather than " : ", so the expected text must match exactly; the other
    // fields are valid here, so only the UUID rule fires.
    assertEquals(set("Invalid UserUndeleteRequest => orgId must be an organization id (a UUID)"),
        messages("userUndelete", new UserUndeleteRequest("org-1", "u-1", null)));
  }

  @Test
  public void testExcludePrincipalsFilter() {
    String bad = "Not a valid principal, expected Type:name. Found: ";
    // Well-formed Type:name entries of two different types give no violation.
    assertEquals(set(), messages("excluded", Arrays.asList("User:alice", "Group:ops")));
    // A null list is accepted rather than reported.
    assertEquals(set(), messages("excluded", null));
    // Stops at the first bad entry; a value that looks like a message key is printed as given.
    assertEquals(set(bad + "bob"), messages("excluded", Arrays.asList("User:a", "bob", ":x")));
    // A type with an empty name after the colon is rejected.
    assertEquals(set(bad + "User:"), messages("excluded", Collections.singletonList("User:")));
    String key = "{javax.validation.constraints.NotNull.message}";
    assertEquals(set(bad + key), messages("excluded", Collections.singletonList(key)));
  }
}
