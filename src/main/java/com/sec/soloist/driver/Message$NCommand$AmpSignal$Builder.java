/*
 * Accumulates the three optional fields of an AmpSignal message (an int32 and two floats) and
 * turns them into an immutable message. Each setter stores a value and raises one bit in
 * bitField0_, and each clear method lowers that bit and restores the zero default. buildPartial
 * copies the values and the bits into a new message. mergeFrom, whether given a message or a
 * stream, overwrites only the fields the source marks present. No field is required, so the
 * builder reports itself initialized at all times.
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
 * Builder of Message$NCommand$AmpSignal, in the generated protobuf 2.5 lite style.
 */
public final class Message$NCommand$AmpSignal$Builder extends
    GeneratedMessageLite.Builder<Message$NCommand$AmpSignal, Message$NCommand$AmpSignal$Builder>
    implements Message$NCommand$AmpSignalOrBuilder {
  // Construct using Message$NCommand$AmpSignal.newBuilder()
  private Message$NCommand$AmpSignal$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Empty, because no field here keeps a nested builder, so nothing has to be created up front.
   */
  private void maybeForceBuilderInitialization() {
  }
  static Message$NCommand$AmpSignal$Builder create() {
    return new Message$NCommand$AmpSignal$Builder();
  }

  public Message$NCommand$AmpSignal$Builder clear() {
    super.clear();
    // Each value goes back to zero and its presence bit is masked off, so hasId, hasLeft and
    // hasRight all return false afterwards; for example bitField0_ 0x7 becomes 0x0 after the three
    // masks.
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    left_ = 0.0F;
    bitField0_ = (bitField0_ & ~0x00000002);
    right_ = 0.0F;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$NCommand$AmpSignal$Builder clone() {
    // Copies by turning the current state into a message and merging that into a fresh builder;
    // only fields marked present are carried over, and since all values are primitives the two
    // builders share nothing.
    return create().mergeFrom(buildPartial());
  }

  public Message$NCommand$AmpSignal getDefaultInstanceForType() {
    return Message$NCommand$AmpSignal.getDefaultInstance();
  }

  public Message$NCommand$AmpSignal build() {
    Message$NCommand$AmpSignal result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$NCommand$AmpSignal buildPartial() {
    Message$NCommand$AmpSignal result = new Message$NCommand$AmpSignal(this);
    // Values are copied even when unset, when they hold their defaults, while the presence bits
    // are copied one by one at the same positions; with id and right set, builder bits 0x5 give
    // message bits 0x5.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.left_ = left_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.right_ = right_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$NCommand$AmpSignal$Builder mergeFrom(Message$NCommand$AmpSignal other) {
    // Merging the shared default instance cannot change anything, so it returns early on an
    // identity check.
    if (other == Message$NCommand$AmpSignal.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder, and an absent one leaves the current
    // value; merging {left=0.5} into {id=3} yields id=3, left=0.5.
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasLeft()) {
      setLeft(other.getLeft());
    }
    if (other.hasRight()) {
      setRight(other.getRight());
    }
    return this;
  }

  public final boolean isInitialized() {
    // No field is required, so this returns true in every state.
    return true;
  }

  public Message$NCommand$AmpSignal$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$NCommand$AmpSignal parsedMessage = null;
    try {
      // If the stream is malformed, the finally block still merges the fields read before the
      // error and the exception then propagates, so a caller that catches it is left with a partly
      // filled builder.
      parsedMessage = (Message$NCommand$AmpSignal) Message$NCommand$AmpSignal.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$NCommand$AmpSignal) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 id, 0x2 left, 0x4 right.
   */
  private int bitField0_;

  // optional int32 = 1;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  public Message$NCommand$AmpSignal$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    
    return this;
  }
  public Message$NCommand$AmpSignal$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    
    return this;
  }

  // optional float = 2;
  private float left_ ;
  public boolean hasLeft() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getLeft() {
    return left_;
  }
  public Message$NCommand$AmpSignal$Builder setLeft(float value) {
    bitField0_ |= 0x00000002;
    left_ = value;
    
    return this;
  }
  public Message$NCommand$AmpSignal$Builder clearLeft() {
    bitField0_ = (bitField0_ & ~0x00000002);
    left_ = 0.0F;
    
    return this;
  }

  // optional float = 3;
  private float right_ ;
  public boolean hasRight() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public float getRight() {
    return right_;
  }
  public Message$NCommand$AmpSignal$Builder setRight(float value) {
    bitField0_ |= 0x00000004;
    right_ = value;
    
    return this;
  }
  public Message$NCommand$AmpSignal$Builder clearRight() {
    bitField0_ = (bitField0_ & ~0x00000004);
    right_ = 0.0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.NCommand.AmpSignal)
}
