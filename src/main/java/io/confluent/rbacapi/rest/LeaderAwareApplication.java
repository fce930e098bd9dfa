/*
 * Lets the write filter and the proxy servlet ask whether this node leads, and where the leader
 * and the live nodes are for a URL scheme.
 */
package io.confluent.rbacapi.rest;

import java.net.URL;
import java.util.Collection;

/**
 * An application that knows whether it is the leader, which node is, and the live nodes.
 */
public interface LeaderAwareApplication {

  boolean isLeader();

  /** The leader's URL for the protocol ("http" or "https"), or null when none is known. */
  URL getLeader(String protocol);

  Collection<URL> getNodes(String protocol);
}
