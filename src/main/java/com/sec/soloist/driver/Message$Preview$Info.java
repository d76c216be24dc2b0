package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite message for one preview entry. isInitialized requires inputFile, origBpm,
 * desiredBpm and gain to be present; limitLengthMs is optional.
 */
public final class Message$Preview$Info extends
        GeneratedMessageLite
        implements Message$Preview$InfoOrBuilder {
    // Use Message$Preview$Info.newBuilder() to construct.
    Message$Preview$Info(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private Message$Preview$Info(boolean noInit) {
    }

    private static final Message$Preview$Info defaultInstance;

    public static Message$Preview$Info getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Preview$Info getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits: 1 inputFile, 2 origBpm, 4 desiredBpm, 8 gain, 16 limitLengthMs. When a bit is
     * clear, the getter returns the initFields default.
     */
    int bitField0_;
    public static final int INPUTFILE_FIELD_NUMBER = 1;
    Object inputFile_;
    public boolean hasInputFile() {
        return ((bitField0_ & 1) == 1);
    }
    public String getInputFile() {
        Object ref = inputFile_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // The field holds either a String or a ByteString, depending on which getter ran last
            // or whether the value came from the parser.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes stay
            // as the raw ByteString, so they serialize back unchanged, but each call decodes them
            // again.
            if (bs.isValidUtf8()) {
                inputFile_ = s;
            }
            return s;
        }
    }
    public ByteString
    getInputFileBytes() {
        Object ref = inputFile_;
        if (ref instanceof String) {
            // Caching the encoded bytes flips the field back to ByteString. Both forms carry the
            // same text.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            inputFile_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ORIGBPM_FIELD_NUMBER = 2;
    int origBpm_;
    public boolean hasOrigBpm() {
        return ((bitField0_ & 2) == 2);
    }
    public int getOrigBpm() {
        return origBpm_;
    }

    public static final int DESIREDBPM_FIELD_NUMBER = 3;
    int desiredBpm_;
    public boolean hasDesiredBpm() {
        return ((bitField0_ & 4) == 4);
    }
    public int getDesiredBpm() {
        return desiredBpm_;
    }

    public static final int GAIN_FIELD_NUMBER = 4;
    float gain_;
    public boolean hasGain() {
        return ((bitField0_ & 8) == 8);
    }
    public float getGain() {
        return gain_;
    }

    public static final int LIMITLENGTHMS_FIELD_NUMBER = 5;
    int limitLengthMs_;
    public boolean hasLimitLengthMs() {
        return ((bitField0_ & 16) == 16);
    }
    public int getLimitLengthMs() {
        return limitLengthMs_;
    }

    private void initFields() {
        inputFile_ = "";
        origBpm_ = 0;
        desiredBpm_ = 0;
        gain_ = 0F;
        limitLengthMs_ = 0;
    }
    /**
     * Memo values are -1 for not yet checked, 0 for false and 1 for true. The result is cached on
     * the assumption that the message never changes after it is built.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasInputFile()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasOrigBpm()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDesiredBpm()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasGain()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // A missing limitLengthMs does not fail the check.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size memo before writing. Fields go out in field-number order.
        getSerializedSize();
        if (((bitField0_ & 1) == 1)) {
            output.writeBytes(1, getInputFileBytes());
        }
        if (((bitField0_ & 2) == 2)) {
            // Written as an unsigned 32-bit varint. A negative int such as -1 takes 5 bytes and
            // reads back as -1 through readUInt32.
            output.writeUInt32(2, origBpm_);
        }
        if (((bitField0_ & 4) == 4)) {
            output.writeUInt32(3, desiredBpm_);
        }
        if (((bitField0_ & 8) == 8)) {
            output.writeFloat(4, gain_);
        }
        if (((bitField0_ & 16) == 16)) {
            output.writeUInt32(5, limitLengthMs_);
        }
    }

    /**
     * Cached size, with -1 meaning not computed yet. Example: inputFile "a.wav" gives 1 tag + 1
     * length + 5 bytes = 7, origBpm 120 gives 1 + 1 = 2, and gain gives 1 + 4 = 5.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 1) == 1)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getInputFileBytes());
        }
        if (((bitField0_ & 2) == 2)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(2, origBpm_);
        }
        if (((bitField0_ & 4) == 4)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(3, desiredBpm_);
        }
        if (((bitField0_ & 8) == 8)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(4, gain_);
        }
        if (((bitField0_ & 16) == 16)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(5, limitLengthMs_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Preview$Info parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(data);
    }
    public static Message$Preview$Info parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Preview$Info parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(data);
    }
    public static Message$Preview$Info parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Preview$Info parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(input);
    }
    public static Message$Preview$Info parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(input, extensionRegistry);
    }
    public static Message$Preview$Info parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseDelimitedFrom(input);
    }
    public static Message$Preview$Info parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Preview$Info parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(input);
    }
    public static Message$Preview$Info parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview$Info) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Preview$Info$Builder newBuilder() {
        return Message$Preview$Info$Builder.create();
    }

    public Message$Preview$Info$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Preview$Info$Builder newBuilder(Message$Preview$Info prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Preview$Info$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Built without fields, then filled with defaults. bitField0_ stays 0, so every has*
        // method returns false on the default instance.
        defaultInstance = new Message$Preview$Info(true);
        defaultInstance.initFields();
    }

    /**
     * Public and not final. Reassigning it changes every parseFrom and parseDelimitedFrom
     * overload.
     */
    public static Parser PARSER =
            new Message$Preview$InfoParser();


    public Parser getParserForType() {
        return PARSER;
    }

    Message$Preview$Info(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left by 3, OR'd with the wire type. 10 is
                // field 1 length-delimited, 16, 24 and 40 are varints for fields 2, 3 and 5, and
                // 37 is field 4 fixed32. 0 means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are skipped. A false result, such as on an end-group tag,
                        // stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // If a field repeats on the wire, the last value wins.
                        bitField0_ |= 1;
                        inputFile_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 2;
                        origBpm_ = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 4;
                        desiredBpm_ = input.readUInt32();
                        break;
                    }
                    case 37: {
                        bitField0_ |= 8;
                        gain_ = input.readFloat();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 16;
                        limitLengthMs_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Hands the partly parsed message to the caller through the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure.
            makeExtensionsImmutable();
        }
    }
}
