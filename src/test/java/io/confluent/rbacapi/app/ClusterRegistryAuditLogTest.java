/*
 * Runs real RbacApiApplication instances over HTTP with Basic auth against a MockAdminClient,
 * checking the cluster registry and audit log config endpoints and reconfiguration. A
 * ConfluentAdmin mock forwards to the mock Kafka but captures cluster-wide config writes in
 * clusterConfigs, where the app stores the registry and audit config, and fails any such write
 * whose value contains "refused". TestAuthorizer allows only the admin user, and never on Kafka
 * cluster "hidden", so tests can check per-cluster visibility and 403 answers. Apps are started
 * through start and stopped after each test.
 */
package io.confluent.rbacapi.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import io.confluent.cloud.lifecycle.CloudLifecycleServiceProvider;
import io.confluent.security.authorizer.Action;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.inmemory.InMemoryAuthStore;
import io.confluent.tokenapi.jwt.JwtProvider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.kafka.clients.admin.AlterConfigOp;
import org.apache.kafka.clients.admin.AlterConfigsResult;
import org.apache.kafka.clients.admin.ConfigEntry;
import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.apache.kafka.clients.admin.MockAdminClient;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.common.config.ConfigException;
import org.apache.kafka.common.config.ConfigResource;
import org.apache.kafka.common.errors.PolicyViolationException;
import org.apache.kafka.common.internals.KafkaFutureImpl;
import org.apache.kafka.common.security.auth.KafkaPrincipal;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ClusterRegistryAuditLogTest {
  private static final ObjectMapper MAPPER = new ObjectMapper();
  /**
   * A BROKER resource with an empty name addresses the cluster-wide default broker configs.
   */
  private static final ConfigResource CLUSTER_DEFAULT =
      new ConfigResource(ConfigResource.Type.BROKER, "");
  /**
   * user:password pairs sent in the Basic Authorization header; the admin user is the one
   * TestAuthorizer allows.
   */
  private static final String ADMIN = "admin:admin-secret";
  private static final String ALICE = "alice:alice-secret";
  /**
   * One cluster entry; the placeholders are the cluster name and its Kafka cluster id.
   */
  private static final String CLUSTER = "{\"clusterName\": \"%s\", \"scope\": {\"clusters\": "
      + "{\"kafka-cluster\": \"%s\"}}, \"hosts\": [{\"host\": \"h\", \"port\": 9092}], "
      + "\"protocol\": \"SASL_PLAINTEXT\"}";
  /**
   * Audit config template; the placeholders are audit-a's retention in ms, the default denied
   * topic, one excluded principal and one route key.
   */
  private static final String AUDIT = "{\"destinations\": {\"topics\": {\"audit-a\": "
      + "{\"retention_ms\": %d}, \"audit-d\": {\"retention_ms\": 1000}}}, \"default_topics\": "
      + "{\"allowed\": \"audit-a\", \"denied\": \"%s\"}, \"excluded_principals\": [\"%s\"], "
      + "\"routes\": {\"%s\": {\"authorize\": {\"denied\": \"audit-d\"}}}}";
  private static final String ROUTE = "crn://mds/kafka=k1/topic=pay-*";

  private final HttpClient http = HttpClient.newHttpClient();
  private final List<RbacApiApplication> apps = new ArrayList<>();
  private final MockAdminClient kafka = MockAdminClient.create().build();
  // The cluster-wide broker configs the app wrote (MockAdminClient keeps per-broker ones only).
  private final Map<String, String> clusterConfigs = new ConcurrentHashMap<>();
  private ConfluentAdmin admin;

  @BeforeEach
  public void kafka() {
    // Every call goes to the mock Kafka except incrementalAlterConfigs, overridden just below.
    admin = mock(ConfluentAdmin.class, delegatesTo(kafka));
    doAnswer(call -> {
      Map<ConfigResource, Collection<AlterConfigOp>> ops = call.getArgument(0);
      // Topic and per-broker changes go to the mock Kafka as they are.
      if (!ops.containsKey(CLUSTER_DEFAULT)) {
        return kafka.incrementalAlterConfigs(ops);
      }
      AlterConfigsResult result = mock(AlterConfigsResult.class);
      KafkaFutureImpl<Void> done = new KafkaFutureImpl<>();
      // A value containing "refused" fails the write with PolicyViolationException, which the app
      // answers with 500; nothing is stored then.
      if (ops.get(CLUSTER_DEFAULT).stream()
          .anyMatch(op -> op.configEntry().value().contains("refused"))) {
        done.completeExceptionally(new PolicyViolationException("refused"));
      } else {
        ops.get(CLUSTER_DEFAULT).forEach(
            op -> clusterConfigs.put(op.configEntry().name(), op.configEntry().value()));
        done.complete(null);
      }
      // Only all() is stubbed, so the app's write must wait on that future.
      when(result.all()).thenReturn(done);
      return result;
    }).when(admin).incrementalAlterConfigs(anyMap());
  }

  @AfterEach
  public void stopApps() throws Exception {
    for (RbacApiApplication app : apps) {
      app.stop();
    }
  }

  /** Admin may do everything except on Kafka cluster "hidden"; anyone else nothing. */
  private static final class TestAuthorizer implements Authorizer {
    @Override
    public List<AuthorizeResult> authorize(KafkaPrincipal principal, String host,
                                           List<Action> actions) {
      // One result per action, in order: ALLOWED only for principal name "admin" when the action's
      // scope is not Kafka cluster "hidden".
      return actions.stream().map(action -> principal.getName().equals("admin")
          && !"hidden".equals(action.scope().clusters().get("kafka-cluster"))
          ? AuthorizeResult.ALLOWED : AuthorizeResult.DENIED).collect(Collectors.toList());
    }

    @Override
    public void close() {
    }
  }

  /**
   * cloud picks an auth store that also implements CloudLifecycleServiceProvider, for which the
   * audit config endpoint answers 501.
   */
  private RbacApiApplication start(boolean cloud) throws Exception {
    Map<String, Object> configs = new HashMap<>();
    configs.put("listeners", "http://localhost:0");
    configs.put("authentication.method", "BASIC");
    configs.put("authentication.realm", "test");
    configs.put("user.store", "FILE");
    configs.put("user.store.file.path", "../examples/config/mds-users.properties");
    InMemoryAuthStore authStore = cloud ? new CloudAuthStore(configs)
        : new InMemoryAuthStore(configs);
    RbacApiApplication app = new RbacApiApplication(new RbacApiAppConfig(configs),
        new TestAuthorizer(), authStore, new JwtProvider(), null, "mds-1", admin, null);
    app.start();
    apps.add(app);
    return app;
  }

  private static final class CloudAuthStore extends InMemoryAuthStore
      implements CloudLifecycleServiceProvider {
    CloudAuthStore(Map<String, ?> props) {
      super(props);
    }
  }

  private HttpResponse<String> call(RbacApiApplication app, String user, String method,
                                    String path, String body) throws Exception {
    // The app listens on port 0, so the request uses the port it actually bound.
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(
        "http://localhost:" + app.getActualMdsPort() + "/security/1.0" + path))
        .header("Authorization", "Basic " + Base64.getEncoder()
            .encodeToString(user.getBytes(StandardCharsets.UTF_8)))
        .method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
    // Only requests with a body declare JSON content.
    if (body != null) {
      request.header("Content-Type", "application/json");
    }
    return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  /**
   * Error answers must be JSON whose status_code repeats the HTTP status and whose body contains
   * the message; the empty message always matches.
   */
  private static void assertStatus(int status, HttpResponse<String> response, String message)
      throws Exception {
    assertEquals(status, response.statusCode(), response.body());
    if (status >= 400) {
      assertEquals(status, MAPPER.readTree(response.body()).get("status_code").asInt());
      assertTrue(response.body().contains(message), response.body());
    }
  }

  /**
   * Takes name, id pairs: clusters("pay", "k1") gives a one-entry JSON array naming cluster pay
   * with Kafka cluster id k1.
   */
  private static String clusters(String... nameIdPairs) {
    List<String> clusters = new ArrayList<>();
    for (int i = 0; i < nameIdPairs.length; i += 2) {
      clusters.add(String.format(CLUSTER, nameIdPairs[i], nameIdPairs[i + 1]));
    }
    return "[" + String.join(",", clusters) + "]";
  }

  private List<String> listed(RbacApiApplication app, String user) throws Exception {
    HttpResponse<String> response = call(app, user, "GET", "/registry/clusters", null);
    assertStatus(200, response, "");
    List<String> names = new ArrayList<>();
    // Collects the clusterName of each listed entry, in the order returned.
    MAPPER.readTree(response.body()).forEach(info -> names.add(info.get("clusterName").asText()));
    return names;
  }

  @Test
  public void clustersAreRegisteredListedAndUnregisteredThroughTheClusterConfig()
      throws Exception {
    RbacApiApplication app = start(false);
    assertStatus(204, call(app, ADMIN, "POST", "/registry/clusters",
        clusters("pay", "k1", "ops", "hidden")), "");
    assertTrue(clusterConfigs.get("cluster.registry.clusters").contains("\"pay\""));
    // Each caller sees the clusters whose scope lets it describe them.
    assertEquals(List.of("pay"), listed(app, ADMIN));
    // "ops" is stored under Kafka cluster "hidden", so admin does not see it and alice sees
    // nothing.
    assertEquals(List.of(), listed(app, ALICE));
    assertStatus(204, call(app, ADMIN, "DELETE", "/registry/clusters/pay", null), "");
    assertFalse(clusterConfigs.get("cluster.registry.clusters").contains("\"pay\""));
    assertEquals(List.of(), listed(app, ADMIN));
  }

  @Test
  public void registryRulesAnswerWithTheirStatus() throws Exception {
    RbacApiApplication app = start(false);
    assertStatus(204, call(app, ADMIN, "POST", "/registry/clusters", clusters("pay", "k1")), "");
    String path = "/registry/clusters";
    // The same name with another id clashes, as does the next line's same id under another name.
    assertStatus(409, call(app, ADMIN, "POST", path, clusters("pay", "k2")), "clashes");
    assertStatus(409, call(app, ADMIN, "POST", path, clusters("pay2", "k1")), "clashes");
    // All or none: the clash of the second leaves the first unregistered.
    assertStatus(409, call(app, ADMIN, "POST", path, clusters("new", "k3", "new", "k4")), "");
    assertStatus(404, call(app, ADMIN, "DELETE", path + "/nope", null), "nope");
    assertStatus(403, call(app, ALICE, "POST", path, clusters("a", "k5")), "Not allowed");
    assertStatus(403, call(app, ALICE, "DELETE", path + "/pay", null), "Not allowed");
    assertStatus(400, call(app, ADMIN, "POST", path, "[]"), "No clusters");
    // A scope without a kafka-cluster entry is rejected, and so is port 0 in the next request.
    assertStatus(400, call(app, ADMIN, "POST", path,
        clusters("bad", "k6").replace("kafka-cluster", "other-cluster")), "scope");
    assertStatus(400, call(app, ADMIN, "POST", path,
        clusters("bad", "k6").replace("9092", "0")), "hosts");
    // The refused config write gives 500, and the listing below shows the registry still holds
    // only "pay".
    assertStatus(500, call(app, ADMIN, "POST", path, clusters("refused", "k7")), "refused");
    assertEquals(List.of("pay"), listed(app, ADMIN));
  }

  private String audit(long retention, String deniedTopic, String principal, String route) {
    return String.format(AUDIT, retention, deniedTopic, principal, route);
  }

  private static String retention(JsonNode spec, String topic) {
    return spec.get("destinations").get("topics").get(topic).get("retention_ms").asText();
  }

  @Test
  public void auditConfigPutSetsUpTheTopicsAndGetReadsTheirRetention() throws Exception {
    RbacApiApplication app = start(false);
    // Before any PUT there is no audit config, which answers 404.
    assertStatus(404, call(app, ADMIN, "GET", "/audit/config", null), "No audit log config");
    HttpResponse<String> put = call(app, ADMIN, "PUT", "/audit/config",
        audit(5000, "audit-d", "User:broker", ROUTE));
    assertStatus(200, put, "");
    assertEquals("5000", retention(MAPPER.readTree(put.body()), "audit-a"));
    ConfigResource topic = new ConfigResource(ConfigResource.Type.TOPIC, "audit-a");
    // The PUT created audit-a in the mock Kafka with the requested retention.
    assertEquals("5000", kafka.describeConfigs(List.of(topic)).all().get().get(topic)
        .get("retention.ms").value());
    assertTrue(clusterConfigs.get("audit.log.config").contains(ROUTE));

    // An existing topic gets the new retention; GET reads what the topics have.
    assertStatus(200, call(app, ADMIN, "PUT", "/audit/config",
        audit(7000, "audit-d", "User:broker", ROUTE)), "");
    // audit-d's retention is changed behind the app's back; the GET must report 9000, proving it
    // reads live topic configs.
    kafka.incrementalAlterConfigs(Map.of(new ConfigResource(ConfigResource.Type.TOPIC, "audit-d"),
        List.of(new AlterConfigOp(new ConfigEntry("retention.ms",
            "9000"), AlterConfigOp.OpType.SET)))).all().get();
    JsonNode got = MAPPER.readTree(call(app, ADMIN, "GET", "/audit/config", null).body());
    assertEquals("7000", retention(got, "audit-a"));
    assertEquals("9000", retention(got, "audit-d"));
    assertEquals("User:broker", got.get("excluded_principals").get(0).asText());
  }

  @Test
  public void auditConfigRulesAnswerWithTheirStatus() throws Exception {
    RbacApiApplication app = start(false);
    String path = "/audit/config";
    assertStatus(400, call(app, ADMIN, "PUT", path, audit(-1, "audit-d", "User:b", ROUTE)),
        "must be greater than 0");
    assertStatus(400, call(app, ADMIN, "PUT", path, audit(1, "audit-d", "broker", ROUTE)),
        "Not a valid principal");
    assertStatus(400, call(app, ADMIN, "PUT", path, audit(1, "audit-x", "User:b", ROUTE)),
        "Topic audit-x is not a destination topic");
    assertStatus(400, call(app, ADMIN, "PUT", path, audit(1, "audit-d", "User:b", "kafka=k1")),
        "Invalid CRN");
    // All four invalid configs were rejected before any topic was created.
    assertTrue(kafka.listTopics().names().get().isEmpty());
    assertStatus(403, call(app, ALICE, "PUT", path, audit(1, "audit-d", "User:b", ROUTE)),
        "AlterConfigs");
    assertStatus(403, call(app, ALICE, "GET", path, null), "DescribeConfigs");
    // The config spans every registered Kafka cluster, so rights on each are needed.
    assertStatus(204, call(app, ADMIN, "POST", "/registry/clusters", clusters("h", "hidden")),
        "");
    // The 403 names the cluster lacking rights, and no audit config was ever written.
    assertStatus(403, call(app, ADMIN, "GET", path, null), "[hidden]");
    assertNull(clusterConfigs.get("audit.log.config"));
    // The cloud app answers 501 for the audit config.
    assertStatus(501, call(start(true), ADMIN, "GET", path, null), "no audit log config");
  }

  @Test
  public void reconfigurationReachesTheRegistryAuditLogStoreAndTopicManager() throws Exception {
    RbacApiApplication app = start(false);
    assertTrue(app.reconfigurableConfigs().containsAll(List.of("cluster.registry.clusters",
        "audit.log.config", "audit.log.topic.partitions", "audit.log.topic.replication.factor")));
    Map<String, Object> update = new HashMap<>();
    update.put("cluster.registry.clusters", clusters("pay", "k1", "ops", "k2"));
    update.put("audit.log.config", audit(5000, "audit-d", "User:b", ROUTE));
    update.put("audit.log.topic.partitions", "3");
    // Each bad value in turn, with the other keys valid: a duplicate cluster name, a denied topic
    // that is not a destination, and zero partitions.
    for (String[] bad : new String[][]{{"cluster.registry.clusters", clusters("a", "k", "a", "j")},
        {"audit.log.config", audit(1, "audit-x", "User:b", ROUTE)},
        {"audit.log.topic.partitions", "0"}}) {
      Map<String, Object> invalid = new HashMap<>(update);
      invalid.put(bad[0], bad[1]);
      assertThrows(ConfigException.class, () -> app.validateReconfiguration(invalid), bad[0]);
    }
    app.validateReconfiguration(update);
    app.reconfigure(update);
    // The reconfigured registry lists both clusters, ops before pay.
    assertEquals(List.of("ops", "pay"), listed(app, ADMIN));
    // The store took the config: a GET reads the retention of its (now created) topics.
    kafka.createTopics(List.of(new NewTopic("audit-a", 1,
        (short) 1).configs(Map.of("retention.ms", "4000")),
        new NewTopic("audit-d", 1, (short) 1))).all().get();
    JsonNode got = MAPPER.readTree(call(app, ADMIN, "GET", "/audit/config", null).body());
    assertEquals("4000", retention(got, "audit-a"));
    assertEquals(ROUTE, got.get("routes").fieldNames().next());
    // The topic manager creates new topics with the reconfigured partitions.
    assertStatus(200, call(app, ADMIN, "PUT", "/audit/config",
        audit(1, "audit-d", "User:b", ROUTE).replace("audit-a", "audit-n")), "");
    assertEquals(3, kafka.describeTopics(List.of("audit-n")).allTopicNames().get()
        .get("audit-n").partitions().size());
    // configure fans out the same way; a map without a component's key leaves it as it is.
    app.configure(Collections.singletonMap("cluster.registry.clusters", "[]"));
    assertEquals(List.of(), listed(app, ADMIN));
    assertEquals(200, call(app, ADMIN, "GET", "/audit/config", null).statusCode());
  }
}
