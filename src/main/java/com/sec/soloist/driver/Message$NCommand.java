/*
 * Holds one command message in the protocol buffers lite format: a required command type, optional
 * nested time, position, note-time, pitch and metronome messages, an optional int32 error code,
 * and two repeated lists of nested messages. Bytes come in through the static parse methods, which
 * all delegate to PARSER and its parsing constructor. Bytes go out through writeTo, in
 * field-number order. The bitField0_ presence bits are shared by the parser, the has methods,
 * getSerializedSize, writeTo and isInitialized, so a singular field is written only when its bit
 * is set. Serialized size and initialization status are computed once and cached.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * On parsed messages and on the default instance, initFields has filled every field first, so an
 * unset field reads as its default; only the has methods tell whether a field was present in the
 * input.
 */
public final class Message$NCommand extends GeneratedMessageLite implements Message$NCommandOrBuilder {
    /**
     * Wire field numbers. Each parser tag is the field number shifted left by three bits plus the
     * wire type, so TYPE (1, varint) gives tag 8 and AMP_SIGNAL (5, length-delimited) gives tag
     * 42.
     */
    public static final int AMP_SIGNAL_FIELD_NUMBER = 5;
    public static final int ERROR_CODE_FIELD_NUMBER = 9;
    public static final int JC_PROFILE_FIELD_NUMBER = 7;
    public static final int METRONOME_FIELD_NUMBER = 8;
    public static final int NOTE_PLAY_TIME_FIELD_NUMBER = 4;
    public static final int PITCH_FIELD_NUMBER = 6;
    public static final int TRANSPORT_POS_FIELD_NUMBER = 3;
    public static final int TRANSPORT_TIME_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared parser behind every static parse method. parsePartialFrom builds through the parsing
     * constructor; the AbstractParser parseFrom variants then reject a result whose isInitialized
     * is false, such as one without a type field.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Message$NCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Message$NCommand(input, extensionRegistry);
        }
    };
    /**
     * Built without initFields; the static block below fills its fields once the static fields
     * above are assigned.
     */
    private static final Message$NCommand defaultInstance = new Message$NCommand(true);
    /**
     * Presence bits: 1 type, 2 transportTime, 4 transportPos, 8 notePlayTime, 16 pitch, 32
     * metronome, 64 errorCode. The repeated lists have no bit; an empty list means none were sent.
     */
    int bitField0_;
    List ampSignal_;
    int errorCode_;
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    Message$NCommand$Metronome metronome_;
    Message$NCommand$NotePlayTime notePlayTime_;
    Message$NCommand$Pitch pitch_;
    Message$NCommand$Cmd type_;
    Message$NCommand$TransportTime transportTime_;
    Message$NCommand$TransportPos transportPos_;
    List jcProfile_;

    static {
        defaultInstance.initFields();
    }

    /**
     * Reads tag after tag, storing each known field and setting its presence bit. The type and
     * error code keep the last value seen, repeated elements are appended in input order, and a
     * singular message field seen twice is merged with its earlier value.
     */
    Message$NCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults first, so fields missing from the input read as their defaults rather than
        // null.
        initFields();
        // bits 0x10 and 0x40 mark the repeated lists that were made mutable while parsing
        int mutableBitField = 0;
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // An enum number that valueOf maps to null is dropped: the type stays
                        // unset and keeps its default.
                        Message$NCommand$Cmd value = Message$NCommand$Cmd.valueOf(input.readEnum());
                        if (value != null) {
                            this.bitField0_ |= 1;
                            this.type_ = value;
                        }
                        break;
                    }
                    case 18: {
                        Message$NCommand$TransportTime$Builder subBuilder = null;
                        // A repeated occurrence merges into the earlier one. For example, if the
                        // first copy sets only one sub-field and the second copy sets only
                        // another, the result holds both. Without the builder, the later copy
                        // would replace the earlier one outright.
                        if ((this.bitField0_ & 2) == 2) {
                            subBuilder = this.transportTime_.toBuilder();
                        }
                        this.transportTime_ = (Message$NCommand$TransportTime) input.readMessage(Message$NCommand$TransportTime.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.transportTime_);
                            this.transportTime_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                        break;
                    }
                    case 26: {
                        Message$NCommand$TransportPos$Builder subBuilder = null;
                        if ((this.bitField0_ & 4) == 4) {
                            subBuilder = this.transportPos_.toBuilder();
                        }
                        this.transportPos_ = (Message$NCommand$TransportPos) input.readMessage(Message$NCommand$TransportPos.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.transportPos_);
                            this.transportPos_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 4;
                        break;
                    }
                    case 34: {
                        Message$NCommand$NotePlayTime$Builder subBuilder = null;
                        if ((this.bitField0_ & 8) == 8) {
                            subBuilder = this.notePlayTime_.toBuilder();
                        }
                        this.notePlayTime_ = (Message$NCommand$NotePlayTime) input.readMessage(Message$NCommand$NotePlayTime.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.notePlayTime_);
                            this.notePlayTime_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 8;
                        break;
                    }
                    case 42:
                        // The list still holds the shared empty list from initFields, so a fresh
                        // ArrayList is made on the first element only.
                        if ((mutableBitField & 16) != 16) {
                            this.ampSignal_ = new ArrayList();
                            mutableBitField |= 16;
                        }
                        this.ampSignal_.add(input.readMessage(Message$NCommand$AmpSignal.PARSER, extensionRegistry));
                        break;
                    case 50: {
                        Message$NCommand$Pitch$Builder subBuilder = null;
                        if ((this.bitField0_ & 16) == 16) {
                            subBuilder = this.pitch_.toBuilder();
                        }
                        this.pitch_ = (Message$NCommand$Pitch) input.readMessage(Message$NCommand$Pitch.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.pitch_);
                            this.pitch_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 16;
                        break;
                    }
                    case 58:
                        // Same lazy allocation as the other list, tracked by its own mutable bit.
                        if ((mutableBitField & 64) != 64) {
                            this.jcProfile_ = new ArrayList();
                            mutableBitField |= 64;
                        }
                        this.jcProfile_.add(input.readMessage(Message$NCommand$JCProfile.PARSER, extensionRegistry));
                        break;
                    case 66: {
                        Message$NCommand$Metronome$Builder subBuilder = null;
                        if ((this.bitField0_ & 32) == 32) {
                            subBuilder = this.metronome_.toBuilder();
                        }
                        this.metronome_ = (Message$NCommand$Metronome) input.readMessage(Message$NCommand$Metronome.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.metronome_);
                            this.metronome_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 32;
                        break;
                    }
                    // Plain varint field with no merging; a later occurrence overwrites an earlier
                    // one.
                    case 72:
                        this.bitField0_ |= 64;
                        this.errorCode_ = input.readInt32();
                        break;
                    default:
                        // Unknown tags go to the superclass; a false result, as for an end-group
                        // tag, ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can inspect what was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so callers only ever see
            // InvalidProtocolBufferException from parsing.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries read-only
            // lists.
            if ((mutableBitField & 16) == 16) {
                this.ampSignal_ = Collections.unmodifiableList(this.ampSignal_);
            }
            if ((mutableBitField & 64) == 64) {
                this.jcProfile_ = Collections.unmodifiableList(this.jcProfile_);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Used when a builder builds a message; the size and initialization caches start unset here
     * too.
     */
    Message$NCommand(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Only for the default instance; the flag is not read, and initFields is skipped until the
     * static block runs.
     */
    private Message$NCommand(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$NCommand getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * These values are what the getters return for any field the input or default instance leaves
     * unset.
     */
    private void initFields() {
        this.type_ = Message$NCommand$Cmd.GET_TRANSPORT_TIME;
        this.transportTime_ = Message$NCommand$TransportTime.getDefaultInstance();
        this.transportPos_ = Message$NCommand$TransportPos.getDefaultInstance();
        this.notePlayTime_ = Message$NCommand$NotePlayTime.getDefaultInstance();
        this.ampSignal_ = Collections.emptyList();
        this.pitch_ = Message$NCommand$Pitch.getDefaultInstance();
        this.jcProfile_ = Collections.emptyList();
        this.metronome_ = Message$NCommand$Metronome.getDefaultInstance();
        this.errorCode_ = 0;
    }

    public static Message$NCommand$Builder newBuilder() {
        return Message$NCommand$Builder.create();
    }

    /**
     * New builder holding a copy of prototype's fields, merged into an empty builder.
     */
    public static Message$NCommand$Builder newBuilder(Message$NCommand prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then that many bytes as one message, so several messages
     * can follow one another in a stream. Returns null if the stream is already at its end.
     */
    public static Message$NCommand parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseDelimitedFrom(input);
    }

    public static Message$NCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$NCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(data);
    }

    public static Message$NCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$NCommand parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(input);
    }

    public static Message$NCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Consumes the stream up to its end as one message.
     */
    public static Message$NCommand parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(input);
    }

    public static Message$NCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$NCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(data);
    }

    public static Message$NCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Message$NCommand$AmpSignal getAmpSignal(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getAmpSignalCount() - 1.
        return (Message$NCommand$AmpSignal) this.ampSignal_.get(index);
    }

    @Override
    public int getAmpSignalCount() {
        return this.ampSignal_.size();
    }

    @Override
    public List getAmpSignalList() {
        // Returns the stored list itself; on parsed messages and the default instance it cannot be
        // modified.
        return this.ampSignal_;
    }

    public Message$NCommand$AmpSignalOrBuilder getAmpSignalOrBuilder(int index) {
        return (Message$NCommand$AmpSignalOrBuilder) this.ampSignal_.get(index);
    }

    /**
     * Same list object as getAmpSignalList, offered under the OrBuilder element type.
     */
    public List getAmpSignalOrBuilderList() {
        return this.ampSignal_;
    }

    @Override
    public Message$NCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public int getErrorCode() {
        // Zero when absent; hasErrorCode tells a sent zero apart from no value.
        return this.errorCode_;
    }

    @Override
    public Message$NCommand$JCProfile getJcProfile(int index) {
        return (Message$NCommand$JCProfile) this.jcProfile_.get(index);
    }

    @Override
    public int getJcProfileCount() {
        return this.jcProfile_.size();
    }

    @Override
    public List getJcProfileList() {
        return this.jcProfile_;
    }

    public Message$NCommand$JCProfileOrBuilder getJcProfileOrBuilder(int index) {
        return (Message$NCommand$JCProfileOrBuilder) this.jcProfile_.get(index);
    }

    /**
     * Same list object as getJcProfileList, offered under the OrBuilder element type.
     */
    public List getJcProfileOrBuilderList() {
        return this.jcProfile_;
    }

    @Override
    public Message$NCommand$Metronome getMetronome() {
        return this.metronome_;
    }

    @Override
    public Message$NCommand$NotePlayTime getNotePlayTime() {
        return this.notePlayTime_;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public Message$NCommand$Pitch getPitch() {
        return this.pitch_;
    }

    @Override
    public int getSerializedSize() {
        // A cached size skips the walk; writeTo and any enclosing message's size computation call
        // this again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each entry is tag size plus payload. For example, a type whose enum number is below 128
        // costs 2 bytes: one tag byte and one varint byte.
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.transportTime_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.transportPos_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeMessageSize(4, this.notePlayTime_);
        }
        int i2 = size;
        // Every list element counts its own tag and length prefix, so three elements add three
        // tags.
        for (int i3 = 0; i3 < this.ampSignal_.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(5, (MessageLite) this.ampSignal_.get(i3));
        }
        if ((this.bitField0_ & 16) == 16) {
            i2 += CodedOutputStream.computeMessageSize(6, this.pitch_);
        }
        for (int i4 = 0; i4 < this.jcProfile_.size(); i4++) {
            i2 += CodedOutputStream.computeMessageSize(7, (MessageLite) this.jcProfile_.get(i4));
        }
        if ((this.bitField0_ & 32) == 32) {
            i2 += CodedOutputStream.computeMessageSize(8, this.metronome_);
        }
        if ((this.bitField0_ & 64) == 64) {
            // A negative error code is sign-extended to a 10-byte varint, so with its tag it costs
            // 11 bytes.
            i2 += CodedOutputStream.computeInt32Size(9, this.errorCode_);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public Message$NCommand$TransportPos getTransportPos() {
        return this.transportPos_;
    }

    @Override
    public Message$NCommand$TransportTime getTransportTime() {
        return this.transportTime_;
    }

    @Override
    public Message$NCommand$Cmd getType() {
        return this.type_;
    }

    @Override
    public boolean hasErrorCode() {
        return (this.bitField0_ & 64) == 64;
    }

    @Override
    public boolean hasMetronome() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public boolean hasNotePlayTime() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public boolean hasPitch() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public boolean hasTransportPos() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public boolean hasTransportTime() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final boolean isInitialized() {
        boolean result = true;
        byte isInitialized = this.memoizedIsInitialized;
        // A cached answer is returned without walking the fields again.
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                result = false;
            }
            return result;
        } else if (!hasType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTransportTime() || getTransportTime().isInitialized()) {
            if (!hasTransportPos() || getTransportPos().isInitialized()) {
                if (!hasNotePlayTime() || getNotePlayTime().isInitialized()) {
                    for (int i = 0; i < getAmpSignalCount(); i++) {
                        if (!getAmpSignal(i).isInitialized()) {
                            this.memoizedIsInitialized = (byte) 0;
                            return false;
                        }
                    }
                    if (!hasPitch() || getPitch().isInitialized()) {
                        for (int i2 = 0; i2 < getJcProfileCount(); i2++) {
                            if (!getJcProfile(i2).isInitialized()) {
                                this.memoizedIsInitialized = (byte) 0;
                                return false;
                            }
                        }
                        if (!hasMetronome() || getMetronome().isInitialized()) {
                            // Reached only when every check passed, so 1 is cached.
                            this.memoizedIsInitialized = (byte) 1;
                            return true;
                        }
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public Message$NCommand$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Message$NCommand$Builder toBuilder() {
        // Builder starts as a copy of this message's fields.
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization uses the replacement object that the superclass supplies.
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first to fill the size cache here and, through computeMessageSize, in nested
        // messages, whose cached sizes writeMessage then uses for the length prefixes.
        getSerializedSize();
        // Fields go out in field-number order, matching the sum in getSerializedSize; absent
        // fields and empty lists write nothing.
        if ((this.bitField0_ & 1) == 1) {
            output.writeEnum(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.transportTime_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeMessage(3, this.transportPos_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeMessage(4, this.notePlayTime_);
        }
        // One tagged, length-prefixed entry per element, in list order, which the parser appends
        // back in the same order.
        for (int i2 = 0; i2 < this.ampSignal_.size(); i2++) {
            output.writeMessage(5, (MessageLite) this.ampSignal_.get(i2));
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeMessage(6, this.pitch_);
        }
        for (int i3 = 0; i3 < this.jcProfile_.size(); i3++) {
            output.writeMessage(7, (MessageLite) this.jcProfile_.get(i3));
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeMessage(8, this.metronome_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeInt32(9, this.errorCode_);
        }
    }
}
