/*
 * Builds a WaveCommand message from a required enum type, an optional int32 index and three
 * optional nested messages: PlayWave, PlayWaveSimple and AddWave. Which of them are set is tracked
 * in bitField0_. The setters replace a value. The merge methods and mergeFrom combine a nested
 * message field by field when a non-default one is already set. buildPartial hands every value and
 * the presence bits to a new message, and build also rejects a result that reports itself
 * uninitialized. The builder's own isInitialized looks only at the type bit. Stream parsing goes
 * through the message's PARSER and then through mergeFrom.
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
 * Builder of Message$WaveOut$WaveCommand, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveOut$WaveCommand$Builder extends
    GeneratedMessageLite.Builder<Message$WaveOut$WaveCommand, Message$WaveOut$WaveCommand$Builder>
    implements Message$WaveOut$WaveCommandOrBuilder {
  // Construct using Message$WaveOut$WaveCommand.newBuilder()
  private Message$WaveOut$WaveCommand$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveOut$WaveCommand$Builder create() {
    return new Message$WaveOut$WaveCommand$Builder();
  }

  /**
   * type_ returns to Cmd.CLEAR and the nested fields return to their shared default instances, so
   * the getters hand back those defaults after clear.
   */
  public Message$WaveOut$WaveCommand$Builder clear() {
    super.clear();
    type_ = Message$WaveOut$WaveCommand$Cmd.CLEAR;
    bitField0_ = (bitField0_ & ~0x00000001);
    index_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    playWave_ = Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    playWaveSimple_ = Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    addWave_ = Message$WaveOut$WaveCommand$AddWave.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public Message$WaveOut$WaveCommand$Builder clone() {
    // buildPartial skips the required-type check, so an unfinished builder can still be cloned;
    // mergeFrom then copies only the fields whose bits are set.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveOut$WaveCommand getDefaultInstanceForType() {
    return Message$WaveOut$WaveCommand.getDefaultInstance();
  }

  public Message$WaveOut$WaveCommand build() {
    // Throws rather than returning a message that reports itself uninitialized, for example one
    // built before setType was called.
    Message$WaveOut$WaveCommand result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveOut$WaveCommand buildPartial() {
    Message$WaveOut$WaveCommand result = new Message$WaveOut$WaveCommand(this);
    // Every field is copied, set or not, so an unset nested field gives the message its default
    // instance. Example: after only setType and setAddWave, bitField0_ = 0x11; the result gets
    // bits 0x11, index 0 and the default PlayWave and PlayWaveSimple values.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.index_ = index_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.playWave_ = playWave_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.playWaveSimple_ = playWaveSimple_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.addWave_ = addWave_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveOut$WaveCommand$Builder mergeFrom(Message$WaveOut$WaveCommand other) {
    // type and index overwrite this builder's values. The three nested messages go through the
    // merge methods instead, so a nested message already set here is combined with the incoming
    // one rather than replaced.
    if (other == Message$WaveOut$WaveCommand.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasIndex()) {
      setIndex(other.getIndex());
    }
    if (other.hasPlayWave()) {
      mergePlayWave(other.getPlayWave());
    }
    if (other.hasPlayWaveSimple()) {
      mergePlayWaveSimple(other.getPlayWaveSimple());
    }
    if (other.hasAddWave()) {
      mergeAddWave(other.getAddWave());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only the required type is checked here; nested messages, including PlayWave with its own
    // required tick, are not examined by this method.
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  public Message$WaveOut$WaveCommand$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Whatever was parsed is merged before any parse exception propagates, so a failed parse can
    // still leave fields set in this builder.
    Message$WaveOut$WaveCommand parsedMessage = null;
    try {
      parsedMessage = (Message$WaveOut$WaveCommand) Message$WaveOut$WaveCommand.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveOut$WaveCommand) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits are 0x1 type, 0x2 index, 0x4 playWave, 0x8 playWaveSimple and 0x10 addWave.
   */
  private int bitField0_;

  // required Message$WaveOut$WaveCommand$Cmd = 1;
  private Message$WaveOut$WaveCommand$Cmd type_ = Message$WaveOut$WaveCommand$Cmd.CLEAR;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$WaveOut$WaveCommand$Cmd getType() {
    // Returns CLEAR when type was never set; only hasType tells that apart from an explicit CLEAR.
    return type_;
  }
  public Message$WaveOut$WaveCommand$Builder setType(Message$WaveOut$WaveCommand$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Clearing makes isInitialized false again, because type is the one field it requires.
    type_ = Message$WaveOut$WaveCommand$Cmd.CLEAR;
    
    return this;
  }

  // optional int32 = 2;
  private int index_ ;
  public boolean hasIndex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getIndex() {
    return index_;
  }
  public Message$WaveOut$WaveCommand$Builder setIndex(int value) {
    bitField0_ |= 0x00000002;
    index_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder clearIndex() {
    bitField0_ = (bitField0_ & ~0x00000002);
    index_ = 0;
    
    return this;
  }

  // optional Message$WaveOut$WaveCommand$PlayWave = 3;
  private Message$WaveOut$WaveCommand$PlayWave playWave_ = Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance();
  public boolean hasPlayWave() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$WaveOut$WaveCommand$PlayWave getPlayWave() {
    return playWave_;
  }
  public Message$WaveOut$WaveCommand$Builder setPlayWave(Message$WaveOut$WaveCommand$PlayWave value) {
    if (value == null) {
      throw new NullPointerException();
    }
    playWave_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder setPlayWave(
      Message$WaveOut$WaveCommand$PlayWave$Builder builderForValue) {
    // Calls build() on the given builder, so this throws and leaves the field unchanged when that
    // message reports itself uninitialized. A null builder fails with NullPointerException on the
    // call itself.
    playWave_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder mergePlayWave(Message$WaveOut$WaveCommand$PlayWave value) {
    // Combines only when a non-default PlayWave is already set. A builder seeded with the current
    // value takes the incoming fields, and buildPartial produces the result without a
    // required-field check. Example: current tick=5 merged with an incoming message that has only
    // path set gives tick=5 plus that path. With the bit clear, the incoming value replaces the
    // field as it is.
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        playWave_ != Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance()) {
      playWave_ =
        Message$WaveOut$WaveCommand$PlayWave.newBuilder(playWave_).mergeFrom(value).buildPartial();
    } else {
      playWave_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder clearPlayWave() {
    // Resetting to the default instance means a later mergePlayWave replaces the value instead of
    // combining with it.
    playWave_ = Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$WaveOut$WaveCommand$PlayWaveSimple = 4;
  private Message$WaveOut$WaveCommand$PlayWaveSimple playWaveSimple_ = Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance();
  public boolean hasPlayWaveSimple() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$WaveOut$WaveCommand$PlayWaveSimple getPlayWaveSimple() {
    return playWaveSimple_;
  }
  public Message$WaveOut$WaveCommand$Builder setPlayWaveSimple(Message$WaveOut$WaveCommand$PlayWaveSimple value) {
    if (value == null) {
      throw new NullPointerException();
    }
    playWaveSimple_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder setPlayWaveSimple(
      Message$WaveOut$WaveCommand$PlayWaveSimple$Builder builderForValue) {
    playWaveSimple_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder mergePlayWaveSimple(Message$WaveOut$WaveCommand$PlayWaveSimple value) {
    // Same rule as mergePlayWave: combine with a non-default value that is already set, otherwise
    // store the incoming value as it is.
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        playWaveSimple_ != Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance()) {
      playWaveSimple_ =
        Message$WaveOut$WaveCommand$PlayWaveSimple.newBuilder(playWaveSimple_).mergeFrom(value).buildPartial();
    } else {
      playWaveSimple_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder clearPlayWaveSimple() {
    playWaveSimple_ = Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$WaveOut$WaveCommand$AddWave = 5;
  private Message$WaveOut$WaveCommand$AddWave addWave_ = Message$WaveOut$WaveCommand$AddWave.getDefaultInstance();
  public boolean hasAddWave() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$WaveOut$WaveCommand$AddWave getAddWave() {
    return addWave_;
  }
  public Message$WaveOut$WaveCommand$Builder setAddWave(Message$WaveOut$WaveCommand$AddWave value) {
    if (value == null) {
      throw new NullPointerException();
    }
    addWave_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder setAddWave(
      Message$WaveOut$WaveCommand$AddWave$Builder builderForValue) {
    // The builder's build() runs here, so the stored AddWave is a snapshot, and later changes to
    // that builder do not reach this field.
    addWave_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder mergeAddWave(Message$WaveOut$WaveCommand$AddWave value) {
    // Example: a current AddWave with path set, merged with an incoming one that has only bps=16,
    // yields a message with both the path and bps=16, since AddWave's mergeFrom copies only
    // present fields.
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        addWave_ != Message$WaveOut$WaveCommand$AddWave.getDefaultInstance()) {
      addWave_ =
        Message$WaveOut$WaveCommand$AddWave.newBuilder(addWave_).mergeFrom(value).buildPartial();
    } else {
      addWave_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$WaveOut$WaveCommand$Builder clearAddWave() {
    // After this, getAddWave returns the default instance and hasAddWave is false, so buildPartial
    // passes no addWave bit on.
    addWave_ = Message$WaveOut$WaveCommand$AddWave.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveOut.WaveCommand)
}
