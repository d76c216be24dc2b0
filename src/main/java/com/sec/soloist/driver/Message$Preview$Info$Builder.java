/*
 * Holds one preview entry: an input file name, an original and a desired tempo value, a gain, and
 * an optional length limit. Each field has a presence bit, from 0x01 to 0x10 in field order.
 * Setters and mergeFrom set the bits, buildPartial copies fields and bits unchanged into a new
 * message, and build adds a readiness check on the result. The builder's isInitialized requires
 * the first four fields and leaves the length limit out of its check.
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
 * Builder of Message$Preview$Info, in the generated protobuf 2.5 lite style.
 */
public final class Message$Preview$Info$Builder extends
    GeneratedMessageLite.Builder<Message$Preview$Info, Message$Preview$Info$Builder>
    implements Message$Preview$InfoOrBuilder {
  // Construct using Message$Preview$Info.newBuilder()
  private Message$Preview$Info$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Preview$Info$Builder create() {
    return new Message$Preview$Info$Builder();
  }

  public Message$Preview$Info$Builder clear() {
    // Resets each value and drops each bit, so bitField0_ ends at 0; gain becomes 0F and, like the
    // others, counts as absent until it is set again.
    super.clear();
    inputFile_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    origBpm_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    desiredBpm_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    gain_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000008);
    limitLengthMs_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public Message$Preview$Info$Builder clone() {
    // Snapshots through buildPartial, so a builder with required fields still missing can be
    // cloned.
    return create().mergeFrom(buildPartial());
  }

  public Message$Preview$Info getDefaultInstanceForType() {
    return Message$Preview$Info.getDefaultInstance();
  }

  public Message$Preview$Info build() {
    Message$Preview$Info result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Preview$Info buildPartial() {
    // Bits map one to one, so a builder at 0x0F, with every required field but no length limit,
    // gives a message at 0x0F whose limitLengthMs is 0 and absent.
    Message$Preview$Info result = new Message$Preview$Info(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.inputFile_ = inputFile_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.origBpm_ = origBpm_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.desiredBpm_ = desiredBpm_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.gain_ = gain_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.limitLengthMs_ = limitLengthMs_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Preview$Info$Builder mergeFrom(Message$Preview$Info other) {
    // An identity test against the default instance; any other message, even an empty one, runs
    // the field checks below.
    if (other == Message$Preview$Info.getDefaultInstance()) return this;
    if (other.hasInputFile()) {
      bitField0_ |= 0x00000001;
      // Copies the raw String or ByteString without decoding and sets bit 0x01 directly, bypassing
      // the setter's null check.
      inputFile_ = other.inputFile_;
      
    }
    if (other.hasOrigBpm()) {
      // The scalar fields go through their setters, which set the same bits that the direct
      // assignment above sets for the file name.
      setOrigBpm(other.getOrigBpm());
    }
    if (other.hasDesiredBpm()) {
      setDesiredBpm(other.getDesiredBpm());
    }
    if (other.hasGain()) {
      setGain(other.getGain());
    }
    if (other.hasLimitLengthMs()) {
      setLimitLengthMs(other.getLimitLengthMs());
    }
    return this;
  }

  /**
   * Checks the four required bits in order and returns at the first gap; e.g. 0x0B has the file,
   * origBpm and gain but lacks desiredBpm (0x04), so it fails at the third check.
   */
  public final boolean isInitialized() {
    if (!hasInputFile()) {
      
      return false;
    }
    if (!hasOrigBpm()) {
      
      return false;
    }
    if (!hasDesiredBpm()) {
      
      return false;
    }
    if (!hasGain()) {
      
      return false;
    }
    return true;
  }

  public Message$Preview$Info$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Preview$Info parsedMessage = null;
    // On a parse failure, the partly decoded entry is merged in the finally block before the
    // exception propagates, so fields read before the error remain.
    try {
      parsedMessage = (Message$Preview$Info) Message$Preview$Info.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Preview$Info) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x01 inputFile, 0x02 origBpm, 0x04 desiredBpm, 0x08 gain, 0x10 limitLengthMs.
   */
  private int bitField0_;

  // required string = 1;
  private Object inputFile_ = "";
  public boolean hasInputFile() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a stored ByteString as UTF-8 and caches the String, so the field holds whichever form
   * was last requested by this getter or by getInputFileBytes.
   */
  public String getInputFile() {
    Object ref = inputFile_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      inputFile_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getInputFileBytes() {
    Object ref = inputFile_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      inputFile_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Preview$Info$Builder setInputFile(
      String value) {
    // The null check precedes the bit update, so a rejected call leaves the entry unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    inputFile_ = value;
    
    return this;
  }
  public Message$Preview$Info$Builder clearInputFile() {
    bitField0_ = (bitField0_ & ~0x00000001);
    inputFile_ = Message$Preview$Info.getDefaultInstance().getInputFile();
    
    return this;
  }
  /**
   * Stores the bytes undecoded and marks the file present; decoding waits for getInputFile.
   */
  public Message$Preview$Info$Builder setInputFileBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    inputFile_ = value;
    
    return this;
  }

  // required uint32 = 2;
  private int origBpm_ ;
  public boolean hasOrigBpm() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getOrigBpm() {
    return origBpm_;
  }
  /**
   * The value is held in a Java int; for the uint32 field type this is the unsigned value's 32-bit
   * pattern, so 4294967295 reads back as -1. Zero counts as present once the bit is set.
   */
  public Message$Preview$Info$Builder setOrigBpm(int value) {
    bitField0_ |= 0x00000002;
    origBpm_ = value;
    
    return this;
  }
  public Message$Preview$Info$Builder clearOrigBpm() {
    bitField0_ = (bitField0_ & ~0x00000002);
    origBpm_ = 0;
    
    return this;
  }

  // required uint32 = 3;
  private int desiredBpm_ ;
  public boolean hasDesiredBpm() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getDesiredBpm() {
    return desiredBpm_;
  }
  /**
   * No relation to origBpm is enforced; zero, equal or smaller values are all accepted and set bit
   * 0x04.
   */
  public Message$Preview$Info$Builder setDesiredBpm(int value) {
    bitField0_ |= 0x00000004;
    desiredBpm_ = value;
    
    return this;
  }
  public Message$Preview$Info$Builder clearDesiredBpm() {
    bitField0_ = (bitField0_ & ~0x00000004);
    desiredBpm_ = 0;
    
    return this;
  }

  // required float = 4;
  private float gain_ ;
  public boolean hasGain() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public float getGain() {
    return gain_;
  }
  /**
   * Any float, including 0F, negative values or NaN, is accepted and marks gain present.
   */
  public Message$Preview$Info$Builder setGain(float value) {
    bitField0_ |= 0x00000008;
    gain_ = value;
    
    return this;
  }
  public Message$Preview$Info$Builder clearGain() {
    bitField0_ = (bitField0_ & ~0x00000008);
    gain_ = 0F;
    
    return this;
  }

  // optional uint32 = 5;
  private int limitLengthMs_ ;
  public boolean hasLimitLengthMs() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getLimitLengthMs() {
    return limitLengthMs_;
  }
  /**
   * Bit 0x10 is outside isInitialized's checks, so leaving it unset keeps an otherwise complete
   * builder complete.
   */
  public Message$Preview$Info$Builder setLimitLengthMs(int value) {
    bitField0_ |= 0x00000010;
    limitLengthMs_ = value;
    
    return this;
  }
  public Message$Preview$Info$Builder clearLimitLengthMs() {
    // Dropping the bit makes the limit absent; the 0 that remains is only the stored default.
    bitField0_ = (bitField0_ & ~0x00000010);
    limitLengthMs_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Preview.Info)
}
