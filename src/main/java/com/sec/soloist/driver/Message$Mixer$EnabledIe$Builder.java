/*
 * Builds EnabledIe messages with a required int id and an optional boolean on, whose presence is
 * tracked by two has-bits. Callers set fields with the chained setters or by merging, then call
 * build, which runs buildPartial and throws if the resulting message is not initialized. Stream
 * input is parsed by PARSER into a message that is then merged field by field, so only fields
 * present on the wire change the builder.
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
 * Builder of Message$Mixer$EnabledIe, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$EnabledIe$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$EnabledIe, Message$Mixer$EnabledIe$Builder>
    implements Message$Mixer$EnabledIeOrBuilder {
  // Construct using Message$Mixer$EnabledIe.newBuilder()
  private Message$Mixer$EnabledIe$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$EnabledIe$Builder create() {
    return new Message$Mixer$EnabledIe$Builder();
  }

  /**
   * Clears both values and both has-bits after the superclass clear.
   */
  public Message$Mixer$EnabledIe$Builder clear() {
    super.clear();
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    on_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * A copy made through buildPartial keeps the exact set of present fields and does not require
   * id.
   */
  public Message$Mixer$EnabledIe$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$EnabledIe getDefaultInstanceForType() {
    return Message$Mixer$EnabledIe.getDefaultInstance();
  }

  public Message$Mixer$EnabledIe build() {
    Message$Mixer$EnabledIe result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * The has-bits of the result start at 0 and gain only the bits set on this builder, while both
   * values are copied regardless. Example: bitField0_ 0x3 with id 2 and on true yields both fields
   * present.
   */
  public Message$Mixer$EnabledIe buildPartial() {
    Message$Mixer$EnabledIe result = new Message$Mixer$EnabledIe(this);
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

  public Message$Mixer$EnabledIe$Builder mergeFrom(Message$Mixer$EnabledIe other) {
    // Skips the work when the source is the shared default instance, which has no fields set.
    if (other == Message$Mixer$EnabledIe.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasOn()) {
      setOn(other.getOn());
    }
    return this;
  }

  /**
   * id is the only field this check requires; on may stay unset.
   */
  public final boolean isInitialized() {
    if (!hasId()) {
      
      return false;
    }
    return true;
  }

  public Message$Mixer$EnabledIe$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$EnabledIe parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$EnabledIe) Message$Mixer$EnabledIe.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // If parsing fails, the message read so far is merged before the exception leaves the
      // method, so the builder keeps partial input.
      parsedMessage = (Message$Mixer$EnabledIe) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 is id's has-bit and bit 0x2 is on's.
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
  public Message$Mixer$EnabledIe$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  /**
   * After this call hasId is false and build throws until id is set again.
   */
  public Message$Mixer$EnabledIe$Builder clearId() {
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
  public Message$Mixer$EnabledIe$Builder setOn(boolean value) {
    bitField0_ |= 0x00000002;
    on_ = value;
    
    return this;
  }
  public Message$Mixer$EnabledIe$Builder clearOn() {
    bitField0_ = (bitField0_ & ~0x00000002);
    on_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.EnabledIe)
}
