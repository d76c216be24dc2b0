/*
 * Holds the two optional boolean flags of a PlayParams message, once and resume, each paired with
 * a presence bit in bitField0_ (0x1 and 0x2), so a flag set to false differs from one never set.
 * Setters raise a bit, and clear methods drop it and reset the flag to false. buildPartial copies
 * both values and rebuilds the bits on a new message. Values arrive either from another message
 * through mergeFrom or from a stream parsed by PARSER and then merged. With no required fields,
 * the builder's isInitialized always returns true.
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
 * Builder of Message$Looper$SlotCommand$PlayParams, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$SlotCommand$PlayParams$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$SlotCommand$PlayParams, Message$Looper$SlotCommand$PlayParams$Builder>
    implements Message$Looper$SlotCommand$PlayParamsOrBuilder {
  // Construct using Message$Looper$SlotCommand$PlayParams.newBuilder()
  private Message$Looper$SlotCommand$PlayParams$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$SlotCommand$PlayParams$Builder create() {
    return new Message$Looper$SlotCommand$PlayParams$Builder();
  }

  public Message$Looper$SlotCommand$PlayParams$Builder clear() {
    super.clear();
    once_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    resume_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Looper$SlotCommand$PlayParams$Builder clone() {
    // Builds and merges, which carries only flags whose bits are set into the new builder; unset
    // flags stay false there.
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$SlotCommand$PlayParams getDefaultInstanceForType() {
    return Message$Looper$SlotCommand$PlayParams.getDefaultInstance();
  }

  public Message$Looper$SlotCommand$PlayParams build() {
    Message$Looper$SlotCommand$PlayParams result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper$SlotCommand$PlayParams buildPartial() {
    Message$Looper$SlotCommand$PlayParams result = new Message$Looper$SlotCommand$PlayParams(this);
    // For example, with only resume set to true, bitField0_ is 0x2, so the result gets bits 0x2
    // with once_ false and resume_ true.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.once_ = once_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.resume_ = resume_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Looper$SlotCommand$PlayParams$Builder mergeFrom(Message$Looper$SlotCommand$PlayParams other) {
    // Uses setOnce and setResume, so a merged false still marks the flag as present; flags absent
    // in other leave the builder's values untouched.
    if (other == Message$Looper$SlotCommand$PlayParams.getDefaultInstance()) return this;
    if (other.hasOnce()) {
      setOnce(other.getOnce());
    }
    if (other.hasResume()) {
      setResume(other.getResume());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Looper$SlotCommand$PlayParams$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$SlotCommand$PlayParams parsedMessage = null;
    try {
      // If parsing ends with an exception other than InvalidProtocolBufferException, parsedMessage
      // is still null and nothing is merged. An InvalidProtocolBufferException first merges the
      // unfinished message in the finally block.
      parsedMessage = (Message$Looper$SlotCommand$PlayParams) Message$Looper$SlotCommand$PlayParams.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$SlotCommand$PlayParams) e.getUnfinishedMessage();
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
  private boolean once_ ;
  public boolean hasOnce() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getOnce() {
    return once_;
  }
  public Message$Looper$SlotCommand$PlayParams$Builder setOnce(boolean value) {
    bitField0_ |= 0x00000001;
    // Setting false still raises bit 0x1, so hasOnce becomes true.
    once_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$PlayParams$Builder clearOnce() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // false is the value getOnce reports while hasOnce is false.
    once_ = false;
    
    return this;
  }

  // optional bool = 2;
  private boolean resume_ ;
  public boolean hasResume() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getResume() {
    return resume_;
  }
  public Message$Looper$SlotCommand$PlayParams$Builder setResume(boolean value) {
    bitField0_ |= 0x00000002;
    resume_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$PlayParams$Builder clearResume() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Drops bit 0x2 without touching bit 0x1; for example, bitField0_ 0x3 becomes 0x1.
    resume_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.SlotCommand.PlayParams)
}
