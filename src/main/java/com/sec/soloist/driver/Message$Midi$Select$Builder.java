/*
 * Accumulates one required integer, ch, with its has-bit 0x1 in bitField0_, and turns them into
 * Message$Midi$Select instances. setCh writes the value and the bit together, and clear and
 * clearCh zero both, so hasCh is the only way to tell an explicit 0 from an unset field.
 * buildPartial copies the value and the bit into a new message, and build also rejects a result
 * whose ch was never set. The stream mergeFrom parses with PARSER and passes the result to
 * mergeFrom(Message$Midi$Select), so every input path ends in setCh.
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
 * Builder of Message$Midi$Select, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$Select$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$Select, Message$Midi$Select$Builder>
    implements Message$Midi$SelectOrBuilder {
  // Construct using Message$Midi$Select.newBuilder()
  private Message$Midi$Select$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$Select$Builder create() {
    return new Message$Midi$Select$Builder();
  }

  public Message$Midi$Select$Builder clear() {
    super.clear();
    ch_ = 0;
    // Masking with ~0x1 drops only the ch bit, so hasCh and isInitialized report false until setCh
    // runs again.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Midi$Select$Builder clone() {
    // buildPartial always creates a new object, never the shared default instance, so the merge
    // copies ch and its bit; an unset ch stays unset in the clone.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$Select getDefaultInstanceForType() {
    return Message$Midi$Select.getDefaultInstance();
  }

  public Message$Midi$Select build() {
    Message$Midi$Select result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$Select buildPartial() {
    Message$Midi$Select result = new Message$Midi$Select(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The value is copied either way, so only this bit tells the result whether ch was set: a
    // fresh builder yields ch 0 with the bit clear.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ch_ = ch_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$Select$Builder mergeFrom(Message$Midi$Select other) {
    if (other == Message$Midi$Select.getDefaultInstance()) return this;
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasCh()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$Select$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$Select parsedMessage = null;
    try {
      parsedMessage = (Message$Midi$Select) Message$Midi$Select.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // When the exception carries a partly read message, the finally block still merges it before
      // the exception propagates, so fields read before the error stay in this builder.
      parsedMessage = (Message$Midi$Select) e.getUnfinishedMessage();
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
  public Message$Midi$Select$Builder setCh(int value) {
    bitField0_ |= 0x00000001;
    ch_ = value;
    
    return this;
  }
  public Message$Midi$Select$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ch_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.Select)
}
