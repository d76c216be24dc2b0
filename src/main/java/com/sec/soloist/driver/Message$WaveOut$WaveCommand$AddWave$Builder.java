/*
 * Holds the four optional fields of an AddWave message in mutable fields: two strings and two
 * int32 values. It records which of them were set in the bit word bitField0_. buildPartial copies
 * every value into a new message but passes along only the presence bits, and build adds an
 * initialization check on top of it. The two mergeFrom overloads lay over this builder the fields
 * present in another message, or in one parsed from a coded stream. The string fields hold either
 * a String or a ByteString and switch form when they are read.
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
 * Builder of Message$WaveOut$WaveCommand$AddWave, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveOut$WaveCommand$AddWave$Builder extends
    GeneratedMessageLite.Builder<Message$WaveOut$WaveCommand$AddWave, Message$WaveOut$WaveCommand$AddWave$Builder>
    implements Message$WaveOut$WaveCommand$AddWaveOrBuilder {
  // Construct using Message$WaveOut$WaveCommand$AddWave.newBuilder()
  private Message$WaveOut$WaveCommand$AddWave$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveOut$WaveCommand$AddWave$Builder create() {
    return new Message$WaveOut$WaveCommand$AddWave$Builder();
  }

  /**
   * Each field returns to its default and its presence bit is cleared, so a builder built right
   * after clear passes on no presence bits at all.
   */
  public Message$WaveOut$WaveCommand$AddWave$Builder clear() {
    super.clear();
    path_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    pcmPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    bps_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    channel_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Copies through a built snapshot. buildPartial carries the presence bits and mergeFrom copies
   * only fields whose bit is set, so the clone has the same set and unset fields as this builder.
   */
  public Message$WaveOut$WaveCommand$AddWave$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveOut$WaveCommand$AddWave getDefaultInstanceForType() {
    return Message$WaveOut$WaveCommand$AddWave.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, this throws the exception made by newUninitializedMessageException when
   * the built message reports itself uninitialized, and it never returns that message.
   */
  public Message$WaveOut$WaveCommand$AddWave build() {
    Message$WaveOut$WaveCommand$AddWave result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveOut$WaveCommand$AddWave buildPartial() {
    Message$WaveOut$WaveCommand$AddWave result = new Message$WaveOut$WaveCommand$AddWave(this);
    // Values are copied whether or not they were set; only the presence bits decide what the
    // message treats as set. Example: with bitField0_ = 0x5 (path and bps set) the result gets
    // 0x5, and pcmPath_ and channel_ still receive the builder's current values, the defaults
    // unless set and cleared.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.path_ = path_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.pcmPath_ = pcmPath_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.bps_ = bps_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.channel_ = channel_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveOut$WaveCommand$AddWave$Builder mergeFrom(Message$WaveOut$WaveCommand$AddWave other) {
    // Merging the shared default instance could change nothing, so it returns at once. Otherwise
    // each field present in other overwrites this builder's value and sets its bit, and absent
    // fields keep what the builder already has.
    if (other == Message$WaveOut$WaveCommand$AddWave.getDefaultInstance()) return this;
    if (other.hasPath()) {
      bitField0_ |= 0x00000001;
      // The raw field is copied, so a path held as a ByteString in other stays a ByteString here
      // until getPath converts it.
      path_ = other.path_;
      
    }
    if (other.hasPcmPath()) {
      bitField0_ |= 0x00000002;
      pcmPath_ = other.pcmPath_;
      
    }
    if (other.hasBps()) {
      setBps(other.getBps());
    }
    if (other.hasChannel()) {
      setChannel(other.getChannel());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Every field is optional, so the builder always reports that it is ready to build.
    return true;
  }

  public Message$WaveOut$WaveCommand$AddWave$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // The finally block merges whatever was parsed, even on failure: the unfinished message
    // carried by the exception is merged before the exception is rethrown. After a parse error the
    // builder can therefore hold a partial result.
    Message$WaveOut$WaveCommand$AddWave parsedMessage = null;
    try {
      parsedMessage = (Message$WaveOut$WaveCommand$AddWave) Message$WaveOut$WaveCommand$AddWave.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveOut$WaveCommand$AddWave) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits are 0x1 path, 0x2 pcmPath, 0x4 bps and 0x8 channel. A field counts as set only
   * when its bit is on, because a value field may hold its default either way.
   */
  private int bitField0_;

  // optional string = 1;
  private Object path_ = "";
  public boolean hasPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a ByteString as UTF-8 on first read and stores the String back in path_, so later
   * reads skip the decoding. getPathBytes converts the other way and caches in the same field.
   */
  public String getPath() {
    Object ref = path_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      path_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getPathBytes() {
    Object ref = path_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      path_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder setPath(
      String value) {
    // Null is rejected before the bit is touched, so a failed call leaves the builder unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    path_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Takes the cleared value from the default instance rather than from a literal.
    path_ = Message$WaveOut$WaveCommand$AddWave.getDefaultInstance().getPath();
    
    return this;
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder setPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    path_ = value;
    
    return this;
  }

  // optional string = 2;
  private Object pcmPath_ = "";
  public boolean hasPcmPath() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getPcmPath() {
    Object ref = pcmPath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      pcmPath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getPcmPathBytes() {
    Object ref = pcmPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      pcmPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder setPcmPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    pcmPath_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder clearPcmPath() {
    bitField0_ = (bitField0_ & ~0x00000002);
    pcmPath_ = Message$WaveOut$WaveCommand$AddWave.getDefaultInstance().getPcmPath();
    
    return this;
  }
  /**
   * The bytes are stored without any UTF-8 check; they are decoded only when getPcmPath reads
   * them.
   */
  public Message$WaveOut$WaveCommand$AddWave$Builder setPcmPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    pcmPath_ = value;
    
    return this;
  }

  // optional int32 = 3;
  private int bps_ ;
  public boolean hasBps() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getBps() {
    return bps_;
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder setBps(int value) {
    bitField0_ |= 0x00000004;
    bps_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder clearBps() {
    bitField0_ = (bitField0_ & ~0x00000004);
    bps_ = 0;
    
    return this;
  }

  // optional int32 = 4;
  private int channel_ ;
  public boolean hasChannel() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getChannel() {
    return channel_;
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder setChannel(int value) {
    bitField0_ |= 0x00000008;
    channel_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$AddWave$Builder clearChannel() {
    bitField0_ = (bitField0_ & ~0x00000008);
    // After clearing, getChannel still returns 0, the same as an explicit setChannel(0); only
    // hasChannel tells the two apart.
    channel_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveOut.WaveCommand.AddWave)
}
