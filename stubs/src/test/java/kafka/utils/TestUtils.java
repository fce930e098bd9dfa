// Stands in for the broker's test kafka.utils.TestUtils: polling a condition until a deadline.
package kafka.utils;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.apache.kafka.common.utils.Time;

public final class TestUtils {
  private TestUtils() {
  }

  /**
   * Both wait times must be passed here, whereas the broker's Scala waitUntilTrue gives them
   * defaults.
   */
  public static void waitUntilTrue(BooleanSupplier condition, Supplier<String> msg,
      long waitTimeMs, long pauseMs) {
    long deadline = System.currentTimeMillis() + waitTimeMs;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        fail(msg.get());
      }
      Time.SYSTEM.sleep(pauseMs);
    }
  }
}
