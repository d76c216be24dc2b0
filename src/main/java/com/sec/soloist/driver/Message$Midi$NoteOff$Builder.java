/*
 * Holds the channel, note and track values for a NoteOff message and builds that message from
 * them. ch is required, and the builder's isInitialized stays false until setCh has been called.
 * note and track are optional. Each setter pairs its value with one bit of bitField0_: 0x01 for
 * ch, 0x02 for note and 0x04 for track. buildPartial copies values and bits into a new message,
 * and build also rejects a result that reports itself uninitialized. mergeFrom takes only present
 * fields from another message or from the stream parsed by PARSER.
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
 * Builder of Message$Midi$NoteOff, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$NoteOff$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$NoteOff, Message$Midi$NoteOff$Builder>
    implements Message$Midi$NoteOffOrBuilder {
  // Construct using Message$Midi$NoteOff.newBuilder()
  private Message$Midi$NoteOff$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$NoteOff$Builder create() {
    return new Message$Midi$NoteOff$Builder();
  }

  public Message$Midi$NoteOff$Builder clear() {
    super.clear();
    // Each field goes back to 0 with its bit cleared, which also removes the required ch, so
    // isInitialized is false after clear.
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    note_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    track_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$Midi$NoteOff$Builder clone() {
    // Fields with no presence bit are left out of the copy, because mergeFrom checks has-bits.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$NoteOff getDefaultInstanceForType() {
    return Message$Midi$NoteOff.getDefaultInstance();
  }

  public Message$Midi$NoteOff build() {
    Message$Midi$NoteOff result = buildPartial();
    if (!result.isInitialized()) {
      // A result the message's isInitialized rejects is thrown as UninitializedMessageException
      // instead of being returned.
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$NoteOff buildPartial() {
    Message$Midi$NoteOff result = new Message$Midi$NoteOff(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Presence bits are copied only when set, and values are copied always. With setCh(3) and
    // setTrack(1), to_bitField0_ becomes 0x01 | 0x04 = 0x05.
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
    result.track_ = track_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$NoteOff$Builder mergeFrom(Message$Midi$NoteOff other) {
    // The default instance, matched by identity, has nothing present, so the merge returns
    // immediately.
    if (other == Message$Midi$NoteOff.getDefaultInstance()) return this;
    // Present fields of other replace this builder's values one by one, so a present ch of 0 still
    // overwrites a local 9.
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasNote()) {
      setNote(other.getNote());
    }
    if (other.hasTrack()) {
      setTrack(other.getTrack());
    }
    return this;
  }

  public final boolean isInitialized() {
    // ch is required, so the builder is complete only once bit 0x01 is set, whatever the channel
    // value.
    if (!hasCh()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$NoteOff$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$NoteOff parsedMessage = null;
    try {
      parsedMessage = (Message$Midi$NoteOff) Message$Midi$NoteOff.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // A parse error still leaves the fields read before it merged into this builder, through the
      // finally block, before the exception propagates.
      parsedMessage = (Message$Midi$NoteOff) e.getUnfinishedMessage();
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
  public Message$Midi$NoteOff$Builder setCh(int value) {
    // Setting the bit is what satisfies the required check, even for channel 0.
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$NoteOff$Builder clearCh() {
    // Removing ch makes isInitialized false again, so build will refuse until setCh is called.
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
  public Message$Midi$NoteOff$Builder setNote(int value) {
    bitField0_ |= 0x00000002;
    note_ = value;
    
    return this;
  }
  public Message$Midi$NoteOff$Builder clearNote() {
    bitField0_ = (bitField0_ & ~0x00000002);
    note_ = 0;
    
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
  public Message$Midi$NoteOff$Builder setTrack(int value) {
    bitField0_ |= 0x00000004;
    track_ = value;
    
    return this;
  }
  public Message$Midi$NoteOff$Builder clearTrack() {
    bitField0_ = (bitField0_ & ~0x00000004);
    track_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.NoteOff)
}
