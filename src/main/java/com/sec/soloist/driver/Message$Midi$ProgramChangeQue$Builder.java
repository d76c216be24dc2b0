/*
 * Builds a ProgramChangeQue message from four fields: int ch, int val, long tick and int track.
 * bitField0_ records which of them have been set. Setters and mergeFrom mark fields as set, while
 * clear and the clearX methods unmark them and put the value back to 0. buildPartial copies
 * everything into a new message, keeping only the set bits. build adds the check that ch, the one
 * required field, is there. mergeFrom of a stream parses a message with the type's PARSER and
 * merges it the same way a message is merged.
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
 * Builder of Message$Midi$ProgramChangeQue, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$ProgramChangeQue$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$ProgramChangeQue, Message$Midi$ProgramChangeQue$Builder>
    implements Message$Midi$ProgramChangeQueOrBuilder {
  // Construct using Message$Midi$ProgramChangeQue.newBuilder()
  private Message$Midi$ProgramChangeQue$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$ProgramChangeQue$Builder create() {
    return new Message$Midi$ProgramChangeQue$Builder();
  }

  public Message$Midi$ProgramChangeQue$Builder clear() {
    // All four values are reset, tick with 0L as the long field, and every bit is cleared.
    super.clear();
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    val_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    tick_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    track_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Message$Midi$ProgramChangeQue$Builder clone() {
    // buildPartial is used so the clone does not throw when ch is missing; only set fields reach
    // the copy.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$ProgramChangeQue getDefaultInstanceForType() {
    return Message$Midi$ProgramChangeQue.getDefaultInstance();
  }

  public Message$Midi$ProgramChangeQue build() {
    // A result without ch fails its initialization check, and the uninitialized-message exception
    // is thrown instead.
    Message$Midi$ProgramChangeQue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$ProgramChangeQue buildPartial() {
    Message$Midi$ProgramChangeQue result = new Message$Midi$ProgramChangeQue(this);
    // Values go across every time and bits only when set. With ch=3 and tick=1920, to_bitField0_
    // becomes 0x5, so the result has no val or track even though val_ and track_ hold 0.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.val_ = val_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.tick_ = tick_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.track_ = track_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$ProgramChangeQue$Builder mergeFrom(Message$Midi$ProgramChangeQue other) {
    // Identity with the default instance means an empty source and an early return. Otherwise
    // present fields replace the builder's and absent ones remain: val=7 merged into
    // ch=3,tick=1920 gives all three.
    if (other == Message$Midi$ProgramChangeQue.getDefaultInstance()) return this;
    if (other.hasCh()) {
      setCh(other.getCh());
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
    return this;
  }

  public final boolean isInitialized() {
    // Readiness depends on ch alone.
    if (!hasCh()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$ProgramChangeQue$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$ProgramChangeQue parsedMessage = null;
    try {
      // A malformed stream still has its partly read message merged in the finally block before
      // the exception is rethrown, so the builder may already hold some fields. A non-protocol
      // IOException merges nothing because parsedMessage stays null.
      parsedMessage = (Message$Midi$ProgramChangeQue) Message$Midi$ProgramChangeQue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Midi$ProgramChangeQue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits are 0x1 ch, 0x2 val, 0x4 tick and 0x8 track, so ch and tick set gives 0x5.
   */
  private int bitField0_;

  // required int32 = 1;
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Midi$ProgramChangeQue$Builder setCh(int value) {
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$ProgramChangeQue$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int val_ ;
  public boolean hasVal() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getVal() {
    return val_;
  }
  public Message$Midi$ProgramChangeQue$Builder setVal(int value) {
    bitField0_ |= 0x00000002;
    val_ = value;
    
    return this;
  }
  public Message$Midi$ProgramChangeQue$Builder clearVal() {
    bitField0_ = (bitField0_ & ~0x00000002);
    val_ = 0;
    
    return this;
  }

  // optional int64 = 3;
  private long tick_ ;
  public boolean hasTick() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getTick() {
    return tick_;
  }
  /**
   * tick is a long here, so large values are kept without truncation.
   */
  public Message$Midi$ProgramChangeQue$Builder setTick(long value) {
    bitField0_ |= 0x00000004;
    tick_ = value;
    
    return this;
  }
  public Message$Midi$ProgramChangeQue$Builder clearTick() {
    bitField0_ = (bitField0_ & ~0x00000004);
    tick_ = 0L;
    
    return this;
  }

  // optional int32 = 4;
  private int track_ ;
  public boolean hasTrack() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTrack() {
    return track_;
  }
  public Message$Midi$ProgramChangeQue$Builder setTrack(int value) {
    bitField0_ |= 0x00000008;
    track_ = value;
    
    return this;
  }
  public Message$Midi$ProgramChangeQue$Builder clearTrack() {
    bitField0_ = (bitField0_ & ~0x00000008);
    track_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.ProgramChangeQue)
}
