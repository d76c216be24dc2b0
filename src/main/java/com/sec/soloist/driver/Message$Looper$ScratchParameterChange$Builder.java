/*
 * Holds the single int velocity of a Message$Looper$ScratchParameterChange until it is built, with
 * bit 0x1 of bitField0_ recording whether velocity was set. build refuses a result that fails its
 * isInitialized check, while buildPartial and clone do not, and the stream mergeFrom parses a
 * message through PARSER and then merges it like any other source.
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
 * Builder of Message$Looper$ScratchParameterChange, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$ScratchParameterChange$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$ScratchParameterChange, Message$Looper$ScratchParameterChange$Builder>
    implements Message$Looper$ScratchParameterChangeOrBuilder {
  // Construct using Message$Looper$ScratchParameterChange.newBuilder()
  private Message$Looper$ScratchParameterChange$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$ScratchParameterChange$Builder create() {
    return new Message$Looper$ScratchParameterChange$Builder();
  }

  /**
   * Zeroes velocity and clears its bit, leaving the builder uninitialized until setVelocity is
   * called again.
   */
  public Message$Looper$ScratchParameterChange$Builder clear() {
    super.clear();
    velocity_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * Goes through buildPartial, so a builder without velocity can still be cloned.
   */
  public Message$Looper$ScratchParameterChange$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$ScratchParameterChange getDefaultInstanceForType() {
    return Message$Looper$ScratchParameterChange.getDefaultInstance();
  }

  public Message$Looper$ScratchParameterChange build() {
    Message$Looper$ScratchParameterChange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * The result's bit is set only if the builder's was; velocity_ is copied either way, so an unset
   * builder yields velocity 0 marked absent.
   */
  public Message$Looper$ScratchParameterChange buildPartial() {
    Message$Looper$ScratchParameterChange result = new Message$Looper$ScratchParameterChange(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.velocity_ = velocity_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * An other without velocity leaves the current value alone.
   */
  public Message$Looper$ScratchParameterChange$Builder mergeFrom(Message$Looper$ScratchParameterChange other) {
    if (other == Message$Looper$ScratchParameterChange.getDefaultInstance()) return this;
    if (other.hasVelocity()) {
      setVelocity(other.getVelocity());
    }
    return this;
  }

  /**
   * velocity is required, so a fresh or cleared builder reports false here.
   */
  public final boolean isInitialized() {
    if (!hasVelocity()) {
      
      return false;
    }
    return true;
  }

  public Message$Looper$ScratchParameterChange$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$ScratchParameterChange parsedMessage = null;
    // On a parse failure the unfinished message is merged in the finally block before the
    // exception leaves, keeping a velocity that was read before the error.
    try {
      parsedMessage = (Message$Looper$ScratchParameterChange) Message$Looper$ScratchParameterChange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$ScratchParameterChange) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required int32 = 1;
  private int velocity_ ;
  public boolean hasVelocity() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getVelocity() {
    return velocity_;
  }
  /**
   * Marks velocity present even when value is 0, which alone satisfies isInitialized.
   */
  public Message$Looper$ScratchParameterChange$Builder setVelocity(int value) {
    bitField0_ |= 0x00000001;
    velocity_ = value;
    
    return this;
  }
  public Message$Looper$ScratchParameterChange$Builder clearVelocity() {
    bitField0_ = (bitField0_ & ~0x00000001);
    velocity_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.ScratchParameterChange)
}
