/*
 * Holds the two optional boolean flags of a StopParams message, force and pause. Each is tracked
 * by a presence bit in bitField0_ (0x1 force, 0x2 pause), so a deliberately set false is told
 * apart from a flag never set. Callers set or clear flags, or merge them from another message or a
 * parsed stream, and buildPartial copies values and bits into a new message. build adds the
 * initialization check, though with no required field the builder's own isInitialized always
 * returns true.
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
 * Builder of Message$Looper$SlotCommand$StopParams, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$SlotCommand$StopParams$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$SlotCommand$StopParams, Message$Looper$SlotCommand$StopParams$Builder>
    implements Message$Looper$SlotCommand$StopParamsOrBuilder {
  // Construct using Message$Looper$SlotCommand$StopParams.newBuilder()
  private Message$Looper$SlotCommand$StopParams$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$SlotCommand$StopParams$Builder create() {
    return new Message$Looper$SlotCommand$StopParams$Builder();
  }

  public Message$Looper$SlotCommand$StopParams$Builder clear() {
    // Resets both flags to false and drops both bits, leaving bitField0_ at 0 since no other bits
    // are used.
    super.clear();
    force_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    pause_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Looper$SlotCommand$StopParams$Builder clone() {
    // The clone holds only flags whose bits are set; for example, a builder with force set to
    // false clones to one where hasForce is true and getForce is false.
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$SlotCommand$StopParams getDefaultInstanceForType() {
    return Message$Looper$SlotCommand$StopParams.getDefaultInstance();
  }

  public Message$Looper$SlotCommand$StopParams build() {
    Message$Looper$SlotCommand$StopParams result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper$SlotCommand$StopParams buildPartial() {
    Message$Looper$SlotCommand$StopParams result = new Message$Looper$SlotCommand$StopParams(this);
    // For example, with force and pause both set, bitField0_ is 0x3 and the result receives bits
    // 0x3 with both values. With neither set, it receives 0 and two false values.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.force_ = force_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.pause_ = pause_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Looper$SlotCommand$StopParams$Builder mergeFrom(Message$Looper$SlotCommand$StopParams other) {
    // The shared default instance changes nothing. Otherwise each present flag overwrites the
    // builder's value, and absent ones leave it as is.
    if (other == Message$Looper$SlotCommand$StopParams.getDefaultInstance()) return this;
    if (other.hasForce()) {
      setForce(other.getForce());
    }
    if (other.hasPause()) {
      setPause(other.getPause());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Looper$SlotCommand$StopParams$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$SlotCommand$StopParams parsedMessage = null;
    try {
      // Reads without required-field checks; on an InvalidProtocolBufferException, the partial
      // message is still merged before the exception is rethrown.
      parsedMessage = (Message$Looper$SlotCommand$StopParams) Message$Looper$SlotCommand$StopParams.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$SlotCommand$StopParams) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional bool = 1;
  private boolean force_ ;
  public boolean hasForce() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getForce() {
    return force_;
  }
  public Message$Looper$SlotCommand$StopParams$Builder setForce(boolean value) {
    // Raises bit 0x1 for true and false alike.
    bitField0_ |= 0x00000001;
    force_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$StopParams$Builder clearForce() {
    bitField0_ = (bitField0_ & ~0x00000001);
    force_ = false;
    
    return this;
  }

  // optional bool = 2;
  private boolean pause_ ;
  public boolean hasPause() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getPause() {
    return pause_;
  }
  public Message$Looper$SlotCommand$StopParams$Builder setPause(boolean value) {
    bitField0_ |= 0x00000002;
    pause_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$StopParams$Builder clearPause() {
    // Only bit 0x2 is cleared: from 0x3 the field becomes 0x1, so hasForce is unaffected.
    bitField0_ = (bitField0_ & ~0x00000002);
    pause_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.SlotCommand.StopParams)
}
