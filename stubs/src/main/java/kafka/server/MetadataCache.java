// Stands in for the broker's kafka.server.MetadataCache: whether the cluster metadata that the
// broker holds has a topic.
package kafka.server;

public interface MetadataCache {
  boolean contains(String topic);
}
