/*
 * Collects the single track id of a ClearQue message, keeping beside it a bit mask that records
 * whether the id was set, and turns that state into a message through buildPartial, with build
 * adding the check that the id is present. Both merge paths, copying from another message or
 * reading from a stream, funnel into setTrackId, which always stores the value and its presence
 * bit together.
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
 * Builder of Message$Midi$ClearQue, in the generated protobuf 2.5 lite style.
 */
public final class Message$Midi$ClearQue$Builder extends
    GeneratedMessageLite.Builder<Message$Midi$ClearQue, Message$Midi$ClearQue$Builder>
    implements Message$Midi$ClearQueOrBuilder {
  // Construct using Message$Midi$ClearQue.newBuilder()
  private Message$Midi$ClearQue$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Midi$ClearQue$Builder create() {
    return new Message$Midi$ClearQue$Builder();
  }

  public Message$Midi$ClearQue$Builder clear() {
    super.clear();
    trackId_ = 0;
    // Dropping the presence bit matters as much as zeroing the value: hasTrackId and isInitialized
    // read only the bit, so without this step a cleared builder would still count as complete.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Midi$ClearQue$Builder clone() {
    // Goes through the unchecked buildPartial and then mergeFrom, so a builder with no track id
    // can still be cloned, and only a track id whose bit is set is carried over.
    return create().mergeFrom(buildPartial());
  }

  public Message$Midi$ClearQue getDefaultInstanceForType() {
    return Message$Midi$ClearQue.getDefaultInstance();
  }

  public Message$Midi$ClearQue build() {
    Message$Midi$ClearQue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Midi$ClearQue buildPartial() {
    Message$Midi$ClearQue result = new Message$Midi$ClearQue(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The value is copied whether or not it was set, but the bit only when set, so an unset track
    // id reaches the message as 0 with its has bit clear.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.trackId_ = trackId_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Midi$ClearQue$Builder mergeFrom(Message$Midi$ClearQue other) {
    if (other == Message$Midi$ClearQue.getDefaultInstance()) return this;
    if (other.hasTrackId()) {
      setTrackId(other.getTrackId());
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasTrackId()) {
      
      return false;
    }
    return true;
  }

  public Message$Midi$ClearQue$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Midi$ClearQue parsedMessage = null;
    try {
      parsedMessage = (Message$Midi$ClearQue) Message$Midi$ClearQue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Midi$ClearQue) e.getUnfinishedMessage();
      // The partly read message is kept so the finally block merges whatever was decoded before
      // the failure, and the exception still reaches the caller.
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
  private int trackId_ ;
  public boolean hasTrackId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getTrackId() {
    return trackId_;
  }
  public Message$Midi$ClearQue$Builder setTrackId(int value) {
    bitField0_ |= 0x00000001;
    trackId_ = value;
    
    return this;
  }
  public Message$Midi$ClearQue$Builder clearTrackId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    trackId_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Midi.ClearQue)
}
