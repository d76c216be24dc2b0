/*
 * Collects the fields of a PlayWave message: a required int64 tick, an optional path string and
 * six optional int64 values. Presence is kept in one bit per field of bitField0_. buildPartial
 * copies every value into a new message together with the matching presence bits, and build
 * refuses a result that reports itself uninitialized. The builder's own isInitialized requires
 * only the tick bit. mergeFrom lays present fields over this builder, taking them from another
 * PlayWave or from one parsed off a coded stream, and the path switches between String and
 * ByteString form as it is read.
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
 * Builder of Message$WaveOut$WaveCommand$PlayWave, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveOut$WaveCommand$PlayWave$Builder extends
    GeneratedMessageLite.Builder<Message$WaveOut$WaveCommand$PlayWave, Message$WaveOut$WaveCommand$PlayWave$Builder>
    implements Message$WaveOut$WaveCommand$PlayWaveOrBuilder {
  // Construct using Message$WaveOut$WaveCommand$PlayWave.newBuilder()
  private Message$WaveOut$WaveCommand$PlayWave$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveOut$WaveCommand$PlayWave$Builder create() {
    return new Message$WaveOut$WaveCommand$PlayWave$Builder();
  }

  /**
   * All eight fields return to 0 or the empty string and their bits are cleared. isInitialized
   * therefore stays false until setTick is called again.
   */
  public Message$WaveOut$WaveCommand$PlayWave$Builder clear() {
    super.clear();
    tick_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    path_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    startPos_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    duration_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    sourceDuration_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    chunkStartTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000020);
    fadeInOffset_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000040);
    fadeOutOffset_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  public Message$WaveOut$WaveCommand$PlayWave$Builder clone() {
    // buildPartial skips the tick check, so even a builder without tick can be cloned, with its
    // set and unset fields kept as they are.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveOut$WaveCommand$PlayWave getDefaultInstanceForType() {
    return Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance();
  }

  public Message$WaveOut$WaveCommand$PlayWave build() {
    // Throws instead of returning when the built message reports itself uninitialized;
    // buildPartial is the non-checking alternative.
    Message$WaveOut$WaveCommand$PlayWave result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveOut$WaveCommand$PlayWave buildPartial() {
    Message$WaveOut$WaveCommand$PlayWave result = new Message$WaveOut$WaveCommand$PlayWave(this);
    // Each bit keeps its position in the message, so the result's bits equal the builder's.
    // Example: with only tick and duration set, the bits are 0x1 | 0x8 = 0x9. The six other values
    // are still copied, holding the defaults unless they were set and cleared.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.tick_ = tick_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.path_ = path_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.startPos_ = startPos_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.duration_ = duration_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.sourceDuration_ = sourceDuration_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.chunkStartTime_ = chunkStartTime_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.fadeInOffset_ = fadeInOffset_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.fadeOutOffset_ = fadeOutOffset_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveOut$WaveCommand$PlayWave$Builder mergeFrom(Message$WaveOut$WaveCommand$PlayWave other) {
    // Returns early for the shared default instance. Otherwise every present field overwrites,
    // tick included, so merging a message that has a tick replaces this builder's tick.
    if (other == Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance()) return this;
    if (other.hasTick()) {
      setTick(other.getTick());
    }
    if (other.hasPath()) {
      bitField0_ |= 0x00000002;
      // Copies the raw field, keeping whichever form, String or ByteString, the other message
      // holds.
      path_ = other.path_;
      
    }
    if (other.hasStartPos()) {
      setStartPos(other.getStartPos());
    }
    if (other.hasDuration()) {
      setDuration(other.getDuration());
    }
    if (other.hasSourceDuration()) {
      setSourceDuration(other.getSourceDuration());
    }
    if (other.hasChunkStartTime()) {
      setChunkStartTime(other.getChunkStartTime());
    }
    if (other.hasFadeInOffset()) {
      setFadeInOffset(other.getFadeInOffset());
    }
    if (other.hasFadeOutOffset()) {
      setFadeOutOffset(other.getFadeOutOffset());
    }
    return this;
  }

  public final boolean isInitialized() {
    // tick is the only field checked here; any of the other seven may be left unset.
    if (!hasTick()) {
      
      return false;
    }
    return true;
  }

  public Message$WaveOut$WaveCommand$PlayWave$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // The partly parsed message is merged in the finally block before an
    // InvalidProtocolBufferException is rethrown.
    Message$WaveOut$WaveCommand$PlayWave parsedMessage = null;
    try {
      parsedMessage = (Message$WaveOut$WaveCommand$PlayWave) Message$WaveOut$WaveCommand$PlayWave.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveOut$WaveCommand$PlayWave) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits are 0x1 tick, 0x2 path, 0x4 startPos, 0x8 duration, 0x10 sourceDuration, 0x20
   * chunkStartTime, 0x40 fadeInOffset and 0x80 fadeOutOffset.
   */
  private int bitField0_;

  // required int64 = 1;
  private long tick_ ;
  public boolean hasTick() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getTick() {
    // Returns 0 when tick was never set; only hasTick tells that apart from an explicit 0.
    return tick_;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setTick(long value) {
    bitField0_ |= 0x00000001;
    tick_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearTick() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Clearing tick makes isInitialized false again.
    tick_ = 0L;
    
    return this;
  }

  // optional string = 2;
  private Object path_ = "";
  public boolean hasPath() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getPath() {
    Object ref = path_;
    // A ByteString is decoded as UTF-8 once and the String is cached back into path_.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      path_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes the String as UTF-8 and caches the ByteString in path_. Because the field holds only
   * one form, calling getPath and getPathBytes in turn converts on each call.
   */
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
  public Message$WaveOut$WaveCommand$PlayWave$Builder setPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    path_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // The cleared value comes from the default instance's getPath rather than from a literal.
    path_ = Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance().getPath();
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setPathBytes(
      ByteString value) {
    // The bytes are stored without a UTF-8 check; they are decoded only when getPath reads them.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    path_ = value;
    
    return this;
  }

  // optional int64 = 3;
  private long startPos_ ;
  public boolean hasStartPos() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getStartPos() {
    return startPos_;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setStartPos(long value) {
    // No range check is made: any long, negative ones included, is stored and marks the field as
    // set.
    bitField0_ |= 0x00000004;
    startPos_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearStartPos() {
    bitField0_ = (bitField0_ & ~0x00000004);
    startPos_ = 0L;
    
    return this;
  }

  // optional int64 = 4;
  private long duration_ ;
  public boolean hasDuration() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getDuration() {
    return duration_;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setDuration(long value) {
    bitField0_ |= 0x00000008;
    duration_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearDuration() {
    bitField0_ = (bitField0_ & ~0x00000008);
    duration_ = 0L;
    
    return this;
  }

  // optional int64 = 5;
  private long sourceDuration_ ;
  public boolean hasSourceDuration() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getSourceDuration() {
    return sourceDuration_;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setSourceDuration(long value) {
    bitField0_ |= 0x00000010;
    sourceDuration_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearSourceDuration() {
    bitField0_ = (bitField0_ & ~0x00000010);
    sourceDuration_ = 0L;
    
    return this;
  }

  // optional int64 = 6;
  private long chunkStartTime_ ;
  public boolean hasChunkStartTime() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public long getChunkStartTime() {
    return chunkStartTime_;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setChunkStartTime(long value) {
    bitField0_ |= 0x00000020;
    chunkStartTime_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearChunkStartTime() {
    bitField0_ = (bitField0_ & ~0x00000020);
    chunkStartTime_ = 0L;
    
    return this;
  }

  // optional int64 = 7;
  private long fadeInOffset_ ;
  public boolean hasFadeInOffset() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getFadeInOffset() {
    return fadeInOffset_;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setFadeInOffset(long value) {
    bitField0_ |= 0x00000040;
    fadeInOffset_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearFadeInOffset() {
    bitField0_ = (bitField0_ & ~0x00000040);
    fadeInOffset_ = 0L;
    
    return this;
  }

  // optional int64 = 8;
  private long fadeOutOffset_ ;
  public boolean hasFadeOutOffset() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public long getFadeOutOffset() {
    return fadeOutOffset_;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder setFadeOutOffset(long value) {
    bitField0_ |= 0x00000080;
    fadeOutOffset_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWave$Builder clearFadeOutOffset() {
    // Clearing resets both bit and value, so getFadeOutOffset returns 0 just as after an explicit
    // 0; only hasFadeOutOffset tells the two apart.
    bitField0_ = (bitField0_ & ~0x00000080);
    fadeOutOffset_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveOut.WaveCommand.PlayWave)
}
