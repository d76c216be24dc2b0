/*
 * Holds the five fields of a ControlChange message as plain values plus one int mask with a
 * presence bit per field (0x01 ch, 0x02 control, 0x04 val, 0x08 track, 0x10 isMixerCC). Each
 * setter stores a value and raises its bit, and each clear method zeroes the value and drops its
 * bit, so the mask and the values stay in step. buildPartial copies values and bits into a new
 * message, and build adds the check that ch is present. The merge methods copy only fields present
 * in another message or parsed from a stream, routing them through the same setters.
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
 * Builder of Message$Midi$ControlChange, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$ControlChange$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$ControlChange, Message$Midi$ControlChange$Builder>
    implements Message$Midi$ControlChangeOrBuilder {
  // Construct using Message$Midi$ControlChange.newBuilder()
  private Message$Midi$ControlChange$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$ControlChange$Builder create() {
    return new Message$Midi$ControlChange$Builder();
  }

  public Message$Midi$ControlChange$Builder clear() {
    super.clear();
    ch_ = 0;
    // Each field is reset together with its own bit so the mask keeps matching the values; a mask
    // of 0x1B loses 0x01, 0x02, 0x08 and 0x10 across these steps and ends at 0.
    bitField0_ = (bitField0_ & ~0x00000001);
    control_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    val_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    track_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    isMixerCC_ = false;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public Message$Midi$ControlChange$Builder clone() {
    // Clones through the unchecked buildPartial, so a builder lacking ch can still be cloned;
    // fields whose bits are clear are not copied to the new builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$ControlChange getDefaultInstanceForType() {
    return Message$Midi$ControlChange.getDefaultInstance();
  }

  public Message$Midi$ControlChange build() {
    Message$Midi$ControlChange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$ControlChange buildPartial() {
    Message$Midi$ControlChange result = new Message$Midi$ControlChange(this);
    int from_bitField0_ = bitField0_;
    // Builds a fresh mask from the source one bit at a time: with a source mask of 0x05 only ch
    // and val come out marked present, while all five values are copied regardless, so unset ones
    // arrive as 0 or false.
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.control_ = control_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.val_ = val_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.track_ = track_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.isMixerCC_ = isMixerCC_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$ControlChange$Builder mergeFrom(Message$Midi$ControlChange other) {
    // Comparing by identity lets the shared default instance return at once; another message with
    // no fields set still goes through the checks below and changes nothing.
    if (other == Message$Midi$ControlChange.getDefaultInstance()) return this;
    if (other.hasCh()) {
      // Fields present in other overwrite this builder's values, while fields absent there leave
      // what this builder already holds.
      setCh(other.getCh());
    }
    if (other.hasControl()) {
      setControl(other.getControl());
    }
    if (other.hasVal()) {
      setVal(other.getVal());
    }
    if (other.hasTrack()) {
      setTrack(other.getTrack());
    }
    if (other.hasIsMixerCC()) {
      setIsMixerCC(other.getIsMixerCC());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only ch is required; a builder with control, val, track and isMixerCC set but no ch still
    // reports false here, and build throws for such a state.
    if (!hasCh()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$ControlChange$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$ControlChange parsedMessage = null;
    try {
      parsedMessage = (Message$Midi$ControlChange) Message$Midi$ControlChange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message is merged by the finally block before the
      // exception is rethrown, so fields decoded up to the failure stay in this builder.
      parsedMessage = (Message$Midi$ControlChange) e.getUnfinishedMessage();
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
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Midi$ControlChange$Builder setCh(int value) {
    // Setting ch to 0 still marks it present, which is what satisfies isInitialized; only clearCh
    // or clear removes that mark.
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$ControlChange$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int control_ ;
  public boolean hasControl() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getControl() {
    return control_;
  }
  public Message$Midi$ControlChange$Builder setControl(int value) {
    bitField0_ |= 0x00000002;
    control_ = value;
    
    return this;
  }
  public Message$Midi$ControlChange$Builder clearControl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    control_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int val_ ;
  public boolean hasVal() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getVal() {
    return val_;
  }
  public Message$Midi$ControlChange$Builder setVal(int value) {
    bitField0_ |= 0x00000004;
    val_ = value;
    
    return this;
  }
  public Message$Midi$ControlChange$Builder clearVal() {
    bitField0_ = (bitField0_ & ~0x00000004);
    val_ = 0;
    
    return this;
  }

  // optional int32 = 4;
  private int track_ ;
  public boolean hasTrack() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTrack() {
    return track_;
  }
  public Message$Midi$ControlChange$Builder setTrack(int value) {
    bitField0_ |= 0x00000008;
    track_ = value;
    
    return this;
  }
  public Message$Midi$ControlChange$Builder clearTrack() {
    bitField0_ = (bitField0_ & ~0x00000008);
    track_ = 0;
    
    return this;
  }

  // optional bool = 5;
  private boolean isMixerCC_ ;
  public boolean hasIsMixerCC() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public boolean getIsMixerCC() {
    return isMixerCC_;
  }
  /**
   * Passing false still raises the bit, so hasIsMixerCC then reports true even though the value
   * equals the cleared default.
   */
  public Message$Midi$ControlChange$Builder setIsMixerCC(boolean value) {
    bitField0_ |= 0x00000010;
    isMixerCC_ = value;
    
    return this;
  }
  public Message$Midi$ControlChange$Builder clearIsMixerCC() {
    bitField0_ = (bitField0_ & ~0x00000010);
    isMixerCC_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.ControlChange)
}
