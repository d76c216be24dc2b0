/*
 * Holds a protocol buffers lite message with one required int32 field, ch, whose presence is
 * tracked by bit 0x1 of bitField0_. Instances come from the stream-parsing constructor, reached
 * through PARSER and the parseFrom overloads, or from a builder. Once an instance exists, its
 * cached validity and size values assume the fields no longer change. writeTo and
 * getSerializedSize both emit only fields whose presence bit is set, and isInitialized rejects a
 * message that lacks ch.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Message$Midi$Select extends
    GeneratedMessageLite implements Message$Midi$SelectOrBuilder {
  // Use newBuilder() to construct.
  Message$Midi$Select(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Used only for the shared default instance; it leaves the fields for initFields to set in the
   * static block.
   */
  private Message$Midi$Select(boolean noInit) {}
  
  /**
   * Shared empty message: ch_ is 0 and no presence bit is set, so hasCh() is false and
   * isInitialized() returns false for it.
   */
  private static final Message$Midi$Select defaultInstance;
  public static Message$Midi$Select getDefaultInstance() {
    return defaultInstance;
  }
  
  @java.lang.Override
  public Message$Midi$Select getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits, one per field; bit 0x1 is set when ch has been read or assigned, so a ch of 0
   * can still be told apart from an absent ch.
   */
  int bitField0_;
  // required int32 ch = 1;
  public static final int CH_FIELD_NUMBER = 1;
  int ch_;
  @java.lang.Override
  public boolean hasCh() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @java.lang.Override
  public int getCh() {
    return ch_;
  }
  
  /**
   * Sets field defaults without touching bitField0_, so a default never counts as present.
   */
  private void initFields() {
    ch_ = 0;
  }
  /**
   * Tri-state cache: -1 means not yet checked, 0 means a required field is missing, 1 means
   * complete.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasCh()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills memoizedSerializedSize before writing; the returned value is not needed here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, ch_);
    }
  }
  
  /**
   * -1 means not yet computed; nothing clears the cache, so it is valid only while the fields stay
   * unchanged.
   */
  private int memoizedSerializedSize = -1;
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: ch_ = 5 costs one tag byte plus one varint byte, 2 in all; a negative ch_ is
      // sign-extended to a 10-byte varint, giving 11.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, ch_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is routed through the superclass's replacement object rather than writing
   * these fields directly.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom and parseDelimitedFrom overload hands its input to PARSER and casts the
   * result, because PARSER is declared with the raw Parser type; the delimited forms first read a
   * varint length prefix, and parse errors surface as InvalidProtocolBufferException.
   */
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(data);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(data);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(input);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(input, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseDelimitedFrom(input);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(input);
  }
  public static com.sec.soloist.driver.Message$Midi$Select parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Midi$Select) PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Midi$Select$Builder newBuilder() { return Message$Midi$Select$Builder.create(); }
  @java.lang.Override
  public Message$Midi$Select$Builder newBuilderForType() { return newBuilder(); }
  /**
   * newBuilder(prototype) and toBuilder start from an empty builder and merge the given message's
   * fields into it.
   */
  public static Message$Midi$Select$Builder newBuilder(com.sec.soloist.driver.Message$Midi$Select prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Message$Midi$Select$Builder toBuilder() { return newBuilder(this); }
  
  
  static {
    // Built with the no-init constructor and then given defaults explicitly; class initialization
    // runs this before any caller can reach getDefaultInstance.
    defaultInstance = new Message$Midi$Select(true);
    defaultInstance.initFields();
  }
  
  Message$Midi$Select(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults come first, so any field absent from the input keeps 0 and stays unmarked.
    initFields();
    boolean done = false;
    try {
      boolean done1 = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type; 0 signals end of
        // input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done1 = true;
            break;
          default: {
            // Unrecognized fields are skipped; a false return, as for an end-group tag, stops the
            // loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done1 = true;
            }
            break;
          }
          case 8: {
            // Tag 8 is field 1 with varint wire type, (1 << 3) | 0. If ch appears more than once,
            // the last value wins.
            bitField0_ |= 0x00000001;
            ch_ = input.readInt32();
            break;
          }
        }
        done = done1;
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so that callers deal with a single exception type.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  /**
   * Shared parser behind every static parse method and getParserForType.
   */
  public static Parser PARSER = new Message$Midi$Select$1();
  
  @java.lang.Override
  public Parser getParserForType() {
    return PARSER;
  }
  
}
