/*
 * Accumulates an optional file path and an optional gain for a start-recording command, then
 * produces the immutable message. Bits 0x1 and 0x2 of bitField0_ mark which of the two fields were
 * set, and buildPartial carries those bits and the values into the message. The path is held as
 * either a String or a ByteString and converted lazily in whichever direction a getter asks for,
 * caching the result. Because neither field is required, isInitialized is always true here.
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
 * Builder of Message$Sampler$SlotCommand$StartRecording, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotCommand$StartRecording$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotCommand$StartRecording, Message$Sampler$SlotCommand$StartRecording$Builder>
    implements Message$Sampler$SlotCommand$StartRecordingOrBuilder {
  // Construct using Message$Sampler$SlotCommand$StartRecording.newBuilder()
  private Message$Sampler$SlotCommand$StartRecording$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$SlotCommand$StartRecording$Builder create() {
    return new Message$Sampler$SlotCommand$StartRecording$Builder();
  }

  public Message$Sampler$SlotCommand$StartRecording$Builder clear() {
    // Each field returns to its default and loses its presence bit, so a cleared builder builds a
    // message with neither field present.
    super.clear();
    filePath_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    gainDb_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Sampler$SlotCommand$StartRecording$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotCommand$StartRecording getDefaultInstanceForType() {
    return Message$Sampler$SlotCommand$StartRecording.getDefaultInstance();
  }

  public Message$Sampler$SlotCommand$StartRecording build() {
    Message$Sampler$SlotCommand$StartRecording result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler$SlotCommand$StartRecording buildPartial() {
    Message$Sampler$SlotCommand$StartRecording result = new Message$Sampler$SlotCommand$StartRecording(this);
    // Bits are copied one by one; e.g. with only setGainDb called, from is 0x2 and to is 0x2, so
    // the message reports gain present and path absent.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The path object is passed on as it is, String or ByteString, without conversion.
    result.filePath_ = filePath_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.gainDb_ = gainDb_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Sampler$SlotCommand$StartRecording$Builder mergeFrom(Message$Sampler$SlotCommand$StartRecording other) {
    if (other == Message$Sampler$SlotCommand$StartRecording.getDefaultInstance()) return this;
    // The raw field object is taken instead of calling getFilePath, so bytes read from the wire
    // are not decoded during the merge.
    if (other.hasFilePath()) {
      bitField0_ |= 0x00000001;
      filePath_ = other.filePath_;
      
    }
    if (other.hasGainDb()) {
      setGainDb(other.getGainDb());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Sampler$SlotCommand$StartRecording$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotCommand$StartRecording parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$SlotCommand$StartRecording) Message$Sampler$SlotCommand$StartRecording.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partially read message is merged in the finally block before the
      // exception leaves, keeping fields that were read.
      parsedMessage = (Message$Sampler$SlotCommand$StartRecording) e.getUnfinishedMessage();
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
  private Object filePath_ = "";
  /**
   * Presence is tracked apart from the value, so a path explicitly set to the default still counts
   * as present.
   */
  public boolean hasFilePath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getFilePath() {
    Object ref = filePath_;
    // A ByteString is decoded as UTF-8 and the String replaces it, so later calls skip decoding.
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
      // Encodes the String once and keeps the bytes, so repeated serialization doesn't encode
      // again.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      filePath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Sampler$SlotCommand$StartRecording$Builder setFilePath(
      String value) {
    // Null is rejected up front, leaving both the value and the presence bit unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    filePath_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$StartRecording$Builder clearFilePath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The default comes from the default instance rather than a literal.
    filePath_ = Message$Sampler$SlotCommand$StartRecording.getDefaultInstance().getFilePath();
    
    return this;
  }
  public Message$Sampler$SlotCommand$StartRecording$Builder setFilePathBytes(
      ByteString value) {
    // The bytes are stored without UTF-8 validation; decoding happens only when getFilePath is
    // called.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    filePath_ = value;
    
    return this;
  }

  // optional float = 2;
  private float gainDb_ ;
  public boolean hasGainDb() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getGainDb() {
    return gainDb_;
  }
  public Message$Sampler$SlotCommand$StartRecording$Builder setGainDb(float value) {
    // Any value, including 0, marks gain present.
    bitField0_ |= 0x00000002;
    gainDb_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$StartRecording$Builder clearGainDb() {
    bitField0_ = (bitField0_ & ~0x00000002);
    gainDb_ = 0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotCommand.StartRecording)
}
