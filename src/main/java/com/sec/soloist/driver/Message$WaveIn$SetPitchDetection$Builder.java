/*
 * Assembles Message$WaveIn$SetPitchDetection messages from a single optional boolean, enable.
 * Every mutator keeps enable_ and bit 0 of bitField0_ in step, and buildPartial transfers both to
 * a new message. This builder's isInitialized is always true, because enable is optional. build
 * still checks the message's own isInitialized before returning the message. Encoded input is
 * parsed through the message's PARSER and merged in.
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
 * Builder of Message$WaveIn$SetPitchDetection, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveIn$SetPitchDetection$Builder extends
    GeneratedMessageLite.Builder<Message$WaveIn$SetPitchDetection, Message$WaveIn$SetPitchDetection$Builder>
    implements Message$WaveIn$SetPitchDetectionOrBuilder {
  // Construct using Message$WaveIn$SetPitchDetection.newBuilder()
  private Message$WaveIn$SetPitchDetection$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveIn$SetPitchDetection$Builder create() {
    return new Message$WaveIn$SetPitchDetection$Builder();
  }

  public Message$WaveIn$SetPitchDetection$Builder clear() {
    super.clear();
    enable_ = false;
    // Resets enable and its presence, so the builder is back to its freshly created state.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$WaveIn$SetPitchDetection$Builder clone() {
    // Copies the current state through buildPartial, so cloning never runs the initialization
    // check.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveIn$SetPitchDetection getDefaultInstanceForType() {
    return Message$WaveIn$SetPitchDetection.getDefaultInstance();
  }

  public Message$WaveIn$SetPitchDetection build() {
    Message$WaveIn$SetPitchDetection result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveIn$SetPitchDetection buildPartial() {
    Message$WaveIn$SetPitchDetection result = new Message$WaveIn$SetPitchDetection(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The result's hasEnable mirrors this builder's bit 0, and no other flag is transferred.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveIn$SetPitchDetection$Builder mergeFrom(Message$WaveIn$SetPitchDetection other) {
    // Merging the default instance is skipped. Otherwise only an enable that other has set,
    // including false, replaces the current value.
    if (other == Message$WaveIn$SetPitchDetection.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Nothing is required here, so even an untouched builder reports true.
    return true;
  }

  public Message$WaveIn$SetPitchDetection$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveIn$SetPitchDetection parsedMessage = null;
    try {
      parsedMessage = (Message$WaveIn$SetPitchDetection) Message$WaveIn$SetPitchDetection.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keeps the fields decoded before the parse error so they are merged before the exception
      // propagates.
      parsedMessage = (Message$WaveIn$SetPitchDetection) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        // Skipped when there is nothing to merge, for example after an IOException that is not a
        // protobuf parse error.
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence flags; mask 0x00000001 marks enable as set.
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
  public Message$WaveIn$SetPitchDetection$Builder setEnable(boolean value) {
    // The presence bit is set first, so an explicit false is still reported by hasEnable.
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$WaveIn$SetPitchDetection$Builder clearEnable() {
    // Clears presence and resets the value to false together.
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveIn.SetPitchDetection)
}
