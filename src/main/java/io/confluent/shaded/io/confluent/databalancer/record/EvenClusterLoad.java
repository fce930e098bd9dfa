/*
 * Defines a record with a version number, a current and a previous state taken from a seven-value
 * enum, two int64 values and an error string for each state. Messages are immutable and are made
 * through the nested Builder, which PARSER also fills when decoding bytes; buildPartial copies the
 * builder's fields into a new message. writeTo and getSerializedSize skip every field that holds
 * its default, so their conditions must stay identical. Every descriptor comes from the file
 * descriptor parsed in the outer class's static block, and the enum and message find theirs by
 * index, so the type and field order there must match this code.
 */
package io.confluent.shaded.io.confluent.databalancer.record;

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

/**
 * Holder class that cannot be instantiated; its static block at the end builds the file descriptor
 * that every nested type resolves against.
 */
public final class EvenClusterLoad {
  private EvenClusterLoad() {}

  /**
   * No extensions are declared here, so there is nothing to add and the registry is left
   * untouched.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The full registry is a subtype of the lite one, so this overload only forwards to it.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Wire values of the state enum. Each constant carries the number used on the wire. UNRECOGNIZED
   * stands for any number read from input that matches none of them, so data carrying a state this
   * code does not know still parses.
   */
  public enum EvenClusterLoadState
      implements ProtocolMessageEnum {
    /**
     * <code>none = 0;</code>
     */
    none(0),
    /**
     * <code>initializing = 1;</code>
     */
    initializing(1),
    /**
     * <code>balancing = 2;</code>
     */
    balancing(2),
    /**
     * <code>balanced = 3;</code>
     */
    balanced(3),
    /**
     * <code>balancing_failed = 4;</code>
     */
    balancing_failed(4),
    /**
     * <code>aborted = 5;</code>
     */
    aborted(5),
    /**
     * <code>disabled = 6;</code>
     */
    disabled(6),
    /**
     * Must stay last: getValueDescriptor indexes the descriptor's value list by ordinal(), which
     * only lines up for the seven real constants placed before it in wire order.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>none = 0;</code>
     */
    public static final int none_VALUE = 0;
    /**
     * <code>initializing = 1;</code>
     */
    public static final int initializing_VALUE = 1;
    /**
     * <code>balancing = 2;</code>
     */
    public static final int balancing_VALUE = 2;
    /**
     * <code>balanced = 3;</code>
     */
    public static final int balanced_VALUE = 3;
    /**
     * <code>balancing_failed = 4;</code>
     */
    public static final int balancing_failed_VALUE = 4;
    /**
     * <code>aborted = 5;</code>
     */
    public static final int aborted_VALUE = 5;
    /**
     * <code>disabled = 6;</code>
     */
    public static final int disabled_VALUE = 6;


    /**
     * UNRECOGNIZED has no wire number of its own, because its -1 is never written, so asking for
     * it throws; Builder.setCurrentState(UNRECOGNIZED) therefore throws too.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static EvenClusterLoadState valueOf(int value) {
      // Alias that behaves exactly like forNumber, including returning null for unknown numbers.
      return forNumber(value);
    }

    /**
     * Maps a wire number to its constant, or returns null for anything outside 0..6;
     * getCurrentState turns that null into UNRECOGNIZED. For example forNumber(4) gives
     * balancing_failed and forNumber(7) gives null.
     */
    public static EvenClusterLoadState forNumber(int value) {
      switch (value) {
        case 0: return none;
        case 1: return initializing;
        case 2: return balancing;
        case 3: return balanced;
        case 4: return balancing_failed;
        case 5: return aborted;
        case 6: return disabled;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<EvenClusterLoadState>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup handed to the protobuf runtime to map numbers to constants; it delegates to
     * forNumber, so it also yields null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
        EvenClusterLoadState> internalValueMap =
          new Internal.EnumLiteMap<EvenClusterLoadState>() {
            public EvenClusterLoadState findValueByNumber(int number) {
              return EvenClusterLoadState.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Relies on each real constant's ordinal equalling its position in the descriptor's value
      // list, from none at 0 through disabled at 6.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The state enum is the first enum type in the file descriptor built by the outer static
      // block, hence index 0.
      return EvenClusterLoad.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), since values() allocates a new array on every call.
     */
    private static final EvenClusterLoadState[] VALUES = values();

    public static EvenClusterLoadState valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors of any other enum type, because their index would select an unrelated
      // constant here.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor with index -1 has no slot in VALUES, so it maps to UNRECOGNIZED instead of
      // indexing out of bounds.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number given to the constructor; it is -1 only for UNRECOGNIZED.
     */
    private final int value;

    private EvenClusterLoadState(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:databalancer.EvenClusterLoadState)
  }

  /**
   * Read-only view shared by the message and its Builder, so code can read fields from a finished
   * message or one still under construction. Each enum field has two getters: the raw int, which
   * keeps numbers this code does not know, and the typed one, which maps them to UNRECOGNIZED.
   * Each string field has a String getter and a UTF-8 ByteString getter.
   */
  public interface EvenClusterLoadStateRecordProtoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:databalancer.EvenClusterLoadStateRecordProto)
      MessageOrBuilder {

    /**
     * <code>int32 version = 1;</code>
     */
    int getVersion();

    /**
     * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
     */
    int getCurrentStateValue();
    /**
     * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
     */
    EvenClusterLoadState getCurrentState();

    /**
     * <code>int64 currentStateCreatedAt = 3;</code>
     */
    long getCurrentStateCreatedAt();

    /**
     * <code>int64 currentStateLastUpdatedAt = 4;</code>
     */
    long getCurrentStateLastUpdatedAt();

    /**
     * <code>string currentStateError = 5;</code>
     */
    String getCurrentStateError();
    /**
     * <code>string currentStateError = 5;</code>
     */
    ByteString
        getCurrentStateErrorBytes();

    /**
     * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
     */
    int getPreviousStateValue();
    /**
     * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
     */
    EvenClusterLoadState getPreviousState();

    /**
     * <code>int64 previousStateCreatedAt = 7;</code>
     */
    long getPreviousStateCreatedAt();

    /**
     * <code>int64 previousStateLastUpdatedAt = 8;</code>
     */
    long getPreviousStateLastUpdatedAt();

    /**
     * <code>string previousStatusError = 9;</code>
     */
    String getPreviousStatusError();
    /**
     * <code>string previousStatusError = 9;</code>
     */
    ByteString
        getPreviousStatusErrorBytes();
  }
  /**
   * Protobuf type {@code databalancer.EvenClusterLoadStateRecordProto}
   */
  public  static final class EvenClusterLoadStateRecordProto extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:databalancer.EvenClusterLoadStateRecordProto)
      EvenClusterLoadStateRecordProtoOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use EvenClusterLoadStateRecordProto.newBuilder() to construct.
    private EvenClusterLoadStateRecordProto(GeneratedMessageV3.Builder<?> builder) {
      // Used by Builder.buildPartial, which copies the declared fields into the new message right
      // after this constructor returns.
      super(builder);
    }
    /**
     * Sets every field to its proto3 default: zero, the none state (number 0) and empty strings.
     * DEFAULT_INSTANCE is made this way.
     */
    private EvenClusterLoadStateRecordProto() {
      version_ = 0;
      currentState_ = 0;
      currentStateCreatedAt_ = 0L;
      currentStateLastUpdatedAt_ = 0L;
      currentStateError_ = "";
      previousState_ = 0;
      previousStateCreatedAt_ = 0L;
      previousStateLastUpdatedAt_ = 0L;
      previousStatusError_ = "";
    }

    /**
     * Lets the protobuf runtime create a blank instance holding all defaults.
     */
    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new EvenClusterLoadStateRecordProto();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return EvenClusterLoad.internal_static_databalancer_EvenClusterLoadStateRecordProto_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds reflective field access to this class and its Builder;
      // ensureFieldAccessorsInitialized fills the shared table on first use.
      return EvenClusterLoad.internal_static_databalancer_EvenClusterLoadStateRecordProto_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              EvenClusterLoadStateRecordProto.class, Builder.class);
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * <code>int32 version = 1;</code>
     */
    public int getVersion() {
      return version_;
    }

