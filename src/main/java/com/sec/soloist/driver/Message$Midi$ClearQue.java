/*
 * Carries one required 32-bit integer, trackId, as a protobuf lite message, reading it from and
 * writing it to the protobuf wire format. The static parseFrom and parseDelimitedFrom methods
 * delegate to PARSER, while the stream constructor loops over tags and sets bit 0 of bitField0_
 * when trackId arrives. getSerializedSize and writeTo both check that bit, so an unset trackId
 * produces no bytes. New instances come from builders made by newBuilder or toBuilder, and a
 * shared default instance holds no value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lite protobuf message that clears the MIDI queue of one track.
 */
public final class Message$Midi$ClearQue extends
    GeneratedMessageLite implements
    Message$Midi$ClearQueOrBuilder {
  // Use Message$Midi$ClearQue.newBuilder() to construct.
  Message$Midi$ClearQue(GeneratedMessageLite.Builder builder) {
    // The superclass takes its state from the builder, so no tag reading happens on this path.
    super(builder);
  }
  /**
   * Leaves the superclass unset; it exists only so the static block can build the default
   * instance.
   */
  private Message$Midi$ClearQue(boolean noInit) {}

  private static final Message$Midi$ClearQue defaultInstance;
  public static Message$Midi$ClearQue getDefaultInstance() {
    return defaultInstance;
  }

  public Message$Midi$ClearQue getDefaultInstanceForType() {
    return defaultInstance;
  }

  // Reads fields from the stream until the end tag or an unparseable field.
  Message$Midi$ClearQue(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets trackId_ to 0 first, so a stream without field 1 yields 0 and hasTrackId false.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 signals end of input and stops the loop.
          case 0:
            done = true;
            break;
          // 8 encodes field 1 with varint wire type: (1 << 3) | 0. The presence bit is set before
          // the value is read, and a second occurrence replaces the first value.
          case 8: {
            bitField0_ |= 0x00000001;
            trackId_ = input.readInt32();
            break;
          }
          default: {
            // Unknown tags are skipped; a false return from parseUnknownField ends parsing at that
            // tag.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partially filled message travels with the exception for callers that want it.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures become InvalidProtocolBufferException, keeping one exception type for
      // callers.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Executes whether parsing finished or threw.
      makeExtensionsImmutable();
    }
  }

  public static Parser<Message$Midi$ClearQue> PARSER = new Message$Midi$ClearQue$Parser();

  public Parser<Message$Midi$ClearQue> getParserForType() {
    return PARSER;
  }

  /**
   * Only bit 0 is used; it means trackId was present.
   */
  int bitField0_;
  // required int32 trackId = 1;
  public static final int TRACKID_FIELD_NUMBER = 1;
  int trackId_;
  /**
   * <code>required int32 trackId = 1;</code>
   */
  public boolean hasTrackId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required int32 trackId = 1;</code>
   */
  public int getTrackId() {
    return trackId_;
  }

  private void initFields() {
    trackId_ = 0;
  }
  /**
   * Tri-state cache: -1 is unknown, 0 is missing trackId, and 1 is valid.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // trackId is required, so the default instance and any message parsed without field 1 are not
    // initialized.
    if (!hasTrackId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size ahead of writing; its return value is ignored.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, trackId_);
    }
  }

  /**
   * -1 until first computed. Once cached, the size is returned unchanged even if the fields are
   * later altered.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // One byte for the tag plus the value's varint length. For example, trackId 0 gives 1 + 1 =
      // 2 bytes, 200 gives 1 + 2 = 3, and -1 is sign-extended to 10 bytes, giving 11.
      size += CodedOutputStream
        .computeInt32Size(1, trackId_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    // Defers Java serialization to the superclass.
    return super.writeReplace();
  }

  public static Message$Midi$ClearQue parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // All parse overloads forward their input, and the registry if given, to PARSER.
    return PARSER.parseFrom(data);
  }
  public static Message$Midi$ClearQue parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Midi$ClearQue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$Midi$ClearQue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Midi$ClearQue parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$Midi$ClearQue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Midi$ClearQue parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Message$Midi$ClearQue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Midi$ClearQue parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$Midi$ClearQue parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Midi$ClearQue$Builder newBuilder() { return Message$Midi$ClearQue$Builder.create(); }
  public Message$Midi$ClearQue$Builder newBuilderForType() { return newBuilder(); }
  public static Message$Midi$ClearQue$Builder newBuilder(Message$Midi$ClearQue prototype) {
    // Copies the prototype's fields into a fresh builder by merging.
    return newBuilder().mergeFrom(prototype);
  }
  public Message$Midi$ClearQue$Builder toBuilder() { return newBuilder(this); }

  static {
    // Built with the no-op constructor, so no presence bit is set on the default instance.
    defaultInstance = new Message$Midi$ClearQue(true);
    defaultInstance.initFields();
  }
}
