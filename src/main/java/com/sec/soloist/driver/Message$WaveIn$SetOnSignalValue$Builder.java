/*
 * Builds Message$WaveIn$SetOnSignalValue messages from one optional boolean, enable. The presence
 * of enable sits in bit 0 of bitField0_ and is moved into the message by buildPartial. Because
 * enable is optional, this builder's isInitialized is always true. The message's own isInitialized
 * also returns true, so build never throws for this type. Parsed or copied messages enter through
 * the two mergeFrom overloads.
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
 * Builder of Message$WaveIn$SetOnSignalValue, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveIn$SetOnSignalValue$Builder extends
    GeneratedMessageLite.Builder<Message$WaveIn$SetOnSignalValue, Message$WaveIn$SetOnSignalValue$Builder>
    implements Message$WaveIn$SetOnSignalValueOrBuilder {
  // Construct using Message$WaveIn$SetOnSignalValue.newBuilder()
  private Message$WaveIn$SetOnSignalValue$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveIn$SetOnSignalValue$Builder create() {
    return new Message$WaveIn$SetOnSignalValue$Builder();
  }

  public Message$WaveIn$SetOnSignalValue$Builder clear() {
    super.clear();
    enable_ = false;
    // After this, hasEnable is false and getEnable returns false, the same state as a fresh
    // builder.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$WaveIn$SetOnSignalValue$Builder clone() {
    // Cloning copies enable and its presence through a partial build and a merge into a fresh
    // builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveIn$SetOnSignalValue getDefaultInstanceForType() {
    return Message$WaveIn$SetOnSignalValue.getDefaultInstance();
  }

  public Message$WaveIn$SetOnSignalValue build() {
    Message$WaveIn$SetOnSignalValue result = buildPartial();
    // This check never fails for this message, since the message's isInitialized always ends up
    // true.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveIn$SetOnSignalValue buildPartial() {
    Message$WaveIn$SetOnSignalValue result = new Message$WaveIn$SetOnSignalValue(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only bit 0 is copied, so an unset enable reaches the message as false with hasEnable false.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveIn$SetOnSignalValue$Builder mergeFrom(Message$WaveIn$SetOnSignalValue other) {
    // Returns early for the shared default instance. A set enable in other overwrites the current
    // one; an unset enable keeps it.
    if (other == Message$WaveIn$SetOnSignalValue.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    // No field is required, so even an empty builder is ready to build.
    return true;
  }

  public Message$WaveIn$SetOnSignalValue$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveIn$SetOnSignalValue parsedMessage = null;
    try {
      parsedMessage = (Message$WaveIn$SetOnSignalValue) Message$WaveIn$SetOnSignalValue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Whatever was decoded before the error is kept so the finally block can merge it before the
      // rethrow.
      parsedMessage = (Message$WaveIn$SetOnSignalValue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        // This is skipped when no partial message is available, for example after an IOException
        // that is not a protobuf parse error.
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0 (mask 0x00000001) tracks whether enable has been set.
   */
  private int bitField0_;

  // optional bool = 1;
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$WaveIn$SetOnSignalValue$Builder setEnable(boolean value) {
    // Marks enable present before storing it, so setEnable(false) still makes hasEnable true.
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$WaveIn$SetOnSignalValue$Builder clearEnable() {
    // Clears both the presence bit and the value, so getEnable reads false afterwards.
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveIn.SetOnSignalValue)
}
