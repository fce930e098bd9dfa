/*
 * A Jetty basic authenticator that lets requests to the listed no-auth paths through without
 * credentials and hands every other request to standard basic authentication.
 */
package io.confluent.rbacapi.app;

import java.util.Collections;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.security.ServerAuthException;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.security.authentication.DeferredAuthentication;
import org.eclipse.jetty.server.Authentication;
import org.eclipse.jetty.util.URIUtil;

/**
 * Basic authentication that leaves the no-auth endpoints open although their paths fall under a
 * secured path spec.
 */
public class MdsBasicAuthenticator extends BasicAuthenticator {
  /** Paths in the context that answer without credentials. */
  public static final Set<String> MDS_NO_AUTH_ENDPOINTS = Collections.singleton("/1.0/features");

  @Override
  public Authentication validateRequest(ServletRequest req, ServletResponse res, boolean mandatory)
      throws ServerAuthException {
    HttpServletRequest request = (HttpServletRequest) req;
    // Compares the full path within the context: "/1.0" plus "/features" gives "/1.0/features".
    // The match is exact, so "/1.0/features/" still needs credentials.
    if (MDS_NO_AUTH_ENDPOINTS.contains(
        URIUtil.addPaths(request.getServletPath(), request.getPathInfo()))) {
      // Deferred passes a mandatory constraint; credentials are only checked if asked for.
      return new DeferredAuthentication(this);
    }
    // Every other path takes the normal Basic check, so a mandatory constraint still demands
    // credentials.
    return super.validateRequest(req, res, mandatory);
  }
}
