// Stand-in for the broker's authorizer (an Authorizer implementation): the super users named in
// the starter's "super.users" property (e.g. User:admin;User:alice) may do everything. Anyone
// else is decided from the metadata cache: a matching DENY ACL denies; otherwise a matching ALLOW
// ACL, or a role binding of the principal or one of its groups whose role allows the operation
// on the resource type (and, for a resource-level role, whose patterns match the resource),
// allows; else the action is denied.
package io.confluent.security.inmemory;

import io.confluent.security.auth.metadata.AuthCache;
import io.confluent.security.authorizer.Action;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.rbac.RbacRole;
import io.confluent.security.rbac.RbacRoles;
import io.confluent.security.rbac.RoleBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;
import org.apache.kafka.common.acl.AclOperation;
import org.apache.kafka.common.acl.AclPermissionType;
import org.apache.kafka.common.resource.PatternType;
import org.apache.kafka.common.resource.ResourcePatternFilter;
import org.apache.kafka.common.resource.ResourceType;
import org.apache.kafka.common.security.auth.KafkaPrincipal;
import org.apache.kafka.common.utils.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InMemoryAuthorizer implements Authorizer {
  public static final String SUPER_USERS_CONFIG = "super.users";
  private static final Logger log = LoggerFactory.getLogger(InMemoryAuthorizer.class);

  private final Set<KafkaPrincipal> superUsers;
  private final AuthCache authCache;
  private volatile boolean closed;

  /** With an empty metadata cache of its own: only the super users are allowed anything. */
  public InMemoryAuthorizer(Map<String, ?> props) {
    this(props, new InMemoryAuthCache(RbacRoles.loadDefaultPolicy(), Collections.emptyMap()));
  }

  /** Decides from the metadata cache of the auth store handed to the app. */
  public InMemoryAuthorizer(Map<String, ?> props, AuthCache authCache) {
    this.superUsers = Arrays.stream(InMemoryAuthStore.get(props, SUPER_USERS_CONFIG, "").split(";"))
        .map(String::trim)
        .filter(s -> !s.isEmpty())
        .map(SecurityUtils::parseKafkaPrincipal)
        .collect(Collectors.toSet());
    this.authCache = authCache;
  }

  @Override
  public List<AuthorizeResult> authorize(KafkaPrincipal principal, String host,
                                         List<Action> actions) {
    Set<KafkaPrincipal> principals = new HashSet<>(authCache.groups(principal));
    principals.add(principal);
    return actions.stream()
        .map(action -> superUsers.contains(principal) || allowed(principals, host, action)
            ? AuthorizeResult.ALLOWED : AuthorizeResult.DENIED)
        .collect(Collectors.toList());
  }

  private boolean allowed(Set<KafkaPrincipal> principals, String host, Action action) {
    List<AclBinding> acls = matchingAcls(principals, host, action);
    if (acls.stream().anyMatch(acl -> acl.entry().permissionType() == AclPermissionType.DENY)) {
      return false;
    }
    return !acls.isEmpty() || authCache.rbacRoleBindings(action.scope()).stream()
        .anyMatch(binding -> principals.contains(binding.principal()) && grants(binding, action));
  }

  private boolean grants(RoleBinding binding, Action action) {
    RbacRole role = authCache.rbacRoles().role(binding.role());
    return role != null && role.allows(action.resourceType(), action.operation())
        && (!role.isResourceLevel() || binding.resources().stream()
            .anyMatch(pattern -> pattern.matches(action.resourceType(), action.resourceName())));
  }

  // Kafka ACLs name resource types and operations in upper snake case (TransactionalId is
  // TRANSACTIONAL_ID); types and operations that Kafka does not know match no ACL.
  private List<AclBinding> matchingAcls(Set<KafkaPrincipal> principals, String host,
                                        Action action) {
    ResourceType type = ResourceType.fromString(kafkaName(action.resourceType()));
    AclOperation operation = AclOperation.fromString(kafkaName(action.operation()));
    if (type == ResourceType.UNKNOWN || operation == AclOperation.UNKNOWN) {
      return Collections.emptyList();
    }
    ResourcePatternFilter resource =
        new ResourcePatternFilter(type, action.resourceName(), PatternType.MATCH);
    Set<String> names = principals.stream().map(KafkaPrincipal::toString)
        .collect(Collectors.toSet());
    names.add("User:*");
    return authCache.aclBindings(action.scope(), AclBindingFilter.ANY).stream()
        .filter(acl -> resource.matches(acl.pattern())
            && names.contains(acl.entry().principal())
            && (acl.entry().host().equals("*") || acl.entry().host().equals(host))
            && (acl.entry().operation() == AclOperation.ALL
                || acl.entry().operation() == operation))
        .collect(Collectors.toList());
  }

  private static String kafkaName(String name) {
    return name == null ? "" : name.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT);
  }

  public boolean isClosed() {
    return closed;
  }

  @Override
  public void close() {
    closed = true;
    log.info("In-memory authorizer closed");
  }
}
