/*
 * Builds a selection message with a required boolean flag and three optional integers: id, ch and
 * trackId. Presence bits in bitField0_ are 0x1 for the flag, 0x2 for id, 0x4 for ch and 0x8 for
 * trackId; each setter sets its bit and each clear method drops it. buildPartial copies those bits
 * and values into a new message, and build rejects a result that reports itself uninitialized.
 * mergeFrom on a message copies only the fields present there, through the same setters.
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
 * Builder of Message$Select, in the generated protobuf 2.5 lite style.
 */
public final class Message$Select$Builder extends
    GeneratedMessageLite.Builder<Message$Select, Message$Select$Builder>
    implements Message$SelectOrBuilder {
  // Construct using Message$Select.newBuilder()
  private Message$Select$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Select$Builder create() {
    return new Message$Select$Builder();
  }

  public Message$Select$Builder clear() {
    super.clear();
    // Each value returns to its default and its bit is cleared, leaving none of the four field
    // bits set.
    isMidi_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    trackId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Message$Select$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Select getDefaultInstanceForType() {
    return Message$Select.getDefaultInstance();
  }

  public Message$Select build() {
    Message$Select result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Select buildPartial() {
    Message$Select result = new Message$Select(this);
    int from_bitField0_ = bitField0_;
    // Bits are rebuilt position by position; e.g. with isMidi and ch set, from is 0x5 and to is
    // 0x5.
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.isMidi_ = isMidi_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.trackId_ = trackId_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Select$Builder mergeFrom(Message$Select other) {
    // The shared default instance has no fields set, so merging it is skipped.
    if (other == Message$Select.getDefaultInstance()) return this;
    // Fields absent in the other message keep this builder's values; present ones overwrite them.
    if (other.hasIsMidi()) {
      setIsMidi(other.getIsMidi());
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasTrackId()) {
      setTrackId(other.getTrackId());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Example: setId(5) alone leaves this false; adding setIsMidi(false) makes it true, since
    // presence, not the value, counts.
    if (!hasIsMidi()) {
      
      return false;
    }
    return true;
  }

  public Message$Select$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Select parsedMessage = null;
    try {
      parsedMessage = (Message$Select) Message$Select.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was parsed before the error is still merged before the exception propagates.
      parsedMessage = (Message$Select) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required bool = 1;
  private boolean isMidi_ ;
  public boolean hasIsMidi() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getIsMidi() {
    return isMidi_;
  }
  public Message$Select$Builder setIsMidi(boolean value) {
    // Setting false still marks the flag present.
    bitField0_ |= 0x00000001;
    isMidi_ = value;
    
    return this;
  }
  public Message$Select$Builder clearIsMidi() {
    bitField0_ = (bitField0_ & ~0x00000001);
    isMidi_ = false;
    
    return this;
  }

  // optional int32 = 2;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getId() {
    return id_;
  }
  public Message$Select$Builder setId(int value) {
    // Setting 0 marks id present, so hasId tells an explicit 0 from an unset field.
    bitField0_ |= 0x00000002;
    id_ = value;
    
    return this;
  }
  public Message$Select$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Select$Builder setCh(int value) {
    // Bit 0x4 belongs to ch; the value is stored as given.
    bitField0_ |= 0x00000004;
    ch_ = value;
    
    return this;
  }
  public Message$Select$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000004);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 4;
  private int trackId_ ;
  public boolean hasTrackId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTrackId() {
    return trackId_;
  }
  public Message$Select$Builder setTrackId(int value) {
    // Bit 0x8 belongs to trackId; any int, including 0, marks it present.
    bitField0_ |= 0x00000008;
    trackId_ = value;
    
    return this;
  }
  public Message$Select$Builder clearTrackId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    trackId_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Select)
}
