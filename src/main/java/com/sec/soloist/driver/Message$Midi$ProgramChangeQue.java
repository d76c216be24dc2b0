/*
 * Holds four required values (int32 ch, int32 val, int64 tick and int32 track) and converts them
 * to and from the protobuf binary wire format using the lite runtime. Parsing enters through
 * PARSER, which calls the stream constructor; that constructor reads tags until the input ends and
 * records each field it sees with one bit in bitField0_. Every static parse overload only
 * delegates to PARSER and casts. Serialization computes a cached size, then writes present fields
 * in field-number order. isInitialized and getSerializedSize each memoize their answer in a
 * per-instance field, so the values have to stay fixed once either has been called.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf message for a queued MIDI program change at a given tick.
 */
public  final class Message$Midi$ProgramChangeQue extends
        GeneratedMessageLite implements
        Message$Midi$ProgramChangeQueOrBuilder {
    // Use Message$Midi$ProgramChangeQue.newBuilder() to construct.
    Message$Midi$ProgramChangeQue(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Skips initFields; only the static block calls it, and it runs initFields immediately
     * afterward.
     */
    private Message$Midi$ProgramChangeQue(boolean noInit) {}

    /**
     * Shared empty instance with every value 0 and no presence bits, so isInitialized on it
     * returns false.
     */
    private static final Message$Midi$ProgramChangeQue defaultInstance;
    public static Message$Midi$ProgramChangeQue getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Midi$ProgramChangeQue getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * One presence bit per field: 0x1 ch, 0x2 val, 0x4 tick, 0x8 track. Presence cannot be read
     * from the values themselves, since 0 is a legal value and also the default.
     */
    int bitField0_;
    // required int32 ch = 1;
    public static final int CH_FIELD_NUMBER = 1;
    int ch_;
    /**
     * <code>required int32 ch = 1;</code>
     */
    public boolean hasCh() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 ch = 1;</code>
     */
    public int getCh() {
        return ch_;
    }

    // required int32 val = 2;
    public static final int VAL_FIELD_NUMBER = 2;
    int val_;
    /**
     * <code>required int32 val = 2;</code>
     */
    public boolean hasVal() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 val = 2;</code>
     */
    public int getVal() {
        return val_;
    }

    // required int64 tick = 3;
    public static final int TICK_FIELD_NUMBER = 3;
    /**
     * Stored as a long to match int64, and read, sized and written with the 64-bit varint methods,
     * unlike the three int32 fields.
     */
    long tick_;
    /**
     * <code>required int64 tick = 3;</code>
     */
    public boolean hasTick() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required int64 tick = 3;</code>
     */
    public long getTick() {
        return tick_;
    }

    // required int32 track = 4;
    public static final int TRACK_FIELD_NUMBER = 4;
    int track_;
    /**
     * <code>required int32 track = 4;</code>
     */
    public boolean hasTrack() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required int32 track = 4;</code>
     */
    public int getTrack() {
        return track_;
    }

    private void initFields() {
        ch_ = 0;
        val_ = 0;
        tick_ = 0L;
        track_ = 0;
    }
    /**
     * Holds -1 until first computed, then 0 for incomplete or 1 for complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Checks run in field order and stop at the first missing required field, storing 0; 1 is
        // stored only when all four bits are set.
        if (!hasCh()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasVal()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTick()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTrack()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache first, then writes each present field with its own number.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, val_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // writeInt64 keeps tick values outside the int range intact across a round trip.
            output.writeInt64(3, tick_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, track_);
        }
    }

    /**
     * Filled on the first call and reused afterward, so it would give a wrong length if a field or
     * presence bit were changed later.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, val_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Example: tick=480 needs a one-byte tag plus two varint bytes (480 is above 127 and
            // below 16384), so 3 bytes; with ch=0, val=5 and track=1 each taking 2, the total is
            // 2+2+3+2 = 9.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, tick_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, track_);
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

    /**
     * Each overload hands its input to PARSER; the delimited variants read a varint length prefix
     * first and stop after that many bytes.
     */
    public static Message$Midi$ProgramChangeQue parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(data);
    }
    public static Message$Midi$ProgramChangeQue parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$ProgramChangeQue parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(data);
    }
    public static Message$Midi$ProgramChangeQue parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$ProgramChangeQue parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(input);
    }
    public static Message$Midi$ProgramChangeQue parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(input, extensionRegistry);
    }
    public static Message$Midi$ProgramChangeQue parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseDelimitedFrom(input);
    }
    public static Message$Midi$ProgramChangeQue parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Midi$ProgramChangeQue parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(input);
    }
    public static Message$Midi$ProgramChangeQue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChangeQue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$ProgramChangeQue$Builder newBuilder() {
        return Message$Midi$ProgramChangeQue$Builder.create();
    }
    public Message$Midi$ProgramChangeQue$Builder newBuilderForType() {
        return newBuilder();
    }
    public static Message$Midi$ProgramChangeQue$Builder newBuilder(Message$Midi$ProgramChangeQue prototype) {
        // Copies the prototype by merging it into a fresh empty builder; toBuilder relies on this
        // with the current instance.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Midi$ProgramChangeQue$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Class loading creates the default instance before getDefaultInstance can be called.
        defaultInstance = new Message$Midi$ProgramChangeQue(true);
        defaultInstance.initFields();
    }

    public static com.google.protobuf.Parser<Message$Midi$ProgramChangeQue> PARSER =
            new com.google.protobuf.AbstractParser<Message$Midi$ProgramChangeQue>() {
                public Message$Midi$ProgramChangeQue parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    // Builds the message without checking required fields; AbstractParser's
                    // parseFrom applies that check afterward and fails when any of the four is
                    // missing.
                    return new Message$Midi$ProgramChangeQue(input, extensionRegistry);
                }
            };

    @java.lang.Override
    public com.google.protobuf.Parser<Message$Midi$ProgramChangeQue> getParserForType() {
        return PARSER;
    }


    Message$Midi$ProgramChangeQue(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Zeros and clear presence bits are the starting point, so absent fields read as 0 and
        // report false from their has methods.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Skips fields with numbers this message does not know; a false return
                        // signals an end-group tag, which ends this message too.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 with wire type varint (number << 3 |
                    // 0); a field seen twice keeps its last value.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        ch_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        val_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        // The 64-bit read accepts a varint of up to 10 bytes.
                        tick_ = input.readInt64();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        track_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Hands the partly built message to the caller through the exception.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Converts any other I/O failure into InvalidProtocolBufferException and attaches the
            // partial message as well.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit from the parse, whether it succeeded or failed.
            makeExtensionsImmutable();
        }
    }

}
