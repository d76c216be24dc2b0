/*
 * Holds a record of three required int32 values, ch, note and track, and converts it to and from
 * the protocol buffers wire format using the lite runtime. Parsing goes through PARSER, which runs
 * the stream constructor. That constructor fills the fields and sets one presence bit in
 * bitField0_ for each field it reads. The has methods, isInitialized, getSerializedSize and
 * writeTo all read those bits, so a field whose bit is clear is reported absent and is never
 * written. Other instances come from the builder returned by newBuilder or toBuilder.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Message$Midi$NoteOff extends GeneratedMessageLite
        implements Message$Midi$NoteOffOrBuilder {
    Message$Midi$NoteOff(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only to create the shared default instance; the flag is ignored and no presence bit is
     * set, so every has method on that instance returns false.
     */
    private Message$Midi$NoteOff(boolean noInit) {
    }

    /**
     * Field numbers 1, 2 and 3 are the numbers writeTo emits and the numbers encoded in the tags
     * the parsing constructor matches.
     */
    public static final int CH_FIELD_NUMBER = 1;

    int ch_;

    public static final int NOTE_FIELD_NUMBER = 2;

    int note_;

    public static final int TRACK_FIELD_NUMBER = 3;

    int track_;

    public static Message$Midi$NoteOff getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Midi$NoteOff getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Shared empty message returned by both default getters; with no presence bits set, its
     * isInitialized is false.
     */
    private static final Message$Midi$NoteOff defaultInstance;

    static {
        defaultInstance = new Message$Midi$NoteOff(true);
        defaultInstance.initFields();
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false, so fields
     * may arrive in any order; a field seen twice keeps the later value and its bit stays set.
     */
    Message$Midi$NoteOff(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                    // A tag is the field number shifted left by three plus wire type 0 (varint):
                    // field 1 gives 8, field 2 gives 16 and field 3 gives 24. The same field sent
                    // with another wire type does not match and falls to default as unknown.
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
                        this.track_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped, so callers only ever receive
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, before the message or the exception leaves the
            // constructor.
            makeExtensionsImmutable();
        }
    }

    /**
     * parsePartialFrom does no required-field check; the parseFrom and parseDelimitedFrom entry
     * points of AbstractParser check isInitialized on the result and throw if any of the three
     * fields is missing.
     */
    public static Parser PARSER = new AbstractParser<Message$Midi$NoteOff>() {
        @Override
        public Message$Midi$NoteOff parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Message$Midi$NoteOff(input, extensionRegistry);
        }
    };

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for ch, 0x2 for note and 0x4 for track. A value of 0 read from the wire
     * still sets its bit, so the has and get methods together tell an absent field from a zero
     * one.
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
    public boolean hasTrack() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getTrack() {
        return track_;
    }

    /**
     * Sets the three values to 0 and leaves the presence bits untouched.
     */
    private void initFields() {
        ch_ = 0;
        note_ = 0;
        track_ = 0;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * True only when all three presence bits are set; the first missing field ends the check and
     * caches 0.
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
        if (!hasTrack()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills the size cache before any bytes are written; fields then go out in field-number
        // order, each only if its bit is set.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, note_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, track_);
        }
    }

    /**
     * Cache for getSerializedSize, with -1 meaning not yet computed; once it is set, it is
     * returned without the fields being rechecked.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field costs one tag byte plus the varint of its value. For example, ch_=5
        // adds 2 bytes, while a negative int32 is sign-extended to ten bytes, so ch_=-1 adds 11.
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
                    .computeInt32Size(3, track_);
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

    public static Message$Midi$NoteOff parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        // Each static parse helper casts the untyped PARSER result; the helpers differ only in
        // input type and in whether an extension registry is passed.
        return (Message$Midi$NoteOff) PARSER.parseFrom(data);
    }

    public static Message$Midi$NoteOff parseFrom(com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$NoteOff parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseFrom(data);
    }

    public static Message$Midi$NoteOff parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$NoteOff parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseFrom(input);
    }

    public static Message$Midi$NoteOff parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOff parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then reads exactly that many bytes as one message.
        return (Message$Midi$NoteOff) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Midi$NoteOff parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOff parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseFrom(input);
    }

    public static Message$Midi$NoteOff parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Midi$NoteOff) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOff$Builder newBuilder() {
        return Message$Midi$NoteOff$Builder.create();
    }

    @Override
    public Message$Midi$NoteOff$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Midi$NoteOff$Builder newBuilder(Message$Midi$NoteOff prototype) {
        // Starts an empty builder and merges the prototype's values into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Midi$NoteOff$Builder toBuilder() {
        // The builder starts from this message's values.
        return newBuilder(this);
    }
}
