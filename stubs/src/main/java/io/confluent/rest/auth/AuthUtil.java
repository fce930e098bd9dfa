// Stand-in for the REST application base's auth helper (io.confluent.rest.auth.AuthUtil): the
// CORS switch and the constraints for the configured unauthenticated paths.
package io.confluent.rest.auth;

import io.confluent.rest.RestConfig;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.util.security.Constraint;

public final class AuthUtil {
  private AuthUtil() {
  }

  public static boolean isCorsEnabled(RestConfig config) {
    return !config.getString(RestConfig.ACCESS_CONTROL_ALLOW_ORIGIN_CONFIG).trim().isEmpty();
  }

  public static List<ConstraintMapping> createUnsecuredConstraints(RestConfig config) {
    return config.getList(RestConfig.AUTHENTICATION_SKIP_PATHS_CONFIG).stream()
        .map(path -> {
          Constraint constraint = new Constraint();
          constraint.setAuthenticate(false);
          ConstraintMapping mapping = new ConstraintMapping();
          mapping.setConstraint(constraint);
          mapping.setMethod("*");
          mapping.setPathSpec(path.trim());
          return mapping;
        })
        .collect(Collectors.toList());
  }
}
