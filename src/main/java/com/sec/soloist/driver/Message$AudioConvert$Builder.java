/*
 * Collects a request id, a mode and a nested Parameters message, and produces a
 * Message$AudioConvert from them. Each field has one bit in bitField0_ that records whether it was
 * set: 0x1 for requestId, 0x2 for mode and 0x4 for parameters. buildPartial copies the values and
 * these bits into a new message, and build also rejects a message that reports itself
 * uninitialized. mergeFrom either copies the set fields of another message, or parses one from a
 * stream and merges it the same way.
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
 * Builder of Message$AudioConvert, in the generated protobuf 2.5 lite style.
 */
public final class Message$AudioConvert$Builder extends
    GeneratedMessageLite.Builder<Message$AudioConvert, Message$AudioConvert$Builder>
    implements Message$AudioConvertOrBuilder {
  // Construct using Message$AudioConvert.newBuilder()
  private Message$AudioConvert$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$AudioConvert$Builder create() {
    return new Message$AudioConvert$Builder();
  }

  public Message$AudioConvert$Builder clear() {
    // super.clear() runs first. Each field then returns to its default and loses its bit, so
    // hasRequestId, hasMode and hasParameters all answer false afterwards.
    super.clear();
    requestId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    mode_ = Message$AudioConvert$Mode.START;
    bitField0_ = (bitField0_ & ~0x00000002);
    parameters_ = Message$AudioConvert$Parameters.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$AudioConvert$Builder clone() {
    // buildPartial is used so that a builder still missing requestId can be cloned without
    // throwing. Only fields whose bit is set carry over into the fresh builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$AudioConvert getDefaultInstanceForType() {
    return Message$AudioConvert.getDefaultInstance();
  }

  public Message$AudioConvert build() {
    Message$AudioConvert result = buildPartial();
    // Unlike buildPartial, this throws when the built message's own isInitialized reports false.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$AudioConvert buildPartial() {
    Message$AudioConvert result = new Message$AudioConvert(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Values are copied whether or not their bit is set, and an unset field holds its default. For
    // example, if mode was never set, the result gets mode_ START and reports hasMode false.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.requestId_ = requestId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.mode_ = mode_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.parameters_ = parameters_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$AudioConvert$Builder mergeFrom(Message$AudioConvert other) {
    // This is an identity check against the shared default instance; nothing in it is set, so
    // merging it would change nothing.
    if (other == Message$AudioConvert.getDefaultInstance()) return this;
    if (other.hasRequestId()) {
      setRequestId(other.getRequestId());
    }
    if (other.hasMode()) {
      setMode(other.getMode());
    }
    // parameters are combined field by field through mergeParameters rather than replaced
    // outright.
    if (other.hasParameters()) {
      mergeParameters(other.getParameters());
    }
    return this;
  }

  public final boolean isInitialized() {
    // requestId is the only field this builder demands; mode and parameters may stay unset.
    if (!hasRequestId()) {
      
      return false;
    }
    return true;
  }

  public Message$AudioConvert$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$AudioConvert parsedMessage = null;
    try {
      parsedMessage = (Message$AudioConvert) Message$AudioConvert.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is kept so that the finally block can merge whatever was parsed
      // before the error. It may be null, hence the check there.
      parsedMessage = (Message$AudioConvert) e.getUnfinishedMessage();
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
  private int requestId_ ;
  public boolean hasRequestId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getRequestId() {
    return requestId_;
  }
  /**
   * There is no range check, and 0 is both the default and a valid value; only hasRequestId tells
   * an explicit 0 from an unset one.
   */
  public Message$AudioConvert$Builder setRequestId(int value) {
    bitField0_ |= 0x00000001;
    requestId_ = value;
    
    return this;
  }
  public Message$AudioConvert$Builder clearRequestId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    requestId_ = 0;
    
    return this;
  }

  // optional Message$AudioConvert$Mode = 2;
  private Message$AudioConvert$Mode mode_ = Message$AudioConvert$Mode.START;
  public boolean hasMode() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$AudioConvert$Mode getMode() {
    return mode_;
  }
  public Message$AudioConvert$Builder setMode(Message$AudioConvert$Mode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    mode_ = value;
    
    return this;
  }
  public Message$AudioConvert$Builder clearMode() {
    bitField0_ = (bitField0_ & ~0x00000002);
    mode_ = Message$AudioConvert$Mode.START;
    
    return this;
  }

  // optional Message$AudioConvert$Parameters = 3;
  private Message$AudioConvert$Parameters parameters_ = Message$AudioConvert$Parameters.getDefaultInstance();
  public boolean hasParameters() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$AudioConvert$Parameters getParameters() {
    return parameters_;
  }
  public Message$AudioConvert$Builder setParameters(Message$AudioConvert$Parameters value) {
    if (value == null) {
      throw new NullPointerException();
    }
    parameters_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$AudioConvert$Builder setParameters(
      Message$AudioConvert$Parameters$Builder builderForValue) {
    // If the given builder's message is uninitialized, build() throws before the assignment, so
    // parameters_ and bit 0x4 stay as they were.
    parameters_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$AudioConvert$Builder mergeParameters(Message$AudioConvert$Parameters value) {
    // The two are merged only when a non-default value is already set. For example, a held value
    // with sampleRate set merged with a value holding only srcPath gives both fields. In every
    // other case value replaces parameters_. buildPartial skips the required-field check.
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        parameters_ != Message$AudioConvert$Parameters.getDefaultInstance()) {
      parameters_ =
        Message$AudioConvert$Parameters.newBuilder(parameters_).mergeFrom(value).buildPartial();
    } else {
      parameters_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$AudioConvert$Builder clearParameters() {
    // The field returns to the shared default instance, so a later mergeParameters takes the
    // replace branch.
    parameters_ = Message$AudioConvert$Parameters.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.AudioConvert)
}
