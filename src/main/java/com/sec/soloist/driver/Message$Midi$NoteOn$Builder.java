/*
 * Collects the four int fields of a NoteOn message (ch, note, vel, track) in a mutable builder.
 * One bit mask records which of the fields have been set. buildPartial or build then copies them
 * into a new message. Values arrive through the setters or through mergeFrom of another message,
 * which copies only the fields that message has. They can also come from mergeFrom of a stream,
 * which parses a message with the type's PARSER and merges it in. build refuses a result lacking
 * ch; buildPartial does no check. Since every clear path zeroes the value along with its bit, an
 * unset field always reads 0.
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
 * Builder of Message$Midi$NoteOn, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$NoteOn$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$NoteOn, Message$Midi$NoteOn$Builder>
    implements Message$Midi$NoteOnOrBuilder {
  // Construct using Message$Midi$NoteOn.newBuilder()
  private Message$Midi$NoteOn$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$NoteOn$Builder create() {
    return new Message$Midi$NoteOn$Builder();
  }

  public Message$Midi$NoteOn$Builder clear() {
    // The superclass is cleared first; then every value is zeroed and its bit dropped, leaving
    // bitField0_ at 0.
    super.clear();
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    note_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    vel_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    track_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Message$Midi$NoteOn$Builder clone() {
    // Using buildPartial instead of build lets a builder that lacks ch be copied without an
    // exception.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$NoteOn getDefaultInstanceForType() {
    return Message$Midi$NoteOn.getDefaultInstance();
  }

  public Message$Midi$NoteOn build() {
    // The check runs on the built message, so a builder holding note, vel and track but no ch
    // throws here.
    Message$Midi$NoteOn result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$NoteOn buildPartial() {
    Message$Midi$NoteOn result = new Message$Midi$NoteOn(this);
    // Every value is copied whether set or not, but only the set bits carry over. With only ch=2
    // and vel=90 set, to_bitField0_ ends as 0x5, and hasNote and hasTrack on the result stay
    // false.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.note_ = note_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.vel_ = vel_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.track_ = track_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$NoteOn$Builder mergeFrom(Message$Midi$NoteOn other) {
    // An identity match with the shared default instance means nothing to copy. Otherwise each
    // field present in other overwrites this builder's value, and absent ones are kept:
    // ch=1,note=60 merged with vel=100 gives ch=1,note=60,vel=100.
    if (other == Message$Midi$NoteOn.getDefaultInstance()) return this;
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasNote()) {
      setNote(other.getNote());
    }
    if (other.hasVel()) {
      setVel(other.getVel());
    }
    if (other.hasTrack()) {
      setTrack(other.getTrack());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only ch decides readiness; note, vel and track may be missing.
    if (!hasCh()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$NoteOn$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$NoteOn parsedMessage = null;
    try {
      // On a malformed stream the catch keeps the partly read message, so the finally block merges
      // the fields read before the error and then the exception propagates with this builder
      // already changed. Any other IOException leaves parsedMessage null and the builder
      // untouched.
      parsedMessage = (Message$Midi$NoteOn) Message$Midi$NoteOn.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Midi$NoteOn) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits are 0x1 for ch, 0x2 note, 0x4 vel and 0x8 track, so setting ch and track gives
   * 0x9.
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
  public Message$Midi$NoteOn$Builder setCh(int value) {
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$NoteOn$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int note_ ;
  public boolean hasNote() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getNote() {
    return note_;
  }
  public Message$Midi$NoteOn$Builder setNote(int value) {
    bitField0_ |= 0x00000002;
    note_ = value;
    
    return this;
  }
  public Message$Midi$NoteOn$Builder clearNote() {
    bitField0_ = (bitField0_ & ~0x00000002);
    note_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int vel_ ;
  public boolean hasVel() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getVel() {
    return vel_;
  }
  public Message$Midi$NoteOn$Builder setVel(int value) {
    bitField0_ |= 0x00000004;
    vel_ = value;
    
    return this;
  }
  public Message$Midi$NoteOn$Builder clearVel() {
    bitField0_ = (bitField0_ & ~0x00000004);
    vel_ = 0;
    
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
  public Message$Midi$NoteOn$Builder setTrack(int value) {
    bitField0_ |= 0x00000008;
    track_ = value;
    
    return this;
  }
  public Message$Midi$NoteOn$Builder clearTrack() {
    bitField0_ = (bitField0_ & ~0x00000008);
    track_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.NoteOn)
}