    public static final int CURRENTSTATE_FIELD_NUMBER = 2;
    /**
     * Raw enum number, kept as an int so that a number outside the enum survives a parse and
     * re-serialization unchanged.
     */
    private int currentState_;
    /**
     * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
     */
    public int getCurrentStateValue() {
      return currentState_;
    }
    /**
     * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
     */
    public EvenClusterLoadState getCurrentState() {
      // A number with no constant, say 9, comes back from valueOf as null and is reported as
      // UNRECOGNIZED, while getCurrentStateValue still returns 9.
      EvenClusterLoadState result = EvenClusterLoadState.valueOf(currentState_);
      return result == null ? EvenClusterLoadState.UNRECOGNIZED : result;
    }

    public static final int CURRENTSTATECREATEDAT_FIELD_NUMBER = 3;
    private long currentStateCreatedAt_;
    /**
     * <code>int64 currentStateCreatedAt = 3;</code>
     */
    public long getCurrentStateCreatedAt() {
      return currentStateCreatedAt_;
    }

    public static final int CURRENTSTATELASTUPDATEDAT_FIELD_NUMBER = 4;
    private long currentStateLastUpdatedAt_;
    /**
     * <code>int64 currentStateLastUpdatedAt = 4;</code>
     */
    public long getCurrentStateLastUpdatedAt() {
      return currentStateLastUpdatedAt_;
    }

