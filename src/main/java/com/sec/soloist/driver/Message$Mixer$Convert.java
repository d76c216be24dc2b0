/*
 * Holds one conversion request, with a file name and input and output sample rates, as a
 * protobuf-lite message. The parsing constructor reads tags into the fields and sets a bit in
 * bitField0_ for each field it sees. The has methods, getSerializedSize and writeTo all test those
 * same bits, so a field is written only if it was read or set. The encoded size and the
 * required-field check are each computed once and cached in memo fields. The static parse helpers
 * all forward to PARSER, and builders come from Message$Mixer$Convert$Builder.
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

public final class Message$Mixer$Convert
  extends GeneratedMessageLite
  implements Message$Mixer$ConvertOrBuilder
{
  /**
   * The field numbers are 1, 3 and 4, with 2 unused. Each wire tag is number * 8 + wire type: a
   * 32-bit float in field 3 gives 3 * 8 + 5 = 29.
   */
  public static final int FILENAME_FIELD_NUMBER = 1;
  public static Parser PARSER = new Message$Mixer$Convert$1();
  public static final int SAMPLERATEI_FIELD_NUMBER = 3;
  public static final int SAMPLERATEO_FIELD_NUMBER = 4;
  /**
   * Shared empty instance built with the constructor that skips setup; the static block below then
   * gives it default field values.
   */
  private static final Message$Mixer$Convert defaultInstance = new Message$Mixer$Convert(true);
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 1 for fileName_, 2 for sampleRateI_ and 4 for sampleRateO_. Like the value
   * fields, it is package-private, so other classes in this package can assign it directly.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString. The two getters convert between these forms and cache
   * the result here.
   */
  Object fileName_;
  /**
   * -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value is the cached byte count.
   */
  private int memoizedSerializedSize = -1;
  float sampleRateI_;
  float sampleRateO_;
  
  static
  {
    defaultInstance.initFields();
  }
  
  Message$Mixer$Convert(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  /**
   * Leaves the fields unset. It is used only for defaultInstance, which gets initFields from the
   * static block.
   */
  private Message$Mixer$Convert(boolean noInit) {}
  
  // Reads fields from the wire: tag 10 is field 1 (bytes), tags 29 and 37 are fields 3 and 4 (floats).
  Message$Mixer$Convert(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first, so fields absent from the input read as an empty string and 0.0.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        // Tag 0 means the input has ended.
        case 0: 
          done = true;
          break;
        case 10: 
          this.bitField0_ |= 1;
          this.fileName_ = input.readBytes();
          break;
        case 29: 
          this.bitField0_ |= 2;
          this.sampleRateI_ = input.readFloat();
          break;
        case 37: 
          this.bitField0_ |= 4;
          this.sampleRateO_ = input.readFloat();
          break;
        default: 
          // Unrecognised tags are skipped by parseUnknownField; when it returns false, such as at
          // an end-group tag, the loop stops.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message is attached to the exception, so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O errors are rewrapped, so callers only ever see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }
  
  public static Message$Mixer$Convert getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private void initFields()
  {
    this.fileName_ = "";
    this.sampleRateI_ = 0.0F;
    this.sampleRateO_ = 0.0F;
  }
  
  public static Message$Mixer$Convert$Builder newBuilder()
  {
    return Message$Mixer$Convert$Builder.create();
  }
  
  public static Message$Mixer$Convert$Builder newBuilder(Message$Mixer$Convert prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public static Message$Mixer$Convert parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseDelimitedFrom(input);
  }
  
  public static Message$Mixer$Convert parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$Convert parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$Convert parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Message$Mixer$Convert parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$Convert parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$Convert parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$Convert parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$Convert parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$Convert parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Convert)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public Message$Mixer$Convert getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  /**
   * Converts stored bytes to text on demand. The String is cached only when the bytes are valid
   * UTF-8, so invalid input keeps its original bytes for getFileNameBytes and writeTo.
   */
  public String getFileName()
  {
    Object value = this.fileName_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.fileName_ = str;
    }
    return str;
  }
  
  /**
   * Encodes a stored String as UTF-8 once and keeps the bytes, which getSerializedSize and writeTo
   * then reuse.
   */
  public ByteString getFileNameBytes()
  {
    Object value = this.fileName_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.fileName_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }
  
  public Parser getParserForType()
  {
    return PARSER;
  }
  
  public float getSampleRateI()
  {
    return this.sampleRateI_;
  }
  
  public float getSampleRateO()
  {
    return this.sampleRateO_;
  }
  
  /**
   * Adds the encoded size of each present field and caches the total, which is not cleared
   * anywhere in this class. For example, file name "a" costs 1 tag byte + 1 length byte + 1 data
   * byte = 3, and each float costs 1 tag byte + 4 data bytes = 5, for a total of 13.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    if ((0x1 & this.bitField0_) == 1) {
      j = 0 + CodedOutputStream.computeBytesSize(1, getFileNameBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      j += CodedOutputStream.computeFloatSize(3, this.sampleRateI_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      j += CodedOutputStream.computeFloatSize(4, this.sampleRateO_);
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  public boolean hasFileName()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  public boolean hasSampleRateI()
  {
    return (0x2 & this.bitField0_) == 2;
  }
  
  public boolean hasSampleRateO()
  {
    return (0x4 & this.bitField0_) == 4;
  }
  
  /**
   * Caches the outcome of the presence checks, so later calls return at once.
   */
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1) {
      if (memoized == 1) {
        return true;
      } else {
        return false;
      }
    }
    // All three fields are required.
    if (!hasFileName()) {
      this.memoizedIsInitialized = 0;
    } else if (!hasSampleRateI()) {
      this.memoizedIsInitialized = 0;
    } else if (!hasSampleRateO()) {
      this.memoizedIsInitialized = 0;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
    return false;
  }
  
  public Message$Mixer$Convert$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public Message$Mixer$Convert$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the size before any bytes are written. Fields are then written in
    // field-number order 1, 3, 4, and absent fields are skipped.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      output.writeBytes(1, getFileNameBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeFloat(3, this.sampleRateI_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      output.writeFloat(4, this.sampleRateO_);
    }
  }
}
