/*
 * Defines two protobuf message types and their reflection metadata: FailedBroker holds a 32-bit
 * broker id and a 64-bit failure timestamp, and FailedBrokersList holds an ordered repeated field
 * of FailedBroker entries. A message cannot be changed once built; values are set on its nested
 * Builder, and build or buildPartial then copies them into a new instance. Bytes come in through
 * the static parseFrom overloads, which hand off to a shared PARSER that fills a fresh Builder by
 * reading wire tags one by one. Bytes go out through writeTo, which omits zero scalars and empty
 * lists. The getDescriptor and internalGetFieldAccessorTable methods of both messages read
 * descriptors and accessor tables that the outer class's static block sets up.
 */
package io.confluent.shaded.io.confluent.databalancer.record;

import io.confluent.shaded.com.google.protobuf.AbstractMessageLite;

/**
 * Holds the two message types and the descriptors they share; it has no instances, because its
 * only constructor is private.
 */
public final class FailedBrokers {
  private FailedBrokers() {}
  /**
   * No extensions are declared for these messages, so there is nothing to add to the registry and
   * the call has no effect.
   */
  public static void registerAllExtensions(
      io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry type and forwards it to the lite overload, which ignores it.
   */
  public static void registerAllExtensions(
      io.confluent.shaded.com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view of a FailedBroker that both the message and its Builder implement, so code can
   * read the two fields without knowing whether it holds a finished message or one still being
   * filled.
   */
  public interface FailedBrokerOrBuilder extends
      // @@protoc_insertion_point(interface_extends:databalancer.FailedBroker)
      io.confluent.shaded.com
          .google.protobuf.MessageOrBuilder {

    /**
     *
     * id of the failed broker
     * 
     *
     * <code>int32 brokerId = 1;</code>
     */
    int getBrokerId();

    /**
     *
     * timestamp of the failed broker
     * 
     *
     * <code>int64 failedAtTime = 2;</code>
     */
    long getFailedAtTime();
  }
  /**
   *
   * stores information about single failed broker
   * 
   *
   * Protobuf type {@code databalancer.FailedBroker}
   */
  public  static final class FailedBroker extends
      io.confluent.shaded.com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:databalancer.FailedBroker)
      FailedBrokerOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use FailedBroker.newBuilder() to construct.
    private FailedBroker(io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The base constructor takes the builder's unknown fields; brokerId_ and failedAtTime_ are
      // not set here but are assigned afterwards by Builder.buildPartial.
      super(builder);
    }
    /**
     * Leaves both fields at zero; used for DEFAULT_INSTANCE and by newInstance.
     */
    private FailedBroker() {
    }

    /**
     * Called through the library's reflective instantiation; returns a message whose two fields
     * are zero.
     */
    @java.lang.Override
    protected Object newInstance(
        io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new FailedBroker();
    }

    /**
     * Fields read from the wire whose tags this type does not know are kept here, and writeTo
     * emits them again, so they survive a parse followed by reserialization.
     */
    @java.lang.Override
    public final io.confluent.shaded.com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return FailedBrokers.internal_static_databalancer_FailedBroker_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the table to this class and its Builder on first use,
     * so reflective get and set calls by field name reach getBrokerId, setBrokerId and the
     * matching methods for the time field.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FailedBrokers.internal_static_databalancer_FailedBroker_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FailedBroker.class, FailedBroker.Builder.class);
    }

    /**
     * Field numbers appear in every wire tag and in hashCode; changing one makes bytes already
     * written decode into the wrong field.
     */
    public static final int BROKERID_FIELD_NUMBER = 1;
    /**
     * Zero doubles as unset: proto3 scalars carry no presence bit, so a broker id of 0 cannot be
     * told apart from a missing one.
     */
    private int brokerId_;
    /**
     *
     * id of the failed broker
     * 
     *
     * <code>int32 brokerId = 1;</code>
     */
    public int getBrokerId() {
      return brokerId_;
    }

    public static final int FAILEDATTIME_FIELD_NUMBER = 2;
    /**
     * 0L also means unset; writeTo skips it, so a failure time of exactly 0 is never put on the
     * wire and reads back as the default.
     */
    private long failedAtTime_;
    /**
     *
     * timestamp of the failed broker
     * 
     *
     * <code>int64 failedAtTime = 2;</code>
     */
    public long getFailedAtTime() {
      return failedAtTime_;
    }

    /**
     * Starts at -1 (not yet checked) and becomes 1 after the first call; the 0 state is never
     * reached because no field is required.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // There are no required fields to check, so the first call caches true and every later call
      // returns it directly.
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(io.confluent.shaded.com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Proto3 omits default values, so a zero id writes nothing. With brokerId 7 this writes tag
      // byte 8 (field 1 shifted left three bits, wire type 0 for varint) followed by the byte 7; a
      // negative id is sign-extended and takes ten value bytes.
      if (brokerId_ != 0) {
        output.writeInt32(1, brokerId_);
      }
      // Field 2 uses tag 16 (2 << 3, varint); an all-zero message with no unknown fields
      // serializes to zero bytes.
      if (failedAtTime_ != 0L) {
        output.writeInt64(2, failedAtTime_);
      }
      // Unknown fields are appended after the known ones, in the order they were read.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call; caching is sound because a built message cannot
      // change afterwards.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each term is tag size plus varint size. brokerId 7 with failedAtTime 0 gives 1 + 1 = 2;
      // adding failedAtTime 300 adds 1 tag byte and 2 varint bytes, for 5 in total.
      if (brokerId_ != 0) {
        size += io.confluent.shaded.com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, brokerId_);
      }
      if (failedAtTime_ != 0L) {
        size += io.confluent.shaded.com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, failedAtTime_);
      }
      // Unknown fields are counted too, so the size matches exactly what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares field values, not presence, so an explicit zero equals an unset field; objects of
     * any other type are left to the base class's comparison.
     */
    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof FailedBroker)) {
        return super.equals(obj);
      }
      FailedBroker other = (FailedBroker) obj;

      boolean result = true;
      result = result && (getBrokerId()
          == other.getBrokerId());
      result = result && (getFailedAtTime()
          == other.getFailedAtTime());
      // Unknown fields take part, so two messages with the same id and time but different leftover
      // wire data are unequal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    /**
     * Mixes in the descriptor and then each field number and value with fixed primes, in the same
     * order each time, so equal messages give equal hashes. Zero in memoizedHashCode means not yet
     * computed, so a hash that happened to come out as 0 would be recomputed on each call.
     */
    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + BROKERID_FIELD_NUMBER;
      hash = (53 * hash) + getBrokerId();
      hash = (37 * hash) + FAILEDATTIME_FIELD_NUMBER;
      // hashLong folds the 64-bit time into an int before mixing it in.
      hash = (53 * hash) + io.confluent.shaded.com.google.protobuf.Internal.hashLong(
          getFailedAtTime());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload passes its input to PARSER; malformed bytes raise
     * InvalidProtocolBufferException carrying whatever part was parsed.
     */
    public static FailedBroker parseFrom(
        java.nio.ByteBuffer data)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FailedBroker parseFrom(
        java.nio.ByteBuffer data,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FailedBroker parseFrom(
        io.confluent.shaded.com.google.protobuf.ByteString data)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FailedBroker parseFrom(
        io.confluent.shaded.com.google.protobuf.ByteString data,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FailedBroker parseFrom(byte[] data)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FailedBroker parseFrom(
        byte[] data,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException lets an IOException from the stream itself pass through as is, instead
     * of presenting it as a parse error.
     */
    public static FailedBroker parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FailedBroker parseFrom(
        java.io.InputStream input,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Delimited form: reads a varint length prefix and then exactly that many bytes, so several
     * messages can sit back to back in one stream.
     */
    public static FailedBroker parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static FailedBroker parseDelimitedFrom(
        java.io.InputStream input,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FailedBroker parseFrom(
        io.confluent.shaded.com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FailedBroker parseFrom(
        io.confluent.shaded.com.google.protobuf.CodedInputStream input,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder turns into a fresh empty Builder without a
     * merge.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies into a fresh builder only the prototype's non-zero fields and its unknown fields,
     * through mergeFrom.
     */
    public static Builder newBuilder(FailedBroker prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Skips the merge for the default instance, which has nothing to copy; any other message is
     * merged into a new Builder, so later edits never touch this instance.
     */
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used by the library when this message is edited inside a parent builder, so that changes
     * made here are reported to that parent.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     *
     * stores information about single failed broker
     * 
     *
     * Protobuf type {@code databalancer.FailedBroker}
     */
    public static final class Builder extends
        io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:databalancer.FailedBroker)
        FailedBrokers.FailedBrokerOrBuilder {
      public static final io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return FailedBrokers.internal_static_databalancer_FailedBroker_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return FailedBrokers.internal_static_databalancer_FailedBroker_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FailedBroker.class, FailedBroker.Builder.class);
      }

      /**
       * Starts with both fields at zero, the same values as the default instance.
       */
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      /**
       * super.clear drops the unknown fields; the two scalars are then reset to zero, leaving the
       * builder equal to the default instance.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        brokerId_ = 0;

        failedAtTime_ = 0L;

        return this;
      }

      @java.lang.Override
      public io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return FailedBrokers.internal_static_databalancer_FailedBroker_descriptor;
      }

      @java.lang.Override
      public FailedBroker getDefaultInstanceForType() {
        return FailedBroker.getDefaultInstance();
      }

      /**
       * isInitialized always returns true for this type, so the exception branch is never taken
       * here.
       */
      @java.lang.Override
      public FailedBroker build() {
        FailedBroker result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message from this builder, which hands over the unknown fields, then copies
       * the two scalars. Later edits to the builder therefore do not reach the returned message,
       * and the builder stays usable.
       */
      @java.lang.Override
      public FailedBroker buildPartial() {
        FailedBroker result = new FailedBroker(this);
        result.brokerId_ = brokerId_;
        result.failedAtTime_ = failedAtTime_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These reflective overrides only narrow the return type to Builder so calls can chain; the
       * base class does the work through the accessor table.
       */
      @java.lang.Override
      public Builder setField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          io.confluent.shaded.com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Takes the typed path when other is a FailedBroker; any other message goes through the base
       * class's descriptor-driven merge.
       */
      @java.lang.Override
      public Builder mergeFrom(io.confluent.shaded.com.google.protobuf.Message other) {
        if (other instanceof FailedBroker) {
          return mergeFrom((FailedBroker)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging follows proto3 rules: a field from other overwrites this one only when it is
       * non-zero. If this has brokerId 4 and failedAtTime 100, and other has brokerId 0 and
       * failedAtTime 250, the result is 4 and 250; a merge cannot reset a field to zero, so
       * clearBrokerId or setBrokerId(0) is needed for that.
       */
      public Builder mergeFrom(FailedBroker other) {
        // The identity check is only a shortcut; a separate all-zero message takes the normal path
        // below, which still copies its unknown fields.
        if (other == FailedBroker.getDefaultInstance()) return this;
        if (other.getBrokerId() != 0) {
          setBrokerId(other.getBrokerId());
        }
        if (other.getFailedAtTime() != 0L) {
          setFailedAtTime(other.getFailedAtTime());
        }
        // Unknown fields from other are added to this builder's own before onChanged reports the
        // edit.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * No field is required, so a builder is complete in every state.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads tags until the input ends. A tag is the field number shifted left three bits, OR the
       * wire type, so 8 is field 1 as a varint and 16 is field 2 as a varint. If a tag repeats,
       * the later value overwrites the earlier one, so the last occurrence wins.
       */
      @java.lang.Override
      public Builder mergeFrom(
          io.confluent.shaded.com.google.protobuf.CodedInputStream input,
          io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // The registry must be non-null even though this type declares no extensions.
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of the input, or at the end of the current
            // length-limited sub-message when this type is nested.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                brokerId_ = input.readInt32();
                break;
              }
              case 16: {
                failedAtTime_ = input.readInt64();
                break;
              }
              // Any other tag, including a known field number with an unexpected wire type, is
              // kept as an unknown field; parseUnknownField returns false on an end-group tag,
              // which ends this message.
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException e) {
          // unwrapIOException rethrows the stream's own IOException when the parse error wraps
          // one; otherwise it rethrows the parse error itself.
          throw e.unwrapIOException();
        } finally {
          // onChanged runs even when parsing fails, because fields read before the error are
          // already stored in this builder.
          onChanged();
        }
        return this;
      }

      /**
       * The builder keeps its own copy of each field; buildPartial copies these into the message.
       */
      private int brokerId_ ;
      /**
       *
       * id of the failed broker
       * 
       *
       * <code>int32 brokerId = 1;</code>
       */
      public int getBrokerId() {
        return brokerId_;
      }
      /**
       *
       * id of the failed broker
       * 
       *
       * <code>int32 brokerId = 1;</code>
       */
      public Builder setBrokerId(int value) {
        
        // Any int is accepted, including negatives; setting 0 has the same effect as
        // clearBrokerId.
        brokerId_ = value;
        onChanged();
        return this;
      }
      /**
       *
       * id of the failed broker
       * 
       *
       * <code>int32 brokerId = 1;</code>
       */
      public Builder clearBrokerId() {
        
        // Back to the proto3 default, so the field is left out when the message is serialized.
        brokerId_ = 0;
        onChanged();
        return this;
      }

      private long failedAtTime_ ;
      /**
       *
       * timestamp of the failed broker
       * 
       *
       * <code>int64 failedAtTime = 2;</code>
       */
      public long getFailedAtTime() {
        return failedAtTime_;
      }
      /**
       *
       * timestamp of the failed broker
       * 
       *
       * <code>int64 failedAtTime = 2;</code>
       */
      public Builder setFailedAtTime(long value) {
        
        // Any long is accepted; 0L has the same effect as clearFailedAtTime and drops the field
        // from the serialized form.
        failedAtTime_ = value;
        onChanged();
        return this;
      }
      /**
       *
       * timestamp of the failed broker
       * 
       *
       * <code>int64 failedAtTime = 2;</code>
       */
      public Builder clearFailedAtTime() {
        
        failedAtTime_ = 0L;
        onChanged();
        return this;
      }
      /**
       * Overridden only to narrow the return type for chaining; the base class stores the set.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final io.confluent.shaded.com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final io.confluent.shaded.com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:databalancer.FailedBroker)
    }

    // @@protoc_insertion_point(class_scope:databalancer.FailedBroker)
    private static final FailedBroker DEFAULT_INSTANCE;
    static {
      // A single shared all-zero instance; newBuilder, toBuilder and mergeFrom compare against it
      // by identity.
      DEFAULT_INSTANCE = new FailedBroker();
    }

    public static FailedBroker getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom fills a fresh builder and returns buildPartial, without the isInitialized
     * check that build makes. Each failure path attaches whatever was parsed so far to the
     * exception as the unfinished message, and a plain IOException is wrapped as
     * InvalidProtocolBufferException.
     */
    private static final io.confluent.shaded.com.google.protobuf.Parser<FailedBroker>
        PARSER = new io.confluent.shaded.com.google.protobuf.AbstractParser<FailedBroker>() {
      @java.lang.Override
      public FailedBroker parsePartialFrom(
          io.confluent.shaded.com.google.protobuf.CodedInputStream input,
          io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (io.confluent.shaded.com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    /**
     * FailedBrokersList's builder uses this parser to read each nested entry.
     */
    public static io.confluent.shaded.com.google.protobuf.Parser<FailedBroker> parser() {
      return PARSER;
    }

    @java.lang.Override
    public io.confluent.shaded.com.google.protobuf.Parser<FailedBroker> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public FailedBroker getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of the list that both the message and its Builder implement: the whole list,
   * one entry by index, the count, or OrBuilder views of the entries.
   */
  public interface FailedBrokersListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:databalancer.FailedBrokersList)
      io.confluent.shaded.com
          .google.protobuf.MessageOrBuilder {

    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    java.util.List<FailedBroker>
    getFailedBrokerList();
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    FailedBroker getFailedBroker(int index);
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    int getFailedBrokerCount();
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    java.util.List<? extends FailedBrokerOrBuilder>
        getFailedBrokerOrBuilderList();
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    FailedBrokerOrBuilder getFailedBrokerOrBuilder(
        int index);
  }
  /**
   *
   * stores list of FailedBrokers
   *
   *
   * Protobuf type {@code databalancer.FailedBrokersList}
   */
  public  static final class FailedBrokersList extends
      io.confluent.shaded.com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:databalancer.FailedBrokersList)
      FailedBrokersListOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use FailedBrokersList.newBuilder() to construct.
    private FailedBrokersList(io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The base constructor takes the builder's unknown fields; failedBroker_ is assigned
      // afterwards by Builder.buildPartial.
      super(builder);
    }
    private FailedBrokersList() {
      // Starts with the shared immutable empty list, so failedBroker_ is not null.
      failedBroker_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    protected Object newInstance(
        io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new FailedBrokersList();
    }

    @java.lang.Override
    public final io.confluent.shaded.com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return FailedBrokers.internal_static_databalancer_FailedBrokersList_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FailedBrokers.internal_static_databalancer_FailedBrokersList_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FailedBrokersList.class, FailedBrokersList.Builder.class);
    }

    public static final int FAILEDBROKER_FIELD_NUMBER = 1;
    /**
     * Entries in wire order. Builder.buildPartial hands this list over and clears the builder's
     * ownership bit, so later edits on that builder go to a copy.
     */
    private java.util.List<FailedBroker> failedBroker_;
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    public java.util.List<FailedBroker> getFailedBrokerList() {
      // Returns the stored list itself, not a copy.
      return failedBroker_;
    }
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    public java.util.List<? extends FailedBrokerOrBuilder>
        getFailedBrokerOrBuilderList() {
      return failedBroker_;
    }
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    public int getFailedBrokerCount() {
      return failedBroker_.size();
    }
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    public FailedBroker getFailedBroker(int index) {
      // Indexes run from 0 to getFailedBrokerCount() - 1; any other index throws
      // IndexOutOfBoundsException from the list.
      return failedBroker_.get(index);
    }
    /**
     * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
     */
    public FailedBrokerOrBuilder getFailedBrokerOrBuilder(
        int index) {
      return failedBroker_.get(index);
    }

    /**
     * Same caching scheme as in FailedBroker; with no required fields anywhere, the result is
     * true.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(io.confluent.shaded.com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each entry is written as field 1 with wire type 2: tag 10, a varint length, then the
      // entry's own bytes. An empty list writes nothing. An all-zero entry still appears as tag 10
      // followed by length 0, so the number of entries survives a round trip.
      for (int i = 0; i < failedBroker_.size(); i++) {
        output.writeMessage(1, failedBroker_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // computeMessageSize counts tag, length prefix and body: an entry holding only brokerId 7
      // has a 2-byte body and adds 1 + 1 + 2 = 4, so three such entries give 12.
      for (int i = 0; i < failedBroker_.size(); i++) {
        size += io.confluent.shaded.com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, failedBroker_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Lists are compared element by element in order, so the same brokers in a different order
     * make the messages unequal.
     */
    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof FailedBrokersList)) {
        return super.equals(obj);
      }
      FailedBrokersList other = (FailedBrokersList) obj;

      boolean result = true;
      result = result && getFailedBrokerList()
          .equals(other.getFailedBrokerList());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The field number and list hash are mixed in only when the list is non-empty.
      if (getFailedBrokerCount() > 0) {
        hash = (37 * hash) + FAILEDBROKER_FIELD_NUMBER;
        hash = (53 * hash) + getFailedBrokerList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Same entry points as FailedBroker; every overload passes its input to this type's PARSER.
     */
    public static FailedBrokersList parseFrom(
        java.nio.ByteBuffer data)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FailedBrokersList parseFrom(
        java.nio.ByteBuffer data,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FailedBrokersList parseFrom(
        io.confluent.shaded.com.google.protobuf.ByteString data)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FailedBrokersList parseFrom(
        io.confluent.shaded.com.google.protobuf.ByteString data,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FailedBrokersList parseFrom(byte[] data)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FailedBrokersList parseFrom(
        byte[] data,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FailedBrokersList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FailedBrokersList parseFrom(
        java.io.InputStream input,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static FailedBrokersList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static FailedBrokersList parseDelimitedFrom(
        java.io.InputStream input,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FailedBrokersList parseFrom(
        io.confluent.shaded.com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FailedBrokersList parseFrom(
        io.confluent.shaded.com.google.protobuf.CodedInputStream input,
        io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return io.confluent.shaded.com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FailedBrokersList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The new Builder's list starts empty, so mergeFrom takes this message's list by reference
      // instead of copying it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     *
     * stores list of FailedBrokers
     *
     *
     * Protobuf type {@code databalancer.FailedBrokersList}
     */
    public static final class Builder extends
        io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:databalancer.FailedBrokersList)
        FailedBrokers.FailedBrokersListOrBuilder {
      public static final io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return FailedBrokers.internal_static_databalancer_FailedBrokersList_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return FailedBrokers.internal_static_databalancer_FailedBrokersList_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FailedBrokersList.class, FailedBrokersList.Builder.class);
      }

      /**
       * Starts in plain-list mode: failedBroker_ is the shared empty list, failedBrokerBuilder_ is
       * null and the ownership bit is clear.
       */
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      /**
       * In plain-list mode the list is replaced with the empty list and ownership is dropped. In
       * field-builder mode failedBroker_ stays null and the field builder is emptied, so the
       * builder keeps the mode it was in.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        if (failedBrokerBuilder_ == null) {
          failedBroker_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          failedBroker_ = null;
          failedBrokerBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @java.lang.Override
      public io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return FailedBrokers.internal_static_databalancer_FailedBrokersList_descriptor;
      }

      @java.lang.Override
      public FailedBrokersList getDefaultInstanceForType() {
        return FailedBrokersList.getDefaultInstance();
      }

      @java.lang.Override
      public FailedBrokersList build() {
        FailedBrokersList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * If this builder owns a mutable list, the list is wrapped read-only, given to the message,
       * and the ownership bit is cleared. The next edit then makes a fresh ArrayList through
       * ensureFailedBrokerIsMutable, leaving the built message's entries untouched. In
       * field-builder mode the field builder produces the list.
       */
      @java.lang.Override
      public FailedBrokersList buildPartial() {
        FailedBrokersList result = new FailedBrokersList(this);
        int from_bitField0_ = bitField0_;
        if (failedBrokerBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            failedBroker_ = java.util.Collections.unmodifiableList(failedBroker_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.failedBroker_ = failedBroker_;
        } else {
          result.failedBroker_ = failedBrokerBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          io.confluent.shaded.com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          io.confluent.shaded.com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Takes the typed path for a FailedBrokersList; any other message goes through the base
       * class's descriptor-driven merge.
       */
      @java.lang.Override
      public Builder mergeFrom(io.confluent.shaded.com.google.protobuf.Message other) {
        if (other instanceof FailedBrokersList) {
          return mergeFrom((FailedBrokersList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends other's entries after this builder's, in order: 2 entries here and 3 in other give
       * 5, with other's at the end. When this side is empty, other's list is taken by reference
       * with ownership cleared, so it is copied only if edited later.
       */
      public Builder mergeFrom(FailedBrokersList other) {
        if (other == FailedBrokersList.getDefaultInstance()) return this;
        if (failedBrokerBuilder_ == null) {
          if (!other.failedBroker_.isEmpty()) {
            if (failedBroker_.isEmpty()) {
              failedBroker_ = other.failedBroker_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureFailedBrokerIsMutable();
              failedBroker_.addAll(other.failedBroker_);
            }
            onChanged();
          }
        } else {
          // In field-builder mode with no entries, the field builder is dropped and other's list
          // is taken as in plain-list mode. A new field builder is created only when
          // alwaysUseFieldBuilders is set; otherwise the builder goes back to plain-list mode.
          if (!other.failedBroker_.isEmpty()) {
            if (failedBrokerBuilder_.isEmpty()) {
              failedBrokerBuilder_.dispose();
              failedBrokerBuilder_ = null;
              failedBroker_ = other.failedBroker_;
              bitField0_ = (bitField0_ & ~0x00000001);
              failedBrokerBuilder_ =
                FailedBrokersList.alwaysUseFieldBuilders ?
                   getFailedBrokerFieldBuilder() : null;
            } else {
              // With entries already present, other's messages are appended through the field
              // builder.
              failedBrokerBuilder_.addAllMessages(other.failedBroker_);
            }
          }
        }
        // Unknown fields are merged whether or not other had any entries.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Tag 10 is field 1 with wire type 2 (1 << 3 | 2): a length-prefixed FailedBroker. It is
       * parsed by that type's parser within the length limit and then appended. Repeated tags add
       * entries instead of overwriting, so entries keep their wire order.
       */
      @java.lang.Override
      public Builder mergeFrom(
          io.confluent.shaded.com.google.protobuf.CodedInputStream input,
          io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                FailedBroker m =
                    input.readMessage(
                        FailedBroker.parser(),
                        extensionRegistry);
                if (failedBrokerBuilder_ == null) {
                  // In plain-list mode, the first append copies the current list into a private
                  // ArrayList.
                  ensureFailedBrokerIsMutable();
                  failedBroker_.add(m);
                } else {
                  failedBrokerBuilder_.addMessage(m);
                }
                break;
              }
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }
      /**
       * Bit 0x1 set means failedBroker_ is a private ArrayList this builder may change in place.
       * Clear means it may be shared with a message or be the immutable empty list, so it has to
       * be copied before any change.
       */
      private int bitField0_;

      private java.util.List<FailedBroker> failedBroker_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: copies once and sets the bit, so later calls do nothing until buildPartial,
       * a merge that takes a list by reference, or a clear drops ownership again.
       */
      private void ensureFailedBrokerIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          failedBroker_ = new java.util.ArrayList<FailedBroker>(failedBroker_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Null in plain-list mode. Once created it holds the entries and failedBroker_ is set to
       * null, which is why every accessor below branches on which of the two is live.
       */
      private io.confluent.shaded.com.google.protobuf.RepeatedFieldBuilderV3<
          FailedBroker, FailedBroker.Builder, FailedBrokerOrBuilder> failedBrokerBuilder_;

      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public java.util.List<FailedBroker> getFailedBrokerList() {
        // In plain-list mode a read-only view is returned, so callers cannot change the list
        // without going through ensureFailedBrokerIsMutable.
        if (failedBrokerBuilder_ == null) {
          return java.util.Collections.unmodifiableList(failedBroker_);
        } else {
          return failedBrokerBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public int getFailedBrokerCount() {
        if (failedBrokerBuilder_ == null) {
          return failedBroker_.size();
        } else {
          return failedBrokerBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public FailedBroker getFailedBroker(int index) {
        if (failedBrokerBuilder_ == null) {
          return failedBroker_.get(index);
        } else {
          return failedBrokerBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder setFailedBroker(
          int index, FailedBroker value) {
        // In plain-list mode null is rejected before the list is touched; index must lie within
        // the current size or the list throws.
        if (failedBrokerBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFailedBrokerIsMutable();
          failedBroker_.set(index, value);
          onChanged();
        } else {
          failedBrokerBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder setFailedBroker(
          int index, FailedBroker.Builder builderForValue) {
        // The nested builder is built at once, so later changes to builderForValue do not reach
        // the stored entry.
        if (failedBrokerBuilder_ == null) {
          ensureFailedBrokerIsMutable();
          failedBroker_.set(index, builderForValue.build());
          onChanged();
        } else {
          failedBrokerBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder addFailedBroker(FailedBroker value) {
        // In plain-list mode null is rejected, and the entry goes to the end of the list.
        if (failedBrokerBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFailedBrokerIsMutable();
          failedBroker_.add(value);
          onChanged();
        } else {
          failedBrokerBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder addFailedBroker(
          int index, FailedBroker value) {
        // index may equal the current count, which appends; entries from index onward shift right
        // by one.
        if (failedBrokerBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFailedBrokerIsMutable();
          failedBroker_.add(index, value);
          onChanged();
        } else {
          failedBrokerBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder addFailedBroker(
          FailedBroker.Builder builderForValue) {
        if (failedBrokerBuilder_ == null) {
          ensureFailedBrokerIsMutable();
          failedBroker_.add(builderForValue.build());
          onChanged();
        } else {
          failedBrokerBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder addFailedBroker(
          int index, FailedBroker.Builder builderForValue) {
        if (failedBrokerBuilder_ == null) {
          ensureFailedBrokerIsMutable();
          failedBroker_.add(index, builderForValue.build());
          onChanged();
        } else {
          failedBrokerBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder addAllFailedBroker(
          Iterable<? extends FailedBroker> values) {
        // Ownership is taken before the library helper copies values into the list, so a shared
        // list is never changed in place.
        if (failedBrokerBuilder_ == null) {
          ensureFailedBrokerIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, failedBroker_);
          onChanged();
        } else {
          failedBrokerBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder clearFailedBroker() {
        // In plain-list mode the shared empty list replaces the entries and ownership is dropped;
        // in field-builder mode the field builder is emptied instead.
        if (failedBrokerBuilder_ == null) {
          failedBroker_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          failedBrokerBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public Builder removeFailedBroker(int index) {
        // Later entries shift left by one; an index outside the list throws.
        if (failedBrokerBuilder_ == null) {
          ensureFailedBrokerIsMutable();
          failedBroker_.remove(index);
          onChanged();
        } else {
          failedBrokerBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public FailedBroker.Builder getFailedBrokerBuilder(
          int index) {
        // Asking for an editable entry builder switches this builder to field-builder mode; edits
        // through the returned builder then change that entry in place.
        return getFailedBrokerFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public FailedBrokerOrBuilder getFailedBrokerOrBuilder(
          int index) {
        if (failedBrokerBuilder_ == null) {
          // In plain-list mode the built entry itself serves as the read-only view.
          return failedBroker_.get(index);  } else {
          return failedBrokerBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public java.util.List<? extends FailedBrokerOrBuilder>
           getFailedBrokerOrBuilderList() {
        if (failedBrokerBuilder_ != null) {
          return failedBrokerBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(failedBroker_);
        }
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public FailedBroker.Builder addFailedBrokerBuilder() {
        // Appends a new all-zero entry and returns its builder; this also switches to
        // field-builder mode.
        return getFailedBrokerFieldBuilder().addBuilder(
            FailedBroker.getDefaultInstance());
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public FailedBroker.Builder addFailedBrokerBuilder(
          int index) {
        return getFailedBrokerFieldBuilder().addBuilder(
            index, FailedBroker.getDefaultInstance());
      }
      /**
       * <code>repeated .databalancer.FailedBroker failedBroker = 1;</code>
       */
      public java.util.List<FailedBroker.Builder>
           getFailedBrokerBuilderList() {
        // Switches to field-builder mode and returns builders for every entry.
        return getFailedBrokerFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder on first use from the current list, passing whether that list is
       * already privately owned (bit 0x1), plus the parent and clean state so that changes are
       * reported upward. failedBroker_ is then set to null so only the field builder holds the
       * entries.
       */
      private io.confluent.shaded.com.google.protobuf.RepeatedFieldBuilderV3<
          FailedBroker, FailedBroker.Builder, FailedBrokerOrBuilder>
          getFailedBrokerFieldBuilder() {
        if (failedBrokerBuilder_ == null) {
          failedBrokerBuilder_ = new io.confluent.shaded.com.google.protobuf.RepeatedFieldBuilderV3<
              FailedBroker, FailedBroker.Builder, FailedBrokerOrBuilder>(
                  failedBroker_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          failedBroker_ = null;
        }
        return failedBrokerBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final io.confluent.shaded.com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final io.confluent.shaded.com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:databalancer.FailedBrokersList)
    }

    // @@protoc_insertion_point(class_scope:databalancer.FailedBrokersList)
    private static final FailedBrokersList DEFAULT_INSTANCE;
    static {
      // The shared default has an empty list; newBuilder, toBuilder and mergeFrom compare against
      // it by identity.
      DEFAULT_INSTANCE = new FailedBrokersList();
    }

    public static FailedBrokersList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Same scheme as FailedBroker's parser: fill a fresh builder, return buildPartial, and attach
     * the partial result to every parse failure.
     */
    private static final io.confluent.shaded.com.google.protobuf.Parser<FailedBrokersList>
        PARSER = new io.confluent.shaded.com.google.protobuf.AbstractParser<FailedBrokersList>() {
      @java.lang.Override
      public FailedBrokersList parsePartialFrom(
          io.confluent.shaded.com.google.protobuf.CodedInputStream input,
          io.confluent.shaded.com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (io.confluent.shaded.com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new io.confluent.shaded.com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    /**
     * Exposed so other code can parse this type without a static parseFrom call.
     */
    public static io.confluent.shaded.com.google.protobuf.Parser<FailedBrokersList> parser() {
      return PARSER;
    }

    @java.lang.Override
    public io.confluent.shaded.com.google.protobuf.Parser<FailedBrokersList> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public FailedBrokersList getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Set once in the static block below, by position within the file descriptor; both message
   * classes read these fields.
   */
  private static final io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
    internal_static_databalancer_FailedBroker_descriptor;
  private static final
    io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_databalancer_FailedBroker_fieldAccessorTable;
  private static final io.confluent.shaded.com.google.protobuf.Descriptors.Descriptor
    internal_static_databalancer_FailedBrokersList_descriptor;
  private static final
    io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_databalancer_FailedBrokersList_fieldAccessorTable;

  /**
   * File-level descriptor for both messages; it is available once the static block below has run.
   */
  public static io.confluent.shaded.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  io.confluent.shaded.com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized definition of both message types, in the form FileDescriptor reads. It is parsed
    // here once, and no dependencies are passed.
    String[] descriptorData = {
      "\n databalancer/Faile" +
      "dBrokers.proto\022\014databalancer\"6\n\014FailedBr" +
      "oker\022\020\n\010brokerId\030\001 \001(\005\022\024\n\014failedAtTime\030" +
      "\002 \001(\003\"E\n\021FailedBrokersList\0220\n\014failedBrok" +
      "er\030\001 \003(\0132\032.databalancer.FailedBrokerB\"\n " +
      "io.confluent.databalancer.recordb\006proto3"
    };
    descriptor = io.confluent.shaded.com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new io.confluent.shaded.com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 and index 1 must follow the order of message types in descriptorData; swapping them
    // would bind each class to the other's fields.
    internal_static_databalancer_FailedBroker_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case field stems that the accessor table joins with prefixes such as
    // get and set to find the methods of FailedBroker and its Builder by reflection.
    internal_static_databalancer_FailedBroker_fieldAccessorTable = new
      io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_databalancer_FailedBroker_descriptor,
        new String[] { "BrokerId", "FailedAtTime", });
    internal_static_databalancer_FailedBrokersList_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // FailedBrokersList has a single field, so its table lists one stem, which points to the list
    // accessors of that message and its Builder.
    internal_static_databalancer_FailedBrokersList_fieldAccessorTable = new
      io.confluent.shaded.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_databalancer_FailedBrokersList_descriptor,
        new String[] { "FailedBroker", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
