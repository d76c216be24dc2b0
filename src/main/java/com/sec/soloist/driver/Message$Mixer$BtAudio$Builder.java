/*
 * Builds Message$Mixer$BtAudio from one optional boolean, enable, tracked by has-bit 0x1. No field
 * is required, so this builder's isInitialized always returns true, unlike the other builders in
 * this package. setEnable and clearEnable keep the value and the bit together, and buildPartial
 * copies both into a new message. The stream mergeFrom routes parsed data through
 * mergeFrom(Message$Mixer$BtAudio).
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
 * Builder of Message$Mixer$BtAudio, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$BtAudio$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$BtAudio, Message$Mixer$BtAudio$Builder>
    implements Message$Mixer$BtAudioOrBuilder {
  // Construct using Message$Mixer$BtAudio.newBuilder()
  private Message$Mixer$BtAudio$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$BtAudio$Builder create() {
    return new Message$Mixer$BtAudio$Builder();
  }

  public Message$Mixer$BtAudio$Builder clear() {
    super.clear();
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$BtAudio$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$BtAudio getDefaultInstanceForType() {
    return Message$Mixer$BtAudio.getDefaultInstance();
  }

  public Message$Mixer$BtAudio build() {
    Message$Mixer$BtAudio result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$BtAudio buildPartial() {
    Message$Mixer$BtAudio result = new Message$Mixer$BtAudio(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // false with the bit clear and false with the bit set give different results: hasEnable on the
    // message separates a value of false from no value.
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$BtAudio$Builder mergeFrom(Message$Mixer$BtAudio other) {
    if (other == Message$Mixer$BtAudio.getDefaultInstance()) return this;
    // An incoming false still replaces a true here whenever other has the bit set, since presence,
    // not value, is tested.
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    // With no required field there is nothing to check, so a brand-new builder already counts as
    // initialized.
    return true;
  }

  public Message$Mixer$BtAudio$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$BtAudio parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$BtAudio) Message$Mixer$BtAudio.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Mixer$BtAudio) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        // The same partial-merge rule as the other builders applies: whatever enable value was
        // read before a parse error is kept here before the exception propagates.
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
  public Message$Mixer$BtAudio$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$Mixer$BtAudio$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.BtAudio)
}
