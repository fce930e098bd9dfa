/*
 * Functional contract that writes one message into the compressing request stream.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a request payload; the stream it is given compresses what it receives.
 */
@FunctionalInterface
public interface RequestSerializer<T> {
  void serialize(OutputStream out, T message) throws IOException;
}
