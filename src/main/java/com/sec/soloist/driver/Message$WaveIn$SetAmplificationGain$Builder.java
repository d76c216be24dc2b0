/*
 * Holds the single float value of a Message$WaveIn$SetAmplificationGain and produces message
 * instances from it. Bit 0 of bitField0_ records whether value has been set, and setValue,
 * clearValue, clear and both mergeFrom overloads change that bit together with value_.
 * buildPartial copies the bit and the value into a new message, and build then throws if that
 * message reports it is not initialized.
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
 * Builder of Message$WaveIn$SetAmplificationGain, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveIn$SetAmplificationGain$Builder extends
    GeneratedMessageLite.Builder<Message$WaveIn$SetAmplificationGain, Message$WaveIn$SetAmplificationGain$Builder>
    implements Message$WaveIn$SetAmplificationGainOrBuilder {
  // Construct using Message$WaveIn$SetAmplificationGain.newBuilder()
  private Message$WaveIn$SetAmplificationGain$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveIn$SetAmplificationGain$Builder create() {
    return new Message$WaveIn$SetAmplificationGain$Builder();
  }

  public Message$WaveIn$SetAmplificationGain$Builder clear() {
    super.clear();
    value_ = 0F;
    // Clearing bit 0 makes hasValue false again, so this builder's isInitialized stays false until
    // setValue is called.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$WaveIn$SetAmplificationGain$Builder clone() {
    // Goes through buildPartial rather than build, so cloning a builder whose value is still unset
    // does not throw.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveIn$SetAmplificationGain getDefaultInstanceForType() {
    return Message$WaveIn$SetAmplificationGain.getDefaultInstance();
  }

  public Message$WaveIn$SetAmplificationGain build() {
    Message$WaveIn$SetAmplificationGain result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveIn$SetAmplificationGain buildPartial() {
    Message$WaveIn$SetAmplificationGain result = new Message$WaveIn$SetAmplificationGain(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only bit 0 is carried over, so the result reports hasValue exactly when this builder does.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // value_ is copied even when unset, and it is then 0F, because both clear and clearValue reset
    // it.
    result.value_ = value_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveIn$SetAmplificationGain$Builder mergeFrom(Message$WaveIn$SetAmplificationGain other) {
    // Merging the shared default instance changes nothing. Otherwise a value that other has set
    // replaces this one, and an unset value leaves this builder alone.
    if (other == Message$WaveIn$SetAmplificationGain.getDefaultInstance()) return this;
    if (other.hasValue()) {
      setValue(other.getValue());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Presence decides this, not the number: a fresh builder returns false, while one given
    // setValue(0F) returns true.
    if (!hasValue()) {
      
      return false;
    }
    return true;
  }

  public Message$WaveIn$SetAmplificationGain$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveIn$SetAmplificationGain parsedMessage = null;
    try {
      parsedMessage = (Message$WaveIn$SetAmplificationGain) Message$WaveIn$SetAmplificationGain.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keeps the partly parsed message so the finally block still merges the fields read before
      // the error, and then rethrows the error.
      parsedMessage = (Message$WaveIn$SetAmplificationGain) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Stays null when parsing fails with a plain IOException, and then nothing is merged.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence flags for this builder; mask 0x00000001 marks value as set.
   */
  private int bitField0_;

  // required float = 1;
  private float value_ ;
  public boolean hasValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public float getValue() {
    return value_;
  }
  public Message$WaveIn$SetAmplificationGain$Builder setValue(float value) {
    bitField0_ |= 0x00000001;
    value_ = value;
    
    return this;
  }
  public Message$WaveIn$SetAmplificationGain$Builder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000001);
    value_ = 0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveIn.SetAmplificationGain)
}
