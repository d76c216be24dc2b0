/*
 * Gathers up to six optional values for a ControlChangeQue message (ch, control, val, tick, track
 * and isMixerCC) and builds that message from them. Each field pairs its value with one bit of
 * bitField0_, using masks 0x01 to 0x20 in declaration order. A setter sets that bit, and clear or
 * the field's own clear method removes it. buildPartial hands the values and bits to a new
 * message, and mergeFrom copies only the fields the other message marks present. The stream
 * mergeFrom parses with PARSER and merges what it read, even when parsing fails.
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
 * Builder of Message$Midi$ControlChangeQue, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$ControlChangeQue$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$ControlChangeQue, Message$Midi$ControlChangeQue$Builder>
    implements Message$Midi$ControlChangeQueOrBuilder {
  // Construct using Message$Midi$ControlChangeQue.newBuilder()
  private Message$Midi$ControlChangeQue$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$ControlChangeQue$Builder create() {
    return new Message$Midi$ControlChangeQue$Builder();
  }

  public Message$Midi$ControlChangeQue$Builder clear() {
    super.clear();
    // Every field is set back to zero or false and its bit is dropped. For example, after
    // setVal(64) and then clear, hasVal is false and getVal is 0.
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    control_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    val_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    tick_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    track_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    isMixerCC_ = false;
    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  public Message$Midi$ControlChangeQue$Builder clone() {
    // Only fields with their presence bit set reach the copy, since mergeFrom looks at has-bits
    // and not at values.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$ControlChangeQue getDefaultInstanceForType() {
    return Message$Midi$ControlChangeQue.getDefaultInstance();
  }

  public Message$Midi$ControlChangeQue build() {
    Message$Midi$ControlChangeQue result = buildPartial();
    // The result's own isInitialized decides whether build returns it or throws
    // UninitializedMessageException.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$ControlChangeQue buildPartial() {
    Message$Midi$ControlChangeQue result = new Message$Midi$ControlChangeQue(this);
    // to_bitField0_ is rebuilt mask by mask, so the message gets exactly the presence bits set
    // here. The values are copied whether or not their bit is set.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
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
    result.val_ = val_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.tick_ = tick_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.track_ = track_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.isMixerCC_ = isMixerCC_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$ControlChangeQue$Builder mergeFrom(Message$Midi$ControlChangeQue other) {
    // The default instance is matched by identity; merging it would change nothing, so the method
    // returns early.
    if (other == Message$Midi$ControlChangeQue.getDefaultInstance()) return this;
    // Fields merge in declaration order, and each one overwrites this builder only when other has
    // it. A present zero still overwrites: a set val of 0 in other replaces a local val of 100.
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasControl()) {
      setControl(other.getControl());
    }
    if (other.hasVal()) {
      setVal(other.getVal());
    }
    if (other.hasTick()) {
      setTick(other.getTick());
    }
    if (other.hasTrack()) {
      setTrack(other.getTrack());
    }
    if (other.hasIsMixerCC()) {
      setIsMixerCC(other.getIsMixerCC());
    }
    return this;
  }

  public final boolean isInitialized() {
    // No field is checked, so this builder reports itself complete even when it is empty.
    return true;
  }

  public Message$Midi$ControlChangeQue$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$ControlChangeQue parsedMessage = null;
    try {
      parsedMessage = (Message$Midi$ControlChangeQue) Message$Midi$ControlChangeQue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // If parsing throws, the message read so far is merged in the finally block and the
      // exception is rethrown. Fields decoded before the error remain set.
      parsedMessage = (Message$Midi$ControlChangeQue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Holds one presence bit per field, 0x01 for ch up to 0x20 for isMixerCC; no higher bit is ever
   * set.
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
  public Message$Midi$ControlChangeQue$Builder setCh(int value) {
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQue$Builder clearCh() {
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
  public Message$Midi$ControlChangeQue$Builder setControl(int value) {
    bitField0_ |= 0x00000002;
    control_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQue$Builder clearControl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    control_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int val_ ;
  public boolean hasVal() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getVal() {
    return val_;
  }
  public Message$Midi$ControlChangeQue$Builder setVal(int value) {
    bitField0_ |= 0x00000004;
    val_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQue$Builder clearVal() {
    bitField0_ = (bitField0_ & ~0x00000004);
    val_ = 0;
    
    return this;
  }

  // optional int64 = 4;
  private long tick_ ;
  public boolean hasTick() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getTick() {
    return tick_;
  }
  public Message$Midi$ControlChangeQue$Builder setTick(long value) {
    // tick_ is a long, so a value beyond the int range is stored unchanged.
    bitField0_ |= 0x00000008;
    tick_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQue$Builder clearTick() {
    bitField0_ = (bitField0_ & ~0x00000008);
    tick_ = 0;
    
    return this;
  }

  // optional int32 = 5;
  private int track_ ;
  public boolean hasTrack() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getTrack() {
    return track_;
  }
  public Message$Midi$ControlChangeQue$Builder setTrack(int value) {
    bitField0_ |= 0x00000010;
    track_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQue$Builder clearTrack() {
    bitField0_ = (bitField0_ & ~0x00000010);
    track_ = 0;
    
    return this;
  }

  // optional bool = 6;
  private boolean isMixerCC_ ;
  /**
   * Mask 0x20 is the sixth bit because isMixerCC is the sixth declared field.
   */
  public boolean hasIsMixerCC() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getIsMixerCC() {
    return isMixerCC_;
  }
  public Message$Midi$ControlChangeQue$Builder setIsMixerCC(boolean value) {
    // The bit is set even for false, so an explicit false counts as present when merged and built.
    bitField0_ |= 0x00000020;
    isMixerCC_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeQue$Builder clearIsMixerCC() {
    // Clearing restores false and drops the bit, so a later mergeFrom from this builder's message
    // skips the field.
    bitField0_ = (bitField0_ & ~0x00000020);
    isMixerCC_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.ControlChangeQue)
}
