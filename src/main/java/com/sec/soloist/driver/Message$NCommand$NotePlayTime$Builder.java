/*
 * Collects the optional long frame for a NotePlayTime message and produces message instances from
 * it. setFrame writes the value and raises bit 0x1 of bitField0_. buildPartial hands both the
 * value and the bit to a new message. mergeFrom takes only fields the source marks as present.
 * Parsing delegates to the message's PARSER, and the parsed result is merged in the same way, so
 * repeated merges overwrite frame with the latest present value.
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
 * Builder of Message$NCommand$NotePlayTime, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$NotePlayTime$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand$NotePlayTime, Message$NCommand$NotePlayTime$Builder>
    implements Message$NCommand$NotePlayTimeOrBuilder {
  // Construct using Message$NCommand$NotePlayTime.newBuilder()
  private Message$NCommand$NotePlayTime$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * Each call yields an independent builder with no field present.
   */
  static Message$NCommand$NotePlayTime$Builder create() {
    return new Message$NCommand$NotePlayTime$Builder();
  }

  public Message$NCommand$NotePlayTime$Builder clear() {
    // Resets frame_ to 0 and drops bit 0x1, so hasFrame reports false afterwards.
    super.clear();
    frame_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$NCommand$NotePlayTime$Builder clone() {
    // Builds a snapshot with buildPartial and merges it into a new builder, so later changes to
    // either builder do not affect the other.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand$NotePlayTime getDefaultInstanceForType() {
    return Message$NCommand$NotePlayTime.getDefaultInstance();
  }

  public Message$NCommand$NotePlayTime build() {
    Message$NCommand$NotePlayTime result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand$NotePlayTime buildPartial() {
    Message$NCommand$NotePlayTime result = new Message$NCommand$NotePlayTime(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The bit is copied only if set, while frame_ is copied unconditionally; clear and clearFrame
    // both zero frame_ when they drop the bit, so an absent frame reaches the message as 0.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.frame_ = frame_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$NotePlayTime$Builder mergeFrom(Message$NCommand$NotePlayTime other) {
    // Returns this builder unchanged when handed the shared default instance.
    if (other == Message$NCommand$NotePlayTime.getDefaultInstance()) return this;
    // An absent frame in other leaves this builder's frame and bit untouched; a present one, even
    // 0, overwrites both.
    if (other.hasFrame()) {
      setFrame(other.getFrame());
    }
    return this;
  }

  /**
   * No required field exists, so the check in build cannot fail here.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$NCommand$NotePlayTime$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand$NotePlayTime parsedMessage = null;
    try {
      parsedMessage = (Message$NCommand$NotePlayTime) Message$NCommand$NotePlayTime.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Recovers whatever the parser read before the failure so the finally block can merge it,
      // then rethrows; the builder keeps those fields even though the call fails.
      parsedMessage = (Message$NCommand$NotePlayTime) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 marks frame as set; setFrame(0) still raises it, so hasFrame tells an explicit zero
   * apart from an absent field.
   */
  private int bitField0_;

  // optional int64 = 1;
  private long frame_ ;
  public boolean hasFrame() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getFrame() {
    return frame_;
  }
  public Message$NCommand$NotePlayTime$Builder setFrame(long value) {
    bitField0_ |= 0x00000001;
    frame_ = value;
    
    return this;
  }
  public Message$NCommand$NotePlayTime$Builder clearFrame() {
    bitField0_ = (bitField0_ & ~0x00000001);
    frame_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand.NotePlayTime)
}
