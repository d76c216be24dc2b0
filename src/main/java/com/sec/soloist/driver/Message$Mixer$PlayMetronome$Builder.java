/*
 * Collects the two optional int32 fields of Message$Mixer$PlayMetronome, barDur and cnt, each with
 * a presence bit in bitField0_, and yields the message through build or buildPartial. Data enters
 * through the setters, through mergeFrom of another message, or through mergeFrom of a stream that
 * parses with the message's PARSER and merges the parsed message field by field. A merge copies
 * only fields whose bit is set, so a field left unset in the source never wipes a value here.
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
 * Builder of Message$Mixer$PlayMetronome, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$PlayMetronome$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$PlayMetronome, Message$Mixer$PlayMetronome$Builder>
    implements Message$Mixer$PlayMetronomeOrBuilder {
  // Construct using Message$Mixer$PlayMetronome.newBuilder()
  private Message$Mixer$PlayMetronome$Builder() {
    // The no-op leaves barDur and cnt at 0 with no bits set.
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$PlayMetronome$Builder create() {
    return new Message$Mixer$PlayMetronome$Builder();
  }

  public Message$Mixer$PlayMetronome$Builder clear() {
    super.clear();
    // Each value returns to 0 and loses its bit; 0x1 is barDur, 0x2 is cnt.
    barDur_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    cnt_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$Mixer$PlayMetronome$Builder clone() {
    // Round-trips through buildPartial, so unset fields stay unset in the copy.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$PlayMetronome getDefaultInstanceForType() {
    return Message$Mixer$PlayMetronome.getDefaultInstance();
  }

  public Message$Mixer$PlayMetronome build() {
    Message$Mixer$PlayMetronome result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer$PlayMetronome buildPartial() {
    Message$Mixer$PlayMetronome result = new Message$Mixer$PlayMetronome(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Both values are always copied, but the result's bits mirror only the set ones; after
    // setCnt(4) alone, the result holds barDur 0, cnt 4 and bitField0_ 0x2.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.barDur_ = barDur_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.cnt_ = cnt_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$PlayMetronome$Builder mergeFrom(Message$Mixer$PlayMetronome other) {
    // The default instance has nothing to merge, so the method returns at once.
    if (other == Message$Mixer$PlayMetronome.getDefaultInstance()) return this;
    // Set fields in other win; with barDur 960 here and other holding only cnt 2, the builder
    // keeps barDur 960 and takes cnt 2.
    if (other.hasBarDur()) {
      setBarDur(other.getBarDur());
    }
    if (other.hasCnt()) {
      setCnt(other.getCnt());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$PlayMetronome$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$PlayMetronome parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$PlayMetronome) Message$Mixer$PlayMetronome.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the unfinished message, if present, is still merged by the finally block,
      // and then the exception propagates.
      parsedMessage = (Message$Mixer$PlayMetronome) e.getUnfinishedMessage();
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
  private int barDur_ ;
  public boolean hasBarDur() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getBarDur() {
    return barDur_;
  }
  public Message$Mixer$PlayMetronome$Builder setBarDur(int value) {
    bitField0_ |= 0x00000001;
    barDur_ = value;
    
    return this;
  }
  /**
   * Dropping the bit matters more than the zero: without it buildPartial would still mark barDur
   * as present.
   */
  public Message$Mixer$PlayMetronome$Builder clearBarDur() {
    bitField0_ = (bitField0_ & ~0x00000001);
    barDur_ = 0;
    
    return this;
  }

  // optional int32 = 2;
  private int cnt_ ;
  public boolean hasCnt() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getCnt() {
    return cnt_;
  }
  public Message$Mixer$PlayMetronome$Builder setCnt(int value) {
    bitField0_ |= 0x00000002;
    cnt_ = value;
    
    return this;
  }
  public Message$Mixer$PlayMetronome$Builder clearCnt() {
    bitField0_ = (bitField0_ & ~0x00000002);
    cnt_ = 0;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.PlayMetronome)
}
