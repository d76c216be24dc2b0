/*
 * Collects a parameter name and a float value, each marked by its own bit in bitField0_, and turns
 * them into a message. Setters and mergeFrom set the bits, the clear methods drop them, and
 * buildPartial copies fields and bits into a new message. build adds a readiness check on that
 * result. The builder's own isInitialized always returns true because neither field is required.
 * Stream input is decoded by PARSER and folded in through the message-level mergeFrom.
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
 * Builder of Message$ParameterChange, in the generated protobuf 2.5 lite style.
 */
public final class Message$ParameterChange$Builder extends
    GeneratedMessageLite.Builder<Message$ParameterChange, Message$ParameterChange$Builder>
    implements Message$ParameterChangeOrBuilder {
  // Construct using Message$ParameterChange.newBuilder()
  private Message$ParameterChange$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$ParameterChange$Builder create() {
    return new Message$ParameterChange$Builder();
  }

  public Message$ParameterChange$Builder clear() {
    super.clear();
    parameterName_ = "";
    // Dropping the bit is what counts, since hasParameterName reads only the bit; an emptied name
    // with the bit left on would still report as set.
    bitField0_ = (bitField0_ & ~0x00000001);
    value_ = 0.0F;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$ParameterChange$Builder clone() {
    // Goes through buildPartial rather than build, so an unfinished builder can still be cloned;
    // the copy shares the stored name object, which is an immutable String or ByteString.
    return create().mergeFrom(buildPartial());
  }

  public Message$ParameterChange getDefaultInstanceForType() {
    return Message$ParameterChange.getDefaultInstance();
  }

  public Message$ParameterChange build() {
    Message$ParameterChange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$ParameterChange buildPartial() {
    // Both fields are copied whether or not their bit is set, and only the copied bits tell the
    // message what was present; e.g. after only setValue(0.5F), bitField0_ is 0x2 and the message
    // gets the value as present and the name as absent but holding "".
    Message$ParameterChange result = new Message$ParameterChange(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.parameterName_ = parameterName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.value_ = value_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$ParameterChange$Builder mergeFrom(Message$ParameterChange other) {
    // This is an identity test against the shared default instance; an equal but distinct empty
    // message still runs the checks below and changes nothing, because none of its bits are set.
    if (other == Message$ParameterChange.getDefaultInstance()) return this;
    if (other.hasParameterName()) {
      bitField0_ |= 0x00000001;
      // Copies the raw stored object, String or ByteString, without decoding, so any UTF-8
      // conversion waits until a getter is first called.
      parameterName_ = other.parameterName_;
      
    }
    if (other.hasValue()) {
      setValue(other.getValue());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$ParameterChange$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$ParameterChange parsedMessage = null;
    // If parsing fails partway, the finally block still merges whatever was decoded before the
    // error and only then lets the exception propagate, so the builder can be left partly updated.
    try {
      parsedMessage = (Message$ParameterChange) Message$ParameterChange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$ParameterChange) e.getUnfinishedMessage();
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
  private Object parameterName_ = "";
  public boolean hasParameterName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * The field holds either a String or a ByteString; decoding writes the String back into the
   * field so later calls skip the conversion, while the bytes getter does the reverse, so the
   * stored form follows whichever getter ran last.
   */
  public String getParameterName() {
    Object ref = parameterName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      parameterName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getParameterNameBytes() {
    Object ref = parameterName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      parameterName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$ParameterChange$Builder setParameterName(
      String value) {
    // The null check runs before the bit is set, so a rejected call leaves both the field and its
    // presence unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    parameterName_ = value;
    
    return this;
  }
  public Message$ParameterChange$Builder clearParameterName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Resets from the default instance's getter rather than from the literal that clear() uses.
    parameterName_ = Message$ParameterChange.getDefaultInstance().getParameterName();
    
    return this;
  }
  public Message$ParameterChange$Builder setParameterNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    parameterName_ = value;
    
    return this;
  }

  // optional float = 2;
  private float value_ ;
  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getValue() {
    return value_;
  }
  /**
   * Any float, including 0.0F or NaN, marks the value present, because presence is carried by the
   * bit and not by the number.
   */
  public Message$ParameterChange$Builder setValue(float value) {
    bitField0_ |= 0x00000002;
    value_ = value;
    
    return this;
  }
  public Message$ParameterChange$Builder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000002);
    value_ = 0.0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.ParameterChange)
}
