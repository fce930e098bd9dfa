/*
 * Defines the protocol buffer types for API status records: an ApiType enum, an ApiStatusKey
 * message with a config type, one broker id and a packed list of broker ids, and an
 * ApiStatusMessage whose payload is one of four nested status messages from sibling record
 * classes. The static initializer at the bottom builds the file descriptor from serialized data
 * plus four dependency descriptors, and sets the static descriptor and accessor-table fields that
 * the nested classes read. Callers get messages from a Builder, or from a static PARSER that runs
 * Builder.mergeFrom over a CodedInputStream and then buildPartial. Writing takes two steps:
 * getSerializedSize stores sizes in memo fields, and writeTo reads them back.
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
import io.confluent.shaded.com.google.protobuf.SingleFieldBuilderV3;
import io.confluent.shaded.com.google.protobuf.UninitializedMessageException;
import io.confluent.shaded.com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the enum, the two message classes and their read interfaces. Its private
 * constructor means it is never instantiated. Its four static descriptor fields are final, but
 * they are assigned only in the static initializer at the bottom. Any use of a nested type's
 * descriptor therefore first runs that block.
 */
public final class ApiStatus {

    /**
     * Descriptor of the first message type in the file (index 0), set in the static initializer
     * and returned by ApiStatusKey.getDescriptor and its Builder.
     */
    private static final Descriptors.Descriptor internal_static_databalancer_ApiStatusKey_descriptor;

    /**
     * Reflection table for ApiStatusKey, created with the field names in the static initializer.
     * ensureFieldAccessorsInitialized binds it to the message and Builder classes the first time
     * internalGetFieldAccessorTable is called.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_databalancer_ApiStatusKey_fieldAccessorTable;

    /**
     * Descriptor of the second message type in the file (index 1), used by ApiStatusMessage and
     * its Builder.
     */
    private static final Descriptors.Descriptor internal_static_databalancer_ApiStatusMessage_descriptor;

    /**
     * Reflection table for ApiStatusMessage; its name list ends with the oneof name, so reflective
     * oneof access resolves through getDatabalancerCase.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_databalancer_ApiStatusMessage_fieldAccessorTable;

    /**
     * Private so the holder is never instantiated; only the nested types and static methods are
     * used.
     */
    private ApiStatus() {
    }

    /**
     * This file declares no extensions, so there is nothing to add to the registry and the body is
     * empty.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast routes the full registry to the lite overload above, so both overloads behave alike
     * and both do nothing.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Enum of API kinds with wire numbers 0 to 4, plus an UNRECOGNIZED sentinel for numbers that
     * arrive on the wire but are not listed here. A message keeps the raw int in its field, so an
     * unknown number survives parsing and re-serialization even though it reads back as
     * UNRECOGNIZED.
     */
    public enum ApiType implements ProtocolMessageEnum {
        /**
         * <code>REMOVE_BROKER = 0;</code>
         */
        REMOVE_BROKER(0),
        /**
         * <code>ADD_BROKER = 1;</code>
         */
        ADD_BROKER(1),
        /**
         * <code>FAILED_BROKER_LIST = 2;</code>
         */
        FAILED_BROKER_LIST(2),
        /**
         * <code>EVEN_CLUSTER_LOAD = 3;</code>
         */
        EVEN_CLUSTER_LOAD(3),
        /**
         * <code>REMOVE_BROKER_V2 = 4;</code>
         */
        REMOVE_BROKER_V2(4),
        /**
         * The sentinel has no wire number (-1 is never a valid value) and no descriptor. It sits
         * last so the ordinals of the real constants (0 to 4) equal their descriptor indexes,
         * which getValueDescriptor and valueOf(EnumValueDescriptor) depend on; placing a constant
         * before them would shift those indexes.
         */
        UNRECOGNIZED(-1),
        /**
         * The lone semicolon closes the constant list so the fields and methods below can follow.
         */
        ;

        /**
         * <code>REMOVE_BROKER = 0;</code>
         */
        public static final int REMOVE_BROKER_VALUE = 0;

        /**
         * <code>ADD_BROKER = 1;</code>
         */
        public static final int ADD_BROKER_VALUE = 1;

        /**
         * <code>FAILED_BROKER_LIST = 2;</code>
         */
        public static final int FAILED_BROKER_LIST_VALUE = 2;

        /**
         * <code>EVEN_CLUSTER_LOAD = 3;</code>
         */
        public static final int EVEN_CLUSTER_LOAD_VALUE = 3;

        /**
         * <code>REMOVE_BROKER_V2 = 4;</code>
         */
        public static final int REMOVE_BROKER_V2_VALUE = 4;


        /**
         * Returns the wire number stored at construction. For UNRECOGNIZED it throws instead of
         * returning -1, so a caller who may hold an unknown value should read the raw int through
         * getConfigTypeValue rather than calling getNumber on the enum.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ApiType valueOf(int value) {
            // Kept as an alias of forNumber; like it, it returns null rather than UNRECOGNIZED for
            // an unknown number.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ApiType forNumber(int value) {
            // Maps each known wire number to its constant. Any other input, for example 7 or -1,
            // falls through to null; mapping null to UNRECOGNIZED is left to the message getters.
            switch (value) {
                case 0: return REMOVE_BROKER;
                case 1: return ADD_BROKER;
                case 2: return FAILED_BROKER_LIST;
                case 3: return EVEN_CLUSTER_LOAD;
                case 4: return REMOVE_BROKER_V2;
                default: return null;
            }
        }

        /**
         * Lookup object the protobuf runtime uses to turn a wire number into a constant; it
         * answers through forNumber, so unknown numbers give null.
         */
        public static Internal.EnumLiteMap<ApiType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * A single shared anonymous map created once with the enum class; it holds no state of its
         * own.
         */
        private static final Internal.EnumLiteMap<
                ApiType> internalValueMap =
                new Internal.EnumLiteMap<ApiType>() {
                    @Override
                    public ApiType findValueByNumber(int number) {
                        return ApiType.forNumber(number);
                    }
                };

        /**
         * Finds this constant's descriptor by ordinal, so EVEN_CLUSTER_LOAD (ordinal 3) resolves
         * to entry 3 of the enum descriptor's values. UNRECOGNIZED is rejected first because it
         * has no entry at its ordinal 5.
         */
        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }
        /**
         * Instance form of the static getDescriptor below, needed by the ProtocolMessageEnum
         * interface.
         */
        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        /**
         * Takes the first enum type of the outer file descriptor, so ApiType must stay the first
         * enum declared in the serialized descriptor data. Calling this forces the outer class's
         * static initializer to run.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached because values() returns a new array on every call; valueOf(EnumValueDescriptor)
         * indexes into it.
         */
        private static final ApiType[] VALUES = values();

        /**
         * Converts a descriptor back to a constant. A descriptor of another enum type is rejected.
         * Index -1 maps to UNRECOGNIZED. Any other index selects by position, so index 4 gives
         * REMOVE_BROKER_V2, relying on declaration order matching descriptor order.
         */
        public static ApiType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Wire number of the constant; -1 only for UNRECOGNIZED, which getNumber refuses to
         * expose.
         */
        private final int value;

