// Stands in for the broker's test kafka.utils.MockTime: a clock that moves only when slept on.
package kafka.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import org.apache.kafka.common.errors.TimeoutException;
import org.apache.kafka.common.utils.Time;

public class MockTime implements Time {
  private final AtomicLong nanos =
      new AtomicLong(TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()));

  @Override
  public long milliseconds() {
    return TimeUnit.NANOSECONDS.toMillis(nanos.get());
  }

  @Override
  public long nanoseconds() {
    return nanos.get();
  }

  @Override
  public void sleep(long ms) {
    nanos.addAndGet(TimeUnit.MILLISECONDS.toNanos(ms));
  }

  @Override
  public void waitObject(Object obj, Supplier<Boolean> condition, long deadlineMs) {
    while (!condition.get()) {
      if (milliseconds() >= deadlineMs) {
        throw new TimeoutException("Condition not satisfied before deadline");
      }
      sleep(1);
    }
  }
}
