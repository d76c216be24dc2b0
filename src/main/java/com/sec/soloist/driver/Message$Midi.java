/*
 * Holds one protocol-buffer message made of a required enum command and up to thirteen optional
 * nested messages, and converts it to and from the binary wire format. Data enters through the
 * stream constructor or through a builder, and the static parse methods hand their input to
 * PARSER. Data leaves through writeTo, which relies on sizes cached by getSerializedSize. One int,
 * bitField0_, records which fields are present: parsing sets its bits, and every has method,
 * isInitialized, the size computation and writeTo read them. The shared default instance has no
 * bits set, so its getters return the values put in place by initFields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Values are read through the has/get pairs from Message$MidiOrBuilder. A has method answers from
 * one bit of bitField0_. A get method returns the stored field even when that bit is clear, and in
 * that case the value is the default from initFields.
 */
public final class Message$Midi extends GeneratedMessageLite implements Message$MidiOrBuilder
{
    /**
     * Shared empty instance returned by both getDefaultInstance methods. It is created once in the
     * static block with no presence bits set, so its hasType is false and its isInitialized
     * returns false.
     */
    private static final Message$Midi defaultInstance;
    /**
     * Set in the static block. Every static parseFrom and parseDelimitedFrom overload and
     * getParserForType go through this one object.
     */
    public static Parser PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Wire field numbers. A tag is the field number shifted left three bits plus the wire type, so
     * field 15 sent as a length-delimited message (type 2) gives 15*8+2 = 122, the last case in
     * the stream constructor. No constant uses 7.
     */
    public static final int CLEARQUE_FIELD_NUMBER = 15;
    public static final int CONTROLCHANGEENABLE_FIELD_NUMBER = 14;
    public static final int CONTROLCHANGEQUEENABLE_FIELD_NUMBER = 13;
    public static final int CONTROLCHANGEQUE_FIELD_NUMBER = 6;
    public static final int CONTROLCHANGE_FIELD_NUMBER = 10;
    public static final int NOTEOFFQUE_FIELD_NUMBER = 5;
    public static final int NOTEOFF_FIELD_NUMBER = 3;
    public static final int NOTEONQUE_FIELD_NUMBER = 4;
    public static final int NOTEON_FIELD_NUMBER = 2;
    public static final int PITCHBEND_FIELD_NUMBER = 12;
    public static final int PITCHWHEELQUE_FIELD_NUMBER = 8;
    public static final int PROGRAMCHANGEQUE_FIELD_NUMBER = 9;
    public static final int PROGRAMCHANGE_FIELD_NUMBER = 11;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, -1 until first computed. Nothing shown resets it, so fields
     * must not change after the size is first taken, or the cached size would no longer match what
     * writeTo emits.
     */
    private int memoizedSerializedSize;
    /**
     * Presence bits follow declaration order, not field number: 0x1 is type_, 0x2 is noteOn_, 0x4
     * is noteOff_, and so on up to 0x2000 for clearQue_. As a result pitchWheelQue_ (field 8) uses
     * 0x40, the seventh bit.
     */
    int bitField0_;
    /**
     * Meaningful only when bit 0x1 is set; otherwise it holds the NOTE_ON default from initFields.
     */
    Message$Midi$Cmd type_;
    /**
     * Each nested-message field is non-null after initFields and holds its type's default instance
     * until parsing or a builder replaces it.
     */
    Message$Midi$NoteOn noteOn_;
    Message$Midi$NoteOff noteOff_;
    Message$Midi$NoteOnQue noteOnQue_;
    Message$Midi$NoteOffQue noteOffQue_;
    Message$Midi$ControlChangeQue controlChangeQue_;
    Message$Midi$PitchWheelQue pitchWheelQue_;
    Message$Midi$ProgramChangeQue programChangeQue_;
    Message$Midi$ControlChange controlChange_;
    Message$Midi$ProgramChange programChange_;
    Message$Midi$PitchBend pitchBend_;
    Message$Midi$ControlChangeQueEnable controlChangeQueEnable_;
    Message$Midi$ControlChangeEnable controlChangeEnable_;
    Message$Midi$ClearQue clearQue_;
    
