/*
 * Holds a protobuf-lite message with three optional fields (a mode enum, an int duration and a
 * boolean) and converts it to and from the wire format. Parsing runs through the CodedInputStream
 * constructor, which reads tags until the input ends and records each accepted field in
 * bitField0_. The has-methods, writeTo and getSerializedSize all test that same bit mask, so a
 * field is written only if its bit is set. Instances come from the static parseFrom helpers, which
 * delegate to PARSER, or from a builder. The shared default instance has no bits set and
 * serializes to zero bytes.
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

public final class Message$StutterParameterChange extends
    GeneratedMessageLite
    implements Message$StutterParameterChangeOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use Message$StutterParameterChange.newBuilder() to construct
  Message$StutterParameterChange(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  private Message$StutterParameterChange(boolean noInit) {}

  public static Parser PARSER = new Message$StutterParameterChange$1();

  private static final Message$StutterParameterChange defaultInstance;
  public static Message$StutterParameterChange getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public Message$StutterParameterChange getDefaultInstanceForType() {
    return defaultInstance;
  }

  Message$StutterParameterChange(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Resets the fields to their defaults before reading, so any field absent from the input reads
    // as IDLE, 0 or false; without this, mode_ would stay null.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type, so 8, 16 and 24 are
        // fields 1, 2 and 3 sent as varints, and 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Java matches cases by value and not by position, so this default only receives tags
            // not listed below; a false result from parseUnknownField stops the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            Message$StutterParameterChange$Mode value = Message$StutterParameterChange$Mode.valueOf(rawValue);
            // unknown enum numbers are skipped
            if (value != null) {
              // Only a recognised number sets the presence bit, so after an unknown number hasMode
              // stays false and mode_ keeps IDLE or the value from an earlier occurrence.
              bitField0_ |= 0x00000001;
              mode_ = value;
            }
            break;
          }
          case 16: {
            // Each case overwrites the field, so when a field number repeats in the input the last
            // occurrence wins.
            bitField0_ |= 0x00000002;
            duration_ = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            revers_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so the caller can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped so every failure from this constructor surfaces as
      // InvalidProtocolBufferException with the partial message attached.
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
   * Presence mask: 0x1 marks mode, 0x2 duration and 0x4 revers; parsing sets the bits and every
   * has-method, writeTo and getSerializedSize test them.
   */
  int bitField0_;
  public static final int MODE_FIELD_NUMBER = 1;
  Message$StutterParameterChange$Mode mode_;
  @Override
  public boolean hasMode() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public Message$StutterParameterChange$Mode getMode() {
    return mode_;
  }
  public static final int DURATION_FIELD_NUMBER = 2;
  int duration_;
  @Override
  public boolean hasDuration() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public int getDuration() {
    return duration_;
  }
  public static final int REVERS_FIELD_NUMBER = 3;
  boolean revers_;
  @Override
  public boolean hasRevers() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public boolean getRevers() {
    return revers_;
  }

  private void initFields() {
    mode_ = Message$StutterParameterChange$Mode.IDLE;
    duration_ = 0;
    revers_ = false;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // No field here is required, so the check always ends true; the byte caches -1 for not yet
    // checked, 0 for false and 1 for true.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called only for its side effect of filling memoizedSerializedSize before any bytes are
    // written.
    getSerializedSize();
    // Fields go out in field-number order and only when their bit is set, so a default value that
    // was never set costs no bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, mode_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, duration_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, revers_);
    }
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // The first call computes and caches the size; later calls return the cached number without
    // reading the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: a mode numbered 1, duration 300 and revers true give 2 bytes (tag plus one-byte
    // varint), 3 bytes (300 needs a two-byte varint) and 2 bytes, 7 in all; a negative duration
    // takes a ten-byte varint.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, mode_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, duration_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(3, revers_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Message$StutterParameterChange parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(data);
  }
  public static Message$StutterParameterChange parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$StutterParameterChange parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(data);
  }
  public static Message$StutterParameterChange parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$StutterParameterChange parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(input);
  }
  public static Message$StutterParameterChange parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$StutterParameterChange parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseDelimitedFrom(input);
  }
  public static Message$StutterParameterChange parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$StutterParameterChange parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(input);
  }
  public static Message$StutterParameterChange parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$StutterParameterChange) PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$StutterParameterChange$Builder newBuilder() { return Message$StutterParameterChange$Builder.create(); }
  @Override
  public Message$StutterParameterChange$Builder newBuilderForType() { return newBuilder(); }
  public static Message$StutterParameterChange$Builder newBuilder(Message$StutterParameterChange prototype) {
    // Starts a fresh builder and merges the prototype into it; toBuilder uses this to begin from
    // the current values.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$StutterParameterChange$Builder toBuilder() { return newBuilder(this); }

  static {
    // Built through the no-init constructor and then given the defaults, so its presence mask is
    // zero and every has-method returns false.
    defaultInstance = new Message$StutterParameterChange(true);
    defaultInstance.initFields();
  }
}
