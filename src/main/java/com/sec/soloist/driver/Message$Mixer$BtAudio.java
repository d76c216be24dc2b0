/*
 * An immutable protocol-buffer lite message that carries one required bool, enable, as field 1.
 * Instances come either from the parsing constructor or from a builder. Every parseFrom and
 * parseDelimitedFrom overload hands off to the static PARSER, while newBuilder(prototype) and
 * toBuilder merge an existing message into a fresh builder. Bit 0 of bitField0_ records whether
 * enable was present; hasEnable, isInitialized, writeTo and getSerializedSize all read that bit.
 * As a result, an enable set to false is still written and an unset one is not. Validity and
 * encoded size are each computed once and then kept in memo fields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

public final class Message$Mixer$BtAudio extends
        GeneratedMessageLite implements Message$Mixer$BtAudioOrBuilder {
    // Use newBuilder() to construct.
    Message$Mixer$BtAudio(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Bypasses the builder so the static initializer can create the shared default instance; its
     * fields keep Java defaults until initFields runs.
     */
    private Message$Mixer$BtAudio(boolean noInit) {
    }

    /**
     * The shared empty message: bitField0_ stays 0, so hasEnable is false and isInitialized
     * returns false for it.
     */
    private static final Message$Mixer$BtAudio defaultInstance;

    public static Message$Mixer$BtAudio getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$BtAudio getDefaultInstanceForType() {
        return defaultInstance;
    }

    // required bool enable = 1;
    public static final int ENABLE_FIELD_NUMBER = 1;
    /**
     * Meaningful only when bit 0 of bitField0_ is set; otherwise it holds the false written by
     * initFields.
     */
    boolean enable_;

    private void initFields() {
        enable_ = false;
    }

    /**
     * A three-state cache: -1 means not checked yet, 1 valid, 0 missing the required field; no
     * method here changes the fields after construction.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // The required field alone decides validity, so a message with enable present is valid
        // whether the value is true or false.
        if (hasEnable()) {
            memoizedIsInitialized = 1;
            return true;
        }

        memoizedIsInitialized = 0;
        return false;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        // Fills the size memo before writing, so a later getSerializedSize call returns the cached
        // value.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(ENABLE_FIELD_NUMBER, enable_);
        }
    }

    /**
     * -1 marks "not computed"; 0 is a genuine cached result for a message with nothing set.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        final int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        int size_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Field 1 as a varint costs one tag byte plus one value byte, so a present enable
            // gives a size of 2 and an absent one gives 0.
            size_ += com.google.protobuf.CodedOutputStream.computeBoolSize(
                    ENABLE_FIELD_NUMBER, enable_);
        }
        memoizedSerializedSize = size_;
        return size_;
    }

    private static final long serialVersionUID = 0L;

    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Mixer$BtAudio parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Mixer$BtAudio parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$BtAudio parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Mixer$BtAudio parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$BtAudio parseFrom(java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Mixer$BtAudio parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$BtAudio parseDelimitedFrom(java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$BtAudio parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Mixer$BtAudio parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Mixer$BtAudio parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$BtAudio$Builder newBuilder() {
        return Message$Mixer$BtAudio$Builder.create();
    }

    public Message$Mixer$BtAudio$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Mixer$BtAudio$Builder newBuilder(Message$Mixer$BtAudio prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Mixer$BtAudio$Builder toBuilder() {
        return newBuilder(this);
    }

    public static com.google.protobuf.Parser<Message$Mixer$BtAudio> PARSER = new Message$Mixer$BtAudio$1();

    @java.lang.Override
    public com.google.protobuf.Parser<Message$Mixer$BtAudio> getParserForType() {
        return PARSER;
    }

    Message$Mixer$BtAudio(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults go in first so that a stream without field 1 still yields enable false with bit
        // 0 clear.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags of other fields are skipped through parseUnknownField; a false
                        // return, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); if the field
                    // repeats, the last value read wins.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        enable_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped so that every parse error reaches callers as
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    int bitField0_;

    public boolean hasEnable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns false when the field is absent, so check hasEnable to tell an unset field from a
     * false one.
     */
    public boolean getEnable() {
        return enable_;
    }

    static {
        // Built once at class load; initFields is called here because the noInit constructor skips
        // it.
        defaultInstance = new Message$Mixer$BtAudio(true);
        defaultInstance.initFields();
    }
}
