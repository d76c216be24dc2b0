/*
 * Assembles Message$Mixer$StartSR from its one required string field fileName and the field's
 * presence bit 0x1 in bitField0_, through build or buildPartial. fileName comes from setFileName,
 * setFileNameBytes, mergeFrom of another message, or mergeFrom of a stream parsed by PARSER and
 * then merged. The field holds a String or a ByteString, and the two getters convert between them
 * and keep the converted form. The builder's isInitialized stays false until fileName's bit is
 * set.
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
 * Builder of Message$Mixer$StartSR, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$StartSR$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$StartSR, Message$Mixer$StartSR$Builder>
    implements Message$Mixer$StartSROrBuilder {
  // Construct using Message$Mixer$StartSR.newBuilder()
  private Message$Mixer$StartSR$Builder() {
    // No-op; the builder starts with no bit set and so reports not initialized.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$StartSR$Builder create() {
    return new Message$Mixer$StartSR$Builder();
  }

  public Message$Mixer$StartSR$Builder clear() {
    super.clear();
    // Resets the field and drops its bit after the base class clears, so isInitialized reports
    // false again.
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$StartSR$Builder clone() {
    // Copies via buildPartial, which needs no fileName, then merges only what is set.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$StartSR getDefaultInstanceForType() {
    return Message$Mixer$StartSR.getDefaultInstance();
  }

  public Message$Mixer$StartSR build() {
    Message$Mixer$StartSR result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$StartSR buildPartial() {
    Message$Mixer$StartSR result = new Message$Mixer$StartSR(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The value is copied in its current form; only the bit is conditional.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.fileName_ = fileName_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$StartSR$Builder mergeFrom(Message$Mixer$StartSR other) {
    // The default instance is skipped because merging it would set nothing.
    if (other == Message$Mixer$StartSR.getDefaultInstance()) return this;
    if (other.hasFileName()) {
      // Copies other's raw field, String or ByteString, with no conversion and no null check.
      bitField0_ |= 0x00000001;
      fileName_ = other.fileName_;
      
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasFileName()) {
      
      return false;
    }
    return true;
  }

  public Message$Mixer$StartSR$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$StartSR parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$StartSR) Message$Mixer$StartSR.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the unfinished message, if any, is merged in the finally block, and then
      // the exception is rethrown.
      parsedMessage = (Message$Mixer$StartSR) e.getUnfinishedMessage();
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
  private Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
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
  public Message$Mixer$StartSR$Builder setFileName(
      String value) {
    if (value == null) {
    // Null fails fast, before the bit changes.
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }
  public Message$Mixer$StartSR$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Resets to the default instance's value and clears the bit, so isInitialized reports false.
    fileName_ = Message$Mixer$StartSR.getDefaultInstance().getFileName();
    
    return this;
  }
  public Message$Mixer$StartSR$Builder setFileNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    // Bytes are kept undecoded until getFileName first needs a String.
    fileName_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.StartSR)
}
