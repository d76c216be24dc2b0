/*
 * Builds EnabledAudioEffect messages from an int id and a boolean on flag, with a bitmask that
 * records which of the two were set. Each setter and clear method changes a value and its bit
 * together. buildPartial copies the values and the set bits into a new message, and build also
 * checks that the result is initialized. Merging from another message, or from a CodedInputStream
 * through PARSER, only overwrites fields the source has set.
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
 * Builder of Message$Mixer$EnabledAudioEffect, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$EnabledAudioEffect$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$EnabledAudioEffect, Message$Mixer$EnabledAudioEffect$Builder>
    implements Message$Mixer$EnabledAudioEffectOrBuilder {
  // Construct using Message$Mixer$EnabledAudioEffect.newBuilder()
  private Message$Mixer$EnabledAudioEffect$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$EnabledAudioEffect$Builder create() {
    return new Message$Mixer$EnabledAudioEffect$Builder();
  }

  /**
   * Runs the superclass clear first, then resets both fields to their defaults and drops both
   * has-bits.
   */
  public Message$Mixer$EnabledAudioEffect$Builder clear() {
    super.clear();
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    on_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies by building a partial message from this state and merging it into a fresh builder, so
   * fields unset here stay unset in the copy.
   */
  public Message$Mixer$EnabledAudioEffect$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$EnabledAudioEffect getDefaultInstanceForType() {
    return Message$Mixer$EnabledAudioEffect.getDefaultInstance();
  }

  public Message$Mixer$EnabledAudioEffect build() {
    Message$Mixer$EnabledAudioEffect result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Both values are copied whether or not they were set; only the has-bits decide which count as
   * present. Example: after only setOn(true), bitField0_ is 0x2, so the result carries bit 0x2 and
   * an id_ of 0 whose has-bit is clear.
   */
  public Message$Mixer$EnabledAudioEffect buildPartial() {
    Message$Mixer$EnabledAudioEffect result = new Message$Mixer$EnabledAudioEffect(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.on_ = on_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$EnabledAudioEffect$Builder mergeFrom(Message$Mixer$EnabledAudioEffect other) {
    // Comparing by identity with the shared default instance skips a merge that has nothing to
    // set.
    if (other == Message$Mixer$EnabledAudioEffect.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasOn()) {
      setOn(other.getOn());
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasId()) {
      
      return false;
    }
    return true;
  }

  public Message$Mixer$EnabledAudioEffect$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$EnabledAudioEffect parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$EnabledAudioEffect) Message$Mixer$EnabledAudioEffect.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message comes from the exception, and the finally block
      // merges it before the exception propagates. Fields read before the failure therefore stay
      // in the builder.
      parsedMessage = (Message$Mixer$EnabledAudioEffect) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 marks id as set and bit 0x2 marks on as set.
   */
  private int bitField0_;

  // required int32 = 1;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  public Message$Mixer$EnabledAudioEffect$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  /**
   * Dropping the has-bit makes isInitialized return false again until setId is called.
   */
  public Message$Mixer$EnabledAudioEffect$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    
    return this;
  }

  // optional bool = 2;
  private boolean on_ ;
  public boolean hasOn() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getOn() {
    return on_;
  }
  public Message$Mixer$EnabledAudioEffect$Builder setOn(boolean value) {
    bitField0_ |= 0x00000002;
    on_ = value;
    
    return this;
  }
  public Message$Mixer$EnabledAudioEffect$Builder clearOn() {
    bitField0_ = (bitField0_ & ~0x00000002);
    on_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.EnabledAudioEffect)
}
