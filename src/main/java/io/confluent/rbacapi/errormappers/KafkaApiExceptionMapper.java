/*
 * Translates Kafka client ApiExceptions into HTTP responses. status picks a code from the
 * exception's type, and toResponse wraps that code with the exception's message in the JSON error
 * shape.
 */
package io.confluent.rbacapi.errormappers;

import io.confluent.rbacapi.app.RbacApiAppConfig;
import io.confluent.rbacapi.entities.ErrorMessage;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;

import org.apache.kafka.common.errors.ApiException;
import org.apache.kafka.common.errors.AuthenticationException;
import org.apache.kafka.common.errors.AuthorizationException;
import org.apache.kafka.common.errors.InvalidConfigurationException;
import org.apache.kafka.common.errors.InvalidRequestException;
import org.apache.kafka.common.errors.PolicyViolationException;
import org.apache.kafka.common.errors.ResourceNotFoundException;
import org.apache.kafka.common.errors.RetriableException;
import org.apache.kafka.common.errors.TimeoutException;
import org.apache.kafka.common.errors.TopicExistsException;
import org.apache.kafka.common.errors.UnknownTopicOrPartitionException;

/**
 * Errors from Kafka calls, by kind: denied 403, unauthenticated 401, bad input 400, missing 404,
 * existing 409, timed out 504, retriable 503, else 500.
 */
public class KafkaApiExceptionMapper implements ExceptionMapper<ApiException> {
  private final RbacApiAppConfig config;

  public KafkaApiExceptionMapper(RbacApiAppConfig config) {
    this.config = config;
  }

  @Override
  public Response toResponse(ApiException e) {
    return ErrorMessage.response(status(e), e.getMessage());
  }

  /**
   * The checks run in order and the first match wins, so a subclass that fits two branches takes
   * the earlier one. The method is static and package-level, so it can be called without a mapper
   * instance.
   */
  static Status status(ApiException e) {
    if (e instanceof AuthorizationException) {
      return Status.FORBIDDEN;
    } else if (e instanceof AuthenticationException) {
      return Status.UNAUTHORIZED;
    } else if (e instanceof InvalidRequestException || e instanceof InvalidConfigurationException
        || e instanceof PolicyViolationException) {
      return Status.BAD_REQUEST;
    } else if (e instanceof ResourceNotFoundException
        || e instanceof UnknownTopicOrPartitionException) {
      return Status.NOT_FOUND;
    } else if (e instanceof TopicExistsException) {
      return Status.CONFLICT;
    } else if (e instanceof TimeoutException) {
      // Kafka's TimeoutException is itself a RetriableException. Testing it first gives a timeout
      // 504 rather than 503.
      return Status.GATEWAY_TIMEOUT;
    } else if (e instanceof RetriableException) {
      return Status.SERVICE_UNAVAILABLE;
    }
    // Any other ApiException, including a plain ApiException, ends here as 500 but still carries
    // its message to the caller.
    return Status.INTERNAL_SERVER_ERROR;
  }
}
