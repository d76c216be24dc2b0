/*
 * Builds a JCProfile message holding an optional string and an optional unsigned 64-bit number,
 * recording in bitField0_ which of the two is set (0x1 and 0x2). The string lives in one Object
 * field that holds either a String or a UTF-8 ByteString. getCName and getCNameBytes convert
 * between the two on demand and cache the converted form in place. buildPartial passes on
 * whichever form is stored, and mergeFrom copies only the fields the source marks present, whether
 * the source is a message or a parsed stream.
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
 * Builder of Message$NCommand$JCProfile, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$JCProfile$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand$JCProfile, Message$NCommand$JCProfile$Builder>
    implements Message$NCommand$JCProfileOrBuilder {
  // Construct using Message$NCommand$JCProfile.newBuilder()
  private Message$NCommand$JCProfile$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$NCommand$JCProfile$Builder create() {
    return new Message$NCommand$JCProfile$Builder();
  }

  public Message$NCommand$JCProfile$Builder clear() {
    super.clear();
    // Resets to the empty string and zero and lowers both presence bits.
    cName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    time_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$NCommand$JCProfile$Builder clone() {
    // Copies through an intermediate message; the string is passed on in its stored form, and both
    // String and ByteString are immutable, so sharing it is harmless.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand$JCProfile getDefaultInstanceForType() {
    return Message$NCommand$JCProfile.getDefaultInstance();
  }

  public Message$NCommand$JCProfile build() {
    Message$NCommand$JCProfile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand$JCProfile buildPartial() {
    Message$NCommand$JCProfile result = new Message$NCommand$JCProfile(this);
    // Both values are copied whether set or not, and the two presence bits keep the same positions
    // in the message.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.cName_ = cName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.time_ = time_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$JCProfile$Builder mergeFrom(Message$NCommand$JCProfile other) {
    if (other == Message$NCommand$JCProfile.getDefaultInstance()) return this;
    // The raw stored object is taken instead of going through setCName, so a ByteString from
    // parsing is not decoded into a String just to merge it.
    if (other.hasCName()) {
      bitField0_ |= 0x00000001;
      cName_ = other.cName_;
      
    }
    if (other.hasTime()) {
      setTime(other.getTime());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$NCommand$JCProfile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand$JCProfile parsedMessage = null;
    try {
      // On a parse failure, the fields read so far are still merged in the finally block before
      // the exception propagates.
      parsedMessage = (Message$NCommand$JCProfile) Message$NCommand$JCProfile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$NCommand$JCProfile) e.getUnfinishedMessage();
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
  private Object cName_ = "";
  public boolean hasCName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getCName() {
    // A stored ByteString is decoded as UTF-8 once and the String kept, so later calls return it
    // directly; the stored form switches back if getCNameBytes is called.
    Object ref = cName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      cName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getCNameBytes() {
    // A stored String is encoded to UTF-8 and the bytes are cached in place of the String.
    Object ref = cName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      cName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$NCommand$JCProfile$Builder setCName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    cName_ = value;
    
    return this;
  }
  public Message$NCommand$JCProfile$Builder clearCName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Resets to the default instance's string rather than a literal, so the cleared value matches
    // the message type's own default.
    cName_ = Message$NCommand$JCProfile.getDefaultInstance().getCName();
    
    return this;
  }
  public Message$NCommand$JCProfile$Builder setCNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    // The bytes are stored as given; getCName decodes them as UTF-8 only when it is called.
    cName_ = value;
    
    return this;
  }

  // optional uint64 = 2;
  private long time_ ;
  public boolean hasTime() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getTime() {
    return time_;
  }
  /**
   * The uint64 is held in a signed long, so values above Long.MAX_VALUE are stored and returned as
   * negative numbers with the same bit pattern.
   */
  public Message$NCommand$JCProfile$Builder setTime(long value) {
    bitField0_ |= 0x00000002;
    time_ = value;
    
    return this;
  }
  public Message$NCommand$JCProfile$Builder clearTime() {
    bitField0_ = (bitField0_ & ~0x00000002);
    time_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand.JCProfile)
}
