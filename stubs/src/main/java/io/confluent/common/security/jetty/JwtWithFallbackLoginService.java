// Stand-in for the Jetty JWT-or-fallback login service
// (io.confluent.common.security.jetty.JwtWithFallbackLoginService): token logins (no user name)
// go to the JWT login service, user name/password logins to the fallback. It starts and stops
// the fallback (e.g. a HashLoginService reading its users file) with itself.
package io.confluent.common.security.jetty;

import javax.servlet.ServletRequest;

import org.eclipse.jetty.security.IdentityService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.server.UserIdentity;
import org.eclipse.jetty.util.component.ContainerLifeCycle;

public class JwtWithFallbackLoginService extends ContainerLifeCycle implements LoginService {
  private final JwtLoginService jwtLoginService;
  private final LoginService fallback;

  public JwtWithFallbackLoginService(JwtLoginService jwtLoginService, LoginService fallback) {
    this.jwtLoginService = jwtLoginService;
    this.fallback = fallback;
    addBean(fallback);
  }

  @Override
  public String getName() {
    return jwtLoginService.getName();
  }

  @Override
  public UserIdentity login(String username, Object credentials, ServletRequest request) {
    return username == null
        ? jwtLoginService.login(null, credentials, request)
        : fallback.login(username, credentials, request);
  }

  @Override
  public boolean validate(UserIdentity user) {
    return true;
  }

  @Override
  public IdentityService getIdentityService() {
    return jwtLoginService.getIdentityService();
  }

  @Override
  public void setIdentityService(IdentityService service) {
    jwtLoginService.setIdentityService(service);
    fallback.setIdentityService(service);
  }

  @Override
  public void logout(UserIdentity user) {
    fallback.logout(user);
  }
}
