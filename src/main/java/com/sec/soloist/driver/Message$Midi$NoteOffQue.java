/*
 * Holds a record of four required int32 values, ch, note, tick and track, under field numbers 1,
 * 2, 3 and 5, and converts it to and from the protocol buffers wire format using the lite runtime.
 * PARSER runs the stream constructor, which fills the fields and sets one bit in bitField0_ for
 * each field it reads. The has methods, isInitialized, getSerializedSize and writeTo all decide
 * from those bits whether a field counts as present and gets written. Other instances are made
 * through the builder from newBuilder or toBuilder.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Message$Midi$NoteOffQue extends GeneratedMessageLite
        implements Message$Midi$NoteOffQueOrBuilder {
    Message$Midi$NoteOffQue(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for the shared default instance; the flag is ignored and no presence bit is set,
     * so each has method on that instance returns false.
     */
    private Message$Midi$NoteOffQue(boolean noInit) {
    }

    public static final int CH_FIELD_NUMBER = 1;

    int ch_;

    public static final int NOTE_FIELD_NUMBER = 2;

    int note_;

    public static final int TICK_FIELD_NUMBER = 3;

    int tick_;

    /**
     * Track uses field number 5 rather than 4, so on the wire its tag is 40; a field 4 value in
     * the input is not recognised here and is kept as unknown.
     */
    public static final int TRACK_FIELD_NUMBER = 5;

    int track_;

    public static Message$Midi$NoteOffQue getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Midi$NoteOffQue getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Shared empty message returned by both default getters; with no bits set, its isInitialized
     * reports false.
     */
    private static final Message$Midi$NoteOffQue defaultInstance;

    static {
        defaultInstance = new Message$Midi$NoteOffQue(true);
        defaultInstance.initFields();
    }

    /**
     * Loops over tags until end of input (tag 0) or until parseUnknownField returns false; fields
     * may come in any order, and a repeated field overwrites its earlier value.
     */
    Message$Midi$NoteOffQue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is the field number times eight plus wire type 0 (varint): 1 gives 8,
                    // 2 gives 16, 3 gives 24 and 5 gives 40. A known field sent with another wire
                    // type falls to default.
                    case 8: {
                        this.bitField0_ |= 0x00000001;
                        this.ch_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.bitField0_ |= 0x00000002;
                        this.note_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.bitField0_ |= 0x00000004;
                        this.tick_ = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.bitField0_ |= 0x00000008;
                        this.track_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can see which
            // fields were read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped, so callers only see InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or failed.
            makeExtensionsImmutable();
        }
    }

    /**
     * parsePartialFrom accepts a message missing required fields; the parseFrom and
     * parseDelimitedFrom entry points of AbstractParser check isInitialized afterwards and throw
     * when any of the four fields is absent.
     */
    public static Parser PARSER = new AbstractParser<Message$Midi$NoteOffQue>() {
        @Override
        public Message$Midi$NoteOffQue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Message$Midi$NoteOffQue(input, extensionRegistry);
        }
    };

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for ch, 0x2 for note, 0x4 for tick and 0x8 for track. The bit order
     * follows declaration order, not field number, so track's bit is 0x8 although its field number
     * is 5.
     */
    int bitField0_;

    @Override
    public boolean hasCh() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getCh() {
        return ch_;
    }

    @Override
    public boolean hasNote() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getNote() {
        return note_;
    }

    @Override
    public boolean hasTick() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getTick() {
        return tick_;
    }

    @Override
    public boolean hasTrack() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getTrack() {
        return track_;
    }

    /**
     * Zeroes all four values; presence bits are left as they are.
     */
    private void initFields() {
        ch_ = 0;
        note_ = 0;
        tick_ = 0;
        track_ = 0;
    }

    /**
     * Cache for isInitialized: -1 means not computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * True only when all four presence bits are set; the check stops at the first missing field
     * and caches 0.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasCh()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNote()) {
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

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills the size cache first; fields are then written in field-number order 1, 2, 3, 5,
        // each only if its bit is set.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, note_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, tick_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(5, track_);
        }
    }

    /**
     * Cache for getSerializedSize; -1 means not computed, and any other value is returned as is.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field adds one tag byte plus the varint length of its value. For example,
        // tick_=300 adds 1+2=3 bytes, and a negative value is sign-extended to ten bytes, so
        // note_=-1 adds 11.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, note_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, tick_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(5, track_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Hands Java serialization to the lite superclass.
        return super.writeReplace();
    }

    public static Message$Midi$NoteOffQue parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        // Each static parse helper casts the untyped PARSER result; the helpers differ only in
        // input type and in whether an extension registry is given.
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(data);
    }

    public static Message$Midi$NoteOffQue parseFrom(com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$NoteOffQue parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(data);
    }

    public static Message$Midi$NoteOffQue parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$NoteOffQue parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(input);
    }

    public static Message$Midi$NoteOffQue parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOffQue parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then reads exactly that many bytes as one message.
        return (Message$Midi$NoteOffQue) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Midi$NoteOffQue parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOffQue parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(input);
    }

    public static Message$Midi$NoteOffQue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOffQue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOffQue$Builder newBuilder() {
        return Message$Midi$NoteOffQue$Builder.create();
    }

    @Override
    public Message$Midi$NoteOffQue$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Midi$NoteOffQue$Builder newBuilder(Message$Midi$NoteOffQue prototype) {
        // Starts an empty builder and merges the prototype's values into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Midi$NoteOffQue$Builder toBuilder() {
        // The builder returned starts from this message's values.
        return newBuilder(this);
    }
}
