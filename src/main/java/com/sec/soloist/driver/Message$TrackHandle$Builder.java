/*
 * Builds a TrackHandle message from a required command type and an optional int id. Bit 0x1 of
 * bitField0_ marks type and bit 0x2 marks id. type_ starts as ENABLE_TRACK, but it only counts as
 * set after setType. A fresh builder therefore fails isInitialized even though getType already
 * returns ENABLE_TRACK. Data arrives by the setters, by mergeFrom of another message, or by
 * parsing a stream through the message's PARSER and merging the result. It leaves through
 * buildPartial, or through build, which also checks completeness.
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
 * Builder of Message$TrackHandle, in the generated protobuf 2.5 lite style.
 */
public final class Message$TrackHandle$Builder extends
    GeneratedMessageLite.Builder<Message$TrackHandle, Message$TrackHandle$Builder>
    implements Message$TrackHandleOrBuilder {
  // Construct using Message$TrackHandle.newBuilder()
  private Message$TrackHandle$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$TrackHandle$Builder create() {
    return new Message$TrackHandle$Builder();
  }

  /**
   * Restores ENABLE_TRACK and 0 and clears both bits, so the builder is incomplete again until
   * setType is called.
   */
  public Message$TrackHandle$Builder clear() {
    super.clear();
    type_ = Message$TrackHandle$Cmd.ENABLE_TRACK;
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a new builder; only fields marked
   * present carry over.
   */
  public Message$TrackHandle$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$TrackHandle getDefaultInstanceForType() {
    return Message$TrackHandle.getDefaultInstance();
  }

  public Message$TrackHandle build() {
    Message$TrackHandle result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are always copied, but presence bits only where set. Example: bitField0_ = 0x2 yields a
   * message with id present and type absent, though it holds ENABLE_TRACK.
   */
  public Message$TrackHandle buildPartial() {
    Message$TrackHandle result = new Message$TrackHandle(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.id_ = id_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Fields present in other overwrite this builder's values; absent ones leave them unchanged.
   */
  public Message$TrackHandle$Builder mergeFrom(Message$TrackHandle other) {
    if (other == Message$TrackHandle.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    return this;
  }

  /**
   * Only type is required; id may stay unset.
   */
  public final boolean isInitialized() {
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  /**
   * A parse failure still merges whatever fields were read before the exception is rethrown.
   */
  public Message$TrackHandle$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$TrackHandle parsedMessage = null;
    try {
      parsedMessage = (Message$TrackHandle) Message$TrackHandle.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$TrackHandle) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required Message$TrackHandle$Cmd = 1;
  private Message$TrackHandle$Cmd type_ = Message$TrackHandle$Cmd.ENABLE_TRACK;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$TrackHandle$Cmd getType() {
    return type_;
  }
  /**
   * Null is rejected. Setting ENABLE_TRACK explicitly still marks type present, which a fresh
   * builder does not.
   */
  public Message$TrackHandle$Builder setType(Message$TrackHandle$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  /**
   * Clears the bit as well as the value, so build fails until setType is called again.
   */
  public Message$TrackHandle$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$TrackHandle$Cmd.ENABLE_TRACK;
    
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
  /**
   * Any int, including 0 and negatives, is stored and marked present.
   */
  public Message$TrackHandle$Builder setId(int value) {
    bitField0_ |= 0x00000002;
    id_ = value;
    
    return this;
  }
  public Message$TrackHandle$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.TrackHandle)
}
