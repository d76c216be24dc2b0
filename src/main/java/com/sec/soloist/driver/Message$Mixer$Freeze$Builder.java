/*
 * Builds Freeze messages with three optional fields: a string fileName, an int id and a long dur,
 * whose presence is tracked by bits 0x1, 0x2 and 0x4. fileName is stored as either a String or a
 * ByteString, and its accessors convert and cache the form they return. buildPartial copies all
 * three values plus the set bits into a new message, and build only adds an initialization check
 * that always passes here. Merges, from a message or from a stream via PARSER, overwrite a field
 * only when the source has it set.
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
 * Builder of Message$Mixer$Freeze, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$Freeze$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer$Freeze, Message$Mixer$Freeze$Builder>
    implements Message$Mixer$FreezeOrBuilder {
  // Construct using Message$Mixer$Freeze.newBuilder()
  private Message$Mixer$Freeze$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$Freeze$Builder create() {
    return new Message$Mixer$Freeze$Builder();
  }

  /**
   * Resets all three fields and their has-bits: fileName to the empty string, id to 0 and dur to
   * 0L.
   */
  public Message$Mixer$Freeze$Builder clear() {
    super.clear();
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    dur_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Message$Mixer$Freeze$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer$Freeze getDefaultInstanceForType() {
    return Message$Mixer$Freeze.getDefaultInstance();
  }

  public Message$Mixer$Freeze build() {
    Message$Mixer$Freeze result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Each set has-bit is carried over one by one, while all values are copied regardless. Example:
   * bitField0_ 0x5 after setting fileName and dur gives a message where fileName and dur are
   * present and id is 0 but absent.
   */
  public Message$Mixer$Freeze buildPartial() {
    Message$Mixer$Freeze result = new Message$Mixer$Freeze(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.fileName_ = fileName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.dur_ = dur_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$Freeze$Builder mergeFrom(Message$Mixer$Freeze other) {
    if (other == Message$Mixer$Freeze.getDefaultInstance()) return this;
    if (other.hasFileName()) {
      // Sets the bit and copies the raw stored object directly, so a ByteString in the source
      // stays a ByteString here without decoding.
      bitField0_ |= 0x00000001;
      fileName_ = other.fileName_;
      
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasDur()) {
      setDur(other.getDur());
    }
    return this;
  }

  /**
   * All three fields are optional, so build never throws for missing fields.
   */
  public final boolean isInitialized() {
    return true;
  }

  public Message$Mixer$Freeze$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer$Freeze parsedMessage = null;
    try {
      parsedMessage = (Message$Mixer$Freeze) Message$Mixer$Freeze.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields read before a parse failure are merged in the finally block before the exception
      // propagates.
      parsedMessage = (Message$Mixer$Freeze) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bits 0x1, 0x2 and 0x4 mark fileName, id and dur as set.
   */
  private int bitField0_;

  // optional string = 1;
  private Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Bytes stored here are decoded as UTF-8 on the first call and replaced by the String, so later
   * calls skip decoding.
   */
  public String getFileName() {
    Object ref = fileName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      fileName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * A stored String is encoded to UTF-8 once, and the ByteString replaces it for later calls.
   */
  public ByteString
      getFileNameBytes() {
    Object ref = fileName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$Mixer$Freeze$Builder setFileName(
      String value) {
    // A null value throws before the has-bit or the field changes.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }
  public Message$Mixer$Freeze$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Resets to the default instance's value after dropping the has-bit, so hasFileName turns
    // false.
    fileName_ = Message$Mixer$Freeze.getDefaultInstance().getFileName();
    
    return this;
  }
  public Message$Mixer$Freeze$Builder setFileNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }

  // optional int32 = 2;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getId() {
    return id_;
  }
  public Message$Mixer$Freeze$Builder setId(int value) {
    bitField0_ |= 0x00000002;
    id_ = value;
    
    return this;
  }
  public Message$Mixer$Freeze$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0;
    
    return this;
  }

  // optional int64 = 4;
  private long dur_ ;
  /**
   * The has-bit for dur is 0x4, the third bit, which follows the order of the fields in this
   * builder and not the field number 4 in the comment above.
   */
  public boolean hasDur() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getDur() {
    return dur_;
  }
  public Message$Mixer$Freeze$Builder setDur(long value) {
    bitField0_ |= 0x00000004;
    dur_ = value;
    
    return this;
  }
  public Message$Mixer$Freeze$Builder clearDur() {
    bitField0_ = (bitField0_ & ~0x00000004);
    dur_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer.Freeze)
}