        /**
         * Enum constructors are implicitly private; each constant passes its wire number here.
         */
        private ApiType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:databalancer.ApiType)
    }

    /**
     * Protobuf type {@code databalancer.ApiStatusKey}
     */
    public  static final class ApiStatusKey extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:databalancer.ApiStatusKey)
            ApiStatusKeyOrBuilder {
        /**
         * ApiStatusKey holds a raw config type int, a single broker id and a list of broker ids.
         * Zero values and an empty list are the defaults and are left out of the encoded bytes, so
         * an unset field and a field set to zero cannot be told apart after a round trip.
         */
        private static final long serialVersionUID = 0L;
        // Use ApiStatusKey.newBuilder() to construct.
        private ApiStatusKey(GeneratedMessageV3.Builder<?> builder) {
            // Used by Builder.buildPartial. The superclass takes over the builder's unknown
            // fields; the declared fields are assigned by buildPartial right after this returns.
            super(builder);
        }
        /**
         * Sets the defaults explicitly (brokerId_ stays 0 by Java default). This constructor backs
         * DEFAULT_INSTANCE and newInstance.
         */
        private ApiStatusKey() {
            configType_ = 0;
            brokerIds_ = emptyIntList();
        }

        /**
         * Lets the runtime create an empty instance reflectively; the parameter only restricts who
         * can call it.
         */
        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new ApiStatusKey();
        }

        /**
         * Tags that no parse case matched are kept here; writeTo and getSerializedSize include
         * them, and equals and hashCode compare them.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Static access to the message descriptor; it reads the field set by the outer static
         * initializer.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_databalancer_ApiStatusKey_descriptor;
        }

        /**
         * Used by reflective field access; the binding to this class and Builder happens once and
         * is reused after that.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_databalancer_ApiStatusKey_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey.class, Builder.class);
        }

        /**
         * Field numbers match the wire tags (tag = number shifted left by 3, OR wire type) and are
         * mixed into hashCode.
         */
        public static final int CONFIGTYPE_FIELD_NUMBER = 1;
        /**
         * Raw wire value, kept even when it names no ApiType constant, so an unknown number is
         * written back unchanged.
         */
        private int configType_;
        /**
         * <code>.databalancer.ApiType configType = 1;</code>
         * @return The enum numeric value on the wire for configType.
         */
        @Override public int getConfigTypeValue() {
            // Returns the stored int as is, including numbers outside 0 to 4.
            return configType_;
        }
        /**
         * <code>.databalancer.ApiType configType = 1;</code>
         * @return The configType.
         */
        @Override public ApiType getConfigType() {
            // Through the deprecated valueOf alias (forNumber), a stored 7 gives null and so
            // UNRECOGNIZED, while 0 gives REMOVE_BROKER, which is also what a key without this
            // field reads as.
            ApiType result = ApiType.valueOf(configType_);
            return result == null ? ApiType.UNRECOGNIZED : result;
        }

        public static final int BROKERID_FIELD_NUMBER = 2;
        /**
         * Zero is the default and is neither written nor compared differently from unset.
         */
        private int brokerId_;
        /**
         * <code>int32 brokerId = 2;</code>
         * @return The brokerId.
         */
        @Override
        public int getBrokerId() {
            return brokerId_;
        }

        public static final int BROKERIDS_FIELD_NUMBER = 3;
        /**
         * In a built message this list is either frozen by Builder.buildPartial or one taken by
         * reference from elsewhere during a merge. No message method changes it.
         */
        private Internal.IntList brokerIds_;
        /**
         * <code>repeated int32 brokerIds = 3;</code>
         * @return A list containing the brokerIds.
         */
        @Override
        public List<Integer>
        getBrokerIdsList() {
            // Hands back the internal list itself with no copy; callers must treat it as
            // read-only.
            return brokerIds_;
        }
        /**
         * <code>repeated int32 brokerIds = 3;</code>
         * @return The count of brokerIds.
         */
        @Override
        public int getBrokerIdsCount() {
            // Count of stored ids; 0 for a key built without any, in which case writeTo emits
            // nothing for field 3.
            return brokerIds_.size();
        }
        /**
         * <code>repeated int32 brokerIds = 3;</code>
         * @param index The index of the element to return.
         * @return The brokerIds at the given index.
         */
        @Override
        public int getBrokerIds(int index) {
            // Reads one unboxed element; an index outside 0 to count-1 throws from the list.
            return brokerIds_.getInt(index);
        }
        /**
         * Byte count of the packed brokerIds payload, excluding tag and length prefix. It starts
         * at -1, is set by getSerializedSize, and is read by writeTo as the length prefix, so
         * writeTo must not run before a size pass.
         */
        private int brokerIdsMemoizedSerializedSize = -1;

        /**
         * Tri-state memo: -1 not yet checked, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * This message has no required fields and nothing is checked, so the first call stores 1
         * and every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order, each only when it differs from its default, then
         * the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The result is discarded; the call is made so that brokerIdsMemoizedSerializedSize
            // holds the packed length before it is written below.
            getSerializedSize();
            // REMOVE_BROKER is number 0, the default, so a key with that config type writes no
            // field 1 at all.
            if (configType_ != ApiType.REMOVE_BROKER.getNumber()) {
                output.writeEnum(1, configType_);
            }
            // Field 2 is skipped at its default of 0, matching the size computation.
            if (brokerId_ != 0) {
                output.writeInt32(2, brokerId_);
            }
            // 26 is field 3 with the length-delimited wire type, announcing a packed block. For
            // ids [1, 300] this writes 26, then the length 3, then 1 (one byte) and 300 (two
            // bytes).
            if (getBrokerIdsList().size() > 0) {
                output.writeUInt32NoTag(26);
                output.writeUInt32NoTag(brokerIdsMemoizedSerializedSize);
            }
            // Elements follow the length prefix with no per-element tags; for an empty list the
            // loop does not run and nothing is written.
            for (int i = 0; i < brokerIds_.size(); i++) {
                output.writeInt32NoTag(brokerIds_.getInt(i));
            }
            // Unknown fields go last so they come back on the next parse.
            getUnknownFields().writeTo(output);
        }

        /**
         * The result is cached in memoizedSize, where -1 means not computed. After the first call
         * the cached total is returned without recounting, and brokerIdsMemoizedSerializedSize
         * keeps the value set then.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Sizes the raw int, so an unknown config type is counted exactly as writeTo will emit
            // it.
            if (configType_ != ApiType.REMOVE_BROKER.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, configType_);
            }
            if (brokerId_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, brokerId_);
            }
            {
                // Sums the varint sizes of all ids. For [1, 300, -1] that is 1 + 2 + 10, because a
                // negative int32 is sign-extended to a ten-byte varint, giving 13; the lines below
                // then add one tag byte and one length byte for 15 in all.
                int dataSize = 0;
                for (int i = 0; i < brokerIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(brokerIds_.getInt(i));
                }
                size += dataSize;
                // Tag and length are counted only for a non-empty list, matching the condition in
                // writeTo.
                if (!getBrokerIdsList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream
                            .computeInt32SizeNoTag(dataSize);
                }
                // Stored even when it is 0 so the memo always reflects this message's list before
                // writeTo reads it.
                brokerIdsMemoizedSerializedSize = dataSize;
            }
            // Unknown fields add their own encoded size, mirroring their write at the end of
            // writeTo.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two keys are equal when the raw config type, the broker id, the list contents in order
         * and the unknown fields all match. Objects of any other class go to the superclass
         * comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey)) {
                return super.equals(obj);
            }
            io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey other = (io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey) obj;

            // Compares raw ints, so two keys holding unknown numbers 7 and 9 differ even though
            // both read as UNRECOGNIZED.
            if (configType_ != other.configType_) return false;
            if (getBrokerId()
                    != other.getBrokerId()) return false;
            // List equality is element by element and order-sensitive, so [1, 2] and [2, 1] are
            // different keys.
            if (!getBrokerIdsList()
                    .equals(other.getBrokerIdsList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * The hash is stored in memoizedHashCode; 0 there means not yet computed.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in the descriptor, then each field number with its value; the id list
            // contributes only when non-empty. It is built from the same values equals compares,
            // so equal keys hash alike.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CONFIGTYPE_FIELD_NUMBER;
            hash = (53 * hash) + configType_;
            hash = (37 * hash) + BROKERID_FIELD_NUMBER;
            hash = (53 * hash) + getBrokerId();
            if (getBrokerIdsCount() > 0) {
                hash = (37 * hash) + BROKERIDS_FIELD_NUMBER;
                hash = (53 * hash) + getBrokerIdsList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload hands its input to PARSER. The in-memory inputs throw
         * InvalidProtocolBufferException on malformed bytes, carrying any partly parsed message.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Stream variants go through parseWithIOException so read failures surface as plain
         * IOException rather than wrapped protobuf errors; this one reads the stream to its end.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several keys can
         * be written back to back on one stream.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads from an existing coded stream at its current position, up to its end or current
         * limit.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Instance form of newBuilder, used by the runtime when it only has a message object.
         */
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Going through the shared default instance yields a fresh, empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts empty and merges the prototype in. A non-empty id list is taken by reference and
         * copied only when the builder first edits it.
         */
        public static Builder newBuilder(io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * The default instance gets an empty builder directly, skipping a merge that would change
         * nothing.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Creates a builder nested under a parent builder, which it notifies through onChanged
         * when its contents change.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code databalancer.ApiStatusKey}
         */
        public  static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:databalancer.ApiStatusKey)
                ApiStatusKeyOrBuilder {
            /**
             * Builder keeps a mutable copy of the fields. Bit 0x1 of bitField0_ marks brokerIds_
             * as this builder's own mutable list. Without it, the list may be shared with a built
             * message or with another message, and ensureBrokerIdsIsMutable copies it before any
             * write.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_databalancer_ApiStatusKey_descriptor;
            }

            /**
             * Same lazily bound reflection table as the message, here for the builder side.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_databalancer_ApiStatusKey_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey.class, Builder.class);
            }

            /**
             * Reached through newBuilder or toBuilder; starts with the field defaults declared
             * below.
             */
            private Builder() {

            }

            /**
             * Nested form: the parent is told of changes through the base class.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);

            }
            /**
             * Resets every field. Swapping in a new empty list and clearing bit 0x1 means the next
             * add copies again, instead of writing into a list a built message might share.
             */
            @Override
            public Builder clear() {
                super.clear();
                configType_ = 0;

                brokerId_ = 0;

                brokerIds_ = emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Descriptor of the message this builder produces.
             */
            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_databalancer_ApiStatusKey_descriptor;
            }

            /**
             * Returns the shared all-defaults message, the same object used for identity checks in
             * mergeFrom and toBuilder.
             */
            @Override
            public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey getDefaultInstanceForType() {
                return io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey.getDefaultInstance();
            }

            /**
             * Builds and then checks isInitialized; since ApiStatusKey checks nothing, the
             * exception branch is never taken.
             */
            @Override
            public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey build() {
                io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the scalars into a new message. If the builder owns a mutable list, that list
             * is frozen and bit 0x1 cleared, so the message and builder share one frozen list. A
             * later builder edit then copies it rather than changing the built message.
             */
            @Override
            public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey buildPartial() {
                io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey result = new io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey(this);
                int from_bitField0_ = bitField0_;
                // The raw int is copied unchanged, so unknown config types pass through building
                // as they do through parsing.
                result.configType_ = configType_;
                result.brokerId_ = brokerId_;
                if (((bitField0_ & 0x00000001) != 0)) {
                    brokerIds_.makeImmutable();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.brokerIds_ = brokerIds_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            /**
             * These reflective overrides only narrow the return type to Builder for chaining; all
             * work is done by the superclass.
             */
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
            /**
             * Messages of this same class take the typed merge below; any other message goes to
             * the superclass's reflective merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey) {
                    return mergeFrom((io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merge follows field presence by value: a scalar overwrites only when the other's
             * value is non-zero, and ids are appended. If this has configType 3 and ids [1], and
             * other has configType 0, brokerId 5 and ids [2, 3], the result is configType 3,
             * brokerId 5 and ids [1, 2, 3].
             */
            public Builder mergeFrom(io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey other) {
                // The default instance has nothing to add, so the method returns at once without
                // calling onChanged.
                if (other == io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey.getDefaultInstance()) return this;
                if (other.configType_ != 0) {
                    setConfigTypeValue(other.getConfigTypeValue());
                }
                if (other.getBrokerId() != 0) {
                    setBrokerId(other.getBrokerId());
                }
                if (!other.brokerIds_.isEmpty()) {
                    // With nothing stored yet, the other list is adopted by reference and bit 0x1
                    // cleared, so it is copied before any later write instead of being changed in
                    // place.
                    if (brokerIds_.isEmpty()) {
                        brokerIds_ = other.brokerIds_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise this builder's list is first made its own mutable copy, then
                        // the other ids are appended after the existing ones.
                        ensureBrokerIdsIsMutable();
                        brokerIds_.addAll(other.brokerIds_);
                    }
                    onChanged();
                }
                // Unknown fields from the other message are merged as well, so they are not lost.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * The builder too has no required fields, so it always reports itself ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tag after tag until tag 0 (end of input or of the current limit) or an
             * end-group tag. Each recognised tag overwrites a scalar or appends to the id list, so
             * a later occurrence of a scalar field wins.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A null registry is rejected up front, before any input is consumed.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint. readEnum returns the raw number, so an
                            // unlisted value is stored rather than moved to the unknown fields.
                            case 8: {
                                configType_ = input.readEnum();

                                break;
                            } // case 8
                            // Tag 16 is field 2 as a varint; a negative id arrives as a ten-byte
                            // varint and still decodes to the int.
                            case 16: {
                                brokerId_ = input.readInt32();

                                break;
                            } // case 16
                            // Tag 24 is field 3 as a single unpacked varint. It is accepted
                            // alongside the packed form, and values from both forms are appended
                            // in the order they appear.
                            case 24: {
                                int v = input.readInt32();
                                ensureBrokerIdsIsMutable();
                                brokerIds_.addInt(v);
                                break;
                            } // case 24
                            // Tag 26 is the packed form. The length bounds a temporary limit so
                            // reads stop at the block's end, and popLimit restores the outer
                            // limit. Bytes 26, 3, 1, 172, 2 give length 3, then ids 1 and 300, and
                            // the limit is reached.
                            case 26: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                ensureBrokerIdsIsMutable();
                                while (input.getBytesUntilLimit() > 0) {
                                    brokerIds_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            } // case 26
                            // Any other tag is kept in the unknown field set. parseUnknownField
                            // returns false only for an end-group tag, which ends the loop.
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    // When the protobuf exception wraps an underlying IOException, that
                    // IOException is rethrown so stream errors reach callers unwrapped.
                    throw e.unwrapIOException();
                } finally {
                    // Runs on success and on failure, so a parent builder hears about any fields
                    // filled in before an error.
                    onChanged();
                } // finally
                return this;
            }
            /**
             * Only bit 0x1 is used: set while brokerIds_ is this builder's own mutable list.
             */
            private int bitField0_;

            /**
             * Raw config type; like the message field it may hold numbers that ApiType does not
             * list.
             */
            private int configType_ = 0;
            /**
             * <code>.databalancer.ApiType configType = 1;</code>
             * @return The enum numeric value on the wire for configType.
             */
            @Override public int getConfigTypeValue() {
                return configType_;
            }
            /**
             * <code>.databalancer.ApiType configType = 1;</code>
             * @param value The enum numeric value on the wire for configType to set.
             * @return This builder for chaining.
             */
            public Builder setConfigTypeValue(int value) {

                // Accepts any int, including unknown numbers, without the checks setConfigType
                // applies.
                configType_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.databalancer.ApiType configType = 1;</code>
             * @return The configType.
             */
            @Override
            public ApiType getConfigType() {
                // Resolves the raw value the same way as the message getter: an unknown number
                // reads as UNRECOGNIZED.
                ApiType result = ApiType.valueOf(configType_);
                return result == null ? ApiType.UNRECOGNIZED : result;
            }
            /**
             * <code>.databalancer.ApiType configType = 1;</code>
             * @param value The configType to set.
             * @return This builder for chaining.
             */
            public Builder setConfigType(ApiType value) {
                // Null is rejected. Passing UNRECOGNIZED also fails, because its getNumber throws
                // IllegalArgumentException.
                if (value == null) {
                    throw new NullPointerException();
                }

                configType_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.databalancer.ApiType configType = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearConfigType() {

                // Resets to 0, which reads back as REMOVE_BROKER and is not written on the wire.
                configType_ = 0;
                onChanged();
                return this;
            }

            /**
             * Broker id in the builder; 0 means unset and is skipped when written.
             */
            private int brokerId_;
            /**
             * <code>int32 brokerId = 2;</code>
             * @return The brokerId.
             */
            @Override
            public int getBrokerId() {
                return brokerId_;
            }
            /**
             * <code>int32 brokerId = 2;</code>
             * @param value The brokerId to set.
             * @return This builder for chaining.
             */
            public Builder setBrokerId(int value) {

                // Any int is allowed, negative values included; merges from other builders
                // overwrite this only when their value is non-zero.
                brokerId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>int32 brokerId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearBrokerId() {

                // Back to 0, the value merges and writeTo treat as absent.
                brokerId_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as a list this builder does not own (bit 0x1 clear), so the first write goes
             * through a copy.
             */
            private Internal.IntList brokerIds_ = emptyIntList();
            /**
             * Copy-on-write gate. When bit 0x1 is clear the list may be shared, so it is replaced
             * with a mutable copy and the bit set. Every mutator below calls this before writing.
             */
            private void ensureBrokerIdsIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    brokerIds_ = mutableCopy(brokerIds_);
                    bitField0_ |= 0x00000001;
                }
            }
            /**
             * <code>repeated int32 brokerIds = 3;</code>
             * @return A list containing the brokerIds.
             */
            @Override
            public List<Integer>
            getBrokerIdsList() {
                // An owned list is returned as an unmodifiable view, so callers cannot change it
                // behind onChanged; the view still reflects later builder edits. A list the
                // builder does not own is returned directly.
                return ((bitField0_ & 0x00000001) != 0) ?
                        Collections.unmodifiableList(brokerIds_) : brokerIds_;
            }
            /**
             * <code>repeated int32 brokerIds = 3;</code>
             * @return The count of brokerIds.
             */
            @Override
            public int getBrokerIdsCount() {
                // Count of ids currently held, whether or not the list is owned.
                return brokerIds_.size();
            }
            /**
             * <code>repeated int32 brokerIds = 3;</code>
             * @param index The index of the element to return.
             * @return The brokerIds at the given index.
             */
            @Override
            public int getBrokerIds(int index) {
                // Reads one element; an out-of-range index throws from the list.
                return brokerIds_.getInt(index);
            }
            /**
             * <code>repeated int32 brokerIds = 3;</code>
             * @param index The index to set the value at.
             * @param value The brokerIds to set.
             * @return This builder for chaining.
             */
            public Builder setBrokerIds(
                    int index, int value) {
                // Replaces an existing element; the index must already exist, since setInt does
                // not grow the list.
                ensureBrokerIdsIsMutable();
                brokerIds_.setInt(index, value);
                onChanged();
                return this;
            }
            /**
             * <code>repeated int32 brokerIds = 3;</code>
             * @param value The brokerIds to add.
             * @return This builder for chaining.
             */
            public Builder addBrokerIds(int value) {
                // Appends one id after making sure the list is this builder's own.
                ensureBrokerIdsIsMutable();
                brokerIds_.addInt(value);
                onChanged();
                return this;
            }
            /**
             * <code>repeated int32 brokerIds = 3;</code>
             * @param values The brokerIds to add.
             * @return This builder for chaining.
             */
            public Builder addAllBrokerIds(
                    Iterable<? extends Integer> values) {
                // Appends every value from the iterable in iteration order, after the same
                // copy-on-write step.
                ensureBrokerIdsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, brokerIds_);
                onChanged();
                return this;
            }
            /**
             * <code>repeated int32 brokerIds = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearBrokerIds() {
                // A new empty list replaces the current one and bit 0x1 is cleared, leaving any
                // list shared with a built message untouched.
                brokerIds_ = emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }
            /**
             * Unknown-field overrides are final and only narrow the return type for chaining.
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


            // @@protoc_insertion_point(builder_scope:databalancer.ApiStatusKey)
        }

        // @@protoc_insertion_point(class_scope:databalancer.ApiStatusKey)
        private static final io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey DEFAULT_INSTANCE;
        static {
            // The shared message with every field at its default. toBuilder, newBuilder and
            // mergeFrom compare against it by identity, so it must stay the only default object.
            DEFAULT_INSTANCE = new io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey();
        }

        /**
         * Returns the same shared object on every call; it is never modified.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser for this type. It fills a fresh Builder and returns buildPartial without
         * an initialization check; the public parse methods of AbstractParser add that check.
         */
        private static final Parser<ApiStatusKey>
                PARSER = new AbstractParser<ApiStatusKey>() {
            @Override
            public ApiStatusKey parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Whatever the failure, the exception leaves carrying whatever the builder had
                // parsed up to that point.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // An uninitialized-message error is converted to the protobuf parse exception
                    // so callers handle a single exception type.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // A plain IOException is wrapped so the method keeps its declared
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // On success the partial build is returned; with no required fields it is also
                // complete.
                return builder.buildPartial();
            }
        };

        /**
         * Static access to the shared parser, for code that parses without a message instance.
         */
        public static Parser<ApiStatusKey> parser() {
            return PARSER;
        }

        /**
         * Instance form of parser(), used by the runtime.
         */
        @Override
        public Parser<ApiStatusKey> getParserForType() {
            return PARSER;
        }

        /**
         * Same shared default instance, reached through a message object.
         */
        @Override
        public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Protobuf type {@code databalancer.ApiStatusMessage}
     */
    public  static final class ApiStatusMessage extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:databalancer.ApiStatusMessage)
            ApiStatusMessageOrBuilder {
        /**
         * ApiStatusMessage carries at most one of four status payloads, chosen by
         * databalancerCase_. Setting one payload replaces any other, and an empty message has case
         * 0 and no payload.
         */
        private static final long serialVersionUID = 0L;
        // Use ApiStatusMessage.newBuilder() to construct.
        private ApiStatusMessage(GeneratedMessageV3.Builder<?> builder) {
            // Used by Builder.buildPartial, which sets the payload and its case immediately
            // afterwards.
            super(builder);
        }
        /**
         * Leaves the case at 0 and the payload null, the state of the default instance.
         */
        private ApiStatusMessage() {
        }

        /**
         * Reflective creation of an empty message, used by the runtime.
         */
        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new ApiStatusMessage();
        }

        /**
         * Unknown tags from parsing, carried through writeTo, equals and hashCode.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Message descriptor, read from the field the outer static initializer sets.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_databalancer_ApiStatusMessage_descriptor;
        }

        /**
         * Binds the reflection table to this class and its Builder on first use.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_databalancer_ApiStatusMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage.class, Builder.class);
        }

        /**
         * 0 means no payload; 1 to 4 name the active field number. databalancer_ holds an object
         * of the matching type only while its case is set, which is what makes the casts in the
         * getters below valid.
         */
        private int databalancerCase_ = 0;
        private Object databalancer_;
        /**
         * Enum view of the case number. Each constant's number equals its field number, and
         * DATABALANCER_NOT_SET is 0.
         */
        public enum DatabalancerCase
                implements Internal.EnumLite,
                AbstractMessageLite.InternalOneOfEnum {
            REMOVEBROKERSTATUS(1),
            ADDBROKERSTATUS(2),
            FAILEDBROKERSLIST(3),
            EVENCLUSTERLOAD(4),
            DATABALANCER_NOT_SET(0);
            private final int value;
            private DatabalancerCase(int value) {
                this.value = value;
            }
            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static DatabalancerCase valueOf(int value) {
                // Alias of forNumber; returns null for unknown numbers.
                return forNumber(value);
            }

            /**
             * Known numbers 0 to 4 map to constants; anything else gives null.
             */
            public static DatabalancerCase forNumber(int value) {
                switch (value) {
                    case 1: return REMOVEBROKERSTATUS;
                    case 2: return ADDBROKERSTATUS;
                    case 3: return FAILEDBROKERSLIST;
                    case 4: return EVENCLUSTERLOAD;
                    case 0: return DATABALANCER_NOT_SET;
                    default: return null;
                }
            }
            /**
             * The field number this case stands for, or 0 when no payload is set.
             */
            @Override
            public int getNumber() {
                return this.value;
            }
        };

        /**
         * Translates the stored int through forNumber; equals, mergeFrom and the reflective oneof
         * access read the case through this.
         */
        @Override
        public DatabalancerCase
        getDatabalancerCase() {
            return DatabalancerCase.forNumber(
                    databalancerCase_);
        }

        /**
         * Field numbers of the four payloads, mixed into hashCode for whichever one is active.
         */
        public static final int REMOVEBROKERSTATUS_FIELD_NUMBER = 1;
        /**
         * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
         * @return Whether the removeBrokerStatus field is set.
         */
        @Override
        public boolean hasRemoveBrokerStatus() {
            // True only while field 1 is the active case; setting another payload turns this
            // false.
            return databalancerCase_ == 1;
        }
        /**
         * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
         * @return The removeBrokerStatus.
         */
        @Override
        public RemoveBroker.BrokerRemovalStateRecordProto getRemoveBrokerStatus() {
            // Never returns null: if another case or none is active, it returns the payload type's
            // default instance.
            if (databalancerCase_ == 1) {
                return (RemoveBroker.BrokerRemovalStateRecordProto) databalancer_;
            }
            return RemoveBroker.BrokerRemovalStateRecordProto.getDefaultInstance();
        }
        /**
         * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
         */
        @Override
        public RemoveBroker.BrokerRemovalStateRecordProtoOrBuilder getRemoveBrokerStatusOrBuilder() {
            // In a built message the stored payload object serves as its own read view.
            if (databalancerCase_ == 1) {
                return (RemoveBroker.BrokerRemovalStateRecordProto) databalancer_;
            }
            return RemoveBroker.BrokerRemovalStateRecordProto.getDefaultInstance();
        }

        public static final int ADDBROKERSTATUS_FIELD_NUMBER = 2;
        /**
         * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
         * @return Whether the addBrokerStatus field is set.
         */
        @Override
        public boolean hasAddBrokerStatus() {
            // True only while field 2 is the active case.
            return databalancerCase_ == 2;
        }
        /**
         * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
         * @return The addBrokerStatus.
         */
        @Override
        public AddBroker.AddBrokerStatus getAddBrokerStatus() {
            // Returns the stored payload when case 2 is active, otherwise AddBrokerStatus's
            // default instance.
            if (databalancerCase_ == 2) {
                return (AddBroker.AddBrokerStatus) databalancer_;
            }
            return AddBroker.AddBrokerStatus.getDefaultInstance();
        }
        /**
         * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
         */
        @Override
        public AddBroker.AddBrokerStatusOrBuilder getAddBrokerStatusOrBuilder() {
            // Same object as getAddBrokerStatus; a message never holds a nested builder.
            if (databalancerCase_ == 2) {
                return (AddBroker.AddBrokerStatus) databalancer_;
            }
            return AddBroker.AddBrokerStatus.getDefaultInstance();
        }

        public static final int FAILEDBROKERSLIST_FIELD_NUMBER = 3;
        /**
         * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
         * @return Whether the failedBrokersList field is set.
         */
        @Override
        public boolean hasFailedBrokersList() {
            // True only while field 3 is the active case.
            return databalancerCase_ == 3;
        }
        /**
         * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
         * @return The failedBrokersList.
         */
        @Override
        public FailedBrokers.FailedBrokersList getFailedBrokersList() {
            // Falls back to FailedBrokersList's default instance when another payload, or none, is
            // set.
            if (databalancerCase_ == 3) {
                return (FailedBrokers.FailedBrokersList) databalancer_;
            }
            return FailedBrokers.FailedBrokersList.getDefaultInstance();
        }
        /**
         * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
         */
        @Override
        public FailedBrokers.FailedBrokersListOrBuilder getFailedBrokersListOrBuilder() {
            // Read view of field 3, the stored object or the default.
            if (databalancerCase_ == 3) {
                return (FailedBrokers.FailedBrokersList) databalancer_;
            }
            return FailedBrokers.FailedBrokersList.getDefaultInstance();
        }

        public static final int EVENCLUSTERLOAD_FIELD_NUMBER = 4;
        /**
         * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
         * @return Whether the evenClusterLoad field is set.
         */
        @Override
        public boolean hasEvenClusterLoad() {
            // True only while field 4 is the active case.
            return databalancerCase_ == 4;
        }
        /**
         * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
         * @return The evenClusterLoad.
         */
        @Override
        public EvenClusterLoad.EvenClusterLoadStateRecordProto getEvenClusterLoad() {
            // Falls back to the default instance when case 4 is not active.
            if (databalancerCase_ == 4) {
                return (EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_;
            }
            return EvenClusterLoad.EvenClusterLoadStateRecordProto.getDefaultInstance();
        }
        /**
         * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
         */
        @Override
        public EvenClusterLoad.EvenClusterLoadStateRecordProtoOrBuilder getEvenClusterLoadOrBuilder() {
            // Read view of field 4, the stored object or the default.
            if (databalancerCase_ == 4) {
                return (EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_;
            }
            return EvenClusterLoad.EvenClusterLoadStateRecordProto.getDefaultInstance();
        }

        /**
         * Same tri-state memo as in ApiStatusKey: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * No field is checked, including the nested payload, so the memo becomes 1 and the result
         * is always true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // At most one branch runs, the one for the active case. writeMessage writes the tag,
            // the nested message's length and then its bytes, so no size pass is needed first.
            if (databalancerCase_ == 1) {
                output.writeMessage(1, (RemoveBroker.BrokerRemovalStateRecordProto) databalancer_);
            }
            if (databalancerCase_ == 2) {
                output.writeMessage(2, (AddBroker.AddBrokerStatus) databalancer_);
            }
            if (databalancerCase_ == 3) {
                output.writeMessage(3, (FailedBrokers.FailedBrokersList) databalancer_);
            }
            if (databalancerCase_ == 4) {
                output.writeMessage(4, (EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_);
            }
            // Unknown fields follow the payload.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached in memoizedSize with -1 meaning not computed; built messages are not changed
            // afterwards, so the cache stays valid.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // computeMessageSize counts tag, length varint and nested bytes; a 5-byte nested
            // payload under field 1 costs 1 + 1 + 5 = 7 bytes.
            if (databalancerCase_ == 1) {
                size += CodedOutputStream
                        .computeMessageSize(1, (RemoveBroker.BrokerRemovalStateRecordProto) databalancer_);
            }
            if (databalancerCase_ == 2) {
                size += CodedOutputStream
                        .computeMessageSize(2, (AddBroker.AddBrokerStatus) databalancer_);
            }
            if (databalancerCase_ == 3) {
                size += CodedOutputStream
                        .computeMessageSize(3, (FailedBrokers.FailedBrokersList) databalancer_);
            }
            if (databalancerCase_ == 4) {
                size += CodedOutputStream
                        .computeMessageSize(4, (EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Equal when both hold the same case, the active payloads are equal, and the unknown
         * fields match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage)) {
                return super.equals(obj);
            }
            io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage other = (io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage) obj;

            // Comparing cases first keeps a removeBrokerStatus from matching an addBrokerStatus
            // even when both payloads are empty.
            if (!getDatabalancerCase().equals(other.getDatabalancerCase())) return false;
            switch (databalancerCase_) {
                case 1:
                    if (!getRemoveBrokerStatus()
                            .equals(other.getRemoveBrokerStatus())) return false;
                    break;
                case 2:
                    if (!getAddBrokerStatus()
                            .equals(other.getAddBrokerStatus())) return false;
                    break;
                case 3:
                    if (!getFailedBrokersList()
                            .equals(other.getFailedBrokersList())) return false;
                    break;
                case 4:
                    if (!getEvenClusterLoad()
                            .equals(other.getEvenClusterLoad())) return false;
                    break;
                // With no payload set there is nothing more to compare.
                case 0:
                default:
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Memoized in memoizedHashCode, where 0 means not yet computed.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Only the active payload contributes, with its field number, mirroring equals so
            // equal messages hash alike.
            switch (databalancerCase_) {
                case 1:
                    hash = (37 * hash) + REMOVEBROKERSTATUS_FIELD_NUMBER;
                    hash = (53 * hash) + getRemoveBrokerStatus().hashCode();
                    break;
                case 2:
                    hash = (37 * hash) + ADDBROKERSTATUS_FIELD_NUMBER;
                    hash = (53 * hash) + getAddBrokerStatus().hashCode();
                    break;
                case 3:
                    hash = (37 * hash) + FAILEDBROKERSLIST_FIELD_NUMBER;
                    hash = (53 * hash) + getFailedBrokersList().hashCode();
                    break;
                case 4:
                    hash = (37 * hash) + EVENCLUSTERLOAD_FIELD_NUMBER;
                    hash = (53 * hash) + getEvenClusterLoad().hashCode();
                    break;
                case 0:
                default:
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parse overloads delegate to PARSER. The in-memory inputs throw
         * InvalidProtocolBufferException on malformed bytes.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Stream variants report read failures as IOException through parseWithIOException.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Length-prefixed form for several messages on one stream: a varint byte count, then
         * exactly that many bytes.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads from an existing coded stream at its current position.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Instance form of newBuilder, for code that only has a message.
         */
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Returns a fresh empty Builder through the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's active payload and unknown fields into a new builder through
         * mergeFrom.
         */
        public static Builder newBuilder(io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance gets an empty builder without a pointless merge.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Nested builder that reports changes to its parent.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code databalancer.ApiStatusMessage}
         */
        public  static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:databalancer.ApiStatusMessage)
                ApiStatusMessageOrBuilder {
            /**
             * Builder for ApiStatusMessage. The active payload lives either in databalancer_ or,
             * once a nested builder exists for that field, inside that SingleFieldBuilderV3. In
             * that case databalancer_ is null and the nested builder holds the payload.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_databalancer_ApiStatusMessage_descriptor;
            }

            /**
             * Reflection table, bound lazily to the message and Builder classes.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_databalancer_ApiStatusMessage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage.class, Builder.class);
            }

            /**
             * Reached through newBuilder or toBuilder; starts with no payload.
             */
            private Builder() {

            }

            /**
             * Nested form whose changes are reported to the parent builder.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);

            }
            /**
             * Each nested builder that exists is cleared but kept for reuse, then the case is
             * reset to 0 and the plain payload slot emptied.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (removeBrokerStatusBuilder_ != null) {
                    removeBrokerStatusBuilder_.clear();
                }
                if (addBrokerStatusBuilder_ != null) {
                    addBrokerStatusBuilder_.clear();
                }
                if (failedBrokersListBuilder_ != null) {
                    failedBrokersListBuilder_.clear();
                }
                if (evenClusterLoadBuilder_ != null) {
                    evenClusterLoadBuilder_.clear();
                }
                databalancerCase_ = 0;
                databalancer_ = null;
                return this;
            }

            /**
             * Descriptor of the message type this builder produces.
             */
            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_databalancer_ApiStatusMessage_descriptor;
            }

            /**
             * Shared default message, the one mergeFrom skips by identity.
             */
            @Override
            public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage getDefaultInstanceForType() {
                return io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage.getDefaultInstance();
            }

            /**
             * Since isInitialized is always true here, build never throws and returns the same
             * result as buildPartial.
             */
            @Override
            public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage build() {
                io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies only the active payload: from the plain slot when no nested builder exists
             * for that field, otherwise from the nested builder's build. Inactive nested builders
             * are ignored.
             */
            @Override
            public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage buildPartial() {
                io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage result = new io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage(this);
                if (databalancerCase_ == 1) {
                    if (removeBrokerStatusBuilder_ == null) {
                        result.databalancer_ = databalancer_;
                    } else {
                        result.databalancer_ = removeBrokerStatusBuilder_.build();
                    }
                }
                if (databalancerCase_ == 2) {
                    if (addBrokerStatusBuilder_ == null) {
                        result.databalancer_ = databalancer_;
                    } else {
                        result.databalancer_ = addBrokerStatusBuilder_.build();
                    }
                }
                if (databalancerCase_ == 3) {
                    if (failedBrokersListBuilder_ == null) {
                        result.databalancer_ = databalancer_;
                    } else {
                        result.databalancer_ = failedBrokersListBuilder_.build();
                    }
                }
                if (databalancerCase_ == 4) {
                    if (evenClusterLoadBuilder_ == null) {
                        result.databalancer_ = databalancer_;
                    } else {
                        result.databalancer_ = evenClusterLoadBuilder_.build();
                    }
                }
                // Copied last; with case 0 no branch above ran and the result's payload stays
                // null.
                result.databalancerCase_ = databalancerCase_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            /**
             * Reflective overrides that only narrow the return type; the superclass does the work.
             */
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
            /**
             * Messages of this class take the typed merge; any other message goes to the
             * superclass's reflective merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage) {
                    return mergeFrom((io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The other's active payload is merged into ours through the matching merge method,
             * and that method also selects its case. If this holds addBrokerStatus and other holds
             * failedBrokersList, the result holds only failedBrokersList.
             */
            public Builder mergeFrom(io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage other) {
                // The default instance adds nothing, so the method returns early without calling
                // onChanged.
                if (other == io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage.getDefaultInstance()) return this;
                switch (other.getDatabalancerCase()) {
                    case REMOVEBROKERSTATUS: {
                        mergeRemoveBrokerStatus(other.getRemoveBrokerStatus());
                        break;
                    }
                    case ADDBROKERSTATUS: {
                        mergeAddBrokerStatus(other.getAddBrokerStatus());
                        break;
                    }
                    case FAILEDBROKERSLIST: {
                        mergeFailedBrokersList(other.getFailedBrokersList());
                        break;
                    }
                    case EVENCLUSTERLOAD: {
                        mergeEvenClusterLoad(other.getEvenClusterLoad());
                        break;
                    }
                    // When the other has no payload, ours is kept unchanged; only its unknown
                    // fields are merged below.
                    case DATABALANCER_NOT_SET: {
                        break;
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Always true; this builder has no required fields to check.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Tags 10, 18, 26 and 34 are fields 1 to 4 with the length-delimited wire type. Each
             * reads the nested message into that field's nested builder and then selects its case.
             * A repeated occurrence of the same field merges into the existing content, and a
             * different later field becomes the active one.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Asking for the field builder creates it if needed, seeded with the
                            // current payload when case 1 is already active. readMessage then
                            // merges the nested bytes into it.
                            case 10: {
                                input.readMessage(
                                        getRemoveBrokerStatusFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                databalancerCase_ = 1;
                                break;
                            } // case 10
                            // Field 2 is read the same way into the AddBrokerStatus builder.
                            case 18: {
                                input.readMessage(
                                        getAddBrokerStatusFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                databalancerCase_ = 2;
                                break;
                            } // case 18
                            // Field 3 is read into the FailedBrokersList builder.
                            case 26: {
                                input.readMessage(
                                        getFailedBrokersListFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                databalancerCase_ = 3;
                                break;
                            } // case 26
                            // Field 4 is read into the EvenClusterLoad builder.
                            case 34: {
                                input.readMessage(
                                        getEvenClusterLoadFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                databalancerCase_ = 4;
                                break;
                            } // case 34
                            // Unrecognised tags are kept as unknown fields; only an end-group tag
                            // makes parseUnknownField return false and ends the loop.
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    // An IOException wrapped in the protobuf exception is rethrown directly.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even on failure so a parent builder sees the partial changes.
                    onChanged();
                } // finally
                return this;
            }
            /**
             * Builder copy of the case and plain payload slot. The slot is null whenever the
             * active field's payload is held by its nested builder.
             */
            private int databalancerCase_ = 0;
            private Object databalancer_;
            @Override
            public DatabalancerCase
            getDatabalancerCase() {
                // Enum view of the builder's current case, through forNumber.
                return DatabalancerCase.forNumber(
                        databalancerCase_);
            }

            /**
             * Drops the active selection by resetting case and slot. Nested builders keep their
             * contents, but buildPartial ignores them while the case is 0.
             */
            public Builder clearDatabalancer() {
                databalancerCase_ = 0;
                databalancer_ = null;
                onChanged();
                return this;
            }


            /**
             * Created lazily by getRemoveBrokerStatusFieldBuilder, during parsing or when a caller
             * asks for the nested builder, and kept for reuse after that.
             */
            private SingleFieldBuilderV3<
                    RemoveBroker.BrokerRemovalStateRecordProto, RemoveBroker.BrokerRemovalStateRecordProto.Builder, RemoveBroker.BrokerRemovalStateRecordProtoOrBuilder> removeBrokerStatusBuilder_;
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             * @return Whether the removeBrokerStatus field is set.
             */
            @Override
            public boolean hasRemoveBrokerStatus() {
                // True only while field 1 is the selected case.
                return databalancerCase_ == 1;
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             * @return The removeBrokerStatus.
             */
            @Override
            public RemoveBroker.BrokerRemovalStateRecordProto getRemoveBrokerStatus() {
                // Reads from the nested builder when one exists, building its current state;
                // otherwise from the plain slot. Either way it falls back to the default instance
                // when case 1 is not active.
                if (removeBrokerStatusBuilder_ == null) {
                    if (databalancerCase_ == 1) {
                        return (RemoveBroker.BrokerRemovalStateRecordProto) databalancer_;
                    }
                    return RemoveBroker.BrokerRemovalStateRecordProto.getDefaultInstance();
                } else {
                    if (databalancerCase_ == 1) {
                        return removeBrokerStatusBuilder_.getMessage();
                    }
                    return RemoveBroker.BrokerRemovalStateRecordProto.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             */
            public Builder setRemoveBrokerStatus(RemoveBroker.BrokerRemovalStateRecordProto value) {
                // Stores the value and makes field 1 the active case, replacing any other
                // payload's selection. On the plain path null is rejected; otherwise the nested
                // builder takes the message.
                if (removeBrokerStatusBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    databalancer_ = value;
                    onChanged();
                } else {
                    removeBrokerStatusBuilder_.setMessage(value);
                }
                databalancerCase_ = 1;
                return this;
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             */
            public Builder setRemoveBrokerStatus(
                    RemoveBroker.BrokerRemovalStateRecordProto.Builder builderForValue) {
                // The given builder is built immediately, so later changes to builderForValue do
                // not reach this message.
                if (removeBrokerStatusBuilder_ == null) {
                    databalancer_ = builderForValue.build();
                    onChanged();
                } else {
                    removeBrokerStatusBuilder_.setMessage(builderForValue.build());
                }
                databalancerCase_ = 1;
                return this;
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             */
            public Builder mergeRemoveBrokerStatus(RemoveBroker.BrokerRemovalStateRecordProto value) {
                // If case 1 already holds a non-default payload, the value is merged into a copy
                // of it. Otherwise the value simply replaces the slot, including when another case
                // was active. With a nested builder, it merges only if case 1 is active and
                // replaces otherwise.
                if (removeBrokerStatusBuilder_ == null) {
                    if (databalancerCase_ == 1 &&
                            databalancer_ != RemoveBroker.BrokerRemovalStateRecordProto.getDefaultInstance()) {
                        databalancer_ = RemoveBroker.BrokerRemovalStateRecordProto.newBuilder((RemoveBroker.BrokerRemovalStateRecordProto) databalancer_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        databalancer_ = value;
                    }
                    onChanged();
                } else {
                    if (databalancerCase_ == 1) {
                        removeBrokerStatusBuilder_.mergeFrom(value);
                    } else {
                        removeBrokerStatusBuilder_.setMessage(value);
                    }
                }
                databalancerCase_ = 1;
                return this;
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             */
            public Builder clearRemoveBrokerStatus() {
                // Changes the case only when field 1 is the active one, so clearing an inactive
                // payload leaves the current selection alone; an existing nested builder is
                // emptied either way.
                if (removeBrokerStatusBuilder_ == null) {
                    if (databalancerCase_ == 1) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                        onChanged();
                    }
                } else {
                    if (databalancerCase_ == 1) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                    }
                    removeBrokerStatusBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             */
            public RemoveBroker.BrokerRemovalStateRecordProto.Builder getRemoveBrokerStatusBuilder() {
                // Side effect: asking for the nested builder selects field 1 as the active case,
                // replacing any other payload's selection.
                return getRemoveBrokerStatusFieldBuilder().getBuilder();
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             */
            @Override
            public RemoveBroker.BrokerRemovalStateRecordProtoOrBuilder getRemoveBrokerStatusOrBuilder() {
                // Prefers the live view from the nested builder; without one it returns the stored
                // message or the default instance.
                if ((databalancerCase_ == 1) && (removeBrokerStatusBuilder_ != null)) {
                    return removeBrokerStatusBuilder_.getMessageOrBuilder();
                } else {
                    if (databalancerCase_ == 1) {
                        return (RemoveBroker.BrokerRemovalStateRecordProto) databalancer_;
                    }
                    return RemoveBroker.BrokerRemovalStateRecordProto.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.BrokerRemovalStateRecordProto removeBrokerStatus = 1;</code>
             */
            private SingleFieldBuilderV3<
                    RemoveBroker.BrokerRemovalStateRecordProto, RemoveBroker.BrokerRemovalStateRecordProto.Builder, RemoveBroker.BrokerRemovalStateRecordProtoOrBuilder>
            getRemoveBrokerStatusFieldBuilder() {
                // On first use the nested builder is seeded with the current payload if case 1 is
                // active, or with the default instance otherwise. The plain slot is then emptied
                // so the nested builder alone holds the value. Every call selects case 1 and
                // notifies a parent builder.
                if (removeBrokerStatusBuilder_ == null) {
                    if (!(databalancerCase_ == 1)) {
                        databalancer_ = RemoveBroker.BrokerRemovalStateRecordProto.getDefaultInstance();
                    }
                    removeBrokerStatusBuilder_ = new SingleFieldBuilderV3<
                            RemoveBroker.BrokerRemovalStateRecordProto, RemoveBroker.BrokerRemovalStateRecordProto.Builder, RemoveBroker.BrokerRemovalStateRecordProtoOrBuilder>(
                            (RemoveBroker.BrokerRemovalStateRecordProto) databalancer_,
                            getParentForChildren(),
                            isClean());
                    databalancer_ = null;
                }
                databalancerCase_ = 1;
                onChanged();
                return removeBrokerStatusBuilder_;
            }

            /**
             * Nested builder for field 2, created on first request and reused after that.
             */
            private SingleFieldBuilderV3<
                    AddBroker.AddBrokerStatus, AddBroker.AddBrokerStatus.Builder, AddBroker.AddBrokerStatusOrBuilder> addBrokerStatusBuilder_;
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             * @return Whether the addBrokerStatus field is set.
             */
            @Override
            public boolean hasAddBrokerStatus() {
                // True only while field 2 is the selected case.
                return databalancerCase_ == 2;
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             * @return The addBrokerStatus.
             */
            @Override
            public AddBroker.AddBrokerStatus getAddBrokerStatus() {
                // Reads the nested builder's current state when it exists, else the plain slot;
                // the default instance comes back when case 2 is not active.
                if (addBrokerStatusBuilder_ == null) {
                    if (databalancerCase_ == 2) {
                        return (AddBroker.AddBrokerStatus) databalancer_;
                    }
                    return AddBroker.AddBrokerStatus.getDefaultInstance();
                } else {
                    if (databalancerCase_ == 2) {
                        return addBrokerStatusBuilder_.getMessage();
                    }
                    return AddBroker.AddBrokerStatus.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             */
            public Builder setAddBrokerStatus(AddBroker.AddBrokerStatus value) {
                // Makes field 2 active with the given message; on the plain path null is rejected.
                if (addBrokerStatusBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    databalancer_ = value;
                    onChanged();
                } else {
                    addBrokerStatusBuilder_.setMessage(value);
                }
                databalancerCase_ = 2;
                return this;
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             */
            public Builder setAddBrokerStatus(
                    AddBroker.AddBrokerStatus.Builder builderForValue) {
                // Builds the supplied builder at once; later edits to it are not seen here.
                if (addBrokerStatusBuilder_ == null) {
                    databalancer_ = builderForValue.build();
                    onChanged();
                } else {
                    addBrokerStatusBuilder_.setMessage(builderForValue.build());
                }
                databalancerCase_ = 2;
                return this;
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             */
            public Builder mergeAddBrokerStatus(AddBroker.AddBrokerStatus value) {
                // Merges into an existing non-default case-2 payload, otherwise replaces it; the
                // result always leaves case 2 active.
                if (addBrokerStatusBuilder_ == null) {
                    if (databalancerCase_ == 2 &&
                            databalancer_ != AddBroker.AddBrokerStatus.getDefaultInstance()) {
                        databalancer_ = AddBroker.AddBrokerStatus.newBuilder((AddBroker.AddBrokerStatus) databalancer_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        databalancer_ = value;
                    }
                    onChanged();
                } else {
                    if (databalancerCase_ == 2) {
                        addBrokerStatusBuilder_.mergeFrom(value);
                    } else {
                        addBrokerStatusBuilder_.setMessage(value);
                    }
                }
                databalancerCase_ = 2;
                return this;
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             */
            public Builder clearAddBrokerStatus() {
                // Clears field 2's selection only if it is active; the nested builder, if present,
                // is emptied regardless.
                if (addBrokerStatusBuilder_ == null) {
                    if (databalancerCase_ == 2) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                        onChanged();
                    }
                } else {
                    if (databalancerCase_ == 2) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                    }
                    addBrokerStatusBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             */
            public AddBroker.AddBrokerStatus.Builder getAddBrokerStatusBuilder() {
                // Selects field 2 as active and returns its nested builder for in-place edits.
                return getAddBrokerStatusFieldBuilder().getBuilder();
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             */
            @Override
            public AddBroker.AddBrokerStatusOrBuilder getAddBrokerStatusOrBuilder() {
                // Live view from the nested builder if case 2 is active and one exists, else the
                // stored message or the default.
                if ((databalancerCase_ == 2) && (addBrokerStatusBuilder_ != null)) {
                    return addBrokerStatusBuilder_.getMessageOrBuilder();
                } else {
                    if (databalancerCase_ == 2) {
                        return (AddBroker.AddBrokerStatus) databalancer_;
                    }
                    return AddBroker.AddBrokerStatus.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.AddBrokerStatus addBrokerStatus = 2;</code>
             */
            private SingleFieldBuilderV3<
                    AddBroker.AddBrokerStatus, AddBroker.AddBrokerStatus.Builder, AddBroker.AddBrokerStatusOrBuilder>
            getAddBrokerStatusFieldBuilder() {
                // Seeds the nested builder from the slot when case 2 is active, otherwise from the
                // default instance, then empties the slot and selects case 2.
                if (addBrokerStatusBuilder_ == null) {
                    if (!(databalancerCase_ == 2)) {
                        databalancer_ = AddBroker.AddBrokerStatus.getDefaultInstance();
                    }
                    addBrokerStatusBuilder_ = new SingleFieldBuilderV3<
                            AddBroker.AddBrokerStatus, AddBroker.AddBrokerStatus.Builder, AddBroker.AddBrokerStatusOrBuilder>(
                            (AddBroker.AddBrokerStatus) databalancer_,
                            getParentForChildren(),
                            isClean());
                    databalancer_ = null;
                }
                databalancerCase_ = 2;
                onChanged();
                return addBrokerStatusBuilder_;
            }

            /**
             * Nested builder for field 3, created lazily and reused.
             */
            private SingleFieldBuilderV3<
                    FailedBrokers.FailedBrokersList, FailedBrokers.FailedBrokersList.Builder, FailedBrokers.FailedBrokersListOrBuilder> failedBrokersListBuilder_;
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             * @return Whether the failedBrokersList field is set.
             */
            @Override
            public boolean hasFailedBrokersList() {
                // True only while field 3 is the selected case.
                return databalancerCase_ == 3;
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             * @return The failedBrokersList.
             */
            @Override
            public FailedBrokers.FailedBrokersList getFailedBrokersList() {
                // Prefers the nested builder's current state; the default instance is returned
                // when case 3 is inactive.
                if (failedBrokersListBuilder_ == null) {
                    if (databalancerCase_ == 3) {
                        return (FailedBrokers.FailedBrokersList) databalancer_;
                    }
                    return FailedBrokers.FailedBrokersList.getDefaultInstance();
                } else {
                    if (databalancerCase_ == 3) {
                        return failedBrokersListBuilder_.getMessage();
                    }
                    return FailedBrokers.FailedBrokersList.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             */
            public Builder setFailedBrokersList(FailedBrokers.FailedBrokersList value) {
                // Selects field 3 with the given message, replacing whatever payload was active
                // before.
                if (failedBrokersListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    databalancer_ = value;
                    onChanged();
                } else {
                    failedBrokersListBuilder_.setMessage(value);
                }
                databalancerCase_ = 3;
                return this;
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             */
            public Builder setFailedBrokersList(
                    FailedBrokers.FailedBrokersList.Builder builderForValue) {
                // Uses a snapshot built from the supplied builder at call time.
                if (failedBrokersListBuilder_ == null) {
                    databalancer_ = builderForValue.build();
                    onChanged();
                } else {
                    failedBrokersListBuilder_.setMessage(builderForValue.build());
                }
                databalancerCase_ = 3;
                return this;
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             */
            public Builder mergeFailedBrokersList(FailedBrokers.FailedBrokersList value) {
                // Combines with an existing non-default case-3 payload, otherwise takes the value
                // as is; case 3 ends up active either way.
                if (failedBrokersListBuilder_ == null) {
                    if (databalancerCase_ == 3 &&
                            databalancer_ != FailedBrokers.FailedBrokersList.getDefaultInstance()) {
                        databalancer_ = FailedBrokers.FailedBrokersList.newBuilder((FailedBrokers.FailedBrokersList) databalancer_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        databalancer_ = value;
                    }
                    onChanged();
                } else {
                    if (databalancerCase_ == 3) {
                        failedBrokersListBuilder_.mergeFrom(value);
                    } else {
                        failedBrokersListBuilder_.setMessage(value);
                    }
                }
                databalancerCase_ = 3;
                return this;
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             */
            public Builder clearFailedBrokersList() {
                // Only an active field 3 resets the case; an existing nested builder is cleared in
                // both branches.
                if (failedBrokersListBuilder_ == null) {
                    if (databalancerCase_ == 3) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                        onChanged();
                    }
                } else {
                    if (databalancerCase_ == 3) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                    }
                    failedBrokersListBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             */
            public FailedBrokers.FailedBrokersList.Builder getFailedBrokersListBuilder() {
                // Makes field 3 active and exposes its nested builder.
                return getFailedBrokersListFieldBuilder().getBuilder();
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             */
            @Override
            public FailedBrokers.FailedBrokersListOrBuilder getFailedBrokersListOrBuilder() {
                // Live nested view when available for the active case 3, else the stored or
                // default message.
                if ((databalancerCase_ == 3) && (failedBrokersListBuilder_ != null)) {
                    return failedBrokersListBuilder_.getMessageOrBuilder();
                } else {
                    if (databalancerCase_ == 3) {
                        return (FailedBrokers.FailedBrokersList) databalancer_;
                    }
                    return FailedBrokers.FailedBrokersList.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.FailedBrokersList failedBrokersList = 3;</code>
             */
            private SingleFieldBuilderV3<
                    FailedBrokers.FailedBrokersList, FailedBrokers.FailedBrokersList.Builder, FailedBrokers.FailedBrokersListOrBuilder>
            getFailedBrokersListFieldBuilder() {
                // Creates and seeds the field-3 nested builder on first use, empties the slot, and
                // selects case 3 on every call.
                if (failedBrokersListBuilder_ == null) {
                    if (!(databalancerCase_ == 3)) {
                        databalancer_ = FailedBrokers.FailedBrokersList.getDefaultInstance();
                    }
                    failedBrokersListBuilder_ = new SingleFieldBuilderV3<
                            FailedBrokers.FailedBrokersList, FailedBrokers.FailedBrokersList.Builder, FailedBrokers.FailedBrokersListOrBuilder>(
                            (FailedBrokers.FailedBrokersList) databalancer_,
                            getParentForChildren(),
                            isClean());
                    databalancer_ = null;
                }
                databalancerCase_ = 3;
                onChanged();
                return failedBrokersListBuilder_;
            }

            /**
             * Nested builder for field 4, created lazily and reused.
             */
            private SingleFieldBuilderV3<
                    EvenClusterLoad.EvenClusterLoadStateRecordProto, EvenClusterLoad.EvenClusterLoadStateRecordProto.Builder, EvenClusterLoad.EvenClusterLoadStateRecordProtoOrBuilder> evenClusterLoadBuilder_;
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             * @return Whether the evenClusterLoad field is set.
             */
            @Override
            public boolean hasEvenClusterLoad() {
                // True only while field 4 is the selected case.
                return databalancerCase_ == 4;
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             * @return The evenClusterLoad.
             */
            @Override
            public EvenClusterLoad.EvenClusterLoadStateRecordProto getEvenClusterLoad() {
                // Reads field 4 from the nested builder or the slot, falling back to the default
                // instance when case 4 is inactive.
                if (evenClusterLoadBuilder_ == null) {
                    if (databalancerCase_ == 4) {
                        return (EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_;
                    }
                    return EvenClusterLoad.EvenClusterLoadStateRecordProto.getDefaultInstance();
                } else {
                    if (databalancerCase_ == 4) {
                        return evenClusterLoadBuilder_.getMessage();
                    }
                    return EvenClusterLoad.EvenClusterLoadStateRecordProto.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             */
            public Builder setEvenClusterLoad(EvenClusterLoad.EvenClusterLoadStateRecordProto value) {
                // Selects field 4 with the given message, displacing any other active payload.
                if (evenClusterLoadBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    databalancer_ = value;
                    onChanged();
                } else {
                    evenClusterLoadBuilder_.setMessage(value);
                }
                databalancerCase_ = 4;
                return this;
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             */
            public Builder setEvenClusterLoad(
                    EvenClusterLoad.EvenClusterLoadStateRecordProto.Builder builderForValue) {
                // The supplied builder is built at call time; its later changes are not reflected.
                if (evenClusterLoadBuilder_ == null) {
                    databalancer_ = builderForValue.build();
                    onChanged();
                } else {
                    evenClusterLoadBuilder_.setMessage(builderForValue.build());
                }
                databalancerCase_ = 4;
                return this;
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             */
            public Builder mergeEvenClusterLoad(EvenClusterLoad.EvenClusterLoadStateRecordProto value) {
                // Merges into a non-default case-4 payload already present, otherwise replaces it,
                // and leaves case 4 active.
                if (evenClusterLoadBuilder_ == null) {
                    if (databalancerCase_ == 4 &&
                            databalancer_ != EvenClusterLoad.EvenClusterLoadStateRecordProto.getDefaultInstance()) {
                        databalancer_ = EvenClusterLoad.EvenClusterLoadStateRecordProto.newBuilder((EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        databalancer_ = value;
                    }
                    onChanged();
                } else {
                    if (databalancerCase_ == 4) {
                        evenClusterLoadBuilder_.mergeFrom(value);
                    } else {
                        evenClusterLoadBuilder_.setMessage(value);
                    }
                }
                databalancerCase_ = 4;
                return this;
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             */
            public Builder clearEvenClusterLoad() {
                // Resets the case only when field 4 is active; an existing nested builder is
                // emptied in either branch.
                if (evenClusterLoadBuilder_ == null) {
                    if (databalancerCase_ == 4) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                        onChanged();
                    }
                } else {
                    if (databalancerCase_ == 4) {
                        databalancerCase_ = 0;
                        databalancer_ = null;
                    }
                    evenClusterLoadBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             */
            public EvenClusterLoad.EvenClusterLoadStateRecordProto.Builder getEvenClusterLoadBuilder() {
                // Selects field 4 and returns its nested builder, creating it if needed.
                return getEvenClusterLoadFieldBuilder().getBuilder();
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             */
            @Override
            public EvenClusterLoad.EvenClusterLoadStateRecordProtoOrBuilder getEvenClusterLoadOrBuilder() {
                // Live nested view when case 4 is active and a nested builder exists; otherwise
                // the stored or default message.
                if ((databalancerCase_ == 4) && (evenClusterLoadBuilder_ != null)) {
                    return evenClusterLoadBuilder_.getMessageOrBuilder();
                } else {
                    if (databalancerCase_ == 4) {
                        return (EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_;
                    }
                    return EvenClusterLoad.EvenClusterLoadStateRecordProto.getDefaultInstance();
                }
            }
            /**
             * <code>.databalancer.EvenClusterLoadStateRecordProto evenClusterLoad = 4;</code>
             */
            private SingleFieldBuilderV3<
                    EvenClusterLoad.EvenClusterLoadStateRecordProto, EvenClusterLoad.EvenClusterLoadStateRecordProto.Builder, EvenClusterLoad.EvenClusterLoadStateRecordProtoOrBuilder>
            getEvenClusterLoadFieldBuilder() {
                // First call seeds the field-4 nested builder from the active payload or the
                // default, then empties the slot; every call selects case 4.
                if (evenClusterLoadBuilder_ == null) {
                    if (!(databalancerCase_ == 4)) {
                        databalancer_ = EvenClusterLoad.EvenClusterLoadStateRecordProto.getDefaultInstance();
                    }
                    evenClusterLoadBuilder_ = new SingleFieldBuilderV3<
                            EvenClusterLoad.EvenClusterLoadStateRecordProto, EvenClusterLoad.EvenClusterLoadStateRecordProto.Builder, EvenClusterLoad.EvenClusterLoadStateRecordProtoOrBuilder>(
                            (EvenClusterLoad.EvenClusterLoadStateRecordProto) databalancer_,
                            getParentForChildren(),
                            isClean());
                    databalancer_ = null;
                }
                databalancerCase_ = 4;
                onChanged();
                return evenClusterLoadBuilder_;
            }
            /**
             * Unknown-field overrides, final and delegating, only narrow the return type.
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


            // @@protoc_insertion_point(builder_scope:databalancer.ApiStatusMessage)
        }

        // @@protoc_insertion_point(class_scope:databalancer.ApiStatusMessage)
        private static final io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage();
        }

        /**
         * The shared all-defaults message; mergeFrom and toBuilder rely on identity with it.
         */
        public static io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser for ApiStatusMessage; it fills a fresh Builder and returns the partial
         * build, attaching that partial message to any exception it throws.
         */
        private static final Parser<ApiStatusMessage>
                PARSER = new AbstractParser<ApiStatusMessage>() {
            @Override
            public ApiStatusMessage parsePartialFrom(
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
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        /**
         * Static access to the shared parser.
         */
        public static Parser<ApiStatusMessage> parser() {
            return PARSER;
        }

        /**
         * Instance form of parser(), used by the runtime.
         */
        @Override
        public Parser<ApiStatusMessage> getParserForType() {
            return PARSER;
        }

        /**
         * Same default instance, reached through a message object.
         */
        @Override
        public io.confluent.shaded.io.confluent.databalancer.record.ApiStatus.ApiStatusMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * File-level descriptor, available once the static initializer below has finished; ApiType and
     * both messages derive their descriptors from it.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Assigned exactly once in the static block, before the message descriptors are taken from it.
     */
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized file descriptor split into concatenated literals. Its message order, field
        // names, numbers and types have to stay in agreement with the Java code here, because
        // descriptors are looked up by index and accessors by name.
        String[] descriptorData = {
                "\n\034databalancer/ApiStatus.proto\022\014databal" +
                        "ancer\032\034databalancer/AddBroker.proto\032\037data" +
                        "balancer/RemoveBroker.proto\032 databalance" +
                        "r/FailedBrokers.proto\032\"databalancer/Even" +
                        "ClusterLoad.proto\"^\n\014ApiStatusKey\022)\n\nco" +
                        "nfigType\030\001 \001(\0162\025.databalancer.ApiType\022\020\n" +
                        "\010brokerId\030\002 \001(\005\022\021\n\tbrokerIds\030\003 \003(\005\"\257\002\n\020" +
                        "ApiStatusMessage\022I\n\022removeBrokerStatus\030\001" +
                        " \001(\0132+.databalancer.BrokerRemovalStateRe" +
                        "cordProtoH\000\0228\n\017addBrokerStatus\030\002 \001(\0132\035." +
                        "databalancer.AddBrokerStatusH\000\022<\n\021failed" +
                        "BrokersList\030\003 \001(\0132\037.databalancer.FailedB" +
                        "rokersListH\000\022H\n\017evenClusterLoad\030\004 \001(\0132-." +
                        "databalancer.EvenClusterLoadStateRecordP" +
                        "rotoH\000B\016\n\014databalancer*q\n\007ApiType\022\021\n\rREMO" +
                        "VE_BROKER\020\000\022\016\n\nADD_BROKER\020\001\022\026\n\022FAILED_B" +
                        "ROKER_LIST\020\002\022\025\n\021EVEN_CLUSTER_LOAD\020\003\022\024\n\020R" +
                        "EMOVE_BROKER_V2\020\004B\"\n io.confluent.databa" +
                        "lancer.recordb\006proto3"
        };
        // Parses the data and links it against the four dependency descriptors, which resolves the
        // nested payload types that ApiStatusMessage fields refer to.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                io.confluent.shaded.io.confluent.databalancer.record.AddBroker.getDescriptor(),
                                io.confluent.shaded.io.confluent.databalancer.record.RemoveBroker.getDescriptor(),
                                io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.getDescriptor(),
                                io.confluent.shaded.io.confluent.databalancer.record.EvenClusterLoad.getDescriptor(),
                        });
        // Index 0 must be ApiStatusKey and index 1 ApiStatusMessage, matching the order in the
        // serialized data.
        internal_static_databalancer_ApiStatusKey_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names in camel case are used to find the matching getter and setter methods
        // reflectively, so they must match the accessor names of the message and Builder.
        internal_static_databalancer_ApiStatusKey_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_databalancer_ApiStatusKey_descriptor,
                new String[] { "ConfigType", "BrokerId", "BrokerIds", });
        internal_static_databalancer_ApiStatusMessage_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The final name covers the oneof, letting reflective code reach getDatabalancerCase and
        // clearDatabalancer.
        internal_static_databalancer_ApiStatusMessage_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_databalancer_ApiStatusMessage_descriptor,
                new String[] { "RemoveBrokerStatus", "AddBrokerStatus", "FailedBrokersList", "EvenClusterLoad", "Databalancer", });
        // The returned values are discarded; only the side effect of running each dependency's
        // class initialization matters.
        io.confluent.shaded.io.confluent.databalancer.record.AddBroker.getDescriptor();
        io.confluent.shaded.io.confluent.databalancer.record.RemoveBroker.getDescriptor();
        io.confluent.shaded.io.confluent.databalancer.record.FailedBrokers.getDescriptor();
        io.confluent.shaded.io.confluent.databalancer.record.EvenClusterLoad.getDescriptor();
    }

    /**
     * Read-only API shared by ApiStatusMessage and its Builder, so code can inspect the active
     * payload without knowing which of the two it holds.
     */
    public interface ApiStatusMessageOrBuilder extends MessageOrBuilder {
        boolean hasRemoveBrokerStatus();

        RemoveBroker.BrokerRemovalStateRecordProto getRemoveBrokerStatus();

        RemoveBroker.BrokerRemovalStateRecordProtoOrBuilder getRemoveBrokerStatusOrBuilder();

        boolean hasAddBrokerStatus();

        AddBroker.AddBrokerStatus getAddBrokerStatus();

        AddBroker.AddBrokerStatusOrBuilder getAddBrokerStatusOrBuilder();

        boolean hasFailedBrokersList();

        FailedBrokers.FailedBrokersList getFailedBrokersList();

        FailedBrokers.FailedBrokersListOrBuilder getFailedBrokersListOrBuilder();

        boolean hasEvenClusterLoad();

        EvenClusterLoad.EvenClusterLoadStateRecordProto getEvenClusterLoad();

        EvenClusterLoad.EvenClusterLoadStateRecordProtoOrBuilder getEvenClusterLoadOrBuilder();

        /**
         * Reports which of the four payloads is active, or DATABALANCER_NOT_SET.
         */
        ApiStatusMessage.DatabalancerCase getDatabalancerCase();
    }

    /**
     * Read-only API shared by ApiStatusKey and its Builder.
     */
    public interface ApiStatusKeyOrBuilder extends MessageOrBuilder {
        /**
         * Raw config type int, which may be a number ApiType does not list.
         */
        int getConfigTypeValue();

        ApiType getConfigType();

        int getBrokerId();

        /**
         * Ids in insertion order; callers must not modify the returned list.
         */
        List<Integer> getBrokerIdsList();

        int getBrokerIdsCount();

        int getBrokerIds(int index);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
