/*
 * Assembles the three int fields of a ProgramChange message (ch, program, track) and produces the
 * message once ch is present. Each field's presence is one bit of bitField0_. Setters and
 * mergeFrom set the bit, while clear and clearX unset it and zero the value. buildPartial copies
 * the values and set bits into a new message, and build throws if the result lacks ch. mergeFrom
 * of a stream parses a message with the type's PARSER and merges it into this builder.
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
 * Builder of Message$Midi$ProgramChange, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$ProgramChange$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$ProgramChange, Message$Midi$ProgramChange$Builder>
    implements Message$Midi$ProgramChangeOrBuilder {
  // Construct using Message$Midi$ProgramChange.newBuilder()
  private Message$Midi$ProgramChange$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$ProgramChange$Builder create() {
    return new Message$Midi$ProgramChange$Builder();
  }

  public Message$Midi$ProgramChange$Builder clear() {
    // The superclass state is reset first; then ch, program and track return to 0 and bitField0_
    // ends at 0.
    super.clear();
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    program_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    track_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$Midi$ProgramChange$Builder clone() {
    // Copying through buildPartial avoids the ch check, so an incomplete builder can still be
    // cloned.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$ProgramChange getDefaultInstanceForType() {
    return Message$Midi$ProgramChange.getDefaultInstance();
  }

  public Message$Midi$ProgramChange build() {
    // Without ch the built message fails its initialization check and this throws, even when
    // program and track are set.
    Message$Midi$ProgramChange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$ProgramChange buildPartial() {
    Message$Midi$ProgramChange result = new Message$Midi$ProgramChange(this);
    // Each value is copied unconditionally, but only set bits carry over. With ch=9 and program=5,
    // to_bitField0_ is 0x3, and the result's hasTrack is false.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.program_ = program_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.track_ = track_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$ProgramChange$Builder mergeFrom(Message$Midi$ProgramChange other) {
    // The empty default instance is skipped by identity. Otherwise each field present in other
    // overwrites this builder's value, so program=12 merged into ch=0 gives ch=0,program=12.
    if (other == Message$Midi$ProgramChange.getDefaultInstance()) return this;
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasProgram()) {
      setProgram(other.getProgram());
    }
    if (other.hasTrack()) {
      setTrack(other.getTrack());
    }
    return this;
  }

  public final boolean isInitialized() {
    // ch must be set; program and track are optional.
    if (!hasCh()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$ProgramChange$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$ProgramChange parsedMessage = null;
    try {
      // If parsing breaks off, the part read before the error is merged in the finally block and
      // the exception then propagates with the builder changed. Any other IOException leaves
      // parsedMessage null and nothing merged.
      parsedMessage = (Message$Midi$ProgramChange) Message$Midi$ProgramChange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Midi$ProgramChange) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits are 0x1 ch, 0x2 program and 0x4 track, so all three set gives 0x7.
   */
  private int bitField0_;

  // required int32 = 1;
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Midi$ProgramChange$Builder setCh(int value) {
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$ProgramChange$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int program_ ;
  public boolean hasProgram() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getProgram() {
    return program_;
  }
  public Message$Midi$ProgramChange$Builder setProgram(int value) {
    bitField0_ |= 0x00000002;
    program_ = value;
    
    return this;
  }
  public Message$Midi$ProgramChange$Builder clearProgram() {
    bitField0_ = (bitField0_ & ~0x00000002);
    program_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int track_ ;
  public boolean hasTrack() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getTrack() {
    return track_;
  }
  public Message$Midi$ProgramChange$Builder setTrack(int value) {
    bitField0_ |= 0x00000004;
    track_ = value;
    
    return this;
  }
  public Message$Midi$ProgramChange$Builder clearTrack() {
    bitField0_ = (bitField0_ & ~0x00000004);
    track_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.ProgramChange)
}
