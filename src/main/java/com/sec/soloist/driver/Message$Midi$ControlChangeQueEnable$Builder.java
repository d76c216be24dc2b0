/*
 * Gathers three optional values for a ControlChangeQueEnable message (two ints, ch and control,
 * and the boolean enable) and builds that message from them. Each setter stores its value and sets
 * one bit of bitField0_: 0x01 for ch, 0x02 for control and 0x04 for enable. buildPartial carries
 * values and bits into a new message, and mergeFrom copies only fields the other message marks
 * present. The stream mergeFrom parses with PARSER and merges the result, even a partial one left
 * by a parse error.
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
 * Builder of Message$Midi$ControlChangeQueEnable, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$ControlChangeQueEnable$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$ControlChangeQueEnable, Message$Midi$ControlChangeQueEnable$Builder>
    implements Message$Midi$ControlChangeQueEnableOrBuilder {
  // Construct using Message$Midi$ControlChangeQueEnable.newBuilder()
  private Message$Midi$ControlChangeQueEnable$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$ControlChangeQueEnable$Builder create() {
    return new Message$Midi$ControlChangeQueEnable$Builder();
  }

  public Message$Midi$ControlChangeQueEnable$Builder clear() {
    super.clear();
    // Each value returns to its zero or false default and its bit is cleared, so every has method
    // returns false afterwards.
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    control_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$Midi$ControlChangeQueEnable$Builder clone() {
    // The copy keeps only present fields, because mergeFrom acts on has-bits.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$ControlChangeQueEnable getDefaultInstanceForType() {
    return Message$Midi$ControlChangeQueEnable.getDefaultInstance();
  }

  public Message$Midi$ControlChangeQueEnable build() {
    Message$Midi$ControlChangeQueEnable result = buildPartial();
    // build returns the result only if the result's own isInitialized accepts it; otherwise it
    // throws UninitializedMessageException.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$ControlChangeQueEnable buildPartial() {
    Message$Midi$ControlChangeQueEnable result = new Message$Midi$ControlChangeQueEnable(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Each presence bit is carried over only when set, while ch_, control_ and enable_ are copied
    // either way. For example, with only setEnable(true) called, to_bitField0_ ends as 0x04.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.control_ = control_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$ControlChangeQueEnable$Builder mergeFrom(Message$Midi$ControlChangeQueEnable other) {
    // Merging the default instance, found by identity, returns at once because it holds no present
    // fields.
    if (other == Message$Midi$ControlChangeQueEnable.getDefaultInstance()) return this;
    // A field in other overwrites this builder's value only if it is present there, even when its
    // value is 0 or false.
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasControl()) {
      setControl(other.getControl());
    }
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    // All three fields are optional, so this builder is always complete.
    return true;
  }

  public Message$Midi$ControlChangeQueEnable$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$ControlChangeQueEnable parsedMessage = null;
    try {
      parsedMessage = (Message$Midi$ControlChangeQueEnable) Message$Midi$ControlChangeQueEnable.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // When parsing fails, the unfinished message is still merged in the finally block before the
      // exception reaches the caller.
      parsedMessage = (Message$Midi$ControlChangeQueEnable) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x01 for ch, 0x02 for control and 0x04 for enable.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Midi$ControlChangeQueEnable$Builder setCh(int value) {
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQueEnable$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int control_ ;
  public boolean hasControl() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getControl() {
    return control_;
  }
  public Message$Midi$ControlChangeQueEnable$Builder setControl(int value) {
    bitField0_ |= 0x00000002;
    control_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQueEnable$Builder clearControl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    control_ = 0;
    
    return this;
  }

  // optional bool = 3;
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$Midi$ControlChangeQueEnable$Builder setEnable(boolean value) {
    // Setting false still sets bit 0x04, so an explicit false is present and survives merge and
    // build.
    bitField0_ |= 0x00000004;
    enable_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQueEnable$Builder clearEnable() {
    // Clearing drops bit 0x04 and restores false, the same state as a never-set field.
    bitField0_ = (bitField0_ & ~0x00000004);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.ControlChangeQueEnable)
}
