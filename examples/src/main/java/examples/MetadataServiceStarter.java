/*
 * Runs the metadata service app in a standalone JVM. main loads the properties, connects an admin
 * client and waits up to 30 seconds for the cluster id before start builds and starts the app. A
 * shutdown hook stops the app. A daemon thread feeds reconfigurations read from stdin into the
 * same app while the main thread blocks in join. The admin client and cluster id go through start
 * into the app, so they must be ready first, and reconfigurations only reach an app that start has
 * already started.
 */
package examples;

import io.confluent.rbacapi.app.RbacApiAppConfig;
import io.confluent.rbacapi.app.RbacApiApplication;
import io.confluent.security.inmemory.InMemoryAuthStore;
import io.confluent.security.inmemory.InMemoryAuthorizer;
import io.confluent.security.inmemory.UsersFileCallbackHandler;
import io.confluent.tokenapi.jwt.JwtProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.admin.AdminClientConfig;
import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.apache.kafka.common.config.ConfigException;
import org.apache.kafka.common.utils.Utils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays the broker's part for the metadata service app: reads a properties file, hands the app
 * the in-memory auth store and authorizer, a JWT provider, the users-file callback handler (the
 * LDAP user store) and an admin client for bootstrap.servers with that cluster's id, starts it,
 * and stops it on Ctrl-C / SIGTERM. Each line on stdin names a properties file of dynamic
 * config updates (for example the cluster registry) that the app is reconfigured with.
 *
 * <p>Usage: MetadataServiceStarter examples/config/mds-basic.properties
 */
public class MetadataServiceStarter {
  private static final Logger log = LoggerFactory.getLogger(MetadataServiceStarter.class);

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.println("Usage: MetadataServiceStarter <properties file>");
      System.exit(1);
    }
    // Bean Validation logs through jboss-logging; send it to SLF4J like the rest.
    System.setProperty("org.jboss.logging.provider", "slf4j");
    Properties props = new Properties();
    try (Reader reader = Files.newBufferedReader(Paths.get(args[0]))) {
      props.load(reader);
    }
    Map<String, Object> adminConfigs = new HashMap<>();
    // Only bootstrap.servers goes to the admin client, defaulting to localhost:19092 when the file
    // lacks it; no other setting from the file is passed to the admin client.
    adminConfigs.put(AdminClientConfig.BOOTSTRAP_SERVERS_CONFIG,
        props.getProperty(AdminClientConfig.BOOTSTRAP_SERVERS_CONFIG, "localhost:19092"));
    ConfluentAdmin admin = ConfluentAdmin.create(adminConfigs);
    // Blocks until the cluster answers. If that takes more than 30 seconds, get throws a
    // TimeoutException and main ends before anything starts.
    String clusterId = admin.describeCluster().clusterId().get(30, TimeUnit.SECONDS);
    log.info("Metadata cluster id {}", clusterId);

    RbacApiApplication app = start(props, admin, clusterId);
    // The hook is registered after start returns, so a signal during start does not reach
    // app.stop. A failure in stop is only logged.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      try {
        app.stop();
      } catch (Exception e) {
        log.error("Stopping the metadata service failed", e);
      }
    }, "mds-shutdown"));
    log.info("Metadata service listening on port {}", app.getActualMdsPort());
    Thread reconfigurer = new Thread(() -> reconfigureFromStdin(app), "mds-reconfigure");
    // As a daemon, the reader does not keep the JVM alive once join returns. Reaching the end of
    // stdin only ends this thread, not the app.
    reconfigurer.setDaemon(true);
    reconfigurer.start();
    app.join();
  }

  /**
   * Plays the broker's dynamic config updates: each line read on stdin names a properties file
   * whose values the app validates and then takes through reconfigure.
   */
  static void reconfigureFromStdin(RbacApiApplication app) {
    try (BufferedReader in =
             new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
      // A blank line is skipped; any other line is trimmed and taken as a path. Validation runs
      // first, so reconfigure is not reached for a value rejected with ConfigException. That
      // failure and an unreadable file are logged and the loop goes on, while any other exception
      // ends the thread.
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        if (line.trim().isEmpty()) {
          continue;
        }
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(line.trim()))) {
          props.load(reader);
          Map<String, Object> configs = Utils.propsToMap(props);
          app.validateReconfiguration(configs);
          app.reconfigure(configs);
          log.info("Reconfigured {} from {}", configs.keySet(), line.trim());
        } catch (IOException | ConfigException e) {
          log.error("Reconfiguration from {} failed: {}", line.trim(), e.getMessage());
        }
      }
    } catch (IOException e) {
      log.error("Reading reconfigurations from stdin failed", e);
    }
  }

  /** Builds the app from the properties with the stand-ins, and starts it. */
  public static RbacApiApplication start(Properties props, ConfluentAdmin admin,
                                         String metadataClusterId) throws Exception {
    Map<String, Object> configs = Utils.propsToMap(props);
    UsersFileCallbackHandler callbackHandler = new UsersFileCallbackHandler();
    // The users-file handler is configured for the PLAIN mechanism with no JAAS entries, from the
    // same config map the app and store get.
    callbackHandler.configure(configs, "PLAIN", Collections.emptyList());
    // The authorizer decides from the metadata that the store's writer keeps.
    InMemoryAuthStore authStore = new InMemoryAuthStore(configs);
    RbacApiApplication app = new RbacApiApplication(
        new RbacApiAppConfig(configs),
        new InMemoryAuthorizer(configs, authStore.authCache()),
        authStore,
        new JwtProvider(),
        callbackHandler,
        metadataClusterId,
        admin,
        null);
    // start runs before the app is returned, so callers always receive a started app.
    app.start();
    return app;
  }
}
