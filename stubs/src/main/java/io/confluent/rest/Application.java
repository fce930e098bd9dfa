// Stand-in for the REST application base (io.confluent.rest.Application): a small Jetty 9.4 +
// Jersey 2 base that serves one application under its context path on the configured listeners.
package io.confluent.rest;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import javax.ws.rs.core.Configurable;

import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.server.CustomRequestLog;
import org.eclipse.jetty.server.Slf4jRequestLogWriter;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.component.LifeCycle;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.servlet.ServletContainer;

public abstract class Application<T extends RestConfig> {
  protected final T config;
  private final String path;
  // Built with the listeners at once, so it can be asked about its state before start().
  protected final ApplicationServer server;

  public Application(T config, String path) {
    this.config = config;
    this.path = path;
    this.server = new ApplicationServer(config);
  }

  /** Registers the application's resources and providers. */
  public abstract void setupResources(Configurable<?> config, T appConfig);

  /**
   * The registerExceptionMapper flag is ignored in this stub, unlike the library's Application,
   * which also registers a mapper for JSON parse errors when the flag is true.
   */
  protected void registerJsonProvider(
      Configurable<?> context, T restConfig, boolean registerExceptionMapper) {
    context.register(new JacksonJsonProvider());
  }

  /**
   * Empty in this stub, unlike the library's Application, which registers its
   * constraint-violation, web-application and generic exception mappers here; here no mapper is
   * added, so these errors get only Jersey's own handling.
   */
  protected void registerExceptionMappers(Configurable<?> context, T restConfig) {
  }

  /** Filters, servlets and error handling installed before the Jersey resources. */
  protected void configurePreResourceHandling(ServletContextHandler context) {
  }

  /** Installs the context's security handler; the base leaves the context open. */
  protected void configureSecurityHandler(ServletContextHandler context) {
  }

  protected ConstraintSecurityHandler createSecurityHandler() {
    return new ConstraintSecurityHandler();
  }

  public String requestLogFormat() {
    return CustomRequestLog.EXTENDED_NCSA_FORMAT;
  }

  /** Runs once the server has stopped. */
  public void onShutdown() {
  }

  public void start() throws Exception {
    ResourceConfig resourceConfig = new ResourceConfig();
    resourceConfig.property(ServerProperties.WADL_FEATURE_DISABLE, true);
    registerJsonProvider(resourceConfig, config, true);
    registerExceptionMappers(resourceConfig, config);
    // Resources first: the security handler may depend on what they configure.
    setupResources(resourceConfig, config);

    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
    context.setContextPath(path);
    configurePreResourceHandling(context);
    configureSecurityHandler(context);
    context.addServlet(new ServletHolder(new ServletContainer(resourceConfig)), "/*");

    server.setHandler(context);
    // Requests outside the context get the application's error handling too.
    if (context.getErrorHandler() != null) {
      server.setErrorHandler(context.getErrorHandler());
    }
    server.setRequestLog(new CustomRequestLog(new Slf4jRequestLogWriter(), requestLogFormat()));
    server.addLifeCycleListener(new AbstractLifeCycle.AbstractLifeCycleListener() {
      @Override
      public void lifeCycleStopped(LifeCycle event) {
        onShutdown();
      }
    });
    server.start();
  }

  public void stop() throws Exception {
    server.stop();
  }

  public void join() throws InterruptedException {
    server.join();
  }
}
