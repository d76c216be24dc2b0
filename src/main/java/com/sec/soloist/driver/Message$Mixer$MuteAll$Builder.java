/*
 * Gathers the single optional bool enable of Message$Mixer$MuteAll with its presence bit 0x1 in
 * bitField0_, and produces the message through build or buildPartial. Input comes from setEnable,
 * from mergeFrom of another message, or from mergeFrom of a stream that parses with the message's
 * PARSER and merges the result. Because presence is tracked apart from the value, setEnable(false)
 * counts as set while a fresh builder does not.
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
 * Builder of Message$Mixer$MuteAll, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$MuteAll$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$MuteAll, Message$Mixer$MuteAll$Builder>
    implements Message$Mixer$MuteAllOrBuilder {
  // Construct using Message$Mixer$MuteAll.newBuilder()
  private Message$Mixer$MuteAll$Builder() {
    // The no-op leaves enable false with its bit unset.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$MuteAll$Builder create() {
    return new Message$Mixer$MuteAll$Builder();
  }

  public Message$Mixer$MuteAll$Builder clear() {
    super.clear();
    // Resets enable to false and drops its bit after the base class has cleared its own state.
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$MuteAll$Builder clone() {
    // Goes through buildPartial, so the clone carries enable as set only when its bit is set.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$MuteAll getDefaultInstanceForType() {
    return Message$Mixer$MuteAll.getDefaultInstance();
  }

  public Message$Mixer$MuteAll build() {
    Message$Mixer$MuteAll result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$MuteAll buildPartial() {
    Message$Mixer$MuteAll result = new Message$Mixer$MuteAll(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // enable is copied as is, while the bit passes over only when set, so an unset field reaches
    // the message as false with no presence bit.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$MuteAll$Builder mergeFrom(Message$Mixer$MuteAll other) {
    // Merging the default instance is a no-op and returns early.
    if (other == Message$Mixer$MuteAll.getDefaultInstance()) return this;
    // enable is overwritten only when other has it set; otherwise this builder keeps its own
    // value.
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$MuteAll$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$MuteAll parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$MuteAll) Message$Mixer$MuteAll.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The unfinished message from a failed parse, if there is one, is merged in the finally
      // block before the exception is rethrown, keeping any value read before the error.
      parsedMessage = (Message$Mixer$MuteAll) e.getUnfinishedMessage();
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
  public Message$Mixer$MuteAll$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$Mixer$MuteAll$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.MuteAll)
}
