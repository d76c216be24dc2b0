/*
 * Builds a Message$Midi: a command made of a Message$Midi$Cmd type plus thirteen optional nested
 * messages, one per kind of action, such as note on, control change or queue clearing. Each field
 * has a presence bit in bitField0_, from 0x1 for type up to 0x2000 for clearQue. Set methods store
 * a value and raise the bit, merge methods combine with a value already present, and clear methods
 * restore the shared default instance and drop the bit. buildPartial hands the current values and
 * bits to a new message, while the two mergeFrom methods fold in another message or a parsed
 * stream. The builder requires no field to be set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Message$Midi, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$Builder extends
    GeneratedMessageLite.Builder<Message$Midi, Message$Midi$Builder>
    implements Message$MidiOrBuilder {
  // Construct using Message$Midi.newBuilder()
  private Message$Midi$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * This is the only way to create a builder, since the constructor is private;
   * Message$Midi.newBuilder is expected to call it.
   */
  static Message$Midi$Builder create() {
    return new Message$Midi$Builder();
  }

  /**
   * Resets type to NOTE_ON and each nested field to its type's default instance, and clears all
   * fourteen bits. Because the bits are clear, the next merge call on any field replaces the value
   * rather than combining with it.
   */
  public Message$Midi$Builder clear() {
    super.clear();
    type_ = Message$Midi$Cmd.NOTE_ON;
    bitField0_ = (bitField0_ & ~0x00000001);
    noteOn_ = Message$Midi$NoteOn.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    noteOff_ = Message$Midi$NoteOff.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    noteOnQue_ = Message$Midi$NoteOnQue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    noteOffQue_ = Message$Midi$NoteOffQue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    controlChangeQue_ = Message$Midi$ControlChangeQue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000020);
    pitchWheelQue_ = Message$Midi$PitchWheelQue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000040);
    programChangeQue_ = Message$Midi$ProgramChangeQue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000080);
    controlChange_ = Message$Midi$ControlChange.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    programChange_ = Message$Midi$ProgramChange.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000200);
    pitchBend_ = Message$Midi$PitchBend.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000400);
    controlChangeQueEnable_ = Message$Midi$ControlChangeQueEnable.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000800);
    controlChangeEnable_ = Message$Midi$ControlChangeEnable.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00001000);
    clearQue_ = Message$Midi$ClearQue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }

  /**
   * Copies via buildPartial and mergeFrom. Nested messages are passed by reference, so the clone
   * and the original point at the same nested objects.
   */
  public Message$Midi$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi getDefaultInstanceForType() {
    return Message$Midi.getDefaultInstance();
  }

  /**
   * Throws only if the built Message$Midi reports itself uninitialized; the builder's own
   * isInitialized always returns true.
   */
  public Message$Midi build() {
    Message$Midi result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Each value is handed over whether or not its bit is set, and nested messages go by reference;
   * only the bits decide what the message reports as present.
   */
  public Message$Midi buildPartial() {
    Message$Midi result = new Message$Midi(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.noteOn_ = noteOn_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.noteOff_ = noteOff_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.noteOnQue_ = noteOnQue_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.noteOffQue_ = noteOffQue_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.controlChangeQue_ = controlChangeQue_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.pitchWheelQue_ = pitchWheelQue_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.programChangeQue_ = programChangeQue_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.controlChange_ = controlChange_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.programChange_ = programChange_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.pitchBend_ = pitchBend_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.controlChangeQueEnable_ = controlChangeQueEnable_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.controlChangeEnable_ = controlChangeEnable_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.clearQue_ = clearQue_;
    // The message receives exactly the builder's bits. For example, after only setType and
    // setNoteOn, to_bitField0_ is 0x1 | 0x2 = 0x3.
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * type is overwritten when the other message has it. Each nested field present in other goes
   * through its merge method, so a nested message already set here is combined with the incoming
   * one rather than replaced.
   */
  public Message$Midi$Builder mergeFrom(Message$Midi other) {
    // Merging the shared default instance changes nothing, so the method returns at once.
    if (other == Message$Midi.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasNoteOn()) {
      mergeNoteOn(other.getNoteOn());
    }
    if (other.hasNoteOff()) {
      mergeNoteOff(other.getNoteOff());
    }
    if (other.hasNoteOnQue()) {
      mergeNoteOnQue(other.getNoteOnQue());
    }
    if (other.hasNoteOffQue()) {
      mergeNoteOffQue(other.getNoteOffQue());
    }
    if (other.hasControlChangeQue()) {
      mergeControlChangeQue(other.getControlChangeQue());
    }
    if (other.hasPitchWheelQue()) {
      mergePitchWheelQue(other.getPitchWheelQue());
    }
    if (other.hasProgramChangeQue()) {
      mergeProgramChangeQue(other.getProgramChangeQue());
    }
    if (other.hasControlChange()) {
      mergeControlChange(other.getControlChange());
    }
    if (other.hasProgramChange()) {
      mergeProgramChange(other.getProgramChange());
    }
    if (other.hasPitchBend()) {
      mergePitchBend(other.getPitchBend());
    }
    if (other.hasControlChangeQueEnable()) {
      mergeControlChangeQueEnable(other.getControlChangeQueEnable());
    }
    if (other.hasControlChangeEnable()) {
      mergeControlChangeEnable(other.getControlChangeEnable());
    }
    if (other.hasClearQue()) {
      mergeClearQue(other.getClearQue());
    }
    return this;
  }

  /**
   * No field is checked, so this always returns true, even for a builder with nothing set.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * On a parse error, the partly read message from the exception is merged in the finally block,
   * and only then is the exception rethrown.
   */
  public Message$Midi$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi parsedMessage = null;
    try {
      parsedMessage = (Message$Midi) Message$Midi.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Midi) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bits follow declaration order from 0x1 (type) to 0x2000 (clearQue), but the field numbers skip
   * 7. So up to 0x20 the field number is the bit position plus one, and from 0x40 on it is the
   * position plus two, counting positions from zero: 0x40 sits at position 6 and belongs to field
   * 8.
   */
  private int bitField0_;

  // optional Message$Midi$Cmd = 1;
  private Message$Midi$Cmd type_ = Message$Midi$Cmd.NOTE_ON;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Midi$Cmd getType() {
    return type_;
  }
  /**
   * Null is rejected before the bit is set, so a failed call changes nothing.
   */
  public Message$Midi$Builder setType(Message$Midi$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  /**
   * NOTE_ON is also the default, so getType cannot tell a cleared type from an explicit NOTE_ON;
   * use hasType for that.
   */
  public Message$Midi$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$Midi$Cmd.NOTE_ON;
    
    return this;
  }

  // optional Message$Midi$NoteOn = 2;
  private Message$Midi$NoteOn noteOn_ = Message$Midi$NoteOn.getDefaultInstance();
  public boolean hasNoteOn() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$Midi$NoteOn getNoteOn() {
    return noteOn_;
  }
  /**
   * Stores the given message by reference and raises bit 0x2; null is rejected first.
   */
  public Message$Midi$Builder setNoteOn(Message$Midi$NoteOn value) {
    if (value == null) {
      throw new NullPointerException();
    }
    noteOn_ = value;

    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Stores the message that builderForValue.build() returns, not the builder itself. There is no
   * explicit null check, so a null builder fails with NullPointerException at the build call.
   */
  public Message$Midi$Builder setNoteOn(
      Message$Midi$NoteOn$Builder builderForValue) {
    noteOn_ = builderForValue.build();

    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Combines only when bit 0x2 is set and the current value is not the shared default instance:
   * the result is a new NoteOn from a builder seeded with the current value and merged with value.
   * Otherwise value simply replaces the field. buildPartial is used, so this step runs no
   * initialization check, and the bit ends up set in both cases.
   */
  public Message$Midi$Builder mergeNoteOn(Message$Midi$NoteOn value) {
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        noteOn_ != Message$Midi$NoteOn.getDefaultInstance()) {
      noteOn_ =
        Message$Midi$NoteOn.newBuilder(noteOn_).mergeFrom(value).buildPartial();
    } else {
      noteOn_ = value;
    }

    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Restores the shared default instance, so a later mergeNoteOn replaces the value instead of
   * combining with it.
   */
  public Message$Midi$Builder clearNoteOn() {
    noteOn_ = Message$Midi$NoteOn.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  // optional Message$Midi$NoteOff = 3;
  private Message$Midi$NoteOff noteOff_ = Message$Midi$NoteOff.getDefaultInstance();
  /**
   * Bit 0x4 marks noteOff, field 3. The field starts as the NoteOff default instance, so
   * getNoteOff returns that default, not null, before any set.
   */
  public boolean hasNoteOff() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$Midi$NoteOff getNoteOff() {
    return noteOff_;
  }
  public Message$Midi$Builder setNoteOff(Message$Midi$NoteOff value) {
    if (value == null) {
      throw new NullPointerException();
    }
    noteOff_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Midi$Builder setNoteOff(
      Message$Midi$NoteOff$Builder builderForValue) {
    noteOff_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Uses the same rule as mergeNoteOn: a set, non-default value is combined with value through a
   * NoteOff builder; otherwise value replaces it.
   */
  public Message$Midi$Builder mergeNoteOff(Message$Midi$NoteOff value) {
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        noteOff_ != Message$Midi$NoteOff.getDefaultInstance()) {
      noteOff_ =
        Message$Midi$NoteOff.newBuilder(noteOff_).mergeFrom(value).buildPartial();
    } else {
      noteOff_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Restores the default instance and drops bit 0x4.
   */
  public Message$Midi$Builder clearNoteOff() {
    noteOff_ = Message$Midi$NoteOff.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$Midi$NoteOnQue = 4;
  private Message$Midi$NoteOnQue noteOnQue_ = Message$Midi$NoteOnQue.getDefaultInstance();
  /**
   * Bit 0x8 marks noteOnQue, field 4.
   */
  public boolean hasNoteOnQue() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$Midi$NoteOnQue getNoteOnQue() {
    return noteOnQue_;
  }
  public Message$Midi$Builder setNoteOnQue(Message$Midi$NoteOnQue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    noteOnQue_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Keeps only the message returned by the NoteOnQue builder's build(); the builder object itself
   * is not stored.
   */
  public Message$Midi$Builder setNoteOnQue(
      Message$Midi$NoteOnQue$Builder builderForValue) {
    noteOnQue_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Both parts of the test matter: the bit must be set and the value must differ from the default
   * instance. A field explicitly set to the default instance therefore counts as empty here, and
   * the next merge replaces it.
   */
  public Message$Midi$Builder mergeNoteOnQue(Message$Midi$NoteOnQue value) {
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        noteOnQue_ != Message$Midi$NoteOnQue.getDefaultInstance()) {
      noteOnQue_ =
        Message$Midi$NoteOnQue.newBuilder(noteOnQue_).mergeFrom(value).buildPartial();
    } else {
      noteOnQue_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Midi$Builder clearNoteOnQue() {
    noteOnQue_ = Message$Midi$NoteOnQue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$Midi$NoteOffQue = 5;
  private Message$Midi$NoteOffQue noteOffQue_ = Message$Midi$NoteOffQue.getDefaultInstance();
  /**
   * Bit 0x10 marks noteOffQue, field 5.
   */
  public boolean hasNoteOffQue() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$Midi$NoteOffQue getNoteOffQue() {
    return noteOffQue_;
  }
  public Message$Midi$Builder setNoteOffQue(Message$Midi$NoteOffQue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    noteOffQue_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Midi$Builder setNoteOffQue(
      Message$Midi$NoteOffQue$Builder builderForValue) {
    noteOffQue_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * A set, non-default noteOffQue is combined with value through a NoteOffQue builder; otherwise
   * value replaces it, and bit 0x10 ends up set.
   */
  public Message$Midi$Builder mergeNoteOffQue(Message$Midi$NoteOffQue value) {
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        noteOffQue_ != Message$Midi$NoteOffQue.getDefaultInstance()) {
      noteOffQue_ =
        Message$Midi$NoteOffQue.newBuilder(noteOffQue_).mergeFrom(value).buildPartial();
    } else {
      noteOffQue_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Midi$Builder clearNoteOffQue() {
    noteOffQue_ = Message$Midi$NoteOffQue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // optional Message$Midi$ControlChangeQue = 6;
  private Message$Midi$ControlChangeQue controlChangeQue_ = Message$Midi$ControlChangeQue.getDefaultInstance();
  /**
   * Bit 0x20 marks controlChangeQue, field 6, the last field whose number is its bit position plus
   * one.
   */
  public boolean hasControlChangeQue() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Message$Midi$ControlChangeQue getControlChangeQue() {
    return controlChangeQue_;
  }
  public Message$Midi$Builder setControlChangeQue(Message$Midi$ControlChangeQue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    controlChangeQue_ = value;

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Midi$Builder setControlChangeQue(
      Message$Midi$ControlChangeQue$Builder builderForValue) {
    controlChangeQue_ = builderForValue.build();

    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * Combines with the current controlChangeQue only if bit 0x20 is already set and the value is
   * not the default instance.
   */
  public Message$Midi$Builder mergeControlChangeQue(Message$Midi$ControlChangeQue value) {
    if (((bitField0_ & 0x00000020) == 0x00000020) &&
        controlChangeQue_ != Message$Midi$ControlChangeQue.getDefaultInstance()) {
      controlChangeQue_ =
        Message$Midi$ControlChangeQue.newBuilder(controlChangeQue_).mergeFrom(value).buildPartial();
    } else {
      controlChangeQue_ = value;
    }

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Midi$Builder clearControlChangeQue() {
    controlChangeQue_ = Message$Midi$ControlChangeQue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  // optional Message$Midi$PitchWheelQue = 8;
  private Message$Midi$PitchWheelQue pitchWheelQue_ = Message$Midi$PitchWheelQue.getDefaultInstance();
  /**
   * Bit 0x40 marks pitchWheelQue, field 8; this builder declares no field 7.
   */
  public boolean hasPitchWheelQue() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Message$Midi$PitchWheelQue getPitchWheelQue() {
    return pitchWheelQue_;
  }
  public Message$Midi$Builder setPitchWheelQue(Message$Midi$PitchWheelQue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pitchWheelQue_ = value;

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Midi$Builder setPitchWheelQue(
      Message$Midi$PitchWheelQue$Builder builderForValue) {
    pitchWheelQue_ = builderForValue.build();

    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * A set, non-default pitchWheelQue is merged with value through a PitchWheelQue builder's
   * buildPartial; otherwise value replaces it.
   */
  public Message$Midi$Builder mergePitchWheelQue(Message$Midi$PitchWheelQue value) {
    if (((bitField0_ & 0x00000040) == 0x00000040) &&
        pitchWheelQue_ != Message$Midi$PitchWheelQue.getDefaultInstance()) {
      pitchWheelQue_ =
        Message$Midi$PitchWheelQue.newBuilder(pitchWheelQue_).mergeFrom(value).buildPartial();
    } else {
      pitchWheelQue_ = value;
    }

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Midi$Builder clearPitchWheelQue() {
    pitchWheelQue_ = Message$Midi$PitchWheelQue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  // optional Message$Midi$ProgramChangeQue = 9;
  private Message$Midi$ProgramChangeQue programChangeQue_ = Message$Midi$ProgramChangeQue.getDefaultInstance();
  /**
   * Bit 0x80 marks programChangeQue, field 9.
   */
  public boolean hasProgramChangeQue() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public Message$Midi$ProgramChangeQue getProgramChangeQue() {
    return programChangeQue_;
  }
  public Message$Midi$Builder setProgramChangeQue(Message$Midi$ProgramChangeQue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    programChangeQue_ = value;

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Midi$Builder setProgramChangeQue(
      Message$Midi$ProgramChangeQue$Builder builderForValue) {
    programChangeQue_ = builderForValue.build();

    bitField0_ |= 0x00000080;
    return this;
  }
  /**
   * Follows the same two-part check as the other merge methods, on bit 0x80, before combining
   * through a ProgramChangeQue builder.
   */
  public Message$Midi$Builder mergeProgramChangeQue(Message$Midi$ProgramChangeQue value) {
    if (((bitField0_ & 0x00000080) == 0x00000080) &&
        programChangeQue_ != Message$Midi$ProgramChangeQue.getDefaultInstance()) {
      programChangeQue_ =
        Message$Midi$ProgramChangeQue.newBuilder(programChangeQue_).mergeFrom(value).buildPartial();
    } else {
      programChangeQue_ = value;
    }

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Midi$Builder clearProgramChangeQue() {
    programChangeQue_ = Message$Midi$ProgramChangeQue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  // optional Message$Midi$ControlChange = 10;
  private Message$Midi$ControlChange controlChange_ = Message$Midi$ControlChange.getDefaultInstance();
  /**
   * Bit 0x100 marks controlChange, field 10.
   */
  public boolean hasControlChange() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Message$Midi$ControlChange getControlChange() {
    return controlChange_;
  }
  public Message$Midi$Builder setControlChange(Message$Midi$ControlChange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    controlChange_ = value;

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Midi$Builder setControlChange(
      Message$Midi$ControlChange$Builder builderForValue) {
    controlChange_ = builderForValue.build();

    bitField0_ |= 0x00000100;
    return this;
  }
  /**
   * A set, non-default controlChange is combined with value through a ControlChange builder;
   * otherwise value replaces it.
   */
  public Message$Midi$Builder mergeControlChange(Message$Midi$ControlChange value) {
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        controlChange_ != Message$Midi$ControlChange.getDefaultInstance()) {
      controlChange_ =
        Message$Midi$ControlChange.newBuilder(controlChange_).mergeFrom(value).buildPartial();
    } else {
      controlChange_ = value;
    }

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Midi$Builder clearControlChange() {
    controlChange_ = Message$Midi$ControlChange.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  // optional Message$Midi$ProgramChange = 11;
  private Message$Midi$ProgramChange programChange_ = Message$Midi$ProgramChange.getDefaultInstance();
  /**
   * Bit 0x200 marks programChange, field 11.
   */
  public boolean hasProgramChange() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public Message$Midi$ProgramChange getProgramChange() {
    return programChange_;
  }
  public Message$Midi$Builder setProgramChange(Message$Midi$ProgramChange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    programChange_ = value;

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Midi$Builder setProgramChange(
      Message$Midi$ProgramChange$Builder builderForValue) {
    programChange_ = builderForValue.build();

    bitField0_ |= 0x00000200;
    return this;
  }
  /**
   * Combines only when bit 0x200 is set and the current value is not the ProgramChange default
   * instance.
   */
  public Message$Midi$Builder mergeProgramChange(Message$Midi$ProgramChange value) {
    if (((bitField0_ & 0x00000200) == 0x00000200) &&
        programChange_ != Message$Midi$ProgramChange.getDefaultInstance()) {
      programChange_ =
        Message$Midi$ProgramChange.newBuilder(programChange_).mergeFrom(value).buildPartial();
    } else {
      programChange_ = value;
    }

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Midi$Builder clearProgramChange() {
    programChange_ = Message$Midi$ProgramChange.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  // optional Message$Midi$PitchBend = 12;
  private Message$Midi$PitchBend pitchBend_ = Message$Midi$PitchBend.getDefaultInstance();
  /**
   * Bit 0x400 marks pitchBend, field 12.
   */
  public boolean hasPitchBend() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public Message$Midi$PitchBend getPitchBend() {
    return pitchBend_;
  }
  public Message$Midi$Builder setPitchBend(Message$Midi$PitchBend value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pitchBend_ = value;

    bitField0_ |= 0x00000400;
    return this;
  }
  public Message$Midi$Builder setPitchBend(
      Message$Midi$PitchBend$Builder builderForValue) {
    pitchBend_ = builderForValue.build();

    bitField0_ |= 0x00000400;
    return this;
  }
  /**
   * A set, non-default pitchBend is combined with value through a PitchBend builder; otherwise
   * value replaces it, and bit 0x400 ends up set.
   */
  public Message$Midi$Builder mergePitchBend(Message$Midi$PitchBend value) {
    if (((bitField0_ & 0x00000400) == 0x00000400) &&
        pitchBend_ != Message$Midi$PitchBend.getDefaultInstance()) {
      pitchBend_ =
        Message$Midi$PitchBend.newBuilder(pitchBend_).mergeFrom(value).buildPartial();
    } else {
      pitchBend_ = value;
    }

    bitField0_ |= 0x00000400;
    return this;
  }
  public Message$Midi$Builder clearPitchBend() {
    pitchBend_ = Message$Midi$PitchBend.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000400);
    return this;
  }

  // optional Message$Midi$ControlChangeQueEnable = 13;
  private Message$Midi$ControlChangeQueEnable controlChangeQueEnable_ = Message$Midi$ControlChangeQueEnable.getDefaultInstance();
  /**
   * Bit 0x800 marks controlChangeQueEnable, field 13.
   */
  public boolean hasControlChangeQueEnable() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public Message$Midi$ControlChangeQueEnable getControlChangeQueEnable() {
    return controlChangeQueEnable_;
  }
  public Message$Midi$Builder setControlChangeQueEnable(Message$Midi$ControlChangeQueEnable value) {
    if (value == null) {
      throw new NullPointerException();
    }
    controlChangeQueEnable_ = value;

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Midi$Builder setControlChangeQueEnable(
      Message$Midi$ControlChangeQueEnable$Builder builderForValue) {
    controlChangeQueEnable_ = builderForValue.build();

    bitField0_ |= 0x00000800;
    return this;
  }
  /**
   * Combines through a ControlChangeQueEnable builder when bit 0x800 is set and the value is not
   * the default; otherwise value replaces it.
   */
  public Message$Midi$Builder mergeControlChangeQueEnable(Message$Midi$ControlChangeQueEnable value) {
    if (((bitField0_ & 0x00000800) == 0x00000800) &&
        controlChangeQueEnable_ != Message$Midi$ControlChangeQueEnable.getDefaultInstance()) {
      controlChangeQueEnable_ =
        Message$Midi$ControlChangeQueEnable.newBuilder(controlChangeQueEnable_).mergeFrom(value).buildPartial();
    } else {
      controlChangeQueEnable_ = value;
    }

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Midi$Builder clearControlChangeQueEnable() {
    controlChangeQueEnable_ = Message$Midi$ControlChangeQueEnable.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000800);
    return this;
  }

  // optional Message$Midi$ControlChangeEnable = 14;
  private Message$Midi$ControlChangeEnable controlChangeEnable_ = Message$Midi$ControlChangeEnable.getDefaultInstance();
  /**
   * Bit 0x1000 marks controlChangeEnable, field 14.
   */
  public boolean hasControlChangeEnable() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public Message$Midi$ControlChangeEnable getControlChangeEnable() {
    return controlChangeEnable_;
  }
  public Message$Midi$Builder setControlChangeEnable(Message$Midi$ControlChangeEnable value) {
    if (value == null) {
      throw new NullPointerException();
    }
    controlChangeEnable_ = value;

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Midi$Builder setControlChangeEnable(
      Message$Midi$ControlChangeEnable$Builder builderForValue) {
    controlChangeEnable_ = builderForValue.build();

    bitField0_ |= 0x00001000;
    return this;
  }
  /**
   * Applies the same merge rule as the other nested fields, on bit 0x1000, using a
   * ControlChangeEnable builder.
   */
  public Message$Midi$Builder mergeControlChangeEnable(Message$Midi$ControlChangeEnable value) {
    if (((bitField0_ & 0x00001000) == 0x00001000) &&
        controlChangeEnable_ != Message$Midi$ControlChangeEnable.getDefaultInstance()) {
      controlChangeEnable_ =
        Message$Midi$ControlChangeEnable.newBuilder(controlChangeEnable_).mergeFrom(value).buildPartial();
    } else {
      controlChangeEnable_ = value;
    }

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Midi$Builder clearControlChangeEnable() {
    controlChangeEnable_ = Message$Midi$ControlChangeEnable.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00001000);
    return this;
  }

  // optional Message$Midi$ClearQue = 15;
  private Message$Midi$ClearQue clearQue_ = Message$Midi$ClearQue.getDefaultInstance();
  /**
   * Bit 0x2000 marks clearQue, field 15, the highest bit this builder uses.
   */
  public boolean hasClearQue() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public Message$Midi$ClearQue getClearQue() {
    return clearQue_;
  }
  public Message$Midi$Builder setClearQue(Message$Midi$ClearQue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    clearQue_ = value;

    bitField0_ |= 0x00002000;
    return this;
  }
  public Message$Midi$Builder setClearQue(
      Message$Midi$ClearQue$Builder builderForValue) {
    clearQue_ = builderForValue.build();

    bitField0_ |= 0x00002000;
    return this;
  }
  /**
   * A set, non-default clearQue is combined with value through a ClearQue builder; otherwise value
   * replaces it.
   */
  public Message$Midi$Builder mergeClearQue(Message$Midi$ClearQue value) {
    if (((bitField0_ & 0x00002000) == 0x00002000) &&
        clearQue_ != Message$Midi$ClearQue.getDefaultInstance()) {
      clearQue_ =
        Message$Midi$ClearQue.newBuilder(clearQue_).mergeFrom(value).buildPartial();
    } else {
      clearQue_ = value;
    }

    bitField0_ |= 0x00002000;
    return this;
  }
  /**
   * Only resets the clearQue field to its default instance and drops bit 0x2000; nothing else in
   * the builder changes.
   */
  public Message$Midi$Builder clearClearQue() {
    clearQue_ = Message$Midi$ClearQue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi)
}