    public static final int CURRENTSTATEERROR_FIELD_NUMBER = 5;
    /**
     * Holds either a String or the ByteString read from the wire. Each getter converts on demand
     * and stores the converted form back. Volatile makes that stored reference visible to other
     * threads reading the same message.
     */
    private volatile Object currentStateError_;
    /**
     * <code>string currentStateError = 5;</code>
     */
    public String getCurrentStateError() {
      Object ref = currentStateError_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        // Decoding happens once, and later calls take the String branch. The parser's
        // readStringRequireUtf8 has already made sure the bytes are valid UTF-8.
        String s = bs.toStringUtf8();
        currentStateError_ = s;
        return s;
      }
    }
    /**
     * <code>string currentStateError = 5;</code>
     */
    public ByteString getCurrentStateErrorBytes() {
      Object ref = currentStateError_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes, so repeated serialization does not encode again; a
        // later getCurrentStateError call decodes them back to a String.
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        currentStateError_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PREVIOUSSTATE_FIELD_NUMBER = 6;
    private int previousState_;
    /**
     * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
     */
    public int getPreviousStateValue() {
      return previousState_;
    }
    /**
     * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
     */
    public EvenClusterLoadState getPreviousState() {
      // Same mapping as getCurrentState: unknown numbers read as UNRECOGNIZED, and the raw number
      // stays available through getPreviousStateValue.
      EvenClusterLoadState result = EvenClusterLoadState.valueOf(previousState_);
      return result == null ? EvenClusterLoadState.UNRECOGNIZED : result;
    }

    public static final int PREVIOUSSTATECREATEDAT_FIELD_NUMBER = 7;
    private long previousStateCreatedAt_;
    /**
     * <code>int64 previousStateCreatedAt = 7;</code>
     */
    public long getPreviousStateCreatedAt() {
      return previousStateCreatedAt_;
    }

    public static final int PREVIOUSSTATELASTUPDATEDAT_FIELD_NUMBER = 8;
    private long previousStateLastUpdatedAt_;
    /**
     * <code>int64 previousStateLastUpdatedAt = 8;</code>
     */
    public long getPreviousStateLastUpdatedAt() {
      return previousStateLastUpdatedAt_;
    }

    public static final int PREVIOUSSTATUSERROR_FIELD_NUMBER = 9;
    /**
     * Same String-or-ByteString caching as currentStateError_.
     */
    private volatile Object previousStatusError_;
    /**
     * <code>string previousStatusError = 9;</code>
     */
    public String getPreviousStatusError() {
      Object ref = previousStatusError_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        previousStatusError_ = s;
        return s;
      }
    }
    /**
     * <code>string previousStatusError = 9;</code>
     */
    public ByteString getPreviousStatusErrorBytes() {
      Object ref = previousStatusError_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        previousStatusError_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The record has no required fields, so it is always initialized; the memo only lets later
      // calls return from the first branch.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Proto3 omits any field equal to its default. A zero version, the none state (0), a zero
      // int64 or an empty string produces no bytes, so a message with all defaults and no unknown
      // fields serializes to zero bytes.
      if (version_ != 0) {
        output.writeInt32(1, version_);
      }
      // Compares against none's number, 0, so a raw value that maps to UNRECOGNIZED, such as 9, is
      // still written as 9.
      if (currentState_ != EvenClusterLoadState.none.getNumber()) {
        output.writeEnum(2, currentState_);
      }
      if (currentStateCreatedAt_ != 0L) {
        output.writeInt64(3, currentStateCreatedAt_);
      }
      if (currentStateLastUpdatedAt_ != 0L) {
        output.writeInt64(4, currentStateLastUpdatedAt_);
      }
      if (!isStringEmpty(currentStateError_)) {
        // writeString accepts the field's String or cached ByteString form as it stands.
        GeneratedMessageV3.writeString(output, 5, currentStateError_);
      }
      if (previousState_ != EvenClusterLoadState.none.getNumber()) {
        output.writeEnum(6, previousState_);
      }
      if (previousStateCreatedAt_ != 0L) {
        output.writeInt64(7, previousStateCreatedAt_);
      }
      if (previousStateLastUpdatedAt_ != 0L) {
        output.writeInt64(8, previousStateLastUpdatedAt_);
      }
      if (!isStringEmpty(previousStatusError_)) {
        GeneratedMessageV3.writeString(output, 9, previousStatusError_);
      }
      // Unknown fields kept from parsing are written after the known ones, so such data is not
      // lost on a round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until first computed; because the message is immutable, the cached size
      // stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each condition here must mirror writeTo exactly, or the size used for length-delimited
      // output would disagree with the bytes written. Example: a message with only version 5 takes
      // one tag byte plus one varint byte, so the size is 2.
      if (version_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, version_);
      }
      if (currentState_ != EvenClusterLoadState.none.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(2, currentState_);
      }
      if (currentStateCreatedAt_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(3, currentStateCreatedAt_);
      }
      if (currentStateLastUpdatedAt_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(4, currentStateLastUpdatedAt_);
      }
      if (!isStringEmpty(currentStateError_)) {
        size += GeneratedMessageV3.computeStringSize(5, currentStateError_);
      }
      if (previousState_ != EvenClusterLoadState.none.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(6, previousState_);
      }
      if (previousStateCreatedAt_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(7, previousStateCreatedAt_);
      }
      if (previousStateLastUpdatedAt_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(8, previousStateLastUpdatedAt_);
      }
      if (!isStringEmpty(previousStatusError_)) {
        size += GeneratedMessageV3.computeStringSize(9, previousStatusError_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof EvenClusterLoadStateRecordProto)) {
        // Any other type goes to the superclass's generic comparison.
        return super.equals(obj);
      }
      EvenClusterLoadStateRecordProto other = (EvenClusterLoadStateRecordProto) obj;

      boolean result = true;
      result = result && (getVersion()
          == other.getVersion());
      // Enum fields are compared by raw number, so two values that both read as UNRECOGNIZED, say
      // 7 and 9, are not equal.
      result = result && currentState_ == other.currentState_;
      result = result && (getCurrentStateCreatedAt()
          == other.getCurrentStateCreatedAt());
      result = result && (getCurrentStateLastUpdatedAt()
          == other.getCurrentStateLastUpdatedAt());
      // Strings are compared after decoding, so a ByteString-backed field equals a String-backed
      // one with the same text.
      result = result && getCurrentStateError()
          .equals(other.getCurrentStateError());
      result = result && previousState_ == other.previousState_;
      result = result && (getPreviousStateCreatedAt()
          == other.getPreviousStateCreatedAt());
      result = result && (getPreviousStateLastUpdatedAt()
          == other.getPreviousStateLastUpdatedAt());
      result = result && getPreviousStatusError()
          .equals(other.getPreviousStatusError());
      // Unknown fields take part too, so two records with equal known fields but different unknown
      // data are not equal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // Zero marks a hash not yet computed; a hash that really is 0 is therefore recomputed on
      // every call, which gives the same result each time.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes each field number with its value using fixed multipliers, starting from the
      // descriptor's hash. Every field is hashed whether or not it holds its default, and these
      // are the same fields equals compares, so equal messages hash alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getVersion();
      hash = (37 * hash) + CURRENTSTATE_FIELD_NUMBER;
      hash = (53 * hash) + currentState_;
      hash = (37 * hash) + CURRENTSTATECREATEDAT_FIELD_NUMBER;
      // Internal.hashLong folds the 64-bit value into an int by XOR of its high and low halves, as
      // Long.hashCode does.
      hash = (53 * hash) + Internal.hashLong(
          getCurrentStateCreatedAt());
      hash = (37 * hash) + CURRENTSTATELASTUPDATEDAT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getCurrentStateLastUpdatedAt());
      hash = (37 * hash) + CURRENTSTATEERROR_FIELD_NUMBER;
      hash = (53 * hash) + getCurrentStateError().hashCode();
      hash = (37 * hash) + PREVIOUSSTATE_FIELD_NUMBER;
      hash = (53 * hash) + previousState_;
      hash = (37 * hash) + PREVIOUSSTATECREATEDAT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getPreviousStateCreatedAt());
      hash = (37 * hash) + PREVIOUSSTATELASTUPDATEDAT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getPreviousStateLastUpdatedAt());
      hash = (37 * hash) + PREVIOUSSTATUSERROR_FIELD_NUMBER;
      hash = (53 * hash) + getPreviousStatusError().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parseFrom overloads go through PARSER. The byte, buffer and ByteString forms report
     * malformed input as InvalidProtocolBufferException.
     */
    public static EvenClusterLoadStateRecordProto parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException unwraps an IOException that PARSER wrapped, so stream failures reach
     * the caller as the original IOException.
     */
    public static EvenClusterLoadStateRecordProto parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several records can follow
     * one another on one stream; it returns null when the stream is already at its end.
     */
    public static EvenClusterLoadStateRecordProto parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static EvenClusterLoadStateRecordProto parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvenClusterLoadStateRecordProto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from the default instance, which toBuilder turns into a fresh, empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(EvenClusterLoadStateRecordProto prototype) {
      // Copies the prototype's non-default fields into an empty Builder, giving an editable copy.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to merge, so a bare Builder is enough; any other message
      // is merged in field by field.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder tied to a parent, so that changes here notify the enclosing builder when this
      // record is nested in another message.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code databalancer.EvenClusterLoadStateRecordProto}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:databalancer.EvenClusterLoadStateRecordProto)
        EvenClusterLoadStateRecordProtoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return EvenClusterLoad.internal_static_databalancer_EvenClusterLoadStateRecordProto_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EvenClusterLoad.internal_static_databalancer_EvenClusterLoadStateRecordProto_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EvenClusterLoadStateRecordProto.class, Builder.class);
      }

      private Builder() {
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
      }
      @Override
      public Builder clear() {
        // super.clear() drops unknown fields; each declared field is then reset to the same
        // default the message's no-argument constructor uses.
        super.clear();
        version_ = 0;

        currentState_ = 0;

        currentStateCreatedAt_ = 0L;

        currentStateLastUpdatedAt_ = 0L;

        currentStateError_ = "";

        previousState_ = 0;

        previousStateCreatedAt_ = 0L;

        previousStateLastUpdatedAt_ = 0L;

        previousStatusError_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return EvenClusterLoad.internal_static_databalancer_EvenClusterLoadStateRecordProto_descriptor;
      }

      @Override
      public EvenClusterLoadStateRecordProto getDefaultInstanceForType() {
        return EvenClusterLoadStateRecordProto.getDefaultInstance();
      }

      @Override
      public EvenClusterLoadStateRecordProto build() {
        // With no required fields, the initialization check always passes, so build returns the
        // same message buildPartial produces.
        EvenClusterLoadStateRecordProto result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public EvenClusterLoadStateRecordProto buildPartial() {
        // Copies every field, with string fields in whatever String or ByteString form they hold
        // now. All copied values are immutable, so later changes to the builder do not reach the
        // new message.
        EvenClusterLoadStateRecordProto result = new EvenClusterLoadStateRecordProto(this);
        result.version_ = version_;
        result.currentState_ = currentState_;
        result.currentStateCreatedAt_ = currentStateCreatedAt_;
        result.currentStateLastUpdatedAt_ = currentStateLastUpdatedAt_;
        result.currentStateError_ = currentStateError_;
        result.previousState_ = previousState_;
        result.previousStateCreatedAt_ = previousStateCreatedAt_;
        result.previousStateLastUpdatedAt_ = previousStateLastUpdatedAt_;
        result.previousStatusError_ = previousStatusError_;
        // onBuilt resets the builder's change tracking after producing a message.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // Reflective setters only delegate to the superclass, which reaches the typed fields
        // through the accessor table.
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
        // Uses the typed merge when it can; any other message goes through the superclass's
        // reflective merge, which compares descriptors.
        if (other instanceof EvenClusterLoadStateRecordProto) {
          return mergeFrom((EvenClusterLoadStateRecordProto)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(EvenClusterLoadStateRecordProto other) {
        // Merging the default instance changes nothing, so it returns early and even onChanged is
        // skipped.
        if (other == EvenClusterLoadStateRecordProto.getDefaultInstance()) return this;
        // Only non-default values are copied, so a merge can set a field but never reset it. If
        // this builder has version 3 and other has version 0, version stays 3; if other has
        // version 5, it replaces the 3.
        if (other.getVersion() != 0) {
          setVersion(other.getVersion());
        }
        // Reads the raw field rather than getCurrentState, so an unknown number in other is
        // carried over unchanged.
        if (other.currentState_ != 0) {
          setCurrentStateValue(other.getCurrentStateValue());
        }
        if (other.getCurrentStateCreatedAt() != 0L) {
          setCurrentStateCreatedAt(other.getCurrentStateCreatedAt());
        }
        if (other.getCurrentStateLastUpdatedAt() != 0L) {
          setCurrentStateLastUpdatedAt(other.getCurrentStateLastUpdatedAt());
        }
        // The emptiness test decodes other's field through its getter, but the stored object,
        // String or ByteString, is copied as it is.
        if (!other.getCurrentStateError().isEmpty()) {
          currentStateError_ = other.currentStateError_;
          onChanged();
        }
        if (other.previousState_ != 0) {
          setPreviousStateValue(other.getPreviousStateValue());
        }
        if (other.getPreviousStateCreatedAt() != 0L) {
          setPreviousStateCreatedAt(other.getPreviousStateCreatedAt());
        }
        if (other.getPreviousStateLastUpdatedAt() != 0L) {
          setPreviousStateLastUpdatedAt(other.getPreviousStateLastUpdatedAt());
        }
        if (!other.getPreviousStatusError().isEmpty()) {
          previousStatusError_ = other.previousStatusError_;
          onChanged();
        }
        // Unknown fields are merged, not replaced, and onChanged runs once more for the merge as a
        // whole.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No required fields exist, so a builder is always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is refused up front, even though this record declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Reads tag after tag. A tag packs the field number and wire type as number * 8 + type:
          // 8 is field 1 as a varint, 42 is field 5 (40) plus type 2 for length-delimited data,
          // and 74 is field 9 (72 + 2).
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 at the end of input, which ends the loop.
              case 0:
                done = true;
                break;
              case 8: {
                // A field seen twice is overwritten, so the last occurrence wins.
                version_ = input.readInt32();
                break;
              }
              case 16: {
                // readEnum keeps any number, so an unknown state stays in currentState_ and later
                // reads as UNRECOGNIZED.
                currentState_ = input.readEnum();
                break;
              }
              case 24: {
                currentStateCreatedAt_ = input.readInt64();
                break;
              }
              case 32: {
                currentStateLastUpdatedAt_ = input.readInt64();
                break;
              }
              case 42: {
                // Bytes that are not valid UTF-8 fail with InvalidProtocolBufferException, so the
                // string getters can always decode what was stored.
                currentStateError_ = input.readStringRequireUtf8();
                break;
              }
              case 48: {
                previousState_ = input.readEnum();
                break;
              }
              case 56: {
                previousStateCreatedAt_ = input.readInt64();
                break;
              }
              case 64: {
                previousStateLastUpdatedAt_ = input.readInt64();
                break;
              }
              case 74: {
                previousStatusError_ = input.readStringRequireUtf8();
                break;
              }
              default: {
                // Unrecognized tags, including a known field number with an unexpected wire type,
                // are kept as unknown fields; a false result means an end-group tag, which stops
                // parsing.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // An IOException from the stream arrives wrapped and is unwrapped, so callers see the
          // original I/O error.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so a parent builder still learns of the fields read before the
          // error.
          onChanged();
        }
        return this;
      }

      private int version_ ;
      /**
       * <code>int32 version = 1;</code>
       */
      public int getVersion() {
        return version_;
      }
      /**
       * <code>int32 version = 1;</code>
       */
      public Builder setVersion(int value) {

        // Each setter ends with onChanged, so a parent builder hears of the change, and returns
        // this for chaining.
        version_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 version = 1;</code>
       */
      public Builder clearVersion() {

        version_ = 0;
        onChanged();
        return this;
      }

      private int currentState_ = 0;
      /**
       * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
       */
      public int getCurrentStateValue() {
        return currentState_;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
       */
      public Builder setCurrentStateValue(int value) {
        // Stores any int without checking it against the enum; 42, for example, is kept, written
        // to the wire and read back as UNRECOGNIZED.
        currentState_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
       */
      public EvenClusterLoadState getCurrentState() {
        EvenClusterLoadState result = EvenClusterLoadState.valueOf(currentState_);
        return result == null ? EvenClusterLoadState.UNRECOGNIZED : result;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
       */
      public Builder setCurrentState(EvenClusterLoadState value) {
        // getNumber below throws IllegalArgumentException for UNRECOGNIZED, so only the seven real
        // states can be set this way.
        if (value == null) {
          throw new NullPointerException();
        }

        currentState_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState currentState = 2;</code>
       */
      public Builder clearCurrentState() {

        currentState_ = 0;
        onChanged();
        return this;
      }

      private long currentStateCreatedAt_ ;
      /**
       * <code>int64 currentStateCreatedAt = 3;</code>
       */
      public long getCurrentStateCreatedAt() {
        return currentStateCreatedAt_;
      }
      /**
       * <code>int64 currentStateCreatedAt = 3;</code>
       */
      public Builder setCurrentStateCreatedAt(long value) {

        currentStateCreatedAt_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 currentStateCreatedAt = 3;</code>
       */
      public Builder clearCurrentStateCreatedAt() {

        currentStateCreatedAt_ = 0L;
        onChanged();
        return this;
      }

      private long currentStateLastUpdatedAt_ ;
      /**
       * <code>int64 currentStateLastUpdatedAt = 4;</code>
       */
      public long getCurrentStateLastUpdatedAt() {
        return currentStateLastUpdatedAt_;
      }
      /**
       * <code>int64 currentStateLastUpdatedAt = 4;</code>
       */
      public Builder setCurrentStateLastUpdatedAt(long value) {

        currentStateLastUpdatedAt_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 currentStateLastUpdatedAt = 4;</code>
       */
      public Builder clearCurrentStateLastUpdatedAt() {

        currentStateLastUpdatedAt_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString scheme as the message's field, without volatile.
       */
      private Object currentStateError_ = "";
      /**
       * <code>string currentStateError = 5;</code>
       */
      public String getCurrentStateError() {
        Object ref = currentStateError_;
        // Tests for the ByteString case first, then converts and caches the same way as the
        // message's getter.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          currentStateError_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string currentStateError = 5;</code>
       */
      public ByteString getCurrentStateErrorBytes() {
        Object ref = currentStateError_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          currentStateError_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string currentStateError = 5;</code>
       */
      public Builder setCurrentStateError(
          String value) {
        // null is refused; clearCurrentStateError resets the field instead.
        if (value == null) {
    throw new NullPointerException();
  }
  
        currentStateError_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string currentStateError = 5;</code>
       */
      public Builder clearCurrentStateError() {
        
        // Resets to the default instance's value, the empty string, which writeTo then omits.
        currentStateError_ = getDefaultInstance().getCurrentStateError();
        onChanged();
        return this;
      }
      /**
       * <code>string currentStateError = 5;</code>
       */
      public Builder setCurrentStateErrorBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte strings that are not valid UTF-8 with IllegalArgumentException, the same rule the
  // parser enforces.
  checkByteStringIsUtf8(value);
        
        currentStateError_ = value;
        onChanged();
        return this;
      }

      private int previousState_ = 0;
      /**
       * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
       */
      public int getPreviousStateValue() {
        return previousState_;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
       */
      public Builder setPreviousStateValue(int value) {
        // Like setCurrentStateValue, accepts any number unchecked.
        previousState_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
       */
      public EvenClusterLoadState getPreviousState() {
        EvenClusterLoadState result = EvenClusterLoadState.valueOf(previousState_);
        return result == null ? EvenClusterLoadState.UNRECOGNIZED : result;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
       */
      public Builder setPreviousState(EvenClusterLoadState value) {
        // The same UNRECOGNIZED rule as in setCurrentState applies here.
        if (value == null) {
          throw new NullPointerException();
        }

        previousState_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.databalancer.EvenClusterLoadState previousState = 6;</code>
       */
      public Builder clearPreviousState() {

        previousState_ = 0;
        onChanged();
        return this;
      }

      private long previousStateCreatedAt_ ;
      /**
       * <code>int64 previousStateCreatedAt = 7;</code>
       */
      public long getPreviousStateCreatedAt() {
        return previousStateCreatedAt_;
      }
      /**
       * <code>int64 previousStateCreatedAt = 7;</code>
       */
      public Builder setPreviousStateCreatedAt(long value) {

        previousStateCreatedAt_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 previousStateCreatedAt = 7;</code>
       */
      public Builder clearPreviousStateCreatedAt() {

        previousStateCreatedAt_ = 0L;
        onChanged();
        return this;
      }

      private long previousStateLastUpdatedAt_ ;
      /**
       * <code>int64 previousStateLastUpdatedAt = 8;</code>
       */
      public long getPreviousStateLastUpdatedAt() {
        return previousStateLastUpdatedAt_;
      }
      /**
       * <code>int64 previousStateLastUpdatedAt = 8;</code>
       */
      public Builder setPreviousStateLastUpdatedAt(long value) {

        previousStateLastUpdatedAt_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 previousStateLastUpdatedAt = 8;</code>
       */
      public Builder clearPreviousStateLastUpdatedAt() {

        previousStateLastUpdatedAt_ = 0L;
        onChanged();
        return this;
      }

      private Object previousStatusError_ = "";
      /**
       * <code>string previousStatusError = 9;</code>
       */
      public String getPreviousStatusError() {
        Object ref = previousStatusError_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          previousStatusError_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string previousStatusError = 9;</code>
       */
      public ByteString getPreviousStatusErrorBytes() {
        Object ref = previousStatusError_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          previousStatusError_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string previousStatusError = 9;</code>
       */
      public Builder setPreviousStatusError(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        previousStatusError_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string previousStatusError = 9;</code>
       */
      public Builder clearPreviousStatusError() {
        
        // Resets to the empty default, the same way clearCurrentStateError does.
        previousStatusError_ = getDefaultInstance().getPreviousStatusError();
        onChanged();
        return this;
      }
      /**
       * <code>string previousStatusError = 9;</code>
       */
      public Builder setPreviousStatusErrorBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setCurrentStateErrorBytes.
  checkByteStringIsUtf8(value);
        
        previousStatusError_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Both overrides are final and only delegate to the superclass.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:databalancer.EvenClusterLoadStateRecordProto)
    }

    // @@protoc_insertion_point(class_scope:databalancer.EvenClusterLoadStateRecordProto)
    private static final EvenClusterLoadStateRecordProto DEFAULT_INSTANCE;
    static {
      // Single shared all-default instance; newBuilder, toBuilder and mergeFrom test its identity
      // to take their shortcuts.
      DEFAULT_INSTANCE = new EvenClusterLoadStateRecordProto();
    }

    public static EvenClusterLoadStateRecordProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared parser behind every parseFrom overload. It fills a new Builder and returns
     * buildPartial without an initialization check. When parsing fails, the fields read so far are
     * attached to the thrown exception as an unfinished message.
     */
    private static final Parser<EvenClusterLoadStateRecordProto>
        PARSER = new AbstractParser<EvenClusterLoadStateRecordProto>() {
      @Override
      public EvenClusterLoadStateRecordProto parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Any other I/O failure is wrapped, so parsePartialFrom throws only
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    /**
     * The same PARSER instance is returned here and by getParserForType, which the runtime calls
     * when it works with messages generically.
     */
    public static Parser<EvenClusterLoadStateRecordProto> parser() {
      return PARSER;
    }

    @Override
    public Parser<EvenClusterLoadStateRecordProto> getParserForType() {
      return PARSER;
    }

    @Override
    public EvenClusterLoadStateRecordProto getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Message descriptor and reflection table, both assigned once in the static block below.
   */
  private static final Descriptors.Descriptor
    internal_static_databalancer_EvenClusterLoadStateRecordProto_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_databalancer_EvenClusterLoadStateRecordProto_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block below; the enum and message getDescriptor methods reach it
   * through the outer getDescriptor.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces; the message and enum types looked up by
    // index below come from it.
    String[] descriptorData = {
      "\n\"databalancer/EvenClusterLoad.proto\022\014d" +
        "atabalancer\"\345\002\n\037EvenClusterLoadStateReco" +
        "rdProto\022\017\n\007version\030\001 \001(\005\0228\n\014currentStat" +
        "e\030\002 \001(\0162\".databalancer.EvenClusterLoadSt" +
        "ate\022\035\n\025currentStateCreatedAt\030\003 \001(\003\022!\n\031cu" +
        "rrentStateLastUpdatedAt\030\004 \001(\003\022\031\n\021current" +
        "StateError\030\005 \001(\t\0229\n\rpreviousState\030\006 \001(\0162" +
        "\".databalancer.EvenClusterLoadState\022\036\n\026p" +
        "reviousStateCreatedAt\030\007 \001(\003\022\"\n\032previousS" +
        "tateLastUpdatedAt\030\010 \001(\003\022\033\n\023previousStatu" +
        "sError\030\t \001(\t*\200\001\n\024EvenClusterLoadState\022\010\n" +
        "\004none\020\000\022\020\n\finitializing\020\001\022\r\n\tbalancing\020\002" +
        "\022\014\n\010balanced\020\003\022\024\n\020balancing_failed\020\004\022\013\n\007" +
        "aborted\020\005\022\014\n\010disabled\020\006B\"\n io.confluent." +
        "databalancer.recordb\006proto3"
    };
    // Parses that data into a FileDescriptor; the empty array means it depends on no other
    // descriptor files.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // The record is the first message type in the file, hence index 0.
    internal_static_databalancer_EvenClusterLoadStateRecordProto_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Maps each field to its accessors by camel-case name, which the runtime expands to
    // getVersion, setVersion and so on; the names must follow the descriptor's field order.
    internal_static_databalancer_EvenClusterLoadStateRecordProto_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_databalancer_EvenClusterLoadStateRecordProto_descriptor,
        new String[] { "Version", "CurrentState", "CurrentStateCreatedAt", "CurrentStateLastUpdatedAt", "CurrentStateError", "PreviousState", "PreviousStateCreatedAt", "PreviousStateLastUpdatedAt", "PreviousStatusError", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
