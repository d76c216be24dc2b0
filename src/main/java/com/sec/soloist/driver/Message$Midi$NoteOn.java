/*
 * Holds one note-on event as four required 32-bit integers (ch, note, vel and track) and converts
 * it to and from the protocol buffer wire format. Bytes come in through the static parseFrom or
 * parseDelimitedFrom methods, which hand off to PARSER, which runs the stream constructor to fill
 * the fields and mark each one present in bitField0_. Output goes through getSerializedSize and
 * writeTo, which both cover only fields whose presence bit is set, while isInitialized reports
 * whether all four are present. Instances come from the builder type returned by newBuilder, or
 * from the shared default instance, which has no field present.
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
 * get new values through newBuilder or toBuilder.
 */
public final class Message$Midi$NoteOn extends
        GeneratedMessageLite implements
        Message$Midi$NoteOnOrBuilder {
    // Use Message$Midi$NoteOn.newBuilder() to construct.
    Message$Midi$NoteOn(GeneratedMessageLite.Builder builder) {
        super(builder);

    }
    /**
     * Leaves every field at its Java default, and being private it is called only by the static
     * block at the end, to make the default instance.
     */
    private Message$Midi$NoteOn(boolean noInit) {}

    /**
     * Shared empty message: after the static block runs, all four presence bits are clear, so
     * every hasX returns false and isInitialized returns false.
     */
    private static final Message$Midi$NoteOn defaultInstance;
    public static Message$Midi$NoteOn getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Midi$NoteOn getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads fields until the end of input or a tag that cannot be handled.
    Message$Midi$NoteOn(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Zeroes the four values before reading, so a field absent from the input reads as 0 with
        // its presence bit still clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // Each tag is the field number shifted left three bits, OR'd with the wire type,
                // which is 0 for varint: ch is 1<<3 = 8, note 16, vel 24 and track 32. readTag
                // returns 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // Presence bits run from bit 0 (0x1) for ch to bit 3 (0x8) for track. If a
                        // field number occurs twice, the later value overwrites the earlier one
                        // and sets the same bit again.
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
                        track_ = input.readInt32();
                        break;
                    default:
                        // Tags with any other field number or wire type go to the superclass,
                        // which skips them; a false return, as for an end-group tag, ends the
                        // loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller can see which
            // fields were read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Rewraps any other I/O failure as InvalidProtocolBufferException, keeping only its
            // message text, so parse callers handle a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on every failure path alike.
            makeExtensionsImmutable();
        }
    }

    public Parser<Message$Midi$NoteOn> getParserForType() {
        return PARSER;
    }

    /**
     * A field counts as set only through its bit, not through its value, so a 0 read from the
     * input is present while the 0 from initFields is not.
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

    // required int32 track = 4;
    public static final int TRACK_FIELD_NUMBER = 4;
    int track_;
    public boolean hasTrack() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getTrack() {
        return track_;
    }

    private void initFields() {
        ch_ = 0;
        note_ = 0;
        vel_ = 0;
        track_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Once cached, the answer comes back without a recheck, so it stays correct only if
        // bitField0_ does not change after the first call. Example: input carrying only ch and vel
        // sets bitField0_ to 0x5, so the check stops at hasNote and caches 0.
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
        if (!hasTrack()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size first, though the writes below do not read it; fields go
        // out in field-number order, and only those whose presence bit is set.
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
            output.writeInt32(4, track_);
        }
    }

    /**
     * -1 serves as the not-computed sentinel, since a real size is never negative.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field costs one tag byte plus its varint. Example: ch 1, note 60, vel 100
        // and track 0 take 2 bytes each, 8 in all; a value of 128 or more needs extra varint
        // bytes, and a negative value takes 10.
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
     * Each parseFrom overload delegates to PARSER; the library's parseFrom then rejects a result
     * that fails isInitialized, so input missing any of the four fields throws
     * InvalidProtocolBufferException.
     */
    public static Message$Midi$NoteOn parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Midi$NoteOn parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$NoteOn parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Midi$NoteOn parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$NoteOn parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Midi$NoteOn parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static Message$Midi$NoteOn parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Message$Midi$NoteOn parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Midi$NoteOn parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Midi$NoteOn parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$NoteOn$Builder newBuilder() { return Message$Midi$NoteOn$Builder.create(); }
    public Message$Midi$NoteOn$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from a new empty builder and merges the prototype's fields into it; toBuilder uses
     * this to start from the current message.
     */
    public static Message$Midi$NoteOn$Builder newBuilder(Message$Midi$NoteOn prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Midi$NoteOn$Builder toBuilder() { return newBuilder(this); }

    /**
     * parsePartialFrom only runs the stream constructor and checks no required fields; the
     * library's parseFrom variants add that check on top.
     */
    public static Parser<Message$Midi$NoteOn> PARSER =
            new AbstractParser<Message$Midi$NoteOn>() {
                public Message$Midi$NoteOn parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Midi$NoteOn(input, extensionRegistry);
                }
            };

    static {
        // PARSER comes earlier in textual order, so it is already assigned when this block runs;
        // initFields sets the zero values and leaves bitField0_ at 0.
        defaultInstance = new Message$Midi$NoteOn(true);
        defaultInstance.initFields();
    }
}
