/*
 * An immutable protocol-buffer lite message holding one required int32, id, stored under field
 * number 2 rather than 1. The parsing constructor fills it from a CodedInputStream, and every
 * static parse overload reaches that constructor through PARSER. Builders come from newBuilder,
 * and toBuilder or newBuilder(prototype) merge an existing instance into one. Presence of id is
 * kept in bit 0 of bitField0_. Validation, size computation and writing all consult that bit, so
 * an id of 0 that was read is still encoded while a missing one is left out. Both the validity
 * check and the encoded size are memoized after their first computation.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

public final class Message$Mixer$CancelFreezing extends
        GeneratedMessageLite implements Message$Mixer$CancelFreezingOrBuilder {
    // Use newBuilder() to construct.
    Message$Mixer$CancelFreezing(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only to create the default instance without a builder; initFields must follow because
     * this constructor leaves id_ untouched.
     */
    private Message$Mixer$CancelFreezing(boolean noInit) {
    }

    /**
     * Has no presence bit set, so isInitialized is false and hasId is false for the default
     * instance.
     */
    private static final Message$Mixer$CancelFreezing defaultInstance;

    public static Message$Mixer$CancelFreezing getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$CancelFreezing getDefaultInstanceForType() {
        return defaultInstance;
    }

    // required int32 id = 2;
    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Valid only when bit 0 of bitField0_ is set; an absent id reads as 0 and cannot be told apart
     * from a real 0 without hasId.
     */
    int id_;

    private void initFields() {
        id_ = 0;
    }

    /**
     * -1 means not yet evaluated; 1 and 0 cache the outcome of the required-field check.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // id is the only required field, so its presence alone makes the message valid.
        if (hasId()) {
            memoizedIsInitialized = 1;
            return true;
        }

        memoizedIsInitialized = 0;
        return false;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        // Computes and stores the size before any bytes go out, so later size queries reuse the
        // memo.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(ID_FIELD_NUMBER, id_);
        }
    }

    /**
     * Starts at -1 so that an empty message's legitimate size of 0 can still be cached.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        final int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        int size_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The tag for field 2 takes one byte and the value takes a varint: id 5 gives 2 bytes,
            // id 300 gives 3, and any negative id is sign-extended to 10 value bytes, giving 11.
            size_ += com.google.protobuf.CodedOutputStream.computeInt32Size(
                    ID_FIELD_NUMBER, id_);
        }
        memoizedSerializedSize = size_;
        return size_;
    }

    private static final long serialVersionUID = 0L;

    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Mixer$CancelFreezing parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Mixer$CancelFreezing parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$CancelFreezing parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Mixer$CancelFreezing parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$CancelFreezing parseFrom(java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Mixer$CancelFreezing parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$CancelFreezing parseDelimitedFrom(java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$CancelFreezing parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Mixer$CancelFreezing parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Mixer$CancelFreezing parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$CancelFreezing$Builder newBuilder() {
        return Message$Mixer$CancelFreezing$Builder.create();
    }

    public Message$Mixer$CancelFreezing$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Mixer$CancelFreezing$Builder newBuilder(Message$Mixer$CancelFreezing prototype) {
        // Begins from an empty builder and merges the prototype's present fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Mixer$CancelFreezing$Builder toBuilder() {
        return newBuilder(this);
    }

    public static com.google.protobuf.Parser<Message$Mixer$CancelFreezing> PARSER = new Message$Mixer$CancelFreezing$1();

    @java.lang.Override
    public com.google.protobuf.Parser<Message$Mixer$CancelFreezing> getParserForType() {
        return PARSER;
    }

    Message$Mixer$CancelFreezing(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Sets the default first so that input without field 2 leaves id_ at 0 and bit 0 clear.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 from readTag signals the end of input.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are skipped; when parseUnknownField returns false, as
                        // on an end-group tag, parsing stops.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 16 is field 2 with the varint wire type (2 << 3 | 0), not field 1; a
                    // repeated id overwrites the earlier value.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        id_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Exposes the partially parsed message through the thrown exception.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are converted so that callers only ever catch
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether the loop finished normally or threw.
            makeExtensionsImmutable();
        }
    }

    int bitField0_;

    public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getId() {
        return id_;
    }

    static {
        // Built once at class load through the noInit constructor, then given its defaults.
        defaultInstance = new Message$Mixer$CancelFreezing(true);
        defaultInstance.initFields();
    }
}
