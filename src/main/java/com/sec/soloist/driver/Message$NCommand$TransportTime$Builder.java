/*
 * Collects the optional long time for a TransportTime message. setTime stores the value and raises
 * bit 0x1 of bitField0_. buildPartial hands both to a new message. mergeFrom, from another message
 * or from a stream parsed by the message's PARSER, overwrites time only when the source has it.
 * One builder can take several merges, and the last present time wins.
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
 * Builder of Message$NCommand$TransportTime, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$TransportTime$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand$TransportTime, Message$NCommand$TransportTime$Builder>
    implements Message$NCommand$TransportTimeOrBuilder {
  // Construct using Message$NCommand$TransportTime.newBuilder()
  private Message$NCommand$TransportTime$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * A new builder starts with hasTime false and getTime 0.
   */
  static Message$NCommand$TransportTime$Builder create() {
    return new Message$NCommand$TransportTime$Builder();
  }

  public Message$NCommand$TransportTime$Builder clear() {
    // Resets time_ to 0L and drops bit 0x1, returning the builder to its empty state.
    super.clear();
    time_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$NCommand$TransportTime$Builder clone() {
    // Snapshot through buildPartial, then merge into a new builder; only a present time is
    // carried.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand$TransportTime getDefaultInstanceForType() {
    return Message$NCommand$TransportTime.getDefaultInstance();
  }

  public Message$NCommand$TransportTime build() {
    Message$NCommand$TransportTime result = buildPartial();
    // TransportTime.isInitialized always returns true, so this never throws.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand$TransportTime buildPartial() {
    Message$NCommand$TransportTime result = new Message$NCommand$TransportTime(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The bit is copied only if set, while time_ is copied regardless; clear and clearTime zero
    // time_ whenever they drop the bit, so an absent time arrives as 0.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.time_ = time_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$TransportTime$Builder mergeFrom(Message$NCommand$TransportTime other) {
    // Merging the shared default instance returns at once.
    if (other == Message$NCommand$TransportTime.getDefaultInstance()) return this;
    // A message without time leaves this builder's value and bit as they were.
    if (other.hasTime()) {
      setTime(other.getTime());
    }
    return this;
  }

  /**
   * Always true; nothing is required.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$NCommand$TransportTime$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand$TransportTime parsedMessage = null;
    try {
      parsedMessage = (Message$NCommand$TransportTime) Message$NCommand$TransportTime.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Takes the partly parsed message from the exception so the finally block can merge it, then
      // lets the exception propagate.
      parsedMessage = (Message$NCommand$TransportTime) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 records whether time was set, which tells setTime(0) apart from never set.
   */
  private int bitField0_;

  // optional int64 = 1;
  private long time_ ;
  public boolean hasTime() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getTime() {
    return time_;
  }
  public Message$NCommand$TransportTime$Builder setTime(long value) {
    bitField0_ |= 0x00000001;
    time_ = value;
    
    return this;
  }
  public Message$NCommand$TransportTime$Builder clearTime() {
    bitField0_ = (bitField0_ & ~0x00000001);
    time_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand.TransportTime)
}
