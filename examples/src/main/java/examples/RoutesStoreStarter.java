/*
 * Runs the network id routes store outside a broker to check which network ids its routes allow.
 * main loads the properties, builds an admin client from the settings that are not confluent.*,
 * and gives the store a metadata cache backed by that client's topic listing. It then configures
 * the store, starts it on the listener endpoints and waits out the STARTING state. Next it loads
 * the routes and prints one line per network id argument. The store and admin client are closed on
 * leaving the try blocks.
 */
package examples;

import com.google.common.base.Preconditions;

import io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore;
import io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore.State;
import io.confluent.kafka.traffic.TrafficNetworkIdAllowedRoutes;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import kafka.server.KafkaConfig;
import kafka.server.MetadataCache;

import org.apache.kafka.clients.admin.Admin;
import org.apache.kafka.common.Endpoint;
import org.apache.kafka.common.config.ConfigDef;
import org.apache.kafka.common.metrics.Metrics;
import org.apache.kafka.common.security.auth.SecurityProtocol;
import org.apache.kafka.common.utils.Time;
import org.apache.kafka.common.utils.Utils;

/**
 * Plays the broker's part for the network id routes store: reads a properties file, hands the
 * store a MetadataCache that asks the cluster whether the routes topic exists, starts it on the
 * routes listeners, waits until it runs, prints whether each network id given is allowed, and
 * closes it.
 */
public class RoutesStoreStarter {

  public static void main(String[] args) throws Exception {
    Preconditions.checkArgument(args.length >= 2,
        "usage: RoutesStoreStarter <properties file> <network id>...");
    Properties props = new Properties();
    try (Reader reader = Files.newBufferedReader(Paths.get(args[0]))) {
      props.load(reader);
    }
    Map<String, Object> configs = Utils.propsToMap(props);
    Map<String, Object> clientConfig = new HashMap<>(configs);
    // The client copy drops every confluent.* setting. It is taken before the session uuid is
    // added, so only the configs passed to configure carry that uuid.
    clientConfig.keySet().removeIf(name -> name.startsWith("confluent."));
    // A broker has a new session uuid each time it starts.
    configs.put(KafkaConfig.BrokerSessionUuidProp(), UUID.randomUUID().toString());

    try (Admin admin = Admin.create(clientConfig)) {
      // Lists all topics on each call. A failed or interrupted listing is printed and answered as
      // false.
      MetadataCache metadataCache = topic -> {
        try {
          return admin.listTopics().names().get().contains(topic);
        } catch (InterruptedException | ExecutionException e) {
          System.err.println("Cannot list the cluster's topics: " + e);
          return false;
        }
      };
      try (TopicBasedTrafficNetworkIdRoutesStore store = new TopicBasedTrafficNetworkIdRoutesStore(
          metadataCache, clientConfig, new Metrics(), Time.SYSTEM)) {
        store.configure(configs);
        List<Endpoint> endpoints = new ArrayList<>();
        // The listeners value is parsed as a LIST, so a comma-separated string and a list both
        // work. Each name becomes a PLAINTEXT endpoint on localhost port 0, and with no value the
        // store starts on no endpoints.
        Object listeners = configs.get(TopicBasedTrafficNetworkIdRoutesStore.LISTENERS_CONFIG);
        if (listeners != null) {
          for (Object name : (List<?>) ConfigDef.parseType("listeners", listeners,
              ConfigDef.Type.LIST)) {
            endpoints.add(new Endpoint((String) name, SecurityProtocol.PLAINTEXT, "localhost", 0));
          }
        }
        // join blocks on each endpoint's future before the state is first read.
        store.start(endpoints).values().forEach(future -> future.join());
        if (store.state() == State.STARTING) {
          System.out.println("Waiting for topic " + TopicBasedTrafficNetworkIdRoutesStore.TOPIC);
        }
        // Polls every 100 ms with no time limit, so main waits for as long as the store stays
        // STARTING.
        while (store.state() == State.STARTING) {
          Thread.sleep(100);
        }
        TrafficNetworkIdAllowedRoutes routes = store.load();
        // A null load means no routes are available. The state is printed instead, and the try
        // blocks still close the store and the admin client.
        if (routes == null) {
          System.out.println("Routes store is " + store.state());
          return;
        }
        for (int i = 1; i < args.length; i++) {
          System.out.println(args[i] + ": " + (routes.allows(args[i]) ? "allowed" : "not allowed"));
        }
      }
    }
  }
}
