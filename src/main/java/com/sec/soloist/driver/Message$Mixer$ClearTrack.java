/*
 * An immutable protocol-buffer lite message holding one required int32, tid, as field 1. Messages
 * are produced either by the parsing constructor, which every parse overload reaches through the
 * static PARSER, or by a builder obtained from newBuilder or toBuilder. Whether tid arrived is
 * recorded in bit 0 of bitField0_. hasTid, isInitialized, writeTo and getSerializedSize all test
 * that bit, so a tid of 0 that was actually set is serialized while an absent one is not. The
 * required-field check and the encoded size are each calculated once and then served from memo
 * fields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

public final class Message$Mixer$ClearTrack extends
        GeneratedMessageLite implements Message$Mixer$ClearTrackOrBuilder {
    // Use newBuilder() to construct.
    Message$Mixer$ClearTrack(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Lets the static initializer build the default instance without a builder; tid_ gets its
     * default only when initFields is called afterward.
     */
    private Message$Mixer$ClearTrack(boolean noInit) {
    }

    /**
     * An empty shared instance: with no presence bit set, hasTid and isInitialized both return
     * false.
     */
    private static final Message$Mixer$ClearTrack defaultInstance;

    public static Message$Mixer$ClearTrack getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$ClearTrack getDefaultInstanceForType() {
        return defaultInstance;
    }

    // required int32 tid = 1;
    public static final int TID_FIELD_NUMBER = 1;
    /**
     * Holds 0 when absent, so use hasTid to separate a missing tid from a real 0.
     */
    int tid_;

    private void initFields() {
        tid_ = 0;
    }

    /**
     * Cache values: -1 unchecked, 1 valid, 0 invalid.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // Presence of tid is the sole condition for validity.
        if (hasTid()) {
            memoizedIsInitialized = 1;
            return true;
        }

        memoizedIsInitialized = 0;
        return false;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        // Ensures the size memo is filled before the field is written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(TID_FIELD_NUMBER, tid_);
        }
    }

    /**
     * -1 is the "not computed" marker, which keeps 0 available as a real size.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        final int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        int size_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // One tag byte for field 1 plus a varint value: tid 0 gives 2 bytes, tid 200 gives 3,
            // and a negative tid is sign-extended to 10 value bytes, for 11 in all.
            size_ += com.google.protobuf.CodedOutputStream.computeInt32Size(
                    TID_FIELD_NUMBER, tid_);
        }
        memoizedSerializedSize = size_;
        return size_;
    }

    private static final long serialVersionUID = 0L;

    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Mixer$ClearTrack parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Mixer$ClearTrack parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$ClearTrack parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Mixer$ClearTrack parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$ClearTrack parseFrom(java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Mixer$ClearTrack parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$ClearTrack parseDelimitedFrom(java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$ClearTrack parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Mixer$ClearTrack parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Mixer$ClearTrack parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$ClearTrack$Builder newBuilder() {
        return Message$Mixer$ClearTrack$Builder.create();
    }

    public Message$Mixer$ClearTrack$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Mixer$ClearTrack$Builder newBuilder(Message$Mixer$ClearTrack prototype) {
        // Merges the prototype's present fields into a new, empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Mixer$ClearTrack$Builder toBuilder() {
        return newBuilder(this);
    }

    public static com.google.protobuf.Parser<Message$Mixer$ClearTrack> PARSER = new Message$Mixer$ClearTrack$1();

    @java.lang.Override
    public com.google.protobuf.Parser<Message$Mixer$ClearTrack> getParserForType() {
        return PARSER;
    }

    Message$Mixer$ClearTrack(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults are applied before reading so that input lacking field 1 leaves tid_ at 0 with
        // bit 0 clear.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once input is exhausted.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Fields this message does not define are skipped; a false result from
                        // parseUnknownField, such as on an end-group tag, ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); the last occurrence
                    // of tid wins.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        tid_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Gives the caller the partly read message along with the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other IOException is rewrapped as InvalidProtocolBufferException with the same
            // text.
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Executes on both normal completion and failure.
            makeExtensionsImmutable();
        }
    }

    int bitField0_;

    public boolean hasTid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getTid() {
        return tid_;
    }

    static {
        // Created once when the class loads; initFields runs here because the noInit constructor
        // skips it.
        defaultInstance = new Message$Mixer$ClearTrack(true);
        defaultInstance.initFields();
    }
}
