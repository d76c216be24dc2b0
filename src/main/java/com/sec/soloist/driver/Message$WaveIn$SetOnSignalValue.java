/*
 * Carries one optional boolean, enable, which turns the input signal level reports on or off, and
 * converts it to and from the protobuf wire format. Messages come either from the builder, which
 * fills enable_ and bitField0_ directly, or from the parsing constructor, which PARSER and the
 * static parseFrom methods call. A shared default instance with enable unset is used for identity
 * checks during merges. isInitialized and getSerializedSize cache their results in fields after
 * the first call. writeTo depends on the cached size.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the input signal level reports on or off.
 */
public final class Message$WaveIn$SetOnSignalValue extends
        GeneratedMessageLite implements
        Message$WaveIn$SetOnSignalValueOrBuilder {
    // Use Message$WaveIn$SetOnSignalValue.newBuilder() to construct.
    Message$WaveIn$SetOnSignalValue(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Used only by the static block, which creates the default instance without reading any input.
     */
    private Message$WaveIn$SetOnSignalValue(boolean noInit) {}

    private static final Message$WaveIn$SetOnSignalValue defaultInstance;
    public static Message$WaveIn$SetOnSignalValue getDefaultInstance() {
        return defaultInstance;
    }

    public Message$WaveIn$SetOnSignalValue getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$WaveIn$SetOnSignalValue(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resets enable_ to false first, so a message without field 1 on the wire reads as false
        // with hasEnable false.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field number 1 shifted left by 3 and combined with wire type 0
                    // (varint), which is how enable is encoded. A repeated tag 8 overwrites the
                    // value, so the last one wins.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        enable_ = input.readBool();
                        break;
                    }
                    default: {
                        // Other fields are skipped. The loop stops when parseUnknownField returns
                        // false, which happens on an end-group tag.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so that Builder.mergeFrom can still merge what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other IO failures are rewrapped as InvalidProtocolBufferException, so callers only
            // need to handle one exception type and still get the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }

    /**
     * Every parse path goes through this parser. parsePartialFrom skips the initialization check,
     * while the inherited parseFrom methods apply it.
     */
    public static Parser<Message$WaveIn$SetOnSignalValue> PARSER =
            new AbstractParser<Message$WaveIn$SetOnSignalValue>() {
                public Message$WaveIn$SetOnSignalValue parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$WaveIn$SetOnSignalValue(input, extensionRegistry);
                }
            };

    public Parser<Message$WaveIn$SetOnSignalValue> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    // optional bool enable = 1;
    public static final int ENABLE_FIELD_NUMBER = 1;
    boolean enable_;
    public boolean hasEnable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getEnable() {
        return enable_;
    }

    private void initFields() {
        enable_ = false;
    }
    /**
     * -1 means not yet computed, 1 means initialized, and 0 means not initialized. With no
     * required fields, only 1 is ever stored.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before writing, as the library expects a size to be
        // available before nested or delimited output.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(1, enable_);
        }
    }

    /**
     * -1 means not yet computed. The cache assumes the fields do not change once the size has been
     * asked for.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Adds one tag byte plus one value byte, so a message with enable set serializes to 2
            // bytes and an empty message serializes to 0 bytes.
            size += CodedOutputStream
                    .computeBoolSize(1, enable_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$WaveIn$SetOnSignalValue parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$WaveIn$SetOnSignalValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$WaveIn$SetOnSignalValue parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$WaveIn$SetOnSignalValue parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$WaveIn$SetOnSignalValue parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$WaveIn$SetOnSignalValue$Builder newBuilder() { return Message$WaveIn$SetOnSignalValue$Builder.create(); }
    public Message$WaveIn$SetOnSignalValue$Builder newBuilderForType() { return newBuilder(); }
    public static Message$WaveIn$SetOnSignalValue$Builder newBuilder(Message$WaveIn$SetOnSignalValue prototype) {
        // Starts from a fresh builder and merges the prototype into it, so later changes to the
        // builder do not alter the prototype.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$WaveIn$SetOnSignalValue$Builder toBuilder() { return newBuilder(this); }

    static {
        // Built through the no-input constructor. initFields leaves enable false and bitField0_
        // zero, so the default instance reports hasEnable false.
        defaultInstance = new Message$WaveIn$SetOnSignalValue(true);
        defaultInstance.initFields();
    }
}
