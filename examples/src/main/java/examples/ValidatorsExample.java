/*
 * Shows what the v2 request validators report for sample JSON bodies. main passes each body
 * together with the name of the Bodies field whose annotation should judge it. check parses the
 * JSON into the given type with one shared ObjectMapper and validates the value against that
 * field's constraints with one shared Validator. It prints the body and its sorted messages.
 */
package examples;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.confluent.rbacapi.entities.AuthorizeRequest;
import io.confluent.rbacapi.entities.ScopeUndeleteRequest;
import io.confluent.rbacapi.entities.UserUndeleteRequest;
import io.confluent.rbacapi.validation.v2.V2ValidAuthorizeRequest;
import io.confluent.rbacapi.validation.v2.V2ValidExcludePrincipalsFilter;
import io.confluent.rbacapi.validation.v2.V2ValidScopeUndeleteRequest;
import io.confluent.rbacapi.validation.v2.V2ValidUserUndeleteRequest;

import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Reads good and bad JSON bodies of each kind and prints the messages that the v2 validators
 * give for them through javax.validation's Validator.
 */
public class ValidatorsExample {
  private static final ObjectMapper MAPPER = new ObjectMapper();
  private static final Validator VALIDATOR =
      Validation.buildDefaultValidatorFactory().getValidator();

  // Stands where the constrained bodies and the exclude list sit in a resource or a config.
  static class Bodies {
    /**
     * Bodies is never instantiated; validateValue only reads the constraint annotations on its
     * fields, so each field name must match a property name passed to check.
     */
    @V2ValidAuthorizeRequest AuthorizeRequest authorize;
    @V2ValidScopeUndeleteRequest ScopeUndeleteRequest scopeUndelete;
    @V2ValidUserUndeleteRequest UserUndeleteRequest userUndelete;
    @V2ValidExcludePrincipalsFilter List<String> excludedPrincipals;
  }

  public static void main(String[] args) throws Exception {
    check("authorize", AuthorizeRequest.class, "{\"userPrincipal\": \"User:bob\", \"actions\": "
        + "[{\"scope\": {\"clusters\": {\"kafka-cluster\": \"abc\"}}, \"resourceType\": \"Topic\","
        + " \"resourceName\": \"orders\", \"operation\": \"Read\"}]}");
    check("authorize", AuthorizeRequest.class, "{}");
    // The JSON literal null parses to a null body, so this shows what the validator reports when
    // there is no request at all.
    check("authorize", AuthorizeRequest.class, "null");
    check("scopeUndelete", ScopeUndeleteRequest.class,
        "{\"crn\": \"crn://example/organization=1/environment=env-1\", \"reason\": \"restore\"}");
    check("scopeUndelete", ScopeUndeleteRequest.class, "{\"reason\": \"{:}\"}");
    check("userUndelete", UserUndeleteRequest.class,
        "{\"orgId\": \"5a1bd3c4-6e2f-4b8a-9c0d-1e2f3a4b5c6d\", \"user\": \"u-123\","
        + " \"reason\": null}");
    check("userUndelete", UserUndeleteRequest.class, "{\"orgId\": \"org-1\", \"user\": \"u-123\"}");
    check("userUndelete", UserUndeleteRequest.class, "{\"reason\": \"\"}");
    // Raw List.class makes Jackson read the array as a list of strings, the element type the
    // exclude filter field declares.
    check("excludedPrincipals", List.class, "[\"User:alice\", \"Group:ops\"]");
    check("excludedPrincipals", List.class, "[\"User:alice\", \"bob\"]");
  }

  private static void check(String property, Class<?> type, String json) throws Exception {
    // An unparseable body throws from readValue and ends main before any later checks run.
    Object body = MAPPER.readValue(json, type);
    // Sorted, since the Validator returns the violations as an unordered set.
    TreeSet<String> messages = VALIDATOR.validateValue(Bodies.class, property, body).stream()
        .map(ConstraintViolation::getMessage).collect(Collectors.toCollection(TreeSet::new));
    System.out.println(property + " " + json);
    System.out.println(
        messages.isEmpty() ? "  no violations" : "  " + String.join("\n  ", messages));
  }
}