    /**
     * Takes a builder and assigns no field values here; only the two caches are reset to -1 so
     * they are computed on first request.
     */
    Message$Midi(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * The flag is ignored. This constructor skips initFields, so the static block calls initFields
     * itself on the instance it builds this way.
     */
    private Message$Midi(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Returns the same object on every call. Its getters yield the initFields defaults and all its
     * has methods are false.
     */
    public static Message$Midi getDefaultInstance() {
        return Message$Midi.defaultInstance;
    }
    
    @Override
    public Message$Midi getDefaultInstanceForType() {
        return Message$Midi.defaultInstance;
    }
    
    /**
     * Parses one message until readTag reports end of input or an unknown field cannot be skipped.
     * Each case value is a full tag: the enum at field 1 arrives as varint tag 8 (1*8+0), and each
     * nested message arrives as length-delimited tag n*8+2. Fields may come in any order and any
     * number of times.
     */
    Message$Midi(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults go in before the loop so that fields absent from the input still read as
        // default instances rather than null.
        this.initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 only at end of input, and case 0 turns that into the loop
                // exit.
                final int lastTag = input.readTag();
                switch (lastTag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    // Any tag without a case goes to parseUnknownField; this includes field 7 and
                    // a known field number sent with a different wire type. When that method
                    // reports it cannot continue, as for an end-group tag, parsing stops with the
                    // fields read so far.
                    default: {
                        if (this.parseUnknownField(input, extensionRegistry, lastTag)) {
                            continue;
                        }
                        done = true;
                        continue;
                    }
                    // Enum field 1. valueOf returns null for a number this enum does not define.
                    // Such a value is dropped: bit 0x1 stays as it was and type_ keeps its earlier
                    // value.
                    case 8: {
                        final int rawValue = input.readEnum();
                        final Message$Midi$Cmd value = Message$Midi$Cmd.valueOf(rawValue);
                        if (value == null) {
                            continue;
                        }
                        this.bitField0_ |= 0x1;
                        this.type_ = value;
                        continue;
                    }
                    // Nested message field 2. If bit 0x2 is already set, an earlier occurrence was
                    // parsed, so the new one is merged into it rather than replacing it. Example:
                    // if a first entry sets one subfield and a second sets another, both end up
                    // set; a subfield present in both takes the second value.
                    case 18: {
                        Message$Midi$NoteOn$Builder subBuilder = null;
                        if ((this.bitField0_ & 0x2) == 0x2) {
                            subBuilder = this.noteOn_.toBuilder();
                        }
                        // readMessage reads a varint length, then parses exactly that many bytes
                        // with the nested type's PARSER.
                        this.noteOn_ = (Message$Midi$NoteOn)input.readMessage(Message$Midi$NoteOn.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            // buildPartial keeps a merged value even when it lacks required
                            // subfields; isInitialized reports that later instead of parsing
                            // failing here.
                            subBuilder.mergeFrom(this.noteOn_);
                            this.noteOn_ = subBuilder.buildPartial();
                        }
                        // The bit is set only after the value is stored, so a failure inside
                        // readMessage leaves this bit as it was in the unfinished message.
                        this.bitField0_ |= 0x2;
                        continue;
                    }
                    // Fields 3 through 6 and 8 through 15 repeat this read-then-merge pattern,
                    // each with its own presence bit.
                    case 26: {
                        Message$Midi$NoteOff$Builder subBuilder2 = null;
                        if ((this.bitField0_ & 0x4) == 0x4) {
                            subBuilder2 = this.noteOff_.toBuilder();
                        }
                        this.noteOff_ = (Message$Midi$NoteOff)input.readMessage(Message$Midi$NoteOff.PARSER, extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeFrom(this.noteOff_);
                            this.noteOff_ = subBuilder2.buildPartial();
                        }
                        this.bitField0_ |= 0x4;
                        continue;
                    }
                    case 34: {
                        Message$Midi$NoteOnQue$Builder subBuilder3 = null;
                        if ((this.bitField0_ & 0x8) == 0x8) {
                            subBuilder3 = this.noteOnQue_.toBuilder();
                        }
                        this.noteOnQue_ = (Message$Midi$NoteOnQue)input.readMessage(Message$Midi$NoteOnQue.PARSER, extensionRegistry);
                        if (subBuilder3 != null) {
                            subBuilder3.mergeFrom(this.noteOnQue_);
                            this.noteOnQue_ = subBuilder3.buildPartial();
                        }
                        this.bitField0_ |= 0x8;
                        continue;
                    }
                    case 42: {
                        Message$Midi$NoteOffQue$Builder subBuilder4 = null;
                        if ((this.bitField0_ & 0x10) == 0x10) {
                            subBuilder4 = this.noteOffQue_.toBuilder();
                        }
                        this.noteOffQue_ = (Message$Midi$NoteOffQue)input.readMessage(Message$Midi$NoteOffQue.PARSER, extensionRegistry);
                        if (subBuilder4 != null) {
                            subBuilder4.mergeFrom(this.noteOffQue_);
                            this.noteOffQue_ = subBuilder4.buildPartial();
                        }
                        this.bitField0_ |= 0x10;
                        continue;
                    }
                    case 50: {
                        Message$Midi$ControlChangeQue$Builder subBuilder5 = null;
                        if ((this.bitField0_ & 0x20) == 0x20) {
                            subBuilder5 = this.controlChangeQue_.toBuilder();
                        }
                        this.controlChangeQue_ = (Message$Midi$ControlChangeQue)input.readMessage(Message$Midi$ControlChangeQue.PARSER, extensionRegistry);
                        if (subBuilder5 != null) {
                            subBuilder5.mergeFrom(this.controlChangeQue_);
                            this.controlChangeQue_ = subBuilder5.buildPartial();
                        }
                        this.bitField0_ |= 0x20;
                        continue;
                    }
                    // Field 8 arrives as tag 66 (8*8+2) but uses bit 0x40, the bit after field 6's
                    // 0x20, because bits follow declaration order.
                    case 66: {
                        Message$Midi$PitchWheelQue$Builder subBuilder6 = null;
                        if ((this.bitField0_ & 0x40) == 0x40) {
                            subBuilder6 = this.pitchWheelQue_.toBuilder();
                        }
                        this.pitchWheelQue_ = (Message$Midi$PitchWheelQue)input.readMessage(Message$Midi$PitchWheelQue.PARSER, extensionRegistry);
                        if (subBuilder6 != null) {
                            subBuilder6.mergeFrom(this.pitchWheelQue_);
                            this.pitchWheelQue_ = subBuilder6.buildPartial();
                        }
                        this.bitField0_ |= 0x40;
                        continue;
                    }
                    case 74: {
                        Message$Midi$ProgramChangeQue$Builder subBuilder7 = null;
                        if ((this.bitField0_ & 0x80) == 0x80) {
                            subBuilder7 = this.programChangeQue_.toBuilder();
                        }
                        this.programChangeQue_ = (Message$Midi$ProgramChangeQue)input.readMessage(Message$Midi$ProgramChangeQue.PARSER, extensionRegistry);
                        if (subBuilder7 != null) {
                            subBuilder7.mergeFrom(this.programChangeQue_);
                            this.programChangeQue_ = subBuilder7.buildPartial();
                        }
                        this.bitField0_ |= 0x80;
                        continue;
                    }
                    case 82: {
                        Message$Midi$ControlChange$Builder subBuilder8 = null;
                        if ((this.bitField0_ & 0x100) == 0x100) {
                            subBuilder8 = this.controlChange_.toBuilder();
                        }
                        this.controlChange_ = (Message$Midi$ControlChange)input.readMessage(Message$Midi$ControlChange.PARSER, extensionRegistry);
                        if (subBuilder8 != null) {
                            subBuilder8.mergeFrom(this.controlChange_);
                            this.controlChange_ = subBuilder8.buildPartial();
                        }
                        this.bitField0_ |= 0x100;
                        continue;
                    }
                    case 90: {
                        Message$Midi$ProgramChange$Builder subBuilder9 = null;
                        if ((this.bitField0_ & 0x200) == 0x200) {
                            subBuilder9 = this.programChange_.toBuilder();
                        }
                        this.programChange_ = (Message$Midi$ProgramChange)input.readMessage(Message$Midi$ProgramChange.PARSER, extensionRegistry);
                        if (subBuilder9 != null) {
                            subBuilder9.mergeFrom(this.programChange_);
                            this.programChange_ = subBuilder9.buildPartial();
                        }
                        this.bitField0_ |= 0x200;
                        continue;
                    }
                    case 98: {
                        Message$Midi$PitchBend$Builder subBuilder10 = null;
                        if ((this.bitField0_ & 0x400) == 0x400) {
                            subBuilder10 = this.pitchBend_.toBuilder();
                        }
                        this.pitchBend_ = (Message$Midi$PitchBend)input.readMessage(Message$Midi$PitchBend.PARSER, extensionRegistry);
                        if (subBuilder10 != null) {
                            subBuilder10.mergeFrom(this.pitchBend_);
                            this.pitchBend_ = subBuilder10.buildPartial();
                        }
                        this.bitField0_ |= 0x400;
                        continue;
                    }
                    case 106: {
                        Message$Midi$ControlChangeQueEnable$Builder subBuilder11 = null;
                        if ((this.bitField0_ & 0x800) == 0x800) {
                            subBuilder11 = this.controlChangeQueEnable_.toBuilder();
                        }
                        this.controlChangeQueEnable_ = (Message$Midi$ControlChangeQueEnable)input.readMessage(Message$Midi$ControlChangeQueEnable.PARSER, extensionRegistry);
                        if (subBuilder11 != null) {
                            subBuilder11.mergeFrom(this.controlChangeQueEnable_);
                            this.controlChangeQueEnable_ = subBuilder11.buildPartial();
                        }
                        this.bitField0_ |= 0x800;
                        continue;
                    }
                    case 114: {
                        Message$Midi$ControlChangeEnable$Builder subBuilder12 = null;
                        if ((this.bitField0_ & 0x1000) == 0x1000) {
                            subBuilder12 = this.controlChangeEnable_.toBuilder();
                        }
                        this.controlChangeEnable_ = (Message$Midi$ControlChangeEnable)input.readMessage(Message$Midi$ControlChangeEnable.PARSER, extensionRegistry);
                        if (subBuilder12 != null) {
                            subBuilder12.mergeFrom(this.controlChangeEnable_);
                            this.controlChangeEnable_ = subBuilder12.buildPartial();
                        }
                        this.bitField0_ |= 0x1000;
                        continue;
                    }
                    // Field 15 is the highest number whose tag fits in one varint byte. Field 16
                    // would give tag 130, which is above 127 and takes two bytes.
                    case 122: {
                        Message$Midi$ClearQue$Builder subBuilder13 = null;
                        if ((this.bitField0_ & 0x2000) == 0x2000) {
                            subBuilder13 = this.clearQue_.toBuilder();
                        }
                        this.clearQue_ = (Message$Midi$ClearQue)input.readMessage(Message$Midi$ClearQue.PARSER, extensionRegistry);
                        if (subBuilder13 != null) {
                            subBuilder13.mergeFrom(this.clearQue_);
                            this.clearQue_ = subBuilder13.buildPartial();
                        }
                        this.bitField0_ |= 0x2000;
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // read before the failure. rethrow$ never returns normally, so the throw keyword in
            // front only marks the statement as ending the block.
            throw rethrow$(e.setUnfinishedMessage(this));
        }
        catch (IOException e2) {
            // Plain I/O failures are turned into the protocol exception type with the same text,
            // so callers see one exception type for both stream errors and format errors.
            throw rethrow$(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
        }
        finally {
            // Runs on success and on failure alike, so even an unfinished message has its
            // extensions made immutable before it leaves the constructor.
            this.makeExtensionsImmutable();
        }
    }
    
    @Override
    public Parser getParserForType() {
        return Message$Midi.PARSER;
    }
    
    /**
     * Each has method tests one presence bit, and its get method returns the stored value
     * regardless. For example, getType on a message without bit 0x1 returns NOTE_ON rather than
     * failing.
     */
    @Override
    public boolean hasType() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    @Override
    public Message$Midi$Cmd getType() {
        return this.type_;
    }
    
    @Override
    public boolean hasNoteOn() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    @Override
    public Message$Midi$NoteOn getNoteOn() {
        return this.noteOn_;
    }
    
    @Override
    public boolean hasNoteOff() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    @Override
    public Message$Midi$NoteOff getNoteOff() {
        return this.noteOff_;
    }
    
    @Override
    public boolean hasNoteOnQue() {
        return (this.bitField0_ & 0x8) == 0x8;
    }
    
    @Override
    public Message$Midi$NoteOnQue getNoteOnQue() {
        return this.noteOnQue_;
    }
    
    @Override
    public boolean hasNoteOffQue() {
        return (this.bitField0_ & 0x10) == 0x10;
    }
    
    @Override
    public Message$Midi$NoteOffQue getNoteOffQue() {
        return this.noteOffQue_;
    }
    
    @Override
    public boolean hasControlChangeQue() {
        return (this.bitField0_ & 0x20) == 0x20;
    }
    
    @Override
    public Message$Midi$ControlChangeQue getControlChangeQue() {
        return this.controlChangeQue_;
    }
    
    @Override
    public boolean hasPitchWheelQue() {
        return (this.bitField0_ & 0x40) == 0x40;
    }
    
    @Override
    public Message$Midi$PitchWheelQue getPitchWheelQue() {
        return this.pitchWheelQue_;
    }
    
    @Override
    public boolean hasProgramChangeQue() {
        return (this.bitField0_ & 0x80) == 0x80;
    }
    
    @Override
    public Message$Midi$ProgramChangeQue getProgramChangeQue() {
        return this.programChangeQue_;
    }
    
    @Override
    public boolean hasControlChange() {
        return (this.bitField0_ & 0x100) == 0x100;
    }
    
    @Override
    public Message$Midi$ControlChange getControlChange() {
        return this.controlChange_;
    }
    
    @Override
    public boolean hasProgramChange() {
        return (this.bitField0_ & 0x200) == 0x200;
    }
    
    @Override
    public Message$Midi$ProgramChange getProgramChange() {
        return this.programChange_;
    }
    
    @Override
    public boolean hasPitchBend() {
        return (this.bitField0_ & 0x400) == 0x400;
    }
    
    @Override
    public Message$Midi$PitchBend getPitchBend() {
        return this.pitchBend_;
    }
    
    @Override
    public boolean hasControlChangeQueEnable() {
        return (this.bitField0_ & 0x800) == 0x800;
    }
    
    @Override
    public Message$Midi$ControlChangeQueEnable getControlChangeQueEnable() {
        return this.controlChangeQueEnable_;
    }
    
    @Override
    public boolean hasControlChangeEnable() {
        return (this.bitField0_ & 0x1000) == 0x1000;
    }
    
    @Override
    public Message$Midi$ControlChangeEnable getControlChangeEnable() {
        return this.controlChangeEnable_;
    }
    
    @Override
    public boolean hasClearQue() {
        return (this.bitField0_ & 0x2000) == 0x2000;
    }
    
    @Override
    public Message$Midi$ClearQue getClearQue() {
        return this.clearQue_;
    }
    
    /**
     * Puts a non-null default in every value field without touching bitField0_. It is called by
     * the stream constructor before parsing and by the static block for the default instance.
     */
    private void initFields() {
        this.type_ = Message$Midi$Cmd.NOTE_ON;
        this.noteOn_ = Message$Midi$NoteOn.getDefaultInstance();
        this.noteOff_ = Message$Midi$NoteOff.getDefaultInstance();
        this.noteOnQue_ = Message$Midi$NoteOnQue.getDefaultInstance();
        this.noteOffQue_ = Message$Midi$NoteOffQue.getDefaultInstance();
        this.controlChangeQue_ = Message$Midi$ControlChangeQue.getDefaultInstance();
        this.pitchWheelQue_ = Message$Midi$PitchWheelQue.getDefaultInstance();
        this.programChangeQue_ = Message$Midi$ProgramChangeQue.getDefaultInstance();
        this.controlChange_ = Message$Midi$ControlChange.getDefaultInstance();
        this.programChange_ = Message$Midi$ProgramChange.getDefaultInstance();
        this.pitchBend_ = Message$Midi$PitchBend.getDefaultInstance();
        this.controlChangeQueEnable_ = Message$Midi$ControlChangeQueEnable.getDefaultInstance();
        this.controlChangeEnable_ = Message$Midi$ControlChangeEnable.getDefaultInstance();
        this.clearQue_ = Message$Midi$ClearQue.getDefaultInstance();
    }
    
    /**
     * The result is cached in memoizedIsInitialized after the first call, so later calls cost one
     * comparison; this class never clears that cache.
     */
    @Override
    public final boolean isInitialized() {
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // type is the only field that must be present, so a message with nothing but type set
        // passes.
        if (!this.hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // A nested message is checked only when its bit is set, because an absent one holds a
        // default instance that writeTo never emits. Checks run in field order and stop at the
        // first failure, which caches 0.
        if (this.hasNoteOn() && !this.getNoteOn().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasNoteOff() && !this.getNoteOff().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasNoteOnQue() && !this.getNoteOnQue().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasNoteOffQue() && !this.getNoteOffQue().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasControlChangeQue() && !this.getControlChangeQue().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasPitchWheelQue() && !this.getPitchWheelQue().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasProgramChangeQue() && !this.getProgramChangeQue().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasControlChange() && !this.getControlChange().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasProgramChange() && !this.getProgramChange().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasPitchBend() && !this.getPitchBend().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasControlChangeQueEnable() && !this.getControlChangeQueEnable().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasControlChangeEnable() && !this.getControlChangeEnable().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasClearQue() && !this.getClearQue().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Reached only when type is present and every present nested message passes its own check.
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Writes present fields in ascending field-number order, each as a tag plus a payload. Absent
     * fields produce no bytes, so the default instance writes nothing.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // The result is discarded. The call fills the size cache of this message and, through
        // computeMessageSize, of each present nested message, so the length prefixes that
        // writeMessage emits come from sizes already computed.
        this.getSerializedSize();
        // Field 1 is written as a varint of the enum's number, not its ordinal.
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeEnum(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeMessage(2, this.noteOn_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeMessage(3, this.noteOff_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            output.writeMessage(4, this.noteOnQue_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            output.writeMessage(5, this.noteOffQue_);
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            output.writeMessage(6, this.controlChangeQue_);
        }
        // Field number 8 pairs with bit 0x40 here; when editing, keep each number and bit aligned
        // with the stream constructor and getSerializedSize.
        if ((this.bitField0_ & 0x40) == 0x40) {
            output.writeMessage(8, this.pitchWheelQue_);
        }
        if ((this.bitField0_ & 0x80) == 0x80) {
            output.writeMessage(9, this.programChangeQue_);
        }
        if ((this.bitField0_ & 0x100) == 0x100) {
            output.writeMessage(10, this.controlChange_);
        }
        if ((this.bitField0_ & 0x200) == 0x200) {
            output.writeMessage(11, this.programChange_);
        }
        if ((this.bitField0_ & 0x400) == 0x400) {
            output.writeMessage(12, this.pitchBend_);
        }
        if ((this.bitField0_ & 0x800) == 0x800) {
            output.writeMessage(13, this.controlChangeQueEnable_);
        }
        if ((this.bitField0_ & 0x1000) == 0x1000) {
            output.writeMessage(14, this.controlChangeEnable_);
        }
        if ((this.bitField0_ & 0x2000) == 0x2000) {
            output.writeMessage(15, this.clearQue_);
        }
    }
    
    /**
     * Adds up the tag, length and payload bytes of each present field, caches the total and
     * returns it. Example: type alone with an enum number of 1 costs computeEnumSize(1, 1) = 1 tag
     * byte + 1 varint byte = 2. Adding noteOn_ with a 3-byte body adds 1 tag byte + 1 length byte
     * + 3 = 5, for a total of 7.
     */
    @Override
    public int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        // Once set, the cached value is returned without recomputation, so each message sums its
        // fields only once.
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        memoizedSerializedSize = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // A negative enum number would be encoded as a 10-byte varint.
            memoizedSerializedSize += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(2, this.noteOn_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(3, this.noteOff_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(4, this.noteOnQue_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(5, this.noteOffQue_);
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(6, this.controlChangeQue_);
        }
        if ((this.bitField0_ & 0x40) == 0x40) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(8, this.pitchWheelQue_);
        }
        if ((this.bitField0_ & 0x80) == 0x80) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(9, this.programChangeQue_);
        }
        if ((this.bitField0_ & 0x100) == 0x100) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(10, this.controlChange_);
        }
        if ((this.bitField0_ & 0x200) == 0x200) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(11, this.programChange_);
        }
        if ((this.bitField0_ & 0x400) == 0x400) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(12, this.pitchBend_);
        }
        if ((this.bitField0_ & 0x800) == 0x800) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(13, this.controlChangeQueEnable_);
        }
        if ((this.bitField0_ & 0x1000) == 0x1000) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(14, this.controlChangeEnable_);
        }
        if ((this.bitField0_ & 0x2000) == 0x2000) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(15, this.clearQue_);
        }
        // Stores the sum in the cache field and returns it in one expression.
        return this.memoizedSerializedSize = memoizedSerializedSize;
    }
    
    /**
     * Passes Java serialization's replacement step to GeneratedMessageLite unchanged.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Each static parse method delegates to PARSER and casts the result. The ExtensionRegistryLite
     * overloads pass the registry on to PARSER.
     */
    public static Message$Midi parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(data);
    }
    
    public static Message$Midi parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static Message$Midi parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(data);
    }
    
