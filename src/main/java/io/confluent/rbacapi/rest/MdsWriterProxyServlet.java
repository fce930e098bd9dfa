/*
 * A Jetty ProxyServlet that relays write requests to the leader. MdsWritesFilter forwards a
 * follower's write to this servlet's path. rewriteTarget builds the target from the leader's URL
 * for the request's scheme plus the URI saved by the forward, and the proxy sends it with a client
 * built from the TLS factory. Jetty's proxy creates its client through newHttpClient when the
 * servlet initializes, so setSslContextFactory has to be called before then.
 */
package io.confluent.rbacapi.rest;

import java.io.IOException;
import java.net.URL;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.Response;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.proxy.ProxyServlet;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * Forwards the writes that MdsWritesFilter hands it to the leader's same path, headers
 * (credentials included) and body, and relays the leader's answer.
 */
public class MdsWriterProxyServlet extends ProxyServlet {
  private final LeaderAwareApplication application;
  private SslContextFactory.Client sslContextFactory;

  public MdsWriterProxyServlet(LeaderAwareApplication application) {
    this.application = application;
  }

  public void setSslContextFactory(SslContextFactory.Client sslContextFactory) {
    this.sslContextFactory = sslContextFactory;
  }

  @Override
  protected HttpClient newHttpClient() {
    return new HttpClient(sslContextFactory);
  }

  @Override
  protected void service(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    // The proxy answers asynchronously; the filter and holder in front of it were not declared
    // async, so the request is allowed to go async here.
    Request.getBaseRequest(request).setAsyncSupported(true, null);
    super.service(request, response);
  }

  @Override
  protected String filterServerResponseHeader(HttpServletRequest request,
                                              Response serverResponse, String headerName,
                                              String headerValue) {
    // This server stamps its own Date header on the relayed answer.
    return HttpHeader.DATE.is(headerName) ? null : headerValue;
  }

  /** The leader's URL with the forwarded request's encoded URI and query; null if no leader. */
  @Override
  protected String rewriteTarget(HttpServletRequest request) {
    // Using request.getScheme() keeps the leader on the same scheme as the incoming call, so an
    // https request goes to the leader's https URL.
    URL leader = application.getLeader(request.getScheme());
    if (leader == null) {
      // With no leader known, a null target makes Jetty's proxy answer with an error instead of
      // forwarding.
      return null;
    }
    String query = request.getQueryString();
    return leader.getProtocol() + "://" + leader.getAuthority()
        + request.getAttribute(RequestDispatcher.FORWARD_REQUEST_URI)
        + (query == null ? "" : "?" + query);
  }
}
