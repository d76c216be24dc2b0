/*
 * Builds a Message$Sampler$FilterMode, which carries one optional enum, type_, defaulting to OFF
 * and tracked by bit 0x1 of bitField0_. The builder reports itself initialized unconditionally,
 * and an empty builder yields a message whose getType() is OFF and hasType() is false. Parsed
 * input is merged through mergeFrom(Message$Sampler$FilterMode), where a present type simply
 * overwrites the current one.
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
 * Builder of Message$Sampler$FilterMode, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$FilterMode$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$FilterMode, Message$Sampler$FilterMode$Builder>
    implements Message$Sampler$FilterModeOrBuilder {
  // Construct using Message$Sampler$FilterMode.newBuilder()
  private Message$Sampler$FilterMode$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$FilterMode$Builder create() {
    return new Message$Sampler$FilterMode$Builder();
  }

  public Message$Sampler$FilterMode$Builder clear() {
    super.clear();
    // Returning type_ to OFF keeps getType() consistent with a builder where the type was never
    // set.
    type_ = Message$Sampler$FilterMode$Type.OFF;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Sampler$FilterMode$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$FilterMode getDefaultInstanceForType() {
    return Message$Sampler$FilterMode.getDefaultInstance();
  }

  public Message$Sampler$FilterMode build() {
    Message$Sampler$FilterMode result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler$FilterMode buildPartial() {
    // type_ is copied even when unset; with bitField0_ = 0 the message holds OFF but reports
    // hasType() false, which lets readers tell an explicit OFF from an absent value.
    Message$Sampler$FilterMode result = new Message$Sampler$FilterMode(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Sampler$FilterMode$Builder mergeFrom(Message$Sampler$FilterMode other) {
    if (other == Message$Sampler$FilterMode.getDefaultInstance()) return this;
    // Only a type that other actually carries replaces this builder's value; an unset one leaves
    // it untouched.
    if (other.hasType()) {
      setType(other.getType());
    }
    return this;
  }

  public final boolean isInitialized() {
    // No field is required, so even an empty builder counts as complete.
    return true;
  }

  public Message$Sampler$FilterMode$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$FilterMode parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$FilterMode) Message$Sampler$FilterMode.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream, any type read before the error is still merged in the finally block
      // before the exception is rethrown.
      parsedMessage = (Message$Sampler$FilterMode) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional Message$Sampler$FilterMode$Type = 1;
  private Message$Sampler$FilterMode$Type type_ = Message$Sampler$FilterMode$Type.OFF;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Sampler$FilterMode$Type getType() {
    return type_;
  }
  public Message$Sampler$FilterMode$Builder setType(Message$Sampler$FilterMode$Type value) {
    // Presence lives in bit 0x1, so null cannot stand for unset and is refused.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$Sampler$FilterMode$Builder clearType() {
    // Clearing drops the bit and restores OFF, matching the state right after construction or
    // clear().
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$Sampler$FilterMode$Type.OFF;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.FilterMode)
}
