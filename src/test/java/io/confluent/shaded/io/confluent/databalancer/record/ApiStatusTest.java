/*
 * Round-trips generated protobuf messages from the shaded record package through their byte
 * encoding. The first test builds one ApiStatusMessage for each of its four payload kinds, parses
 * each back, and checks that it is equal and reports the right oneof case; it also round-trips an
 * ApiStatusKey. The second test checks proto3 open-enum handling: an enum number with no named
 * constant parses as UNRECOGNIZED, and the raw number is kept.
 */
package io.confluent.shaded.io.confluent.databalancer.record;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.confluent.shaded.io.confluent.databalancer.record.AddBroker.AddBrokerState;
import io.confluent.shaded.io.confluent.databalancer.record.AddBroker.AddBrokerStatus;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage.DatabalancerCase;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiType;
import io.confluent.shaded.io.confluent.databalancer.record.EvenClusterLoad.EvenClusterLoadState;
import io.confluent.shaded.io.confluent.databalancer.record.EvenClusterLoad.EvenClusterLoadStateRecordProto;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBroker;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBrokersList;
import io.confluent.shaded.io.confluent.databalancer.record.RemoveBroker.BrokerRemovalStateRecordProto;
import io.confluent.shaded.io.confluent.databalancer.record.RemoveBroker.RemovalState;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ApiStatusTest {

  @Test
  public void testEachPayloadKindRoundTrips() throws Exception {
    // Each message sets exactly one payload field of the oneof, so after parsing the case accessor
    // must name that payload.
    List<ApiStatusMessage> messages = Arrays.asList(
        ApiStatusMessage.newBuilder().setRemoveBrokerStatus(
            BrokerRemovalStateRecordProto.newBuilder().setBrokerId(1).addBrokerIds(1)
                .setRemovalState(RemovalState.broker_shutdown_failed).setError("down")).build(),
        ApiStatusMessage.newBuilder().setAddBrokerStatus(
            AddBrokerStatus.newBuilder().addBrokerIds(2).addBrokerIds(3)
                .setState(AddBrokerState.plan_execution_failed).setError("timeout")).build(),
        ApiStatusMessage.newBuilder().setFailedBrokersList(FailedBrokersList.newBuilder()
            .addFailedBroker(FailedBroker.newBuilder().setBrokerId(4).setFailedAtTime(7))).build(),
        ApiStatusMessage.newBuilder().setEvenClusterLoad(EvenClusterLoadStateRecordProto
            .newBuilder().setCurrentState(EvenClusterLoadState.balanced)
            .setPreviousState(EvenClusterLoadState.balancing)).build());
    // Must stay in the same order as the messages list, because the loop pairs the two by index.
    List<DatabalancerCase> cases = Arrays.asList(DatabalancerCase.REMOVEBROKERSTATUS,
        DatabalancerCase.ADDBROKERSTATUS, DatabalancerCase.FAILEDBROKERSLIST,
        DatabalancerCase.EVENCLUSTERLOAD);

    for (int i = 0; i < messages.size(); i++) {
      // Full encode and decode; equality compares every field set above, including repeated and
      // enum fields.
      ApiStatusMessage read = ApiStatusMessage.parseFrom(messages.get(i).toByteArray());
      assertEquals(messages.get(i), read);
      assertEquals(cases.get(i), read.getDatabalancerCase());
    }
    ApiStatusKey key = ApiStatusKey.newBuilder().setConfigType(ApiType.ADD_BROKER)
        .setBrokerId(2).addBrokerIds(3).build();
    // Uses toByteString instead of toByteArray, so the second serialization path is covered too.
    assertEquals(key, ApiStatusKey.parseFrom(key.toByteString()));
  }

  @Test
  public void testUnknownEnumNumberIsKept() throws Exception {
    // The raw value 42 is written, which the assertions show has no ApiType constant.
    ApiStatusKey key = ApiStatusKey.parseFrom(
        ApiStatusKey.newBuilder().setConfigTypeValue(42).build().toByteArray());
    // The typed getter gives UNRECOGNIZED, while the value getter still returns the original
    // number.
    assertEquals(ApiType.UNRECOGNIZED, key.getConfigType());
    assertEquals(42, key.getConfigTypeValue());

    // The same open-enum behaviour is checked for an enum nested inside a oneof payload.
    ApiStatusMessage message = ApiStatusMessage.parseFrom(ApiStatusMessage.newBuilder()
        .setEvenClusterLoad(EvenClusterLoadStateRecordProto.newBuilder().setCurrentStateValue(9))
        .build().toByteArray());
    assertEquals(EvenClusterLoadState.UNRECOGNIZED, message.getEvenClusterLoad().getCurrentState());
    assertEquals(9, message.getEvenClusterLoad().getCurrentStateValue());
  }
}
