/*
 * Builds ClearTrack messages around one optional int tid, whose presence is bit 0x1 of bitField0_.
 * setTid, clearTid and clear update the bit and tid_ together, and buildPartial hands both to a
 * new message. Merging from a message or from a parsed stream writes tid only when the source has
 * it, leaving any current value untouched otherwise.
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
 * Builder of Message$Mixer$ClearTrack, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$ClearTrack$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$ClearTrack, Message$Mixer$ClearTrack$Builder>
    implements Message$Mixer$ClearTrackOrBuilder {
  // Construct using Message$Mixer$ClearTrack.newBuilder()
  private Message$Mixer$ClearTrack$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$ClearTrack$Builder create() {
    return new Message$Mixer$ClearTrack$Builder();
  }

  public Message$Mixer$ClearTrack$Builder clear() {
    super.clear();
    tid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Mixer$ClearTrack$Builder clone() {
    // Copies through a buildPartial snapshot; since that snapshot is a fresh object, the
    // default-instance shortcut in mergeFrom never skips it.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$ClearTrack getDefaultInstanceForType() {
    return Message$Mixer$ClearTrack.getDefaultInstance();
  }

  public Message$Mixer$ClearTrack build() {
    Message$Mixer$ClearTrack result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$ClearTrack buildPartial() {
    Message$Mixer$ClearTrack result = new Message$Mixer$ClearTrack(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Value and presence travel separately: a builder holding tid_ 0 with the bit clear yields a
    // message whose bit 0x1 is clear, unlike one where setTid(0) was called.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.tid_ = tid_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$ClearTrack$Builder mergeFrom(Message$Mixer$ClearTrack other) {
    // Reference comparison lets the shared default instance return at once.
    if (other == Message$Mixer$ClearTrack.getDefaultInstance()) return this;
    // An absent tid in other leaves this builder's tid as it was, e.g. 3 stays 3.
    if (other.hasTid()) {
      setTid(other.getTid());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$ClearTrack$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$ClearTrack parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$ClearTrack) Message$Mixer$ClearTrack.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // If parsing fails part way, the fields decoded so far are merged in the finally block and
      // only then is the exception rethrown, so callers may see a partly merged builder.
      parsedMessage = (Message$Mixer$ClearTrack) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional int32 = 1;
  private int tid_ ;
  public boolean hasTid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getTid() {
    return tid_;
  }
  public Message$Mixer$ClearTrack$Builder setTid(int value) {
    // Marking presence regardless of value means tid 0 set explicitly is still reported by hasTid.
    bitField0_ |= 0x00000001;
    tid_ = value;
    
    return this;
  }
  public Message$Mixer$ClearTrack$Builder clearTid() {
    bitField0_ = (bitField0_ & ~0x00000001);
    tid_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.ClearTrack)
}
