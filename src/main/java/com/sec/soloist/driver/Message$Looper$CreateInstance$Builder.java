/*
 * Collects the fields of a Message$Looper$CreateInstance: a nested Message$PortInfo, which
 * isInitialized requires, and an optional int maxSlotsCount. Each setter stores its value and
 * raises a bit in bitField0_, so has-checks can tell an explicit value from a default one.
 * buildPartial copies values and bits into a new message, and build adds the initialization check
 * on top of it. Both mergeFrom overloads end in the message form, which copies only the fields the
 * source has.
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
 * Builder of Message$Looper$CreateInstance, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$CreateInstance$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$CreateInstance, Message$Looper$CreateInstance$Builder>
    implements Message$Looper$CreateInstanceOrBuilder {
  // Construct using Message$Looper$CreateInstance.newBuilder()
  private Message$Looper$CreateInstance$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$CreateInstance$Builder create() {
    return new Message$Looper$CreateInstance$Builder();
  }

  /**
   * Resets every field to its default and drops its presence bit, so afterwards hasPortInfo and
   * hasMaxSlotsCount both return false.
   */
  public Message$Looper$CreateInstance$Builder clear() {
    super.clear();
    portInfo_ = Message$PortInfo.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000001);
    maxSlotsCount_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies via buildPartial, so cloning works even while portInfo is unset; the clone points at
   * the same PortInfo object.
   */
  public Message$Looper$CreateInstance$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$CreateInstance getDefaultInstanceForType() {
    return Message$Looper$CreateInstance.getDefaultInstance();
  }

  /**
   * Throws the library's uninitialized-message exception when the built message fails its own
   * isInitialized check; buildPartial returns it regardless.
   */
  public Message$Looper$CreateInstance build() {
    Message$Looper$CreateInstance result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper$CreateInstance buildPartial() {
    Message$Looper$CreateInstance result = new Message$Looper$CreateInstance(this);
    // Presence bits are carried over one by one while values are copied unconditionally; for
    // example a bitField0_ of 0x2 yields a message with only maxSlotsCount marked present and
    // portInfo_ holding the default instance.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.portInfo_ = portInfo_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.maxSlotsCount_ = maxSlotsCount_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Fields the source lacks leave this builder untouched, and a null source fails with
   * NullPointerException at the first has-check.
   */
  public Message$Looper$CreateInstance$Builder mergeFrom(Message$Looper$CreateInstance other) {
    if (other == Message$Looper$CreateInstance.getDefaultInstance()) return this;
    if (other.hasPortInfo()) {
      mergePortInfo(other.getPortInfo());
    }
    if (other.hasMaxSlotsCount()) {
      setMaxSlotsCount(other.getMaxSlotsCount());
    }
    return this;
  }

  /**
   * Only the presence of portInfo is tested, not whether that nested message is itself complete.
   */
  public final boolean isInitialized() {
    if (!hasPortInfo()) {
      
      return false;
    }
    return true;
  }

  public Message$Looper$CreateInstance$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$CreateInstance parsedMessage = null;
    // The finally block merges whatever was read, including the unfinished message carried by a
    // parse failure, so fields decoded before the error stay in the builder while the exception
    // still propagates.
    try {
      parsedMessage = (Message$Looper$CreateInstance) Message$Looper$CreateInstance.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$CreateInstance) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask: 0x1 marks portInfo, 0x2 marks maxSlotsCount.
   */
  private int bitField0_;

  // required Message$PortInfo = 1;
  private Message$PortInfo portInfo_ = Message$PortInfo.getDefaultInstance();
  public boolean hasPortInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default instance while portInfo is unset.
   */
  public Message$PortInfo getPortInfo() {
    return portInfo_;
  }
  public Message$Looper$CreateInstance$Builder setPortInfo(Message$PortInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    portInfo_ = value;

    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Calls build on the given builder, so an incomplete PortInfo throws here instead of being
   * stored.
   */
  public Message$Looper$CreateInstance$Builder setPortInfo(
      Message$PortInfo$Builder builderForValue) {
    portInfo_ = builderForValue.build();

    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Combines with the current value only when one is set and is not the default instance, using
   * buildPartial so the merged PortInfo need not be complete; otherwise value simply replaces
   * portInfo_.
   */
  public Message$Looper$CreateInstance$Builder mergePortInfo(Message$PortInfo value) {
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
  public Message$Looper$CreateInstance$Builder clearPortInfo() {
    portInfo_ = Message$PortInfo.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  // optional int32 = 2;
  private int maxSlotsCount_ ;
  public boolean hasMaxSlotsCount() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getMaxSlotsCount() {
    return maxSlotsCount_;
  }
  /**
   * The bit is raised even for 0, so an explicit zero still counts as present.
   */
  public Message$Looper$CreateInstance$Builder setMaxSlotsCount(int value) {
    bitField0_ |= 0x00000002;
    maxSlotsCount_ = value;
    
    return this;
  }
  public Message$Looper$CreateInstance$Builder clearMaxSlotsCount() {
    bitField0_ = (bitField0_ & ~0x00000002);
    maxSlotsCount_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.CreateInstance)
}
