/*
 * Assembles an NCommand message from a command enum, five optional nested messages, two repeated
 * lists of nested messages and an int32. Setters and merge methods store values and raise presence
 * bits in bitField0_. For the two lists, those bits instead mean that the builder owns a private
 * mutable copy. buildPartial hands the current values to a new message, freezing each owned list
 * and renumbering the presence bits to the message's own layout. mergeFrom, given a message or a
 * stream, overwrites scalars, merges nested messages field by field and appends to the lists.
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
 * Builder of Message$NCommand, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand, Message$NCommand$Builder>
    implements Message$NCommandOrBuilder {
  // Construct using Message$NCommand.newBuilder()
  private Message$NCommand$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$NCommand$Builder create() {
    return new Message$NCommand$Builder();
  }

  public Message$NCommand$Builder clear() {
    super.clear();
    // Every field returns to its default, type_ to GET_TRANSPORT_TIME and both lists to the shared
    // empty list; clearing the list bits means the next add has to copy before it writes.
    type_ = Message$NCommand$Cmd.GET_TRANSPORT_TIME;
    bitField0_ = (bitField0_ & ~0x00000001);
    transportTime_ = Message$NCommand$TransportTime.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    transportPos_ = Message$NCommand$TransportPos.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    notePlayTime_ = Message$NCommand$NotePlayTime.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    ampSignal_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    pitch_ = Message$NCommand$Pitch.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000020);
    jcProfile_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000040);
    metronome_ = Message$NCommand$Metronome.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000080);
    errorCode_ = 0;
    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  public Message$NCommand$Builder clone() {
    // Going through buildPartial freezes any owned list and clears its ownership bit, so the clone
    // and this builder share that list object until either one adds to it, and the one that adds
    // first copies it.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand getDefaultInstanceForType() {
    return Message$NCommand.getDefaultInstance();
  }

  public Message$NCommand build() {
    Message$NCommand result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand buildPartial() {
    Message$NCommand result = new Message$NCommand(this);
    // Builder bits and message bits differ, because the builder spends 0x10 and 0x40 on list
    // ownership while the message packs its presence bits tighter. For example, type, pitch and
    // errorCode set give builder bits 0x121, which map to message bits 0x1, 0x10 and 0x40, that is
    // 0x51.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.transportTime_ = transportTime_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.transportPos_ = transportPos_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.notePlayTime_ = notePlayTime_;
    // This tests ownership, not presence: an owned list is wrapped read-only and the flag is
    // cleared, so the message and builder then share a list that the builder copies before
    // changing it again.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      ampSignal_ = Collections.unmodifiableList(ampSignal_);
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    result.ampSignal_ = ampSignal_;
    // Pitch's builder bit 0x20 becomes message bit 0x10, the position the message leaves free by
    // having no list flag.
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    result.pitch_ = pitch_;
    // Same freeze-and-share step for the second list, keyed on builder bit 0x40.
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      jcProfile_ = Collections.unmodifiableList(jcProfile_);
      bitField0_ = (bitField0_ & ~0x00000040);
    }
    result.jcProfile_ = jcProfile_;
    // Metronome's 0x80 maps to message bit 0x20, and below errorCode's 0x100 maps to 0x40.
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000020;
    }
    result.metronome_ = metronome_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000040;
    }
    result.errorCode_ = errorCode_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$Builder mergeFrom(Message$NCommand other) {
    // An identity check against the shared default instance skips a merge that would change
    // nothing.
    if (other == Message$NCommand.getDefaultInstance()) return this;
    // type_ and errorCode_ are overwritten when other has them, while nested messages go through
    // their merge methods, so their present subfields combine rather than replace the whole value.
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasTransportTime()) {
      mergeTransportTime(other.getTransportTime());
    }
    if (other.hasTransportPos()) {
      mergeTransportPos(other.getTransportPos());
    }
    if (other.hasNotePlayTime()) {
      mergeNotePlayTime(other.getNotePlayTime());
    }
    // When the own list is empty, it adopts other's list object and clears the ownership bit, so
    // the first later add copies it and never writes into other's list. Otherwise the own list is
    // made private and other's entries are appended, so [a] merged with [b, c] gives [a, b, c].
    if (!other.ampSignal_.isEmpty()) {
      if (ampSignal_.isEmpty()) {
        ampSignal_ = other.ampSignal_;
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        ensureAmpSignalIsMutable();
        ampSignal_.addAll(other.ampSignal_);
      }
      
    }
    if (other.hasPitch()) {
      mergePitch(other.getPitch());
    }
    if (!other.jcProfile_.isEmpty()) {
      if (jcProfile_.isEmpty()) {
        jcProfile_ = other.jcProfile_;
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        ensureJcProfileIsMutable();
        jcProfile_.addAll(other.jcProfile_);
      }
      
    }
    if (other.hasMetronome()) {
      mergeMetronome(other.getMetronome());
    }
    if (other.hasErrorCode()) {
      setErrorCode(other.getErrorCode());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$NCommand$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand parsedMessage = null;
    try {
      // When parsing fails partway, the finally block still merges whatever fields were read
      // before the exception is rethrown, leaving the builder partly updated.
      parsedMessage = (Message$NCommand) Message$NCommand.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$NCommand) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bits: 0x1 type, 0x2 transportTime, 0x4 transportPos, 0x8 notePlayTime, 0x10 ampSignal owned,
   * 0x20 pitch, 0x40 jcProfile owned, 0x80 metronome, 0x100 errorCode.
   */
  private int bitField0_;

  // optional Message$NCommand$Cmd = 1;
  private Message$NCommand$Cmd type_ = Message$NCommand$Cmd.GET_TRANSPORT_TIME;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$NCommand$Cmd getType() {
    return type_;
  }
  public Message$NCommand$Builder setType(Message$NCommand$Cmd value) {
    // Null is rejected before any state changes, so a failed call leaves both the value and the
    // bit untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$NCommand$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$NCommand$Cmd.GET_TRANSPORT_TIME;
    
    return this;
  }

  // optional Message$NCommand$TransportTime = 2;
  private Message$NCommand$TransportTime transportTime_ = Message$NCommand$TransportTime.getDefaultInstance();
  public boolean hasTransportTime() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$NCommand$TransportTime getTransportTime() {
    return transportTime_;
  }
  public Message$NCommand$Builder setTransportTime(Message$NCommand$TransportTime value) {
    if (value == null) {
      throw new NullPointerException();
    }
    transportTime_ = value;

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$NCommand$Builder setTransportTime(
      Message$NCommand$TransportTime$Builder builderForValue) {
    // The passed builder is built at this moment, so later edits to it do not reach this field.
    transportTime_ = builderForValue.build();

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$NCommand$Builder mergeTransportTime(Message$NCommand$TransportTime value) {
    // A field-wise merge happens only when a value is already present and is not the shared
    // default instance; otherwise the incoming value replaces it outright. Either way the field
    // ends up marked present, even when the incoming value is itself the default instance.
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        transportTime_ != Message$NCommand$TransportTime.getDefaultInstance()) {
      transportTime_ =
        Message$NCommand$TransportTime.newBuilder(transportTime_).mergeFrom(value).buildPartial();
    } else {
      transportTime_ = value;
    }

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$NCommand$Builder clearTransportTime() {
    // Resets to the default instance, so getTransportTime still returns an instance after
    // clearing.
    transportTime_ = Message$NCommand$TransportTime.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  // optional Message$NCommand$TransportPos = 3;
  private Message$NCommand$TransportPos transportPos_ = Message$NCommand$TransportPos.getDefaultInstance();
  public boolean hasTransportPos() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$NCommand$TransportPos getTransportPos() {
    return transportPos_;
  }
  public Message$NCommand$Builder setTransportPos(Message$NCommand$TransportPos value) {
    if (value == null) {
      throw new NullPointerException();
    }
    transportPos_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$NCommand$Builder setTransportPos(
      Message$NCommand$TransportPos$Builder builderForValue) {
    transportPos_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$NCommand$Builder mergeTransportPos(Message$NCommand$TransportPos value) {
    // Same rule as mergeTransportTime: combine with a present non-default value, else replace,
    // then mark present.
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        transportPos_ != Message$NCommand$TransportPos.getDefaultInstance()) {
      transportPos_ =
        Message$NCommand$TransportPos.newBuilder(transportPos_).mergeFrom(value).buildPartial();
    } else {
      transportPos_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$NCommand$Builder clearTransportPos() {
    transportPos_ = Message$NCommand$TransportPos.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$NCommand$NotePlayTime = 4;
  private Message$NCommand$NotePlayTime notePlayTime_ = Message$NCommand$NotePlayTime.getDefaultInstance();
  public boolean hasNotePlayTime() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$NCommand$NotePlayTime getNotePlayTime() {
    return notePlayTime_;
  }
  public Message$NCommand$Builder setNotePlayTime(Message$NCommand$NotePlayTime value) {
    if (value == null) {
      throw new NullPointerException();
    }
    notePlayTime_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$NCommand$Builder setNotePlayTime(
      Message$NCommand$NotePlayTime$Builder builderForValue) {
    notePlayTime_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$NCommand$Builder mergeNotePlayTime(Message$NCommand$NotePlayTime value) {
    // Same combine-or-replace rule, keyed on bit 0x8.
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        notePlayTime_ != Message$NCommand$NotePlayTime.getDefaultInstance()) {
      notePlayTime_ =
        Message$NCommand$NotePlayTime.newBuilder(notePlayTime_).mergeFrom(value).buildPartial();
    } else {
      notePlayTime_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$NCommand$Builder clearNotePlayTime() {
    notePlayTime_ = Message$NCommand$NotePlayTime.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // repeated Message$NCommand$AmpSignal = 5;
  private List<Message$NCommand$AmpSignal> ampSignal_ =
    Collections.emptyList();
  /**
   * Copy-on-write: while the ownership bit is clear, the list may be the shared empty list, a list
   * adopted from another message, or one frozen by buildPartial, so it is copied into a new
   * ArrayList before the first write.
   */
  private void ensureAmpSignalIsMutable() {
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      ampSignal_ = new ArrayList<Message$NCommand$AmpSignal>(ampSignal_);
      bitField0_ |= 0x00000010;
     }
  }

  public List<Message$NCommand$AmpSignal>
      getAmpSignalList() {
    // Wraps the current list in a read-only view, so callers cannot change the builder through it.
    return Collections.unmodifiableList(ampSignal_);
  }
  public int getAmpSignalCount() {
    return ampSignal_.size();
  }
  public Message$NCommand$AmpSignal getAmpSignal(int index) {
    return ampSignal_.get(index);
  }
  public Message$NCommand$Builder setAmpSignal(
      int index, Message$NCommand$AmpSignal value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAmpSignalIsMutable();
    // The index must already exist; otherwise ArrayList.set throws IndexOutOfBoundsException,
    // after the private copy has already been made.
    ampSignal_.set(index, value);
    
    return this;
  }
  public Message$NCommand$Builder addAmpSignal(Message$NCommand$AmpSignal value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAmpSignalIsMutable();
    ampSignal_.add(value);
    
    return this;
  }
  public Message$NCommand$Builder addAmpSignal(
      Message$NCommand$AmpSignal$Builder builderForValue) {
    ensureAmpSignalIsMutable();
    // The nested builder is built at the time of the call, so later edits to it are not seen in
    // this list.
    ampSignal_.add(builderForValue.build());

    return this;
  }
  public Message$NCommand$Builder addAllAmpSignal(
      Iterable<? extends Message$NCommand$AmpSignal> values) {
    ensureAmpSignalIsMutable();
    // The list is made private first, so the new entries land after the existing ones in this
    // builder's own copy and not in a shared list.
    GeneratedMessageLite.Builder.addAll(values, ampSignal_);
    
    return this;
  }
  public Message$NCommand$Builder clearAmpSignal() {
    // Replaces the reference instead of emptying the list in place, since that list may be shared
    // with a built message or another builder.
    ampSignal_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    
    return this;
  }

  // optional Message$NCommand$Pitch = 6;
  private Message$NCommand$Pitch pitch_ = Message$NCommand$Pitch.getDefaultInstance();
  public boolean hasPitch() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Message$NCommand$Pitch getPitch() {
    return pitch_;
  }
  public Message$NCommand$Builder setPitch(Message$NCommand$Pitch value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pitch_ = value;

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$NCommand$Builder setPitch(
      Message$NCommand$Pitch$Builder builderForValue) {
    pitch_ = builderForValue.build();

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$NCommand$Builder mergePitch(Message$NCommand$Pitch value) {
    // Same combine-or-replace rule as the other nested fields, keyed on bit 0x20.
    if (((bitField0_ & 0x00000020) == 0x00000020) &&
        pitch_ != Message$NCommand$Pitch.getDefaultInstance()) {
      pitch_ =
        Message$NCommand$Pitch.newBuilder(pitch_).mergeFrom(value).buildPartial();
    } else {
      pitch_ = value;
    }

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$NCommand$Builder clearPitch() {
    pitch_ = Message$NCommand$Pitch.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  // repeated Message$NCommand$JCProfile = 7;
  private List<Message$NCommand$JCProfile> jcProfile_ =
    Collections.emptyList();
  /**
   * Same copy-on-write rule as ensureAmpSignalIsMutable, keyed on bit 0x40.
   */
  private void ensureJcProfileIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      jcProfile_ = new ArrayList<Message$NCommand$JCProfile>(jcProfile_);
      bitField0_ |= 0x00000040;
     }
  }

  public List<Message$NCommand$JCProfile>
      getJcProfileList() {
    return Collections.unmodifiableList(jcProfile_);
  }
  public int getJcProfileCount() {
    return jcProfile_.size();
  }
  public Message$NCommand$JCProfile getJcProfile(int index) {
    return jcProfile_.get(index);
  }
  public Message$NCommand$Builder setJcProfile(
      int index, Message$NCommand$JCProfile value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureJcProfileIsMutable();
    // As with setAmpSignal, the index must already exist in the list.
    jcProfile_.set(index, value);
    
    return this;
  }
  public Message$NCommand$Builder addJcProfile(Message$NCommand$JCProfile value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureJcProfileIsMutable();
    jcProfile_.add(value);
    
    return this;
  }
  public Message$NCommand$Builder addJcProfile(
      Message$NCommand$JCProfile$Builder builderForValue) {
    ensureJcProfileIsMutable();
    jcProfile_.add(builderForValue.build());

    return this;
  }
  public Message$NCommand$Builder addAllJcProfile(
      Iterable<? extends Message$NCommand$JCProfile> values) {
    ensureJcProfileIsMutable();
    GeneratedMessageLite.Builder.addAll(values, jcProfile_);
    
    return this;
  }
  public Message$NCommand$Builder clearJcProfile() {
    // Replaces the reference for the same sharing reason as clearAmpSignal.
    jcProfile_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000040);
    
    return this;
  }

  // optional Message$NCommand$Metronome = 8;
  private Message$NCommand$Metronome metronome_ = Message$NCommand$Metronome.getDefaultInstance();
  public boolean hasMetronome() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public Message$NCommand$Metronome getMetronome() {
    return metronome_;
  }
  public Message$NCommand$Builder setMetronome(Message$NCommand$Metronome value) {
    if (value == null) {
      throw new NullPointerException();
    }
    metronome_ = value;

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$NCommand$Builder setMetronome(
      Message$NCommand$Metronome$Builder builderForValue) {
    metronome_ = builderForValue.build();

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$NCommand$Builder mergeMetronome(Message$NCommand$Metronome value) {
    // Same combine-or-replace rule, keyed on bit 0x80.
    if (((bitField0_ & 0x00000080) == 0x00000080) &&
        metronome_ != Message$NCommand$Metronome.getDefaultInstance()) {
      metronome_ =
        Message$NCommand$Metronome.newBuilder(metronome_).mergeFrom(value).buildPartial();
    } else {
      metronome_ = value;
    }

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$NCommand$Builder clearMetronome() {
    metronome_ = Message$NCommand$Metronome.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  // optional int32 = 9;
  private int errorCode_ ;
  public boolean hasErrorCode() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public int getErrorCode() {
    return errorCode_;
  }
  public Message$NCommand$Builder setErrorCode(int value) {
    // Any int is accepted, 0 included, and it still marks the field present, so hasErrorCode tells
    // an explicit 0 apart from an unset field.
    bitField0_ |= 0x00000100;
    errorCode_ = value;
    
    return this;
  }
  public Message$NCommand$Builder clearErrorCode() {
    bitField0_ = (bitField0_ & ~0x00000100);
    errorCode_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand)
}
