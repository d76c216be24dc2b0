/*
 * Holds eight int32 values, start and end bar, beat and tick plus start and end frame, each paired
 * with one presence bit in bitField0_, and assembles them into a Message$Common$LoopDuration.
 * Setters turn a bit on, and clear methods turn it off and zero the value. mergeFrom of a message
 * copies only the fields the other message has. mergeFrom of a stream parses with PARSER and then
 * merges, even after a parse error. buildPartial moves values and bits into a new message; build
 * adds the message's own initialization check.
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
 * Builder of Message$Common$LoopDuration, in the generated protobuf 2.5 lite style.
 */
public final class Message$Common$LoopDuration$Builder extends
    GeneratedMessageLite.Builder<Message$Common$LoopDuration, Message$Common$LoopDuration$Builder>
    implements Message$Common$LoopDurationOrBuilder {
  // Construct using Message$Common$LoopDuration.newBuilder()
  private Message$Common$LoopDuration$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Common$LoopDuration$Builder create() {
    return new Message$Common$LoopDuration$Builder();
  }

  /**
   * Every value goes back to 0 and each of the eight bits 0x01 through 0x80 is cleared, so
   * afterwards every hasX returns false.
   */
  public Message$Common$LoopDuration$Builder clear() {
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
    startFrame_ = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    endFrame_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  public Message$Common$LoopDuration$Builder clone() {
    // Snapshots the current state without any check, then merges it into a new builder; fields
    // without a presence bit are not carried across.
    return create().mergeFrom(buildPartial());
  }

  public Message$Common$LoopDuration getDefaultInstanceForType() {
    return Message$Common$LoopDuration.getDefaultInstance();
  }

  public Message$Common$LoopDuration build() {
    // Throws only when the built message's isInitialized returns false; buildPartial is the
    // variant that never throws for that reason.
    Message$Common$LoopDuration result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Common$LoopDuration buildPartial() {
    Message$Common$LoopDuration result = new Message$Common$LoopDuration(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Each value is copied as is, while its bit is copied only if set. For example, bitField0_
    // 0x05 gives the result bits 0x05, marking startBar and startTick as present, even though all
    // eight values are copied.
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
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.startFrame_ = startFrame_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.endFrame_ = endFrame_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Common$LoopDuration$Builder mergeFrom(Message$Common$LoopDuration other) {
    // An identity check against the shared default instance skips the work, since that instance
    // has no field set.
    if (other == Message$Common$LoopDuration.getDefaultInstance()) return this;
    // Only present fields overwrite. For example, a builder with startBar 3 merged with a message
    // that has only endBar 9 ends with startBar 3 and endBar 9 set.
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
    if (other.hasStartFrame()) {
      setStartFrame(other.getStartFrame());
    }
    if (other.hasEndFrame()) {
      setEndFrame(other.getEndFrame());
    }
    return this;
  }

  /**
   * No field is required, so the builder is complete even when empty.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$Common$LoopDuration$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Common$LoopDuration parsedMessage = null;
    try {
      parsedMessage = (Message$Common$LoopDuration) Message$Common$LoopDuration.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The unfinished message is captured before rethrowing, so fields read before the failure
      // still reach the builder. If no message is produced, nothing is merged.
      parsedMessage = (Message$Common$LoopDuration) e.getUnfinishedMessage();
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
   * endTick, 0x40 startFrame, 0x80 endFrame.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int startBar_ ;
  /**
   * A value of 0 is ambiguous on its own: getStartBar returns 0 both when unset and when set to 0,
   * and only this bit tells the two cases apart.
   */
  public boolean hasStartBar() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getStartBar() {
    return startBar_;
  }
  /**
   * For example, setStartBar(0) on a cleared builder leaves startBar_ at 0 but makes bitField0_
   * 0x01, so hasStartBar becomes true.
   */
  public Message$Common$LoopDuration$Builder setStartBar(int value) {
    bitField0_ |= 0x00000001;
    startBar_ = value;
    
    return this;
  }
  /**
   * Clearing the bit also zeroes the value, which keeps an unset field at 0 in buildPartial.
   */
  public Message$Common$LoopDuration$Builder clearStartBar() {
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
  public Message$Common$LoopDuration$Builder setStartBeat(int value) {
    bitField0_ |= 0x00000002;
    startBeat_ = value;
    
    return this;
  }
  public Message$Common$LoopDuration$Builder clearStartBeat() {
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
  public Message$Common$LoopDuration$Builder setStartTick(int value) {
    bitField0_ |= 0x00000004;
    startTick_ = value;
    
    return this;
  }
  public Message$Common$LoopDuration$Builder clearStartTick() {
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
  public Message$Common$LoopDuration$Builder setEndBar(int value) {
    bitField0_ |= 0x00000008;
    endBar_ = value;
    
    return this;
  }
  public Message$Common$LoopDuration$Builder clearEndBar() {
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
  public Message$Common$LoopDuration$Builder setEndBeat(int value) {
    bitField0_ |= 0x00000010;
    endBeat_ = value;
    
    return this;
  }
  public Message$Common$LoopDuration$Builder clearEndBeat() {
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
  public Message$Common$LoopDuration$Builder setEndTick(int value) {
    bitField0_ |= 0x00000020;
    endTick_ = value;
    
    return this;
  }
  public Message$Common$LoopDuration$Builder clearEndTick() {
    bitField0_ = (bitField0_ & ~0x00000020);
    endTick_ = 0;
    
    return this;
  }

  // optional int32 = 7;
  private int startFrame_ ;
  public boolean hasStartFrame() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getStartFrame() {
    return startFrame_;
  }
  public Message$Common$LoopDuration$Builder setStartFrame(int value) {
    bitField0_ |= 0x00000040;
    startFrame_ = value;
    
    return this;
  }
  public Message$Common$LoopDuration$Builder clearStartFrame() {
    bitField0_ = (bitField0_ & ~0x00000040);
    startFrame_ = 0;
    
    return this;
  }

  // optional int32 = 8;
  private int endFrame_ ;
  public boolean hasEndFrame() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getEndFrame() {
    return endFrame_;
  }
  public Message$Common$LoopDuration$Builder setEndFrame(int value) {
    // This is the highest bit used; after setStartBar and setEndFrame, bitField0_ is 0x81.
    bitField0_ |= 0x00000080;
    endFrame_ = value;
    
    return this;
  }
  public Message$Common$LoopDuration$Builder clearEndFrame() {
    bitField0_ = (bitField0_ & ~0x00000080);
    endFrame_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Common.LoopDuration)
}
