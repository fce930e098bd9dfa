/*
 * Answers java.util.concurrent timeouts with 504. It also provides await, which bounds a wait on a
 * store write and rethrows a timeout with a message that the mapper can show.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.entities.ErrorMessage;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * A metadata write or read that did not finish within the configured timeout: 504.
 */
public class TimeoutExceptionMapper implements ExceptionMapper<TimeoutException> {

  @Override
  public Response toResponse(TimeoutException e) {
    // The JDK's timed get throws without a message.
    return ErrorMessage.response(Response.Status.GATEWAY_TIMEOUT, e.getMessage() != null
        ? e.getMessage() : "The request did not finish within the configured timeout");
  }

  /** Waits for the store to apply a write, at most the timeout (then 504 naming it). */
  public static <T> T await(CompletionStage<T> write, long timeoutNanos)
      throws InterruptedException, ExecutionException, TimeoutException {
    try {
      return write.toCompletableFuture().get(timeoutNanos, TimeUnit.NANOSECONDS);
    } catch (TimeoutException e) {
      // Replaces the JDK's message-less exception with one that names the limit. For example,
      // 2000000000 ns gives "within 2000 ms". Interruptions and write failures pass through
      // unchanged.
      throw new TimeoutException("The write did not finish within "
          + TimeUnit.NANOSECONDS.toMillis(timeoutNanos) + " ms");
    }
  }
}
