package io.confluent.security.authorizer;

import java.io.Closeable;
import java.util.List;

import org.apache.kafka.common.security.auth.KafkaPrincipal;

/**
 * Decides actions for a principal; handed in by the broker. Closed on the app's shutdown.
 */
public interface Authorizer extends Closeable {

  /** One result per action, in the order of the actions. */
  List<AuthorizeResult> authorize(KafkaPrincipal principal, String host, List<Action> actions);
}
