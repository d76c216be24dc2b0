/*
 * Collects the single float frequency of a base-pitch slot command and turns it into an immutable
 * message. Bit 0x1 of bitField0_ records whether frequency was set; buildPartial copies the value
 * and that bit into a new message, and build also rejects a message that reports itself
 * uninitialized. Both mergeFrom overloads end in the message overload, which copies only fields
 * the source marks as present.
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
 * Builder of Message$Sampler$SlotCommand$SetBasePitch, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotCommand$SetBasePitch$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotCommand$SetBasePitch, Message$Sampler$SlotCommand$SetBasePitch$Builder>
    implements Message$Sampler$SlotCommand$SetBasePitchOrBuilder {
  // Construct using Message$Sampler$SlotCommand$SetBasePitch.newBuilder()
  private Message$Sampler$SlotCommand$SetBasePitch$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$SlotCommand$SetBasePitch$Builder create() {
    return new Message$Sampler$SlotCommand$SetBasePitch$Builder();
  }

  public Message$Sampler$SlotCommand$SetBasePitch$Builder clear() {
    super.clear();
    // Resets the value and drops the presence bit, so hasFrequency turns false until setFrequency
    // is called again.
    frequency_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Sampler$SlotCommand$SetBasePitch$Builder clone() {
    // Copies by building a partial message and merging it into a fresh builder; an unset frequency
    // stays unset because mergeFrom only copies present fields.
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotCommand$SetBasePitch getDefaultInstanceForType() {
    return Message$Sampler$SlotCommand$SetBasePitch.getDefaultInstance();
  }

  public Message$Sampler$SlotCommand$SetBasePitch build() {
    Message$Sampler$SlotCommand$SetBasePitch result = buildPartial();
    // buildPartial skips this check, so it is the way to obtain a message while the required field
    // is still missing.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler$SlotCommand$SetBasePitch buildPartial() {
    Message$Sampler$SlotCommand$SetBasePitch result = new Message$Sampler$SlotCommand$SetBasePitch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.frequency_ = frequency_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Sampler$SlotCommand$SetBasePitch$Builder mergeFrom(Message$Sampler$SlotCommand$SetBasePitch other) {
    if (other == Message$Sampler$SlotCommand$SetBasePitch.getDefaultInstance()) return this;
    // A source without frequency leaves this builder alone; e.g. 440 here stays 440, while a
    // source holding 220 overwrites it.
    if (other.hasFrequency()) {
      setFrequency(other.getFrequency());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Example: a fresh builder reports false; after setFrequency(0F) it reports true, since
    // presence and not the value counts.
    if (!hasFrequency()) {
      
      return false;
    }
    return true;
  }

  public Message$Sampler$SlotCommand$SetBasePitch$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotCommand$SetBasePitch parsedMessage = null;
    try {
      // Parsing fills a separate message that is then merged, so fields set here survive unless
      // the input carries them too.
      parsedMessage = (Message$Sampler$SlotCommand$SetBasePitch) Message$Sampler$SlotCommand$SetBasePitch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields read before a malformed part are still merged in the finally block before the
      // exception propagates.
      parsedMessage = (Message$Sampler$SlotCommand$SetBasePitch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required float = 1;
  private float frequency_ ;
  public boolean hasFrequency() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public float getFrequency() {
    return frequency_;
  }
  public Message$Sampler$SlotCommand$SetBasePitch$Builder setFrequency(float value) {
    // Any value, including 0, marks the field present.
    bitField0_ |= 0x00000001;
    frequency_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$SetBasePitch$Builder clearFrequency() {
    bitField0_ = (bitField0_ & ~0x00000001);
    frequency_ = 0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotCommand.SetBasePitch)
}
