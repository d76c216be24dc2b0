/*
 * Assembles a Message$Request from two fields, a required Message$Request$Cmd and an optional
 * Message$Midi, and turns them into an immutable message. Whether each field was given lives in
 * bitField0_: 0x1 for the command and 0x2 for the midi part. The has methods read those bits, the
 * set and merge methods raise them, and the clear methods drop them. buildPartial copies values
 * and bits into a new Message$Request, and build adds the required-field check on top. Stream
 * input is parsed by Message$Request.PARSER and then folded in through mergeFrom(Message$Request).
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
 * Builder of Message$Request, in the generated protobuf 2.5 lite style.
 */
public final class Message$Request$Builder extends
    GeneratedMessageLite.Builder<Message$Request, Message$Request$Builder>
    implements Message$RequestOrBuilder {
  // Construct using Message$Request.newBuilder()
  private Message$Request$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Request$Builder create() {
    return new Message$Request$Builder();
  }

  /**
   * Each field returns to its default and loses its bit, so afterwards getType() still answers
   * REQ_GET_TRANSPORT_TIME while hasType() is false, and build() would throw until a command is
   * set again.
   */
  public Message$Request$Builder clear() {
    super.clear();
    type_ = Message$Request$Cmd.REQ_GET_TRANSPORT_TIME;
    bitField0_ = (bitField0_ & ~0x00000001);
    midi_ = Message$Midi.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Request$Builder clone() {
    // Snapshots the current state with buildPartial and replays it into a fresh builder; fields
    // whose bit is down are not carried over, because mergeFrom skips them.
    return create().mergeFrom(buildPartial());
  }

  public Message$Request getDefaultInstanceForType() {
    return Message$Request.getDefaultInstance();
  }

  public Message$Request build() {
    Message$Request result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Every value is copied whether set or not, but only set bits reach the result; for example
   * bitField0_ = 0x2 gives a message whose type_ holds the default REQ_GET_TRANSPORT_TIME while
   * hasType() reports false.
   */
  public Message$Request buildPartial() {
    Message$Request result = new Message$Request(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.midi_ = midi_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Request$Builder mergeFrom(Message$Request other) {
    // Identity check against the shared default instance: nothing in it is set, so the per-field
    // steps are skipped.
    if (other == Message$Request.getDefaultInstance()) return this;
    if (other.hasType()) {
      // The enum is simply overwritten, while the midi part goes through mergeMidi and is combined
      // with any midi already present.
      setType(other.getType());
    }
    if (other.hasMidi()) {
      mergeMidi(other.getMidi());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only the command bit is tested; the midi part has no say in whether build() succeeds.
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  public Message$Request$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Request parsedMessage = null;
    try {
      parsedMessage = (Message$Request) Message$Request.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream the fields read before the error are recovered from the exception
      // and merged in the finally block before the exception propagates, so the builder keeps that
      // partial input.
      parsedMessage = (Message$Request) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 for type_, 0x2 for midi_.
   */
  private int bitField0_;

  // required Message$Request$Cmd = 1;
  private Message$Request$Cmd type_ = Message$Request$Cmd.REQ_GET_TRANSPORT_TIME;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Request$Cmd getType() {
    return type_;
  }
  public Message$Request$Builder setType(Message$Request$Cmd value) {
    // An unset command is expressed by bit 0x1 being down, never by null, so null is refused here.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$Request$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$Request$Cmd.REQ_GET_TRANSPORT_TIME;
    
    return this;
  }

  // optional Message$Midi = 2;
  private Message$Midi midi_ = Message$Midi.getDefaultInstance();
  public boolean hasMidi() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$Midi getMidi() {
    return midi_;
  }
  public Message$Request$Builder setMidi(Message$Midi value) {
    if (value == null) {
      throw new NullPointerException();
    }
    midi_ = value;

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Request$Builder setMidi(
      Message$Midi$Builder builderForValue) {
    // Stores the result of the nested builder's build(), so that builder's own required-field
    // check applies before anything is stored.
    midi_ = builderForValue.build();

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Request$Builder mergeMidi(Message$Midi value) {
    // Combines the two only when a non-default midi is already present; otherwise value replaces
    // midi_ outright, so on a fresh builder this acts like setMidi.
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        midi_ != Message$Midi.getDefaultInstance()) {
      // buildPartial keeps the merged value without enforcing the midi message's own required
      // fields.
      midi_ =
        Message$Midi.newBuilder(midi_).mergeFrom(value).buildPartial();
    } else {
      midi_ = value;
    }

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Request$Builder clearMidi() {
    midi_ = Message$Midi.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Request)
}
