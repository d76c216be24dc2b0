/*
 * Accumulates srcPath and dstPath for an ImportFile message, each with a presence bit in
 * bitField0_ (0x1 for srcPath, 0x2 for dstPath). Setters mark the bit and store the value, clear
 * methods unset it and restore the empty default, and buildPartial copies both values and the set
 * bits into a new message. mergeFrom overwrites only fields present in the other message, and its
 * stream form merges whatever was parsed, even when parsing fails. Values are held as String or
 * ByteString and converted in place by the getters.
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
 * Builder of Message$Sampler$SlotCommand$ImportFile, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotCommand$ImportFile$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotCommand$ImportFile, Message$Sampler$SlotCommand$ImportFile$Builder>
    implements Message$Sampler$SlotCommand$ImportFileOrBuilder {
  // Construct using Message$Sampler$SlotCommand$ImportFile.newBuilder()
  private Message$Sampler$SlotCommand$ImportFile$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$SlotCommand$ImportFile$Builder create() {
    return new Message$Sampler$SlotCommand$ImportFile$Builder();
  }

  public Message$Sampler$SlotCommand$ImportFile$Builder clear() {
    // Each field returns to the empty string and its presence bit is cleared; the builder is
    // returned for chaining.
    super.clear();
    srcPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    dstPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Sampler$SlotCommand$ImportFile$Builder clone() {
    // buildPartial skips the isInitialized check and mergeFrom copies only set fields, so the copy
    // has the same values and presence bits.
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotCommand$ImportFile getDefaultInstanceForType() {
    return Message$Sampler$SlotCommand$ImportFile.getDefaultInstance();
  }

  public Message$Sampler$SlotCommand$ImportFile build() {
    // ImportFile has no required fields and its isInitialized always returns true, so this never
    // throws and yields what buildPartial does.
    Message$Sampler$SlotCommand$ImportFile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler$SlotCommand$ImportFile buildPartial() {
    Message$Sampler$SlotCommand$ImportFile result = new Message$Sampler$SlotCommand$ImportFile(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied whether or not their bit is set; an unset field here holds the empty
    // string from its initializer or a clear call. Only the set bits go into the result's
    // bitField0_.
    result.srcPath_ = srcPath_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.dstPath_ = dstPath_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Sampler$SlotCommand$ImportFile$Builder mergeFrom(Message$Sampler$SlotCommand$ImportFile other) {
    // Merging the default instance changes nothing, because none of its bits are set.
    if (other == Message$Sampler$SlotCommand$ImportFile.getDefaultInstance()) return this;
    // Only present fields overwrite. For example, a builder with srcPath "a" merged with a message
    // holding only dstPath "b" ends with srcPath "a" and dstPath "b", both bits set.
    if (other.hasSrcPath()) {
      bitField0_ |= 0x00000001;
      srcPath_ = other.srcPath_;
      
    }
    if (other.hasDstPath()) {
      bitField0_ |= 0x00000002;
      dstPath_ = other.dstPath_;
      
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Sampler$SlotCommand$ImportFile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotCommand$ImportFile parsedMessage = null;
    try {
      // parsePartialFrom does not check required fields; the parsed result is merged in the
      // finally block.
      parsedMessage = (Message$Sampler$SlotCommand$ImportFile) Message$Sampler$SlotCommand$ImportFile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partial message read before the error is still merged by the finally block, and only
      // then does the exception propagate.
      parsedMessage = (Message$Sampler$SlotCommand$ImportFile) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional string = 1;
  private Object srcPath_ = "";
  public boolean hasSrcPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Unlike the message getter, this replaces any stored ByteString with its decoded String without
   * checking UTF-8 validity.
   */
  public String getSrcPath() {
    Object ref = srcPath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      srcPath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSrcPathBytes() {
    Object ref = srcPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      srcPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Sampler$SlotCommand$ImportFile$Builder setSrcPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    srcPath_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$ImportFile$Builder clearSrcPath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The default instance's srcPath is the empty string set by its initFields.
    srcPath_ = Message$Sampler$SlotCommand$ImportFile.getDefaultInstance().getSrcPath();
    
    return this;
  }
  /**
   * Stores the bytes as given, with no UTF-8 check, and marks srcPath present; getSrcPath decodes
   * them later.
   */
  public Message$Sampler$SlotCommand$ImportFile$Builder setSrcPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    srcPath_ = value;
    
    return this;
  }

  // optional string = 2;
  private Object dstPath_ = "";
  public boolean hasDstPath() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getDstPath() {
    Object ref = dstPath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      dstPath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDstPathBytes() {
    Object ref = dstPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      dstPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Sampler$SlotCommand$ImportFile$Builder setDstPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dstPath_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$ImportFile$Builder clearDstPath() {
    bitField0_ = (bitField0_ & ~0x00000002);
    dstPath_ = Message$Sampler$SlotCommand$ImportFile.getDefaultInstance().getDstPath();
    
    return this;
  }
  public Message$Sampler$SlotCommand$ImportFile$Builder setDstPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dstPath_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotCommand.ImportFile)
}
