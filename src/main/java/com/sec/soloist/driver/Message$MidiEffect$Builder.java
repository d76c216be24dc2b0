/*
 * Builds a Message$MidiEffect from three fields: a required effect type enum, an optional integer
 * trackId and an optional boolean enable. Each field is paired with a has-bit in bitField0_, 0x1,
 * 0x2 and 0x4 in that order. Setters set the bit, and the clear methods reset both the bit and the
 * value to the initial defaults. buildPartial moves values and bits into a new message, and build
 * refuses a result whose type was never set. Both mergeFrom overloads write through the setters,
 * so only fields that are present overwrite the current ones.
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
 * Builder of Message$MidiEffect, in the generated protobuf 2.5 lite style.
 */
public final class Message$MidiEffect$Builder extends
    GeneratedMessageLite.Builder<Message$MidiEffect, Message$MidiEffect$Builder>
    implements Message$MidiEffectOrBuilder {
  // Construct using Message$MidiEffect.newBuilder()
  private Message$MidiEffect$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$MidiEffect$Builder create() {
    return new Message$MidiEffect$Builder();
  }

  public Message$MidiEffect$Builder clear() {
    super.clear();
    // ARPEGGIATOR is both the initial value and the reset value, so getType returns it even when
    // hasType is false; only hasType separates an explicit ARPEGGIATOR from an unset type.
    type_ = com.sec.soloist.driver.Message$MidiEffect$MidiEffectType.ARPEGGIATOR;
    bitField0_ = (bitField0_ & ~0x00000001);
    trackId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$MidiEffect$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$MidiEffect getDefaultInstanceForType() {
    return Message$MidiEffect.getDefaultInstance();
  }

  public Message$MidiEffect build() {
    Message$MidiEffect result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$MidiEffect buildPartial() {
    Message$MidiEffect result = new Message$MidiEffect(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Each has-bit is copied on its own. For example, after setType and setEnable, bitField0_ is
    // 0x5, so the result gets 0x5 and its trackId of 0 reads as absent.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.trackId_ = trackId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$MidiEffect$Builder mergeFrom(Message$MidiEffect other) {
    if (other == Message$MidiEffect.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasTrackId()) {
      setTrackId(other.getTrackId());
    }
    // Presence drives the merge, not the value: an explicit enable of false in other still
    // overwrites a true here, because hasEnable is tested rather than getEnable.
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only type is checked. trackId and enable may stay unset and this still returns true.
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  public Message$MidiEffect$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$MidiEffect parsedMessage = null;
    try {
      parsedMessage = (Message$MidiEffect) Message$MidiEffect.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // getUnfinishedMessage may return null, which the null test in finally tolerates; otherwise
      // the fields read before the error are merged before the exception is rethrown.
      parsedMessage = (Message$MidiEffect) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required com.sec.soloist.driver.Message$MidiEffect$MidiEffectType = 1;
  private com.sec.soloist.driver.Message$MidiEffect$MidiEffectType type_ = com.sec.soloist.driver.Message$MidiEffect$MidiEffectType.ARPEGGIATOR;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public com.sec.soloist.driver.Message$MidiEffect$MidiEffectType getType() {
    return type_;
  }
  public Message$MidiEffect$Builder setType(com.sec.soloist.driver.Message$MidiEffect$MidiEffectType value) {
    // Rejecting null before bitField0_ is touched leaves the builder exactly as it was when the
    // exception is thrown.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$MidiEffect$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = com.sec.soloist.driver.Message$MidiEffect$MidiEffectType.ARPEGGIATOR;
    
    return this;
  }

  // optional int32 = 2;
  private int trackId_ ;
  public boolean hasTrackId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getTrackId() {
    return trackId_;
  }
  public Message$MidiEffect$Builder setTrackId(int value) {
    bitField0_ |= 0x00000002;
    trackId_ = value;
    
    return this;
  }
  public Message$MidiEffect$Builder clearTrackId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    trackId_ = 0;
    
    return this;
  }

  // optional bool = 3;
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$MidiEffect$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000004;
    enable_ = value;
    
    return this;
  }
  public Message$MidiEffect$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000004);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.MidiEffect)
}
