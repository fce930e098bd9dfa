// Stand-in for the Jetty bearer-or-basic authenticator
// (io.confluent.common.security.jetty.OAuthOrBasicAuthenticator): "Authorization: Bearer" tokens
// log in through the login service, anything else goes to the basic authenticator, and the
// no-auth endpoints pass without credentials.
package io.confluent.common.security.jetty;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.security.ServerAuthException;
import org.eclipse.jetty.security.UserAuthentication;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.security.authentication.DeferredAuthentication;
import org.eclipse.jetty.security.authentication.LoginAuthenticator;
import org.eclipse.jetty.server.Authentication;
import org.eclipse.jetty.server.UserIdentity;
import org.eclipse.jetty.util.URIUtil;

public class OAuthOrBasicAuthenticator extends LoginAuthenticator {
  private static final String BEARER = "Bearer ";

  private final BasicAuthenticator basicAuthenticator;
  private final Collection<String> noAuthEndpoints;

  public OAuthOrBasicAuthenticator(
      BasicAuthenticator basicAuthenticator, Collection<String> noAuthEndpoints) {
    this.basicAuthenticator = basicAuthenticator;
    this.noAuthEndpoints = noAuthEndpoints;
  }

  @Override
  public void setConfiguration(AuthConfiguration configuration) {
    super.setConfiguration(configuration);
    basicAuthenticator.setConfiguration(configuration);
  }

  @Override
  public String getAuthMethod() {
    return "BEARER";
  }

  @Override
  public Authentication validateRequest(ServletRequest req, ServletResponse res, boolean mandatory)
      throws ServerAuthException {
    HttpServletRequest request = (HttpServletRequest) req;
    if (noAuthEndpoints.contains(URIUtil.addPaths(request.getServletPath(),
        request.getPathInfo()))) {
      // Deferred passes a mandatory constraint; credentials are only checked if asked for.
      return new DeferredAuthentication(this);
    }
    String header = request.getHeader(HttpHeader.AUTHORIZATION.asString());
    if (header == null || !header.regionMatches(true, 0, BEARER, 0, BEARER.length())) {
      return basicAuthenticator.validateRequest(req, res, mandatory);
    }
    UserIdentity user = login(null, header.substring(BEARER.length()).trim(), req);
    if (user != null) {
      return new UserAuthentication(getAuthMethod(), user);
    }
    try {
      HttpServletResponse response = (HttpServletResponse) res;
      response.setHeader(HttpHeader.WWW_AUTHENTICATE.asString(),
          "Bearer realm=\"" + _loginService.getName() + "\"");
      response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
      return Authentication.SEND_FAILURE;
    } catch (IOException e) {
      throw new ServerAuthException(e);
    }
  }

  @Override
  public boolean secureResponse(
      ServletRequest req, ServletResponse res, boolean mandatory, Authentication.User user) {
    return true;
  }
}
