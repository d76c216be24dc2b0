/*
 * Collects six port names: two MIDI names and four PCM names, split by direction and by left or
 * right channel. Each name is stored as a String or a ByteString and marked by one bit of
 * bitField0_, from 0x01 to 0x20 in field order. Setters and mergeFrom set the bits, the clear
 * methods drop them, buildPartial hands the fields and bits to a new message, and build refuses a
 * result whose own check reports it incomplete. The builder's isInitialized needs every name, so
 * the builder is ready only when bitField0_ is 0x3F.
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
 * Builder of Message$PortInfo, in the generated protobuf 2.5 lite style.
 */
public final class Message$PortInfo$Builder extends
    GeneratedMessageLite.Builder<Message$PortInfo, Message$PortInfo$Builder>
    implements Message$PortInfoOrBuilder {
  // Construct using Message$PortInfo.newBuilder()
  private Message$PortInfo$Builder() {
    // An empty hook, because this builder has no nested message fields to prepare.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$PortInfo$Builder create() {
    // The only way to get a new builder, since the constructor is private; clone also goes through
    // here.
    return new Message$PortInfo$Builder();
  }

  public Message$PortInfo$Builder clear() {
    // Runs the base clear first, then resets each name to "" and drops its bit. Since these six
    // bits are the only ones ever set, bitField0_ ends at 0.
    super.clear();
    inputMidiPortName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    outputMidiPortName_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    inputLeftPCMPortName_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    inputRightPCMPortName_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    outputLeftPCMPortName_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    outputRightPCMPortName_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  public Message$PortInfo$Builder clone() {
    // Uses buildPartial, not build, so a builder that still lacks required names can be cloned;
    // the copy shares the immutable name objects.
    return create().mergeFrom(buildPartial());
  }

  public Message$PortInfo getDefaultInstanceForType() {
    return Message$PortInfo.getDefaultInstance();
  }

  public Message$PortInfo build() {
    // build rejects the result when the result's own isInitialized is false, throwing the
    // library's uninitialized-message exception; call buildPartial to get an incomplete message
    // without this check.
    Message$PortInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$PortInfo buildPartial() {
    // Bits map one to one, 0x01 to 0x01 through 0x20 to 0x20. Every name is copied even when its
    // bit is clear, so an unset name still reaches the message, but with its bit left at 0.
    Message$PortInfo result = new Message$PortInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.inputMidiPortName_ = inputMidiPortName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.outputMidiPortName_ = outputMidiPortName_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.inputLeftPCMPortName_ = inputLeftPCMPortName_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.inputRightPCMPortName_ = inputRightPCMPortName_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.outputLeftPCMPortName_ = outputLeftPCMPortName_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.outputRightPCMPortName_ = outputRightPCMPortName_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$PortInfo$Builder mergeFrom(Message$PortInfo other) {
    if (other == Message$PortInfo.getDefaultInstance()) return this;
    // Each name present in other overwrites this builder's value and sets the matching bit, while
    // absent names leave this builder's values alone, so merging overlays field by field instead
    // of replacing the whole builder.
    if (other.hasInputMidiPortName()) {
      bitField0_ |= 0x00000001;
      // Assigns the raw stored object directly instead of calling the setter, so no null check and
      // no UTF-8 conversion happen here.
      inputMidiPortName_ = other.inputMidiPortName_;
      
    }
    if (other.hasOutputMidiPortName()) {
      bitField0_ |= 0x00000002;
      outputMidiPortName_ = other.outputMidiPortName_;
      
    }
    if (other.hasInputLeftPCMPortName()) {
      bitField0_ |= 0x00000004;
      inputLeftPCMPortName_ = other.inputLeftPCMPortName_;
      
    }
    if (other.hasInputRightPCMPortName()) {
      bitField0_ |= 0x00000008;
      inputRightPCMPortName_ = other.inputRightPCMPortName_;
      
    }
    if (other.hasOutputLeftPCMPortName()) {
      bitField0_ |= 0x00000010;
      outputLeftPCMPortName_ = other.outputLeftPCMPortName_;
      
    }
    if (other.hasOutputRightPCMPortName()) {
      bitField0_ |= 0x00000020;
      outputRightPCMPortName_ = other.outputRightPCMPortName_;
      
    }
    return this;
  }

  /**
   * Checks the bits in field order and returns at the first one missing; e.g. with bitField0_ at
   * 0x1F only the output right PCM name is absent, so the sixth check returns false. An empty
   * string counts as present once its bit is set.
   */
  public final boolean isInitialized() {
    if (!hasInputMidiPortName()) {
      
      return false;
    }
    if (!hasOutputMidiPortName()) {
      
      return false;
    }
    if (!hasInputLeftPCMPortName()) {
      
      return false;
    }
    if (!hasInputRightPCMPortName()) {
      
      return false;
    }
    if (!hasOutputLeftPCMPortName()) {
      
      return false;
    }
    if (!hasOutputRightPCMPortName()) {
      
      return false;
    }
    return true;
  }

  public Message$PortInfo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$PortInfo parsedMessage = null;
    // If PARSER fails, the finally block merges the partly decoded message before the exception
    // propagates, so names read before the error stay in this builder.
    try {
      parsedMessage = (Message$PortInfo) Message$PortInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$PortInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x01 input MIDI, 0x02 output MIDI, 0x04 input left PCM, 0x08 input right PCM,
   * 0x10 output left PCM, 0x20 output right PCM.
   */
  private int bitField0_;

  // required string = 1;
  private Object inputMidiPortName_ = "";
  /**
   * Reads only the bit; the stored value may be "" whether the bit is set or not.
   */
  public boolean hasInputMidiPortName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a stored ByteString as UTF-8 and caches the String in its place, so repeated calls
   * decode only once; a later call to the bytes getter re-encodes the name and caches the
   * ByteString instead.
   */
  public String getInputMidiPortName() {
    Object ref = inputMidiPortName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      inputMidiPortName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Returns a cached ByteString when there is one; otherwise it encodes the String as UTF-8 and
   * stores the result, so the field's type flips each time the two getters alternate.
   */
  public ByteString
      getInputMidiPortNameBytes() {
    Object ref = inputMidiPortName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      inputMidiPortName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$PortInfo$Builder setInputMidiPortName(
      String value) {
    // Rejects null before the bit is touched, so a failed call leaves the name and its presence
    // unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    inputMidiPortName_ = value;
    
    return this;
  }
  public Message$PortInfo$Builder clearInputMidiPortName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The bit is dropped and the value is taken from the default instance's getter rather than a
    // literal; hasInputMidiPortName is then false, and isInitialized fails until the name is set
    // again.
    inputMidiPortName_ = Message$PortInfo.getDefaultInstance().getInputMidiPortName();
    
    return this;
  }
  /**
   * Stores the bytes as given, without decoding them; any decoding happens later, in the String
   * getter.
   */
  public Message$PortInfo$Builder setInputMidiPortNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    inputMidiPortName_ = value;
    
    return this;
  }

  // required string = 2;
  private Object outputMidiPortName_ = "";
  /**
   * Follows the same layout and caching as the input MIDI name, on bit 0x02, which isInitialized
   * checks second.
   */
  public boolean hasOutputMidiPortName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getOutputMidiPortName() {
    Object ref = outputMidiPortName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      outputMidiPortName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getOutputMidiPortNameBytes() {
    Object ref = outputMidiPortName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      outputMidiPortName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Sets bit 0x02; like every name setter here, it accepts "" as a present value.
   */
  public Message$PortInfo$Builder setOutputMidiPortName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    outputMidiPortName_ = value;
    
    return this;
  }
  public Message$PortInfo$Builder clearOutputMidiPortName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    outputMidiPortName_ = Message$PortInfo.getDefaultInstance().getOutputMidiPortName();
    
    return this;
  }
  public Message$PortInfo$Builder setOutputMidiPortNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    outputMidiPortName_ = value;
    
    return this;
  }

  // required string = 3;
  private Object inputLeftPCMPortName_ = "";
  /**
   * Bit 0x04 marks the first of the four PCM names, which use the same String/ByteString caching
   * as the MIDI names.
   */
  public boolean hasInputLeftPCMPortName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getInputLeftPCMPortName() {
    Object ref = inputLeftPCMPortName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      inputLeftPCMPortName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getInputLeftPCMPortNameBytes() {
    Object ref = inputLeftPCMPortName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      inputLeftPCMPortName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Setting this name after both MIDI names takes bitField0_ from 0x03 to 0x07.
   */
  public Message$PortInfo$Builder setInputLeftPCMPortName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    inputLeftPCMPortName_ = value;
    
    return this;
  }
  public Message$PortInfo$Builder clearInputLeftPCMPortName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    inputLeftPCMPortName_ = Message$PortInfo.getDefaultInstance().getInputLeftPCMPortName();
    
    return this;
  }
  public Message$PortInfo$Builder setInputLeftPCMPortNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    inputLeftPCMPortName_ = value;
    
    return this;
  }

  // required string = 4;
  private Object inputRightPCMPortName_ = "";
  /**
   * Bit 0x08, which isInitialized checks fourth.
   */
  public boolean hasInputRightPCMPortName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getInputRightPCMPortName() {
    Object ref = inputRightPCMPortName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      inputRightPCMPortName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getInputRightPCMPortNameBytes() {
    Object ref = inputRightPCMPortName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      inputRightPCMPortName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$PortInfo$Builder setInputRightPCMPortName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    inputRightPCMPortName_ = value;
    
    return this;
  }
  public Message$PortInfo$Builder clearInputRightPCMPortName() {
    bitField0_ = (bitField0_ & ~0x00000008);
    inputRightPCMPortName_ = Message$PortInfo.getDefaultInstance().getInputRightPCMPortName();
    
    return this;
  }
  public Message$PortInfo$Builder setInputRightPCMPortNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
    inputRightPCMPortName_ = value;
    
    return this;
  }

  // required string = 5;
  private Object outputLeftPCMPortName_ = "";
  /**
   * Bit 0x10, which isInitialized checks fifth.
   */
  public boolean hasOutputLeftPCMPortName() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getOutputLeftPCMPortName() {
    Object ref = outputLeftPCMPortName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      outputLeftPCMPortName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getOutputLeftPCMPortNameBytes() {
    Object ref = outputLeftPCMPortName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      outputLeftPCMPortName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$PortInfo$Builder setOutputLeftPCMPortName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    outputLeftPCMPortName_ = value;
    
    return this;
  }
  public Message$PortInfo$Builder clearOutputLeftPCMPortName() {
    bitField0_ = (bitField0_ & ~0x00000010);
    outputLeftPCMPortName_ = Message$PortInfo.getDefaultInstance().getOutputLeftPCMPortName();
    
    return this;
  }
  public Message$PortInfo$Builder setOutputLeftPCMPortNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    outputLeftPCMPortName_ = value;
    
    return this;
  }

  // required string = 6;
  private Object outputRightPCMPortName_ = "";
  /**
   * Bit 0x20 is the highest bit this builder uses; once it is set after the other five, bitField0_
   * reads 0x3F.
   */
  public boolean hasOutputRightPCMPortName() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getOutputRightPCMPortName() {
    Object ref = outputRightPCMPortName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      outputRightPCMPortName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getOutputRightPCMPortNameBytes() {
    Object ref = outputRightPCMPortName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      outputRightPCMPortName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Setting this last completes the required set, e.g. 0x1F | 0x20 = 0x3F, after which
   * isInitialized returns true.
   */
  public Message$PortInfo$Builder setOutputRightPCMPortName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
    outputRightPCMPortName_ = value;
    
    return this;
  }
  public Message$PortInfo$Builder clearOutputRightPCMPortName() {
    bitField0_ = (bitField0_ & ~0x00000020);
    // Dropping this bit takes a complete builder from 0x3F back to 0x1F and makes it incomplete
    // again.
    outputRightPCMPortName_ = Message$PortInfo.getDefaultInstance().getOutputRightPCMPortName();
    
    return this;
  }
  /**
   * Also sets bit 0x20, so a name given as a ByteString satisfies the required check exactly as a
   * String does.
   */
  public Message$PortInfo$Builder setOutputRightPCMPortNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
    outputRightPCMPortName_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.PortInfo)
}
