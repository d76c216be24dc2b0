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
 * Builder of Message$WaveOut$WaveCommand$PlayWaveSimple, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveOut$WaveCommand$PlayWaveSimple$Builder extends
    GeneratedMessageLite.Builder<Message$WaveOut$WaveCommand$PlayWaveSimple, Message$WaveOut$WaveCommand$PlayWaveSimple$Builder>
    implements Message$WaveOut$WaveCommand$PlayWaveSimpleOrBuilder {
  // Construct using Message$WaveOut$WaveCommand$PlayWaveSimple.newBuilder()
  private Message$WaveOut$WaveCommand$PlayWaveSimple$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveOut$WaveCommand$PlayWaveSimple$Builder create() {
    return new Message$WaveOut$WaveCommand$PlayWaveSimple$Builder();
  }

  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder clear() {
    super.clear();
    tick_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    path_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    startPos_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveOut$WaveCommand$PlayWaveSimple getDefaultInstanceForType() {
    return Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance();
  }

  public Message$WaveOut$WaveCommand$PlayWaveSimple build() {
    Message$WaveOut$WaveCommand$PlayWaveSimple result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveOut$WaveCommand$PlayWaveSimple buildPartial() {
    Message$WaveOut$WaveCommand$PlayWaveSimple result = new Message$WaveOut$WaveCommand$PlayWaveSimple(this);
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
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder mergeFrom(Message$WaveOut$WaveCommand$PlayWaveSimple other) {
    if (other == Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance()) return this;
    if (other.hasTick()) {
      setTick(other.getTick());
    }
    if (other.hasPath()) {
      bitField0_ |= 0x00000002;
      path_ = other.path_;
      
    }
    if (other.hasStartPos()) {
      setStartPos(other.getStartPos());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveOut$WaveCommand$PlayWaveSimple parsedMessage = null;
    try {
      parsedMessage = (Message$WaveOut$WaveCommand$PlayWaveSimple) Message$WaveOut$WaveCommand$PlayWaveSimple.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveOut$WaveCommand$PlayWaveSimple) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional int64 = 1;
  private long tick_ ;
  public boolean hasTick() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getTick() {
    return tick_;
  }
  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder setTick(long value) {
    bitField0_ |= 0x00000001;
    tick_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder clearTick() {
    bitField0_ = (bitField0_ & ~0x00000001);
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
  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder setPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    path_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00000002);
    path_ = Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance().getPath();
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder setPathBytes(
      ByteString value) {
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
  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder setStartPos(long value) {
    bitField0_ |= 0x00000004;
    startPos_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder clearStartPos() {
    bitField0_ = (bitField0_ & ~0x00000004);
    startPos_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveOut.WaveCommand.PlayWaveSimple)
}
