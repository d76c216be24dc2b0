/*
 * Builds a Message$MicAmp carrying one required int32 amp level. setAmpLevel stores the value and
 * raises bit 0x1 of bitField0_, clearAmpLevel resets the value to 0 and drops the bit, and
 * buildPartial copies both into a new message. The builder's isInitialized reports false until the
 * level is set, and build throws when the message it built reports itself uninitialized.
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
 * Builder of Message$MicAmp, in the generated protobuf 2.5 lite style.
 */
public final class Message$MicAmp$Builder extends
    GeneratedMessageLite.Builder<Message$MicAmp, Message$MicAmp$Builder>
    implements Message$MicAmpOrBuilder {
  // Construct using Message$MicAmp.newBuilder()
  private Message$MicAmp$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$MicAmp$Builder create() {
    return new Message$MicAmp$Builder();
  }

  /**
   * Resets the level to 0 and drops its bit, which makes the builder uninitialized again.
   */
  public Message$MicAmp$Builder clear() {
    super.clear();
    ampLevel_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$MicAmp$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$MicAmp getDefaultInstanceForType() {
    return Message$MicAmp.getDefaultInstance();
  }

  public Message$MicAmp build() {
    Message$MicAmp result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * The value is copied even when the bit is clear: a message built without setAmpLevel has level
   * 0 but hasAmpLevel false.
   */
  public Message$MicAmp buildPartial() {
    Message$MicAmp result = new Message$MicAmp(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ampLevel_ = ampLevel_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$MicAmp$Builder mergeFrom(Message$MicAmp other) {
    // Merging the shared default instance is a no-op. Otherwise the level is taken only if the
    // other message has it.
    if (other == Message$MicAmp.getDefaultInstance()) return this;
    if (other.hasAmpLevel()) {
      setAmpLevel(other.getAmpLevel());
    }
    return this;
  }

  /**
   * ampLevel is the one required field, so a builder fresh from create or clear fails this check.
   */
  public final boolean isInitialized() {
    if (!hasAmpLevel()) {
      
      return false;
    }
    return true;
  }

  /**
   * On a parse error, the fields read before the failure are merged in the finally block before
   * the exception is rethrown.
   */
  public Message$MicAmp$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$MicAmp parsedMessage = null;
    try {
      parsedMessage = (Message$MicAmp) Message$MicAmp.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$MicAmp) e.getUnfinishedMessage();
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
  private int ampLevel_ ;
  public boolean hasAmpLevel() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getAmpLevel() {
    return ampLevel_;
  }
  /**
   * Any int is accepted; no range is enforced here.
   */
  public Message$MicAmp$Builder setAmpLevel(int value) {
    bitField0_ |= 0x00000001;
    ampLevel_ = value;
    
    return this;
  }
  public Message$MicAmp$Builder clearAmpLevel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ampLevel_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.MicAmp)
}
