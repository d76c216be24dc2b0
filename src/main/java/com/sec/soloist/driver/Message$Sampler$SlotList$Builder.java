/*
 * Collects a repeated list of integer slot ids and produces the immutable slot-list message. Bit
 * 0x1 of bitField0_ does not mark presence; it means slotId_ is an ArrayList this builder owns and
 * may change. The list starts as the shared empty list, is copied into an ArrayList on the first
 * change, and is handed to the message as an unmodifiable wrapper on build, after which the next
 * change copies again. Build and mergeFrom can thus share lists instead of copying them every
 * time.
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
 * Builder of Message$Sampler$SlotList, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotList$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotList, Message$Sampler$SlotList$Builder>
    implements Message$Sampler$SlotListOrBuilder {
  // Construct using Message$Sampler$SlotList.newBuilder()
  private Message$Sampler$SlotList$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$SlotList$Builder create() {
    return new Message$Sampler$SlotList$Builder();
  }

  public Message$Sampler$SlotList$Builder clear() {
    super.clear();
    // Returns to the shared immutable empty list; clearing the bit makes the next add copy it
    // first.
    slotId_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Sampler$SlotList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotList getDefaultInstanceForType() {
    return Message$Sampler$SlotList.getDefaultInstance();
  }

  public Message$Sampler$SlotList build() {
    Message$Sampler$SlotList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler$SlotList buildPartial() {
    Message$Sampler$SlotList result = new Message$Sampler$SlotList(this);
    // The builder's list is wrapped and shared with the message; clearing the bit forces a copy
    // before the builder edits again. Example: after addSlotId(3) and build, addSlotId(5) gives
    // the builder [3, 5] while the message keeps [3].
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      slotId_ = Collections.unmodifiableList(slotId_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.slotId_ = slotId_;
    return result;
  }

  public Message$Sampler$SlotList$Builder mergeFrom(Message$Sampler$SlotList other) {
    if (other == Message$Sampler$SlotList.getDefaultInstance()) return this;
    // Appends rather than replaces: merging [7] into a builder holding [3] gives [3, 7].
    if (!other.slotId_.isEmpty()) {
      if (slotId_.isEmpty()) {
        // An empty builder adopts the other message's list by reference and marks it not owned, so
        // copying waits for the first change.
        slotId_ = other.slotId_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureSlotIdIsMutable();
        slotId_.addAll(other.slotId_);
      }
      
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Sampler$SlotList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotList parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$SlotList) Message$Sampler$SlotList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Ids parsed before a malformed part are still merged in the finally block before the
      // exception propagates.
      parsedMessage = (Message$Sampler$SlotList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // repeated int32 = 1;
  private List<Integer> slotId_ =
    Collections.emptyList();
  private void ensureSlotIdIsMutable() {
    // Copies only when the list isn't already owned, so many adds in a row copy once.
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      slotId_ = new ArrayList<Integer>(slotId_);
      bitField0_ |= 0x00000001;
     }
  }

  public List<Integer>
      getSlotIdList() {
    // Read-only view; callers cannot change the builder through it.
    return Collections.unmodifiableList(slotId_);
  }
  public int getSlotIdCount() {
    return slotId_.size();
  }
  public int getSlotId(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
    return slotId_.get(index);
  }
  public Message$Sampler$SlotList$Builder setSlotId(
      int index, int value) {
    ensureSlotIdIsMutable();
    // Replaces an existing entry only; an index equal to the count throws instead of appending.
    slotId_.set(index, value);
    
    return this;
  }
  public Message$Sampler$SlotList$Builder addSlotId(int value) {
    ensureSlotIdIsMutable();
    slotId_.add(value);
    
    return this;
  }
  public Message$Sampler$SlotList$Builder addAllSlotId(
      Iterable<? extends Integer> values) {
    ensureSlotIdIsMutable();
    GeneratedMessageLite.Builder.addAll(values, slotId_);
    
    return this;
  }
  public Message$Sampler$SlotList$Builder clearSlotId() {
    slotId_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotList)
}
