/*
 * Collects the single required filePath string of an OpenFile message, with its presence held in
 * bit 0x1 of bitField0_, and copies it into a new message in buildPartial. The setters and
 * clearFilePath toggle that bit. mergeFrom takes filePath from another message only when it is
 * present there, and the stream mergeFrom parses via PARSER and merges whatever was read. Unlike
 * buildPartial, build throws when the result reports itself uninitialized, and the builder's
 * isInitialized stays false until filePath is set.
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
 * Builder of Message$Looper$SlotCommand$OpenFile, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$SlotCommand$OpenFile$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$SlotCommand$OpenFile, Message$Looper$SlotCommand$OpenFile$Builder>
    implements Message$Looper$SlotCommand$OpenFileOrBuilder {
  // Construct using Message$Looper$SlotCommand$OpenFile.newBuilder()
  private Message$Looper$SlotCommand$OpenFile$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$SlotCommand$OpenFile$Builder create() {
    return new Message$Looper$SlotCommand$OpenFile$Builder();
  }

  public Message$Looper$SlotCommand$OpenFile$Builder clear() {
    // Resets filePath_ to the empty string and drops bit 0x1, so after clear, build fails until
    // setFilePath or setFilePathBytes is called.
    super.clear();
    filePath_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Looper$SlotCommand$OpenFile$Builder clone() {
    // Goes through buildPartial, so a builder with no filePath can still be cloned. When filePath
    // is set, the copy gets bit 0x1 and the same String or ByteString object.
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$SlotCommand$OpenFile getDefaultInstanceForType() {
    return Message$Looper$SlotCommand$OpenFile.getDefaultInstance();
  }

  public Message$Looper$SlotCommand$OpenFile build() {
    Message$Looper$SlotCommand$OpenFile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper$SlotCommand$OpenFile buildPartial() {
    Message$Looper$SlotCommand$OpenFile result = new Message$Looper$SlotCommand$OpenFile(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // filePath_ is copied even when bit 0x1 is clear; in that case it holds its default value.
    result.filePath_ = filePath_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Looper$SlotCommand$OpenFile$Builder mergeFrom(Message$Looper$SlotCommand$OpenFile other) {
    // The default instance is skipped by identity. For any other message, filePath is taken only
    // when present, replacing the builder's value.
    if (other == Message$Looper$SlotCommand$OpenFile.getDefaultInstance()) return this;
    if (other.hasFilePath()) {
      bitField0_ |= 0x00000001;
      filePath_ = other.filePath_;
      
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasFilePath()) {
      
      return false;
    }
    return true;
  }

  public Message$Looper$SlotCommand$OpenFile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$SlotCommand$OpenFile parsedMessage = null;
    try {
      // Parsing is partial, so a message lacking filePath merges without error. An
      // InvalidProtocolBufferException still merges the fields read before it, through the finally
      // block, and is then rethrown.
      parsedMessage = (Message$Looper$SlotCommand$OpenFile) Message$Looper$SlotCommand$OpenFile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$SlotCommand$OpenFile) e.getUnfinishedMessage();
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
  public String getFilePath() {
    // Decodes a stored ByteString as UTF-8 on first use and caches the String in filePath_.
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
    // Encodes a stored String to UTF-8 and caches the ByteString, so alternating between the two
    // getters converts back and forth each time.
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
  public Message$Looper$SlotCommand$OpenFile$Builder setFilePath(
      String value) {
    // A null path throws NullPointerException before any state changes.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    filePath_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$OpenFile$Builder clearFilePath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Resets to the default instance's path and clears the bit, making the builder uninitialized
    // again.
    filePath_ = Message$Looper$SlotCommand$OpenFile.getDefaultInstance().getFilePath();
    
    return this;
  }
  public Message$Looper$SlotCommand$OpenFile$Builder setFilePathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    filePath_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.SlotCommand.OpenFile)
}
