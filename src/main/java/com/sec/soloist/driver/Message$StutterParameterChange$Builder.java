/*
 * Collects the three optional fields of a StutterParameterChange message (a mode enum, an int
 * duration and a boolean revers) and turns them into an immutable message through buildPartial or
 * build. Values reach the builder through the setters, through mergeFrom of another message, or
 * through mergeFrom of a CodedInputStream, which parses with the message's PARSER and then merges
 * the result. Presence is kept apart from value in bitField0_: bit 0x1 is mode, 0x2 is duration
 * and 0x4 is revers. Because of this, the has-methods report whether a field was set, not whether
 * it differs from its default.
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
 * Builder of Message$StutterParameterChange, in the generated protobuf 2.5 lite style.
 */
public final class Message$StutterParameterChange$Builder extends
    GeneratedMessageLite.Builder<Message$StutterParameterChange, Message$StutterParameterChange$Builder>
    implements Message$StutterParameterChangeOrBuilder {
  // Construct using Message$StutterParameterChange.newBuilder()
  private Message$StutterParameterChange$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$StutterParameterChange$Builder create() {
    return new Message$StutterParameterChange$Builder();
  }

  /**
   * Puts each field back to its fresh-builder value and drops its presence bit. For example, after
   * setDuration(0) hasDuration is true; after clear it is false, although getDuration still
   * returns 0.
   */
  public Message$StutterParameterChange$Builder clear() {
    super.clear();
    mode_ = Message$StutterParameterChange$Mode.IDLE;
    bitField0_ = (bitField0_ & ~0x00000001);
    duration_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    revers_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Takes a partial message of the current state and merges it into a new builder, so only fields
   * whose bits are set carry over as present.
   */
  public Message$StutterParameterChange$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$StutterParameterChange getDefaultInstanceForType() {
    return Message$StutterParameterChange.getDefaultInstance();
  }

  /**
   * Builds without a completeness check first, then throws the library's uninitialized-message
   * exception if the resulting message reports itself incomplete.
   */
  public Message$StutterParameterChange build() {
    Message$StutterParameterChange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies all three values unconditionally but only the bits that are set. An unset field
   * therefore still carries its default (IDLE, 0, false) and reads as absent. Example: bitField0_
   * = 0x5 gives a message with mode and revers present and duration absent.
   */
  public Message$StutterParameterChange buildPartial() {
    Message$StutterParameterChange result = new Message$StutterParameterChange(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.mode_ = mode_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.duration_ = duration_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.revers_ = revers_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Merging the shared default instance changes nothing, so it returns at once. Otherwise each
   * field present in other overwrites the one here, and fields absent in other are left alone.
   */
  public Message$StutterParameterChange$Builder mergeFrom(Message$StutterParameterChange other) {
    if (other == Message$StutterParameterChange.getDefaultInstance()) return this;
    if (other.hasMode()) {
      setMode(other.getMode());
    }
    if (other.hasDuration()) {
      setDuration(other.getDuration());
    }
    if (other.hasRevers()) {
      setRevers(other.getRevers());
    }
    return this;
  }

  /**
   * Every field is optional, so any builder state counts as complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * The merge sits in finally, so fields read before an InvalidProtocolBufferException are still
   * merged into this builder from the unfinished message before the exception propagates. If no
   * message was produced at all, nothing is merged.
   */
  public Message$StutterParameterChange$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$StutterParameterChange parsedMessage = null;
    try {
      parsedMessage = (Message$StutterParameterChange) Message$StutterParameterChange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$StutterParameterChange) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask for the three fields; the field values themselves live in the separate fields
   * below.
   */
  private int bitField0_;

  // optional Message$StutterParameterChange$Mode = 1;
  private Message$StutterParameterChange$Mode mode_ = Message$StutterParameterChange$Mode.IDLE;
  public boolean hasMode() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$StutterParameterChange$Mode getMode() {
    return mode_;
  }
  /**
   * Null is rejected so mode_ always holds an enum constant. The presence bit is set even when the
   * value is IDLE.
   */
  public Message$StutterParameterChange$Builder setMode(Message$StutterParameterChange$Mode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    mode_ = value;
    
    return this;
  }
  /**
   * Restores IDLE, the same value a fresh builder starts with.
   */
  public Message$StutterParameterChange$Builder clearMode() {
    bitField0_ = (bitField0_ & ~0x00000001);
    mode_ = Message$StutterParameterChange$Mode.IDLE;
    
    return this;
  }

  // optional int32 = 2;
  private int duration_ ;
  public boolean hasDuration() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getDuration() {
    return duration_;
  }
  /**
   * Any int is stored, including 0 and negative values, and the field is marked present either
   * way.
   */
  public Message$StutterParameterChange$Builder setDuration(int value) {
    bitField0_ |= 0x00000002;
    duration_ = value;
    
    return this;
  }
  public Message$StutterParameterChange$Builder clearDuration() {
    bitField0_ = (bitField0_ & ~0x00000002);
    duration_ = 0;
    
    return this;
  }

  // optional bool = 3;
  private boolean revers_ ;
  public boolean hasRevers() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getRevers() {
    return revers_;
  }
  /**
   * Setting false still marks revers present, which is how an explicit false is told apart from an
   * unset field.
   */
  public Message$StutterParameterChange$Builder setRevers(boolean value) {
    bitField0_ |= 0x00000004;
    revers_ = value;
    
    return this;
  }
  public Message$StutterParameterChange$Builder clearRevers() {
    bitField0_ = (bitField0_ & ~0x00000004);
    revers_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.StutterParameterChange)
}
