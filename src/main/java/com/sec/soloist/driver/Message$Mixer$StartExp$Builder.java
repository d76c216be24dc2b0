/*
 * Collects the fields of Message$Mixer$StartExp, a required fileName string plus optional type,
 * sampleRate, bitRate and dur, each with its own presence bit in bitField0_, and produces the
 * message through build or buildPartial. Values come from the setters, from mergeFrom of another
 * message, or from mergeFrom of a stream, which parses with PARSER and merges the parsed message.
 * fileName is kept in one field as either a String or a ByteString and converted on demand by its
 * getters. Until fileName is set, the builder's isInitialized reports false.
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
 * Builder of Message$Mixer$StartExp, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$StartExp$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$StartExp, Message$Mixer$StartExp$Builder>
    implements Message$Mixer$StartExpOrBuilder {
  // Construct using Message$Mixer$StartExp.newBuilder()
  private Message$Mixer$StartExp$Builder() {
    // The no-op leaves all numeric fields at zero and no bits set.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$StartExp$Builder create() {
    return new Message$Mixer$StartExp$Builder();
  }

  public Message$Mixer$StartExp$Builder clear() {
    // Each field goes back to its zero value and loses its bit, in field order: 0x1 fileName, 0x2
    // type, 0x4 sampleRate, 0x8 bitRate, 0x10 dur.
    super.clear();
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    sampleRate_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000004);
    bitRate_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000008);
    dur_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public Message$Mixer$StartExp$Builder clone() {
    // The copy is made through buildPartial, so it works even without fileName and keeps only the
    // set bits.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$StartExp getDefaultInstanceForType() {
    return Message$Mixer$StartExp.getDefaultInstance();
  }

  public Message$Mixer$StartExp build() {
    Message$Mixer$StartExp result = buildPartial();
    // build() rejects the result when its isInitialized check fails, while buildPartial alone
    // skips that check.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$StartExp buildPartial() {
    Message$Mixer$StartExp result = new Message$Mixer$StartExp(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // All five values are copied regardless, while only set bits reach the result; with just
    // fileName and dur set, the result's bitField0_ is 0x11.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.fileName_ = fileName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.sampleRate_ = sampleRate_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.bitRate_ = bitRate_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.dur_ = dur_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$StartExp$Builder mergeFrom(Message$Mixer$StartExp other) {
    // Merging the shared default instance is skipped.
    if (other == Message$Mixer$StartExp.getDefaultInstance()) return this;
    if (other.hasFileName()) {
      // fileName is copied raw, in whichever String or ByteString form other holds it, and
      // setFileName's null check is not involved.
      bitField0_ |= 0x00000001;
      fileName_ = other.fileName_;
      
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasSampleRate()) {
      setSampleRate(other.getSampleRate());
    }
    if (other.hasBitRate()) {
      setBitRate(other.getBitRate());
    }
    if (other.hasDur()) {
      setDur(other.getDur());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only fileName is required, so the optional fields never change this answer.
    if (!hasFileName()) {
      
      return false;
    }
    return true;
  }

  public Message$Mixer$StartExp$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$StartExp parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$StartExp) Message$Mixer$StartExp.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // If parsing fails partway, the finally block merges the unfinished message from the
      // exception, when there is one, and the error then propagates.
      parsedMessage = (Message$Mixer$StartExp) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits for the five fields, from 0x1 for fileName up to 0x10 for dur.
   */
  private int bitField0_;

  // required string = 1;
  private Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getFileName() {
    Object ref = fileName_;
    // ByteString form: decode as UTF-8 and cache the String in place of the bytes.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      fileName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getFileNameBytes() {
    Object ref = fileName_;
    // String form: encode as UTF-8 and cache the ByteString, which the next getFileName call
    // decodes again.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Mixer$StartExp$Builder setFileName(
      String value) {
    // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }
  public Message$Mixer$StartExp$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Takes the default instance's value rather than a literal and clears the bit, so hasFileName
    // and isInitialized turn false.
    fileName_ = Message$Mixer$StartExp.getDefaultInstance().getFileName();
    
    return this;
  }
  public Message$Mixer$StartExp$Builder setFileNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    // Bytes are stored without decoding; getFileName decodes them as UTF-8 on first use.
    fileName_ = value;
    
    return this;
  }

  // optional int32 = 2;
  private int type_ ;
  public boolean hasType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getType() {
    return type_;
  }
  public Message$Mixer$StartExp$Builder setType(int value) {
    bitField0_ |= 0x00000002;
    type_ = value;
    
    return this;
  }
  public Message$Mixer$StartExp$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    type_ = 0;
    
    return this;
  }

  // optional float = 3;
  private float sampleRate_ ;
  public boolean hasSampleRate() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public float getSampleRate() {
    return sampleRate_;
  }
  public Message$Mixer$StartExp$Builder setSampleRate(float value) {
    bitField0_ |= 0x00000004;
    sampleRate_ = value;
    
    return this;
  }
  public Message$Mixer$StartExp$Builder clearSampleRate() {
    bitField0_ = (bitField0_ & ~0x00000004);
    sampleRate_ = 0F;
    
    return this;
  }

  // optional float = 4;
  private float bitRate_ ;
  public boolean hasBitRate() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public float getBitRate() {
    return bitRate_;
  }
  public Message$Mixer$StartExp$Builder setBitRate(float value) {
    bitField0_ |= 0x00000008;
    bitRate_ = value;
    
    return this;
  }
  public Message$Mixer$StartExp$Builder clearBitRate() {
    bitField0_ = (bitField0_ & ~0x00000008);
    bitRate_ = 0F;
    
    return this;
  }

  // optional int64 = 5;
  private long dur_ ;
  public boolean hasDur() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getDur() {
    return dur_;
  }
  public Message$Mixer$StartExp$Builder setDur(long value) {
    bitField0_ |= 0x00000010;
    dur_ = value;
    
    return this;
  }
  public Message$Mixer$StartExp$Builder clearDur() {
    bitField0_ = (bitField0_ & ~0x00000010);
    dur_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.StartExp)
}
