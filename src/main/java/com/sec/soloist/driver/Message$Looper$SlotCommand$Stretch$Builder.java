/*
 * Collects the four optional Stretch fields (bpm, srcFile, dstFile and desiredBpm) in mutable form
 * and turns them into an immutable Message$Looper$SlotCommand$Stretch. Each setter stores its
 * value and raises its bit in bitField0_: 0x1 for bpm, 0x2 for srcFile, 0x4 for dstFile and 0x8
 * for desiredBpm. Each clear method restores the default and drops the bit. buildPartial copies
 * values and bits into a new message; mergeFrom(message) copies only the fields the other message
 * has; mergeFrom(stream) parses through PARSER and merges the result. The two string fields hold
 * either a String or a ByteString and convert between the two lazily when read.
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
 * Builder of Message$Looper$SlotCommand$Stretch, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$SlotCommand$Stretch$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$SlotCommand$Stretch, Message$Looper$SlotCommand$Stretch$Builder>
    implements Message$Looper$SlotCommand$StretchOrBuilder {
  // Construct using Message$Looper$SlotCommand$Stretch.newBuilder()
  private Message$Looper$SlotCommand$Stretch$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * This is the only way to create a builder, since the constructor is private; Stretch.newBuilder
   * calls it.
   */
  static Message$Looper$SlotCommand$Stretch$Builder create() {
    return new Message$Looper$SlotCommand$Stretch$Builder();
  }

  /**
   * Returns each field to its default (0 or "") and clears its bit, so a message built right
   * afterwards reports no field as present.
   */
  public Message$Looper$SlotCommand$Stretch$Builder clear() {
    super.clear();
    bpm_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    srcFile_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    dstFile_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    desiredBpm_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Copies by building a partial message from the current state and merging it into a fresh
   * builder. Presence carries over because mergeFrom checks each has method.
   */
  public Message$Looper$SlotCommand$Stretch$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$SlotCommand$Stretch getDefaultInstanceForType() {
    return Message$Looper$SlotCommand$Stretch.getDefaultInstance();
  }

  /**
   * Stretch.isInitialized always returns true, so this check never throws and build gives the same
   * result as buildPartial.
   */
  public Message$Looper$SlotCommand$Stretch build() {
    Message$Looper$SlotCommand$Stretch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied whether or not their bit is set; only the bits decide what the message
   * reports and writes. For example, after setBpm(120) alone, to_bitField0_ is 0x1, so the message
   * has bpm 120 and hasSrcFile false, even though srcFile_ holds "".
   */
  public Message$Looper$SlotCommand$Stretch buildPartial() {
    Message$Looper$SlotCommand$Stretch result = new Message$Looper$SlotCommand$Stretch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.bpm_ = bpm_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.srcFile_ = srcFile_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.dstFile_ = dstFile_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.desiredBpm_ = desiredBpm_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Looper$SlotCommand$Stretch$Builder mergeFrom(Message$Looper$SlotCommand$Stretch other) {
    // Merging the shared default instance changes nothing, so the method returns at once.
    if (other == Message$Looper$SlotCommand$Stretch.getDefaultInstance()) return this;
    if (other.hasBpm()) {
      setBpm(other.getBpm());
    }
    if (other.hasSrcFile()) {
      // String fields are taken in whatever form they are stored, String or ByteString, with no
      // decoding. other.srcFile_ is reachable because the field is package-private.
      bitField0_ |= 0x00000002;
      srcFile_ = other.srcFile_;
      
    }
    if (other.hasDstFile()) {
      bitField0_ |= 0x00000004;
      dstFile_ = other.dstFile_;
      
    }
    if (other.hasDesiredBpm()) {
      setDesiredBpm(other.getDesiredBpm());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails partway, the finally block still merges the fields read so far before the
   * exception reaches the caller. A parse that succeeds merges the whole message.
   */
  public Message$Looper$SlotCommand$Stretch$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$SlotCommand$Stretch parsedMessage = null;
    try {
      parsedMessage = (Message$Looper$SlotCommand$Stretch) Message$Looper$SlotCommand$Stretch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$SlotCommand$Stretch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits use the message's layout: 0x1 for bpm, 0x2 for srcFile, 0x4 for dstFile and 0x8
   * for desiredBpm.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int bpm_ ;
  public boolean hasBpm() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getBpm() {
    return bpm_;
  }
  public Message$Looper$SlotCommand$Stretch$Builder setBpm(int value) {
    bitField0_ |= 0x00000001;
    bpm_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$Stretch$Builder clearBpm() {
    bitField0_ = (bitField0_ & ~0x00000001);
    bpm_ = 0;
    
    return this;
  }

  // optional string = 2;
  private Object srcFile_ = "";
  public boolean hasSrcFile() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * The field holds either form. A ByteString is decoded as UTF-8 and the resulting String is
   * stored back, so later calls skip the decoding.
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
   * The reverse of getSrcFile: the String is encoded as UTF-8 once, and the ByteString is kept for
   * later reads.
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
  public Message$Looper$SlotCommand$Stretch$Builder setSrcFile(
      String value) {
    // Null is rejected before the bit is touched, so a failed call leaves the builder unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    srcFile_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$Stretch$Builder clearSrcFile() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // initFields gives the default instance an srcFile of "", so clearing leaves an empty string.
    srcFile_ = Message$Looper$SlotCommand$Stretch.getDefaultInstance().getSrcFile();
    
    return this;
  }
  /**
   * Stores the raw bytes without checking that they are valid UTF-8; decoding waits until
   * getSrcFile is called.
   */
  public Message$Looper$SlotCommand$Stretch$Builder setSrcFileBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    srcFile_ = value;
    
    return this;
  }

  // optional string = 3;
  private Object dstFile_ = "";
  public boolean hasDstFile() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Uses the same lazy ByteString-to-String switch as getSrcFile, applied to field 3.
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
  /**
   * Like setSrcFile, this rejects null first and then raises bit 0x4.
   */
  public Message$Looper$SlotCommand$Stretch$Builder setDstFile(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    dstFile_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$Stretch$Builder clearDstFile() {
    bitField0_ = (bitField0_ & ~0x00000004);
    dstFile_ = Message$Looper$SlotCommand$Stretch.getDefaultInstance().getDstFile();
    
    return this;
  }
  public Message$Looper$SlotCommand$Stretch$Builder setDstFileBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    dstFile_ = value;
    
    return this;
  }

  // optional int32 = 4;
  private int desiredBpm_ ;
  public boolean hasDesiredBpm() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getDesiredBpm() {
    return desiredBpm_;
  }
  /**
   * Any int is accepted, with no range check. A negative value still sets bit 0x8 and is written
   * as a ten-byte varint by the message.
   */
  public Message$Looper$SlotCommand$Stretch$Builder setDesiredBpm(int value) {
    bitField0_ |= 0x00000008;
    desiredBpm_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$Stretch$Builder clearDesiredBpm() {
    bitField0_ = (bitField0_ & ~0x00000008);
    desiredBpm_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.SlotCommand.Stretch)
}
