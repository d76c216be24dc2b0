/*
 * Holds the four optional int fields of a PitchBend message (ch, val1, val2, track) and produces
 * the message from them. A bit in bitField0_ marks each field as set. Setters and mergeFrom raise
 * those bits, while clear and clearX lower them and reset the value to 0. buildPartial copies
 * every value and the raised bits into a new message, and build adds the message's own
 * initialization check on top. mergeFrom of a stream reads a message through the type's PARSER and
 * hands it to mergeFrom of a message, so parsed input and copied input take the same route.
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
 * Builder of Message$Midi$PitchBend, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$PitchBend$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$PitchBend, Message$Midi$PitchBend$Builder>
    implements Message$Midi$PitchBendOrBuilder {
  // Construct using Message$Midi$PitchBend.newBuilder()
  private Message$Midi$PitchBend$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$PitchBend$Builder create() {
    return new Message$Midi$PitchBend$Builder();
  }

  public Message$Midi$PitchBend$Builder clear() {
    // After the superclass reset, each value returns to 0 and its bit is dropped, so a cleared
    // builder matches an empty one.
    super.clear();
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    val1_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    val2_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    track_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Message$Midi$PitchBend$Builder clone() {
    // buildPartial is used so the copy never throws; mergeFrom then brings over just the set
    // fields.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$PitchBend getDefaultInstanceForType() {
    return Message$Midi$PitchBend.getDefaultInstance();
  }

  public Message$Midi$PitchBend build() {
    // Since this builder's isInitialized always answers true, any exception here comes only from
    // the built message's own check.
    Message$Midi$PitchBend result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$PitchBend buildPartial() {
    Message$Midi$PitchBend result = new Message$Midi$PitchBend(this);
    // All four values are copied, but a bit reaches the result only if it was set here. With
    // val1=0 and val2=64 set, to_bitField0_ is 0x6, so the result reports both as present even
    // though val1 holds 0.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.val1_ = val1_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.val2_ = val2_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.track_ = track_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$PitchBend$Builder mergeFrom(Message$Midi$PitchBend other) {
    // The default instance, compared by identity, carries nothing and is skipped. Otherwise each
    // present field in other replaces the builder's value and the rest stay: val2=70 merged into
    // ch=1,val1=0 yields ch=1,val1=0,val2=70.
    if (other == Message$Midi$PitchBend.getDefaultInstance()) return this;
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasVal1()) {
      setVal1(other.getVal1());
    }
    if (other.hasVal2()) {
      setVal2(other.getVal2());
    }
    if (other.hasTrack()) {
      setTrack(other.getTrack());
    }
    return this;
  }

  public final boolean isInitialized() {
    // No field is checked, so any combination of set fields, including none, counts as ready.
    return true;
  }

  public Message$Midi$PitchBend$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$PitchBend parsedMessage = null;
    try {
      // A parse error still merges the fields read so far, taken from the exception's unfinished
      // message, before rethrowing. The caller therefore sees a builder that may already be
      // changed. A non-protocol IOException leaves parsedMessage null, so nothing is merged.
      parsedMessage = (Message$Midi$PitchBend) Message$Midi$PitchBend.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Midi$PitchBend) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits are 0x1 ch, 0x2 val1, 0x4 val2 and 0x8 track, so setting ch and val2 gives 0x5.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Midi$PitchBend$Builder setCh(int value) {
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$PitchBend$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int val1_ ;
  public boolean hasVal1() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getVal1() {
    return val1_;
  }
  public Message$Midi$PitchBend$Builder setVal1(int value) {
    bitField0_ |= 0x00000002;
    val1_ = value;
    
    return this;
  }
  public Message$Midi$PitchBend$Builder clearVal1() {
    bitField0_ = (bitField0_ & ~0x00000002);
    val1_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int val2_ ;
  public boolean hasVal2() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getVal2() {
    return val2_;
  }
  public Message$Midi$PitchBend$Builder setVal2(int value) {
    bitField0_ |= 0x00000004;
    val2_ = value;
    
    return this;
  }
  public Message$Midi$PitchBend$Builder clearVal2() {
    bitField0_ = (bitField0_ & ~0x00000004);
    val2_ = 0;
    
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
  public Message$Midi$PitchBend$Builder setTrack(int value) {
    bitField0_ |= 0x00000008;
    track_ = value;
    
    return this;
  }
  public Message$Midi$PitchBend$Builder clearTrack() {
    bitField0_ = (bitField0_ & ~0x00000008);
    track_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.PitchBend)
}
