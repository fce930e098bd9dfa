/*
 * Last-resort mapper for Throwable. JAX-RS picks the nearest mapped supertype, so this runs only
 * when nothing more specific matches.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Anything no other mapper takes: logged with its stack trace, answered with a bare 500 so no
 * internals reach the caller.
 */
public class MdsUncaughtExceptionMapper implements ExceptionMapper<Throwable> {
  private static final Logger log = LoggerFactory.getLogger(MdsUncaughtExceptionMapper.class);

  @Override
  public Response toResponse(Throwable e) {
    log.error("Unhandled error while serving a request", e);
    // The body text is fixed and never includes the exception's message; the details are only in
    // the log.
    return ErrorMessage.response(Response.Status.INTERNAL_SERVER_ERROR, "Internal Server Error");
  }
}
