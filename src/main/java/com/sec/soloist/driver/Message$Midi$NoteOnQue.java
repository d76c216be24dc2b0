/*
 * Holds one queued note event as five required 32-bit integers (ch, note, vel, tick and track) and
 * converts it to and from the protocol buffer wire format. Decoding runs from the static parseFrom
 * and parseDelimitedFrom methods to PARSER and on to the stream constructor, which fills each
 * field it meets and sets that field's bit in bitField0_. Encoding goes through getSerializedSize
 * and writeTo, which cover only fields whose bit is set, and isInitialized requires all five.
 * Field 4 here is tick and track is field 5, so note-on bytes decoded as this type put their track
 * value into tick and leave track absent.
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
 * Has no public setters, and the value fields have package access, so callers outside the package
 * get changed copies through newBuilder or toBuilder.
 */
public final class Message$Midi$NoteOnQue extends
        GeneratedMessageLite implements
        Message$Midi$NoteOnQueOrBuilder {
    // Use Message$Midi$NoteOnQue.newBuilder() to construct.
    Message$Midi$NoteOnQue(GeneratedMessageLite.Builder builder) {
        super(builder);

    }
    /**
     * Skips all setup and, being private, is called only by the static block at the end to make
     * the default instance.
     */
    private Message$Midi$NoteOnQue(boolean noInit) {}

    /**
     * Shared empty message whose five presence bits are all clear, so every hasX returns false,
     * isInitialized returns false and getSerializedSize returns 0.
     */
    private static final Message$Midi$NoteOnQue defaultInstance;
    public static Message$Midi$NoteOnQue getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Midi$NoteOnQue getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads fields until the end of input or a tag that cannot be handled.
    Message$Midi$NoteOnQue(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resets all five values to 0 first, so any field the input lacks reads as 0 while its bit
        // stays clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A varint field's tag is its number times 8: ch 8, note 16, vel 24, tick 32 and
                // track 5<<3 = 40. A tag of 0 marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark ch, note, vel, tick and track in
                        // turn. A repeated field number keeps the last value read.
                        bitField0_ |= 0x00000001;
                        ch_ = input.readInt32();
                        break;
                    case 16:
                        bitField0_ |= 0x00000002;
                        note_ = input.readInt32();
                        break;
                    case 24:
                        bitField0_ |= 0x00000004;
                        vel_ = input.readInt32();
                        break;
                    case 32:
                        bitField0_ |= 0x00000008;
                        tick_ = input.readInt32();
                        break;
                    case 40:
                        bitField0_ |= 0x00000010;
                        track_ = input.readInt32();
                        break;
                    default:
                        // Any other tag, such as a known field number sent with a non-varint wire
                        // type, is skipped by the superclass; a false return, as on an end-group
                        // tag, stops reading.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the partly read message, so a caller can inspect the fields
            // decoded before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Converts a plain I/O failure into InvalidProtocolBufferException with the same
            // message text, so every parse path throws one type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether the loop finished normally or threw.
            makeExtensionsImmutable();
        }
    }

    public Parser<Message$Midi$NoteOnQue> getParserForType() {
        return PARSER;
    }

    /**
     * Presence comes only from these bits: a 0 decoded from the input is present, while the 0 set
     * by initFields is not.
     */
    int bitField0_;
    // required int32 ch = 1;
    public static final int CH_FIELD_NUMBER = 1;
    int ch_;
    public boolean hasCh() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCh() {
        return ch_;
    }

    // required int32 note = 2;
    public static final int NOTE_FIELD_NUMBER = 2;
    int note_;
    public boolean hasNote() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getNote() {
        return note_;
    }

    // required int32 vel = 3;
    public static final int VEL_FIELD_NUMBER = 3;
    int vel_;
    public boolean hasVel() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getVel() {
        return vel_;
    }

    // required int32 tick = 4;
    public static final int TICK_FIELD_NUMBER = 4;
    int tick_;
    public boolean hasTick() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getTick() {
        return tick_;
    }

    // required int32 track = 5;
    public static final int TRACK_FIELD_NUMBER = 5;
    int track_;
    public boolean hasTrack() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getTrack() {
        return track_;
    }

    private void initFields() {
        ch_ = 0;
        note_ = 0;
        vel_ = 0;
        tick_ = 0;
        track_ = 0;
    }
    /**
     * -1 means not yet computed, 0 means some field is missing and 1 means all five are present.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // A cached answer is returned without rechecking, so it holds only while bitField0_ stays
        // unchanged. Example: input with ch, note, vel and track but no tick gives bitField0_
        // 0x17; the hasTick check finds bit 0x8 clear and caches 0.
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasCh()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNote()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasVel()) {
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

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing, though the writes below do not use it; fields go
        // out in number order, from ch to track, and only those whose bit is set.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, note_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, vel_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, tick_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, track_);
        }
    }

    /**
     * -1 marks the size as not yet computed; any real size is 0 or more.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field adds one tag byte (every number here is below 16) plus its varint.
        // Example: ch 0, note 64, vel 90, tick 200 and track 1 give 2 + 2 + 2 + 3 + 2 = 11 bytes,
        // since 200 needs two varint bytes; a negative value needs 10.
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
                    .computeInt32Size(3, vel_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, tick_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeInt32Size(5, track_);
        }
        // The cached size is reused by later calls, so it is correct only if no field or presence
        // bit changes after the first computation.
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
     * These overloads all forward to PARSER; the library's parseFrom checks isInitialized on the
     * result and throws InvalidProtocolBufferException if any of the five fields is missing.
     */
    public static Message$Midi$NoteOnQue parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Midi$NoteOnQue parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$NoteOnQue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Midi$NoteOnQue parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$NoteOnQue parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Midi$NoteOnQue parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint byte count and then only that many bytes, so one stream can hold a sequence
     * of these messages.
     */
    public static Message$Midi$NoteOnQue parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Message$Midi$NoteOnQue parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Midi$NoteOnQue parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Midi$NoteOnQue parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOnQue$Builder newBuilder() { return Message$Midi$NoteOnQue$Builder.create(); }
    public Message$Midi$NoteOnQue$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Creates an empty builder and merges every field from the prototype into it; toBuilder passes
     * the current message here.
     */
    public static Message$Midi$NoteOnQue$Builder newBuilder(Message$Midi$NoteOnQue prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Midi$NoteOnQue$Builder toBuilder() { return newBuilder(this); }

    /**
     * parsePartialFrom only runs the stream constructor and checks no required fields; the
     * library's parseFrom wrappers add that check afterwards.
     */
    public static Parser<Message$Midi$NoteOnQue> PARSER =
            new AbstractParser<Message$Midi$NoteOnQue>() {
                public Message$Midi$NoteOnQue parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Midi$NoteOnQue(input, extensionRegistry);
                }
            };

    static {
        // PARSER is assigned before this block in textual order, and initFields leaves bitField0_
        // at 0, so the default instance has no field present.
        defaultInstance = new Message$Midi$NoteOnQue(true);
        defaultInstance.initFields();
    }
}
