/*
 * Entry point to the security metadata store. Reads go through authCache and writes through
 * writer, and the URL methods let other nodes find the leader and the live nodes for a protocol.
 */
package io.confluent.security.auth.metadata;

import java.io.Closeable;
import java.net.URL;
import java.util.Collection;

/**
 * The security metadata store, handed in by the broker: its cache, its writer, and which node is
 * the writer (leader) that metadata writes must reach.
 */
public interface AuthStore extends Closeable {

  AuthCache authCache();

  AuthWriter writer();

  /** True on the node that applies metadata writes. */
  boolean isMasterWriter();

  /** The leader's URL for the protocol (e.g. "http"), or null when none is known. */
  URL masterWriterUrl(String protocol);

  /** URLs of the live nodes for the protocol. */
  Collection<URL> activeNodeUrls(String protocol);
}
