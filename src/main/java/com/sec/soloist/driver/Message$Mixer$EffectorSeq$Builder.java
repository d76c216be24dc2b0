/*
 * Builds EffectorSeq messages, which declare no fields, so clear, buildPartial and
 * mergeFrom(other) have nothing of their own to reset or copy. build runs the message's
 * isInitialized check on top of buildPartial. The stream mergeFrom still parses a complete message
 * through EffectorSeq.PARSER, so input is consumed and decoding errors propagate to the caller.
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
 * Builder of Message$Mixer$EffectorSeq, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$EffectorSeq$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$EffectorSeq, Message$Mixer$EffectorSeq$Builder>
    implements Message$Mixer$EffectorSeqOrBuilder {
  // Construct using Message$Mixer$EffectorSeq.newBuilder()
  private Message$Mixer$EffectorSeq$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$EffectorSeq$Builder create() {
    return new Message$Mixer$EffectorSeq$Builder();
  }

  public Message$Mixer$EffectorSeq$Builder clear() {
    super.clear();
    return this;
  }

  public Message$Mixer$EffectorSeq$Builder clone() {
    // The snapshot is a new object, so mergeFrom does not take its default-instance shortcut,
    // though with no fields the copy changes nothing.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$EffectorSeq getDefaultInstanceForType() {
    return Message$Mixer$EffectorSeq.getDefaultInstance();
  }

  public Message$Mixer$EffectorSeq build() {
    Message$Mixer$EffectorSeq result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$EffectorSeq buildPartial() {
    Message$Mixer$EffectorSeq result = new Message$Mixer$EffectorSeq(this);
    return result;
  }

  public Message$Mixer$EffectorSeq$Builder mergeFrom(Message$Mixer$EffectorSeq other) {
    // The default check and the fall-through return the same builder because there is no field to
    // merge.
    if (other == Message$Mixer$EffectorSeq.getDefaultInstance()) return this;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$EffectorSeq$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$EffectorSeq parsedMessage = null;
    try {
      // Tags are read up to the end of the input, so the stream is consumed past the message even
      // though no value is kept.
      parsedMessage = (Message$Mixer$EffectorSeq) Message$Mixer$EffectorSeq.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // A partial result is merged in the finally block before the exception is rethrown, the same
      // order used by messages with fields.
      parsedMessage = (Message$Mixer$EffectorSeq) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // @@protoc_insertion_point(builder_scope:Message.Mixer.EffectorSeq)
}
