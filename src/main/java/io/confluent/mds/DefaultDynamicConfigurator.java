/*
 * Sets cluster-wide broker config defaults through incremental config changes on an admin client,
 * with one SET operation per call. The returned future is the result's all(), which completes when
 * the change is applied or fails with its error. close closes the admin client, so the
 * configurator owns it.
 */
package io.confluent.mds;

import java.util.Collections;
import java.util.concurrent.Future;

import org.apache.kafka.clients.admin.AlterConfigOp;
import org.apache.kafka.clients.admin.ConfigEntry;
import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.apache.kafka.common.config.ConfigResource;

/**
 * The dynamic configurator over the metadata cluster's admin client.
 */
public class DefaultDynamicConfigurator implements DynamicConfigurator {
  // The cluster-wide default of the broker configs is the broker resource with an empty name.
  private static final ConfigResource CLUSTER_DEFAULT =
      new ConfigResource(ConfigResource.Type.BROKER, "");

  private final ConfluentAdmin adminClient;

  public DefaultDynamicConfigurator(ConfluentAdmin adminClient) {
    this.adminClient = adminClient;
  }

  @Override
  public Future<Void> setClusterConfig(String name, String value) {
    AlterConfigOp set = new AlterConfigOp(new ConfigEntry(name, value), AlterConfigOp.OpType.SET);
    // An incremental SET changes only this entry; other dynamic configs on the resource stay as
    // they are.
    return adminClient.incrementalAlterConfigs(
        Collections.singletonMap(CLUSTER_DEFAULT, Collections.singletonList(set))).all();
  }

  /** Closes the admin client it works through. */
  @Override
  public void close() {
    // Closing the configurator closes the admin client it wraps.
    adminClient.close();
  }
}
