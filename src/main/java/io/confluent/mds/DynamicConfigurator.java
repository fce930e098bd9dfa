package io.confluent.mds;

import java.io.Closeable;
import java.util.concurrent.Future;

/**
 * Stores the service's dynamic settings (cluster registry, audit log config) in the metadata
 * cluster's dynamic broker configs.
 */
public interface DynamicConfigurator extends Closeable {

  /**
   * Sets a cluster-wide dynamic config. The future completes once the metadata cluster took it;
   * every broker then hands the new value to its reconfigurables.
   */
  Future<Void> setClusterConfig(String name, String value);
}
