/*
 * Collects an optional float gain for the master output and copies it, with its presence bit 0x1,
 * into a new Message$WaveOut$SetMasterGain in buildPartial. The gain arrives through setGain,
 * through mergeFrom of another message, where only a set gain overwrites, or through mergeFrom of
 * a stream, which parses with the message's PARSER and merges the result. bitField0_ is what tells
 * an unset gain apart from one set to 0.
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
 * Builder of Message$WaveOut$SetMasterGain, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveOut$SetMasterGain$Builder extends
    GeneratedMessageLite.Builder<Message$WaveOut$SetMasterGain, Message$WaveOut$SetMasterGain$Builder>
    implements Message$WaveOut$SetMasterGainOrBuilder {
  // Construct using Message$WaveOut$SetMasterGain.newBuilder()
  private Message$WaveOut$SetMasterGain$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveOut$SetMasterGain$Builder create() {
    return new Message$WaveOut$SetMasterGain$Builder();
  }

  public Message$WaveOut$SetMasterGain$Builder clear() {
    super.clear();
    // Resets the gain to 0.0 and clears bit 0x1, so hasGain turns false.
    gain_ = 0.0f;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$WaveOut$SetMasterGain$Builder clone() {
    // Builds without the initialization check and merges the copy into a fresh builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveOut$SetMasterGain getDefaultInstanceForType() {
    return Message$WaveOut$SetMasterGain.getDefaultInstance();
  }

  public Message$WaveOut$SetMasterGain build() {
    Message$WaveOut$SetMasterGain result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveOut$SetMasterGain buildPartial() {
    Message$WaveOut$SetMasterGain result = new Message$WaveOut$SetMasterGain(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      // The bit is copied only if set; gain_ is copied either way and is 0 when unset.
      to_bitField0_ |= 0x00000001;
    }
    result.gain_ = gain_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveOut$SetMasterGain$Builder mergeFrom(Message$WaveOut$SetMasterGain other) {
    // Merging the shared default instance is skipped by identity, since it carries no gain.
    if (other == Message$WaveOut$SetMasterGain.getDefaultInstance()) return this;
    // A gain of 0 that was set still overwrites, because only presence is tested.
    if (other.hasGain()) {
      setGain(other.getGain());
    }
    return this;
  }

  /**
   * Always true, because the gain is optional.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$WaveOut$SetMasterGain$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveOut$SetMasterGain parsedMessage = null;
    try {
      // Parses into a separate message first, so only fields present in the input overwrite the
      // builder.
      parsedMessage = (Message$WaveOut$SetMasterGain) Message$WaveOut$SetMasterGain.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // A failed parse still yields the partly read message, which is merged in the finally block
      // before the exception is rethrown.
      parsedMessage = (Message$WaveOut$SetMasterGain) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional float = 1;
  private float gain_ ;
  public boolean hasGain() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public float getGain() {
    return gain_;
  }
  /**
   * Sets bit 0x1 too, so hasGain becomes true even for 0.0.
   */
  public Message$WaveOut$SetMasterGain$Builder setGain(float value) {
    bitField0_ |= 0x00000001;
    gain_ = value;
    
    return this;
  }
  /**
   * Clears both the bit and the value; the next build has no gain.
   */
  public Message$WaveOut$SetMasterGain$Builder clearGain() {
    bitField0_ = (bitField0_ & ~0x00000001);
    gain_ = 0.0f;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveOut.SetMasterGain)
}
