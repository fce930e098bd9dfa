/*
 * Starts real RbacApiApplication instances on ports picked by the OS and tests them over HTTP. The
 * tests cover the features endpoint and the shared JSON error shape, basic logins against file and
 * LDAP user stores, issuing and accepting bearer tokens, forwarding writes from a follower to a
 * leader, and what stop shuts down. Every started app goes into apps, so stopApps shuts it down
 * even after a failed assertion. The user, LDAP and key files are read through a path relative to
 * the working directory.
 */
package io.confluent.rbacapi.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import io.confluent.rest.RestConfig;
import io.confluent.security.inmemory.InMemoryAuthStore;
import io.confluent.security.inmemory.InMemoryAuthorizer;
import io.confluent.tokenapi.jwt.JwtProvider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import examples.MetadataServiceStarter;

import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Configurable;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.SecurityContext;

import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class RbacApiApplicationTest {
  /**
   * Relative path: the tests expect the users alice and bob, and their passwords below, in these
   * example files.
   */
  private static final String CONFIG = "../examples/config/";
  private static final ObjectMapper MAPPER = new ObjectMapper();
  private final HttpClient http = HttpClient.newHttpClient();
  /**
   * Filled by start and by the tests that build apps by hand; drained only by stopApps.
   */
  private final List<RbacApiApplication> apps = new ArrayList<>();

  @AfterEach
  public void stopApps() throws Exception {
    for (RbacApiApplication app : apps) {
      app.stop();
    }
  }

  /**
   * Port 0 lets the OS choose a free port, which getActualMdsPort reads back. The arguments are
   * key and value pairs; a later pair replaces an earlier value or a default, and an odd count
   * throws ArrayIndexOutOfBoundsException.
   */
  private static Properties props(String... keyValues) {
    Properties props = new Properties();
    props.setProperty("listeners", "http://localhost:0");
    props.setProperty("authentication.realm", "test");
    for (int i = 0; i < keyValues.length; i += 2) {
      props.setProperty(keyValues[i], keyValues[i + 1]);
    }
    return props;
  }

  private String start(String... keyValues) throws Exception {
    // The admin client is a mock, so no Kafka cluster is needed; "cluster-1" becomes the metadata
    // cluster id.
    RbacApiApplication app =
        MetadataServiceStarter.start(props(keyValues), mock(ConfluentAdmin.class), "cluster-1");
    apps.add(app);
    return "http://localhost:" + app.getActualMdsPort();
  }

  private HttpResponse<String> call(String method, String url, String body, String... headers)
      throws Exception {
    // A request without a body still uses method() with noBody, so GET and DELETE go through the
    // same builder.
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).method(method,
        body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
    // Content-Type is sent only when there is a body, so bodyless requests carry no media type.
    if (body != null) {
      request.header("Content-Type", "application/json");
    }
    // Extra headers come as name and value pairs, like the property pairs above.
    for (int i = 0; i < headers.length; i += 2) {
      request.header(headers[i], headers[i + 1]);
    }
    return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  private static String basic(String user, String password) {
    // The header value is "Basic " followed by the Base64 of "user:password" in UTF-8.
    return "Basic " + Base64.getEncoder()
        .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Every error must be JSON with a status_code equal to the HTTP status and a text message; the
   * body is the failure message if the status is wrong.
   */
  private static void assertError(int status, HttpResponse<String> response) throws Exception {
    assertEquals(status, response.statusCode(), response.body());
    JsonNode error = MAPPER.readTree(response.body());
    assertEquals(status, error.get("status_code").asInt());
    assertTrue(error.get("message").isTextual());
  }

  @Test
  public void featuresAnswerAndUnknownPathsGetTheJsonErrorShape() throws Exception {
    // Only this app turns openapi on. The second app, started with defaults, gives 404 for the
    // same spec URL.
    String base = start("openapi.enable", "true");
    HttpResponse<String> features = call("GET", base + "/security/1.0/features", null);
    assertEquals(200, features.statusCode());
    JsonNode flags = MAPPER.readTree(features.body()).get("features");
    // With no authentication method configured, basic auth is reported as off and RBAC as on.
    assertFalse(flags.get("basic.auth.1.enabled").asBoolean());
    assertTrue(flags.get("rbac.1.enabled").asBoolean());
    // Unknown paths under /security and outside it both get the JSON error body, not a plain
    // servlet page.
    assertError(404, call("GET", base + "/security/1.0/nope", null));
    assertError(404, call("GET", base + "/nope", null));
    assertTrue(call("GET", base + "/security/openapi/openapi.yaml", null).body()
        .contains("/1.0/authenticate:"));
    assertError(404, call("GET", start() + "/security/openapi/openapi.yaml", null));
  }

  @Test
  public void basicAuthChecksTheFileAndLdapStoresButLeavesFeaturesOpen() throws Exception {
    // One app per user store; each is queried with its own user below.
    String file = start("authentication.method", "BASIC", "user.store", "FILE",
        "user.store.file.path", CONFIG + "mds-users.properties");
    String ldap = start("authentication.method", "BASIC", "user.store", "LDAP",
        "ldap.users.file", CONFIG + "ldap-users.properties");
    // Added once the app is up: its class initialization resets java.util.logging.
    List<String> logged = new ArrayList<>();
    Logger requestLogger = Logger.getLogger("io.confluent.mds.request.logger");
    // Collects only the message text of each record sent to the request logger.
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) {
        logged.add(record.getMessage());
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
    };
    // Removed in finally so that the handler does not go on collecting after this test.
    requestLogger.addHandler(handler);
    try {
      // Each row holds a base URL, a user of that app's store and that user's password.
      for (String[] user : new String[][]{{file, "alice", "alice-secret"},
          {ldap, "bob", "bob-secret"}}) {
        String url = user[0] + "/security/1.0/nope";
        // The features endpoint answers without credentials even though basic auth is on.
        HttpResponse<String> features = call("GET", user[0] + "/security/1.0/features", null);
        assertEquals(200, features.statusCode());
        assertTrue(features.body().contains("\"basic.auth.1.enabled\":true"));
        // Both a missing header and a wrong password stop the request at authentication with 401.
        assertError(401, call("GET", url, null));
        assertError(401, call("GET", url, null, "Authorization", basic(user[1], "wrong")));
        // Past authentication, Jersey finds no such resource.
        assertError(404, call("GET", url, null, "Authorization", basic(user[1], user[2])));
      }
    } finally {
      requestLogger.removeHandler(handler);
    }
    String requests = String.join("\n", logged);
    // Requests are logged with method and full URL, but the Authorization value never appears in
    // the log.
    assertTrue(requests.contains("GET http://localhost"), requests);
    assertFalse(requests.contains(basic("alice", "alice-secret")), requests);
  }

  @Test
  public void bearerTokensAreIssuedAndAcceptedBack() throws Exception {
    // A user store for basic logins, a private key to sign tokens and a public key to check them.
    String base = start("authentication.method", "BEARER", "user.store", "FILE",
        "user.store.file.path", CONFIG + "mds-users.properties",
        "token.key.path", CONFIG + "token-key.pem", "public.key.path", CONFIG + "token-public.pem");
    String url = base + "/security/1.0/authenticate";
    // The token endpoint itself needs credentials.
    assertError(401, call("GET", url, null));
    HttpResponse<String> issued = call("GET", url, null, "Authorization", basic("alice",
        "alice-secret"));
    assertEquals(200, issued.statusCode(), issued.body());
    JsonNode token = MAPPER.readTree(issued.body());
    // The token comes back as JSON with token_type "Bearer" and the JWT in auth_token.
    assertEquals("Bearer", token.get("token_type").asText());
    String jwt = token.get("auth_token").asText();
    // The issued token is accepted on the same endpoint. Appending one character breaks the
    // signature, giving 401.
    assertEquals(200, call("GET", url, null, "Authorization", "Bearer " + jwt).statusCode());
    assertError(401, call("GET", url, null, "Authorization", "Bearer " + jwt + "x"));
    assertTrue(call("GET", base + "/security/1.0/features", null).body()
        .contains("\"token.generation.1.enabled\":true"));

    // Without a user store, tokens signed with the configured key pass and basic logins do not.
    String tokensOnly = start("authentication.method", "BEARER", "user.store", "NONE",
        "public.key.path", CONFIG + "token-public.pem");
    String nope = tokensOnly + "/security/1.0/nope";
    // A token signed by the first app passes here because this app holds the matching public key.
    // 404 shows that the request got past authentication.
    assertError(404, call("GET", nope, null, "Authorization", "Bearer " + jwt));
    // With user store NONE, the same basic credentials are refused.
    assertError(401, call("GET", nope, null, "Authorization", basic("alice", "alice-secret")));
    // Even with a valid token, the authenticate endpoint answers 404 on this app.
    assertError(404, call("GET", tokensOnly + "/security/1.0/authenticate", null,
        "Authorization", "Bearer " + jwt));
  }

  /** Echoes writes with the node and user that handled them. */
  @Path("/1.0/test-writes")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public static class WritesResource {
    @POST
    public Map<String, Object> post(Map<String, Object> body, @Context SecurityContext context) {
      // Copied into a HashMap because postNamed passes an immutable singletonMap, which put would
      // reject. The copy also leaves the caller's body unchanged.
      Map<String, Object> echo = new HashMap<>(body);
      echo.put("handledBy", "leader");
      // The caller's name proves which user the handling node saw.
      echo.put("user", context.getUserPrincipal().getName());
      return echo;
    }

    @DELETE
    public Map<String, Object> delete(@Context SecurityContext context) {
      // DELETE carries no body, so it echoes an empty map with the same two fields.
      return post(new HashMap<>(), context);
    }

    @POST
    @Path("{name}")
    public Map<String, Object> postNamed(@PathParam("name") String name,
                                         @Context SecurityContext context) {
      return post(Collections.singletonMap("name", name), context);
    }
  }

  @Test
  public void writesOnAFollowerAreAppliedByTheLeader() throws Exception {
    Properties leaderProps = props("authentication.method", "BASIC", "user.store", "FILE",
        "user.store.file.path", CONFIG + "mds-users.properties");
    Map<String, Object> configs = new HashMap<>();
    // The Properties are copied into the Map<String, Object> that the config and the in-memory
    // stores take.
    leaderProps.forEach((k, v) -> configs.put((String) k, v));
    // Built by hand rather than through start, so that setupResources can be overridden to
    // register WritesResource after the default resources. Only the leader serves the test path.
    RbacApiApplication leader = new RbacApiApplication(new RbacApiAppConfig(configs),
        new InMemoryAuthorizer(configs), new InMemoryAuthStore(configs), new JwtProvider(), null,
        "cluster-1", mock(ConfluentAdmin.class), null) {
      @Override
      public void setupResources(Configurable<?> context, RestConfig appConfig) {
        super.setupResources(context, appConfig);
        context.register(new WritesResource());
      }
    };
    leader.start();
    apps.add(leader);
    String leaderUrl = "http://localhost:" + leader.getActualMdsPort();
    // The follower is not the leader and is given the leader's URL, but WritesResource is never
    // registered on it.
    String follower = start("authentication.method", "BASIC", "user.store", "FILE",
        "user.store.file.path", CONFIG + "mds-users.properties",
        "authstore.leader", "false", "authstore.leader.url", leaderUrl);
    String alice = basic("alice", "alice-secret");

    // A 200 from the follower for a path only the leader serves, with alice as the user, shows
    // that the write and the caller's identity reached the leader.
    HttpResponse<String> posted = call("POST", follower + "/security/1.0/test-writes",
        "{\"id\": 7}", "Authorization", alice);
    assertEquals(200, posted.statusCode(), posted.body());
    JsonNode echo = MAPPER.readTree(posted.body());
    assertEquals(7, echo.get("id").asInt());
    assertEquals("alice", echo.get("user").asText());
    assertEquals("leader", MAPPER.readTree(call("DELETE", follower + "/security/1.0/test-writes",
        null, "Authorization", alice).body()).get("handledBy").asText());
    // Encoded path segments reach the leader as sent.
    HttpResponse<String> named = call("POST", follower
        + "/security/1.0/test-writes/Group:Domain%20Users%23x", "{}", "Authorization", alice);
    assertEquals(200, named.statusCode(), named.body());
    assertEquals("Group:Domain Users#x", MAPPER.readTree(named.body()).get("name").asText());
    // Reads stay on the follower, which has no such resource.
    assertError(404, call("GET", follower + "/security/1.0/test-writes", null,
        "Authorization", alice));

    // Bodies that are not JSON, or not of the expected shape, get the JSON error shape.
    assertError(400, call("POST", leaderUrl + "/security/1.0/test-writes", "{\"id\": ",
        "Authorization", alice));
    assertError(400, call("POST", leaderUrl + "/security/1.0/test-writes", "[1]",
        "Authorization", alice));
  }

  @Test
  public void stopClosesTheServerAuthorizerAuthStoreAndAdminClient() throws Exception {
    Map<String, Object> configs = new HashMap<>();
    // props() with no pairs: only the listener and the realm, so no authentication is configured.
    props().forEach((k, v) -> configs.put((String) k, v));
    InMemoryAuthorizer authorizer = new InMemoryAuthorizer(configs);
    InMemoryAuthStore authStore = new InMemoryAuthStore(configs);
    ConfluentAdmin admin = mock(ConfluentAdmin.class);
    RbacApiApplication app = new RbacApiApplication(new RbacApiAppConfig(configs), authorizer,
        authStore, new JwtProvider(), null, "cluster-1", admin, null);
    // A successful features call before stopping shows that the URL was live.
    app.start();
    String url = "http://localhost:" + app.getActualMdsPort() + "/security/1.0/features";
    assertEquals(200, call("GET", url, null).statusCode());
    app.stop();
    assertFalse(app.isServerStarted());
    assertTrue(authorizer.isClosed());
    assertTrue(authStore.isClosed());
    // verify with no count checks that close was called exactly once on the admin mock.
    verify(admin).close();
    // After stop the port no longer accepts connections, so the client fails with ConnectException
    // rather than getting an HTTP status.
    assertThrows(ConnectException.class, () -> call("GET", url, null));
  }
}
