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
 * Builder of Message$WaveOut$WaveCommand$ToWaveFile, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveOut$WaveCommand$ToWaveFile$Builder extends
    GeneratedMessageLite.Builder<Message$WaveOut$WaveCommand$ToWaveFile, Message$WaveOut$WaveCommand$ToWaveFile$Builder>
    implements Message$WaveOut$WaveCommand$ToWaveFileOrBuilder {
  // Construct using Message$WaveOut$WaveCommand$ToWaveFile.newBuilder()
  private Message$WaveOut$WaveCommand$ToWaveFile$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveOut$WaveCommand$ToWaveFile$Builder create() {
    return new Message$WaveOut$WaveCommand$ToWaveFile$Builder();
  }

  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clear() {
    super.clear();
    type_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    path_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    desPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    forcedVolume_ = 0.0F;
    bitField0_ = (bitField0_ & ~0x00000008);
    startPos_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    sourceStartPos_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000020);
    length_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveOut$WaveCommand$ToWaveFile getDefaultInstanceForType() {
    return Message$WaveOut$WaveCommand$ToWaveFile.getDefaultInstance();
  }

  public Message$WaveOut$WaveCommand$ToWaveFile build() {
    Message$WaveOut$WaveCommand$ToWaveFile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveOut$WaveCommand$ToWaveFile buildPartial() {
    Message$WaveOut$WaveCommand$ToWaveFile result = new Message$WaveOut$WaveCommand$ToWaveFile(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.path_ = path_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.desPath_ = desPath_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.forcedVolume_ = forcedVolume_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.startPos_ = startPos_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.sourceStartPos_ = sourceStartPos_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.length_ = length_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveOut$WaveCommand$ToWaveFile$Builder mergeFrom(Message$WaveOut$WaveCommand$ToWaveFile other) {
    if (other == Message$WaveOut$WaveCommand$ToWaveFile.getDefaultInstance()) return this;
    if (other.hasType()) {
      bitField0_ |= 0x00000001;
      type_ = other.type_;
      
    }
    if (other.hasPath()) {
      bitField0_ |= 0x00000002;
      path_ = other.path_;
      
    }
    if (other.hasDesPath()) {
      bitField0_ |= 0x00000004;
      desPath_ = other.desPath_;
      
    }
    if (other.hasForcedVolume()) {
      setForcedVolume(other.getForcedVolume());
    }
    if (other.hasStartPos()) {
      setStartPos(other.getStartPos());
    }
    if (other.hasSourceStartPos()) {
      setSourceStartPos(other.getSourceStartPos());
    }
    if (other.hasLength()) {
      setLength(other.getLength());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$WaveOut$WaveCommand$ToWaveFile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveOut$WaveCommand$ToWaveFile parsedMessage = null;
    try {
      parsedMessage = (Message$WaveOut$WaveCommand$ToWaveFile) Message$WaveOut$WaveCommand$ToWaveFile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveOut$WaveCommand$ToWaveFile) e.getUnfinishedMessage();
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
  private Object type_ = "";
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getType() {
    Object ref = type_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      type_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getTypeBytes() {
    Object ref = type_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      type_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setType(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$WaveOut$WaveCommand$ToWaveFile.getDefaultInstance().getType();
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setTypeBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    type_ = value;
    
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
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    path_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00000002);
    path_ = Message$WaveOut$WaveCommand$ToWaveFile.getDefaultInstance().getPath();
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    path_ = value;
    
    return this;
  }

  // optional string = 3;
  private Object desPath_ = "";
  public boolean hasDesPath() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getDesPath() {
    Object ref = desPath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      desPath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDesPathBytes() {
    Object ref = desPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      desPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setDesPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    desPath_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clearDesPath() {
    bitField0_ = (bitField0_ & ~0x00000004);
    desPath_ = Message$WaveOut$WaveCommand$ToWaveFile.getDefaultInstance().getDesPath();
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setDesPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    desPath_ = value;
    
    return this;
  }

  // optional float = 4;
  private float forcedVolume_ ;
  public boolean hasForcedVolume() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public float getForcedVolume() {
    return forcedVolume_;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setForcedVolume(float value) {
    bitField0_ |= 0x00000008;
    forcedVolume_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clearForcedVolume() {
    bitField0_ = (bitField0_ & ~0x00000008);
    forcedVolume_ = 0.0F;
    
    return this;
  }

  // optional int64 = 5;
  private long startPos_ ;
  public boolean hasStartPos() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getStartPos() {
    return startPos_;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setStartPos(long value) {
    bitField0_ |= 0x00000010;
    startPos_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clearStartPos() {
    bitField0_ = (bitField0_ & ~0x00000010);
    startPos_ = 0L;
    
    return this;
  }

  // optional int64 = 6;
  private long sourceStartPos_ ;
  public boolean hasSourceStartPos() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public long getSourceStartPos() {
    return sourceStartPos_;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setSourceStartPos(long value) {
    bitField0_ |= 0x00000020;
    sourceStartPos_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clearSourceStartPos() {
    bitField0_ = (bitField0_ & ~0x00000020);
    sourceStartPos_ = 0L;
    
    return this;
  }

  // optional int64 = 7;
  private long length_ ;
  public boolean hasLength() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getLength() {
    return length_;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder setLength(long value) {
    bitField0_ |= 0x00000040;
    length_ = value;
    
    return this;
  }
  public Message$WaveOut$WaveCommand$ToWaveFile$Builder clearLength() {
    bitField0_ = (bitField0_ & ~0x00000040);
    length_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveOut.WaveCommand.ToWaveFile)
}
