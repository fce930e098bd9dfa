// Stands in for the maker's test KafkaTestUtils: record headers carrying a sequence id the way
// the network id routes store reads it.
package io.confluent.kafka.test.utils;

import io.confluent.kafka.traffic.TopicBasedTrafficNetworkIdRoutesStore;

import java.nio.charset.StandardCharsets;

import org.apache.kafka.common.header.internals.RecordHeaders;

public final class KafkaTestUtils {
  private KafkaTestUtils() {
  }

  /** readOnly: as a consumer hands the headers over, so nothing may change them. */
  public static RecordHeaders createGoodSequenceIdRecordHeaders(long seqId, boolean readOnly) {
    RecordHeaders headers = new RecordHeaders();
    headers.add(TopicBasedTrafficNetworkIdRoutesStore.SEQUENCE_ID_HEADER,
        Long.toString(seqId).getBytes(StandardCharsets.UTF_8));
    if (readOnly) {
      headers.setReadOnly();
    }
    return headers;
  }
}
