/*
 * Collects the optional boolean downBeat for a Metronome message and turns it into message
 * instances. setDownBeat stores the value and raises bit 0x1 of bitField0_. buildPartial copies
 * both the value and that presence bit into a new message. mergeFrom copies from another message
 * only what that message marks as present. Stream input is parsed by the message's PARSER and then
 * merged, so several merges can be stacked on one builder before build.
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
 * Builder of Message$NCommand$Metronome, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$Metronome$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand$Metronome, Message$NCommand$Metronome$Builder>
    implements Message$NCommand$MetronomeOrBuilder {
  // Construct using Message$NCommand$Metronome.newBuilder()
  private Message$NCommand$Metronome$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * Returns a fresh builder with bitField0_ at zero, so hasDownBeat is false until setDownBeat is
   * called.
   */
  static Message$NCommand$Metronome$Builder create() {
    return new Message$NCommand$Metronome$Builder();
  }

  public Message$NCommand$Metronome$Builder clear() {
    // Both the value and its presence bit are reset, so afterwards hasDownBeat is false and
    // getDownBeat returns false.
    super.clear();
    downBeat_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$NCommand$Metronome$Builder clone() {
    // Goes through buildPartial and mergeFrom, so only a present field reaches the copy; the two
    // builders share no state afterwards.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand$Metronome getDefaultInstanceForType() {
    return Message$NCommand$Metronome.getDefaultInstance();
  }

  public Message$NCommand$Metronome build() {
    Message$NCommand$Metronome result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand$Metronome buildPartial() {
    Message$NCommand$Metronome result = new Message$NCommand$Metronome(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The presence bit is copied only when set, while the value is copied either way; every path
    // that drops the bit (clear, clearDownBeat) also resets downBeat_ to false, so an absent field
    // always arrives as false.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.downBeat_ = downBeat_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$Metronome$Builder mergeFrom(Message$NCommand$Metronome other) {
    // Returns early for the shared default instance without touching this builder.
    if (other == Message$NCommand$Metronome.getDefaultInstance()) return this;
    // Only a present field overwrites; if other lacks downBeat, this builder's value and bit stay
    // as they were.
    if (other.hasDownBeat()) {
      setDownBeat(other.getDownBeat());
    }
    return this;
  }

  /**
   * Always true: there is no required field to check, so build never throws from here.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$NCommand$Metronome$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand$Metronome parsedMessage = null;
    try {
      parsedMessage = (Message$NCommand$Metronome) Message$NCommand$Metronome.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On malformed input the partly read message is taken from the exception, the finally block
      // merges the fields read before the error, and the exception still propagates.
      parsedMessage = (Message$NCommand$Metronome) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 means downBeat was explicitly set, even when it was set to false.
   */
  private int bitField0_;

  // optional bool = 1;
  private boolean downBeat_ ;
  public boolean hasDownBeat() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getDownBeat() {
    return downBeat_;
  }
  public Message$NCommand$Metronome$Builder setDownBeat(boolean value) {
    bitField0_ |= 0x00000001;
    downBeat_ = value;
    
    return this;
  }
  public Message$NCommand$Metronome$Builder clearDownBeat() {
    bitField0_ = (bitField0_ & ~0x00000001);
    downBeat_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand.Metronome)
}
