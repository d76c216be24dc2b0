/*
 * Builds ExpAACSR messages with one optional string field, fileName, and a has-bit for it. The
 * field holds either a String or a ByteString, and the accessors convert between the two on demand
 * and cache the converted form. buildPartial and the message merge hand the stored object on in
 * whatever form it has. Stream input is parsed through PARSER and then merged. isInitialized
 * always returns true, so build never rejects a message here for missing fields.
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
 * Builder of Message$Mixer$ExpAACSR, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$ExpAACSR$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$ExpAACSR, Message$Mixer$ExpAACSR$Builder>
    implements Message$Mixer$ExpAACSROrBuilder {
  // Construct using Message$Mixer$ExpAACSR.newBuilder()
  private Message$Mixer$ExpAACSR$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$ExpAACSR$Builder create() {
    return new Message$Mixer$ExpAACSR$Builder();
  }

  /**
   * Sets fileName to the empty string and drops its has-bit.
   */
  public Message$Mixer$ExpAACSR$Builder clear() {
    super.clear();
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$ExpAACSR$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$ExpAACSR getDefaultInstanceForType() {
    return Message$Mixer$ExpAACSR.getDefaultInstance();
  }

  public Message$Mixer$ExpAACSR build() {
    Message$Mixer$ExpAACSR result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$ExpAACSR buildPartial() {
    Message$Mixer$ExpAACSR result = new Message$Mixer$ExpAACSR(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The stored object goes to the message unconverted, as a String or a ByteString.
    result.fileName_ = fileName_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$ExpAACSR$Builder mergeFrom(Message$Mixer$ExpAACSR other) {
    if (other == Message$Mixer$ExpAACSR.getDefaultInstance()) return this;
    // Copies the other message's raw field directly instead of calling setFileName, so no UTF-8
    // conversion happens during the merge.
    if (other.hasFileName()) {
      bitField0_ |= 0x00000001;
      fileName_ = other.fileName_;
      
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$ExpAACSR$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$ExpAACSR parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$ExpAACSR) Message$Mixer$ExpAACSR.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partial message from the failed parse is merged in the finally block before the
      // exception propagates.
      parsedMessage = (Message$Mixer$ExpAACSR) e.getUnfinishedMessage();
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
  private Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * If the field holds bytes, the first call decodes them as UTF-8 and replaces the field with the
   * String, so later calls return it without decoding again.
   */
  public String getFileName() {
    Object ref = fileName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      fileName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Does the reverse of getFileName: a stored String is encoded to UTF-8 once, and the ByteString
   * replaces it in the field.
   */
  public ByteString
      getFileNameBytes() {
    Object ref = fileName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Mixer$ExpAACSR$Builder setFileName(
      String value) {
    // Null is rejected before the has-bit changes, so a failed call leaves the builder as it was.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }
  public Message$Mixer$ExpAACSR$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Drops the has-bit and resets the value to whatever the default instance's getFileName
    // returns.
    fileName_ = Message$Mixer$ExpAACSR.getDefaultInstance().getFileName();
    
    return this;
  }
  public Message$Mixer$ExpAACSR$Builder setFileNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.ExpAACSR)
}
