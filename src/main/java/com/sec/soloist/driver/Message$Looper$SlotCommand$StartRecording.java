/*
 * Holds the two fields that start a recording, a file path and a gain value in decibels, as an
 * immutable protobuf lite message. The stream constructor reads tagged fields and marks each one
 * it finds in bitField0_. The file path is stored as either a String or raw bytes, and its two
 * getters convert between these forms on demand and cache the result. isInitialized requires both
 * fields. getSerializedSize and writeTo encode only the fields that are marked present.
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
import java.io.ObjectStreamException;

public final class Message$Looper$SlotCommand$StartRecording extends GeneratedMessageLite
  implements Message$Looper$SlotCommand$StartRecordingOrBuilder
{
  public static final int FILEPATH_FIELD_NUMBER = 1;
  public static final int GAINDB_FIELD_NUMBER = 2;
  public static Parser PARSER = new Message$Looper$SlotCommand$StartRecording$1();
  /**
   * Shared empty instance; the static block below gives it an empty path and zero gain, so that
   * block must stay after this declaration.
   */
  private static final Message$Looper$SlotCommand$StartRecording defaultInstance = new Message$Looper$SlotCommand$StartRecording(true);
  private static final long serialVersionUID = 0L;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until first computed; later calls reuse it, so fields must not change after the first call.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 marks the file path, 0x2 marks the gain.
   */
  int bitField0_;
  /**
   * Holds a String or a ByteString; getFilePath and getFilePathBytes convert lazily and store the
   * converted form back here.
   */
  Object filePath_;
  float gainDb_;

  static
  {
    defaultInstance.initFields();
  }

  Message$Looper$SlotCommand$StartRecording(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  private Message$Looper$SlotCommand$StartRecording(boolean noInit)
  {
  }

  // Reads fields until the end of input or a tag that cannot be handled.
  Message$Looper$SlotCommand$StartRecording(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    try
    {
      initFields();
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Tag 10 is field 1, length-delimited, (1 << 3) | 2; the raw bytes are stored without
        // UTF-8 checking, which is deferred to getFilePath.
        case 10:
          this.bitField0_ |= 1;
          this.filePath_ = input.readBytes();
          break;
        // Tag 21 is field 2 as a fixed 32-bit value, (2 << 3) | 5.
        case 21:
          this.bitField0_ |= 2;
          this.gainDb_ = input.readFloat();
          break;
        default:
          // An unknown tag is skipped or kept by the base class; a false return ends the loop.
          if (!parseUnknownField(input, extensionRegistry, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly read message so a caller can see what arrived before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs whether or not parsing failed, so even a partial message is frozen.
      makeExtensionsImmutable();
    }
  }

  public static Message$Looper$SlotCommand$StartRecording getDefaultInstance()
  {
    return defaultInstance;
  }

  public static Message$Looper$SlotCommand$StartRecording$Builder newBuilder()
  {
    return Message$Looper$SlotCommand$StartRecording$Builder.create();
  }

  public static Message$Looper$SlotCommand$StartRecording$Builder newBuilder(Message$Looper$SlotCommand$StartRecording prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Expects a varint length prefix before the message bytes, unlike parseFrom.
   */
  public static Message$Looper$SlotCommand$StartRecording parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseDelimitedFrom(input);
  }

  public static Message$Looper$SlotCommand$StartRecording parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(data);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(data, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(input);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(input);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(data);
  }

  public static Message$Looper$SlotCommand$StartRecording parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$StartRecording)PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Sets defaults without touching bitField0_, so both has methods still report absence.
   */
  private void initFields()
  {
    this.filePath_ = "";
    this.gainDb_ = 0.0F;
  }

  @Override
  public Message$Looper$SlotCommand$StartRecording getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getFilePath()
  {
    Object ref = this.filePath_;
    if ((ref instanceof String))
      return (String)ref;
    // Decodes the bytes on every call until a valid decode is cached.
    ByteString bytes = (ByteString)ref;
    String value = bytes.toStringUtf8();
    // The String replaces the bytes only when they are valid UTF-8, so invalid input keeps its
    // original bytes for reserialization.
    if (bytes.isValidUtf8())
      this.filePath_ = value;
    return value;
  }

  @Override
  public ByteString getFilePathBytes()
  {
    Object ref = this.filePath_;
    if ((ref instanceof String))
    {
      // Stores the encoded bytes so later size and write calls reuse them instead of encoding
      // again.
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.filePath_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public float getGainDb()
  {
    return this.gainDb_;
  }

  @Override
  public Parser getParserForType()
  {
    return PARSER;
  }

  @Override
  public int getSerializedSize()
  {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1)
      return memoized;
    int size = 0;
    // A 5-byte path costs 1 tag byte, 1 length byte and 5 data bytes, 7 in all; a present gain
    // adds 1 tag byte plus 4 float bytes, 5, giving 12.
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeBytesSize(1, getFilePathBytes());
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeFloatSize(2, this.gainDb_);
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public boolean hasFilePath()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasGainDb()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public final boolean isInitialized()
  {
    // A cached 0 or 1 is returned without checking the fields again.
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
    {
      if (memoized == 1)
        return true;
      return false;
    }
    // Both the path and the gain are required; either one missing caches false.
    if (!hasFilePath())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasGainDb())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Message$Looper$SlotCommand$StartRecording$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  public Message$Looper$SlotCommand$StartRecording$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Primes the size cache and, through getFilePathBytes, leaves filePath_ as bytes, so the write
    // below does not encode again.
    getSerializedSize();
    // Fields go out in field-number order, each only when its presence bit is set.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getFilePathBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeFloat(2, this.gainDb_);
  }
}
