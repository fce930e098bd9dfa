/*
 * Checks that the data balancer status records survive protobuf serialization. main builds one key
 * per API type and one ApiStatusMessage per payload case, all stamped with the same current time,
 * and passes each to roundTrip. roundTrip writes the record to bytes and parses them with the
 * parser of the record's own type. It then prints the case or type name, the byte count, whether
 * the parsed copy equals the original, and the copy itself. Nothing is shared between calls, so
 * the call order only sets the order of the output.
 */
package examples;

import io.confluent.shaded.com.google.protobuf.Message;
import io.confluent.shaded.io.confluent.databalancer.record.AddBroker.AddBrokerState;
import io.confluent.shaded.io.confluent.databalancer.record.AddBroker.AddBrokerStatus;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage;
import io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiType;
import io.confluent.shaded.io.confluent.databalancer.record.EvenClusterLoad.EvenClusterLoadState;
import io.confluent.shaded.io.confluent.databalancer.record.EvenClusterLoad.EvenClusterLoadStateRecordProto;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBroker;
import io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.FailedBrokersList;
import io.confluent.shaded.io.confluent.databalancer.record.RemoveBroker.BrokerRemovalStateRecordProto;
import io.confluent.shaded.io.confluent.databalancer.record.RemoveBroker.RemovalState;

import java.util.Arrays;

/**
 * Builds an ApiStatusKey and an ApiStatusMessage for each payload kind, serializes them, parses
 * them back and prints both with whether the parsed record equals the one written.
 */
public class ApiStatusExample {

  public static void main(String[] args) throws Exception {
    long now = System.currentTimeMillis();
    // Each message sets exactly one payload. For broker removal, the single broker id 3 is given
    // both as the broker id and in the broker id list, matching the REMOVE_BROKER_V2 key built
    // below.
    ApiStatusMessage removeBroker = ApiStatusMessage.newBuilder()
        .setRemoveBrokerStatus(BrokerRemovalStateRecordProto.newBuilder()
            .setVersion(1).setBrokerId(3).addBrokerIds(3)
            .setRemovalState(RemovalState.plan_execution_initiated)
            .setStartTime(now).setLastUpdateTime(now).setShouldShutDown(true))
        .build();
    ApiStatusMessage addBroker = ApiStatusMessage.newBuilder()
        .setAddBrokerStatus(AddBrokerStatus.newBuilder()
            .setVersion(1).addAllBrokerIds(Arrays.asList(4, 5))
            .setState(AddBrokerState.plan_execution_succeeded)
            .setStartTime(now).setLastUpdateTime(now))
        .build();
    ApiStatusMessage failedBrokers = ApiStatusMessage.newBuilder()
        .setFailedBrokersList(FailedBrokersList.newBuilder()
            .addFailedBroker(FailedBroker.newBuilder().setBrokerId(1).setFailedAtTime(now))
            .addFailedBroker(FailedBroker.newBuilder().setBrokerId(2).setFailedAtTime(now)))
        .build();
    ApiStatusMessage evenClusterLoad = ApiStatusMessage.newBuilder()
        .setEvenClusterLoad(EvenClusterLoadStateRecordProto.newBuilder()
            .setVersion(1)
            .setCurrentState(EvenClusterLoadState.balancing_failed)
            .setCurrentStateCreatedAt(now).setCurrentStateLastUpdatedAt(now)
            .setCurrentStateError("goal violated")
            .setPreviousState(EvenClusterLoadState.balancing))
        .build();

    // Keys carry broker ids only for the remove and add types; the failed broker list and even
    // cluster load keys hold just the type.
    roundTrip(ApiStatusKey.newBuilder().setConfigType(ApiType.REMOVE_BROKER_V2)
        .addBrokerIds(3).build());
    roundTrip(ApiStatusKey.newBuilder().setConfigType(ApiType.ADD_BROKER)
        .addAllBrokerIds(Arrays.asList(4, 5)).build());
    roundTrip(ApiStatusKey.newBuilder().setConfigType(ApiType.FAILED_BROKER_LIST).build());
    roundTrip(ApiStatusKey.newBuilder().setConfigType(ApiType.EVEN_CLUSTER_LOAD).build());
    for (ApiStatusMessage message :
        Arrays.asList(removeBroker, addBroker, failedBrokers, evenClusterLoad)) {
      roundTrip(message);
    }
  }

  private static void roundTrip(Message written) throws Exception {
    byte[] bytes = written.toByteArray();
    // getParserForType returns the parser of the runtime type, so a key is read back as an
    // ApiStatusKey and a message as an ApiStatusMessage without naming either class here.
    Message read = written.getParserForType().parseFrom(bytes);
    // Messages are named by the payload case that is set, and keys by their descriptor's type
    // name, which is ApiStatusKey.
    String kind = read instanceof ApiStatusMessage
        ? ((ApiStatusMessage) read).getDatabalancerCase().toString()
        : read.getDescriptorForType().getName();
    System.out.printf("%s, %d bytes, read back equal: %s%n%s%n",
        kind, bytes.length, read.equals(written), read);
  }
}
