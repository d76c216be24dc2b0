/*
 * Builds Convert messages from three optional fields: a file name and two float sample rates.
 * Their presence bits in bitField0_ are 0x1, 0x2 and 0x4. The file name is held in one Object slot
 * as either a String or a UTF-8 ByteString, and each getter converts and caches the other form on
 * demand. buildPartial copies the three values and their bits into the message. Both mergeFrom
 * overloads copy only the fields the source has.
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
 * Builder of Message$Mixer$Convert, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$Convert$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$Convert, Message$Mixer$Convert$Builder>
    implements Message$Mixer$ConvertOrBuilder {
  // Construct using Message$Mixer$Convert.newBuilder()
  private Message$Mixer$Convert$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$Convert$Builder create() {
    return new Message$Mixer$Convert$Builder();
  }

  public Message$Mixer$Convert$Builder clear() {
    super.clear();
    // Each field is reset together with its own bit, so after clear bitField0_ has bits 0x1, 0x2
    // and 0x4 all off and every has-method returns false.
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    sampleRateI_ = 0.0F;
    bitField0_ = (bitField0_ & ~0x00000002);
    sampleRateO_ = 0.0F;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$Mixer$Convert$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$Convert getDefaultInstanceForType() {
    return Message$Mixer$Convert.getDefaultInstance();
  }

  public Message$Mixer$Convert build() {
    Message$Mixer$Convert result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$Convert buildPartial() {
    Message$Mixer$Convert result = new Message$Mixer$Convert(this);
    // Each of the three bits is tested and copied on its own; e.g. bitField0_ 0x5 gives the
    // message fileName_ and sampleRateO_ as present but sampleRateI_ as absent, while all three
    // values are still copied.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The raw reference is handed over, so the message receives whichever form, String or
    // ByteString, the builder currently holds.
    result.fileName_ = fileName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.sampleRateI_ = sampleRateI_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.sampleRateO_ = sampleRateO_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$Convert$Builder mergeFrom(Message$Mixer$Convert other) {
    if (other == Message$Mixer$Convert.getDefaultInstance()) return this;
    if (other.hasFileName()) {
      // The file name is copied as other's raw field rather than through getFileName, which avoids
      // forcing a UTF-8 decode when other holds bytes.
      bitField0_ |= 0x00000001;
      fileName_ = other.fileName_;
      
    }
    if (other.hasSampleRateI()) {
      setSampleRateI(other.getSampleRateI());
    }
    if (other.hasSampleRateO()) {
      setSampleRateO(other.getSampleRateO());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$Convert$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$Convert parsedMessage = null;
    try {
      // The message is parsed in full before merging, so the field-by-field rules of
      // mergeFrom(other) also apply to stream input.
      parsedMessage = (Message$Mixer$Convert) Message$Mixer$Convert.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // After a decoding error, whatever was read is merged in the finally block before the
      // exception leaves, so this builder may be partly updated.
      parsedMessage = (Message$Mixer$Convert) e.getUnfinishedMessage();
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
  private Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a ByteString to a String once and stores the String back, so later calls return it
   * without decoding again.
   */
  public String getFileName() {
    Object ref = fileName_;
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
    // The reverse of getFileName: encodes the String as UTF-8 once and caches the bytes in the
    // same slot, replacing the String.
    Object ref = fileName_;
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
  public Message$Mixer$Convert$Builder setFileName(
      String value) {
    // A null name is rejected before any state changes, so the bit and the value stay consistent.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }
  public Message$Mixer$Convert$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The reset value is taken from the message's default instance rather than a literal.
    fileName_ = Message$Mixer$Convert.getDefaultInstance().getFileName();
    
    return this;
  }
  public Message$Mixer$Convert$Builder setFileNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }

  // optional float = 3;
  private float sampleRateI_ ;
  public boolean hasSampleRateI() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getSampleRateI() {
    return sampleRateI_;
  }
  public Message$Mixer$Convert$Builder setSampleRateI(float value) {
    // Sets bit 0x2 even for 0.0F, so an explicit zero rate still counts as present.
    bitField0_ |= 0x00000002;
    sampleRateI_ = value;
    
    return this;
  }
  public Message$Mixer$Convert$Builder clearSampleRateI() {
    bitField0_ = (bitField0_ & ~0x00000002);
    sampleRateI_ = 0.0F;
    
    return this;
  }

  // optional float = 4;
  private float sampleRateO_ ;
  public boolean hasSampleRateO() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public float getSampleRateO() {
    return sampleRateO_;
  }
  public Message$Mixer$Convert$Builder setSampleRateO(float value) {
    // Sets bit 0x4 even for 0.0F, so an explicit zero output rate is reported by hasSampleRateO.
    bitField0_ |= 0x00000004;
    sampleRateO_ = value;
    
    return this;
  }
  public Message$Mixer$Convert$Builder clearSampleRateO() {
    bitField0_ = (bitField0_ & ~0x00000004);
    sampleRateO_ = 0.0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.Convert)
}
