/*
 * Functional contract that turns a successful response body's bytes into a value.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the body of a 2xx response; a failure here counts as a failed attempt.
 */
@FunctionalInterface
public interface ResponseDeserializer<S> {
  S deserialize(ByteBuffer body) throws IOException;
}
