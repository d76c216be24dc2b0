/*
 * Collects the optional fields of a Message$Command$Config and builds the message from them: a uid
 * string, a track count, a boolean, a userid string and a library directory string. bitField0_
 * records which fields were explicitly set; setters and mergeFrom turn bits on, while clear and
 * the per-field clear methods turn them off and restore default values. buildPartial copies every
 * value, plus the set bits, into a new message, and build adds an initialization check. The three
 * string fields are held as either String or ByteString and converted lazily on read.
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
 * Builder of Message$Command$Config, in the generated protobuf 2.5 lite style.
 */
public final class Message$Command$Config$Builder extends
    GeneratedMessageLite.Builder<Message$Command$Config, Message$Command$Config$Builder>
    implements Message$Command$ConfigOrBuilder {
  // Construct using Message$Command$Config.newBuilder()
  private Message$Command$Config$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * Factory used in place of the private constructor, for example by clone.
   */
  static Message$Command$Config$Builder create() {
    return new Message$Command$Config$Builder();
  }

  /**
   * Each field goes back to its starting value and loses its presence bit, so every hasX returns
   * false afterwards; userid returns to "0", not to an empty string.
   */
  public Message$Command$Config$Builder clear() {
    super.clear();
    uid_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    waveTrackCnt_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    volumeLimit_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    userid_ = "0";
    bitField0_ = (bitField0_ & ~0x00000008);
    libDir_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  /**
   * Round-trips through a built message; mergeFrom copies only fields whose bits are set, so the
   * copy keeps the same presence bits.
   */
  public Message$Command$Config$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Command$Config getDefaultInstanceForType() {
    return Message$Command$Config.getDefaultInstance();
  }

  /**
   * Throws the exception from newUninitializedMessageException when the built result does not
   * report itself initialized.
   */
  public Message$Command$Config build() {
    Message$Command$Config result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied whether or not their bit is set, while bits transfer one to one; with
   * bitField0_ = 0x05 the result gets 0x05 and still receives waveTrackCnt_ (for example 0).
   * String fields pass over in whichever form, String or ByteString, they currently have.
   */
  public Message$Command$Config buildPartial() {
    Message$Command$Config result = new Message$Command$Config(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.uid_ = uid_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.waveTrackCnt_ = waveTrackCnt_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.volumeLimit_ = volumeLimit_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.userid_ = userid_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.libDir_ = libDir_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Command$Config$Builder mergeFrom(Message$Command$Config other) {
    // Reference comparison: merging the shared default instance returns immediately without
    // touching this builder.
    if (other == Message$Command$Config.getDefaultInstance()) return this;
    // String fields are copied straight from the other message's raw field, keeping their current
    // form without decoding; the numeric and boolean fields go through their setters, which also
    // set the bits.
    if (other.hasUid()) {
      bitField0_ |= 0x00000001;
      uid_ = other.uid_;
      
    }
    if (other.hasWaveTrackCnt()) {
      setWaveTrackCnt(other.getWaveTrackCnt());
    }
    if (other.hasVolumeLimit()) {
      setVolumeLimit(other.getVolumeLimit());
    }
    if (other.hasUserid()) {
      bitField0_ |= 0x00000008;
      userid_ = other.userid_;
      
    }
    if (other.hasLibDir()) {
      bitField0_ |= 0x00000010;
      libDir_ = other.libDir_;
      
    }
    return this;
  }

  /**
   * No field here is required, so the builder reports itself initialized without checking
   * anything.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails with InvalidProtocolBufferException, the fields read before the error are
   * still merged by the finally block before the exception propagates. Other IOExceptions leave
   * parsedMessage null, so nothing is merged.
   */
  public Message$Command$Config$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Command$Config parsedMessage = null;
    try {
      parsedMessage = (Message$Command$Config) Message$Command$Config.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Command$Config) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x01 uid, 0x02 waveTrackCnt, 0x04 volumeLimit, 0x08 userid, 0x10 libDir.
   */
  private int bitField0_;

  // optional string = 1;
  private Object uid_ = "";
  public boolean hasUid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * A stored ByteString is decoded as UTF-8 and replaced by the resulting String, so later calls
   * return the cached String without decoding again.
   */
  public String getUid() {
    Object ref = uid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      uid_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Mirror of getUid: a stored String is encoded to UTF-8 and cached as a ByteString, so calls
   * that alternate between the two getters switch the stored form each time.
   */
  public ByteString
      getUidBytes() {
    Object ref = uid_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      uid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected, but an empty string is accepted and still marks the field present.
   */
  public Message$Command$Config$Builder setUid(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    uid_ = value;
    
    return this;
  }
  public Message$Command$Config$Builder clearUid() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The cleared value comes from the default message instance.
    uid_ = Message$Command$Config.getDefaultInstance().getUid();
    
    return this;
  }
  /**
   * Bytes are stored without checking them as UTF-8; they are decoded only when getUid is called.
   */
  public Message$Command$Config$Builder setUidBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    uid_ = value;
    
    return this;
  }

  // optional int32 = 2;
  private int waveTrackCnt_ ;
  public boolean hasWaveTrackCnt() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getWaveTrackCnt() {
    return waveTrackCnt_;
  }
  /**
   * Setting 0 still marks the field present, unlike clearWaveTrackCnt, which leaves
   * hasWaveTrackCnt false.
   */
  public Message$Command$Config$Builder setWaveTrackCnt(int value) {
    bitField0_ |= 0x00000002;
    waveTrackCnt_ = value;
    
    return this;
  }
  public Message$Command$Config$Builder clearWaveTrackCnt() {
    bitField0_ = (bitField0_ & ~0x00000002);
    waveTrackCnt_ = 0;
    
    return this;
  }

  // optional bool = 4;
  private boolean volumeLimit_ ;
  public boolean hasVolumeLimit() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getVolumeLimit() {
    return volumeLimit_;
  }
  /**
   * Setting false still sets bit 0x04, so hasVolumeLimit can tell an explicit false from an unset
   * field.
   */
  public Message$Command$Config$Builder setVolumeLimit(boolean value) {
    bitField0_ |= 0x00000004;
    volumeLimit_ = value;
    
    return this;
  }
  public Message$Command$Config$Builder clearVolumeLimit() {
    bitField0_ = (bitField0_ & ~0x00000004);
    volumeLimit_ = false;
    
    return this;
  }

  // optional string = 5;
  private Object userid_ = "0";
  public boolean hasUserid() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Same lazy String caching as getUid; before any set, the stored value is the String "0".
   */
  public String getUserid() {
    Object ref = userid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      userid_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getUseridBytes() {
    Object ref = userid_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      userid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected; any other string, including "", sets bit 0x08.
   */
  public Message$Command$Config$Builder setUserid(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    userid_ = value;
    
    return this;
  }
  public Message$Command$Config$Builder clearUserid() {
    bitField0_ = (bitField0_ & ~0x00000008);
    // Uses the default instance's value, which can differ from the "0" that clear() assigns
    // directly.
    userid_ = Message$Command$Config.getDefaultInstance().getUserid();
    
    return this;
  }
  public Message$Command$Config$Builder setUseridBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    userid_ = value;
    
    return this;
  }

  // optional string = 6;
  private Object libDir_ = "";
  public boolean hasLibDir() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * Decodes a stored ByteString once and then keeps the String for later calls.
   */
  public String getLibDir() {
    Object ref = libDir_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      libDir_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getLibDirBytes() {
    Object ref = libDir_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      libDir_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected; the string is stored as given and bit 0x10 is set.
   */
  public Message$Command$Config$Builder setLibDir(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    libDir_ = value;
    
    return this;
  }
  public Message$Command$Config$Builder clearLibDir() {
    bitField0_ = (bitField0_ & ~0x00000010);
    libDir_ = Message$Command$Config.getDefaultInstance().getLibDir();
    
    return this;
  }
  /**
   * Stores the raw bytes; getLibDir converts them on first read.
   */
  public Message$Command$Config$Builder setLibDirBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    libDir_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Command.Config)
}
