package io.confluent.mds;

import org.apache.kafka.clients.admin.ConfluentAdmin;

/**
 * The dynamic configurator over the metadata cluster's admin client.
 */
public class DefaultDynamicConfigurator implements DynamicConfigurator {
  private final ConfluentAdmin adminClient;

  public DefaultDynamicConfigurator(ConfluentAdmin adminClient) {
    this.adminClient = adminClient;
  }

  /** Closes the admin client it works through. */
  @Override
  public void close() {
    adminClient.close();
  }
}
