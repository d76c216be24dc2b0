/*
 * Holds twelve fields: two paths, a sample rate, several text descriptors, lengths in frames and
 * in milliseconds, a float multiplier, a stretch mode and a boolean flag. It builds a
 * Message$AudioConvert$Parameters from them. Twelve bits in bitField0_, from 0x1 for srcPath up to
 * 0x800 for soundcampCompat, record which fields were set, and they are copied unchanged into the
 * built message. Text fields are stored as Object, so each can be either a String or a ByteString
 * holding UTF-8, and their getters convert between the two lazily. srcPath is the one field
 * isInitialized insists on.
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
 * Builder of Message$AudioConvert$Parameters, in the generated protobuf 2.5 lite style.
 */
public final class Message$AudioConvert$Parameters$Builder extends
    GeneratedMessageLite.Builder<Message$AudioConvert$Parameters, Message$AudioConvert$Parameters$Builder>
    implements Message$AudioConvert$ParametersOrBuilder {
  // Construct using Message$AudioConvert$Parameters.newBuilder()
  private Message$AudioConvert$Parameters$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$AudioConvert$Parameters$Builder create() {
    return new Message$AudioConvert$Parameters$Builder();
  }

  public Message$AudioConvert$Parameters$Builder clear() {
    // super.clear() runs first. Then each of the twelve fields goes back to its default and its
    // bit is cleared, in bit order from 0x1 to 0x800.
    super.clear();
    srcPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    dstPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    sampleRate_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    format_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    encoding_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    endianness_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    channelsMode_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    lengthFrames_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000080);
    lengthMilliseconds_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000100);
    lengthMultiplier_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000200);
    stretchMode_ = "";
    bitField0_ = (bitField0_ & ~0x00000400);
    soundcampCompat_ = false;
    bitField0_ = (bitField0_ & ~0x00000800);
    return this;
  }

  public Message$AudioConvert$Parameters$Builder clone() {
    // buildPartial is used so that a builder without srcPath can still be cloned. Only set fields
    // carry over into the new builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$AudioConvert$Parameters getDefaultInstanceForType() {
    return Message$AudioConvert$Parameters.getDefaultInstance();
  }

  public Message$AudioConvert$Parameters build() {
    Message$AudioConvert$Parameters result = buildPartial();
    // This throws when the built message's own isInitialized reports false; buildPartial never
    // does.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$AudioConvert$Parameters buildPartial() {
    Message$AudioConvert$Parameters result = new Message$AudioConvert$Parameters(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Bit positions match one to one between builder and message, so each set bit is copied
    // straight across. For example, bitField0_ 0x005 (srcPath and sampleRate set) becomes 0x005 in
    // the result.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The stored Object is passed on as it is, so the message receives whichever form, String or
    // ByteString, the builder currently holds.
    result.srcPath_ = srcPath_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.dstPath_ = dstPath_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.sampleRate_ = sampleRate_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.format_ = format_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.encoding_ = encoding_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.endianness_ = endianness_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.channelsMode_ = channelsMode_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.lengthFrames_ = lengthFrames_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.lengthMilliseconds_ = lengthMilliseconds_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    // This float copies across unchanged, including 0F, which the built message reports as unset
    // unless bit 0x200 was set.
    result.lengthMultiplier_ = lengthMultiplier_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.stretchMode_ = stretchMode_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.soundcampCompat_ = soundcampCompat_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$AudioConvert$Parameters$Builder mergeFrom(Message$AudioConvert$Parameters other) {
    // Merging the shared default instance is skipped, since none of its fields are set.
    if (other == Message$AudioConvert$Parameters.getDefaultInstance()) return this;
    if (other.hasSrcPath()) {
      // String fields take the other message's stored object and set the bit directly instead of
      // calling setSrcPath. A ByteString from a parsed message therefore stays undecoded.
      bitField0_ |= 0x00000001;
      srcPath_ = other.srcPath_;
      
    }
    if (other.hasDstPath()) {
      bitField0_ |= 0x00000002;
      dstPath_ = other.dstPath_;
      
    }
    if (other.hasSampleRate()) {
      // Scalar fields go through their setters, which set the same bits. Fields that other has not
      // set leave this builder's values alone. For example, a builder with sampleRate set keeps it
      // when other holds only srcPath.
      setSampleRate(other.getSampleRate());
    }
    if (other.hasFormat()) {
      bitField0_ |= 0x00000008;
      format_ = other.format_;
      
    }
    if (other.hasEncoding()) {
      bitField0_ |= 0x00000010;
      encoding_ = other.encoding_;
      
    }
    if (other.hasEndianness()) {
      bitField0_ |= 0x00000020;
      endianness_ = other.endianness_;
      
    }
    if (other.hasChannelsMode()) {
      bitField0_ |= 0x00000040;
      channelsMode_ = other.channelsMode_;
      
    }
    if (other.hasLengthFrames()) {
      setLengthFrames(other.getLengthFrames());
    }
    if (other.hasLengthMilliseconds()) {
      setLengthMilliseconds(other.getLengthMilliseconds());
    }
    if (other.hasLengthMultiplier()) {
      setLengthMultiplier(other.getLengthMultiplier());
    }
    if (other.hasStretchMode()) {
      bitField0_ |= 0x00000400;
      stretchMode_ = other.stretchMode_;
      
    }
    if (other.hasSoundcampCompat()) {
      setSoundcampCompat(other.getSoundcampCompat());
    }
    return this;
  }

  public final boolean isInitialized() {
    // This builder reports uninitialized until srcPath is set, even when every other field is
    // filled.
    if (!hasSrcPath()) {
      
      return false;
    }
    return true;
  }

  public Message$AudioConvert$Parameters$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$AudioConvert$Parameters parsedMessage = null;
    try {
      parsedMessage = (Message$AudioConvert$Parameters) Message$AudioConvert$Parameters.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is merged in the finally block before the exception propagates,
      // so fields read before the error are kept.
      parsedMessage = (Message$AudioConvert$Parameters) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required string = 1;
  private Object srcPath_ = "";
  public boolean hasSrcPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getSrcPath() {
    // srcPath_ holds either a String or a ByteString. A ByteString is decoded once as UTF-8, and
    // the resulting String replaces it, so later calls skip the decoding.
    Object ref = srcPath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      srcPath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSrcPathBytes() {
    // This is the reverse conversion: a String is encoded as UTF-8 and the ByteString is cached.
    // The field stays in that form until getSrcPath converts it back.
    Object ref = srcPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      srcPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$AudioConvert$Parameters$Builder setSrcPath(
      String value) {
    // Null is rejected before the bit is set, so a failed call leaves hasSrcPath and the old value
    // unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    srcPath_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearSrcPath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The reset value comes from the default message instance's getter rather than from a literal.
    srcPath_ = Message$AudioConvert$Parameters.getDefaultInstance().getSrcPath();
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder setSrcPathBytes(
      ByteString value) {
    // The bytes are stored as given; they are decoded only when getSrcPath is next called.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    srcPath_ = value;
    
    return this;
  }

  // optional string = 2;
  private Object dstPath_ = "";
  public boolean hasDstPath() {
    // This uses bit 0x2. Unlike srcPath, dstPath may stay unset without affecting isInitialized.
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getDstPath() {
    // It uses the same lazy String and ByteString caching as getSrcPath, writing the converted
    // form back into dstPath_.
    Object ref = dstPath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      dstPath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDstPathBytes() {
    Object ref = dstPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      dstPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$AudioConvert$Parameters$Builder setDstPath(
      String value) {
    // Null throws NullPointerException, and neither the bit nor dstPath_ is touched.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dstPath_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearDstPath() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Like clearSrcPath, this takes the reset value from the default instance rather than a
    // literal.
    dstPath_ = Message$AudioConvert$Parameters.getDefaultInstance().getDstPath();
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder setDstPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dstPath_ = value;
    
    return this;
  }

  // optional int32 = 3;
  private int sampleRate_ ;
  public boolean hasSampleRate() {
    // This uses bit 0x4. The field is a plain int with no range check. 0 is both the default and a
    // value that can be set, so only hasSampleRate tells an explicit 0 from an unset field.
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getSampleRate() {
    return sampleRate_;
  }
  public Message$AudioConvert$Parameters$Builder setSampleRate(int value) {
    bitField0_ |= 0x00000004;
    sampleRate_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearSampleRate() {
    bitField0_ = (bitField0_ & ~0x00000004);
    sampleRate_ = 0;
    
    return this;
  }

  // optional string = 4;
  private Object format_ = "";
  public boolean hasFormat() {
    // This uses bit 0x8. The text is held as String or ByteString and is not checked against any
    // list of allowed values here.
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getFormat() {
    Object ref = format_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      format_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getFormatBytes() {
    Object ref = format_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      format_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$AudioConvert$Parameters$Builder setFormat(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    format_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearFormat() {
    bitField0_ = (bitField0_ & ~0x00000008);
    // After clearing, hasFormat is false, and getFormat returns the default instance's value.
    format_ = Message$AudioConvert$Parameters.getDefaultInstance().getFormat();
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder setFormatBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    format_ = value;
    
    return this;
  }

  // optional string = 5;
  private Object encoding_ = "";
  public boolean hasEncoding() {
    // This uses bit 0x10, with the same String and ByteString handling as the other text fields.
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getEncoding() {
    Object ref = encoding_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      encoding_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getEncodingBytes() {
    Object ref = encoding_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      encoding_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$AudioConvert$Parameters$Builder setEncoding(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    encoding_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearEncoding() {
    bitField0_ = (bitField0_ & ~0x00000010);
    encoding_ = Message$AudioConvert$Parameters.getDefaultInstance().getEncoding();
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder setEncodingBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    encoding_ = value;
    
    return this;
  }

  // optional string = 6;
  private Object endianness_ = "";
  public boolean hasEndianness() {
    // This uses bit 0x20. The text is kept as given, with no check of its content.
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getEndianness() {
    Object ref = endianness_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      endianness_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getEndiannessBytes() {
    Object ref = endianness_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      endianness_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$AudioConvert$Parameters$Builder setEndianness(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
    endianness_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearEndianness() {
    bitField0_ = (bitField0_ & ~0x00000020);
    endianness_ = Message$AudioConvert$Parameters.getDefaultInstance().getEndianness();
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder setEndiannessBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
    endianness_ = value;
    
    return this;
  }

  // optional string = 7;
  private Object channelsMode_ = "";
  public boolean hasChannelsMode() {
    // This uses bit 0x40, with the same lazy conversion and caching as getSrcPath.
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getChannelsMode() {
    Object ref = channelsMode_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      channelsMode_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getChannelsModeBytes() {
    Object ref = channelsMode_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      channelsMode_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$AudioConvert$Parameters$Builder setChannelsMode(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
    channelsMode_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearChannelsMode() {
    bitField0_ = (bitField0_ & ~0x00000040);
    channelsMode_ = Message$AudioConvert$Parameters.getDefaultInstance().getChannelsMode();
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder setChannelsModeBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
    channelsMode_ = value;
    
    return this;
  }

  // optional int64 = 8;
  private long lengthFrames_ ;
  public boolean hasLengthFrames() {
    // This uses bit 0x80. lengthFrames and lengthMilliseconds are independent fields, and nothing
    // here derives one from the other or checks them against each other.
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public long getLengthFrames() {
    return lengthFrames_;
  }
  public Message$AudioConvert$Parameters$Builder setLengthFrames(long value) {
    // Any long is accepted, including negative values.
    bitField0_ |= 0x00000080;
    lengthFrames_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearLengthFrames() {
    bitField0_ = (bitField0_ & ~0x00000080);
    lengthFrames_ = 0L;
    
    return this;
  }

  // optional int64 = 9;
  private long lengthMilliseconds_ ;
  public boolean hasLengthMilliseconds() {
    // This uses bit 0x100. 0L is both the default and a value that can be set, so
    // hasLengthMilliseconds tells them apart.
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public long getLengthMilliseconds() {
    return lengthMilliseconds_;
  }
  public Message$AudioConvert$Parameters$Builder setLengthMilliseconds(long value) {
    bitField0_ |= 0x00000100;
    lengthMilliseconds_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearLengthMilliseconds() {
    bitField0_ = (bitField0_ & ~0x00000100);
    lengthMilliseconds_ = 0L;
    
    return this;
  }

  // optional float = 10;
  private float lengthMultiplier_ ;
  public boolean hasLengthMultiplier() {
    // This uses bit 0x200.
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public float getLengthMultiplier() {
    return lengthMultiplier_;
  }
  public Message$AudioConvert$Parameters$Builder setLengthMultiplier(float value) {
    // Any float is accepted, including negative, NaN or infinite values.
    bitField0_ |= 0x00000200;
    lengthMultiplier_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearLengthMultiplier() {
    bitField0_ = (bitField0_ & ~0x00000200);
    lengthMultiplier_ = 0F;
    
    return this;
  }

  // optional string = 11;
  private Object stretchMode_ = "";
  public boolean hasStretchMode() {
    // This uses bit 0x400, with the same lazy String and ByteString conversion as the other text
    // fields.
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public String getStretchMode() {
    Object ref = stretchMode_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      stretchMode_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getStretchModeBytes() {
    Object ref = stretchMode_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      stretchMode_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$AudioConvert$Parameters$Builder setStretchMode(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
    stretchMode_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearStretchMode() {
    bitField0_ = (bitField0_ & ~0x00000400);
    stretchMode_ = Message$AudioConvert$Parameters.getDefaultInstance().getStretchMode();
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder setStretchModeBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
    stretchMode_ = value;
    
    return this;
  }

  // optional bool = 12;
  private boolean soundcampCompat_ ;
  public boolean hasSoundcampCompat() {
    // This uses bit 0x800, the last one in use. false is both the default and a value that can be
    // set, so only hasSoundcampCompat tells setSoundcampCompat(false) from never set.
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public boolean getSoundcampCompat() {
    return soundcampCompat_;
  }
  public Message$AudioConvert$Parameters$Builder setSoundcampCompat(boolean value) {
    bitField0_ |= 0x00000800;
    soundcampCompat_ = value;
    
    return this;
  }
  public Message$AudioConvert$Parameters$Builder clearSoundcampCompat() {
    bitField0_ = (bitField0_ & ~0x00000800);
    // After clearing, getSoundcampCompat returns false and hasSoundcampCompat returns false as
    // well.
    soundcampCompat_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.AudioConvert.Parameters)
}
