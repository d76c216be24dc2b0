/*
 * Holds the one boolean enable value for a ControlChangeEnable message and builds that message
 * from it. setEnable stores the value and sets presence bit 0x01 in bitField0_. buildPartial
 * copies the value and the bit into a new message, and build also rejects a result that reports
 * itself uninitialized. Values arrive through setEnable, through mergeFrom of another message, or
 * through the stream mergeFrom, which parses with PARSER and merges whatever it read. The
 * builder's own isInitialized stays false until the field is present.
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
 * Builder of Message$Midi$ControlChangeEnable, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$ControlChangeEnable$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$ControlChangeEnable, Message$Midi$ControlChangeEnable$Builder>
    implements Message$Midi$ControlChangeEnableOrBuilder {
  // Construct using Message$Midi$ControlChangeEnable.newBuilder()
  private Message$Midi$ControlChangeEnable$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$ControlChangeEnable$Builder create() {
    return new Message$Midi$ControlChangeEnable$Builder();
  }

  public Message$Midi$ControlChangeEnable$Builder clear() {
    super.clear();
    // Resetting the value along with the bit makes getEnable return false again, as on a fresh
    // builder, not a stale true.
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Midi$ControlChangeEnable$Builder clone() {
    // The copy passes through buildPartial and then mergeFrom, so only a field whose presence bit
    // is set is written into the new builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$ControlChangeEnable getDefaultInstanceForType() {
    return Message$Midi$ControlChangeEnable.getDefaultInstance();
  }

  public Message$Midi$ControlChangeEnable build() {
    Message$Midi$ControlChangeEnable result = buildPartial();
    if (!result.isInitialized()) {
      // An incomplete result is not returned; newUninitializedMessageException wraps it in an
      // unchecked UninitializedMessageException for the caller.
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$ControlChangeEnable buildPartial() {
    Message$Midi$ControlChangeEnable result = new Message$Midi$ControlChangeEnable(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The presence bit is carried over only when set, but enable_ is copied either way, because an
    // absent field still holds false from creation or clear.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$ControlChangeEnable$Builder mergeFrom(Message$Midi$ControlChangeEnable other) {
    // The shared default instance is detected by identity and holds nothing to merge, so the
    // method returns at once.
    if (other == Message$Midi$ControlChangeEnable.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    // enable is the required field here, so the builder is complete only after setEnable,
    // whichever value was given.
    if (!hasEnable()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$ControlChangeEnable$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$ControlChangeEnable parsedMessage = null;
    try {
      parsedMessage = (Message$Midi$ControlChangeEnable) Message$Midi$ControlChangeEnable.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message is kept; the finally block merges it before the
      // exception propagates, so fields read before the failure stay in this builder.
      parsedMessage = (Message$Midi$ControlChangeEnable) e.getUnfinishedMessage();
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
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$Midi$ControlChangeEnable$Builder setEnable(boolean value) {
    // Setting the bit marks the field present even for false, which is how an explicit false is
    // told apart from an unset field.
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$Midi$ControlChangeEnable$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.ControlChangeEnable)
}
