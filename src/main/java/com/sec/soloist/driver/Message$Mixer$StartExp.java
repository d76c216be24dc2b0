/*
 * Holds a protobuf-lite message with five fields: a string fileName, an int32 type, two floats
 * sampleRate and bitRate, and an int64 dur. Instances come from the wire-reading constructor,
 * which PARSER and the static parseFrom methods reach, or from a Builder. Reading each field sets
 * one bit in bitField0_. The has* methods, isInitialized, getSerializedSize and writeTo all test
 * those bits, so only fields that were set are written back. fileName_ switches lazily between
 * String and ByteString, and the size and the required-field check are each cached after their
 * first computation.
 */
package com.sec.soloist.driver;

public final class Message$Mixer$StartExp extends
    com.google.protobuf.GeneratedMessageLite
    implements Message$Mixer$StartExpOrBuilder {
  // Use Message$Mixer$StartExp.newBuilder() to construct.
  Message$Mixer$StartExp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Skips field setup. Being private, it is used here only by the static initializer, which calls
   * initFields itself afterwards.
   */
  private Message$Mixer$StartExp(boolean noInit) {}
  
  /**
   * Shared empty message whose fields hold their initFields defaults and whose bitField0_ is zero,
   * so every has* method returns false on it.
   */
  private static final Message$Mixer$StartExp defaultInstance;
  public static Message$Mixer$StartExp getDefaultInstance() {
    return defaultInstance;
  }
  
  public Message$Mixer$StartExp getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  // Reads fields from the wire until end of input or an unhandled tag.
  Message$Mixer$StartExp(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are assigned first, so a field absent from the input keeps its default while its
    // presence bit stays clear.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is the field number shifted left by three, ORed with the wire type. So 10 is
          // field 1 length-delimited, 16 is field 2 varint, 29 (3<<3|5) and 37 are fields 3 and 4
          // as fixed 32-bit values, and 40 is field 5 varint. The same field sent with another
          // wire type yields a different tag and lands in default.
          case 10: {
            bitField0_ |= 0x00000001;
            // Stored as raw bytes and decoded only when getFileName is called, so bytes that are
            // not valid UTF-8 do not fail the parse.
            fileName_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            type_ = input.readInt32();
            break;
          }
          case 29: {
            bitField0_ |= 0x00000004;
            sampleRate_ = input.readFloat();
            break;
          }
          case 37: {
            bitField0_ |= 0x00000008;
            bitRate_ = input.readFloat();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            dur_ = input.readInt64();
            break;
          }
          default: {
            // Unrecognised fields are skipped. A false return, which an end-group tag produces,
            // stops parsing at this message's boundary.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // In both catch branches the partly filled message is attached to the exception. Plain I/O
      // errors are rewrapped, so only InvalidProtocolBufferException leaves the constructor.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  /**
   * Public and not final. Every static parseFrom and parseDelimitedFrom method delegates to this
   * object and casts its result.
   */
  public static com.google.protobuf.Parser PARSER = new Message$Mixer$StartExp$1();
  
  public com.google.protobuf.Parser getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits are 0x1 fileName, 0x2 type, 0x4 sampleRate, 0x8 bitRate and 0x10 dur. For
   * example, input holding only tags 10 and 40 leaves 0x11.
   */
  int bitField0_;
  public static final int FILENAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The two getters below convert it to the form they
   * return and store that form back.
   */
  java.lang.Object fileName_;
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getFileName() {
    java.lang.Object ref = fileName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String replaces the bytes only when they are valid UTF-8. Otherwise the bytes
      // are kept, each call decodes them again, and getFileNameBytes still returns exactly what
      // was received.
      if (bs.isValidUtf8()) {
        fileName_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getFileNameBytes() {
    java.lang.Object ref = fileName_;
    if (ref instanceof String) {
      // Encodes the String once and keeps the ByteString, which getSerializedSize and writeTo then
      // reuse without encoding again.
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      fileName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int TYPE_FIELD_NUMBER = 2;
  int type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getType() {
    return type_;
  }
  
  public static final int SAMPLERATE_FIELD_NUMBER = 3;
  float sampleRate_;
  public boolean hasSampleRate() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public float getSampleRate() {
    return sampleRate_;
  }
  
  public static final int BITRATE_FIELD_NUMBER = 4;
  float bitRate_;
  public boolean hasBitRate() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public float getBitRate() {
    return bitRate_;
  }
  
  public static final int DUR_FIELD_NUMBER = 5;
  long dur_;
  public boolean hasDur() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getDur() {
    return dur_;
  }
  
  private void initFields() {
    fileName_ = "";
    type_ = 0;
    sampleRate_ = 0F;
    bitRate_ = 0F;
    dur_ = 0L;
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true. The first call's answer is returned
   * by every later call.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // All five fields are required, so any clear presence bit makes the message uninitialized.
    if (!hasFileName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSampleRate()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBitRate()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDur()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size before any bytes are written. The returned value is not used
    // here.
    getSerializedSize();
    // Writes only fields whose presence bit is set, in field-number order.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getFileNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, type_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeFloat(3, sampleRate_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeFloat(4, bitRate_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt64(5, dur_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks the size as not yet computed. For example, fileName "ab", type 2, both floats and
    // dur 5 give 4 + 2 + 5 + 5 + 2 = 18 bytes. That is one tag byte per field, a length byte plus
    // two bytes for the string, four bytes per float and one-byte varints. A negative type takes
    // ten varint bytes.
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getFileNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, type_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(3, sampleRate_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(4, bitRate_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(5, dur_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Message$Mixer$StartExp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(data);
  }
  public static Message$Mixer$StartExp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$StartExp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(data);
  }
  public static Message$Mixer$StartExp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$StartExp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(input);
  }
  public static Message$Mixer$StartExp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Mixer$StartExp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseDelimitedFrom(input);
  }
  public static Message$Mixer$StartExp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Mixer$StartExp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(input);
  }
  public static Message$Mixer$StartExp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartExp) PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$StartExp$Builder newBuilder() { return Message$Mixer$StartExp$Builder.create(); }
  public Message$Mixer$StartExp$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's fields into a fresh builder through mergeFrom. toBuilder does the same
   * with this message.
   */
  public static Message$Mixer$StartExp$Builder newBuilder(Message$Mixer$StartExp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Message$Mixer$StartExp$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Built without field setup, then initialized here. Its bitField0_ is never set.
    defaultInstance = new Message$Mixer$StartExp(true);
    defaultInstance.initFields();
  }
}
