/*
 * Holds a record of one broker-removal operation in Protocol Buffers form, along with its builder,
 * its parser and two enums. The record carries a version, a single broker id, a repeated list of
 * broker ids, an error text, a RemovalState number, two 64-bit times and a shutdown flag. Incoming
 * bytes go through the static parseFrom methods into PARSER, then
 * Builder.mergeFrom(CodedInputStream), and come out as a message through buildPartial. Outgoing
 * bytes go through getSerializedSize and then writeTo, which share a cached packed-list length.
 * The static block at the end rebuilds the schema descriptor that the reflection and descriptor
 * accessors below read from.
 */
package io.confluent.shaded.io.confluent.databalancer.record;

import io.confluent.shaded.com.google.protobuf.AbstractMessageLite;
import io.confluent.shaded.com.google.protobuf.AbstractParser;
import io.confluent.shaded.com.google.protobuf.ByteString;
import io.confluent.shaded.com.google.protobuf.CodedInputStream;
import io.confluent.shaded.com.google.protobuf.CodedOutputStream;
import io.confluent.shaded.com.google.protobuf.Descriptors;
import io.confluent.shaded.com.google.protobuf.ExtensionRegistry;
import io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite;
import io.confluent.shaded.com.google.protobuf.GeneratedMessageV3;
import io.confluent.shaded.com.google.protobuf.Internal;
import io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException;
import io.confluent.shaded.com.google.protobuf.Message;
import io.confluent.shaded.com.google.protobuf.MessageOrBuilder;
import io.confluent.shaded.com.google.protobuf.Parser;
import io.confluent.shaded.com.google.protobuf.ProtocolMessageEnum;
import io.confluent.shaded.com.google.protobuf.UninitializedMessageException;
import io.confluent.shaded.com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder with only static members: the file-level schema descriptor, the message type with
 * its nested Builder, and the two enums.
 */
public final class RemoveBroker {
  /**
   * Private so the holder cannot be instantiated; all of its members are static.
   */
  private RemoveBroker() {}

  /**
   * The body is empty, so a registry passed here comes back unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * The cast makes Java pick the ExtensionRegistryLite overload. Without it, the call would
   * resolve back to this same method and recurse until the stack overflows.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view shared by the message and its Builder, so code that only reads fields can
   * accept either one.
   */
  public interface BrokerRemovalStateRecordProtoOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>int32 version = 1;</code>
     */
    int getVersion();

    /**
     * <code>int32 brokerId = 2;</code>
     */
    int getBrokerId();

    /**
     * <code>repeated int32 brokerIds = 8;</code>
     */
    List<Integer> getBrokerIdsList();
    /**
     * <code>repeated int32 brokerIds = 8;</code>
     */
    int getBrokerIdsCount();
    /**
     * <code>repeated int32 brokerIds = 8;</code>
     */
    int getBrokerIds(int index);

    /**
     * <code>string error = 3;</code>
     */
    String getError();
    /**
     * <code>string error = 3;</code>
     */
    ByteString
        getErrorBytes();

    /**
     * <code>.databalancer.RemovalState removal_state = 4;</code>
     */
    int getRemovalStateValue();
    /**
     * <code>.databalancer.RemovalState removal_state = 4;</code>
     */
    RemovalState getRemovalState();

    /**
     * <code>int64 startTime = 5;</code>
     */
    long getStartTime();

    /**
     * <code>int64 lastUpdateTime = 6;</code>
     */
    long getLastUpdateTime();

