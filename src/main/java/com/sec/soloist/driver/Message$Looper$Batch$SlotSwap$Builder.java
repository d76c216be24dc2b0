/*
 * Builds a slot-swap message from one required int, toPlay, and a repeated int list, toStop;
 * isInitialized and build require toPlay to be set. bitField0_ mixes two meanings: bit 0x1 records
 * that toPlay was set, while bit 0x2 records that the builder owns a mutable copy of toStop_.
 * buildPartial passes only the presence bit to the message and shares the toStop list read-only,
 * after which the next list write copies it again.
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
 * Builder of Message$Looper$Batch$SlotSwap, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$Batch$SlotSwap$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$Batch$SlotSwap, Message$Looper$Batch$SlotSwap$Builder>
    implements Message$Looper$Batch$SlotSwapOrBuilder {
  // Construct using Message$Looper$Batch$SlotSwap.newBuilder()
  private Message$Looper$Batch$SlotSwap$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$Batch$SlotSwap$Builder create() {
    return new Message$Looper$Batch$SlotSwap$Builder();
  }

  public Message$Looper$Batch$SlotSwap$Builder clear() {
    super.clear();
    toPlay_ = 0;
    // Clearing bit 0x1 makes hasToPlay false, so build fails until setToPlay is called again.
    bitField0_ = (bitField0_ & ~0x00000001);
    toStop_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Looper$Batch$SlotSwap$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$Batch$SlotSwap getDefaultInstanceForType() {
    return Message$Looper$Batch$SlotSwap.getDefaultInstance();
  }

  public Message$Looper$Batch$SlotSwap build() {
    Message$Looper$Batch$SlotSwap result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper$Batch$SlotSwap buildPartial() {
    Message$Looper$Batch$SlotSwap result = new Message$Looper$Batch$SlotSwap(this);
    // Only bit 0x1 is carried over. With toPlay set and toStop owned, bitField0_ is 0x3 and the
    // message gets 0x1, because the list bit means ownership here, not presence.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.toPlay_ = toPlay_;
    // This reads bitField0_ itself rather than the snapshot because it also clears the bit, so the
    // next addToStop copies the list the message now holds.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      toStop_ = Collections.unmodifiableList(toStop_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.toStop_ = toStop_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Looper$Batch$SlotSwap$Builder mergeFrom(Message$Looper$Batch$SlotSwap other) {
    if (other == Message$Looper$Batch$SlotSwap.getDefaultInstance()) return this;
    // A set toPlay in the other message overwrites this one, even when that value is 0. An unset
    // one leaves this builder's value and presence as they are.
    if (other.hasToPlay()) {
      setToPlay(other.getToPlay());
    }
    if (!other.toStop_.isEmpty()) {
      // Same sharing rule as the batch lists: an empty list takes the other's list without
      // copying, while a non-empty one gets the other's entries appended.
      if (toStop_.isEmpty()) {
        toStop_ = other.toStop_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureToStopIsMutable();
        toStop_.addAll(other.toStop_);
      }
      
    }
    return this;
  }

  public final boolean isInitialized() {
    // toPlay is the only requirement; an empty toStop list is allowed.
    if (!hasToPlay()) {
      
      return false;
    }
    return true;
  }

  public Message$Looper$Batch$SlotSwap$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$Batch$SlotSwap parsedMessage = null;
    try {
      // The required toPlay is not checked while parsing, so a stream lacking it still merges and
      // only build reports the gap.
      parsedMessage = (Message$Looper$Batch$SlotSwap) Message$Looper$Batch$SlotSwap.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$Batch$SlotSwap) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Entries read before a parse error stay in this builder, and then the exception propagates.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required int32 = 1;
  private int toPlay_ ;
  public boolean hasToPlay() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getToPlay() {
    return toPlay_;
  }
  public Message$Looper$Batch$SlotSwap$Builder setToPlay(int value) {
    // Setting 0 still marks the field present, which differs from clearToPlay.
    bitField0_ |= 0x00000001;
    toPlay_ = value;
    
    return this;
  }
  public Message$Looper$Batch$SlotSwap$Builder clearToPlay() {
    bitField0_ = (bitField0_ & ~0x00000001);
    toPlay_ = 0;
    
    return this;
  }

  // repeated int32 = 2;
  private List<Integer> toStop_ =
    Collections.emptyList();
  private void ensureToStopIsMutable() {
    // Copies at most once, until buildPartial, clear, clearToStop or a sharing merge clears bit
    // 0x2.
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      toStop_ = new ArrayList<Integer>(toStop_);
      bitField0_ |= 0x00000002;
     }
  }

  public List<Integer>
      getToStopList() {
    return Collections.unmodifiableList(toStop_);
  }
  public int getToStopCount() {
    return toStop_.size();
  }
  public int getToStop(int index) {
    return toStop_.get(index);
  }
  public Message$Looper$Batch$SlotSwap$Builder setToStop(
      int index, int value) {
    ensureToStopIsMutable();
    // index must be below getToStopCount(); set cannot grow the list.
    toStop_.set(index, value);
    
    return this;
  }
  public Message$Looper$Batch$SlotSwap$Builder addToStop(int value) {
    ensureToStopIsMutable();
    toStop_.add(value);
    
    return this;
  }
  public Message$Looper$Batch$SlotSwap$Builder addAllToStop(
      Iterable<? extends Integer> values) {
    ensureToStopIsMutable();
    GeneratedMessageLite.Builder.addAll(values, toStop_);
    
    return this;
  }
  public Message$Looper$Batch$SlotSwap$Builder clearToStop() {
    toStop_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.Batch.SlotSwap)
}
