/*
 * Parses a CRN string into the authorization scope of the clusters it names, and rejects malformed
 * names with CrnSyntaxException. A single pass over the path elements after the authority tells
 * cluster elements, matched against the ClusterType scope keys, apart from resource elements.
 */
package io.confluent.crn;

import io.confluent.rbacapi.utils.ClusterType;
import io.confluent.security.authorizer.Scope;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Names resources of this server as CRNs, crn://AUTHORITY/kafka=ID[/TYPE-OF-CLUSTER=ID][/TYPE=NAME
 * ...], where the cluster elements come first ("schema-registry", "ksql" or "connect" for the
 * other kinds of cluster) and resource elements (for example topic=payments) follow.
 */
public class ConfluentServerCrnAuthority {
  private static final String PREFIX = "crn://";

  /** The scope of the clusters that the CRN's cluster elements name. */
  public Scope resolveScope(String crn) throws CrnSyntaxException {
    if (crn == null || !crn.startsWith(PREFIX)) {
      throw new CrnSyntaxException(crn, "does not start with " + PREFIX);
    }
    String[] parts = crn.substring(PREFIX.length()).split("/", -1);
    if (parts[0].isEmpty() || parts.length < 2) {
      throw new CrnSyntaxException(crn, "needs an authority and at least one element");
    }
    Map<String, String> clusters = new TreeMap<>();
    boolean resources = false;
    for (String element : Arrays.asList(parts).subList(1, parts.length)) {
      int eq = element.indexOf('=');
      // eq < 1 rejects an element with no '=' or with an empty type; '=' as the last character
      // rejects an empty name.
      if (eq < 1 || eq == element.length() - 1) {
        throw new CrnSyntaxException(crn, "element '" + element + "' is not TYPE=NAME");
      }
      // For example "kafka=k1" gives "kafka-cluster", which is compared with each ClusterType key.
      String scopeKey = element.substring(0, eq) + "-cluster";
      boolean cluster = Arrays.stream(ClusterType.values())
          .anyMatch(type -> type.scopeKey().equals(scopeKey));
      if (cluster && (resources || clusters.put(scopeKey, element.substring(eq + 1)) != null)) {
        throw new CrnSyntaxException(crn, "cluster element '" + element + "' out of place");
      }
      resources |= !cluster;
    }
    if (!clusters.containsKey(ClusterType.KAFKA_CLUSTER.scopeKey())) {
      throw new CrnSyntaxException(crn, "names no kafka cluster");
    }
    return new Scope(clusters);
  }
}
