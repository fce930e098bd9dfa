// Stands in for the broker's kafka.server.KafkaConfig: only the name of the broker session uuid
// that the broker hands to the plugins it configures.
package kafka.server;

public final class KafkaConfig {
  private KafkaConfig() {
  }

  public static String BrokerSessionUuidProp() {
    return "broker.session.uuid";
  }
}
