/*
 * Holds the single optional bool enable of Message$Mixer$SetOnSignalValue and its presence bit 0x1
 * in bitField0_, and builds the message from them through build or buildPartial. The field is
 * filled by setEnable, by mergeFrom of another message, or by mergeFrom of a stream that parses
 * with the message's PARSER and then merges the result. The bit, not the value, tells whether
 * enable was given, so false can be carried as an explicit value.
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
 * Builder of Message$Mixer$SetOnSignalValue, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$SetOnSignalValue$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$SetOnSignalValue, Message$Mixer$SetOnSignalValue$Builder>
    implements Message$Mixer$SetOnSignalValueOrBuilder {
  // Construct using Message$Mixer$SetOnSignalValue.newBuilder()
  private Message$Mixer$SetOnSignalValue$Builder() {
    // No-op; enable starts false and unset.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$SetOnSignalValue$Builder create() {
    return new Message$Mixer$SetOnSignalValue$Builder();
  }

  public Message$Mixer$SetOnSignalValue$Builder clear() {
    super.clear();
    // After the base class clears, enable goes back to false and its bit is dropped, so hasEnable
    // answers false.
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$SetOnSignalValue$Builder clone() {
    // Copies via buildPartial, which keeps the bit only if it was set.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$SetOnSignalValue getDefaultInstanceForType() {
    return Message$Mixer$SetOnSignalValue.getDefaultInstance();
  }

  public Message$Mixer$SetOnSignalValue build() {
    Message$Mixer$SetOnSignalValue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$SetOnSignalValue buildPartial() {
    Message$Mixer$SetOnSignalValue result = new Message$Mixer$SetOnSignalValue(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The value is copied unconditionally and only the bit is conditional, so an unset builder
    // yields enable false without presence.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$SetOnSignalValue$Builder mergeFrom(Message$Mixer$SetOnSignalValue other) {
    // The shared default instance carries no set fields, so merging it returns early.
    if (other == Message$Mixer$SetOnSignalValue.getDefaultInstance()) return this;
    // enable is taken from other only when other has it set; otherwise this builder's value stays.
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$SetOnSignalValue$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$SetOnSignalValue parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$SetOnSignalValue) Message$Mixer$SetOnSignalValue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields read before a parse error still reach this builder: the finally block merges the
      // unfinished message, if the exception carries one, and the exception is then rethrown.
      parsedMessage = (Message$Mixer$SetOnSignalValue) e.getUnfinishedMessage();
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
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$Mixer$SetOnSignalValue$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  /**
   * Clears both the value and the bit, unlike setEnable(false), which keeps the field present.
   */
  public Message$Mixer$SetOnSignalValue$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.SetOnSignalValue)
}
