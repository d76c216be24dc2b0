/*
 * Holds six int32 values, start and end bar, beat and tick, each with a presence bit in
 * bitField0_, and assembles them into a Message$Common$ScopeMute. Setters turn a bit on, and clear
 * methods turn it off and zero the value. mergeFrom of a message copies only present fields, and
 * mergeFrom of a stream parses with PARSER and merges even a partly read result. buildPartial
 * copies values and bits, and build adds the message's own initialization check.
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
 * Builder of Message$Common$ScopeMute, in the generated protobuf 2.5 lite style.
 */
public final class Message$Common$ScopeMute$Builder extends
    GeneratedMessageLite.Builder<Message$Common$ScopeMute, Message$Common$ScopeMute$Builder>
    implements Message$Common$ScopeMuteOrBuilder {
  // Construct using Message$Common$ScopeMute.newBuilder()
  private Message$Common$ScopeMute$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Common$ScopeMute$Builder create() {
    return new Message$Common$ScopeMute$Builder();
  }

  /**
   * Zeroes all six values and clears bits 0x01 through 0x20, so every hasX returns false
   * afterwards.
   */
  public Message$Common$ScopeMute$Builder clear() {
    super.clear();
    startBar_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    startBeat_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    startTick_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    endBar_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    endBeat_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    endTick_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  public Message$Common$ScopeMute$Builder clone() {
    // Copies through an unchecked buildPartial snapshot merged into a fresh builder, so only
    // fields with their bit set carry over.
    return create().mergeFrom(buildPartial());
  }

  public Message$Common$ScopeMute getDefaultInstanceForType() {
    return Message$Common$ScopeMute.getDefaultInstance();
  }

  public Message$Common$ScopeMute build() {
    // Throws only if the built message's isInitialized returns false.
    Message$Common$ScopeMute result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Common$ScopeMute buildPartial() {
    Message$Common$ScopeMute result = new Message$Common$ScopeMute(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Values are copied unconditionally and bits only when set. For example, builder bits 0x21
    // give result bits 0x21, marking startBar and endTick present while the other four read as 0
    // and absent.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.startBar_ = startBar_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.startBeat_ = startBeat_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.startTick_ = startTick_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.endBar_ = endBar_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.endBeat_ = endBeat_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.endTick_ = endTick_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Common$ScopeMute$Builder mergeFrom(Message$Common$ScopeMute other) {
    // Identity with the default instance means nothing is set, so the merge is skipped.
    if (other == Message$Common$ScopeMute.getDefaultInstance()) return this;
    // Present fields in other replace the builder's values; absent ones leave them untouched, so
    // merging two partial ranges combines them.
    if (other.hasStartBar()) {
      setStartBar(other.getStartBar());
    }
    if (other.hasStartBeat()) {
      setStartBeat(other.getStartBeat());
    }
    if (other.hasStartTick()) {
      setStartTick(other.getStartTick());
    }
    if (other.hasEndBar()) {
      setEndBar(other.getEndBar());
    }
    if (other.hasEndBeat()) {
      setEndBeat(other.getEndBeat());
    }
    if (other.hasEndTick()) {
      setEndTick(other.getEndTick());
    }
    return this;
  }

  /**
   * All six fields are optional, so any state, including an empty builder, counts as complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$Common$ScopeMute$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Common$ScopeMute parsedMessage = null;
    try {
      parsedMessage = (Message$Common$ScopeMute) Message$Common$ScopeMute.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keeps the partly parsed message so that the finally block merges the fields already read;
      // the exception still propagates afterwards.
      parsedMessage = (Message$Common$ScopeMute) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit layout: 0x01 startBar, 0x02 startBeat, 0x04 startTick, 0x08 endBar, 0x10 endBeat, 0x20
   * endTick.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int startBar_ ;
  /**
   * Needed because getStartBar returns 0 both when unset and when explicitly set to 0.
   */
  public boolean hasStartBar() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getStartBar() {
    return startBar_;
  }
  /**
   * Sets the bit even for 0, so setStartBar(0) makes hasStartBar true.
   */
  public Message$Common$ScopeMute$Builder setStartBar(int value) {
    bitField0_ |= 0x00000001;
    startBar_ = value;
    
    return this;
  }
  /**
   * Zeroing the value together with the bit keeps unset fields at 0 in buildPartial.
   */
  public Message$Common$ScopeMute$Builder clearStartBar() {
    bitField0_ = (bitField0_ & ~0x00000001);
    startBar_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int startBeat_ ;
  public boolean hasStartBeat() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getStartBeat() {
    return startBeat_;
  }
  public Message$Common$ScopeMute$Builder setStartBeat(int value) {
    bitField0_ |= 0x00000002;
    startBeat_ = value;
    
    return this;
  }
  public Message$Common$ScopeMute$Builder clearStartBeat() {
    bitField0_ = (bitField0_ & ~0x00000002);
    startBeat_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int startTick_ ;
  public boolean hasStartTick() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getStartTick() {
    return startTick_;
  }
  public Message$Common$ScopeMute$Builder setStartTick(int value) {
    bitField0_ |= 0x00000004;
    startTick_ = value;
    
    return this;
  }
  public Message$Common$ScopeMute$Builder clearStartTick() {
    bitField0_ = (bitField0_ & ~0x00000004);
    startTick_ = 0;
    
    return this;
  }

  // optional int32 = 4;
  private int endBar_ ;
  public boolean hasEndBar() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getEndBar() {
    return endBar_;
  }
  public Message$Common$ScopeMute$Builder setEndBar(int value) {
    bitField0_ |= 0x00000008;
    endBar_ = value;
    
    return this;
  }
  public Message$Common$ScopeMute$Builder clearEndBar() {
    bitField0_ = (bitField0_ & ~0x00000008);
    endBar_ = 0;
    
    return this;
  }

  // optional int32 = 5;
  private int endBeat_ ;
  public boolean hasEndBeat() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getEndBeat() {
    return endBeat_;
  }
  public Message$Common$ScopeMute$Builder setEndBeat(int value) {
    bitField0_ |= 0x00000010;
    endBeat_ = value;
    
    return this;
  }
  public Message$Common$ScopeMute$Builder clearEndBeat() {
    bitField0_ = (bitField0_ & ~0x00000010);
    endBeat_ = 0;
    
    return this;
  }

  // optional int32 = 6;
  private int endTick_ ;
  public boolean hasEndTick() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getEndTick() {
    return endTick_;
  }
  /**
   * This is the highest bit here; setting startBar and endTick gives bitField0_ 0x21.
   */
  public Message$Common$ScopeMute$Builder setEndTick(int value) {
    bitField0_ |= 0x00000020;
    endTick_ = value;
    
    return this;
  }
  public Message$Common$ScopeMute$Builder clearEndTick() {
    bitField0_ = (bitField0_ & ~0x00000020);
    endTick_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Common.ScopeMute)
}
