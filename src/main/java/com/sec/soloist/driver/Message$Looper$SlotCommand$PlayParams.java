/*
 * Holds two optional boolean play options, once and resume, as an immutable protobuf lite message.
 * The stream constructor fills it from bytes: it reads each tagged field, stores the value and
 * sets that field's bit in bitField0_. The static parse methods hand their input to PARSER. The
 * has methods read those bits, and the get methods return the stored value, which is false when
 * the field is absent. getSerializedSize and writeTo emit only fields whose bit is set, and
 * isInitialized requires once to be present.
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

public final class Message$Looper$SlotCommand$PlayParams extends GeneratedMessageLite
  implements Message$Looper$SlotCommand$PlayParamsOrBuilder
{
  public static final int ONCE_FIELD_NUMBER = 1;
  public static final int RESUME_FIELD_NUMBER = 2;
  public static Parser PARSER = new Message$Looper$SlotCommand$PlayParams$1();
  /**
   * Shared empty instance built with the no-init constructor; the static block below sets its
   * defaults, so that block must stay after this declaration.
   */
  private static final Message$Looper$SlotCommand$PlayParams defaultInstance = new Message$Looper$SlotCommand$PlayParams(true);
  private static final long serialVersionUID = 0L;
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize, -1 until first computed; later calls return it unchanged, so
   * fields must not change after the first call.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 marks once, 0x2 marks resume; a field without its bit is left out of both
   * the size and the output.
   */
  int bitField0_;
  boolean once_;
  boolean resume_;

  static
  {
    defaultInstance.initFields();
  }

  Message$Looper$SlotCommand$PlayParams(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  /**
   * Leaves fields at Java defaults; within this class it is used only to build the shared default
   * instance.
   */
  private Message$Looper$SlotCommand$PlayParams(boolean noInit)
  {
  }

  // Reads fields until the end of input or a tag that cannot be handled.
  Message$Looper$SlotCommand$PlayParams(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        // Tag 0 means the input has no more fields.
        case 0:
          done = true;
          break;
        // Tag 8 is field 1 with varint wire type, (1 << 3) | 0.
        case 8:
          this.bitField0_ |= 1;
          this.once_ = input.readBool();
          break;
        // Tag 16 is field 2 with varint wire type, (2 << 3) | 0.
        case 16:
          this.bitField0_ |= 2;
          this.resume_ = input.readBool();
          break;
        default:
          // The base class skips or keeps tags it does not know; a false return, as for an
          // end-group tag, ends the loop.
          if (!parseUnknownField(input, extensionRegistry, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled message so a caller can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O errors are wrapped so callers only ever handle InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike, so a partial message is frozen too.
      makeExtensionsImmutable();
    }
  }

  /**
   * Both fields are false here and no presence bit is set, so hasOnce and hasResume report false.
   */
  public static Message$Looper$SlotCommand$PlayParams getDefaultInstance()
  {
    return defaultInstance;
  }

  public static Message$Looper$SlotCommand$PlayParams$Builder newBuilder()
  {
    return Message$Looper$SlotCommand$PlayParams$Builder.create();
  }

  /**
   * Starts a builder and seeds it from the prototype through mergeFrom.
   */
  public static Message$Looper$SlotCommand$PlayParams$Builder newBuilder(Message$Looper$SlotCommand$PlayParams prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Expects a varint length prefix before the message bytes, unlike parseFrom, which reads to the
   * end of the input.
   */
  public static Message$Looper$SlotCommand$PlayParams parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseDelimitedFrom(input);
  }

  public static Message$Looper$SlotCommand$PlayParams parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(data);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(data, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(input);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(input);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(data);
  }

  public static Message$Looper$SlotCommand$PlayParams parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Looper$SlotCommand$PlayParams)PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Resets values only and leaves bitField0_ alone, so the has methods still report absence.
   */
  private void initFields()
  {
    this.once_ = false;
    this.resume_ = false;
  }

  @Override
  public Message$Looper$SlotCommand$PlayParams getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public Parser getParserForType()
  {
    return PARSER;
  }

  @Override
  public boolean getOnce()
  {
    return this.once_;
  }

  @Override
  public boolean getResume()
  {
    return this.resume_;
  }

  @Override
  public int getSerializedSize()
  {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1)
      return memoized;
    int size = 0;
    // Each present bool costs one tag byte plus one value byte; with both present the size is 2 +
    // 2 = 4, with only once present it is 2.
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeBoolSize(1, this.once_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeBoolSize(2, this.resume_);
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public boolean hasOnce()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasResume()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public final boolean isInitialized()
  {
    // A cached 0 or 1 is returned as is, without checking the fields again.
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
    {
      if (memoized == 1)
        return true;
      return false;
    }
    // Only once is required; resume may be absent without failing the check.
    if (!hasOnce())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Message$Looper$SlotCommand$PlayParams$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  public Message$Looper$SlotCommand$PlayParams$Builder toBuilder()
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
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    // Fields go out in field-number order, each only if its presence bit is set.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBool(1, this.once_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeBool(2, this.resume_);
  }
}
