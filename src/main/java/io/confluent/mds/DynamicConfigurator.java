package io.confluent.mds;

import java.io.Closeable;

/**
 * Stores the service's dynamic settings (cluster registry, audit log config) in the metadata
 * cluster's dynamic broker configs.
 */
public interface DynamicConfigurator extends Closeable {
}
