/*
 * Builds ExtraVol messages from an optional int id and an optional float vol, with has-bits 0x1
 * and 0x2 recording which were set. Setters and clear methods keep each value and its bit in step.
 * buildPartial moves both into a new message, and build wraps it with an initialization check.
 * Because isInitialized here is always true, missing fields never make build throw. Merging from a
 * message or a stream copies only the fields marked present on the source.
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
 * Builder of Message$Mixer$ExtraVol, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$ExtraVol$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$ExtraVol, Message$Mixer$ExtraVol$Builder>
    implements Message$Mixer$ExtraVolOrBuilder {
  // Construct using Message$Mixer$ExtraVol.newBuilder()
  private Message$Mixer$ExtraVol$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$ExtraVol$Builder create() {
    return new Message$Mixer$ExtraVol$Builder();
  }

  /**
   * Resets id to 0 and vol to 0.0F, clearing the has-bit of each.
   */
  public Message$Mixer$ExtraVol$Builder clear() {
    super.clear();
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    vol_ = 0.0F;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Mixer$ExtraVol$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$ExtraVol getDefaultInstanceForType() {
    return Message$Mixer$ExtraVol.getDefaultInstance();
  }

  public Message$Mixer$ExtraVol build() {
    Message$Mixer$ExtraVol result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Only set has-bits reach the result, though both values are copied. Example: setVol(0.5F) alone
   * gives bitField0_ 0x2, so the message has vol 0.5 present and id 0 absent.
   */
  public Message$Mixer$ExtraVol buildPartial() {
    Message$Mixer$ExtraVol result = new Message$Mixer$ExtraVol(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.vol_ = vol_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$ExtraVol$Builder mergeFrom(Message$Mixer$ExtraVol other) {
    // The identity check against the default instance avoids a merge that could set nothing.
    if (other == Message$Mixer$ExtraVol.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasVol()) {
      setVol(other.getVol());
    }
    return this;
  }

  /**
   * Both fields are optional, so there is nothing to check.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$ExtraVol$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$ExtraVol parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$ExtraVol) Message$Mixer$ExtraVol.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Merges the fields read before a parse error, then rethrows the error.
      parsedMessage = (Message$Mixer$ExtraVol) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 marks id as set and bit 0x2 marks vol as set.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  public Message$Mixer$ExtraVol$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  public Message$Mixer$ExtraVol$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    
    return this;
  }

  // optional float = 2;
  private float vol_ ;
  public boolean hasVol() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getVol() {
    return vol_;
  }
  public Message$Mixer$ExtraVol$Builder setVol(float value) {
    bitField0_ |= 0x00000002;
    vol_ = value;
    
    return this;
  }
  /**
   * Clears vol's has-bit so a later merge of this state into another builder leaves that builder's
   * vol untouched.
   */
  public Message$Mixer$ExtraVol$Builder clearVol() {
    bitField0_ = (bitField0_ & ~0x00000002);
    vol_ = 0.0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.ExtraVol)
}
