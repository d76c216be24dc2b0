/*
 * Builds FWOpenSLAudio messages holding a single optional boolean, enable, with has-bit 0x1
 * showing whether it was set. setEnable and clearEnable change the value and the bit together.
 * buildPartial copies both into a new message, and build adds an initialization check that always
 * passes here. Merges from another message or from a stream parsed by PARSER apply enable only
 * when the source marks it present.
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
 * Builder of Message$Mixer$FWOpenSLAudio, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$FWOpenSLAudio$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$FWOpenSLAudio, Message$Mixer$FWOpenSLAudio$Builder>
    implements Message$Mixer$FWOpenSLAudioOrBuilder {
  // Construct using Message$Mixer$FWOpenSLAudio.newBuilder()
  private Message$Mixer$FWOpenSLAudio$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$FWOpenSLAudio$Builder create() {
    return new Message$Mixer$FWOpenSLAudio$Builder();
  }

  /**
   * Sets enable to false and drops its has-bit after the superclass clear.
   */
  public Message$Mixer$FWOpenSLAudio$Builder clear() {
    super.clear();
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$FWOpenSLAudio$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$FWOpenSLAudio getDefaultInstanceForType() {
    return Message$Mixer$FWOpenSLAudio.getDefaultInstance();
  }

  public Message$Mixer$FWOpenSLAudio build() {
    Message$Mixer$FWOpenSLAudio result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * An explicit setEnable(false) keeps bit 0x1 in the result, which tells it apart from a
   * never-set field that also reads false.
   */
  public Message$Mixer$FWOpenSLAudio buildPartial() {
    Message$Mixer$FWOpenSLAudio result = new Message$Mixer$FWOpenSLAudio(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$FWOpenSLAudio$Builder mergeFrom(Message$Mixer$FWOpenSLAudio other) {
    // Returns at once when merging the default instance, whose enable is unset.
    if (other == Message$Mixer$FWOpenSLAudio.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  /**
   * There is no required field, so this check cannot fail.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$FWOpenSLAudio$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$FWOpenSLAudio parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$FWOpenSLAudio) Message$Mixer$FWOpenSLAudio.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keeps whatever was parsed before the error by merging it in the finally block.
      parsedMessage = (Message$Mixer$FWOpenSLAudio) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 is the has-bit for enable.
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
  public Message$Mixer$FWOpenSLAudio$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$Mixer$FWOpenSLAudio$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.FWOpenSLAudio)
}
