/*
 * Gathers the optional boolean of a RuntimeLog message and builds message objects from it. The
 * pair enable_ and bit 0x1 of bitField0_ is the builder's entire state: the boolean is the value
 * and the bit says whether it was set. Mutators keep the two in step. buildPartial and build hand
 * the pair to a new message, and mergeFrom brings values in from another message or from a stream
 * parsed by PARSER. clone is a round trip through buildPartial and mergeFrom, so it carries the
 * presence bit as well as the value.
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
 * Builder of Message$Command$RuntimeLog, in the generated protobuf 2.5 lite style.
 */
public final class Message$Command$RuntimeLog$Builder extends
    GeneratedMessageLite.Builder<Message$Command$RuntimeLog, Message$Command$RuntimeLog$Builder>
    implements Message$Command$RuntimeLogOrBuilder {
  // Construct using Message$Command$RuntimeLog.newBuilder()
  private Message$Command$RuntimeLog$Builder() {
    // The method has an empty body, so the constructor leaves both fields at their Java defaults,
    // 0 and false.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Command$RuntimeLog$Builder create() {
    return new Message$Command$RuntimeLog$Builder();
  }

  public Message$Command$RuntimeLog$Builder clear() {
    super.clear();
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Command$RuntimeLog$Builder clone() {
    // Because mergeFrom copies only present fields, the clone has enable set exactly when this
    // builder has it set.
    return create().mergeFrom(buildPartial());
  }

  public Message$Command$RuntimeLog getDefaultInstanceForType() {
    return Message$Command$RuntimeLog.getDefaultInstance();
  }

  public Message$Command$RuntimeLog build() {
    Message$Command$RuntimeLog result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Command$RuntimeLog buildPartial() {
    Message$Command$RuntimeLog result = new Message$Command$RuntimeLog(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The new bit mask is built from zero and gains bit 0x1 only when the builder has it, so no
    // other bits of bitField0_ reach the message.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Command$RuntimeLog$Builder mergeFrom(Message$Command$RuntimeLog other) {
    if (other == Message$Command$RuntimeLog.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Command$RuntimeLog$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Command$RuntimeLog parsedMessage = null;
    try {
      // The stream is decoded into a whole message first and then merged field by field, rather
      // than writing into this builder directly.
      parsedMessage = (Message$Command$RuntimeLog) Message$Command$RuntimeLog.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Command$RuntimeLog) e.getUnfinishedMessage();
      throw e;
    } finally {
      // parsedMessage is still null when the parser fails with an IOException other than
      // InvalidProtocolBufferException, and in that case nothing is merged.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional bool = 1;
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$Command$RuntimeLog$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$Command$RuntimeLog$Builder clearEnable() {
    // Resetting the bit lets callers tell, through hasEnable(), that a later false came from
    // clearing and not from setEnable(false).
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Command.RuntimeLog)
}
