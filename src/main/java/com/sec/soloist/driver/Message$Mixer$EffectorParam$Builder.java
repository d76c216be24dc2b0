/*
 * Builds EffectorParam messages, which carry no fields, so building, clearing and merging have no
 * field state to move. clear only resets what the superclass keeps. buildPartial wraps the builder
 * in a new message, and build adds the message's initialization check. The stream mergeFrom still
 * parses a full message through PARSER, so the input is consumed and any decoding error reaches
 * the caller.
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
 * Builder of Message$Mixer$EffectorParam, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$EffectorParam$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$EffectorParam, Message$Mixer$EffectorParam$Builder>
    implements Message$Mixer$EffectorParamOrBuilder {
  // Construct using Message$Mixer$EffectorParam.newBuilder()
  private Message$Mixer$EffectorParam$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$EffectorParam$Builder create() {
    return new Message$Mixer$EffectorParam$Builder();
  }

  public Message$Mixer$EffectorParam$Builder clear() {
    super.clear();
    return this;
  }

  public Message$Mixer$EffectorParam$Builder clone() {
    // The buildPartial snapshot is merged into a fresh builder; with no fields this yields an
    // equivalent empty builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$EffectorParam getDefaultInstanceForType() {
    return Message$Mixer$EffectorParam.getDefaultInstance();
  }

  public Message$Mixer$EffectorParam build() {
    Message$Mixer$EffectorParam result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$EffectorParam buildPartial() {
    Message$Mixer$EffectorParam result = new Message$Mixer$EffectorParam(this);
    return result;
  }

  public Message$Mixer$EffectorParam$Builder mergeFrom(Message$Mixer$EffectorParam other) {
    // Both branches return this, since there is no field to copy from other.
    if (other == Message$Mixer$EffectorParam.getDefaultInstance()) return this;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$EffectorParam$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$EffectorParam parsedMessage = null;
    try {
      // Parsing reads tags until the end of input, so the stream is advanced past the message even
      // though nothing is kept.
      parsedMessage = (Message$Mixer$EffectorParam) Message$Mixer$EffectorParam.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On failure the partly read message is merged in the finally block and the exception is
      // rethrown, the same order used for messages that do have fields.
      parsedMessage = (Message$Mixer$EffectorParam) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // @@protoc_insertion_point(builder_scope:Message.Mixer.EffectorParam)
}
