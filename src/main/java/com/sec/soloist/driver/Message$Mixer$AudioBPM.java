/*
 * Holds one required 32-bit tempo value as a protobuf-lite message and converts it to and from the
 * protobuf wire format. Bytes enter through the static parseFrom overloads, which pass them to
 * PARSER. PARSER's parsePartialFrom runs the stream constructor, which records each field that
 * arrives in bitField0_. isInitialized, getSerializedSize and writeTo all read those presence
 * bits, and writeTo fills the size cache that getSerializedSize keeps. A shared default instance
 * with no field set backs getDefaultInstance, and builders from newBuilder or toBuilder produce
 * changed copies.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Mixer.AudioBPM}
 */
public final class Message$Mixer$AudioBPM extends
    GeneratedMessageLite implements Message$Mixer$AudioBPMOrBuilder {
  // Use AudioBPM.newBuilder() to construct.
  Message$Mixer$AudioBPM(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Skips all setup; within this class only the static block calls it, and that block then runs
   * initFields itself.
   */
  private Message$Mixer$AudioBPM(boolean noInit) {}
  
  private static final Message$Mixer$AudioBPM defaultInstance;
  public static Message$Mixer$AudioBPM getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Message$Mixer$AudioBPM getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  Message$Mixer$AudioBPM(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults go in first, so a field missing from the input reads as 0 while its presence bit
    // stays clear.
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
            // Any other tag is skipped by parseUnknownField, which returns false on an end-group
            // tag; that also ends the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 shifted left by 3, plus wire type 0 (varint). If bpm appears more
          // than once, each read overwrites bpm_, so the last value wins.
          case 8: {
            bitField0_ |= 0x00000001;
            bpm_ = input.readInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the fields read so far to the exception, so a caller can inspect the partial
      // message.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped in the protobuf exception type and carry the same partial
      // message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  /**
   * parsePartialFrom does not check required fields, but the AbstractParser parseFrom methods
   * built on it do, and they reject input that lacks bpm with InvalidProtocolBufferException.
   */
  public static Parser PARSER =
      new AbstractParser() {
    public Message$Mixer$AudioBPM parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Message$Mixer$AudioBPM(input, extensionRegistry);
    }
  };
  
  @Override
  public Parser getParserForType() {
    return PARSER;
  }
  
  /**
   * Bit 0x1 is set only when bpm was read or set, and getBpm alone cannot tell an explicit 0 from
   * an absent field.
   */
  int bitField0_;
  public static final int BPM_FIELD_NUMBER = 1;
  int bpm_;
  /**
   * <pre>
   *! Audio Beats Per Minute.
   * </pre>
   *
   * <code>required int32 bpm = 1;</code>
   */
  @Override
  public boolean hasBpm() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <pre>
   *! Audio Beats Per Minute.
   * </pre>
   *
   * <code>required int32 bpm = 1;</code>
   */
  @Override
  public int getBpm() {
    return bpm_;
  }
  
  private void initFields() {
    bpm_ = 0;
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // bpm is required, so a message without it, including the default instance, reports false,
    // while a present bpm of 0 still passes.
    if (!hasBpm()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size before any bytes are written; the returned value itself is not
    // used here.
    getSerializedSize();
    // Unset fields are left out, so a message with no bpm writes zero bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, bpm_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The size is a tag byte plus a varint. A bpm of 120 gives 1 + 1 = 2 bytes and 300 gives 1 +
      // 2 = 3. A negative bpm is sign-extended to a 10-byte varint, which gives 11.
      size += CodedOutputStream
        .computeInt32Size(1, bpm_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Message$Mixer$AudioBPM parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(data);
  }
  public static Message$Mixer$AudioBPM parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$AudioBPM parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(data);
  }
  public static Message$Mixer$AudioBPM parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$AudioBPM parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(input);
  }
  public static Message$Mixer$AudioBPM parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message body, so several messages can follow one
   * another in a single stream.
   */
  public static Message$Mixer$AudioBPM parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseDelimitedFrom(input);
  }
  public static Message$Mixer$AudioBPM parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Mixer$AudioBPM parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(input);
  }
  public static Message$Mixer$AudioBPM parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioBPM)PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Mixer$AudioBPM$Builder newBuilder() { return Message$Mixer$AudioBPM$Builder.create(); }
  @Override
  public Message$Mixer$AudioBPM$Builder newBuilderForType() { return newBuilder(); }
  public static Message$Mixer$AudioBPM$Builder newBuilder(Message$Mixer$AudioBPM prototype) {
    // Starts a fresh builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$Mixer$AudioBPM$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // No presence bit is set here, so the default instance answers false to hasBpm and 0 to
    // getBpm.
    defaultInstance = new Message$Mixer$AudioBPM(true);
    defaultInstance.initFields();
  }
}
