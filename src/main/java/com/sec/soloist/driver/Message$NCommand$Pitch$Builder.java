/*
 * Collects the optional float freq for a Pitch message. setFreq raises bit 0x1 of bitField0_
 * together with storing the value. buildPartial passes the value and the bit to a new message, and
 * mergeFrom copies freq from another message only when that message has it. Stream parsing runs
 * through the message's PARSER and merges the parsed result, so a failed parse still leaves the
 * fields it managed to read.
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
 * Builder of Message$NCommand$Pitch, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$Pitch$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand$Pitch, Message$NCommand$Pitch$Builder>
    implements Message$NCommand$PitchOrBuilder {
  // Construct using Message$NCommand$Pitch.newBuilder()
  private Message$NCommand$Pitch$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * Gives a new builder in which hasFreq is false.
   */
  static Message$NCommand$Pitch$Builder create() {
    return new Message$NCommand$Pitch$Builder();
  }

  public Message$NCommand$Pitch$Builder clear() {
    // Zeroes freq_ and drops its bit, so the builder looks as if freq was never set.
    super.clear();
    freq_ = 0.0f;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$NCommand$Pitch$Builder clone() {
    // The copy carries freq only if it is present, because it passes through buildPartial and
    // mergeFrom.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand$Pitch getDefaultInstanceForType() {
    return Message$NCommand$Pitch.getDefaultInstance();
  }

  public Message$NCommand$Pitch build() {
    Message$NCommand$Pitch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand$Pitch buildPartial() {
    Message$NCommand$Pitch result = new Message$NCommand$Pitch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only a set bit is carried over, while freq_ is always copied; since every path that drops
    // the bit also sets freq_ to 0.0f, an absent freq arrives as 0.0f.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.freq_ = freq_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$Pitch$Builder mergeFrom(Message$NCommand$Pitch other) {
    // Skips the merge for the shared default instance.
    if (other == Message$NCommand$Pitch.getDefaultInstance()) return this;
    // An absent freq in other does not overwrite this builder's value.
    if (other.hasFreq()) {
      setFreq(other.getFreq());
    }
    return this;
  }

  /**
   * With no required field, this is always true.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$NCommand$Pitch$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand$Pitch parsedMessage = null;
    try {
      parsedMessage = (Message$NCommand$Pitch) Message$NCommand$Pitch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partially read message is pulled from the exception so the finally block merges it
      // before the exception leaves this method.
      parsedMessage = (Message$NCommand$Pitch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 records whether freq was set; setFreq(0.0f) still raises it.
   */
  private int bitField0_;

  // optional float = 1;
  private float freq_ ;
  public boolean hasFreq() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public float getFreq() {
    return freq_;
  }
  public Message$NCommand$Pitch$Builder setFreq(float value) {
    bitField0_ |= 0x00000001;
    freq_ = value;
    
    return this;
  }
  public Message$NCommand$Pitch$Builder clearFreq() {
    bitField0_ = (bitField0_ & ~0x00000001);
    freq_ = 0.0f;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand.Pitch)
}
