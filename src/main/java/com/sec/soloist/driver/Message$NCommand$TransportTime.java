/*
 * Immutable message carrying one optional int64, time, whose presence is bit 0x1 of bitField0_. It
 * is made either by the builder's buildPartial, which fills time_ and bitField0_ directly, or by
 * the stream constructor behind PARSER, which reads tags until end of input and keeps only field
 * 1. getSerializedSize caches its result, and writeTo uses the cache before emitting time only
 * when present. The static block creates a default instance with time absent.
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
 * Transport time answered by the engine.
 */
public final class Message$NCommand$TransportTime extends
        GeneratedMessageLite implements
        Message$NCommand$TransportTimeOrBuilder {
    // Use Message$NCommand$TransportTime.newBuilder() to construct.
    Message$NCommand$TransportTime(GeneratedMessageLite.Builder builder) {
        // Called from the builder's buildPartial, which then fills time_ and bitField0_.
        super(builder);
    }
    /**
     * Skips parsing and setup; the static block uses it to create the default instance.
     */
    private Message$NCommand$TransportTime(boolean noInit) {}

    private static final Message$NCommand$TransportTime defaultInstance;
    public static Message$NCommand$TransportTime getDefaultInstance() {
        return defaultInstance;
    }

    public Message$NCommand$TransportTime getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$NCommand$TransportTime(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets time_ to 0L so a stream without field 1 yields time 0 with hasTime false.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 is (1 << 3) | 0, field 1 as a varint. A repeated field 1 keeps its last
                    // value.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        time_ = input.readInt64();
                        break;
                    }
                    default: {
                        // Any other tag is skipped; a false return, on an end-group tag, stops
                        // reading.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the half-read message so the builder's mergeFrom can keep what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers see only InvalidProtocolBufferException,
            // with the partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Builds messages through the stream constructor without a required-field check; the library's
     * parseFrom adds that check, and it always passes here.
     */
    public static Parser<Message$NCommand$TransportTime> PARSER =
            new AbstractParser<Message$NCommand$TransportTime>() {
                public Message$NCommand$TransportTime parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$NCommand$TransportTime(input, extensionRegistry);
                }
            };

    public Parser<Message$NCommand$TransportTime> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 is set when time was read or set, even to 0.
     */
    int bitField0_;
    // optional int64 time = 1;
    public static final int TIME_FIELD_NUMBER = 1;
    long time_;
    public boolean hasTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getTime() {
        return time_;
    }

    private void initFields() {
        time_ = 0L;
    }
    /**
     * -1 means not yet computed; it becomes 1 on the first call, since there is no required field.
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
        // Fills the size cache before writing; the returned value is unused here.
        getSerializedSize();
        // time is written only when present, so an absent time produces zero bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, time_);
        }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached size when one exists; -1 means not computed.
        if (size != -1) return size;

        size = 0;
        // One tag byte plus the varint of time: time = 300 needs 9 bits, so 2 varint bytes, 3
        // bytes in all, while a negative time takes 10 varint bytes, 11 in all.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(1, time_);
        }
        // The cache assumes time_ and bitField0_ stay unchanged after the message is built or
        // parsed.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization is handled by the base class.
        return super.writeReplace();
    }

    public static Message$NCommand$TransportTime parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$NCommand$TransportTime parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$NCommand$TransportTime parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$NCommand$TransportTime parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$NCommand$TransportTime parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then one message of that length; returns null if the
        // stream is already at end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$NCommand$TransportTime$Builder newBuilder() { return Message$NCommand$TransportTime$Builder.create(); }
    public Message$NCommand$TransportTime$Builder newBuilderForType() { return newBuilder(); }
    public static Message$NCommand$TransportTime$Builder newBuilder(Message$NCommand$TransportTime prototype) {
        // Copies time into the new builder only if the prototype has it.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$NCommand$TransportTime$Builder toBuilder() { return newBuilder(this); }

    static {
        // The default instance is zeroed with bitField0_ at 0, so hasTime is false and getTime is
        // 0.
        defaultInstance = new Message$NCommand$TransportTime(true);
        defaultInstance.initFields();
    }
}
