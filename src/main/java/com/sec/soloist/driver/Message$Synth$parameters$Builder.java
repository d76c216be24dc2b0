/*
 * Assembles one parameters entry of the kind held in Synth's repeated param list: a required int
 * id and an optional double value. Bit 0x1 of bitField0_ marks id and bit 0x2 marks value. Fields
 * are filled by the setters, or merged from another message or a stream, then copied into a
 * message by buildPartial. build additionally rejects a message that reports itself incomplete.
 * isInitialized here stays false until setId has been called, whatever value id_ holds.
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
 * Builder of Message$Synth$parameters, in the generated protobuf 2.5 lite style.
 */
public final class Message$Synth$parameters$Builder extends
    GeneratedMessageLite.Builder<Message$Synth$parameters, Message$Synth$parameters$Builder>
    implements Message$Synth$parametersOrBuilder {
  // Construct using Message$Synth$parameters.newBuilder()
  private Message$Synth$parameters$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Synth$parameters$Builder create() {
    return new Message$Synth$parameters$Builder();
  }

  /**
   * Zeroes both fields and drops both bits, so isInitialized returns false again after a clear.
   */
  public Message$Synth$parameters$Builder clear() {
    super.clear();
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    value_ = 0D;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Synth$parameters$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Synth$parameters getDefaultInstanceForType() {
    return Message$Synth$parameters.getDefaultInstance();
  }

  public Message$Synth$parameters build() {
    Message$Synth$parameters result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies both values unconditionally and only the bits that were set, without any completeness
   * check. Example: after only setValue(1.5), the result has value present and id absent but
   * holding 0.
   */
  public Message$Synth$parameters buildPartial() {
    Message$Synth$parameters result = new Message$Synth$parameters(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.value_ = value_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * The default instance is skipped outright. Otherwise each field present in other overwrites
   * this builder's value.
   */
  public Message$Synth$parameters$Builder mergeFrom(Message$Synth$parameters other) {
    if (other == Message$Synth$parameters.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasValue()) {
      setValue(other.getValue());
    }
    return this;
  }

  /**
   * Presence of id is what counts, not its value: setId(0) satisfies the check, while a never-set
   * id_ of 0 does not.
   */
  public final boolean isInitialized() {
    if (!hasId()) {
      
      return false;
    }
    return true;
  }

  /**
   * Fields read before an InvalidProtocolBufferException are still merged from the unfinished
   * message before the exception is rethrown.
   */
  public Message$Synth$parameters$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Synth$parameters parsedMessage = null;
    try {
      parsedMessage = (Message$Synth$parameters) Message$Synth$parameters.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Synth$parameters) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required int32 = 1;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  /**
   * Any int, including 0, marks id present and so makes the builder complete.
   */
  public Message$Synth$parameters$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  public Message$Synth$parameters$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    
    return this;
  }

  // optional double = 2;
  private double value_ ;
  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public double getValue() {
    return value_;
  }
  /**
   * Any double is stored as given, including 0, negatives and NaN, and the field is marked
   * present.
   */
  public Message$Synth$parameters$Builder setValue(double value) {
    bitField0_ |= 0x00000002;
    value_ = value;
    
    return this;
  }
  /**
   * Resets to 0.0 and drops the bit, so the entry reads as having no value.
   */
  public Message$Synth$parameters$Builder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000002);
    value_ = 0D;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Synth.parameters)
}
