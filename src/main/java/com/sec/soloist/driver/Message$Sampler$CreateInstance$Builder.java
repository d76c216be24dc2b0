/*
 * Builds a Message$Sampler$CreateInstance, whose only field is a required Message$PortInfo tracked
 * by bit 0x1 of bitField0_. setPortInfo and mergePortInfo raise that bit, while clearPortInfo and
 * clear drop it, and build refuses to finish while it is down, so callers must supply port info
 * before build(). Stream input is parsed by Message$Sampler$CreateInstance.PARSER and merged in
 * through mergeFrom(Message$Sampler$CreateInstance).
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
 * Builder of Message$Sampler$CreateInstance, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$CreateInstance$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$CreateInstance, Message$Sampler$CreateInstance$Builder>
    implements Message$Sampler$CreateInstanceOrBuilder {
  // Construct using Message$Sampler$CreateInstance.newBuilder()
  private Message$Sampler$CreateInstance$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$CreateInstance$Builder create() {
    return new Message$Sampler$CreateInstance$Builder();
  }

  public Message$Sampler$CreateInstance$Builder clear() {
    super.clear();
    // After clear, getPortInfo() returns the default instance and hasPortInfo() is false, so
    // build() would throw until port info is set again.
    portInfo_ = Message$PortInfo.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Sampler$CreateInstance$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$CreateInstance getDefaultInstanceForType() {
    return Message$Sampler$CreateInstance.getDefaultInstance();
  }

  public Message$Sampler$CreateInstance build() {
    Message$Sampler$CreateInstance result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler$CreateInstance buildPartial() {
    // The port info value is always copied, but the result reports it as present only when bit 0x1
    // was up in this builder.
    Message$Sampler$CreateInstance result = new Message$Sampler$CreateInstance(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.portInfo_ = portInfo_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Sampler$CreateInstance$Builder mergeFrom(Message$Sampler$CreateInstance other) {
    // Returns early for the shared default instance, which has nothing set to merge.
    if (other == Message$Sampler$CreateInstance.getDefaultInstance()) return this;
    if (other.hasPortInfo()) {
      mergePortInfo(other.getPortInfo());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only the presence of port info is checked here, not whether that port info is itself
    // complete.
    if (!hasPortInfo()) {
      
      return false;
    }
    return true;
  }

  public Message$Sampler$CreateInstance$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$CreateInstance parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$CreateInstance) Message$Sampler$CreateInstance.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // A malformed stream still contributes the fields read before the error: the finally block
      // merges them, and then the exception propagates.
      parsedMessage = (Message$Sampler$CreateInstance) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required Message$PortInfo = 1;
  private Message$PortInfo portInfo_ = Message$PortInfo.getDefaultInstance();
  public boolean hasPortInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$PortInfo getPortInfo() {
    return portInfo_;
  }
  public Message$Sampler$CreateInstance$Builder setPortInfo(Message$PortInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    portInfo_ = value;

    bitField0_ |= 0x00000001;
    return this;
  }
  public Message$Sampler$CreateInstance$Builder setPortInfo(
      Message$PortInfo$Builder builderForValue) {
    // Stores the nested builder's build() result, so that builder's own required-field check
    // applies before anything is stored.
    portInfo_ = builderForValue.build();

    bitField0_ |= 0x00000001;
    return this;
  }
  public Message$Sampler$CreateInstance$Builder mergePortInfo(Message$PortInfo value) {
    // Existing non-default port info is merged with value through a PortInfo builder; otherwise
    // value replaces it outright. Either way bit 0x1 ends up raised, which is all isInitialized
    // needs.
    if (((bitField0_ & 0x00000001) == 0x00000001) &&
        portInfo_ != Message$PortInfo.getDefaultInstance()) {
      portInfo_ =
        Message$PortInfo.newBuilder(portInfo_).mergeFrom(value).buildPartial();
    } else {
      portInfo_ = value;
    }

    bitField0_ |= 0x00000001;
    return this;
  }
  public Message$Sampler$CreateInstance$Builder clearPortInfo() {
    portInfo_ = Message$PortInfo.getDefaultInstance();

    // Dropping the bit makes isInitialized false again, so build() fails until new port info is
    // supplied.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.CreateInstance)
}
