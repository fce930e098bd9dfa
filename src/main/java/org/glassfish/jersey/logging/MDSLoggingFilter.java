package org.glassfish.jersey.logging;

import java.io.IOException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

/**
 * Logs each request and response of the service (line, headers with Authorization redacted, and
 * entity up to the size limit) through Jersey's ServerLoggingFilter, which is package-private in
 * this package. Registered directly as a filter, without enabling LoggingFeature for the whole
 * application.
 */
@PreMatching
@Priority(Integer.MIN_VALUE)
public class MDSLoggingFilter
    implements ContainerRequestFilter, ContainerResponseFilter, WriterInterceptor {
  private final ServerLoggingFilter delegate;

  public MDSLoggingFilter(Logger logger, Level level, LoggingFeature.Verbosity verbosity,
                          int maxEntitySize) {
    delegate = new ServerLoggingFilter(LoggingFeature.builder()
        .withLogger(logger)
        .level(level)
        .verbosity(verbosity)
        .maxEntitySize(maxEntitySize)
        // The feature's defaults, which a builder alone does not apply.
        .separator(LoggingFeature.DEFAULT_SEPARATOR)
        .redactHeaders(Collections.singleton(LoggingFeature.DEFAULT_REDACT_HEADERS)));
  }

  @Override
  public void filter(ContainerRequestContext request) throws IOException {
    delegate.filter(request);
  }

  @Override
  public void filter(ContainerRequestContext request, ContainerResponseContext response)
      throws IOException {
    delegate.filter(request, response);
  }

  // Logs the response entity that the response filter set aside.
  @Override
  public void aroundWriteTo(WriterInterceptorContext context) throws IOException {
    delegate.aroundWriteTo(context);
  }
}
