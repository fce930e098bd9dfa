/*
 * A servlet filter that, on a follower, forwards POST, PUT and DELETE internally to the proxy
 * servlet's path, and passes every other request down the chain. Leadership is asked of the
 * application on each write, so a change of leader takes effect on the next one.
 */
package io.confluent.rbacapi.rest;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.HttpMethod;

/**
 * On a follower, sends writes (POST, PUT, DELETE) to the leader through the proxy servlet mapped
 * at {@value #LEADER_PATH}/*; reads and every request on the leader are served here.
 */
public class MdsWritesFilter implements Filter {
  public static final String LEADER_PATH = "/leader";
  private static final Set<String> WRITE_METHODS = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList(HttpMethod.POST, HttpMethod.PUT, HttpMethod.DELETE)));

  private final LeaderAwareApplication application;

  public MdsWritesFilter(LeaderAwareApplication application) {
    this.application = application;
  }

  @Override
  public void init(FilterConfig filterConfig) {
  }

  @Override
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
      throws IOException, ServletException {
    HttpServletRequest request = (HttpServletRequest) req;
    // Other methods such as GET always pass, and isLeader is consulted only for writes.
    if (WRITE_METHODS.contains(request.getMethod()) && !application.isLeader()) {
      // The still-encoded path: decoding it would break names such as "Domain%20Users".
      String path = request.getRequestURI().substring(request.getContextPath().length());
      request.getRequestDispatcher(LEADER_PATH + path).forward(req, res);
      // The chain is not called, because the forwarded request has already produced the response.
      return;
    }
    chain.doFilter(req, res);
  }

  @Override
  public void destroy() {
  }
}
