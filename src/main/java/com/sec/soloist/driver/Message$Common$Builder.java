/*
 * Builds a Common message made of a required command enum and four optional sub-messages: headset,
 * scopeMute, loopDuration and wirelessMidi. Presence is tracked in bitField0_, with 0x01 for type
 * and 0x02 to 0x10 for the sub-messages in declaration order. The type is set and overwritten as a
 * whole value. Each sub-message can be set directly, set from its own builder, or merged, and
 * merging combines the incoming fields with a value already present. mergeFrom(other) uses setType
 * for the enum and the merge methods for the sub-messages, so merging two Common messages combines
 * their sub-messages field by field. build fails until type has been set.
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
 * Builder of Message$Common, in the generated protobuf 2.5 lite style.
 */
public final class Message$Common$Builder extends
    GeneratedMessageLite.Builder<Message$Common, Message$Common$Builder>
    implements Message$CommonOrBuilder {
  // Construct using Message$Common.newBuilder()
  private Message$Common$Builder() {
    // The method has an empty body, so the initializers stay in effect: type_ is START_CLOCK, each
    // sub-message is its default instance, and no presence bit is set.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Common$Builder create() {
    return new Message$Common$Builder();
  }

  public Message$Common$Builder clear() {
    super.clear();
    // Fields are reset to START_CLOCK and to default instances rather than null, so the getters
    // keep returning usable objects after clear.
    type_ = Message$Common$Cmd.START_CLOCK;
    bitField0_ = (bitField0_ & ~0x00000001);
    headset_ = Message$Common$HeadsetPlug.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    scopeMute_ = Message$Common$ScopeMute.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    loopDuration_ = Message$Common$LoopDuration.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    wirelessMidi_ = Message$Common$WirelessMidi.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public Message$Common$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Common getDefaultInstanceForType() {
    return Message$Common.getDefaultInstance();
  }

  public Message$Common build() {
    Message$Common result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Common buildPartial() {
    // The new message receives the same enum and sub-message references the builder holds, and
    // presence bits are copied only for fields that were set.
    Message$Common result = new Message$Common(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.headset_ = headset_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.scopeMute_ = scopeMute_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.loopDuration_ = loopDuration_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.wirelessMidi_ = wirelessMidi_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Common$Builder mergeFrom(Message$Common other) {
    // This is a reference check against the shared default instance; other messages are merged
    // field by field below.
    if (other == Message$Common.getDefaultInstance()) return this;
    if (other.hasType()) {
      // The enum is replaced outright, while the four sub-messages below go through their merge
      // methods and are combined with existing values.
      setType(other.getType());
    }
    if (other.hasHeadset()) {
      mergeHeadset(other.getHeadset());
    }
    if (other.hasScopeMute()) {
      mergeScopeMute(other.getScopeMute());
    }
    if (other.hasLoopDuration()) {
      mergeLoopDuration(other.getLoopDuration());
    }
    if (other.hasWirelessMidi()) {
      mergeWirelessMidi(other.getWirelessMidi());
    }
    return this;
  }

  public final boolean isInitialized() {
    // type is the one field this builder requires. A builder with only sub-messages set still
    // reports itself incomplete.
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  public Message$Common$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Common parsedMessage = null;
    try {
      parsedMessage = (Message$Common) Message$Common.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The fields decoded before the error are merged in the finally block, then the exception
      // propagates to the caller.
      parsedMessage = (Message$Common) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required Message$Common$Cmd = 1;
  private Message$Common$Cmd type_ = Message$Common$Cmd.START_CLOCK;
  public boolean hasType() {
    // The bit lets callers tell an explicit START_CLOCK apart from the START_CLOCK default,
    // because getType() returns the same value in both cases.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Common$Cmd getType() {
    return type_;
  }
  public Message$Common$Builder setType(Message$Common$Cmd value) {
    // The null check comes before the bit is set, so a rejected null leaves the field unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$Common$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$Common$Cmd.START_CLOCK;
    
    return this;
  }

  // optional Message$Common$HeadsetPlug = 3;
  private Message$Common$HeadsetPlug headset_ = Message$Common$HeadsetPlug.getDefaultInstance();
  public boolean hasHeadset() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$Common$HeadsetPlug getHeadset() {
    return headset_;
  }
  /**
   * setHeadset replaces the whole headset sub-message. Use mergeHeadset to keep fields already
   * present.
   */
  public Message$Common$Builder setHeadset(Message$Common$HeadsetPlug value) {
    if (value == null) {
      throw new NullPointerException();
    }
    headset_ = value;

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Common$Builder setHeadset(
      Message$Common$HeadsetPlug$Builder builderForValue) {
    // build() on the passed builder runs that builder's initialization check and can throw before
    // anything here changes.
    headset_ = builderForValue.build();

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Common$Builder mergeHeadset(Message$Common$HeadsetPlug value) {
    // The incoming value is merged only when a headset is already present and is not the shared
    // default instance. Otherwise there is nothing to combine, and the value is stored as is.
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        headset_ != Message$Common$HeadsetPlug.getDefaultInstance()) {
      // Copies the current headset into a new builder, applies the incoming fields over it, and
      // uses buildPartial so the result is not checked for required fields.
      headset_ =
        Message$Common$HeadsetPlug.newBuilder(headset_).mergeFrom(value).buildPartial();
    } else {
      headset_ = value;
    }

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Common$Builder clearHeadset() {
    // Clearing goes back to the default instance, not to null, so getHeadset() still returns an
    // object.
    headset_ = Message$Common$HeadsetPlug.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  // optional Message$Common$ScopeMute = 5;
  private Message$Common$ScopeMute scopeMute_ = Message$Common$ScopeMute.getDefaultInstance();
  public boolean hasScopeMute() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$Common$ScopeMute getScopeMute() {
    return scopeMute_;
  }
  public Message$Common$Builder setScopeMute(Message$Common$ScopeMute value) {
    if (value == null) {
      throw new NullPointerException();
    }
    scopeMute_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Common$Builder setScopeMute(
      Message$Common$ScopeMute$Builder builderForValue) {
    // build() on the passed builder can throw before scopeMute_ or its bit changes.
    scopeMute_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Common$Builder mergeScopeMute(Message$Common$ScopeMute value) {
    // This follows the same rule as mergeHeadset: combine with an existing non-default scopeMute,
    // otherwise replace it with the incoming value.
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        scopeMute_ != Message$Common$ScopeMute.getDefaultInstance()) {
      scopeMute_ =
        Message$Common$ScopeMute.newBuilder(scopeMute_).mergeFrom(value).buildPartial();
    } else {
      scopeMute_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Common$Builder clearScopeMute() {
    scopeMute_ = Message$Common$ScopeMute.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$Common$LoopDuration = 6;
  private Message$Common$LoopDuration loopDuration_ = Message$Common$LoopDuration.getDefaultInstance();
  public boolean hasLoopDuration() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$Common$LoopDuration getLoopDuration() {
    return loopDuration_;
  }
  public Message$Common$Builder setLoopDuration(Message$Common$LoopDuration value) {
    if (value == null) {
      throw new NullPointerException();
    }
    loopDuration_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Common$Builder setLoopDuration(
      Message$Common$LoopDuration$Builder builderForValue) {
    loopDuration_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Common$Builder mergeLoopDuration(Message$Common$LoopDuration value) {
    // A loopDuration that is present but still equal to the default instance is replaced rather
    // than merged, because merging into it would change nothing.
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        loopDuration_ != Message$Common$LoopDuration.getDefaultInstance()) {
      loopDuration_ =
        Message$Common$LoopDuration.newBuilder(loopDuration_).mergeFrom(value).buildPartial();
    } else {
      loopDuration_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Common$Builder clearLoopDuration() {
    loopDuration_ = Message$Common$LoopDuration.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$Common$WirelessMidi = 7;
  private Message$Common$WirelessMidi wirelessMidi_ = Message$Common$WirelessMidi.getDefaultInstance();
  public boolean hasWirelessMidi() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$Common$WirelessMidi getWirelessMidi() {
    return wirelessMidi_;
  }
  public Message$Common$Builder setWirelessMidi(Message$Common$WirelessMidi value) {
    if (value == null) {
      throw new NullPointerException();
    }
    wirelessMidi_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Common$Builder setWirelessMidi(
      Message$Common$WirelessMidi$Builder builderForValue) {
    wirelessMidi_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Common$Builder mergeWirelessMidi(Message$Common$WirelessMidi value) {
    // For example, when no wirelessMidi has been set, the else branch stores the incoming message
    // and sets bit 0x10. A second merge then combines fields through a new builder.
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        wirelessMidi_ != Message$Common$WirelessMidi.getDefaultInstance()) {
      wirelessMidi_ =
        Message$Common$WirelessMidi.newBuilder(wirelessMidi_).mergeFrom(value).buildPartial();
    } else {
      wirelessMidi_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Common$Builder clearWirelessMidi() {
    // After this reset, hasWirelessMidi() is false and a later mergeWirelessMidi stores its
    // argument directly instead of merging it.
    wirelessMidi_ = Message$Common$WirelessMidi.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Common)
}
