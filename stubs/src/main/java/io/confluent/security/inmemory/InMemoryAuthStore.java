// Stand-in for the broker's security metadata store (an AuthStore implementation): keeps its
// state in memory; whether it is the leader, the leader's URL and the node URLs come from the
// starter's properties (authstore.leader, authstore.leader.url, authstore.node.urls; the URLs
// default to the first/all of "listeners").
package io.confluent.security.inmemory;

import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.auth.metadata.AuthStore;
import io.confluent.security.auth.metadata.AuthWriter;
import io.confluent.security.rbac.RbacRoles;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InMemoryAuthStore implements AuthStore, AuthWriter {
  public static final String LEADER_CONFIG = "authstore.leader";
  public static final String LEADER_URL_CONFIG = "authstore.leader.url";
  public static final String NODE_URLS_CONFIG = "authstore.node.urls";
  private static final Logger log = LoggerFactory.getLogger(InMemoryAuthStore.class);

  private final InMemoryAuthCache authCache;
  private final boolean leader;
  private final URL leaderUrl;
  private final List<URL> nodeUrls;
  private volatile boolean closed;

  public InMemoryAuthStore(Map<String, ?> props) {
    this.authCache = new InMemoryAuthCache(RbacRoles.loadDefaultPolicy());
    List<URL> listeners = urls(get(props, "listeners", ""));
    this.leader = Boolean.parseBoolean(get(props, LEADER_CONFIG, "true"));
    Object leaderUrl = props.get(LEADER_URL_CONFIG);
    this.leaderUrl = leaderUrl != null ? urls(leaderUrl.toString()).get(0)
        : listeners.isEmpty() ? null : listeners.get(0);
    Object nodeUrls = props.get(NODE_URLS_CONFIG);
    this.nodeUrls = nodeUrls != null ? urls(nodeUrls.toString()) : listeners;
  }

  static String get(Map<String, ?> props, String key, String defaultValue) {
    Object value = props.get(key);
    return value == null ? defaultValue : value.toString();
  }

  private static List<URL> urls(String list) {
    List<URL> urls = new ArrayList<>();
    for (String url : list.split(",")) {
      if (!url.trim().isEmpty()) {
        try {
          urls.add(new URL(url.trim()));
        } catch (MalformedURLException e) {
          throw new IllegalArgumentException("Not a URL: " + url, e);
        }
      }
    }
    return urls;
  }

  @Override
  public AuthCache authCache() {
    return authCache;
  }

  @Override
  public AuthWriter writer() {
    return this;
  }

  @Override
  public boolean isMasterWriter() {
    return leader;
  }

  @Override
  public URL masterWriterUrl(String protocol) {
    return leaderUrl != null && leaderUrl.getProtocol().equalsIgnoreCase(protocol)
        ? leaderUrl : null;
  }

  @Override
  public Collection<URL> activeNodeUrls(String protocol) {
    return nodeUrls.stream()
        .filter(url -> url.getProtocol().equalsIgnoreCase(protocol))
        .collect(Collectors.toList());
  }

  public boolean isClosed() {
    return closed;
  }

  @Override
  public void close() {
    closed = true;
    log.info("In-memory auth store closed");
  }
}
