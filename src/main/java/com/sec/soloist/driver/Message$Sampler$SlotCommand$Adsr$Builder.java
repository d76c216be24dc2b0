/*
 * Holds the four optional float values of an Adsr message in mutable form and turns them into
 * message instances. Each value has its own field plus one presence bit in bitField0_: setters
 * raise the bit, and clear methods drop it and zero the value. buildPartial hands the values and
 * bits to a new message. Both mergeFrom overloads copy in only the fields another message marks
 * present, which is how clone and stream parsing fill a builder.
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
 * Builder of Message$Sampler$SlotCommand$Adsr, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotCommand$Adsr$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotCommand$Adsr, Message$Sampler$SlotCommand$Adsr$Builder>
    implements Message$Sampler$SlotCommand$AdsrOrBuilder {
  // Construct using Message$Sampler$SlotCommand$Adsr.newBuilder()
  private Message$Sampler$SlotCommand$Adsr$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$SlotCommand$Adsr$Builder create() {
    return new Message$Sampler$SlotCommand$Adsr$Builder();
  }

  /**
   * Runs the base reset first, then zeroes each value and masks off its bit, so every hasX reports
   * false and buildPartial yields a message whose bitField0_ is 0.
   */
  public Message$Sampler$SlotCommand$Adsr$Builder clear() {
    super.clear();
    attack_ = 0.0f;
    bitField0_ = (bitField0_ & ~0x00000001);
    decay_ = 0.0f;
    bitField0_ = (bitField0_ & ~0x00000002);
    sustain_ = 0.0f;
    bitField0_ = (bitField0_ & ~0x00000004);
    release_ = 0.0f;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Snapshots the state via buildPartial and merges it into a fresh builder. Merging copies only
   * present fields, so a value that was set and then cleared stays 0.0f and unset in the copy.
   */
  public Message$Sampler$SlotCommand$Adsr$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotCommand$Adsr getDefaultInstanceForType() {
    return Message$Sampler$SlotCommand$Adsr.getDefaultInstance();
  }

  /**
   * Throws an uninitialized-message exception when the finished message reports itself incomplete;
   * the builder is left as it was.
   */
  public Message$Sampler$SlotCommand$Adsr build() {
    Message$Sampler$SlotCommand$Adsr result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied whether or not their bits are set, but only the four known bits carry over.
   * For example, bitField0_ 0x5 gives a result with bits 0x5, where attack and sustain read as
   * present and decay and release as absent.
   */
  public Message$Sampler$SlotCommand$Adsr buildPartial() {
    Message$Sampler$SlotCommand$Adsr result = new Message$Sampler$SlotCommand$Adsr(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.attack_ = attack_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.decay_ = decay_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.sustain_ = sustain_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.release_ = release_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Overwrites only the fields present in other. With attack 0.2 already set here and other
   * holding just decay 0.5, the builder ends with attack 0.2 and decay 0.5. Passing the shared
   * default instance returns at once, checked by identity.
   */
  public Message$Sampler$SlotCommand$Adsr$Builder mergeFrom(Message$Sampler$SlotCommand$Adsr other) {
    if (other == Message$Sampler$SlotCommand$Adsr.getDefaultInstance()) return this;
    if (other.hasAttack()) {
      setAttack(other.getAttack());
    }
    if (other.hasDecay()) {
      setDecay(other.getDecay());
    }
    if (other.hasSustain()) {
      setSustain(other.getSustain());
    }
    if (other.hasRelease()) {
      setRelease(other.getRelease());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Sampler$SlotCommand$Adsr$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotCommand$Adsr parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$SlotCommand$Adsr) Message$Sampler$SlotCommand$Adsr.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream, the finally block still merges the fields read before the error,
      // and then the exception propagates. On other IO failures parsedMessage stays null and
      // nothing is merged.
      parsedMessage = (Message$Sampler$SlotCommand$Adsr) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 attack, 0x2 decay, 0x4 sustain, 0x8 release.
   */
  private int bitField0_;

  // optional float = 5;
  private float attack_ ;
  public boolean hasAttack() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public float getAttack() {
    return attack_;
  }
  /**
   * Marks attack present even for 0.0f, so hasAttack can tell an explicit zero from an unset
   * value.
   */
  public Message$Sampler$SlotCommand$Adsr$Builder setAttack(float value) {
    bitField0_ |= 0x00000001;
    attack_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Adsr$Builder clearAttack() {
    bitField0_ = (bitField0_ & ~0x00000001);
    attack_ = 0.0f;
    
    return this;
  }

  // optional float = 6;
  private float decay_ ;
  public boolean hasDecay() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getDecay() {
    return decay_;
  }
  public Message$Sampler$SlotCommand$Adsr$Builder setDecay(float value) {
    bitField0_ |= 0x00000002;
    decay_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Adsr$Builder clearDecay() {
    bitField0_ = (bitField0_ & ~0x00000002);
    decay_ = 0.0f;
    
    return this;
  }

  // optional float = 7;
  private float sustain_ ;
  public boolean hasSustain() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public float getSustain() {
    return sustain_;
  }
  public Message$Sampler$SlotCommand$Adsr$Builder setSustain(float value) {
    bitField0_ |= 0x00000004;
    sustain_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Adsr$Builder clearSustain() {
    bitField0_ = (bitField0_ & ~0x00000004);
    sustain_ = 0.0f;
    
    return this;
  }

  // optional float = 8;
  private float release_ ;
  public boolean hasRelease() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public float getRelease() {
    return release_;
  }
  public Message$Sampler$SlotCommand$Adsr$Builder setRelease(float value) {
    bitField0_ |= 0x00000008;
    release_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Adsr$Builder clearRelease() {
    bitField0_ = (bitField0_ & ~0x00000008);
    release_ = 0.0f;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotCommand.Adsr)
}
