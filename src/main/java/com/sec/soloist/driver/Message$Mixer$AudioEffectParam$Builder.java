/*
 * Collects four fields for Message$Mixer$AudioEffectParam: a required integer id, an optional
 * effect type eid that starts as EFFECT_DRY, and optional integers inLevel and outLevel. Their
 * presence is tracked in bitField0_ as 0x1, 0x2, 0x4 and 0x8 in that order. Every setter, clear
 * method, buildPartial and mergeFrom keeps each value paired with its bit. build throws unless id
 * is set, and Message$Mixer$Builder.setAeparam, given this builder, goes through that build.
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
 * Builder of Message$Mixer$AudioEffectParam, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$AudioEffectParam$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$AudioEffectParam, Message$Mixer$AudioEffectParam$Builder>
    implements Message$Mixer$AudioEffectParamOrBuilder {
  // Construct using Message$Mixer$AudioEffectParam.newBuilder()
  private Message$Mixer$AudioEffectParam$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$AudioEffectParam$Builder create() {
    return new Message$Mixer$AudioEffectParam$Builder();
  }

  public Message$Mixer$AudioEffectParam$Builder clear() {
    super.clear();
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    // EFFECT_DRY is both the initial and the cleared eid, so getEid cannot tell an unset eid from
    // one set to EFFECT_DRY; hasEid can.
    eid_ = Message$Mixer$EffectType.EFFECT_DRY;
    bitField0_ = (bitField0_ & ~0x00000002);
    inLevel_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    outLevel_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Message$Mixer$AudioEffectParam$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$AudioEffectParam getDefaultInstanceForType() {
    return Message$Mixer$AudioEffectParam.getDefaultInstance();
  }

  public Message$Mixer$AudioEffectParam build() {
    Message$Mixer$AudioEffectParam result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$AudioEffectParam buildPartial() {
    Message$Mixer$AudioEffectParam result = new Message$Mixer$AudioEffectParam(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Worked case: setId(3) and setOutLevel(5) leave bitField0_ at 0x9. The result then has id and
    // outLevel marked present, while eid and inLevel carry EFFECT_DRY and 0 with their bits clear.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.eid_ = eid_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.inLevel_ = inLevel_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.outLevel_ = outLevel_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$AudioEffectParam$Builder mergeFrom(Message$Mixer$AudioEffectParam other) {
    if (other == Message$Mixer$AudioEffectParam.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasEid()) {
      setEid(other.getEid());
    }
    // inLevel and outLevel merge independently. For example, other with only outLevel set leaves
    // this builder's inLevel as it was.
    if (other.hasInLevel()) {
      setInLevel(other.getInLevel());
    }
    if (other.hasOutLevel()) {
      setOutLevel(other.getOutLevel());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only id is checked. A builder with eid, inLevel and outLevel set but no id still returns
    // false, and build of such a builder throws.
    if (!hasId()) {
      
      return false;
    }
    return true;
  }

  public Message$Mixer$AudioEffectParam$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$AudioEffectParam parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$AudioEffectParam) Message$Mixer$AudioEffectParam.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Mixer$AudioEffectParam) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        // Any partly parsed message is merged here even when the parse failed, so an id read
        // before a malformed later field is kept while the exception still reaches the caller.
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required int32 = 1;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  public Message$Mixer$AudioEffectParam$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  public Message$Mixer$AudioEffectParam$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    
    return this;
  }

  // optional Message$Mixer$EffectType = 2;
  private Message$Mixer$EffectType eid_ = Message$Mixer$EffectType.EFFECT_DRY;
  public boolean hasEid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$Mixer$EffectType getEid() {
    return eid_;
  }
  public Message$Mixer$AudioEffectParam$Builder setEid(Message$Mixer$EffectType value) {
    // The null check runs before the bit is set, so a failed call leaves both eid_ and hasEid
    // unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    eid_ = value;
    
    return this;
  }
  public Message$Mixer$AudioEffectParam$Builder clearEid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    eid_ = Message$Mixer$EffectType.EFFECT_DRY;
    
    return this;
  }

  // optional int32 = 3;
  private int inLevel_ ;
  public boolean hasInLevel() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getInLevel() {
    return inLevel_;
  }
  public Message$Mixer$AudioEffectParam$Builder setInLevel(int value) {
    bitField0_ |= 0x00000004;
    inLevel_ = value;
    
    return this;
  }
  public Message$Mixer$AudioEffectParam$Builder clearInLevel() {
    bitField0_ = (bitField0_ & ~0x00000004);
    // Resetting to 0 matches the field's initial value, so after this the builder is
    // indistinguishable from one where inLevel was never set.
    inLevel_ = 0;
    
    return this;
  }

  // optional int32 = 4;
  private int outLevel_ ;
  public boolean hasOutLevel() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getOutLevel() {
    return outLevel_;
  }
  public Message$Mixer$AudioEffectParam$Builder setOutLevel(int value) {
    bitField0_ |= 0x00000008;
    outLevel_ = value;
    
    return this;
  }
  public Message$Mixer$AudioEffectParam$Builder clearOutLevel() {
    bitField0_ = (bitField0_ & ~0x00000008);
    outLevel_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.AudioEffectParam)
}
