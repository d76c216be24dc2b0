/*
 * Immutable bar/beat/tick position message with three optional int32 fields, each tracked by its
 * own bit in bitField0_. Instances come either from the builder, whose buildPartial fills the
 * package-private fields directly, or from the stream constructor that PARSER calls, which reads
 * tagged varints until end of input. hasX reports the bit and getX the value, which is zero when
 * the field is absent. writeTo and getSerializedSize emit only fields whose bit is set. The static
 * block creates a shared default instance with no bits set.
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
 * Transport position answered by the engine: bar, beat and tick.
 */
public final class Message$NCommand$TransportPos extends
        GeneratedMessageLite implements
        Message$NCommand$TransportPosOrBuilder {
    // Use Message$NCommand$TransportPos.newBuilder() to construct.
    Message$NCommand$TransportPos(GeneratedMessageLite.Builder builder) {
        // Called from the builder's buildPartial, which then assigns the three values and
        // bitField0_ itself.
        super(builder);
    }
    /**
     * Does no setup and no parsing; the static block uses it to make the default instance.
     */
    private Message$NCommand$TransportPos(boolean noInit) {}

    private static final Message$NCommand$TransportPos defaultInstance;
    public static Message$NCommand$TransportPos getDefaultInstance() {
        return defaultInstance;
    }

    public Message$NCommand$TransportPos getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$NCommand$TransportPos(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Zeroes the fields first so any field missing from the input reads as 0.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type; readTag returns
                // 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 is field 1 (bar) as a varint, (1 << 3) | 0; 16 and 24 are fields 2 and 3
                    // built the same way. If a field appears twice in the input, the last value
                    // wins.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        bar_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        beat_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        tick_ = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognized tags are skipped by the library; false comes back on an
                        // end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this half-filled message so the builder's mergeFrom can keep the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped as InvalidProtocolBufferException, again carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * parsePartialFrom does no required-field check; the library's parseFrom methods add one, and
     * isInitialized here always passes it.
     */
    public static Parser<Message$NCommand$TransportPos> PARSER =
            new AbstractParser<Message$NCommand$TransportPos>() {
                public Message$NCommand$TransportPos parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$NCommand$TransportPos(input, extensionRegistry);
                }
            };

    public Parser<Message$NCommand$TransportPos> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 is bar, 0x2 is beat and 0x4 is tick. A bit is set whenever the field was read or
     * set, so an explicit 0 still counts as present.
     */
    int bitField0_;
    // optional int32 bar = 1;
    public static final int BAR_FIELD_NUMBER = 1;
    int bar_;
    public boolean hasBar() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getBar() {
        return bar_;
    }

    // optional int32 beat = 2;
    public static final int BEAT_FIELD_NUMBER = 2;
    int beat_;
    public boolean hasBeat() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBeat() {
        return beat_;
    }

    // optional int32 tick = 3;
    public static final int TICK_FIELD_NUMBER = 3;
    int tick_;
    public boolean hasTick() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getTick() {
        return tick_;
    }

    private void initFields() {
        bar_ = 0;
        beat_ = 0;
        tick_ = 0;
    }
    /**
     * -1 means not yet computed; after the first call it holds 1, because there is no required
     * field that could fail.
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
        // Computes and caches the size before writing; the returned value is not needed here.
        getSerializedSize();
        // Fields are written in number order and only when their bit is set; an absent field costs
        // nothing, while a bar explicitly set to 0 still writes two bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, bar_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, beat_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, tick_);
        }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size that is not yet computed; any later call returns the cached value.
        if (size != -1) return size;

        size = 0;
        // Each int32 costs one tag byte plus its varint. bar = 5 gives 1 + 1 = 2 bytes. A negative
        // value such as -1 is sign-extended to 10 varint bytes, giving 11.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, bar_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, beat_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, tick_);
        }
        // The cache assumes the fields do not change once the message is built or parsed.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Leaves Java serialization to the base class.
        return super.writeReplace();
    }

    public static Message$NCommand$TransportPos parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$NCommand$TransportPos parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$NCommand$TransportPos parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$NCommand$TransportPos parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$NCommand$TransportPos parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes as one message; returns null if
        // the stream is already at end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$NCommand$TransportPos$Builder newBuilder() { return Message$NCommand$TransportPos$Builder.create(); }
    public Message$NCommand$TransportPos$Builder newBuilderForType() { return newBuilder(); }
    public static Message$NCommand$TransportPos$Builder newBuilder(Message$NCommand$TransportPos prototype) {
        // Only fields present in the prototype are copied into the new builder.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$NCommand$TransportPos$Builder toBuilder() { return newBuilder(this); }

    static {
        // Built with the no-parse constructor and then zeroed; bitField0_ stays 0, so every hasX
        // is false and every getX returns 0.
        defaultInstance = new Message$NCommand$TransportPos(true);
        defaultInstance.initFields();
    }
}
