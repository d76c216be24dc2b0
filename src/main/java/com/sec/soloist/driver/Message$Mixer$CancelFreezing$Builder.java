/*
 * Builds CancelFreezing messages around one optional int id, whose presence is tracked by bit 0x1
 * of bitField0_. setId, clearId and clear keep that bit in step with id_. buildPartial copies both
 * the value and the bit into a new message. Both mergeFrom overloads reach setId only when the
 * source reports hasId, so merging never clears a value already held.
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
 * Builder of Message$Mixer$CancelFreezing, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$CancelFreezing$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$CancelFreezing, Message$Mixer$CancelFreezing$Builder>
    implements Message$Mixer$CancelFreezingOrBuilder {
  // Construct using Message$Mixer$CancelFreezing.newBuilder()
  private Message$Mixer$CancelFreezing$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$CancelFreezing$Builder create() {
    return new Message$Mixer$CancelFreezing$Builder();
  }

  public Message$Mixer$CancelFreezing$Builder clear() {
    super.clear();
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$CancelFreezing$Builder clone() {
    // Snapshots the current state with buildPartial and merges it into a fresh builder; the
    // snapshot is a new object and never the default instance, so the copy always runs.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$CancelFreezing getDefaultInstanceForType() {
    return Message$Mixer$CancelFreezing.getDefaultInstance();
  }

  public Message$Mixer$CancelFreezing build() {
    Message$Mixer$CancelFreezing result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$CancelFreezing buildPartial() {
    Message$Mixer$CancelFreezing result = new Message$Mixer$CancelFreezing(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The presence bit is carried apart from the value: with bitField0_ 0 the message still gets
    // id_ 0 but with bit 0x1 clear, so an explicit setId(0) stays distinguishable from an id never
    // set.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$CancelFreezing$Builder mergeFrom(Message$Mixer$CancelFreezing other) {
    // Compared by identity, so the shared default instance is skipped without looking at its
    // fields.
    if (other == Message$Mixer$CancelFreezing.getDefaultInstance()) return this;
    // Only a present id overwrites; if other lacks it, a value already in this builder, say 5, is
    // kept.
    if (other.hasId()) {
      setId(other.getId());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$CancelFreezing$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$CancelFreezing parsedMessage = null;
    try {
      // The whole message is parsed before anything is merged, so this builder changes only
      // through mergeFrom(other).
      parsedMessage = (Message$Mixer$CancelFreezing) Message$Mixer$CancelFreezing.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream, the fields read before the error are still merged by the finally
      // block before the exception propagates, so the builder can end up partly updated.
      parsedMessage = (Message$Mixer$CancelFreezing) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional int32 = 2;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  public Message$Mixer$CancelFreezing$Builder setId(int value) {
    // The bit is set whatever the value is, so setId(0) makes hasId true although the stored
    // number equals the default.
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  public Message$Mixer$CancelFreezing$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.CancelFreezing)
}
