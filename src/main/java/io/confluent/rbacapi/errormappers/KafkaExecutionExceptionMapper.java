/*
 * Unwraps the ExecutionException that a failed Kafka future throws. A Kafka cause goes to the
 * Kafka mapper; anything else goes to the fallback.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.app.RbacApiAppConfig;

import java.util.concurrent.ExecutionException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.apache.kafka.common.errors.ApiException;

/**
 * A failed future of a Kafka call: a Kafka error inside is mapped as such, any other cause goes
 * to the fallback mapper.
 */
public class KafkaExecutionExceptionMapper implements ExceptionMapper<ExecutionException> {
  private final KafkaApiExceptionMapper kafkaApiExceptionMapper;
  private final ExceptionMapper<Throwable> fallbackMapper;

  public KafkaExecutionExceptionMapper(RbacApiAppConfig config,
                                       ExceptionMapper<Throwable> fallbackMapper) {
    this.kafkaApiExceptionMapper = new KafkaApiExceptionMapper(config);
    this.fallbackMapper = fallbackMapper;
  }

  @Override
  public Response toResponse(ExecutionException e) {
    Throwable cause = e.getCause();
    if (cause instanceof ApiException) {
      return kafkaApiExceptionMapper.toResponse((ApiException) cause);
    }
    // A non-Kafka cause, such as an IOException, reaches the fallback unwrapped. When there is no
    // cause, the wrapper itself is passed, so the fallback never receives null.
    return fallbackMapper.toResponse(cause == null ? e : cause);
  }
}
