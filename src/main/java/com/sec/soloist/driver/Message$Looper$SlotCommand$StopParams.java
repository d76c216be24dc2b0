/*
 * Holds the two optional flags, force and pause, used to stop a looper slot, and converts them to
 * and from the protobuf wire format. A builder fills an instance through the package-private
 * constructor, while the stream constructor behind PARSER fills one tag by tag; every static
 * parseFrom method routes through PARSER. Presence is tracked in bitField0_, with bit 0x1 for
 * force and 0x2 for pause. writeTo and getSerializedSize emit only flagged fields, so a flag
 * explicitly set to false is still written but an unset one is not. The serialized size is cached
 * on first use, so the cache assumes fields do not change after construction.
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
 * How a looper slot stops: at once (force) and whether it only pauses.
 */
public final class Message$Looper$SlotCommand$StopParams extends
        GeneratedMessageLite implements
        Message$Looper$SlotCommand$StopParamsOrBuilder {
    // Use Message$Looper$SlotCommand$StopParams.newBuilder() to construct.
    Message$Looper$SlotCommand$StopParams(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Skips field setup; this constructor is private, so only the static block uses it, and that
     * block calls initFields itself afterwards.
     */
    private Message$Looper$SlotCommand$StopParams(boolean noInit) {}

    /**
     * Shared empty instance: bitField0_ is 0, so both has methods return false and both getters
     * return false.
     */
    private static final Message$Looper$SlotCommand$StopParams defaultInstance;
    public static Message$Looper$SlotCommand$StopParams getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Looper$SlotCommand$StopParams getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads fields until tag 0 marks the end of input. A tag is the field number shifted left
     * three bits, plus the wire type, so force as a varint is 1<<3|0 = 8 and pause is 2<<3|0 = 16.
     * If a field appears twice, the last value read is kept.
     */
    Message$Looper$SlotCommand$StopParams(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        bitField0_ |= 0x00000001;
                        force_ = input.readBool();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        pause_ = input.readBool();
                        break;
                    }
                    // Any other tag, such as a field this message does not declare, goes to
                    // parseUnknownField, which skips it; a false result stops the loop.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a builder's mergeFrom can
            // still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped the same way, so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below delegates here. parsePartialFrom does no
     * required-field check, and this message has no required fields to check.
     */
    public static Parser<Message$Looper$SlotCommand$StopParams> PARSER =
            new AbstractParser<Message$Looper$SlotCommand$StopParams>() {
                public Message$Looper$SlotCommand$StopParams parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Looper$SlotCommand$StopParams(input, extensionRegistry);
                }
            };

    public Parser<Message$Looper$SlotCommand$StopParams> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 means force was set or read, 0x2 means pause was. The getters alone
     * cannot tell an explicit false from an absent field.
     */
    int bitField0_;
    // optional bool force = 1;
    public static final int FORCE_FIELD_NUMBER = 1;
    boolean force_;
    public boolean hasForce() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getForce() {
        return force_;
    }

    // optional bool pause = 2;
    public static final int PAUSE_FIELD_NUMBER = 2;
    boolean pause_;
    public boolean hasPause() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getPause() {
        return pause_;
    }

    private void initFields() {
        force_ = false;
        pause_ = false;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * With no required fields, the first call stores 1, and every later call returns true from the
     * cache.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize runs first so the size cache is filled before writing. Only flagged fields
     * are written, in field-number order.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(1, force_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBool(2, pause_);
        }
    }

    private int memoizedSerializedSize = -1;
    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed. Each set
     * bool costs one tag byte plus one value byte, so both flags set give 2 + 2 = 4 bytes and no
     * flags give 0.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBoolSize(1, force_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBoolSize(2, pause_);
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

    public static Message$Looper$SlotCommand$StopParams parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Looper$SlotCommand$StopParams parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Looper$SlotCommand$StopParams parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Looper$SlotCommand$StopParams parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Looper$SlotCommand$StopParams parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Looper$SlotCommand$StopParams$Builder newBuilder() { return Message$Looper$SlotCommand$StopParams$Builder.create(); }
    public Message$Looper$SlotCommand$StopParams$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from a builder holding only the fields the prototype has set; edits to that builder
     * leave the prototype untouched.
     */
    public static Message$Looper$SlotCommand$StopParams$Builder newBuilder(Message$Looper$SlotCommand$StopParams prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Looper$SlotCommand$StopParams$Builder toBuilder() { return newBuilder(this); }

    static {
        // Built once at class load. initFields gives both flags their false defaults, and
        // bitField0_ stays 0.
        defaultInstance = new Message$Looper$SlotCommand$StopParams(true);
        defaultInstance.initFields();
    }
}