    public static Message$Midi parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(data, extensionRegistry);
    }
    
    /**
     * Reads the stream to its end as a single message. To read several messages from one stream,
     * use parseDelimitedFrom, which reads a length first.
     */
    public static Message$Midi parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(input);
    }
    
    public static Message$Midi parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix, then exactly that many bytes as one message, leaving the
     * stream positioned at whatever follows.
     */
    public static Message$Midi parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseDelimitedFrom(input);
    }
    
    public static Message$Midi parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    /**
     * Parses from a CodedInputStream owned by the caller; its position advances past the bytes
     * read.
     */
    public static Message$Midi parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(input);
    }
    
    public static Message$Midi parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi)Message$Midi.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Builders come from Message$Midi$Builder.create; newBuilderForType and toBuilder both end up
     * here.
     */
    public static Message$Midi$Builder newBuilder() {
        return Message$Midi$Builder.create();
    }
    
    @Override
    public Message$Midi$Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Starts from an empty builder and merges the prototype into it, so the builder begins with
     * the prototype's present fields.
     */
    public static Message$Midi$Builder newBuilder(final Message$Midi prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public Message$Midi$Builder toBuilder() {
        return newBuilder(this);
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        // PARSER is assigned before the default instance is built. The default instance comes from
        // the flag constructor followed by initFields, so it holds every default value with no
        // presence bits set.
        PARSER = new Message$Midi$1();
        (defaultInstance = new Message$Midi(true)).initFields();
    }
}
