/*
 * Collects the three optional int32 fields bar, beat and tick for a TransportPos message, each
 * tracked by its own bit in bitField0_ (0x1, 0x2 and 0x4). Setters raise the bit with the value,
 * and clearers drop it and zero the value. buildPartial hands all three values and the set bits to
 * a new message. mergeFrom, from a message or from a stream via PARSER, overwrites only the fields
 * the source has.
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
 * Builder of Message$NCommand$TransportPos, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$TransportPos$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand$TransportPos, Message$NCommand$TransportPos$Builder>
    implements Message$NCommand$TransportPosOrBuilder {
  // Construct using Message$NCommand$TransportPos.newBuilder()
  private Message$NCommand$TransportPos$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * A fresh builder starts with bitField0_ at 0, so all three hasX return false.
   */
  static Message$NCommand$TransportPos$Builder create() {
    return new Message$NCommand$TransportPos$Builder();
  }

  public Message$NCommand$TransportPos$Builder clear() {
    // Each field is zeroed together with its bit, so after clear no field is present.
    super.clear();
    bar_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    beat_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    tick_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$NCommand$TransportPos$Builder clone() {
    // Passes through buildPartial and mergeFrom, so only the present fields are copied into the
    // new builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand$TransportPos getDefaultInstanceForType() {
    return Message$NCommand$TransportPos.getDefaultInstance();
  }

  public Message$NCommand$TransportPos build() {
    // TransportPos.isInitialized always returns true, so this check never throws and build behaves
    // like buildPartial.
    Message$NCommand$TransportPos result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand$TransportPos buildPartial() {
    Message$NCommand$TransportPos result = new Message$NCommand$TransportPos(this);
    int from_bitField0_ = bitField0_;
    // Example: after setBar(4) and setTick(10), bitField0_ is 0x5, so to_bitField0_ becomes 0x5;
    // beat_ is still copied as 0, but hasBeat on the result is false.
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
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$TransportPos$Builder mergeFrom(Message$NCommand$TransportPos other) {
    // Returns early for the shared default instance, which has no field present.
    if (other == Message$NCommand$TransportPos.getDefaultInstance()) return this;
    // Each field is taken only if other has it: a builder holding bar = 1 merged with a message
    // holding only beat = 2 ends with bar = 1 and beat = 2, and tick stays absent.
    if (other.hasBar()) {
      setBar(other.getBar());
    }
    if (other.hasBeat()) {
      setBeat(other.getBeat());
    }
    if (other.hasTick()) {
      setTick(other.getTick());
    }
    return this;
  }

  /**
   * No required field exists, so this is always true.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$NCommand$TransportPos$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand$TransportPos parsedMessage = null;
    try {
      parsedMessage = (Message$NCommand$TransportPos) Message$NCommand$TransportPos.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The fields read before the error are merged by the finally block, and then the exception
      // is rethrown to the caller.
      parsedMessage = (Message$NCommand$TransportPos) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 is bar, 0x2 is beat and 0x4 is tick. A bit stays set after setting zero, so setBeat(0)
   * makes hasBeat true.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int bar_ ;
  public boolean hasBar() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getBar() {
    return bar_;
  }
  public Message$NCommand$TransportPos$Builder setBar(int value) {
    bitField0_ |= 0x00000001;
    bar_ = value;
    
    return this;
  }
  public Message$NCommand$TransportPos$Builder clearBar() {
    // Clears only bar's bit; beat and tick keep theirs.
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
  public Message$NCommand$TransportPos$Builder setBeat(int value) {
    bitField0_ |= 0x00000002;
    beat_ = value;
    
    return this;
  }
  public Message$NCommand$TransportPos$Builder clearBeat() {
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
  public Message$NCommand$TransportPos$Builder setTick(int value) {
    bitField0_ |= 0x00000004;
    tick_ = value;
    
    return this;
  }
  public Message$NCommand$TransportPos$Builder clearTick() {
    bitField0_ = (bitField0_ & ~0x00000004);
    tick_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand.TransportPos)
}
