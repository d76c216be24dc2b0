/*
 * Builds a save-as request carrying a required source string (bit 0x1) and an optional destination
 * string (bit 0x2). Each string is held as either a String or a ByteString and converted lazily by
 * the getters, which cache the converted form. buildPartial transfers values and presence bits
 * into a new message, and build refuses a message that reports itself uninitialized. Both
 * mergeFrom overloads end in the message overload, which copies only fields the source has.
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
 * Builder of Message$SaveAs, in the generated protobuf 2.5 lite style.
 */
public final class Message$SaveAs$Builder extends
    GeneratedMessageLite.Builder<Message$SaveAs, Message$SaveAs$Builder>
    implements Message$SaveAsOrBuilder {
  // Construct using Message$SaveAs.newBuilder()
  private Message$SaveAs$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$SaveAs$Builder create() {
    return new Message$SaveAs$Builder();
  }

  public Message$SaveAs$Builder clear() {
    super.clear();
    // Both strings return to defaults and lose presence, so isInitialized is false until a source
    // is set again.
    src_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    dst_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Message$SaveAs$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$SaveAs getDefaultInstanceForType() {
    return Message$SaveAs.getDefaultInstance();
  }

  public Message$SaveAs build() {
    Message$SaveAs result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$SaveAs buildPartial() {
    Message$SaveAs result = new Message$SaveAs(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only bits 0x1 and 0x2 are carried over; a cleared field transfers as absent with its default
    // value.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.src_ = src_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.dst_ = dst_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$SaveAs$Builder mergeFrom(Message$SaveAs other) {
    if (other == Message$SaveAs.getDefaultInstance()) return this;
    if (other.hasSrc()) {
      // The raw String or ByteString is taken without conversion, overwriting any source already
      // set here.
      bitField0_ |= 0x00000001;
      src_ = other.src_;
      
    }
    if (other.hasDst()) {
      bitField0_ |= 0x00000002;
      dst_ = other.dst_;
      
    }
    return this;
  }

  public final boolean isInitialized() {
    // Example: setDst("b") alone leaves this false; adding setSrc("a") makes it true, since only
    // the source is required.
    if (!hasSrc()) {
      
      return false;
    }
    return true;
  }

  public Message$SaveAs$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$SaveAs parsedMessage = null;
    try {
      parsedMessage = (Message$SaveAs) Message$SaveAs.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields parsed before a malformed part are merged in the finally block, then the exception
      // is rethrown.
      parsedMessage = (Message$SaveAs) e.getUnfinishedMessage();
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
  private Object src_ = "";
  public boolean hasSrc() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getSrc() {
    Object ref = src_;
    // A ByteString is decoded once and the String cached, so later reads skip decoding.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      src_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSrcBytes() {
    Object ref = src_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      // Caching the bytes spares serialization a second encoding.
      src_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$SaveAs$Builder setSrc(
      String value) {
    if (value == null) {
    // Null is rejected before the presence bit is touched.
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    src_ = value;
    
    return this;
  }
  public Message$SaveAs$Builder clearSrc() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The default comes from the default instance rather than a literal.
    src_ = Message$SaveAs.getDefaultInstance().getSrc();
    
    return this;
  }
  public Message$SaveAs$Builder setSrcBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Stored as given without UTF-8 checks; decoding waits for getSrc.
  bitField0_ |= 0x00000001;
    src_ = value;
    
    return this;
  }

  // optional string = 2;
  private Object dst_ = "";
  public boolean hasDst() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getDst() {
    Object ref = dst_;
    // Same lazy decoding as the source, tracked under bit 0x2.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      dst_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDstBytes() {
    Object ref = dst_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      dst_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Message$SaveAs$Builder setDst(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dst_ = value;
    
    return this;
  }
  public Message$SaveAs$Builder clearDst() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Resets to the default instance's value and clears presence, so hasDst becomes false.
    dst_ = Message$SaveAs.getDefaultInstance().getDst();
    
    return this;
  }
  public Message$SaveAs$Builder setDstBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    dst_ = value;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.SaveAs)
}
