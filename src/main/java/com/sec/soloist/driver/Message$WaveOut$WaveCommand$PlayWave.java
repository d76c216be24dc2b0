/*
 * Holds one play-wave command made of eight required values (a tick, a path string, a start
 * position, two durations, a chunk start time, and fade-in and fade-out offsets) and converts it
 * to and from the protobuf wire format. Each value's presence is tracked as one bit in bitField0_,
 * and serialization writes only the fields whose bit is set. Reading goes through PARSER, which
 * runs the stream constructor. Writing uses getSerializedSize and writeTo, which share a memoized
 * size. Messages are built and copied through the separate builder type reached from newBuilder
 * and toBuilder.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Message$WaveOut$WaveCommand$PlayWave extends
        GeneratedMessageLite implements Message$WaveOut$WaveCommand$PlayWaveOrBuilder {
  // Use Message$WaveOut$WaveCommand$PlayWave.newBuilder() to construct.
  Message$WaveOut$WaveCommand$PlayWave(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Leaves every field at its Java default, so path_ stays null until initFields runs; only the
   * static block uses this constructor, and it calls initFields straight after.
   */
  private Message$WaveOut$WaveCommand$PlayWave(boolean noInit) {}
  
  /**
   * Shared empty instance: its bitField0_ is zero, so every has method returns false and
   * isInitialized returns false.
   */
  private static final Message$WaveOut$WaveCommand$PlayWave defaultInstance;
  public static Message$WaveOut$WaveCommand$PlayWave getDefaultInstance() {
    return defaultInstance;
  }
  
  public Message$WaveOut$WaveCommand$PlayWave getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits, one per field in field-number order: 0x01 is tick, 0x02 is path, and so on up
   * to 0x80 for fadeOutOffset. A field counts as set only through its bit, never through its
   * value, so an explicitly set 0 is still written.
   */
  int bitField0_;
  // required int64 tick = 1;
  public static final int TICK_FIELD_NUMBER = 1;
  long tick_;
  public boolean hasTick() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getTick() {
    return tick_;
  }
  
  // required string path = 2;
  public static final int PATH_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; the two getters below replace it with whichever form
   * was last requested.
   */
  Object path_;
  public boolean hasPath() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getPath() {
    Object ref = path_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Reached after parsing, because the stream constructor stores the raw bytes.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Only valid UTF-8 is cached as a String, so invalid bytes stay intact for getPathBytes and
      // re-serialization instead of being swapped for the lossy decoded text; such a path is
      // decoded again on every call.
      if (bs.isValidUtf8()) {
        path_ = s;
      }
      return s;
    }
  }
  public ByteString getPathBytes() {
    Object ref = path_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      // Caching the encoded bytes means getSerializedSize and writeTo, which both call this
      // method, encode the string only once.
      path_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // required int64 startPos = 3;
  public static final int STARTPOS_FIELD_NUMBER = 3;
  long startPos_;
  public boolean hasStartPos() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getStartPos() {
    return startPos_;
  }
  
  // required int64 duration = 4;
  public static final int DURATION_FIELD_NUMBER = 4;
  long duration_;
  public boolean hasDuration() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getDuration() {
    return duration_;
  }
  
  // required int64 sourceDuration = 5;
  public static final int SOURCEDURATION_FIELD_NUMBER = 5;
  long sourceDuration_;
  public boolean hasSourceDuration() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getSourceDuration() {
    return sourceDuration_;
  }
  
  // required int64 chunkStartTime = 6;
  public static final int CHUNKSTARTTIME_FIELD_NUMBER = 6;
  long chunkStartTime_;
  public boolean hasChunkStartTime() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public long getChunkStartTime() {
    return chunkStartTime_;
  }
  
  // required int64 fadeInOffset = 7;
  public static final int FADEINOFFSET_FIELD_NUMBER = 7;
  long fadeInOffset_;
  public boolean hasFadeInOffset() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getFadeInOffset() {
    return fadeInOffset_;
  }
  
  // required int64 fadeOutOffset = 8;
  public static final int FADEOUTOFFSET_FIELD_NUMBER = 8;
  long fadeOutOffset_;
  public boolean hasFadeOutOffset() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public long getFadeOutOffset() {
    return fadeOutOffset_;
  }
  
  /**
   * Sets the values seen when a field is absent: zero for each number and an empty path. It leaves
   * bitField0_ untouched.
   */
  private void initFields() {
    tick_ = 0L;
    path_ = "";
    startPos_ = 0L;
    duration_ = 0L;
    sourceDuration_ = 0L;
    chunkStartTime_ = 0L;
    fadeInOffset_ = 0L;
    fadeOutOffset_ = 0L;
  }
  /**
   * Three-state cache: -1 means not yet checked, 0 means a required field is missing, 1 means
   * complete.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // All eight fields are required, so the first missing one fails the check; for example, a
    // message parsed with every field except duration stops at the fourth test and caches 0.
    if (!hasTick()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasStartPos()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDuration()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSourceDuration()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasChunkStartTime()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasFadeInOffset()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasFadeOutOffset()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Reached only when all eight presence bits are set.
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called first so the size memo is filled before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, tick_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Written as bytes rather than as a string, so a path kept as an undecodable ByteString goes
      // out unchanged.
      output.writeBytes(2, getPathBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt64(3, startPos_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt64(4, duration_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt64(5, sourceDuration_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeInt64(6, chunkStartTime_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeInt64(7, fadeInOffset_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeInt64(8, fadeOutOffset_);
    }
  }
  
  /**
   * Cached after the first computation, so a field changed afterwards would leave this value
   * stale; the instance is treated as fixed once sized.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Each int64 entry costs a one-byte tag plus a varint: tick = 5 gives 1 + 1 = 2 bytes, while
    // any negative value takes a ten-byte varint, giving 11 bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt64Size(1, tick_);
    }
    // A string entry is a tag, a length varint and the UTF-8 bytes: path "ab" gives 1 + 1 + 2 = 4
    // bytes.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getPathBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt64Size(3, startPos_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt64Size(4, duration_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeInt64Size(5, sourceDuration_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeInt64Size(6, chunkStartTime_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeInt64Size(7, fadeInOffset_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeInt64Size(8, fadeOutOffset_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Its parsePartialFrom does not check required fields; the parseFrom and parseDelimitedFrom
   * methods inherited from AbstractParser then reject any result whose isInitialized is false.
   */
  public static Parser<Message$WaveOut$WaveCommand$PlayWave> PARSER =
      new AbstractParser<Message$WaveOut$WaveCommand$PlayWave>() {
    public Message$WaveOut$WaveCommand$PlayWave parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Message$WaveOut$WaveCommand$PlayWave(input, extensionRegistry);
    }
  };
  
  static {
    defaultInstance = new Message$WaveOut$WaveCommand$PlayWave(true);
    // Without this call path_ would stay null, and getPath on the default instance would fail when
    // decoding it.
    defaultInstance.initFields();
  }
  
  Message$WaveOut$WaveCommand$PlayWave(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first, so any field absent from the input reads as zero or an empty path
    // while its presence bit stays clear.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left by three and ORed with the wire type: 8 is
        // field 1 as a varint, 18 is field 2 as length-delimited (2 << 3 | 2), and 64 is field 8.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input has ended.
          case 0:
            done = true;
            break;
          default: {
            // Unknown fields are skipped; a false return signals an end-group tag, which also
            // stops the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            // A field that appears more than once keeps the last value read.
            tick_ = input.readInt64();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // Stored as raw bytes; UTF-8 decoding is deferred until getPath.
            path_ = input.readBytes();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            startPos_ = input.readInt64();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            duration_ = input.readInt64();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            sourceDuration_ = input.readInt64();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            chunkStartTime_ = input.readInt64();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000040;
            fadeInOffset_ = input.readInt64();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000080;
            fadeOutOffset_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller can inspect what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped, so callers deal with a single exception type.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure.
      makeExtensionsImmutable();
    }
  }
  public Parser<Message$WaveOut$WaveCommand$PlayWave> getParserForType() {
    return PARSER;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the replacement object chosen by the superclass rather than
   * writing these fields directly.
   */
  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom overload passes its input to PARSER, so all of them share the stream
   * constructor and the required-field check.
   */
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a length prefix first, so several messages can be read back one after another from a
   * single stream.
   */
  public static Message$WaveOut$WaveCommand$PlayWave parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$WaveOut$WaveCommand$PlayWave parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$WaveOut$WaveCommand$PlayWave$Builder newBuilder() { return Message$WaveOut$WaveCommand$PlayWave$Builder.create(); }
  public Message$WaveOut$WaveCommand$PlayWave$Builder newBuilderForType() { return newBuilder(); }
  public static Message$WaveOut$WaveCommand$PlayWave$Builder newBuilder(Message$WaveOut$WaveCommand$PlayWave prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * Returns a new builder seeded with this message's values through mergeFrom.
   */
  public Message$WaveOut$WaveCommand$PlayWave$Builder toBuilder() { return newBuilder(this); }
}
