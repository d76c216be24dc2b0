/*
 * Collects the two optional int32 fields of Message$Mixer$MasterEq, id and val, together with a
 * presence bit for each in bitField0_, and turns them into a message through build or
 * buildPartial. Values arrive through the setters, through mergeFrom of another message, or
 * through mergeFrom of a stream, which parses with the message's PARSER and then merges the result
 * field by field. Presence bits, not values, decide what a merge copies, so an explicit zero
 * differs from an unset field.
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
 * Builder of Message$Mixer$MasterEq, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$MasterEq$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$MasterEq, Message$Mixer$MasterEq$Builder>
    implements Message$Mixer$MasterEqOrBuilder {
  // Construct using Message$Mixer$MasterEq.newBuilder()
  private Message$Mixer$MasterEq$Builder() {
    // Calls a no-op, so a new builder starts with both values at 0 and no presence bits set.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$MasterEq$Builder create() {
    return new Message$Mixer$MasterEq$Builder();
  }

  public Message$Mixer$MasterEq$Builder clear() {
    super.clear();
    // super.clear() runs first, then each value is zeroed and its bit dropped: bit 0x1 belongs to
    // id and 0x2 to val.
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    val_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Mixer$MasterEq$Builder clone() {
    // Copies through a built message, so only fields whose bits are set reach the new builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$MasterEq getDefaultInstanceForType() {
    return Message$Mixer$MasterEq.getDefaultInstance();
  }

  public Message$Mixer$MasterEq build() {
    Message$Mixer$MasterEq result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$MasterEq buildPartial() {
    Message$Mixer$MasterEq result = new Message$Mixer$MasterEq(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Values are copied whether set or not, but only the set bits pass into the result; with only
    // setVal(0) called, the result gets bitField0_ 0x2 and id 0.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.val_ = val_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$MasterEq$Builder mergeFrom(Message$Mixer$MasterEq other) {
    // Merging the shared default instance changes nothing, so it returns at once.
    if (other == Message$Mixer$MasterEq.getDefaultInstance()) return this;
    // Only fields present in other overwrite; with id 3 here and other holding just val 7, the
    // builder ends with id 3 and val 7.
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasVal()) {
      setVal(other.getVal());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$MasterEq$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$MasterEq parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$MasterEq) Message$Mixer$MasterEq.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // A failed parse still hands over whatever unfinished message the exception carries; the
      // finally block merges it before the exception propagates, so fields read before the error
      // stay in this builder.
      parsedMessage = (Message$Mixer$MasterEq) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 for id, 0x2 for val; no other bit is used.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  public Message$Mixer$MasterEq$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  public Message$Mixer$MasterEq$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    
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
  public Message$Mixer$MasterEq$Builder setVal(int value) {
    bitField0_ |= 0x00000002;
    val_ = value;
    
    return this;
  }
  public Message$Mixer$MasterEq$Builder clearVal() {
    bitField0_ = (bitField0_ & ~0x00000002);
    val_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.MasterEq)
}
