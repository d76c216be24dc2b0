/*
 * Collects the single optional boolean of a Profiling message and produces message objects from
 * it. The value sits in enable_ and its presence in bit 0x1 of bitField0_; every mutator writes
 * both, so has and get stay consistent. Messages leave through buildPartial, which copies the
 * pair, or build, which then asks the new message whether it is initialized. Input enters through
 * mergeFrom, either from a message directly or from a stream decoded by PARSER, and in both cases
 * only fields marked present are applied.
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
 * Builder of Message$Command$Profiling, in the generated protobuf 2.5 lite style.
 */
public final class Message$Command$Profiling$Builder extends
    GeneratedMessageLite.Builder<Message$Command$Profiling, Message$Command$Profiling$Builder>
    implements Message$Command$ProfilingOrBuilder {
  // Construct using Message$Command$Profiling.newBuilder()
  private Message$Command$Profiling$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Command$Profiling$Builder create() {
    return new Message$Command$Profiling$Builder();
  }

  public Message$Command$Profiling$Builder clear() {
    super.clear();
    enable_ = false;
    // After clear, getEnable() returns false and hasEnable() returns false, so the builder matches
    // a freshly created one.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Command$Profiling$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Command$Profiling getDefaultInstanceForType() {
    return Message$Command$Profiling.getDefaultInstance();
  }

  public Message$Command$Profiling build() {
    // buildPartial does the copying; the check that follows uses the message's own
    // isInitialized(), not the builder's, and throws when that reports missing fields.
    Message$Command$Profiling result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Command$Profiling buildPartial() {
    Message$Command$Profiling result = new Message$Command$Profiling(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Command$Profiling$Builder mergeFrom(Message$Command$Profiling other) {
    // Only a present enable overwrites the builder. For example, a builder holding true merged
    // with a message that never set enable still holds true.
    if (other == Message$Command$Profiling.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  /**
   * The builder always reports itself complete because it declares no required field.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$Command$Profiling$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Command$Profiling parsedMessage = null;
    try {
      parsedMessage = (Message$Command$Profiling) Message$Command$Profiling.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields read before the failure are still merged by the finally block, then the exception
      // propagates to the caller.
      parsedMessage = (Message$Command$Profiling) e.getUnfinishedMessage();
      throw e;
    } finally {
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
  public Message$Command$Profiling$Builder setEnable(boolean value) {
    // The presence bit is set together with the value, so even setEnable(false) makes hasEnable()
    // true.
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$Command$Profiling$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Command.Profiling)
}
