/*
 * Assembles a wave-output command from a required Message$WaveOut$Cmd type and two optional nested
 * messages, a master-gain setting and a wave command. Presence is kept in bitField0_ (0x1 type,
 * 0x2 master gain, 0x4 wave command). buildPartial copies those bits and the three references into
 * a new Message$WaveOut. Nested fields can be replaced with the set methods or combined with the
 * merge methods, and mergeFrom of another message or of a stream uses the merge path.
 * isInitialized stays false until a type is set.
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
 * Builder of Message$WaveOut, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveOut$Builder extends
    GeneratedMessageLite.Builder<Message$WaveOut, Message$WaveOut$Builder>
    implements Message$WaveOutOrBuilder {
  // Construct using Message$WaveOut.newBuilder()
  private Message$WaveOut$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveOut$Builder create() {
    return new Message$WaveOut$Builder();
  }

  public Message$WaveOut$Builder clear() {
    super.clear();
    // SET_MASTER_GAIN is also the field's starting value, so clearing restores the same state as a
    // new builder.
    type_ = Message$WaveOut$Cmd.SET_MASTER_GAIN;
    bitField0_ = (bitField0_ & ~0x00000001);
    setMasterGain_ = Message$WaveOut$SetMasterGain.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    waveCommand_ = Message$WaveOut$WaveCommand.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$WaveOut$Builder clone() {
    // Goes through buildPartial, so a builder without a type can still be copied.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveOut getDefaultInstanceForType() {
    return Message$WaveOut.getDefaultInstance();
  }

  public Message$WaveOut build() {
    Message$WaveOut result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveOut buildPartial() {
    Message$WaveOut result = new Message$WaveOut(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Each bit is copied on its own; with type and wave command set, to_bitField0_ becomes 0x1 |
    // 0x4 = 5.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    // The nested messages are passed by reference, not copied.
    result.setMasterGain_ = setMasterGain_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.waveCommand_ = waveCommand_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveOut$Builder mergeFrom(Message$WaveOut other) {
    if (other == Message$WaveOut.getDefaultInstance()) return this;
    if (other.hasType()) {
      // The type is overwritten, while the two nested messages below are merged into any existing
      // values.
      setType(other.getType());
    }
    if (other.hasSetMasterGain()) {
      mergeSetMasterGain(other.getSetMasterGain());
    }
    if (other.hasWaveCommand()) {
      mergeWaveCommand(other.getWaveCommand());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only the type is checked; the nested messages are not examined here.
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  public Message$WaveOut$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveOut parsedMessage = null;
    try {
      // Fields read before a parse error are merged in the finally block, and then the error is
      // rethrown.
      parsedMessage = (Message$WaveOut) Message$WaveOut.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveOut) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required Message$WaveOut$Cmd = 1;
  private Message$WaveOut$Cmd type_ = Message$WaveOut$Cmd.SET_MASTER_GAIN;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$WaveOut$Cmd getType() {
    return type_;
  }
  /**
   * Null is refused with NullPointerException, leaving the type and its bit unchanged.
   */
  public Message$WaveOut$Builder setType(Message$WaveOut$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$WaveOut$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$WaveOut$Cmd.SET_MASTER_GAIN;
    
    return this;
  }

  // optional Message$WaveOut$SetMasterGain = 2;
  private Message$WaveOut$SetMasterGain setMasterGain_ = Message$WaveOut$SetMasterGain.getDefaultInstance();
  public boolean hasSetMasterGain() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$WaveOut$SetMasterGain getSetMasterGain() {
    return setMasterGain_;
  }
  public Message$WaveOut$Builder setSetMasterGain(Message$WaveOut$SetMasterGain value) {
    if (value == null) {
      throw new NullPointerException();
    }
    setMasterGain_ = value;

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$WaveOut$Builder setSetMasterGain(
      Message$WaveOut$SetMasterGain$Builder builderForValue) {
    // Calls build() on the given builder, so that builder's check runs now, and any failure
    // escapes before the bit is set.
    setMasterGain_ = builderForValue.build();

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$WaveOut$Builder mergeSetMasterGain(Message$WaveOut$SetMasterGain value) {
    // Merges only when a value was set and is not the default instance; for example, after
    // setSetMasterGain with gain 0.5, merging a message with no gain keeps 0.5, and buildPartial
    // skips the initialization check.
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        setMasterGain_ != Message$WaveOut$SetMasterGain.getDefaultInstance()) {
      setMasterGain_ =
        Message$WaveOut$SetMasterGain.newBuilder(setMasterGain_).mergeFrom(value).buildPartial();
    } else {
      // Otherwise the argument replaces the field outright, including when the field holds the
      // default instance.
      setMasterGain_ = value;
    }

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$WaveOut$Builder clearSetMasterGain() {
    // Resets to the default instance and drops bit 0x2.
    setMasterGain_ = Message$WaveOut$SetMasterGain.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  // optional Message$WaveOut$WaveCommand = 3;
  private Message$WaveOut$WaveCommand waveCommand_ = Message$WaveOut$WaveCommand.getDefaultInstance();
  public boolean hasWaveCommand() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$WaveOut$WaveCommand getWaveCommand() {
    return waveCommand_;
  }
  public Message$WaveOut$Builder setWaveCommand(Message$WaveOut$WaveCommand value) {
    if (value == null) {
      throw new NullPointerException();
    }
    waveCommand_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$WaveOut$Builder setWaveCommand(
      Message$WaveOut$WaveCommand$Builder builderForValue) {
    waveCommand_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$WaveOut$Builder mergeWaveCommand(Message$WaveOut$WaveCommand value) {
    // Same rule as mergeSetMasterGain: a set, non-default value is merged with the argument, and
    // anything else is replaced.
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        waveCommand_ != Message$WaveOut$WaveCommand.getDefaultInstance()) {
      waveCommand_ =
        Message$WaveOut$WaveCommand.newBuilder(waveCommand_).mergeFrom(value).buildPartial();
    } else {
      waveCommand_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$WaveOut$Builder clearWaveCommand() {
    // Resets to the default instance and drops bit 0x4.
    waveCommand_ = Message$WaveOut$WaveCommand.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveOut)
}
