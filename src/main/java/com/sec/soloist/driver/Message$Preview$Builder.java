/*
 * Builds a preview request from a list of Info entries, two optional flags and a required id. The
 * list is shared read-only until a change needs it, with builder bit 0x01 recording that this
 * builder owns a mutable copy, while the flags and the id use bits 0x02 to 0x08. buildPartial
 * freezes the list, hands it to the message, and shifts the scalar bits down one place, because
 * the message keeps no bit for the list. isInitialized needs the id and asks each entry whether it
 * is complete.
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
 * Builder of Message$Preview, in the generated protobuf 2.5 lite style.
 */
public final class Message$Preview$Builder extends
    GeneratedMessageLite.Builder<Message$Preview, Message$Preview$Builder>
    implements Message$PreviewOrBuilder {
  // Construct using Message$Preview.newBuilder()
  private Message$Preview$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Preview$Builder create() {
    return new Message$Preview$Builder();
  }

  public Message$Preview$Builder clear() {
    super.clear();
    // Drops the list's ownership bit together with the reference, so the next add copies into a
    // fresh ArrayList instead of writing into the shared empty list.
    infos_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    clear_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    play_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Message$Preview$Builder clone() {
    // buildPartial freezes this builder's list and clears its bit, so after a clone both builders
    // share one unmodifiable list and each makes its own copy on its next change.
    return create().mergeFrom(buildPartial());
  }

  public Message$Preview getDefaultInstanceForType() {
    return Message$Preview.getDefaultInstance();
  }

  public Message$Preview build() {
    Message$Preview result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Preview buildPartial() {
    Message$Preview result = new Message$Preview(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Tests the live bitField0_, not the snapshot, because this step also clears the bit: the list
    // is wrapped as unmodifiable and ownership is given up, so a later add copies it instead of
    // changing the built message's list.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      infos_ = Collections.unmodifiableList(infos_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.infos_ = infos_;
    // The scalar bits move down one place: 0x02 to 0x01, 0x04 to 0x02 and 0x08 to 0x04. E.g. with
    // clear and id set, the builder holds 0x0A and the message gets 0x05.
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000001;
    }
    result.clear_ = clear_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.play_ = play_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    result.id_ = id_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Preview$Builder mergeFrom(Message$Preview other) {
    if (other == Message$Preview.getDefaultInstance()) return this;
    // If this builder's list is empty, it takes other's list and clears the ownership bit, so the
    // copy waits until a change; otherwise its list is made mutable and other's entries are
    // appended, so merging concatenates rather than replaces.
    if (!other.infos_.isEmpty()) {
      if (infos_.isEmpty()) {
        infos_ = other.infos_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureInfosIsMutable();
        infos_.addAll(other.infos_);
      }
      
    }
    if (other.hasClear()) {
      setClear(other.getClear());
    }
    if (other.hasPlay()) {
      setPlay(other.getPlay());
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    return this;
  }

  public final boolean isInitialized() {
    if (!hasId()) {
      
      return false;
    }
    // Every entry must report itself initialized; an empty list passes, so with no entries only
    // the id is needed.
    for (int i = 0; i < getInfosCount(); i++) {
      if (!getInfos(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  public Message$Preview$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Preview parsedMessage = null;
    try {
      parsedMessage = (Message$Preview) Message$Preview.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Preview) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // repeated Message$Preview$Info = 1;
  private List<Message$Preview$Info> infos_ =
    Collections.emptyList();
  /**
   * Copies the list into a new ArrayList the first time a change is needed after it was shared or
   * frozen, then sets bit 0x01 so later changes reuse that copy.
   */
  private void ensureInfosIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      infos_ = new ArrayList<Message$Preview$Info>(infos_);
      bitField0_ |= 0x00000001;
     }
  }

  public List<Message$Preview$Info>
      getInfosList() {
    // Returns a view, not a copy: it shows later in-place changes, but not changes made after
    // ensureInfosIsMutable swaps in a new list.
    return Collections.unmodifiableList(infos_);
  }
  public int getInfosCount() {
    return infos_.size();
  }
  public Message$Preview$Info getInfos(int index) {
    // An index out of range throws from the list's get.
    return infos_.get(index);
  }
  public Message$Preview$Builder setInfos(
      int index, Message$Preview$Info value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureInfosIsMutable();
    // Replaces an entry in place; the index must already exist, so this cannot make the list
    // longer.
    infos_.set(index, value);
    
    return this;
  }
  public Message$Preview$Builder addInfos(Message$Preview$Info value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureInfosIsMutable();
    infos_.add(value);
    
    return this;
  }
  public Message$Preview$Builder addInfos(
      Message$Preview$Info$Builder builderForValue) {
    ensureInfosIsMutable();
    // Calls build on the given builder, so an incomplete entry throws and nothing is added.
    infos_.add(builderForValue.build());

    return this;
  }
  public Message$Preview$Builder addAllInfos(
      Iterable<? extends Message$Preview$Info> values) {
    ensureInfosIsMutable();
    GeneratedMessageLite.Builder.addAll(values, infos_);
    
    return this;
  }
  public Message$Preview$Builder clearInfos() {
    // Drops the reference and the ownership bit together, so a later add starts a fresh copy.
    infos_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    
    return this;
  }

  // optional bool = 2;
  private boolean clear_ ;
  public boolean hasClear() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getClear() {
    return clear_;
  }
  public Message$Preview$Builder setClear(boolean value) {
    bitField0_ |= 0x00000002;
    clear_ = value;
    
    return this;
  }
  public Message$Preview$Builder clearClear() {
    bitField0_ = (bitField0_ & ~0x00000002);
    clear_ = false;
    
    return this;
  }

  // optional bool = 3;
  private boolean play_ ;
  public boolean hasPlay() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getPlay() {
    return play_;
  }
  public Message$Preview$Builder setPlay(boolean value) {
    bitField0_ |= 0x00000004;
    play_ = value;
    
    return this;
  }
  public Message$Preview$Builder clearPlay() {
    bitField0_ = (bitField0_ & ~0x00000004);
    play_ = false;
    
    return this;
  }

  // required int64 = 4;
  private long id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getId() {
    return id_;
  }
  public Message$Preview$Builder setId(long value) {
    // Any long, 0 included, satisfies the required-id check once this bit is set.
    bitField0_ |= 0x00000008;
    id_ = value;
    
    return this;
  }
  public Message$Preview$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    id_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Preview)
}
