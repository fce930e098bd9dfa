// Stand-in for the broker's security metadata store (an AuthStore implementation): keeps its
// state in memory; whether it is the leader, the leader's URL and the node URLs come from the
// starter's properties (authstore.leader, authstore.leader.url, authstore.node.urls; the URLs
// default to the first/all of "listeners"). Its writer applies role bindings and ACLs to the
// in-memory cache at once; the users' groups come from authstore.user.groups (e.g.
// bob=developers,readers;carol=readers).
package io.confluent.security.inmemory;

import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.auth.metadata.AuthStore;
import io.confluent.security.auth.metadata.AuthWriter;
import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.authorizer.Scope;
import io.confluent.security.rbac.RbacRoles;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.stream.Collectors;

import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;
import org.apache.kafka.common.security.auth.KafkaPrincipal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InMemoryAuthStore implements AuthStore, AuthWriter {
  public static final String LEADER_CONFIG = "authstore.leader";
  public static final String LEADER_URL_CONFIG = "authstore.leader.url";
  public static final String NODE_URLS_CONFIG = "authstore.node.urls";
  public static final String USER_GROUPS_CONFIG = "authstore.user.groups";
  private static final Logger log = LoggerFactory.getLogger(InMemoryAuthStore.class);

  private final InMemoryAuthCache authCache;
  private final boolean leader;
  private final URL leaderUrl;
  private final List<URL> nodeUrls;
  private volatile boolean closed;

  public InMemoryAuthStore(Map<String, ?> props) {
    this.authCache = new InMemoryAuthCache(RbacRoles.loadDefaultPolicy(),
        groups(get(props, USER_GROUPS_CONFIG, "")));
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

  private static Map<KafkaPrincipal, Set<KafkaPrincipal>> groups(String config) {
    Map<KafkaPrincipal, Set<KafkaPrincipal>> groups = new HashMap<>();
    for (String user : config.split(";")) {
      String[] userGroups = user.split("=", 2);
      if (userGroups.length == 2) {
        groups.put(new KafkaPrincipal(KafkaPrincipal.USER_TYPE, userGroups[0].trim()),
            Arrays.stream(userGroups[1].split(",")).map(String::trim).filter(g -> !g.isEmpty())
                .map(g -> new KafkaPrincipal("Group", g)).collect(Collectors.toSet()));
      }
    }
    return groups;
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

  @Override
  public CompletionStage<Void> addClusterRoleBinding(KafkaPrincipal principal, String role,
                                                     Scope scope) {
    authCache.addRoleBinding(principal, role, scope, Collections.emptySet());
    return CompletableFuture.completedFuture(null);
  }

  @Override
  public CompletionStage<Boolean> removeRoleBinding(KafkaPrincipal principal, String role,
                                                    Scope scope) {
    return CompletableFuture.completedFuture(
        authCache.removeRoleBinding(principal, role, scope, null));
  }

  @Override
  public CompletionStage<Void> addResourceRoleBinding(KafkaPrincipal principal, String role,
                                                      Scope scope,
                                                      Collection<ResourcePattern> resources) {
    authCache.addRoleBinding(principal, role, scope, resources);
    return CompletableFuture.completedFuture(null);
  }

  @Override
  public CompletionStage<Boolean> removeResourceRoleBinding(KafkaPrincipal principal, String role,
                                                            Scope scope,
                                                            Collection<ResourcePattern> resources) {
    return CompletableFuture.completedFuture(
        authCache.removeRoleBinding(principal, role, scope, resources));
  }

  @Override
  public CompletionStage<Void> createAcls(Scope scope, Collection<AclBinding> aclBindings) {
    authCache.addAcls(scope, aclBindings);
    return CompletableFuture.completedFuture(null);
  }

  @Override
  public CompletionStage<Collection<AclBinding>> deleteAcls(Scope scope,
                                                            AclBindingFilter filter) {
    return CompletableFuture.completedFuture(authCache.deleteAcls(scope, filter));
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
