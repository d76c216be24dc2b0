/*
 * Carries a single required velocity value for a Looper scratch parameter change as an immutable
 * lite protobuf message. Parsing flows from the static parseFrom methods through PARSER into the
 * stream constructor, which stores velocity and marks its presence bit. isInitialized fails unless
 * that bit is set. writeTo and getSerializedSize skip the field when it is absent, so an empty
 * message encodes to zero bytes.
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
 * Protobuf type {@code Message.Looper.ScratchParameterChange}
 */
public  final class Message$Looper$ScratchParameterChange extends
    GeneratedMessageLite
    implements Message$Looper$ScratchParameterChangeOrBuilder {
  /**
   * Shared parser that every static parse method below delegates to before casting the result.
   */
  public static Parser PARSER = new Message$Looper$ScratchParameterChange$1();

  // Use ScratchParameterChange.newBuilder() to construct.
  Message$Looper$ScratchParameterChange(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Creates the default instance without field setup; the static block calls initFields
   * afterwards.
   */
  private Message$Looper$ScratchParameterChange(boolean noInit) {}
  
  private static final Message$Looper$ScratchParameterChange defaultInstance;
  public static Message$Looper$ScratchParameterChange getDefaultInstance() {
    return defaultInstance;
  }
  
  public Message$Looper$ScratchParameterChange getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Reads tags until 0 signals the end of input. Tag 8 is field 1 as a varint (1 << 3 | 0), and a
   * repeated tag 8 overwrites velocity, so the last value wins. Unknown tags go to
   * parseUnknownField, and a false return from it ends the loop.
   */
  Message$Looper$ScratchParameterChange(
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
          case 8: {
            bitField0_ |= 0x00000001;
            velocity_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Wraps failures with the partly read message. An IOException becomes an
      // InvalidProtocolBufferException carrying the same text.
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
   * Bit 0x1 records whether velocity was set. getVelocity returns 0 when it was not, so
   * hasVelocity is the only way to tell an explicit 0 from absence.
   */
  int bitField0_;
  public static final int VELOCITY_FIELD_NUMBER = 1;
  int velocity_;
  /**
   * <code>required int32 velocity = 1;</code>
   */
  public boolean hasVelocity() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required int32 velocity = 1;</code>
   */
  public int getVelocity() {
    return velocity_;
  }
  
  private void initFields() {
    velocity_ = 0;
  }
  /**
   * Memo for isInitialized: -1 means unknown, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // velocity is required, so a message parsed without it reports false here even though
    // getVelocity returns 0.
    if (!hasVelocity()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache first; its result is not needed here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, velocity_);
    }
  }
  
  /**
   * Cached size, -1 until computed. Velocity 100 needs 1 tag byte and 1 varint byte, 2 in total.
   * Velocity 200 needs a 2-byte varint, 3 in total. A negative velocity needs 10 varint bytes, 11
   * in total.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, velocity_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each overload forwards to PARSER with the given source and an optional extension registry.
   * Parse errors surface as InvalidProtocolBufferException.
   */
  public static Message$Looper$ScratchParameterChange parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(data);
  }
  public static Message$Looper$ScratchParameterChange parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$ScratchParameterChange parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(data);
  }
  public static Message$Looper$ScratchParameterChange parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$ScratchParameterChange parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(input);
  }
  public static Message$Looper$ScratchParameterChange parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Looper$ScratchParameterChange parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseDelimitedFrom(input);
  }
  public static Message$Looper$ScratchParameterChange parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Looper$ScratchParameterChange parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(input);
  }
  public static Message$Looper$ScratchParameterChange parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Looper$ScratchParameterChange) PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Looper$ScratchParameterChange$Builder newBuilder() { return Message$Looper$ScratchParameterChange$Builder.create(); }
  public Message$Looper$ScratchParameterChange$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's present fields into a new builder through mergeFrom.
   */
  public static Message$Looper$ScratchParameterChange$Builder newBuilder(Message$Looper$ScratchParameterChange prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Message$Looper$ScratchParameterChange$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Class-load setup that builds the default instance with velocity 0 and no presence bit, so
    // that instance is not initialized.
    defaultInstance = new Message$Looper$ScratchParameterChange(true);
    defaultInstance.initFields();
  }
}
