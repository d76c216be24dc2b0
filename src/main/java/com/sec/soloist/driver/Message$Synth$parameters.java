/*
 * Holds a protobuf-lite message pairing an int id with a double value and converts it to and from
 * the wire format. The CodedInputStream constructor reads tags until the input ends and sets a bit
 * in bitField0_ for each field it stores. isInitialized, writeTo and getSerializedSize all read
 * that mask: both bits must be set for the message to count as initialized, and only set fields
 * are written. The static parseFrom helpers delegate to PARSER, builders come from newBuilder, and
 * the shared default instance has neither bit set.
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

public final class Message$Synth$parameters extends
    GeneratedMessageLite
    implements Message$Synth$parametersOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use Message$Synth$parameters.newBuilder() to construct
  Message$Synth$parameters(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  private Message$Synth$parameters(boolean noInit) {}

  public static Parser PARSER = new Message$Synth$parameters$1();

  private static final Message$Synth$parameters defaultInstance;
  public static Message$Synth$parameters getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public Message$Synth$parameters getDefaultInstanceForType() {
    return defaultInstance;
  }

  Message$Synth$parameters(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets id_ and value_ to zero first so a field missing from the input reads as 0 while its
    // presence bit stays clear.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        // Tag 8 is field 1 as a varint and 17 is field 2 as a fixed 64-bit value, matching
        // readDouble; the same field number sent with any other wire type falls to the default
        // case.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Tags not handled below go to parseUnknownField; a false result stops the loop, just
            // as tag 0 does at the end of the input.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Each case overwrites the field, so a repeated id or value in the input keeps the
            // last occurrence.
            bitField0_ |= 0x00000001;
            id_ = input.readInt32();
            break;
          }
          case 17: {
            bitField0_ |= 0x00000002;
            value_ = input.readDouble();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message so the caller can see which fields arrived before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }

  @Override
  public Parser getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask: 0x1 marks id and 0x2 marks value; parsing sets the bits and the has-methods,
   * isInitialized, writeTo and getSerializedSize test them.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  int id_;
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public int getId() {
    return id_;
  }
  public static final int VALUE_FIELD_NUMBER = 2;
  double value_;
  @Override
  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public double getValue() {
    return value_;
  }

  private void initFields() {
    id_ = 0;
    value_ = 0D;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Both fields must be present; the result is cached in memoizedIsInitialized as 0 or 1, so
    // later calls skip these checks.
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called only for its side effect of caching the serialized size before writing.
    getSerializedSize();
    // Only fields whose presence bit is set are written, in field-number order, so an unset id or
    // value costs no bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeDouble(2, value_);
    }
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // The first call computes and caches the size; later calls return the cached number.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: id 5 and value 0.5 give 2 bytes (tag plus one-byte varint) and 9 bytes (tag plus a
    // fixed 8-byte double), 11 in all; a negative id takes a ten-byte varint.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeDoubleSize(2, value_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Message$Synth$parameters parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(data);
  }
  public static Message$Synth$parameters parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Synth$parameters parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(data);
  }
  public static Message$Synth$parameters parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Synth$parameters parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(input);
  }
  public static Message$Synth$parameters parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Synth$parameters parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseDelimitedFrom(input);
  }
  public static Message$Synth$parameters parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Synth$parameters parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(input);
  }
  public static Message$Synth$parameters parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Synth$parameters) PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Synth$parameters$Builder newBuilder() { return Message$Synth$parameters$Builder.create(); }
  @Override
  public Message$Synth$parameters$Builder newBuilderForType() { return newBuilder(); }
  public static Message$Synth$parameters$Builder newBuilder(Message$Synth$parameters prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$Synth$parameters$Builder toBuilder() { return newBuilder(this); }

  static {
    // Built through the no-init constructor and then given zero defaults, so neither presence bit
    // is set and isInitialized returns false for it.
    defaultInstance = new Message$Synth$parameters(true);
    defaultInstance.initFields();
  }
}
