/*
 * Collects an optional float gain and copies it, together with its presence bit, into a new
 * Message$WaveIn$SetWaveInGain in buildPartial. A value arrives through setValue, through
 * mergeFrom of another message, or through mergeFrom of a stream, which parses with the message's
 * PARSER and then merges the result. bitField0_ is what separates an unset gain from a gain of 0.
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
 * Builder of Message$WaveIn$SetWaveInGain, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveIn$SetWaveInGain$Builder extends
    GeneratedMessageLite.Builder<Message$WaveIn$SetWaveInGain, Message$WaveIn$SetWaveInGain$Builder>
    implements Message$WaveIn$SetWaveInGainOrBuilder {
  // Construct using Message$WaveIn$SetWaveInGain.newBuilder()
  private Message$WaveIn$SetWaveInGain$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveIn$SetWaveInGain$Builder create() {
    return new Message$WaveIn$SetWaveInGain$Builder();
  }

  /**
   * Resets value_ to 0 and clears bit 0x1, so hasValue turns false.
   */
  public Message$WaveIn$SetWaveInGain$Builder clear() {
    super.clear();
    value_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$WaveIn$SetWaveInGain$Builder clone() {
    // Copies through buildPartial, which skips the initialization check, then merges the copy into
    // a fresh builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveIn$SetWaveInGain getDefaultInstanceForType() {
    return Message$WaveIn$SetWaveInGain.getDefaultInstance();
  }

  public Message$WaveIn$SetWaveInGain build() {
    Message$WaveIn$SetWaveInGain result = buildPartial();
    // Never throws here, because the message's isInitialized always returns true.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveIn$SetWaveInGain buildPartial() {
    Message$WaveIn$SetWaveInGain result = new Message$WaveIn$SetWaveInGain(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only a set bit is carried over; value_ is copied either way, and it holds 0 when unset.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.value_ = value_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveIn$SetWaveInGain$Builder mergeFrom(Message$WaveIn$SetWaveInGain other) {
    // The default instance has nothing set, so merging it would change nothing; the identity check
    // skips the work.
    if (other == Message$WaveIn$SetWaveInGain.getDefaultInstance()) return this;
    // An unset value in other leaves this builder untouched, while a set one, even 0, overwrites
    // it.
    if (other.hasValue()) {
      setValue(other.getValue());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$WaveIn$SetWaveInGain$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveIn$SetWaveInGain parsedMessage = null;
    try {
      // Parses into a separate message first, so only the fields present in the input overwrite
      // builder state.
      parsedMessage = (Message$WaveIn$SetWaveInGain) Message$WaveIn$SetWaveInGain.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the fields read so far are still merged in the finally block before the
      // exception propagates.
      parsedMessage = (Message$WaveIn$SetWaveInGain) e.getUnfinishedMessage();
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
  private float value_ ;
  public boolean hasValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public float getValue() {
    return value_;
  }
  /**
   * Sets bit 0x1 as well, so hasValue is true afterwards even for 0.
   */
  public Message$WaveIn$SetWaveInGain$Builder setValue(float value) {
    bitField0_ |= 0x00000001;
    value_ = value;
    
    return this;
  }
  /**
   * Clears both the bit and the value; a later build produces a message with no gain.
   */
  public Message$WaveIn$SetWaveInGain$Builder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000001);
    value_ = 0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveIn.SetWaveInGain)
}
