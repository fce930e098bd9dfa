// Stand-in for the broker's authorizer (an Authorizer implementation): the super users named in
// the starter's "super.users" property (e.g. User:admin;User:alice) may do everything; any other
// principal is denied.
package io.confluent.security.inmemory;

import io.confluent.security.authorizer.Action;
import io.confluent.security.authorizer.AuthorizeResult;
import io.confluent.security.authorizer.Authorizer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.kafka.common.security.auth.KafkaPrincipal;
import org.apache.kafka.common.utils.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InMemoryAuthorizer implements Authorizer {
  public static final String SUPER_USERS_CONFIG = "super.users";
  private static final Logger log = LoggerFactory.getLogger(InMemoryAuthorizer.class);

  private final Set<KafkaPrincipal> superUsers;
  private volatile boolean closed;

  public InMemoryAuthorizer(Map<String, ?> props) {
    this.superUsers = Arrays.stream(InMemoryAuthStore.get(props, SUPER_USERS_CONFIG, "").split(";"))
        .map(String::trim)
        .filter(s -> !s.isEmpty())
        .map(SecurityUtils::parseKafkaPrincipal)
        .collect(Collectors.toSet());
  }

  @Override
  public List<AuthorizeResult> authorize(KafkaPrincipal principal, String host,
                                         List<Action> actions) {
    AuthorizeResult result = superUsers.contains(principal)
        ? AuthorizeResult.ALLOWED : AuthorizeResult.DENIED;
    return actions.stream().map(action -> result).collect(Collectors.toList());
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