    /**
     * <code>bool shouldShutDown = 7;</code>
     */
    boolean getShouldShutDown();
  }
  /**
   * Protobuf type {@code databalancer.BrokerRemovalStateRecordProto}
   */
  public  static final class BrokerRemovalStateRecordProto extends
      GeneratedMessageV3 implements
      BrokerRemovalStateRecordProtoOrBuilder {
  /**
   * Fixed serialization id for Java's built-in object serialization of this class.
   */
  private static final long serialVersionUID = 0L;
    // Use BrokerRemovalStateRecordProto.newBuilder() to construct.
    private BrokerRemovalStateRecordProto(GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which assigns every field of the new message right
      // after this call.
      super(builder);
    }
    /**
     * Puts a message in its default state: the shared empty id list, an empty error and removal
     * state 0 (initial_plan_computation_initiated). Numeric fields and the flag keep Java's zero
     * defaults. DEFAULT_INSTANCE and newInstance are created through this constructor.
     */
    private BrokerRemovalStateRecordProto() {
      brokerIds_ = emptyIntList();
      error_ = "";
      removalState_ = 0;
    }

    /**
     * Hook the protobuf runtime calls to get a fresh default-state instance; the parameter only
     * marks the call as internal.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new BrokerRemovalStateRecordProto();
    }

    /**
     * Returns the fields read from input whose numbers this schema does not define. writeTo emits
     * them again, so they survive a parse and re-write unchanged.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Message descriptor taken from the outer static block, so it is null if read before that
     * block has run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return RemoveBroker.internal_static_databalancer_BrokerRemovalStateRecordProto_descriptor;
    }

    /**
     * Binds the reflective accessors to this class and Builder on first use; later calls return
     * the already bound table.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return RemoveBroker.internal_static_databalancer_BrokerRemovalStateRecordProto_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BrokerRemovalStateRecordProto.class, BrokerRemovalStateRecordProto.Builder.class);
    }

    /**
     * These field numbers are the same ones writeTo, getSerializedSize and hashCode use. The
     * parser's tag constants are derived from them.
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * <code>int32 version = 1;</code>
     */
    @Override
    public int getVersion() {
      return version_;
    }

    public static final int BROKERID_FIELD_NUMBER = 2;
    private int brokerId_;
    /**
     * <code>int32 brokerId = 2;</code>
     */
    @Override
    public int getBrokerId() {
      return brokerId_;
    }

    public static final int BROKERIDS_FIELD_NUMBER = 8;
    /**
     * Set only by buildPartial or the constructor, so it is either the shared empty list or a list
     * the builder froze before handing it over.
     */
    private Internal.IntList brokerIds_;
    /**
     * <code>repeated int32 brokerIds = 8;</code>
     */
    @Override
    public List<Integer>
        getBrokerIdsList() {
      // Returns the stored list itself rather than a copy; callers should treat it as read-only.
      return brokerIds_;
    }
    /**
     * <code>repeated int32 brokerIds = 8;</code>
     */
    @Override
    public int getBrokerIdsCount() {
      return brokerIds_.size();
    }
    /**
     * <code>repeated int32 brokerIds = 8;</code>
     */
    @Override
    public int getBrokerIds(int index) {
      // The index must be below getBrokerIdsCount(); otherwise the list's bounds check throws.
      return brokerIds_.getInt(index);
    }
    /**
     * Byte length of the packed broker-id payload. getSerializedSize stores it and writeTo reads
     * it to write the length prefix. It stays -1 until the size is first computed.
     */
    private int brokerIdsMemoizedSerializedSize = -1;

    public static final int ERROR_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a UTF-8 ByteString, and is swapped between the two forms on demand.
     * Volatile, so a converted form cached by one thread becomes visible to other threads.
     */
    private volatile Object error_;
    /**
     * <code>string error = 3;</code>
     */
    @Override
    public String getError() {
      // If the field holds bytes, they are decoded once and the String replaces them, so later
      // calls skip the decoding.
      Object ref = error_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        error_ = s;
        return s;
      }
    }
    /**
     * <code>string error = 3;</code>
     */
    @Override
    public ByteString
        getErrorBytes() {
      // Mirror of getError: encodes the String to UTF-8 and caches the bytes. Calls that alternate
      // between the two getters convert on every call, because each one overwrites the other's
      // cached form.
      Object ref = error_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        error_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int REMOVAL_STATE_FIELD_NUMBER = 4;
    /**
     * Kept as a raw number, so enum numbers this code does not know still round-trip through parse
     * and write.
     */
    private int removalState_;
    /**
     * <code>.databalancer.RemovalState removal_state = 4;</code>
     */
    @Override
    public int getRemovalStateValue() {
      return removalState_;
    }
    /**
     * <code>.databalancer.RemovalState removal_state = 4;</code>
     */
    @Override
    public RemovalState getRemovalState() {
      // A stored number with no constant, such as 99, is reported as UNRECOGNIZED, while
      // getRemovalStateValue still returns 99.
      RemovalState result = RemovalState.valueOf(removalState_);
      return result == null ? RemovalState.UNRECOGNIZED : result;
    }

    public static final int STARTTIME_FIELD_NUMBER = 5;
    private long startTime_;
    /**
     * <code>int64 startTime = 5;</code>
     */
    @Override
    public long getStartTime() {
      return startTime_;
    }

    public static final int LASTUPDATETIME_FIELD_NUMBER = 6;
    private long lastUpdateTime_;
    /**
     * <code>int64 lastUpdateTime = 6;</code>
     */
    @Override
    public long getLastUpdateTime() {
      return lastUpdateTime_;
    }

    public static final int SHOULDSHUTDOWN_FIELD_NUMBER = 7;
    private boolean shouldShutDown_;
    /**
     * <code>bool shouldShutDown = 7;</code>
     */
    @Override
    public boolean getShouldShutDown() {
      return shouldShutDown_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true. Nothing here ever
     * stores 0.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // No field of this message is required, so the first call records 1 and every call returns
      // true.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes the size first so brokerIdsMemoizedSerializedSize is filled in before the packed
      // list is written. If writeTo ran on a fresh message without this call, the length prefix
      // would be written as the initial -1.
      getSerializedSize();
      // Fields equal to their default (0, 0L, empty string, false) are left out. For example,
      // version 0 writes no bytes, and a reader gets 0 back as the default, so "set to zero" and
      // "unset" look the same on the wire.
      if (version_ != 0) {
        output.writeInt32(1, version_);
      }
      if (brokerId_ != 0) {
        output.writeInt32(2, brokerId_);
      }
      if (!isStringEmpty(error_)) {
        GeneratedMessageV3.writeString(output, 3, error_);
      }
      // The number 0 belongs to initial_plan_computation_initiated, so that state is never written
      // and reads back as the default.
      if (removalState_ != RemovalState.initial_plan_computation_initiated.getNumber()) {
        output.writeEnum(4, removalState_);
      }
      if (startTime_ != 0L) {
        output.writeInt64(5, startTime_);
      }
      if (lastUpdateTime_ != 0L) {
        output.writeInt64(6, lastUpdateTime_);
      }
      if (shouldShutDown_ != false) {
        output.writeBool(7, shouldShutDown_);
      }
      // Broker ids are written packed, as one tag plus a length, after the other known fields. Tag
      // 66 is field 8 shifted left by 3, ORed with length-delimited wire type 2. For [1, 300] the
      // bytes are 66, 3, 1, 172, 2.
      if (getBrokerIdsList().size() > 0) {
        output.writeUInt32NoTag(66);
        output.writeUInt32NoTag(brokerIdsMemoizedSerializedSize);
      }
      // Each id is a plain varint with no tag. A negative id takes 10 bytes under the int32 varint
      // encoding.
      for (int i = 0; i < brokerIds_.size(); i++) {
        output.writeInt32NoTag(brokerIds_.getInt(i));
      }
      // Unknown fields go last, which keeps the bytes of fields this schema does not define.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is inherited and starts at -1. Once a message is built its fields are not
      // reassigned, so the first computed size is reused.
      int size = memoizedSize;
      if (size != -1) return size;

      // Each condition below mirrors the matching one in writeTo, so the total equals exactly the
      // number of bytes writeTo emits.
      size = 0;
      if (version_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, version_);
      }
      if (brokerId_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, brokerId_);
      }
      if (!isStringEmpty(error_)) {
        size += GeneratedMessageV3.computeStringSize(3, error_);
      }
      if (removalState_ != RemovalState.initial_plan_computation_initiated.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(4, removalState_);
      }
      if (startTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(5, startTime_);
      }
      if (lastUpdateTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(6, lastUpdateTime_);
      }
      if (shouldShutDown_ != false) {
        size += CodedOutputStream
          .computeBoolSize(7, shouldShutDown_);
      }
      {
        // Worked example for ids [1, 300]: 1 takes 1 byte and 300 takes 2, so dataSize is 3.
        // Adding 1 tag byte and 1 length byte gives 5 bytes for this field.
        int dataSize = 0;
        for (int i = 0; i < brokerIds_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt32SizeNoTag(brokerIds_.getInt(i));
        }
        size += dataSize;
        if (!getBrokerIdsList().isEmpty()) {
          // One byte for tag 66, because any value below 128 fits in a single varint byte.
          size += 1;
          size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
        }
        // Stored even when the list is empty. In that case writeTo skips the prefix and the loop
        // writes nothing.
        brokerIdsMemoizedSerializedSize = dataSize;
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Same reference is equal without comparing fields.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof BrokerRemovalStateRecordProto)) {
        // Objects of any other type are left to the superclass's comparison.
        return super.equals(obj);
      }
      BrokerRemovalStateRecordProto other = (BrokerRemovalStateRecordProto) obj;

      if (getVersion()
          != other.getVersion()) return false;
      if (getBrokerId()
          != other.getBrokerId()) return false;
      // List equality compares the elements in order, so [1, 2] and [2, 1] are not equal.
      if (!getBrokerIdsList()
          .equals(other.getBrokerIdsList())) return false;
      if (!getError()
          .equals(other.getError())) return false;
      // Compares raw numbers, so stored values 99 and 100 differ even though both report
      // UNRECOGNIZED.
      if (removalState_ != other.removalState_) return false;
      if (getStartTime()
          != other.getStartTime()) return false;
      if (getLastUpdateTime()
          != other.getLastUpdateTime()) return false;
      if (getShouldShutDown()
          != other.getShouldShutDown()) return false;
      // Unknown fields take part, so two messages with equal known fields but different unknown
      // bytes are not equal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed. A hash that comes out as exactly 0 is therefore recomputed on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field adds its field number and then its value, so the same value in two different
      // fields does not hash alike. The multipliers only spread bits and carry no meaning.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getVersion();
      hash = (37 * hash) + BROKERID_FIELD_NUMBER;
      hash = (53 * hash) + getBrokerId();
      // An empty broker-id list adds nothing, which matches equals treating an empty list and an
      // unset list as the same.
      if (getBrokerIdsCount() > 0) {
        hash = (37 * hash) + BROKERIDS_FIELD_NUMBER;
        hash = (53 * hash) + getBrokerIdsList().hashCode();
      }
      hash = (37 * hash) + ERROR_FIELD_NUMBER;
      hash = (53 * hash) + getError().hashCode();
      hash = (37 * hash) + REMOVAL_STATE_FIELD_NUMBER;
      hash = (53 * hash) + removalState_;
      hash = (37 * hash) + STARTTIME_FIELD_NUMBER;
      // Folds the 64-bit value into an int so both halves affect the hash.
      hash = (53 * hash) + Internal.hashLong(
          getStartTime());
      hash = (37 * hash) + LASTUPDATETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getLastUpdateTime());
      hash = (37 * hash) + SHOULDSHUTDOWN_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getShouldShutDown());
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each byte-source overload hands off to PARSER. Malformed input throws
     * InvalidProtocolBufferException, whose partial message is whatever was read before the
     * failure.
     */
    public static BrokerRemovalStateRecordProto parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BrokerRemovalStateRecordProto parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrokerRemovalStateRecordProto parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BrokerRemovalStateRecordProto parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrokerRemovalStateRecordProto parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BrokerRemovalStateRecordProto parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads report read failures as plain IOException instead of wrapping them.
     */
    public static BrokerRemovalStateRecordProto parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static BrokerRemovalStateRecordProto parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages
     * written back to back can be read one at a time from a single stream.
     */
    public static BrokerRemovalStateRecordProto parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static BrokerRemovalStateRecordProto parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BrokerRemovalStateRecordProto parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static BrokerRemovalStateRecordProto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starting from DEFAULT_INSTANCE goes through the toBuilder shortcut and gives an empty
     * Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the prototype's non-default values, following the merge rules in
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(BrokerRemovalStateRecordProto prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Merging the default instance would copy nothing, so a plain new Builder is returned
      // instead.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent is notified through onChanged when this builder is modified.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code databalancer.BrokerRemovalStateRecordProto}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        BrokerRemovalStateRecordProtoOrBuilder {
      /**
       * Bit 0x1 is set only while brokerIds_ is a mutable copy owned by this builder. While it is
       * clear, the list may be shared and must be copied before any change.
       */
      private int bitField0_;

      public static final Descriptors.Descriptor
          getDescriptor() {
        return RemoveBroker.internal_static_databalancer_BrokerRemovalStateRecordProto_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return RemoveBroker.internal_static_databalancer_BrokerRemovalStateRecordProto_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                BrokerRemovalStateRecordProto.class, Builder.class);
      }

      // Construct using RemoveBroker.BrokerRemovalStateRecordProto.newBuilder()
      private Builder() {
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
      }
      /**
       * Resets every field to the same defaults the message constructor uses.
       */
      @Override
      public Builder clear() {
        super.clear();
        version_ = 0;
        brokerId_ = 0;
        brokerIds_ = emptyIntList();
        // The list is now the shared empty one, so the ownership bit has to be dropped; otherwise
        // the next add would modify a shared list.
        bitField0_ = (bitField0_ & ~0x00000001);
        error_ = "";
        removalState_ = 0;
        startTime_ = 0L;
        lastUpdateTime_ = 0L;
        shouldShutDown_ = false;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return RemoveBroker.internal_static_databalancer_BrokerRemovalStateRecordProto_descriptor;
      }

      @Override
      public BrokerRemovalStateRecordProto getDefaultInstanceForType() {
        return BrokerRemovalStateRecordProto.getDefaultInstance();
      }

      /**
       * isInitialized always returns true for this type, so build never throws for missing fields
       * and behaves like buildPartial.
       */
      @Override
      public BrokerRemovalStateRecordProto build() {
        BrokerRemovalStateRecordProto result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public BrokerRemovalStateRecordProto buildPartial() {
        // Copies every field into a new message. The builder stays usable afterwards.
        BrokerRemovalStateRecordProto result = new BrokerRemovalStateRecordProto(this);
        int from_bitField0_ = bitField0_;
        result.version_ = version_;
        result.brokerId_ = brokerId_;
        // Freezes the builder's owned list and passes it to the message without copying. Clearing
        // the bit makes the builder copy before its next change, so the message's list is never
        // modified later.
        if (((bitField0_ & 0x00000001) != 0)) {
          brokerIds_.makeImmutable();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.brokerIds_ = brokerIds_;
        // Copies whichever form, String or ByteString, is currently held; no conversion happens
        // here.
        result.error_ = error_;
        result.removalState_ = removalState_;
        result.startTime_ = startTime_;
        result.lastUpdateTime_ = lastUpdateTime_;
        result.shouldShutDown_ = shouldShutDown_;
        // Marks the builder clean, so later setters notify the parent again.
        onBuilt();
        return result;
      }

      /**
       * These overrides delegate to the reflection-based superclass versions and only narrow the
       * return type to Builder so calls can be chained.
       */
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed merge below; any other message goes through
        // the superclass's descriptor-based merge.
        if (other instanceof BrokerRemovalStateRecordProto) {
          return mergeFrom((BrokerRemovalStateRecordProto)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(BrokerRemovalStateRecordProto other) {
        // The default instance has no non-default values, so the merge is skipped.
        if (other == BrokerRemovalStateRecordProto.getDefaultInstance()) return this;
        // Scalar fields are overwritten only by non-default values. If this builder has version 3
        // and the other message has 0, version stays 3.
        if (other.getVersion() != 0) {
          setVersion(other.getVersion());
        }
        if (other.getBrokerId() != 0) {
          setBrokerId(other.getBrokerId());
        }
        // Repeated ids are appended, not replaced. [1, 2] merged with [3] gives [1, 2, 3].
        if (!other.brokerIds_.isEmpty()) {
          if (brokerIds_.isEmpty()) {
            // Adopts the other message's list by reference. The cleared bit forces a copy before
            // any later change, so that message's list is never modified.
            brokerIds_ = other.brokerIds_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureBrokerIdsIsMutable();
            brokerIds_.addAll(other.brokerIds_);
          }
          onChanged();
        }
        // Checks emptiness through getError, which may convert the other message's cached form,
        // then copies its stored reference as is.
        if (!other.getError().isEmpty()) {
          error_ = other.error_;
          onChanged();
        }
        // Compares the raw number, so an unknown enum number is merged as well.
        if (other.removalState_ != 0) {
          setRemovalStateValue(other.getRemovalStateValue());
        }
        if (other.getStartTime() != 0L) {
          setStartTime(other.getStartTime());
        }
        if (other.getLastUpdateTime() != 0L) {
          setLastUpdateTime(other.getLastUpdateTime());
        }
        if (other.getShouldShutDown() != false) {
          setShouldShutDown(other.getShouldShutDown());
        }
        // The other message's unknown fields are combined into this builder's.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop. Every other tag is the
            // field number shifted left by 3, ORed with the wire type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 as a varint. If a singular field appears more than once in the
              // input, the last value wins.
              case 8: {
                version_ = input.readInt32();

                break;
              } // case 8
              case 16: {
                brokerId_ = input.readInt32();

                break;
              } // case 16
              // Tag 26 is field 3, length-delimited. The read throws if the bytes are not valid
              // UTF-8, so error_ always holds a String after parsing.
              case 26: {
                error_ = input.readStringRequireUtf8();

                break;
              } // case 26
              // The raw number is stored without checking it against RemovalState, so unknown
              // states are kept.
              case 32: {
                removalState_ = input.readEnum();

                break;
              } // case 32
              case 40: {
                startTime_ = input.readInt64();

                break;
              } // case 40
              case 48: {
                lastUpdateTime_ = input.readInt64();

                break;
              } // case 48
              case 56: {
                shouldShutDown_ = input.readBool();

                break;
              } // case 56
              // Tag 64 is the unpacked form of field 8, with one id per tag. Both forms are
              // accepted and may be mixed; each adds to the list in the order read.
              case 64: {
                int v = input.readInt32();
                ensureBrokerIdsIsMutable();
                brokerIds_.addInt(v);
                break;
              } // case 64
              // Tag 66 is the packed form. pushLimit stops reads at the end of the declared
              // length, and popLimit restores the outer limit. For the bytes 3, 1, 172, 2 the loop
              // adds 1 and then 300.
              case 66: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                ensureBrokerIdsIsMutable();
                while (input.getBytesUntilLimit() > 0) {
                  brokerIds_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              } // case 66
              default: {
                // Unknown tags are stored in the builder's unknown-field set. A false return means
                // an end-group tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the exception wraps an underlying IOException, that one is rethrown instead.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so values read before the error stay in the builder. PARSER
          // relies on this to attach a partial message.
          onChanged();
        } // finally
        return this;
      }

      /**
       * Builder-side fields mirror the message's. Every setter and clearer calls onChanged and
       * returns this so calls can be chained.
       */
      private int version_ ;
      /**
       * <code>int32 version = 1;</code>
       */
      @Override
      public int getVersion() {
        return version_;
      }
      /**
       * <code>int32 version = 1;</code>
       */
      public Builder setVersion(int value) {

        // No range check; any int, including 0 (which is then not serialized), is accepted.
        version_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 version = 1;</code>
       */
      public Builder clearVersion() {

        // 0 is the default, so a cleared version is left out of the output.
        version_ = 0;
        onChanged();
        return this;
      }

      private int brokerId_ ;
      /**
       * <code>int32 brokerId = 2;</code>
       */
      @Override
      public int getBrokerId() {
        return brokerId_;
      }
      /**
       * <code>int32 brokerId = 2;</code>
       */
      public Builder setBrokerId(int value) {

        brokerId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 brokerId = 2;</code>
       */
      public Builder clearBrokerId() {

        brokerId_ = 0;
        onChanged();
        return this;
      }

      private Internal.IntList brokerIds_ = emptyIntList();
      /**
       * Copy-on-write: a shared list is copied into a mutable one and the bit is set, so later
       * changes go straight to the copy.
       */
      private void ensureBrokerIdsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          brokerIds_ = mutableCopy(brokerIds_);
          bitField0_ |= 0x00000001;
         }
      }
      /**
       * <code>repeated int32 brokerIds = 8;</code>
       */
      @Override
      public List<Integer>
          getBrokerIdsList() {
        // While the builder owns the list, callers get an unmodifiable view so that changes cannot
        // bypass onChanged. Otherwise the list belongs to a built message or is the shared empty
        // list.
        return ((bitField0_ & 0x00000001) != 0) ?
                 Collections.unmodifiableList(brokerIds_) : brokerIds_;
      }
      /**
       * <code>repeated int32 brokerIds = 8;</code>
       */
      @Override
      public int getBrokerIdsCount() {
        return brokerIds_.size();
      }
      /**
       * <code>repeated int32 brokerIds = 8;</code>
       */
      @Override
      public int getBrokerIds(int index) {
        return brokerIds_.getInt(index);
      }
      /**
       * <code>repeated int32 brokerIds = 8;</code>
       */
      public Builder setBrokerIds(
          int index, int value) {
        ensureBrokerIdsIsMutable();
        // The index must already exist; setInt replaces an element and does not grow the list.
        brokerIds_.setInt(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 brokerIds = 8;</code>
       */
      public Builder addBrokerIds(int value) {
        ensureBrokerIdsIsMutable();
        brokerIds_.addInt(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 brokerIds = 8;</code>
       */
      public Builder addAllBrokerIds(
          Iterable<? extends Integer> values) {
        ensureBrokerIdsIsMutable();
        // Appends each value from the iterable to the owned list, after making sure the list is a
        // private copy.
        AbstractMessageLite.Builder.addAll(
            values, brokerIds_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 brokerIds = 8;</code>
       */
      public Builder clearBrokerIds() {
        // Switches back to the shared empty list instead of clearing elements, which avoids
        // copying a list that is about to be discarded.
        brokerIds_ = emptyIntList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }

      private Object error_ = "";
      /**
       * <code>string error = 3;</code>
       */
      @Override
      public String getError() {
        Object ref = error_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          error_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string error = 3;</code>
       */
      @Override
      public ByteString
          getErrorBytes() {
        Object ref = error_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          error_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string error = 3;</code>
       */
      public Builder setError(
          String value) {
        // Null is rejected; use clearError to go back to the empty default.
        if (value == null) {
    throw new NullPointerException();
  }
  
        error_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string error = 3;</code>
       */
      public Builder clearError() {
        
        // Takes the default instance's value, an empty string, which is not written on output.
        error_ = getDefaultInstance().getError();
        onChanged();
        return this;
      }
      /**
       * <code>string error = 3;</code>
       */
      public Builder setErrorBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected, keeping the invariant that error_ always decodes.
  checkByteStringIsUtf8(value);
        
        error_ = value;
        onChanged();
        return this;
      }

      private int removalState_ = 0;
      /**
       * <code>.databalancer.RemovalState removal_state = 4;</code>
       */
      @Override
      public int getRemovalStateValue() {
        return removalState_;
      }
      /**
       * <code>.databalancer.RemovalState removal_state = 4;</code>
       */
      public Builder setRemovalStateValue(int value) {
        
        // Accepts any number, including ones with no RemovalState constant; getRemovalState then
        // reports UNRECOGNIZED.
        removalState_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>.databalancer.RemovalState removal_state = 4;</code>
       */
      @Override
      public RemovalState getRemovalState() {
        RemovalState result = RemovalState.valueOf(removalState_);
        return result == null ? RemovalState.UNRECOGNIZED : result;
      }
      /**
       * <code>.databalancer.RemovalState removal_state = 4;</code>
       */
      public Builder setRemovalState(RemovalState value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        // Passing UNRECOGNIZED throws here, because getNumber refuses that constant. Use
        // setRemovalStateValue for raw numbers.
        removalState_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.databalancer.RemovalState removal_state = 4;</code>
       */
      public Builder clearRemovalState() {
        
        // 0 is initial_plan_computation_initiated, the value writeTo leaves out.
        removalState_ = 0;
        onChanged();
        return this;
      }

      private long startTime_ ;
      /**
       * <code>int64 startTime = 5;</code>
       */
      @Override
      public long getStartTime() {
        return startTime_;
      }
      /**
       * <code>int64 startTime = 5;</code>
       */
      public Builder setStartTime(long value) {

        // Stored as given; nothing checks the unit or the order against lastUpdateTime.
        startTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 startTime = 5;</code>
       */
      public Builder clearStartTime() {

        startTime_ = 0L;
        onChanged();
        return this;
      }

      private long lastUpdateTime_ ;
      /**
       * <code>int64 lastUpdateTime = 6;</code>
       */
      @Override
      public long getLastUpdateTime() {
        return lastUpdateTime_;
      }
      /**
       * <code>int64 lastUpdateTime = 6;</code>
       */
      public Builder setLastUpdateTime(long value) {

        // Stored as given; nothing checks that it is after startTime.
        lastUpdateTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 lastUpdateTime = 6;</code>
       */
      public Builder clearLastUpdateTime() {

        lastUpdateTime_ = 0L;
        onChanged();
        return this;
      }

      private boolean shouldShutDown_;
      /**
       * <code>bool shouldShutDown = 7;</code>
       */
      @Override
      public boolean getShouldShutDown() {
        return shouldShutDown_;
      }
      /**
       * <code>bool shouldShutDown = 7;</code>
       */
      public Builder setShouldShutDown(boolean value) {

        // Only true is serialized, so clearing the flag and setting it to false give the same
        // bytes.
        shouldShutDown_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool shouldShutDown = 7;</code>
       */
      public Builder clearShouldShutDown() {

        shouldShutDown_ = false;
        onChanged();
        return this;
      }
      /**
       * Final so the two unknown-field methods keep the superclass behaviour and still return
       * Builder for chaining.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared all-default message. newBuilder, toBuilder, mergeFrom and clearError compare against
     * it or read from it.
     */
    private static final BrokerRemovalStateRecordProto DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new BrokerRemovalStateRecordProto();
    }

    public static BrokerRemovalStateRecordProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single parser for this type. It always fills a fresh Builder and returns buildPartial, so a
     * parse result never shares a builder with the caller.
     */
    private static final Parser<BrokerRemovalStateRecordProto>
        PARSER = new AbstractParser<BrokerRemovalStateRecordProto>() {
      @Override
      public BrokerRemovalStateRecordProto parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // A fresh builder for each parse, so concurrent parses do not share any state.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Attaches what was read before the error, so callers can inspect the partial message.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // Converted so that every parse failure reaches callers as an
          // InvalidProtocolBufferException.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Any other I/O failure is wrapped the same way, also with the partial message attached.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the isInitialized check; for this type that check always passes
        // anyway.
        return builder.buildPartial();
      }
    };

    /**
     * Same instance as PARSER, for code that needs a parser without a message instance.
     */
    public static Parser<BrokerRemovalStateRecordProto> parser() {
      return PARSER;
    }

    @Override
    public Parser<BrokerRemovalStateRecordProto> getParserForType() {
      return PARSER;
    }

    @Override
    public BrokerRemovalStateRecordProto getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Protobuf enum {@code databalancer.RemovalState}
   */
  public enum RemovalState
      implements ProtocolMessageEnum {
    /**
     * <code>initial_plan_computation_initiated = 0;</code>
     */
    initial_plan_computation_initiated(0),
    /**
     * <code>initial_plan_computation_failed = 1;</code>
     */
    initial_plan_computation_failed(1),
    /**
     * <code>initial_plan_computation_canceled = 12;</code>
     */
    initial_plan_computation_canceled(12),
    /**
     * <code>broker_shutdown_initiated = 2;</code>
     */
    broker_shutdown_initiated(2),
    /**
     * <code>broker_shutdown_failed = 3;</code>
     */
    broker_shutdown_failed(3),
    /**
     * <code>broker_shutdown_canceled = 11;</code>
     */
    broker_shutdown_canceled(11),
    /**
     * <code>plan_computation_initiated = 4;</code>
     */
    plan_computation_initiated(4),
    /**
     * <code>plan_computation_failed = 5;</code>
     */
    plan_computation_failed(5),
    /**
     * <code>plan_computation_canceled = 6;</code>
     */
    plan_computation_canceled(6),
    /**
     * <code>plan_execution_initiated = 7;</code>
     */
    plan_execution_initiated(7),
    /**
     * <code>plan_execution_failed = 8;</code>
     */
    plan_execution_failed(8),
    /**
     * <code>plan_execution_canceled = 9;</code>
     */
    plan_execution_canceled(9),
    /**
     * <code>plan_execution_succeeded = 10;</code>
     */
    plan_execution_succeeded(10),
    /**
     * <code>broker_exclusion_initiated = 13;</code>
     */
    broker_exclusion_initiated(13),
    /**
     * <code>broker_exclusion_failed = 14;</code>
     */
    broker_exclusion_failed(14),
    /**
     * <code>broker_exclusion_canceled = 19;</code>
     */
    broker_exclusion_canceled(19),
    /**
     * <code>broker_exclusion_removal_initiated = 15;</code>
     */
    broker_exclusion_removal_initiated(15),
    /**
     * <code>broker_exclusion_removal_completed = 16;</code>
     */
    broker_exclusion_removal_completed(16),
    /**
     * <code>broker_exclusion_removal_failed = 17;</code>
     */
    broker_exclusion_removal_failed(17),
    /**
     * <code>broker_exclusion_removal_canceled = 20;</code>
     */
    broker_exclusion_removal_canceled(20),
    /**
     * <code>canceled = 18;</code>
     */
    canceled(18),
    /**
     * Stands for numbers that have no constant here. It has no number and no descriptor: getNumber
     * and getValueDescriptor throw for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>initial_plan_computation_initiated = 0;</code>
     */
    public static final int initial_plan_computation_initiated_VALUE = 0;
    /**
     * <code>initial_plan_computation_failed = 1;</code>
     */
    public static final int initial_plan_computation_failed_VALUE = 1;
    /**
     * <code>initial_plan_computation_canceled = 12;</code>
     */
    public static final int initial_plan_computation_canceled_VALUE = 12;
    /**
     * <code>broker_shutdown_initiated = 2;</code>
     */
    public static final int broker_shutdown_initiated_VALUE = 2;
    /**
     * <code>broker_shutdown_failed = 3;</code>
     */
    public static final int broker_shutdown_failed_VALUE = 3;
    /**
     * <code>broker_shutdown_canceled = 11;</code>
     */
    public static final int broker_shutdown_canceled_VALUE = 11;
    /**
     * <code>plan_computation_initiated = 4;</code>
     */
    public static final int plan_computation_initiated_VALUE = 4;
    /**
     * <code>plan_computation_failed = 5;</code>
     */
    public static final int plan_computation_failed_VALUE = 5;
    /**
     * <code>plan_computation_canceled = 6;</code>
     */
    public static final int plan_computation_canceled_VALUE = 6;
    /**
     * <code>plan_execution_initiated = 7;</code>
     */
    public static final int plan_execution_initiated_VALUE = 7;
    /**
     * <code>plan_execution_failed = 8;</code>
     */
    public static final int plan_execution_failed_VALUE = 8;
    /**
     * <code>plan_execution_canceled = 9;</code>
     */
    public static final int plan_execution_canceled_VALUE = 9;
    /**
     * <code>plan_execution_succeeded = 10;</code>
     */
    public static final int plan_execution_succeeded_VALUE = 10;
    /**
     * <code>broker_exclusion_initiated = 13;</code>
     */
    public static final int broker_exclusion_initiated_VALUE = 13;
    /**
     * <code>broker_exclusion_failed = 14;</code>
     */
    public static final int broker_exclusion_failed_VALUE = 14;
    /**
     * <code>broker_exclusion_canceled = 19;</code>
     */
    public static final int broker_exclusion_canceled_VALUE = 19;
    /**
     * <code>broker_exclusion_removal_initiated = 15;</code>
     */
    public static final int broker_exclusion_removal_initiated_VALUE = 15;
    /**
     * <code>broker_exclusion_removal_completed = 16;</code>
     */
    public static final int broker_exclusion_removal_completed_VALUE = 16;
    /**
     * <code>broker_exclusion_removal_failed = 17;</code>
     */
    public static final int broker_exclusion_removal_failed_VALUE = 17;
    /**
     * <code>broker_exclusion_removal_canceled = 20;</code>
     */
    public static final int broker_exclusion_removal_canceled_VALUE = 20;
    /**
     * <code>canceled = 18;</code>
     */
    public static final int canceled_VALUE = 18;


    /**
     * Returns the schema number, which differs from ordinal(). For example,
     * initial_plan_computation_canceled has ordinal 2 but number 12.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static RemovalState valueOf(int value) {
      // Same lookup as forNumber, so an unknown number gives null, not UNRECOGNIZED.
      return forNumber(value);
    }

    /**
     * Maps a schema number to its constant. Unlisted numbers such as 21 or -1 return null, so
     * callers must handle null; the message getters turn it into UNRECOGNIZED.
     */
    public static RemovalState forNumber(int value) {
      switch (value) {
        case 0: return initial_plan_computation_initiated;
        case 1: return initial_plan_computation_failed;
        case 12: return initial_plan_computation_canceled;
        case 2: return broker_shutdown_initiated;
        case 3: return broker_shutdown_failed;
        case 11: return broker_shutdown_canceled;
        case 4: return plan_computation_initiated;
        case 5: return plan_computation_failed;
        case 6: return plan_computation_canceled;
        case 7: return plan_execution_initiated;
        case 8: return plan_execution_failed;
        case 9: return plan_execution_canceled;
        case 10: return plan_execution_succeeded;
        case 13: return broker_exclusion_initiated;
        case 14: return broker_exclusion_failed;
        case 19: return broker_exclusion_canceled;
        case 15: return broker_exclusion_removal_initiated;
        case 16: return broker_exclusion_removal_completed;
        case 17: return broker_exclusion_removal_failed;
        case 18: return canceled;
        case 20: return broker_exclusion_removal_canceled;
        default: return null;
      }
    }

    /**
     * Gives the protobuf runtime a number-to-constant lookup for this enum.
     */
    public static Internal.EnumLiteMap<RemovalState>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        RemovalState> internalValueMap =
          new Internal.EnumLiteMap<RemovalState>() {
            // Delegates to forNumber, so unknown numbers give null here too.
            public RemovalState findValueByNumber(int number) {
              return RemovalState.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Indexes the descriptor's values by ordinal(), so the declaration order of the constants
      // must match the value order in the embedded schema. Moving a constant would return another
      // value's descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // First enum type in the file descriptor. The position must match the order of the enums in
      // the embedded schema.
      return RemoveBroker.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once, because values() returns a new array on every call.
     */
    private static final RemovalState[] VALUES = values();

    public static RemovalState valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A value descriptor from any other enum type is rejected.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 denotes a value unknown to this schema and maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Relies on the same order match between constants and schema values that getValueDescriptor
      // uses.
      return VALUES[desc.getIndex()];
    }

    /**
     * Schema number passed in by each constant; UNRECOGNIZED holds -1.
     */
    private final int value;

    private RemovalState(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code databalancer.RemovalRecordVersion}
   */
  public enum RemovalRecordVersion
      implements ProtocolMessageEnum {
    /**
     * <code>remove_version_invalid = 0;</code>
     */
    remove_version_invalid(0),
    /**
     * <code>remove_version_1 = 1;</code>
     */
    remove_version_1(1),
    /**
     * <code>remove_version_2 = 2;</code>
     */
    remove_version_2(2),
    /**
     * Stands for numbers outside 0 to 2; like RemovalState.UNRECOGNIZED, it has no number or
     * descriptor.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>remove_version_invalid = 0;</code>
     */
    public static final int remove_version_invalid_VALUE = 0;
    /**
     * <code>remove_version_1 = 1;</code>
     */
    public static final int remove_version_1_VALUE = 1;
    /**
     * <code>remove_version_2 = 2;</code>
     */
    public static final int remove_version_2_VALUE = 2;


    /**
     * Throws for UNRECOGNIZED; every other constant returns its schema number.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static RemovalRecordVersion valueOf(int value) {
      // Same as forNumber: an unknown number gives null.
      return forNumber(value);
    }

    /**
     * Only 0, 1 and 2 map to constants; any other number, such as 3, returns null.
     */
    public static RemovalRecordVersion forNumber(int value) {
      switch (value) {
        case 0: return remove_version_invalid;
        case 1: return remove_version_1;
        case 2: return remove_version_2;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<RemovalRecordVersion>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        RemovalRecordVersion> internalValueMap =
          new Internal.EnumLiteMap<RemovalRecordVersion>() {
            // Lookup handed to the runtime; it returns null for unknown numbers.
            public RemovalRecordVersion findValueByNumber(int number) {
              return RemovalRecordVersion.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Also indexed by ordinal, so constant order must match the schema's value order.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Second enum type in the file descriptor; the index depends on the order of the enums in
      // the schema.
      return RemoveBroker.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached to avoid the array copy values() makes on every call.
     */
    private static final RemovalRecordVersion[] VALUES = values();

    public static RemovalRecordVersion valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects value descriptors from other enum types.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Declaration order must match the descriptor's index order for this to return the right
      // constant.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private RemovalRecordVersion(int value) {
      this.value = value;
    }
  }

  /**
   * Both are set once by the static block below and read by the message and Builder accessors.
   */
  private static final Descriptors.Descriptor
    internal_static_databalancer_BrokerRemovalStateRecordProto_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_databalancer_BrokerRemovalStateRecordProto_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned in the static block, so getDescriptor returns null only if called while this class is
   * still initialising.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema of the file, split into string pieces. Its field numbers, types and enum
    // order must agree with the Java code above; changing one without the other breaks reflection
    // and the ordinal-based lookups.
    String[] descriptorData = {
      "\n\037databalancer/RemoveBroker.proto\022\014datab" +
      "alancer\"\332\001\n\035BrokerRemovalStateRecordProt" +
      "o\022\017\n\007version\030\001 \001(\005\022\020\n\010brokerId\030\002 \001(\005\022\021\n\t" +
      "brokerIds\030\010 \003(\005\022\r\n\005error\030\003 \001(\t\0221\n\rremova" +
      "l_state\030\004 \001(\0162\032.databalancer.RemovalStat" +
      "e\022\021\n\tstartTime\030\005 \001(\003\022\026\n\016lastUpdateTime\030" +
      "\006 \001(\003\022\026\n\016shouldShutDown\030\007 \001(\010*\261\005\n\014Remova" +
      "lState\022&\n\"initial_plan_computation_initi" +
      "ated\020\000\022#\n\037initial_plan_computation_faile" +
      "d\020\001\022%\n!initial_plan_computation_canceled" +
      "\020\014\022\035\n\031broker_shutdown_initiated\020\002\022\032\n\026bro" +
      "ker_shutdown_failed\020\003\022\034\n\030broker_shutdow" +
      "n_canceled\020\013\022\036\n\032plan_computation_initiat",
      "ed\020\004\022\033\n\027plan_computation_failed\020\005\022\035\n\031pla" +
      "n_computation_canceled\020\006\022\034\n\030plan_execut" +
      "ion_initiated\020\007\022\031\n\025plan_execution_failed" +
      "\020\010\022\033\n\027plan_execution_canceled\020\t\022\034\n\030plan" +
      "_execution_succeeded\020\n\022\036\n\032broker_exclus" +
      "ion_initiated\020\r\022\033\n\027broker_exclusion_fail" +
      "ed\020\016\022\035\n\031broker_exclusion_canceled\020\023\022&\n\"b" +
      "roker_exclusion_removal_initiated\020\017\022&\n\"b" +
      "roker_exclusion_removal_completed\020\020\022#\n\037b" +
      "roker_exclusion_removal_failed\020\021\022%\n!brok" +
      "er_exclusion_removal_canceled\020\024\022\014\n\010cance" +
      "led\020\022*^\n\024RemovalRecordVersion\022\032\n\026remove_",
      "version_invalid\020\000\022\024\n\020remove_version_1\020\001" +
      "\022\024\n\020remove_version_2\020\002B\"\n io.confluent.d" +
      "atabalancer.recordb\006proto3"
    };
    // Rebuilds the schema from the serialized pieces; the empty array means it depends on no other
    // schema files.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // The first message type in the schema is this record, so index 0 must stay in step with the
    // schema's message order.
    internal_static_databalancer_BrokerRemovalStateRecordProto_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names are matched to the descriptor's fields by position, so this array must follow
    // the descriptor's field order, not the numeric field order.
    internal_static_databalancer_BrokerRemovalStateRecordProto_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_databalancer_BrokerRemovalStateRecordProto_descriptor,
        new String[] { "Version", "BrokerId", "BrokerIds", "Error", "RemovalState", "StartTime", "LastUpdateTime", "ShouldShutDown", });
  }

  }
