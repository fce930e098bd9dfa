/*
 * Lets Jetty's authenticators check a user name and password against the Kafka callback handler.
 * login fills a name callback and a password callback, lets the handler judge them, and on success
 * builds a Jetty identity with no roles. Jetty must set the identity service before the first
 * login, because login uses it to create identities.
 */
package io.confluent.rbacapi.login;

import com.sun.security.auth.UserPrincipal;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.servlet.ServletRequest;

import org.apache.kafka.common.security.auth.AuthenticateCallbackHandler;
import org.apache.kafka.common.security.plain.PlainAuthenticateCallback;
import org.eclipse.jetty.security.IdentityService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.server.UserIdentity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks user name and password through the broker's callback handler (the LDAP user store), the
 * way the broker checks SASL/PLAIN logins.
 */
public class MdsLoginService implements LoginService {
  private static final Logger log = LoggerFactory.getLogger(MdsLoginService.class);

  private final String realm;
  private final AuthenticateCallbackHandler callbackHandler;
  private IdentityService identityService;

  public MdsLoginService(String realm, AuthenticateCallbackHandler callbackHandler) {
    this.realm = realm;
    this.callbackHandler = callbackHandler;
  }

  @Override
  public String getName() {
    return realm;
  }

  @Override
  public UserIdentity login(String username, Object credentials, ServletRequest request) {
    // Missing name or credentials fail at once; returning null is how Jetty is told a login
    // failed.
    if (username == null || credentials == null) {
      return null;
    }
    NameCallback nameCallback = new NameCallback("username", username);
    // The name is set explicitly because the constructor's second argument is only a default,
    // which getName does not return.
    nameCallback.setName(username);
    PlainAuthenticateCallback passwordCallback =
        new PlainAuthenticateCallback(credentials.toString().toCharArray());
    try {
      callbackHandler.handle(new Callback[]{nameCallback, passwordCallback});
    } catch (Exception e) {
      log.warn("Authentication of {} failed in the callback handler", username, e);
      return null;
    }
    // The handler reports a wrong password through this flag rather than by throwing.
    if (!passwordCallback.authenticated()) {
      return null;
    }
    UserPrincipal principal = new UserPrincipal(username);
    Subject subject = new Subject();
    subject.getPrincipals().add(principal);
    return identityService.newUserIdentity(subject, principal, new String[0]);
  }

  @Override
  public boolean validate(UserIdentity user) {
    // An identity is never rechecked after login.
    return true;
  }

  @Override
  public IdentityService getIdentityService() {
    return identityService;
  }

  @Override
  public void setIdentityService(IdentityService service) {
    this.identityService = service;
  }

  @Override
  public void logout(UserIdentity user) {
  }
}
