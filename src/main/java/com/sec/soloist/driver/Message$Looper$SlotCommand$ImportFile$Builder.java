/*
 * Accumulates the fields of an ImportFile message in builder-local state: a required srcPath
 * string, an optional dstPath string and an optional int bpm. buildPartial or build then copies
 * them into a new message. Each field's presence is one bit of bitField0_ (0x1 srcPath, 0x2
 * dstPath, 0x4 bpm); setters raise it, clear methods drop it, and buildPartial copies it across.
 * Data enters through two mergeFrom methods: one copies the present fields of another message, the
 * other parses a stream through PARSER and merges the result. build throws when the result reports
 * itself uninitialized, and the builder's own isInitialized asks only for srcPath.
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
 * Builder of Message$Looper$SlotCommand$ImportFile, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$SlotCommand$ImportFile$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$SlotCommand$ImportFile, Message$Looper$SlotCommand$ImportFile$Builder>
    implements Message$Looper$SlotCommand$ImportFileOrBuilder {
  // Construct using Message$Looper$SlotCommand$ImportFile.newBuilder()
  private Message$Looper$SlotCommand$ImportFile$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$SlotCommand$ImportFile$Builder create() {
    return new Message$Looper$SlotCommand$ImportFile$Builder();
  }

  /**
   * Resets every field to its default and drops its presence bit, so afterwards hasSrcPath,
   * hasDstPath and hasBpm all return false and the builder can be reused.
   */
  public Message$Looper$SlotCommand$ImportFile$Builder clear() {
    super.clear();
    srcPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    dstPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    bpm_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$Looper$SlotCommand$ImportFile$Builder clone() {
    // Builds a partial message and merges it into a fresh builder, so a missing srcPath doesn't
    // throw here and only fields whose bits are set carry over. String fields pass over in
    // whichever String or ByteString form they currently hold.
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$SlotCommand$ImportFile getDefaultInstanceForType() {
    return Message$Looper$SlotCommand$ImportFile.getDefaultInstance();
  }

  public Message$Looper$SlotCommand$ImportFile build() {
    Message$Looper$SlotCommand$ImportFile result = buildPartial();
    // Throws when the built message reports required data missing, such as no srcPath;
    // buildPartial never makes this check.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper$SlotCommand$ImportFile buildPartial() {
    Message$Looper$SlotCommand$ImportFile result = new Message$Looper$SlotCommand$ImportFile(this);
    // Presence bits are rebuilt one by one, while every value is copied whether or not its bit is
    // set, an unset field carrying its default. For example, bitField0_ 0x5 (srcPath and bpm set)
    // yields a result with bits 0x5 and dstPath_ at its default.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.srcPath_ = srcPath_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.dstPath_ = dstPath_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.bpm_ = bpm_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Looper$SlotCommand$ImportFile$Builder mergeFrom(Message$Looper$SlotCommand$ImportFile other) {
    // Merging the shared default instance is a no-op, checked by identity. Any other message
    // contributes only fields whose has-methods return true, and these overwrite what the builder
    // held.
    if (other == Message$Looper$SlotCommand$ImportFile.getDefaultInstance()) return this;
    if (other.hasSrcPath()) {
      bitField0_ |= 0x00000001;
      // Takes the stored object as is, String or ByteString, so no UTF-8 conversion happens until
      // a getter needs the other form.
      srcPath_ = other.srcPath_;
      
    }
    if (other.hasDstPath()) {
      bitField0_ |= 0x00000002;
      dstPath_ = other.dstPath_;
      
    }
    if (other.hasBpm()) {
      // Goes through setBpm, so the presence bit is raised even when the merged value is 0,
      // keeping a set 0 apart from an unset field.
      setBpm(other.getBpm());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only srcPath is required; dstPath and bpm may be absent.
    if (!hasSrcPath()) {
      
      return false;
    }
    return true;
  }

  public Message$Looper$SlotCommand$ImportFile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$SlotCommand$ImportFile parsedMessage = null;
    try {
      // Parses without the required-field check, so a stream lacking srcPath still merges and the
      // check is left to build.
      parsedMessage = (Message$Looper$SlotCommand$ImportFile) Message$Looper$SlotCommand$ImportFile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream, the fields read before the error are kept: the finally block merges
      // the unfinished message before the exception propagates.
      parsedMessage = (Message$Looper$SlotCommand$ImportFile) e.getUnfinishedMessage();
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
  private Object srcPath_ = "";
  public boolean hasSrcPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getSrcPath() {
    // srcPath_ holds either a String or a ByteString. A ByteString is decoded as UTF-8 once and
    // the String is stored back, so later calls skip the decoding.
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
    // The reverse of getSrcPath: a String is encoded to UTF-8 and the ByteString replaces it, so
    // the stored form follows whichever getter ran last.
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
  public Message$Looper$SlotCommand$ImportFile$Builder setSrcPath(
      String value) {
    // Null is rejected before the bit is raised, so a failed call leaves the builder unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    srcPath_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$ImportFile$Builder clearSrcPath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Restores the default instance's srcPath and drops bit 0x1, which leaves build failing until
    // srcPath is set again.
    srcPath_ = Message$Looper$SlotCommand$ImportFile.getDefaultInstance().getSrcPath();
    
    return this;
  }
  public Message$Looper$SlotCommand$ImportFile$Builder setSrcPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    // The bytes are stored as given; getSrcPath decodes them only when called.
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
  public Message$Looper$SlotCommand$ImportFile$Builder setDstPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dstPath_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$ImportFile$Builder clearDstPath() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // dstPath is optional, so clearing it only removes it from the built message and build still
    // succeeds.
    dstPath_ = Message$Looper$SlotCommand$ImportFile.getDefaultInstance().getDstPath();
    
    return this;
  }
  public Message$Looper$SlotCommand$ImportFile$Builder setDstPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dstPath_ = value;
    
    return this;
  }

  // optional int32 = 3;
  private int bpm_ ;
  public boolean hasBpm() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getBpm() {
    return bpm_;
  }
  public Message$Looper$SlotCommand$ImportFile$Builder setBpm(int value) {
    bitField0_ |= 0x00000004;
    // Any int, including 0 and negative values, is stored with no range check.
    bpm_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$ImportFile$Builder clearBpm() {
    bitField0_ = (bitField0_ & ~0x00000004);
    // 0 is the value getBpm reports while hasBpm is false.
    bpm_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.SlotCommand.ImportFile)
}
