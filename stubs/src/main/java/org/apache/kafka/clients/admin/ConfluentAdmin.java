// Stand-in for the broker's extended admin client (org.apache.kafka.clients.admin.ConfluentAdmin):
// Kafka's own admin client, reached through ForwardingAdmin.
package org.apache.kafka.clients.admin;

import java.util.Map;

public class ConfluentAdmin extends ForwardingAdmin {

  public ConfluentAdmin(Map<String, Object> configs) {
    super(configs);
  }

  public static ConfluentAdmin create(Map<String, Object> configs) {
    return new ConfluentAdmin(configs);
  }
}
