/*
 * Collects a WaveIn message: an optional command type plus six optional sub-messages (start rec,
 * monitor, wave-in gain, on-signal value, pitch detection and amplification gain). Bits 0x1
 * through 0x40 of bitField0_ mark which of these were set, in that order. The sub-message fields
 * start as, and are reset to, their type's shared default instance rather than null. They are held
 * as built messages, not nested builders. A set method replaces a sub-message outright, while a
 * merge method combines fields by running the current value through its type's builder.
 * mergeFrom(other) takes the merge path for every sub-message, so merging two WaveIn messages
 * combines their sub-messages field by field instead of replacing them.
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
 * Builder of Message$WaveIn, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveIn$Builder extends
    GeneratedMessageLite.Builder<Message$WaveIn, Message$WaveIn$Builder>
    implements Message$WaveInOrBuilder {
  // Construct using Message$WaveIn.newBuilder()
  private Message$WaveIn$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveIn$Builder create() {
    return new Message$WaveIn$Builder();
  }

  /**
   * Each sub-message returns to its default instance and each bit is cleared, matching a fresh
   * builder.
   */
  public Message$WaveIn$Builder clear() {
    super.clear();
    type_ = Message$WaveIn$Cmd.START_REC;
    bitField0_ = (bitField0_ & ~0x00000001);
    startRec_ = Message$WaveIn$StartRec.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    monitor_ = Message$WaveIn$SetMonitor.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    setWaveInGain_ = Message$WaveIn$SetWaveInGain.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    setOnSignalValue_ = Message$WaveIn$SetOnSignalValue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    setPitchDetection_ = Message$WaveIn$SetPitchDetection.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000020);
    amplificationGain_ = Message$WaveIn$SetAmplificationGain.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a new builder, so each sub-message
   * present here goes through the merge path into the copy.
   */
  public Message$WaveIn$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveIn getDefaultInstanceForType() {
    return Message$WaveIn.getDefaultInstance();
  }

  /**
   * This builder's own check always passes; build throws only if the built message reports itself
   * incomplete.
   */
  public Message$WaveIn build() {
    Message$WaveIn result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Type and sub-message references are copied unconditionally; only the set bits go into the
   * message. Example: with only setMonitor called, to_bitField0_ is 0x4 and the other five
   * sub-messages read as absent defaults.
   */
  public Message$WaveIn buildPartial() {
    Message$WaveIn result = new Message$WaveIn(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.startRec_ = startRec_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.monitor_ = monitor_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.setWaveInGain_ = setWaveInGain_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.setOnSignalValue_ = setOnSignalValue_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.setPitchDetection_ = setPitchDetection_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.amplificationGain_ = amplificationGain_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * type is overwritten when present in other. Each present sub-message is merged into the one
   * here rather than replacing it, so fields other leaves unset survive.
   */
  public Message$WaveIn$Builder mergeFrom(Message$WaveIn other) {
    if (other == Message$WaveIn.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasStartRec()) {
      mergeStartRec(other.getStartRec());
    }
    if (other.hasMonitor()) {
      mergeMonitor(other.getMonitor());
    }
    if (other.hasSetWaveInGain()) {
      mergeSetWaveInGain(other.getSetWaveInGain());
    }
    if (other.hasSetOnSignalValue()) {
      mergeSetOnSignalValue(other.getSetOnSignalValue());
    }
    if (other.hasSetPitchDetection()) {
      mergeSetPitchDetection(other.getSetPitchDetection());
    }
    if (other.hasAmplificationGain()) {
      mergeAmplificationGain(other.getAmplificationGain());
    }
    return this;
  }

  /**
   * No field is required, so any state counts as complete here.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Fields read before an InvalidProtocolBufferException are still merged, then the exception
   * propagates.
   */
  public Message$WaveIn$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveIn parsedMessage = null;
    try {
      parsedMessage = (Message$WaveIn) Message$WaveIn.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveIn) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask only; sub-message values are never null-cleared, so presence must be read from
   * here and not from the fields.
   */
  private int bitField0_;

  // optional Message$WaveIn$Cmd = 1;
  private Message$WaveIn$Cmd type_ = Message$WaveIn$Cmd.START_REC;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$WaveIn$Cmd getType() {
    return type_;
  }
  /**
   * Null is rejected; setting START_REC still marks type present.
   */
  public Message$WaveIn$Builder setType(Message$WaveIn$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  /**
   * Restores START_REC and clears the bit, so the message reports no type.
   */
  public Message$WaveIn$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$WaveIn$Cmd.START_REC;
    
    return this;
  }

  // optional Message$WaveIn$StartRec = 2;
  private Message$WaveIn$StartRec startRec_ = Message$WaveIn$StartRec.getDefaultInstance();
  public boolean hasStartRec() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$WaveIn$StartRec getStartRec() {
    return startRec_;
  }
  /**
   * Replaces any existing start rec without merging. Null is rejected before anything changes.
   */
  public Message$WaveIn$Builder setStartRec(Message$WaveIn$StartRec value) {
    if (value == null) {
      throw new NullPointerException();
    }
    startRec_ = value;

    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Calls build on the given builder, so if that build throws, startRec_ and its bit are left
   * unchanged.
   */
  public Message$WaveIn$Builder setStartRec(
      Message$WaveIn$StartRec$Builder builderForValue) {
    startRec_ = builderForValue.build();

    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * The two values are combined only when a start rec is already present and is not the default
   * instance itself; otherwise value is taken as is. The check is by reference, so a field set to
   * the default instance is simply replaced, which gives the same result as merging into it.
   * Example: when A is present, the result is A with every field present in value overwriting A's.
   * The combined message comes from buildPartial, so it is not checked for completeness.
   */
  public Message$WaveIn$Builder mergeStartRec(Message$WaveIn$StartRec value) {
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        startRec_ != Message$WaveIn$StartRec.getDefaultInstance()) {
      startRec_ =
        Message$WaveIn$StartRec.newBuilder(startRec_).mergeFrom(value).buildPartial();
    } else {
      startRec_ = value;
    }

    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Resets to the default instance, not null, so getStartRec always returns a usable message.
   */
  public Message$WaveIn$Builder clearStartRec() {
    startRec_ = Message$WaveIn$StartRec.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  // optional Message$WaveIn$SetMonitor = 3;
  private Message$WaveIn$SetMonitor monitor_ = Message$WaveIn$SetMonitor.getDefaultInstance();
  public boolean hasMonitor() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$WaveIn$SetMonitor getMonitor() {
    return monitor_;
  }
  /**
   * Replaces any existing monitor; null is rejected before the field or bit changes.
   */
  public Message$WaveIn$Builder setMonitor(Message$WaveIn$SetMonitor value) {
    if (value == null) {
      throw new NullPointerException();
    }
    monitor_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * If the builder's build throws, the monitor field and its bit stay as they were.
   */
  public Message$WaveIn$Builder setMonitor(
      Message$WaveIn$SetMonitor$Builder builderForValue) {
    monitor_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Merges into the present monitor unless it is absent or is the default instance by reference,
   * in which case value is stored directly; either way the 0x4 bit ends up set.
   */
  public Message$WaveIn$Builder mergeMonitor(Message$WaveIn$SetMonitor value) {
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        monitor_ != Message$WaveIn$SetMonitor.getDefaultInstance()) {
      monitor_ =
        Message$WaveIn$SetMonitor.newBuilder(monitor_).mergeFrom(value).buildPartial();
    } else {
      monitor_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Resets to the default instance and clears bit 0x4.
   */
  public Message$WaveIn$Builder clearMonitor() {
    monitor_ = Message$WaveIn$SetMonitor.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$WaveIn$SetWaveInGain = 4;
  private Message$WaveIn$SetWaveInGain setWaveInGain_ = Message$WaveIn$SetWaveInGain.getDefaultInstance();
  public boolean hasSetWaveInGain() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$WaveIn$SetWaveInGain getSetWaveInGain() {
    return setWaveInGain_;
  }
  /**
   * Replaces the gain sub-message outright; null is rejected.
   */
  public Message$WaveIn$Builder setSetWaveInGain(Message$WaveIn$SetWaveInGain value) {
    if (value == null) {
      throw new NullPointerException();
    }
    setWaveInGain_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$WaveIn$Builder setSetWaveInGain(
      Message$WaveIn$SetWaveInGain$Builder builderForValue) {
    setWaveInGain_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Same rule as mergeStartRec: a present, non-default gain is merged field by field with value;
   * otherwise value replaces it. The bit is set afterwards in both cases.
   */
  public Message$WaveIn$Builder mergeSetWaveInGain(Message$WaveIn$SetWaveInGain value) {
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        setWaveInGain_ != Message$WaveIn$SetWaveInGain.getDefaultInstance()) {
      setWaveInGain_ =
        Message$WaveIn$SetWaveInGain.newBuilder(setWaveInGain_).mergeFrom(value).buildPartial();
    } else {
      setWaveInGain_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Resets to the default instance and clears bit 0x8.
   */
  public Message$WaveIn$Builder clearSetWaveInGain() {
    setWaveInGain_ = Message$WaveIn$SetWaveInGain.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$WaveIn$SetOnSignalValue = 5;
  private Message$WaveIn$SetOnSignalValue setOnSignalValue_ = Message$WaveIn$SetOnSignalValue.getDefaultInstance();
  public boolean hasSetOnSignalValue() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$WaveIn$SetOnSignalValue getSetOnSignalValue() {
    return setOnSignalValue_;
  }
  /**
   * Replaces the on-signal-value sub-message outright; null is rejected.
   */
  public Message$WaveIn$Builder setSetOnSignalValue(Message$WaveIn$SetOnSignalValue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    setOnSignalValue_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$WaveIn$Builder setSetOnSignalValue(
      Message$WaveIn$SetOnSignalValue$Builder builderForValue) {
    setOnSignalValue_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Combines with the present value through its builder when one is set and is not the default
   * instance; otherwise stores value. Fields unset in value keep their current contents.
   */
  public Message$WaveIn$Builder mergeSetOnSignalValue(Message$WaveIn$SetOnSignalValue value) {
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        setOnSignalValue_ != Message$WaveIn$SetOnSignalValue.getDefaultInstance()) {
      setOnSignalValue_ =
        Message$WaveIn$SetOnSignalValue.newBuilder(setOnSignalValue_).mergeFrom(value).buildPartial();
    } else {
      setOnSignalValue_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Resets to the default instance and clears bit 0x10.
   */
  public Message$WaveIn$Builder clearSetOnSignalValue() {
    setOnSignalValue_ = Message$WaveIn$SetOnSignalValue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // optional Message$WaveIn$SetPitchDetection = 6;
  private Message$WaveIn$SetPitchDetection setPitchDetection_ = Message$WaveIn$SetPitchDetection.getDefaultInstance();
  public boolean hasSetPitchDetection() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Message$WaveIn$SetPitchDetection getSetPitchDetection() {
    return setPitchDetection_;
  }
  /**
   * Replaces the pitch-detection sub-message outright; null is rejected.
   */
  public Message$WaveIn$Builder setSetPitchDetection(Message$WaveIn$SetPitchDetection value) {
    if (value == null) {
      throw new NullPointerException();
    }
    setPitchDetection_ = value;

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$WaveIn$Builder setSetPitchDetection(
      Message$WaveIn$SetPitchDetection$Builder builderForValue) {
    setPitchDetection_ = builderForValue.build();

    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * A present, non-default value is merged with value through its builder and buildPartial;
   * otherwise value is stored as is. Bit 0x20 is set either way.
   */
  public Message$WaveIn$Builder mergeSetPitchDetection(Message$WaveIn$SetPitchDetection value) {
    if (((bitField0_ & 0x00000020) == 0x00000020) &&
        setPitchDetection_ != Message$WaveIn$SetPitchDetection.getDefaultInstance()) {
      setPitchDetection_ =
        Message$WaveIn$SetPitchDetection.newBuilder(setPitchDetection_).mergeFrom(value).buildPartial();
    } else {
      setPitchDetection_ = value;
    }

    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * Resets to the default instance and clears bit 0x20.
   */
  public Message$WaveIn$Builder clearSetPitchDetection() {
    setPitchDetection_ = Message$WaveIn$SetPitchDetection.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  // optional Message$WaveIn$SetAmplificationGain = 7;
  private Message$WaveIn$SetAmplificationGain amplificationGain_ = Message$WaveIn$SetAmplificationGain.getDefaultInstance();
  public boolean hasAmplificationGain() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Message$WaveIn$SetAmplificationGain getAmplificationGain() {
    return amplificationGain_;
  }
  /**
   * Replaces the amplification-gain sub-message outright; null is rejected.
   */
  public Message$WaveIn$Builder setAmplificationGain(Message$WaveIn$SetAmplificationGain value) {
    if (value == null) {
      throw new NullPointerException();
    }
    amplificationGain_ = value;

    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * If the builder's build throws, amplificationGain_ and bit 0x40 are left unchanged.
   */
  public Message$WaveIn$Builder setAmplificationGain(
      Message$WaveIn$SetAmplificationGain$Builder builderForValue) {
    amplificationGain_ = builderForValue.build();

    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * Same rule as the other merge methods: fields present in value overwrite a present, non-default
   * gain, and otherwise value is stored directly. Bit 0x40 ends up set.
   */
  public Message$WaveIn$Builder mergeAmplificationGain(Message$WaveIn$SetAmplificationGain value) {
    if (((bitField0_ & 0x00000040) == 0x00000040) &&
        amplificationGain_ != Message$WaveIn$SetAmplificationGain.getDefaultInstance()) {
      amplificationGain_ =
        Message$WaveIn$SetAmplificationGain.newBuilder(amplificationGain_).mergeFrom(value).buildPartial();
    } else {
      amplificationGain_ = value;
    }

    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * Resets to the default instance and clears bit 0x40, the last of the seven presence bits.
   */
  public Message$WaveIn$Builder clearAmplificationGain() {
    amplificationGain_ = Message$WaveIn$SetAmplificationGain.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveIn)
}
