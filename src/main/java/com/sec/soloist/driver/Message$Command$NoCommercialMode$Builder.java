/*
 * Holds a single optional boolean for a NoCommercialMode message until it is built. Two fields
 * carry the state: enable_ keeps the value and bit 0x1 of bitField0_ records whether a caller set
 * it, so an explicit false differs from an unset false. The setters, clear and both mergeFrom
 * overloads update that pair together. buildPartial copies the pair into a new message, build adds
 * the message's own completeness check, and clone runs a message through a fresh builder. Stream
 * input is first decoded by PARSER into a message and then merged like any other message.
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
 * Builder of Message$Command$NoCommercialMode, in the generated protobuf 2.5 lite style.
 */
public final class Message$Command$NoCommercialMode$Builder extends
    GeneratedMessageLite.Builder<Message$Command$NoCommercialMode, Message$Command$NoCommercialMode$Builder>
    implements Message$Command$NoCommercialModeOrBuilder {
  // Construct using Message$Command$NoCommercialMode.newBuilder()
  private Message$Command$NoCommercialMode$Builder() {
    // The called method has an empty body, so a new builder starts with enable_ false and
    // bitField0_ 0, which means hasEnable() is false.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Command$NoCommercialMode$Builder create() {
    return new Message$Command$NoCommercialMode$Builder();
  }

  public Message$Command$NoCommercialMode$Builder clear() {
    super.clear();
    enable_ = false;
    // Clearing the bit as well as the value makes hasEnable() false again, so a message built
    // afterwards no longer reports the field as present.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Command$NoCommercialMode$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Command$NoCommercialMode getDefaultInstanceForType() {
    return Message$Command$NoCommercialMode.getDefaultInstance();
  }

  public Message$Command$NoCommercialMode build() {
    Message$Command$NoCommercialMode result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Command$NoCommercialMode buildPartial() {
    Message$Command$NoCommercialMode result = new Message$Command$NoCommercialMode(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // to_bitField0_ starts at 0 and takes only bit 0x1 from the builder, so bitField0_ 0x1 yields
    // a message whose hasEnable() is true. enable_ is copied either way and is simply false when
    // unset.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Command$NoCommercialMode$Builder mergeFrom(Message$Command$NoCommercialMode other) {
    // This is a reference check only: merging the shared default instance returns at once, and any
    // other message without enable set leaves the builder unchanged through the hasEnable() test.
    if (other == Message$Command$NoCommercialMode.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Command$NoCommercialMode$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Command$NoCommercialMode parsedMessage = null;
    try {
      parsedMessage = (Message$Command$NoCommercialMode) Message$Command$NoCommercialMode.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is kept so that the finally block can merge the fields decoded
      // before the error. The exception is still rethrown after that merge.
      parsedMessage = (Message$Command$NoCommercialMode) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional bool = 1;
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$Command$NoCommercialMode$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$Command$NoCommercialMode$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Command.NoCommercialMode)
}
