/*
 * Collects one boolean plug value with a presence bit in bitField0_ and turns it into a
 * Message$Common$HeadsetPlug. Values come in through setPlug, through mergeFrom of another
 * message, or through mergeFrom of a stream, which parses with the message's PARSER and then
 * merges the result field by field. buildPartial copies the value and presence bit into a new
 * message, and build also rejects a message that reports itself uninitialized. The builder's own
 * isInitialized stays false until plug has been set.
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
 * Builder of Message$Common$HeadsetPlug, in the generated protobuf 2.5 lite style.
 */
public final class Message$Common$HeadsetPlug$Builder extends
    GeneratedMessageLite.Builder<Message$Common$HeadsetPlug, Message$Common$HeadsetPlug$Builder>
    implements Message$Common$HeadsetPlugOrBuilder {
  // Construct using Message$Common$HeadsetPlug.newBuilder()
  private Message$Common$HeadsetPlug$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Common$HeadsetPlug$Builder create() {
    return new Message$Common$HeadsetPlug$Builder();
  }

  /**
   * Resets both the value and its presence bit, so afterwards hasPlug and isInitialized are both
   * false.
   */
  public Message$Common$HeadsetPlug$Builder clear() {
    super.clear();
    plug_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Common$HeadsetPlug$Builder clone() {
    // Takes a snapshot with buildPartial, which skips the required-field check, then merges it
    // into a fresh builder, so only a set plug carries over.
    return create().mergeFrom(buildPartial());
  }

  public Message$Common$HeadsetPlug getDefaultInstanceForType() {
    return Message$Common$HeadsetPlug.getDefaultInstance();
  }

  public Message$Common$HeadsetPlug build() {
    Message$Common$HeadsetPlug result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Common$HeadsetPlug buildPartial() {
    Message$Common$HeadsetPlug result = new Message$Common$HeadsetPlug(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The value is copied whether or not it is set, but the presence bit only when set; an unset
    // plug yields plug false with no presence.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.plug_ = plug_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Common$HeadsetPlug$Builder mergeFrom(Message$Common$HeadsetPlug other) {
    if (other == Message$Common$HeadsetPlug.getDefaultInstance()) return this;
    if (other.hasPlug()) {
      setPlug(other.getPlug());
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasPlug()) {
      
      return false;
    }
    return true;
  }

  public Message$Common$HeadsetPlug$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Common$HeadsetPlug parsedMessage = null;
    try {
      parsedMessage = (Message$Common$HeadsetPlug) Message$Common$HeadsetPlug.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream the partly read message is kept, so the finally block merges any
      // fields read before the exception is rethrown.
      parsedMessage = (Message$Common$HeadsetPlug) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required bool = 1;
  private boolean plug_ ;
  public boolean hasPlug() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getPlug() {
    return plug_;
  }
  public Message$Common$HeadsetPlug$Builder setPlug(boolean value) {
    bitField0_ |= 0x00000001;
    plug_ = value;
    
    return this;
  }
  public Message$Common$HeadsetPlug$Builder clearPlug() {
    bitField0_ = (bitField0_ & ~0x00000001);
    plug_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Common.HeadsetPlug)
}
