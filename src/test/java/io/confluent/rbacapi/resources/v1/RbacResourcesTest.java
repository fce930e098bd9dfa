/*
 * Exercises the version 1 security endpoints over HTTP against an app that uses basic auth and a
 * file user store. In it, admin is a super user and bob belongs to the groups developers and
 * readers. Admin creates role bindings and ACLs, and the tests then check lookups and the
 * decisions of PUT authorize. They also check what bob may do without rights, validation errors, a
 * write that never finishes, and matching of resource patterns. call prefixes every path with
 * base, so start, or the manual setup in the timeout test, must run first.
 */
package io.confluent.rbacapi.resources.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import io.confluent.rbacapi.app.RbacApiAppConfig;
import io.confluent.rbacapi.app.RbacApiApplication;
import io.confluent.security.auth.metadata.AuthWriter;
import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.inmemory.InMemoryAuthStore;
import io.confluent.security.inmemory.InMemoryAuthorizer;
import io.confluent.tokenapi.jwt.JwtProvider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import examples.MetadataServiceStarter;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.apache.kafka.common.resource.PatternType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class RbacResourcesTest {
  private static final ObjectMapper MAPPER = new ObjectMapper();
  /**
   * Scope JSON naming the Kafka cluster "cluster-1", the same id the app is started with.
   */
  private static final String SCOPE = "{\"clusters\": {\"kafka-cluster\": \"cluster-1\"}}";
  /**
   * Credentials as "user:password", which call encodes directly into the Basic header.
   */
  private static final String ADMIN = "admin:admin-secret";
  private static final String BOB = "bob:bob-secret";
  private final HttpClient http = HttpClient.newHttpClient();
  private final List<RbacApiApplication> apps = new ArrayList<>();
  private String base;

  @AfterEach
  public void stopApps() throws Exception {
    for (RbacApiApplication app : apps) {
      app.stop();
    }
  }

  private static Properties props() {
    Properties props = new Properties();
    props.setProperty("listeners", "http://localhost:0");
    props.setProperty("authentication.method", "BASIC");
    props.setProperty("authentication.realm", "test");
    props.setProperty("user.store", "FILE");
    props.setProperty("user.store.file.path", "../examples/config/mds-users.properties");
    // admin gets every right as a super user, and bob gets two groups through the auth store; both
    // matter for authorize and the groups lookup.
    props.setProperty("super.users", "User:admin");
    props.setProperty("authstore.user.groups", "bob=developers,readers");
    return props;
  }

  private void start() throws Exception {
    RbacApiApplication app =
        MetadataServiceStarter.start(props(), mock(ConfluentAdmin.class), "cluster-1");
    apps.add(app);
    base = "http://localhost:" + app.getActualMdsPort() + "/security/1.0/";
  }

  private HttpResponse<String> call(String user, String method, String path, String body)
      throws Exception {
    // Content-Type and Authorization are always sent, even on a GET without a body.
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path))
        .method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body))
        .header("Content-Type", "application/json")
        .header("Authorization", "Basic " + Base64.getEncoder()
            .encodeToString(user.getBytes(StandardCharsets.UTF_8)));
    return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  /** The body of a call that must answer with the status. */
  private String expect(int status, String user, String method, String path, String body)
      throws Exception {
    HttpResponse<String> response = call(user, method, path, body);
    // The failure message carries method, path and body, so a wrong status shows the server's
    // error text.
    assertEquals(status, response.statusCode(), method + " " + path + ": " + response.body());
    return response.body();
  }

  /**
   * Builds a request body with one pattern. Values are pasted in without escaping, so names must
   * not contain quotes. For example, ("Topic", "orders", "LITERAL") gives a single literal pattern
   * for topic orders.
   */
  private static String resources(String type, String name, String patternType) {
    return "{\"scope\": " + SCOPE + ", \"resourcePatterns\": [{\"resourceType\": \"" + type
        + "\", \"name\": \"" + name + "\", \"patternType\": \"" + patternType + "\"}]}";
  }

  private static String action(String type, String name, String operation) {
    return "{\"scope\": " + SCOPE + ", \"resourceType\": \"" + type + "\", \"resourceName\": \""
        + name + "\", \"operation\": \"" + operation + "\"}";
  }

  /**
   * Always asked as admin. The answer is a JSON array with one decision per action, in the order
   * the actions are given.
   */
  private String authorize(String principal, String... actions) throws Exception {
    return expect(200, ADMIN, "PUT", "authorize", "{\"userPrincipal\": \"" + principal
        + "\", \"actions\": [" + String.join(",", actions) + "]}");
  }

  @Test
  public void roleBindingsAreLookedUpAndDecideAuthorizeAndOperations() throws Exception {
    start();
    // ClusterAdmin is bound with only a scope, while the two resource roles need patterns: a
    // literal topic for bob and a prefixed one for the developers group.
    expect(204, ADMIN, "POST", "principals/User:bob/roles/ClusterAdmin", SCOPE);
    expect(204, ADMIN, "POST", "principals/User:bob/roles/ResourceOwner/bindings",
        resources("Topic", "orders", "LITERAL"));
    expect(204, ADMIN, "POST", "principals/Group:developers/roles/ResourceReader/bindings",
        resources("Topic", "metrics-", "PREFIXED"));

    assertEquals("[\"User:bob\"]", expect(200, ADMIN, "POST", "lookup/role/ClusterAdmin", SCOPE));
    assertEquals("[\"ClusterAdmin\",\"ResourceOwner\"]",
        expect(200, ADMIN, "POST", "lookup/principals/User:bob/roleNames", SCOPE));
    // Both groups from authstore.user.groups come back as Group principals.
    assertEquals("[\"Group:developers\",\"Group:readers\"]",
        expect(200, ADMIN, "GET", "principals/User:bob/groups", null));
    // Own literal binding, the group's prefixed one, the cluster role; then what none grants.
    assertEquals("[\"ALLOWED\",\"ALLOWED\",\"ALLOWED\",\"DENIED\",\"DENIED\",\"DENIED\"]",
        authorize("User:bob", action("Topic", "orders", "Write"),
            action("Topic", "metrics-cpu", "Read"), action("Cluster", "kafka-cluster", "Alter"),
            action("Topic", "metrics-cpu", "Write"), action("Topic", "other", "Read"),
            action("SecurityMetadata", "security-metadata", "Alter")));
    // A principal with no bindings at all is denied.
    assertEquals("[\"DENIED\"]", authorize("User:carol", action("Topic", "orders", "Read")));

    JsonNode operations = MAPPER.readTree(expect(200, ADMIN, "POST",
        "principals/User:bob/operations", "{\"scope\": " + SCOPE + ", \"resourceType\": "
            + "\"Topic\"}"));
    // Three resource patterns come back for Topic, each with its own operation list. The order
    // asserted below is the order of the response.
    assertEquals(3, operations.size(), operations.toString());
    assertEquals("{\"resourceType\":\"Topic\",\"name\":\"*\",\"patternType\":\"LITERAL\"}",
        operations.get(0).get("resourcePattern").toString());
    assertEquals("[\"AlterConfigs\",\"Create\",\"Delete\",\"Describe\",\"DescribeConfigs\"]",
        operations.get(0).get("operations").toString());
    assertEquals("[\"All\"]", operations.get(1).get("operations").toString());
    assertEquals("[\"Describe\",\"Read\"]", operations.get(2).get("operations").toString());

    expect(204, ADMIN, "DELETE", "principals/User:bob/roles/ResourceOwner/bindings",
        resources("Topic", "orders", "LITERAL"));
    // Deleting the same binding a second time answers 404, not 204; the same holds for the cluster
    // role below.
    expect(404, ADMIN, "DELETE", "principals/User:bob/roles/ResourceOwner/bindings",
        resources("Topic", "orders", "LITERAL"));
    expect(204, ADMIN, "DELETE", "principals/User:bob/roles/ClusterAdmin", SCOPE);
    expect(404, ADMIN, "DELETE", "principals/User:bob/roles/ClusterAdmin", SCOPE);
    assertEquals("[]", expect(200, ADMIN, "POST", "lookup/principals/User:bob/roleNames",
        SCOPE));
    // With both bindings gone, the write that was allowed at the start is denied.
    assertEquals("[\"DENIED\"]", authorize("User:bob", action("Topic", "orders", "Write")));
  }

  @Test
  public void aclsAreCreatedSearchedDeletedAndADenyWins() throws Exception {
    start();
    // ACL template: a prefixed TOPIC pattern "pay" for Group:readers. The operation and permission
    // type are filled in with String.format.
    String acl = "{\"pattern\": {\"resourceType\": \"TOPIC\", \"name\": \"pay\", \"patternType\":"
        + " \"PREFIXED\"}, \"entry\": {\"principal\": \"Group:readers\", \"host\": \"*\", "
        + "\"operation\": \"%s\", \"permissionType\": \"%s\"}}";
    // Filter template that matches any TOPIC pattern and any permission type; only the operation
    // is filled in.
    String filter = "{\"scope\": " + SCOPE + ", \"aclBindingFilter\": {\"patternFilter\": "
        + "{\"resourceType\": \"TOPIC\", \"name\": null, \"patternType\": \"ANY\"}, "
        + "\"entryFilter\": {\"principal\": null, \"host\": null, \"operation\": \"%s\", "
        + "\"permissionType\": \"ANY\"}}}";
    expect(204, ADMIN, "POST", "acls", "{\"scope\": " + SCOPE + ", \"aclBindings\": ["
        + String.format(acl, "READ", "ALLOW") + "]}");
    JsonNode found = MAPPER.readTree(expect(200, ADMIN, "POST", "acls:search",
        String.format(filter, "ANY")));
    assertEquals("Group:readers", found.get(0).get("entry").get("principal").asText());
    // bob is covered through his readers group: "payments" starts with "pay", "orders" does not.
    assertEquals("[\"ALLOWED\",\"DENIED\"]", authorize("User:bob",
        action("Topic", "payments", "Read"), action("Topic", "orders", "Read")));

    // A DENY ACL takes away what a role binding grants.
    expect(204, ADMIN, "POST", "principals/User:bob/roles/ResourceOwner/bindings",
        resources("Topic", "payments", "LITERAL"));
    expect(204, ADMIN, "POST", "acls", "{\"scope\": " + SCOPE + ", \"aclBindings\": ["
        + String.format(acl, "WRITE", "DENY") + "]}");
    // Delete still comes from the ResourceOwner binding, but the DENY on Write overrides the same
    // binding.
    assertEquals("[\"ALLOWED\",\"DENIED\"]", authorize("User:bob",
        action("Topic", "payments", "Delete"), action("Topic", "payments", "Write")));

    // The delete answers with the bindings it removed, here only the DENY entry, after which Write
    // is allowed again.
    assertEquals(1, MAPPER.readTree(expect(200, ADMIN, "DELETE", "acls",
        String.format(filter, "WRITE"))).size());
    assertEquals("[\"ALLOWED\"]", authorize("User:bob", action("Topic", "payments", "Write")));
    expect(200, ADMIN, "DELETE", "acls", String.format(filter, "ANY"));
    assertEquals("[]", expect(200, ADMIN, "POST", "acls:search", String.format(filter, "ANY")));
  }

  @Test
  public void metadataRolesAndTheCallersRightsAndBadValues() throws Exception {
    start();
    // bob has no bindings yet, but these read-only endpoints still answer him.
    assertEquals("cluster-1", expect(200, BOB, "GET", "metadataClusterId", null));
    // Only an http listener is configured, so the https list is empty.
    assertEquals("[]", expect(200, BOB, "GET", "activenodes/https", null));
    assertTrue(expect(200, BOB, "GET", "activenodes/http", null)
        .startsWith("[\"http://localhost"));
    // The default policy defines six roles; ResourceReader is one that is bound to resources.
    assertEquals(6, MAPPER.readTree(expect(200, BOB, "GET", "roles", null)).size());
    assertEquals("resource", MAPPER.readTree(expect(200, BOB, "GET", "roles/ResourceReader",
        null)).get("bindingScope").asText());

    // Reading or changing security metadata needs rights on the metadata cluster.
    assertTrue(expect(403, BOB, "POST", "principals/User:bob/roles/SecurityAdmin", SCOPE)
        .contains("User:bob is not authorized to Alter SecurityMetadata"));
    expect(403, BOB, "POST", "lookup/role/SecurityAdmin", SCOPE);
    expect(403, BOB, "PUT", "authorize", "{\"userPrincipal\": \"User:bob\", \"actions\": []}");
    // SecurityAdmin for the readers group reaches bob through group membership, so his next bind
    // and lookup succeed.
    expect(204, ADMIN, "POST", "principals/Group:readers/roles/SecurityAdmin", SCOPE);
    expect(204, BOB, "POST", "principals/User:carol/roles/ClusterAdmin", SCOPE);
    assertEquals("[\"User:carol\"]", expect(200, BOB, "POST", "lookup/role/ClusterAdmin",
        SCOPE));

    // Exact error body: an unknown role gives 400 with the role validator's message.
    assertEquals("{\"status_code\":400,\"message\":\"Not a valid Role. Found: Nobody\"}",
        expect(400, BOB, "GET", "roles/Nobody", null));
    expect(400, ADMIN, "POST", "principals/User:bob/roles/Nobody", SCOPE);
    // A resource-scoped role asked for with only a scope is refused, as is a cluster role given
    // patterns.
    assertTrue(expect(400, ADMIN, "POST", "principals/User:bob/roles/ResourceOwner", SCOPE)
        .contains("bound to resources"));
    assertTrue(expect(400, ADMIN, "POST", "principals/User:bob/roles/ClusterAdmin/bindings",
        resources("Topic", "t", "LITERAL")).contains("is not bound to resources"));
    // Several violations in one request are joined into one message with "; ".
    assertTrue(expect(400, ADMIN, "PUT", "authorize", "{\"userPrincipal\": \"User:bob\", "
        + "\"actions\": [" + action("Planet", "x", "Fly") + "]}")
        .contains("Not a valid Operation. Found: Fly; Not a valid Resource Type. Found: Planet"));
    assertTrue(expect(400, ADMIN, "POST", "principals/User:bob/operations",
        "{\"scope\": " + SCOPE + ", \"resourceType\": \"Planet\"}").contains("Planet"));
    // A principal without a type prefix, an empty scope and an unknown cluster name are each
    // refused; the unknown cluster gives 404 and names the cluster.
    expect(400, ADMIN, "POST", "principals/bob/roles/ClusterAdmin", SCOPE);
    expect(400, ADMIN, "POST", "lookup/role/ClusterAdmin", "{}");
    assertTrue(expect(404, ADMIN, "POST", "lookup/role/ClusterAdmin",
        "{\"clusterName\": \"nope\"}").contains("nope"));
  }

  @Test
  public void aWriteThatDoesNotFinishInTimeGets504() throws Exception {
    Map<String, Object> configs = new HashMap<>();
    props().forEach((k, v) -> configs.put((String) k, v));
    // A 300 ms limit keeps the test short, and the same number appears in the 504 message.
    configs.put("idle.timeout.ms", "300");
    // A spy keeps the real store for everything except writer(), which returns the mocked writer.
    InMemoryAuthStore authStore = spy(new InMemoryAuthStore(configs));
    AuthWriter writer = mock(AuthWriter.class);
    // The future is never completed, so the cluster role binding never finishes and the request
    // runs into the timeout.
    when(writer.addClusterRoleBinding(any(), any(), any())).thenReturn(new CompletableFuture<>());
    when(authStore.writer()).thenReturn(writer);
    // The authorizer reads the spied store's cache, so admin's super-user rights still apply.
    RbacApiApplication app = new RbacApiApplication(new RbacApiAppConfig(configs),
        new InMemoryAuthorizer(configs, authStore.authCache()), authStore, new JwtProvider(),
        null, "cluster-1", mock(ConfluentAdmin.class), null);
    app.start();
    apps.add(app);
    base = "http://localhost:" + app.getActualMdsPort() + "/security/1.0/";
    assertTrue(expect(504, ADMIN, "POST", "principals/User:bob/roles/ClusterAdmin", SCOPE)
        .contains("did not finish within 300 ms"));
  }

  @Test
  public void resourcePatternsMatchLiteralWildcardAndPrefixedNames() {
    ResourcePattern literal = new ResourcePattern("Topic", "orders", PatternType.LITERAL);
    // A null pattern type with the name "*" matches any name of the same type.
    ResourcePattern wildcard = new ResourcePattern("Topic", "*", null);
    ResourcePattern prefixed = new ResourcePattern("Topic", "ord", PatternType.PREFIXED);
    assertTrue(literal.matches("Topic", "orders"));
    assertFalse(literal.matches("Topic", "orders2"));
    assertFalse(literal.matches("Group", "orders"));
    assertTrue(wildcard.matches("Topic", "anything"));
    assertTrue(prefixed.matches("Topic", "orders2"));
    // A prefixed pattern needs the name to start with the whole prefix: "or" is shorter than "ord"
    // and fails, and a null name never matches.
    assertFalse(prefixed.matches("Topic", "or"));
    assertFalse(prefixed.matches("Topic", null));
  }
}
