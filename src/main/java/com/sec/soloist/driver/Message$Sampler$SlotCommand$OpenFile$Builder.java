/*
 * Collects the required filePath of an OpenFile message, with its presence tracked in bit 0x1 of
 * bitField0_. Setters mark the bit, clearFilePath unsets it, and buildPartial hands the value and
 * the bit to a new message. This builder's isInitialized stays false until filePath is set. build
 * rejects a result that fails its isInitialized check, while buildPartial, clone and the merges do
 * not check. The stream mergeFrom merges whatever was parsed, even if parsing fails.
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
 * Builder of Message$Sampler$SlotCommand$OpenFile, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotCommand$OpenFile$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotCommand$OpenFile, Message$Sampler$SlotCommand$OpenFile$Builder>
    implements Message$Sampler$SlotCommand$OpenFileOrBuilder {
  // Construct using Message$Sampler$SlotCommand$OpenFile.newBuilder()
  private Message$Sampler$SlotCommand$OpenFile$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$SlotCommand$OpenFile$Builder create() {
    return new Message$Sampler$SlotCommand$OpenFile$Builder();
  }

  public Message$Sampler$SlotCommand$OpenFile$Builder clear() {
    super.clear();
    filePath_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Sampler$SlotCommand$OpenFile$Builder clone() {
    // Uses buildPartial so that a builder without filePath can still be cloned.
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotCommand$OpenFile getDefaultInstanceForType() {
    return Message$Sampler$SlotCommand$OpenFile.getDefaultInstance();
  }

  public Message$Sampler$SlotCommand$OpenFile build() {
    // Throws the exception made by newUninitializedMessageException when the built message's
    // isInitialized returns false; buildPartial skips this check.
    Message$Sampler$SlotCommand$OpenFile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler$SlotCommand$OpenFile buildPartial() {
    Message$Sampler$SlotCommand$OpenFile result = new Message$Sampler$SlotCommand$OpenFile(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The value is copied even when unset, in which case it is the empty default.
    result.filePath_ = filePath_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Sampler$SlotCommand$OpenFile$Builder mergeFrom(Message$Sampler$SlotCommand$OpenFile other) {
    // The default instance has no bits set, so merging it changes nothing.
    if (other == Message$Sampler$SlotCommand$OpenFile.getDefaultInstance()) return this;
    if (other.hasFilePath()) {
      bitField0_ |= 0x00000001;
      filePath_ = other.filePath_;
      
    }
    return this;
  }

  public final boolean isInitialized() {
    // Presence counts, not content: setFilePath("") makes this true, while the empty default with
    // the bit clear makes it false.
    if (!hasFilePath()) {
      
      return false;
    }
    return true;
  }

  public Message$Sampler$SlotCommand$OpenFile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotCommand$OpenFile parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$SlotCommand$OpenFile) Message$Sampler$SlotCommand$OpenFile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields read before the failure are merged in the finally block, and then the exception
      // propagates.
      parsedMessage = (Message$Sampler$SlotCommand$OpenFile) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required string = 1;
  private Object filePath_ = "";
  public boolean hasFilePath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * On first call, replaces a stored ByteString with its decoded String, without a UTF-8 validity
   * check.
   */
  public String getFilePath() {
    Object ref = filePath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      filePath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getFilePathBytes() {
    Object ref = filePath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      filePath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Sampler$SlotCommand$OpenFile$Builder setFilePath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    filePath_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$OpenFile$Builder clearFilePath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Restores the default instance's filePath and clears the bit, so isInitialized returns false
    // again.
    filePath_ = Message$Sampler$SlotCommand$OpenFile.getDefaultInstance().getFilePath();
    
    return this;
  }
  /**
   * Stores the bytes unvalidated and marks filePath present; decoding happens later in
   * getFilePath.
   */
  public Message$Sampler$SlotCommand$OpenFile$Builder setFilePathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    filePath_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotCommand.OpenFile)
}
