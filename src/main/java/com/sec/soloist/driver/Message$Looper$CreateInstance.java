/*
 * Holds a Looper request to create an instance, carrying port data and a maximum slot count, as an
 * immutable lite protobuf message. Bytes come in through the static parseFrom methods, which hand
 * off to PARSER and end in the stream constructor; that constructor fills the fields and sets
 * presence bits in bitField0_. The has methods read those bits, and isInitialized requires both
 * fields plus a valid nested port message. writeTo emits only the fields whose bits are set.
 * Changes go through a builder obtained from newBuilder or toBuilder, because the message itself
 * exposes no setters.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code Message.Looper.CreateInstance}
 */
public  final class Message$Looper$CreateInstance extends
    GeneratedMessageLite
    implements Message$Looper$CreateInstanceOrBuilder {
  /**
   * Shared parser instance that every static parseFrom and parseDelimitedFrom method below
   * delegates to, casting its result.
   */
  public static Parser PARSER = new Message$Looper$CreateInstance$1();

  // Use CreateInstance.newBuilder() to construct.
  Message$Looper$CreateInstance(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Builds an empty shell without running initFields. Only the static block uses it, and that
   * block calls initFields itself.
   */
  private Message$Looper$CreateInstance(boolean noInit) {}
  
  private static final Message$Looper$CreateInstance defaultInstance;
  public static Message$Looper$CreateInstance getDefaultInstance() {
    return defaultInstance;
  }
  
  public Message$Looper$CreateInstance getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Decodes fields until tag 0 marks the end of input. Tag 10 is field 1 with the length-delimited
   * wire type (1 << 3 | 2), and tag 16 is field 2 as a varint (2 << 3 | 0). Other tags go to
   * parseUnknownField, and a false return from it also stops the loop.
   */
  Message$Looper$CreateInstance(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Message$PortInfo$Builder subBuilder = null;
            // If portInfo already arrived earlier in the stream, the new copy is merged into the
            // old one instead of replacing it, so split submessages combine field by field.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = portInfo_.toBuilder();
            }
            portInfo_ = (Message$PortInfo) input.readMessage(Message$PortInfo.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(portInfo_);
              portInfo_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            maxSlotsCount_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so a caller can see what was read
      // before the failure. Plain IOExceptions are wrapped the same way below.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  @java.lang.Override
  public Parser getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits: 0x1 means portInfo was set and 0x2 means maxSlotsCount was set. The getters
   * still return defaults when a bit is clear.
   */
  int bitField0_;
  public static final int PORTINFO_FIELD_NUMBER = 1;
  Message$PortInfo portInfo_;
  /**
   * <pre>
   * Audio driver internal port data
   * </pre>
   *
   * <code>required .Message.PortInfo portInfo = 1;</code>
   */
  public boolean hasPortInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <pre>
   * Audio driver internal port data
   * </pre>
   *
   * <code>required .Message.PortInfo portInfo = 1;</code>
   */
  public Message$PortInfo getPortInfo() {
    return portInfo_;
  }
  
  public static final int MAXSLOTSCOUNT_FIELD_NUMBER = 2;
  int maxSlotsCount_;
  /**
   * <pre>
   * Maximum required slots
   * </pre>
   *
   * <code>required int32 maxSlotsCount = 2;</code>
   */
  public boolean hasMaxSlotsCount() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <pre>
   * Maximum required slots
   * </pre>
   *
   * <code>required int32 maxSlotsCount = 2;</code>
   */
  public int getMaxSlotsCount() {
    return maxSlotsCount_;
  }
  
  private void initFields() {
    // Starting from the shared default PortInfo keeps getPortInfo non-null even when field 1 never
    // appears.
    portInfo_ = Message$PortInfo.getDefaultInstance();
    maxSlotsCount_ = 0;
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
   * only holds because the message does not change after construction.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasPortInfo()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaxSlotsCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // A present portInfo must also have all of its own required fields, so validity is checked
    // recursively.
    if (!getPortInfo().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called for its side effect of filling the size caches before anything is written; the return
    // value is discarded.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, portInfo_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, maxSlotsCount_);
    }
  }
  
  /**
   * Cached byte size, -1 until first computed. For example, with only maxSlotsCount set to 8 the
   * size is 1 tag byte plus 1 varint byte, 2 in all. A negative count widens to a 10-byte varint.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, portInfo_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, maxSlotsCount_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Message$Looper$CreateInstance parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(data);
  }
  public static Message$Looper$CreateInstance parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$CreateInstance parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(data);
  }
  public static Message$Looper$CreateInstance parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$CreateInstance parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(input);
  }
  public static Message$Looper$CreateInstance parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Looper$CreateInstance parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseDelimitedFrom(input);
  }
  public static Message$Looper$CreateInstance parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Looper$CreateInstance parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(input);
  }
  public static Message$Looper$CreateInstance parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$CreateInstance) PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Looper$CreateInstance$Builder newBuilder() { return Message$Looper$CreateInstance$Builder.create(); }
  public Message$Looper$CreateInstance$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's set fields into a fresh builder through mergeFrom.
   */
  public static Message$Looper$CreateInstance$Builder newBuilder(Message$Looper$CreateInstance prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Message$Looper$CreateInstance$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Runs at class load after PARSER is assigned. The default instance has bitField0_ zero, so
    // both has methods return false and isInitialized reports false for it.
    defaultInstance = new Message$Looper$CreateInstance(true);
    defaultInstance.initFields();
  }
}
