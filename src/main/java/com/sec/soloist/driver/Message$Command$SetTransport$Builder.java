/*
 * Collects the eight transport fields of a SetTransport message (bar, beat and tick as int,
 * barStartTick, ticksPerBeat and beatsPerMinute as double, and beatsPerBar and beatType as float)
 * and builds messages from them. Each field has its own bit in bitField0_, from 0x01 for bar
 * through 0x80 for beatsPerMinute, and each setter and clear method updates its bit together with
 * its value. bar is the only field the builder requires: isInitialized stays false until setBar is
 * called, and build then relies on the message's own check. buildPartial copies values and bits,
 * and mergeFrom applies only the fields another message marks present, whether that message comes
 * from a caller or from a stream parsed by PARSER.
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
 * Builder of Message$Command$SetTransport, in the generated protobuf 2.5 lite style.
 */
public final class Message$Command$SetTransport$Builder extends
    GeneratedMessageLite.Builder<Message$Command$SetTransport, Message$Command$SetTransport$Builder>
    implements Message$Command$SetTransportOrBuilder {
  // Construct using Message$Command$SetTransport.newBuilder()
  private Message$Command$SetTransport$Builder() {
    // The method has an empty body, so every value starts at zero and bitField0_ at 0, which
    // leaves the builder uninitialized because bar is unset.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Command$SetTransport$Builder create() {
    return new Message$Command$SetTransport$Builder();
  }

  public Message$Command$SetTransport$Builder clear() {
    super.clear();
    // Each value is reset to a zero of its own type (0, 0D or 0F), and the matching bit is cleared
    // right after it, so the eight steps leave bitField0_ with none of its low eight bits set.
    bar_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    beat_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    tick_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    barStartTick_ = 0D;
    bitField0_ = (bitField0_ & ~0x00000008);
    beatsPerBar_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000010);
    beatType_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000020);
    ticksPerBeat_ = 0D;
    bitField0_ = (bitField0_ & ~0x00000040);
    beatsPerMinute_ = 0D;
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  public Message$Command$SetTransport$Builder clone() {
    // The snapshot through buildPartial does not check bar, so even an uninitialized builder can
    // be cloned.
    return create().mergeFrom(buildPartial());
  }

  public Message$Command$SetTransport getDefaultInstanceForType() {
    return Message$Command$SetTransport.getDefaultInstance();
  }

  public Message$Command$SetTransport build() {
    Message$Command$SetTransport result = buildPartial();
    // The check runs on the built message. With only setBeat(2) called, bitField0_ is 0x02, bar is
    // missing, and build throws instead of returning the message.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Command$SetTransport buildPartial() {
    Message$Command$SetTransport result = new Message$Command$SetTransport(this);
    int from_bitField0_ = bitField0_;
    // The mask is rebuilt bit by bit from 0. For example, bitField0_ 0x05 (bar and tick set)
    // produces 0x05 in the message, while all eight values are still copied, with unset ones as
    // zeros.
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.bar_ = bar_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.beat_ = beat_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.tick_ = tick_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.barStartTick_ = barStartTick_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.beatsPerBar_ = beatsPerBar_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.beatType_ = beatType_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.ticksPerBeat_ = ticksPerBeat_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.beatsPerMinute_ = beatsPerMinute_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Command$SetTransport$Builder mergeFrom(Message$Command$SetTransport other) {
    // Merging the shared default instance returns at once. Other messages go through the eight
    // has-checks below, and only present fields overwrite the builder's values.
    if (other == Message$Command$SetTransport.getDefaultInstance()) return this;
    // Each copy goes through the public setter so that the presence bit is set along with the
    // value. For example, merging a message with beatsPerMinute 120.0 sets bit 0x80.
    if (other.hasBar()) {
      setBar(other.getBar());
    }
    if (other.hasBeat()) {
      setBeat(other.getBeat());
    }
    if (other.hasTick()) {
      setTick(other.getTick());
    }
    if (other.hasBarStartTick()) {
      setBarStartTick(other.getBarStartTick());
    }
    if (other.hasBeatsPerBar()) {
      setBeatsPerBar(other.getBeatsPerBar());
    }
    if (other.hasBeatType()) {
      setBeatType(other.getBeatType());
    }
    if (other.hasTicksPerBeat()) {
      setTicksPerBeat(other.getTicksPerBeat());
    }
    if (other.hasBeatsPerMinute()) {
      setBeatsPerMinute(other.getBeatsPerMinute());
    }
    return this;
  }

  public final boolean isInitialized() {
    // bar is the one field this builder treats as required; the other seven may stay unset.
    if (!hasBar()) {
      
      return false;
    }
    return true;
  }

  public Message$Command$SetTransport$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Command$SetTransport parsedMessage = null;
    try {
      parsedMessage = (Message$Command$SetTransport) Message$Command$SetTransport.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly decoded message is kept so that the finally block can merge whatever was read
      // before the error, after which the exception is rethrown.
      parsedMessage = (Message$Command$SetTransport) e.getUnfinishedMessage();
      throw e;
    } finally {
      // When the parser throws an IOException that is not InvalidProtocolBufferException,
      // parsedMessage is still null here and the builder is left untouched.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required int32 = 1;
  private int bar_ ;
  public boolean hasBar() {
    // A true result means bar was set explicitly, even to 0. getBar() alone cannot distinguish
    // that from the unset default.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getBar() {
    return bar_;
  }
  public Message$Command$SetTransport$Builder setBar(int value) {
    bitField0_ |= 0x00000001;
    bar_ = value;
    
    return this;
  }
  /**
   * Clearing bar makes isInitialized() false again, so build fails until bar is set once more.
   */
  public Message$Command$SetTransport$Builder clearBar() {
    bitField0_ = (bitField0_ & ~0x00000001);
    bar_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int beat_ ;
  public boolean hasBeat() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getBeat() {
    return beat_;
  }
  public Message$Command$SetTransport$Builder setBeat(int value) {
    bitField0_ |= 0x00000002;
    beat_ = value;
    
    return this;
  }
  public Message$Command$SetTransport$Builder clearBeat() {
    bitField0_ = (bitField0_ & ~0x00000002);
    beat_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int tick_ ;
  public boolean hasTick() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getTick() {
    return tick_;
  }
  public Message$Command$SetTransport$Builder setTick(int value) {
    bitField0_ |= 0x00000004;
    tick_ = value;
    
    return this;
  }
  public Message$Command$SetTransport$Builder clearTick() {
    bitField0_ = (bitField0_ & ~0x00000004);
    tick_ = 0;
    
    return this;
  }

  // optional double = 4;
  private double barStartTick_ ;
  public boolean hasBarStartTick() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public double getBarStartTick() {
    return barStartTick_;
  }
  public Message$Command$SetTransport$Builder setBarStartTick(double value) {
    // Bit 0x08 belongs to barStartTick. The bit positions follow field order, not the field
    // numbers.
    bitField0_ |= 0x00000008;
    barStartTick_ = value;
    
    return this;
  }
  public Message$Command$SetTransport$Builder clearBarStartTick() {
    bitField0_ = (bitField0_ & ~0x00000008);
    barStartTick_ = 0D;
    
    return this;
  }

  // optional float = 5;
  private float beatsPerBar_ ;
  public boolean hasBeatsPerBar() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public float getBeatsPerBar() {
    return beatsPerBar_;
  }
  public Message$Command$SetTransport$Builder setBeatsPerBar(float value) {
    bitField0_ |= 0x00000010;
    beatsPerBar_ = value;
    
    return this;
  }
  public Message$Command$SetTransport$Builder clearBeatsPerBar() {
    bitField0_ = (bitField0_ & ~0x00000010);
    beatsPerBar_ = 0F;
    
    return this;
  }

  // optional float = 6;
  private float beatType_ ;
  public boolean hasBeatType() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public float getBeatType() {
    return beatType_;
  }
  public Message$Command$SetTransport$Builder setBeatType(float value) {
    bitField0_ |= 0x00000020;
    beatType_ = value;
    
    return this;
  }
  public Message$Command$SetTransport$Builder clearBeatType() {
    bitField0_ = (bitField0_ & ~0x00000020);
    beatType_ = 0F;
    
    return this;
  }

  // optional double = 7;
  private double ticksPerBeat_ ;
  public boolean hasTicksPerBeat() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public double getTicksPerBeat() {
    return ticksPerBeat_;
  }
  public Message$Command$SetTransport$Builder setTicksPerBeat(double value) {
    // Any double is stored as given, including 0, negative and non-finite values; nothing here
    // checks the range.
    bitField0_ |= 0x00000040;
    ticksPerBeat_ = value;
    
    return this;
  }
  public Message$Command$SetTransport$Builder clearTicksPerBeat() {
    bitField0_ = (bitField0_ & ~0x00000040);
    ticksPerBeat_ = 0D;
    
    return this;
  }

  // optional double = 8;
  private double beatsPerMinute_ ;
  public boolean hasBeatsPerMinute() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public double getBeatsPerMinute() {
    return beatsPerMinute_;
  }
  public Message$Command$SetTransport$Builder setBeatsPerMinute(double value) {
    bitField0_ |= 0x00000080;
    beatsPerMinute_ = value;
    
    return this;
  }
  public Message$Command$SetTransport$Builder clearBeatsPerMinute() {
    // Bit 0x80 is the last of the eight bits this builder uses.
    bitField0_ = (bitField0_ & ~0x00000080);
    beatsPerMinute_ = 0D;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Command.SetTransport)
}
