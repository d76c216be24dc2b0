/*
 * Holds one required integer, bpm, with has-bit 0x1, and produces Message$Mixer$AudioBPM
 * instances. setBpm and clearBpm keep the value and the bit in step, buildPartial copies both, and
 * build throws when bpm was never set. Because the value defaults to 0, hasBpm is the only way to
 * tell an explicit 0 from a missing bpm. Message$Mixer$Builder.setAb, given this builder, calls
 * build, so bpm must be set before that call.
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
 * Builder of Message$Mixer$AudioBPM, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$AudioBPM$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$AudioBPM, Message$Mixer$AudioBPM$Builder>
    implements Message$Mixer$AudioBPMOrBuilder {
  // Construct using Message$Mixer$AudioBPM.newBuilder()
  private Message$Mixer$AudioBPM$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$AudioBPM$Builder create() {
    return new Message$Mixer$AudioBPM$Builder();
  }

  public Message$Mixer$AudioBPM$Builder clear() {
    super.clear();
    bpm_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$AudioBPM$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$AudioBPM getDefaultInstanceForType() {
    return Message$Mixer$AudioBPM.getDefaultInstance();
  }

  public Message$Mixer$AudioBPM build() {
    Message$Mixer$AudioBPM result = buildPartial();
    // If bpm was never set, the message-side check fails here and an exception is thrown instead
    // of returning a message whose bpm silently reads 0.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$AudioBPM buildPartial() {
    Message$Mixer$AudioBPM result = new Message$Mixer$AudioBPM(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.bpm_ = bpm_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$AudioBPM$Builder mergeFrom(Message$Mixer$AudioBPM other) {
    // Merging an instance without bpm changes nothing. One with bpm set, even to 0, overwrites the
    // current value.
    if (other == Message$Mixer$AudioBPM.getDefaultInstance()) return this;
    if (other.hasBpm()) {
      setBpm(other.getBpm());
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasBpm()) {
      
      return false;
    }
    return true;
  }

  public Message$Mixer$AudioBPM$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$AudioBPM parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$AudioBPM) Message$Mixer$AudioBPM.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Mixer$AudioBPM) e.getUnfinishedMessage();
      // This is rethrown only after finally has merged any partial result. Other IOExceptions
      // leave parsedMessage null, so nothing is merged for them.
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required int32 = 1;
  private int bpm_ ;
  public boolean hasBpm() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getBpm() {
    return bpm_;
  }
  public Message$Mixer$AudioBPM$Builder setBpm(int value) {
    bitField0_ |= 0x00000001;
    bpm_ = value;
    
    return this;
  }
  public Message$Mixer$AudioBPM$Builder clearBpm() {
    bitField0_ = (bitField0_ & ~0x00000001);
    bpm_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.AudioBPM)
}
