/*
 * Builds a recording-start message from a required file name and an optional 64-bit start
 * position, each tracked by its own presence bit (0x1 and 0x2). isInitialized reports false until
 * the file name is set, while buildPartial and clone skip that check. The file name is held as
 * either a String or a UTF-8 ByteString and is converted lazily by the getter that needs the other
 * form. Stream merges parse a message first and then go through
 * mergeFrom(Message$WaveIn$StartRec).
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
 * Builder of Message$WaveIn$StartRec, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveIn$StartRec$Builder extends
    GeneratedMessageLite.Builder<Message$WaveIn$StartRec, Message$WaveIn$StartRec$Builder>
    implements Message$WaveIn$StartRecOrBuilder {
  // Construct using Message$WaveIn$StartRec.newBuilder()
  private Message$WaveIn$StartRec$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveIn$StartRec$Builder create() {
    return new Message$WaveIn$StartRec$Builder();
  }

  public Message$WaveIn$StartRec$Builder clear() {
    super.clear();
    // Resets fileName_ to the empty string and recStartPos_ to 0 and drops both presence bits, so
    // isInitialized turns false again.
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    recStartPos_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$WaveIn$StartRec$Builder clone() {
    // Goes through buildPartial, so a builder with no file name can still be cloned.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveIn$StartRec getDefaultInstanceForType() {
    return Message$WaveIn$StartRec.getDefaultInstance();
  }

  public Message$WaveIn$StartRec build() {
    Message$WaveIn$StartRec result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveIn$StartRec buildPartial() {
    Message$WaveIn$StartRec result = new Message$WaveIn$StartRec(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // fileName_ is handed over in whichever form it currently has, String or ByteString.
    result.fileName_ = fileName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.recStartPos_ = recStartPos_;
    // With both fields set, to_bitField0_ is 0x1 | 0x2 = 3.
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveIn$StartRec$Builder mergeFrom(Message$WaveIn$StartRec other) {
    if (other == Message$WaveIn$StartRec.getDefaultInstance()) return this;
    if (other.hasFileName()) {
      bitField0_ |= 0x00000001;
      // Copies the raw field instead of calling getFileName, avoiding a conversion.
      fileName_ = other.fileName_;
      
    }
    if (other.hasRecStartPos()) {
      setRecStartPos(other.getRecStartPos());
    }
    return this;
  }

  public final boolean isInitialized() {
    // The file name is the one required field; without it this reports false.
    if (!hasFileName()) {
      
      return false;
    }
    return true;
  }

  public Message$WaveIn$StartRec$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveIn$StartRec parsedMessage = null;
    try {
      // Fields read before a parse error are still merged in the finally block, and then the error
      // is rethrown.
      parsedMessage = (Message$WaveIn$StartRec) Message$WaveIn$StartRec.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$WaveIn$StartRec) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required string = 1;
  private Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * A ByteString is decoded as UTF-8, and the resulting String replaces it in fileName_, so later
   * calls skip the decoding.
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
  public ByteString
      getFileNameBytes() {
    // The reverse of getFileName: a String is encoded to UTF-8 once and cached; for example
    // "take1.wav" becomes 9 bytes.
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
  public Message$WaveIn$StartRec$Builder setFileName(
      String value) {
    // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }
  public Message$WaveIn$StartRec$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The reset value is taken from the default message instance rather than from a literal.
    fileName_ = Message$WaveIn$StartRec.getDefaultInstance().getFileName();
    
    return this;
  }
  public Message$WaveIn$StartRec$Builder setFileNameBytes(
      ByteString value) {
    // The bytes are stored as given; getFileName decodes them on first use.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    fileName_ = value;
    
    return this;
  }

  // optional fixed64 = 2;
  private long recStartPos_ ;
  public boolean hasRecStartPos() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getRecStartPos() {
    return recStartPos_;
  }
  /**
   * Sets bit 0x2; any long, negative values included, is stored as is.
   */
  public Message$WaveIn$StartRec$Builder setRecStartPos(long value) {
    bitField0_ |= 0x00000002;
    recStartPos_ = value;
    
    return this;
  }
  /**
   * Drops bit 0x2 and resets the position to 0.
   */
  public Message$WaveIn$StartRec$Builder clearRecStartPos() {
    bitField0_ = (bitField0_ & ~0x00000002);
    recStartPos_ = 0L;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveIn.StartRec)
}
