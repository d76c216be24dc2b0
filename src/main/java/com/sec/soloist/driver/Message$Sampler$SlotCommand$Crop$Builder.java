/*
 * Collects a crop request made of two optional int64 positions and two optional strings, each
 * tracked by a presence bit in bitField0_, and produces Crop messages from it. Each string field
 * holds either a String or a ByteString and switches form lazily. Each getter converts on demand
 * and caches the converted object back into the field. buildPartial and mergeFrom pass the stored
 * object along unchanged, so no encoding or decoding happens until a caller asks for the other
 * form.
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
 * Builder of Message$Sampler$SlotCommand$Crop, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotCommand$Crop$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotCommand$Crop, Message$Sampler$SlotCommand$Crop$Builder>
    implements Message$Sampler$SlotCommand$CropOrBuilder {
  // Construct using Message$Sampler$SlotCommand$Crop.newBuilder()
  private Message$Sampler$SlotCommand$Crop$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$SlotCommand$Crop$Builder create() {
    return new Message$Sampler$SlotCommand$Crop$Builder();
  }

  /**
   * After the base reset, sets positions to 0L, restores both strings to the String value a new
   * builder starts with, and drops all four bits.
   */
  public Message$Sampler$SlotCommand$Crop$Builder clear() {
    super.clear();
    start_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    end_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    srcFile_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    dstFile_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Message$Sampler$SlotCommand$Crop$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotCommand$Crop getDefaultInstanceForType() {
    return Message$Sampler$SlotCommand$Crop.getDefaultInstance();
  }

  public Message$Sampler$SlotCommand$Crop build() {
    Message$Sampler$SlotCommand$Crop result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * srcFile_ and dstFile_ are handed over in whatever form they currently hold, String or
   * ByteString, without conversion.
   */
  public Message$Sampler$SlotCommand$Crop buildPartial() {
    Message$Sampler$SlotCommand$Crop result = new Message$Sampler$SlotCommand$Crop(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.start_ = start_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.end_ = end_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.srcFile_ = srcFile_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.dstFile_ = dstFile_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Copies other's raw string fields instead of calling the setters, so a ByteString stays as
   * bytes and no conversion runs. The positions use the setters, which also raise their bits.
   */
  public Message$Sampler$SlotCommand$Crop$Builder mergeFrom(Message$Sampler$SlotCommand$Crop other) {
    if (other == Message$Sampler$SlotCommand$Crop.getDefaultInstance()) return this;
    if (other.hasStart()) {
      setStart(other.getStart());
    }
    if (other.hasEnd()) {
      setEnd(other.getEnd());
    }
    if (other.hasSrcFile()) {
      bitField0_ |= 0x00000004;
      srcFile_ = other.srcFile_;
      
    }
    if (other.hasDstFile()) {
      bitField0_ |= 0x00000008;
      dstFile_ = other.dstFile_;
      
    }
    return this;
  }

  /**
   * Nothing is required, so any combination of fields, including none, is complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$Sampler$SlotCommand$Crop$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotCommand$Crop parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$SlotCommand$Crop) Message$Sampler$SlotCommand$Crop.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields parsed before a malformed-stream error are still merged by the finally block before
      // the exception is rethrown.
      parsedMessage = (Message$Sampler$SlotCommand$Crop) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 start, 0x2 end, 0x4 srcFile, 0x8 dstFile.
   */
  private int bitField0_;

  // optional int64 = 1;
  private long start_ ;
  public boolean hasStart() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getStart() {
    return start_;
  }
  public Message$Sampler$SlotCommand$Crop$Builder setStart(long value) {
    bitField0_ |= 0x00000001;
    start_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Crop$Builder clearStart() {
    bitField0_ = (bitField0_ & ~0x00000001);
    start_ = 0L;
    
    return this;
  }

  // optional int64 = 2;
  private long end_ ;
  public boolean hasEnd() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getEnd() {
    return end_;
  }
  public Message$Sampler$SlotCommand$Crop$Builder setEnd(long value) {
    bitField0_ |= 0x00000002;
    end_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Crop$Builder clearEnd() {
    bitField0_ = (bitField0_ & ~0x00000002);
    end_ = 0L;
    
    return this;
  }

  // optional string = 3;
  private Object srcFile_ = "";
  public boolean hasSrcFile() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * After setSrcFileBytes(b), the first call decodes b as UTF-8 and stores the String back into
   * srcFile_, so later calls return it directly. A following getSrcFileBytes re-encodes it and
   * swaps the field back to bytes.
   */
  public String getSrcFile() {
    Object ref = srcFile_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      srcFile_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Mirror of getSrcFile: encodes a stored String to UTF-8 once and caches the ByteString in its
   * place.
   */
  public ByteString
      getSrcFileBytes() {
    Object ref = srcFile_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      srcFile_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Sampler$SlotCommand$Crop$Builder setSrcFile(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    srcFile_ = value;
    
    return this;
  }
  /**
   * Takes the default instance's value rather than a literal and drops bit 0x4, so hasSrcFile
   * reports false.
   */
  public Message$Sampler$SlotCommand$Crop$Builder clearSrcFile() {
    bitField0_ = (bitField0_ & ~0x00000004);
    srcFile_ = Message$Sampler$SlotCommand$Crop.getDefaultInstance().getSrcFile();
    
    return this;
  }
  /**
   * Stores the bytes undecoded; decoding waits until getSrcFile is called.
   */
  public Message$Sampler$SlotCommand$Crop$Builder setSrcFileBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    srcFile_ = value;
    
    return this;
  }

  // optional string = 4;
  private Object dstFile_ = "";
  public boolean hasDstFile() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Same lazy String/ByteString caching as getSrcFile, applied to dstFile_.
   */
  public String getDstFile() {
    Object ref = dstFile_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      dstFile_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDstFileBytes() {
    Object ref = dstFile_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      dstFile_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Sampler$SlotCommand$Crop$Builder setDstFile(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    dstFile_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Crop$Builder clearDstFile() {
    bitField0_ = (bitField0_ & ~0x00000008);
    dstFile_ = Message$Sampler$SlotCommand$Crop.getDefaultInstance().getDstFile();
    
    return this;
  }
  /**
   * Same as setSrcFileBytes, for dstFile_ and bit 0x8.
   */
  public Message$Sampler$SlotCommand$Crop$Builder setDstFileBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    dstFile_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotCommand.Crop)
}
