/*
 * Models a protobuf-lite message with two required fields, an int32 id numbered 1 and a bool on
 * numbered 2, and records which were received in bitField0_. The stream constructor, invoked by
 * PARSER, reads tags into those fields, and all static parse methods delegate to PARSER.
 * getSerializedSize sums and caches the size of the present fields, and writeTo writes the same
 * fields in number order. Validity and size are each computed once and cached, so the instance is
 * treated as fixed and is changed only through a builder.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$Mixer$EnabledIe extends GeneratedMessageLite
  implements Message$Mixer$EnabledIeOrBuilder
{
  /**
   * Created in the static block with no presence bits set, so it fails isInitialized even though
   * getId and getOn return 0 and false.
   */
  private static final Message$Mixer$EnabledIe defaultInstance;
  private static final long serialVersionUID = 0L;
  /**
   * Bit value 1 records that id was read or set, and 2 records the same for on.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  int id_;
  public static final int ON_FIELD_NUMBER = 2;
  boolean on_;
  /**
   * Caches isInitialized: -1 means unknown, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  /**
   * parsePartialFrom returns a new instance without checking required fields; AbstractParser's
   * non-partial parse methods do that check afterwards.
   */
  public static Parser PARSER = new AbstractParser()
  {
    public Message$Mixer$EnabledIe parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
      throws InvalidProtocolBufferException
    {
      return new Message$Mixer$EnabledIe(input, registry);
    }
  };

  static
  {
    defaultInstance = new Message$Mixer$EnabledIe(true);
    defaultInstance.initFields();
  }

  Message$Mixer$EnabledIe(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  private Message$Mixer$EnabledIe(boolean isDefault)
  {
  }

  /**
   * Defaults are set first, then tags are read one at a time until the end of input or an
   * end-group tag.
   */
  Message$Mixer$EnabledIe(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        // readTag gives 0 once the input is exhausted.
        case 0:
          done = true;
          break;
        // Field 1, varint: (1 << 3) | 0 = 8. If id appears twice, the later value replaces the
        // earlier.
        case 8:
          this.bitField0_ |= 1;
          this.id_ = input.readInt32();
          break;
        // Field 2, varint: (2 << 3) | 0 = 16; any nonzero varint reads as true.
        case 16:
          this.bitField0_ |= 2;
          this.on_ = input.readBool();
          break;
        default:
          // An unrecognised tag is skipped; a false return signals an end-group tag and ends
          // parsing.
          if (!parseUnknownField(input, registry, tag))
            done = true;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly parsed instance travels with the exception so callers can see which fields were
      // read.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Executes on both normal completion and exception.
      makeExtensionsImmutable();
    }
  }

  public static Message$Mixer$EnabledIe getDefaultInstance()
  {
    return defaultInstance;
  }

  public Message$Mixer$EnabledIe getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  private void initFields()
  {
    this.id_ = 0;
    this.on_ = false;
  }

  public static Message$Mixer$EnabledIe$Builder newBuilder()
  {
    return Message$Mixer$EnabledIe$Builder.create();
  }

  public Message$Mixer$EnabledIe$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Creates an empty builder and merges the given instance into it.
   */
  public static Message$Mixer$EnabledIe$Builder newBuilder(Message$Mixer$EnabledIe ie)
  {
    return newBuilder().mergeFrom(ie);
  }

  public Message$Mixer$EnabledIe$Builder toBuilder()
  {
    return newBuilder(this);
  }

  public Parser getParserForType()
  {
    return PARSER;
  }

  public int getId()
  {
    return this.id_;
  }

  /**
   * Only set fields count, not non-default ones. Example: id set to 0 still costs 1 tag byte + 1
   * value byte, which is 2, while an unset id costs 0.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
    {
      int k = 0 + CodedOutputStream.computeInt32Size(1, this.id_);
      j = k;
    }
    if ((2 & this.bitField0_) == 2)
    {
      j += CodedOutputStream.computeBoolSize(2, this.on_);
    }
    this.memoizedSerializedSize = j;
    return j;
  }

  public boolean getOn()
  {
    return this.on_;
  }

  public boolean hasId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public boolean hasOn()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  /**
   * Requires both presence bits; the first missing field makes it false, and the outcome is
   * cached.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    if (!hasId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasOn())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Only fields whose presence bit is set are written, id before on, matching the size computed by
   * getSerializedSize.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeInt32(1, this.id_);
    if ((2 & this.bitField0_) == 2)
      output.writeBool(2, this.on_);
  }

  public static Message$Mixer$EnabledIe parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(data);
  }

  public static Message$Mixer$EnabledIe parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(data, registry);
  }

  public static Message$Mixer$EnabledIe parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(data);
  }

  public static Message$Mixer$EnabledIe parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(data, registry);
  }

  public static Message$Mixer$EnabledIe parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(input);
  }

  public static Message$Mixer$EnabledIe parseFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(input, registry);
  }

  /**
   * Expects a varint byte count before the message body, which lets consecutive messages share one
   * stream.
   */
  public static Message$Mixer$EnabledIe parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseDelimitedFrom(input);
  }

  public static Message$Mixer$EnabledIe parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseDelimitedFrom(input, registry);
  }

  public static Message$Mixer$EnabledIe parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(input);
  }

  public static Message$Mixer$EnabledIe parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledIe) PARSER.parseFrom(input, registry);
  }
}
