/*
 * Collects three repeated fields of a batch message and turns them into an immutable message with
 * buildPartial or build: two int lists and one list of slot-swap messages. Each list starts as a
 * shared empty list and is copied into a private ArrayList on its first write. One bit of
 * bitField0_ per list records that the builder owns such a mutable copy. buildPartial hands the
 * current lists to the message and clears those bits, so the next write copies again instead of
 * changing the built message's list. Merging from a message or from a stream goes through
 * mergeFrom(Message$Looper$Batch), which appends to each list.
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
 * Builder of Message$Looper$Batch, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$Batch$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$Batch, Message$Looper$Batch$Builder>
    implements Message$Looper$BatchOrBuilder {
  // Construct using Message$Looper$Batch.newBuilder()
  private Message$Looper$Batch$Builder() {
    // The called method has an empty body, so a new builder holds the shared empty list for all
    // three fields.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$Batch$Builder create() {
    return new Message$Looper$Batch$Builder();
  }

  /**
   * Each list goes back to the shared empty list with its ownership bit cleared, so the next add
   * starts a fresh ArrayList rather than writing into a list a built message may hold.
   */
  public Message$Looper$Batch$Builder clear() {
    super.clear();
    slotsToPlay_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    slotsToStop_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    slotsToSwap_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$Looper$Batch$Builder clone() {
    // buildPartial clears the ownership bits, so this builder and the clone start out sharing the
    // same read-only lists; whichever writes first copies its list and leaves the other untouched.
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$Batch getDefaultInstanceForType() {
    return Message$Looper$Batch.getDefaultInstance();
  }

  public Message$Looper$Batch build() {
    Message$Looper$Batch result = buildPartial();
    // Runs the built message's own check and throws the library's uninitialized-message exception
    // when it fails; buildPartial skips this check.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper$Batch buildPartial() {
    Message$Looper$Batch result = new Message$Looper$Batch(this);
    // An owned list is wrapped read-only before being shared and its bit is cleared, so a later
    // addSlotsToPlay copies it first. An unowned list is the empty list or one shared from a
    // merged message, and it is passed on as is.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      slotsToPlay_ = Collections.unmodifiableList(slotsToPlay_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.slotsToPlay_ = slotsToPlay_;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      slotsToStop_ = Collections.unmodifiableList(slotsToStop_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.slotsToStop_ = slotsToStop_;
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      slotsToSwap_ = Collections.unmodifiableList(slotsToSwap_);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.slotsToSwap_ = slotsToSwap_;
    return result;
  }

  public Message$Looper$Batch$Builder mergeFrom(Message$Looper$Batch other) {
    // Identity comparison with the default instance: merging it adds nothing, so the method
    // returns at once.
    if (other == Message$Looper$Batch.getDefaultInstance()) return this;
    if (!other.slotsToPlay_.isEmpty()) {
      // With no entries of its own, the builder shares the other message's list and clears the
      // ownership bit, so the first later write copies it. Otherwise the other's entries are
      // appended: [1, 2] merged with [3] gives [1, 2, 3], and duplicates are kept.
      if (slotsToPlay_.isEmpty()) {
        slotsToPlay_ = other.slotsToPlay_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureSlotsToPlayIsMutable();
        slotsToPlay_.addAll(other.slotsToPlay_);
      }
      
    }
    if (!other.slotsToStop_.isEmpty()) {
      if (slotsToStop_.isEmpty()) {
        slotsToStop_ = other.slotsToStop_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureSlotsToStopIsMutable();
        slotsToStop_.addAll(other.slotsToStop_);
      }
      
    }
    if (!other.slotsToSwap_.isEmpty()) {
      if (slotsToSwap_.isEmpty()) {
        slotsToSwap_ = other.slotsToSwap_;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensureSlotsToSwapIsMutable();
        slotsToSwap_.addAll(other.slotsToSwap_);
      }
      
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only the swap entries are checked, each by its own isInitialized. The int lists have nothing
    // to check, so a builder with no swaps reports true.
    for (int i = 0; i < getSlotsToSwapCount(); i++) {
      if (!getSlotsToSwap(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  public Message$Looper$Batch$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$Batch parsedMessage = null;
    try {
      // parsePartialFrom does not enforce required fields, so a swap lacking its required value
      // can be merged in here and is only caught by build.
      parsedMessage = (Message$Looper$Batch) Message$Looper$Batch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$Batch) e.getUnfinishedMessage();
      throw e;
    } finally {
      // The finally block merges whatever was read before a parse error, taken from the
      // exception's unfinished message. The builder keeps those entries even though the exception
      // is rethrown.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bits 0x1, 0x2 and 0x4 mark slotsToPlay_, slotsToStop_ and slotsToSwap_ as private ArrayLists
   * this builder may write. A clear bit means the list may be shared and must be copied before any
   * change.
   */
  private int bitField0_;

  // repeated int32 = 1;
  private List<Integer> slotsToPlay_ =
    Collections.emptyList();
  /**
   * Copy-on-write step run before every in-place change. It copies at most once, until
   * buildPartial, a clear or a sharing merge clears the bit again.
   */
  private void ensureSlotsToPlayIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      slotsToPlay_ = new ArrayList<Integer>(slotsToPlay_);
      bitField0_ |= 0x00000001;
     }
  }

  public List<Integer>
      getSlotsToPlayList() {
    // Wraps the current list without copying; if the builder later copies the list on write, this
    // view keeps showing the old contents.
    return Collections.unmodifiableList(slotsToPlay_);
  }
  public int getSlotsToPlayCount() {
    return slotsToPlay_.size();
  }
  public int getSlotsToPlay(int index) {
    // Unboxes the stored Integer; an index outside 0..count-1 throws IndexOutOfBoundsException
    // from the list.
    return slotsToPlay_.get(index);
  }
  public Message$Looper$Batch$Builder setSlotsToPlay(
      int index, int value) {
    ensureSlotsToPlayIsMutable();
    // set replaces an existing entry and cannot grow the list, so index must be below
    // getSlotsToPlayCount().
    slotsToPlay_.set(index, value);
    
    return this;
  }
  public Message$Looper$Batch$Builder addSlotsToPlay(int value) {
    ensureSlotsToPlayIsMutable();
    slotsToPlay_.add(value);
    
    return this;
  }
  public Message$Looper$Batch$Builder addAllSlotsToPlay(
      Iterable<? extends Integer> values) {
    ensureSlotsToPlayIsMutable();
    GeneratedMessageLite.Builder.addAll(values, slotsToPlay_);
    
    return this;
  }
  public Message$Looper$Batch$Builder clearSlotsToPlay() {
    slotsToPlay_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    
    return this;
  }

  // repeated int32 = 2;
  private List<Integer> slotsToStop_ =
    Collections.emptyList();
  private void ensureSlotsToStopIsMutable() {
    // Same copy-on-write rule as for slotsToPlay_, using bit 0x2.
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      slotsToStop_ = new ArrayList<Integer>(slotsToStop_);
      bitField0_ |= 0x00000002;
     }
  }

  public List<Integer>
      getSlotsToStopList() {
    return Collections.unmodifiableList(slotsToStop_);
  }
  public int getSlotsToStopCount() {
    return slotsToStop_.size();
  }
  public int getSlotsToStop(int index) {
    return slotsToStop_.get(index);
  }
  public Message$Looper$Batch$Builder setSlotsToStop(
      int index, int value) {
    ensureSlotsToStopIsMutable();
    slotsToStop_.set(index, value);
    
    return this;
  }
  public Message$Looper$Batch$Builder addSlotsToStop(int value) {
    ensureSlotsToStopIsMutable();
    slotsToStop_.add(value);
    
    return this;
  }
  public Message$Looper$Batch$Builder addAllSlotsToStop(
      Iterable<? extends Integer> values) {
    ensureSlotsToStopIsMutable();
    GeneratedMessageLite.Builder.addAll(values, slotsToStop_);
    
    return this;
  }
  public Message$Looper$Batch$Builder clearSlotsToStop() {
    slotsToStop_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    
    return this;
  }

  // repeated Message$Looper$Batch$SlotSwap = 3;
  private List<Message$Looper$Batch$SlotSwap> slotsToSwap_ =
    Collections.emptyList();
  private void ensureSlotsToSwapIsMutable() {
    // Same copy-on-write rule, using bit 0x4; the swap messages themselves are not copied.
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      slotsToSwap_ = new ArrayList<Message$Looper$Batch$SlotSwap>(slotsToSwap_);
      bitField0_ |= 0x00000004;
     }
  }

  public List<Message$Looper$Batch$SlotSwap>
      getSlotsToSwapList() {
    return Collections.unmodifiableList(slotsToSwap_);
  }
  public int getSlotsToSwapCount() {
    return slotsToSwap_.size();
  }
  public Message$Looper$Batch$SlotSwap getSlotsToSwap(int index) {
    return slotsToSwap_.get(index);
  }
  public Message$Looper$Batch$Builder setSlotsToSwap(
      int index, Message$Looper$Batch$SlotSwap value) {
    // Null is refused before the list is copied, so a failed call leaves the list and its
    // ownership bit unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSlotsToSwapIsMutable();
    slotsToSwap_.set(index, value);
    
    return this;
  }
  public Message$Looper$Batch$Builder addSlotsToSwap(Message$Looper$Batch$SlotSwap value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSlotsToSwapIsMutable();
    slotsToSwap_.add(value);
    
    return this;
  }
  public Message$Looper$Batch$Builder addSlotsToSwap(
      Message$Looper$Batch$SlotSwap$Builder builderForValue) {
    ensureSlotsToSwapIsMutable();
    // build() on the swap builder throws if the swap fails its initialization check, so an
    // incomplete swap cannot enter the list through this overload. By then the list has already
    // been made mutable.
    slotsToSwap_.add(builderForValue.build());

    return this;
  }
  public Message$Looper$Batch$Builder addAllSlotsToSwap(
      Iterable<? extends Message$Looper$Batch$SlotSwap> values) {
    ensureSlotsToSwapIsMutable();
    // Elements are appended in iteration order after the existing entries.
    GeneratedMessageLite.Builder.addAll(values, slotsToSwap_);
    
    return this;
  }
  public Message$Looper$Batch$Builder clearSlotsToSwap() {
    // Resets only the swap list; the two int lists keep their entries.
    slotsToSwap_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.Batch)
}
