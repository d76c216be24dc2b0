/*
 * Holds a protobuf-lite message with a single required string field, fileName, number 1. It is
 * built either by the wire-reading constructor, which PARSER and the static parseFrom and
 * parseDelimitedFrom methods reach, or through a Builder. Reading the field sets bit 0x1 in
 * bitField0_. hasFileName, isInitialized, getSerializedSize and writeTo all test that bit, so a
 * message without the name fails the required check and writes nothing. fileName_ switches lazily
 * between String and ByteString, and the size and the required-field check are cached after first
 * use.
 */
package com.sec.soloist.driver;

public final class Message$Mixer$StartSR extends
    com.google.protobuf.GeneratedMessageLite
    implements Message$Mixer$StartSROrBuilder {
  // Use Message$Mixer$StartSR.newBuilder() to construct.
  Message$Mixer$StartSR(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Skips field setup. It is private and used here only by the static initializer, which then
   * calls initFields.
   */
  private Message$Mixer$StartSR(boolean noInit) {}
  
  /**
   * Shared empty message whose presence bit is clear, so hasFileName and isInitialized return
   * false on it.
   */
  private static final Message$Mixer$StartSR defaultInstance;
  public static Message$Mixer$StartSR getDefaultInstance() {
    return defaultInstance;
  }
  
  public Message$Mixer$StartSR getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  // Reads fields from the wire until end of input or an unhandled tag.
  Message$Mixer$StartSR(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Sets the default first, so input without field 1 still leaves a usable value while the
    // presence bit stays clear.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 marks end of input and ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 shifted left by three, ORed with wire type 2 (length-delimited).
          // Field 1 under any other wire type gives a different tag and is skipped by default. The
          // bytes are stored undecoded.
          case 10: {
            bitField0_ |= 0x00000001;
            fileName_ = input.readBytes();
            break;
          }
          default: {
            // Unrecognised fields are skipped. A false return, which an end-group tag produces,
            // stops parsing here.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly parsed message travels with the exception. I/O errors are rewrapped so only
      // InvalidProtocolBufferException escapes.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  /**
   * Public and not final. The static parse methods all delegate to it and cast the result.
   */
  public static com.google.protobuf.Parser PARSER = new Message$Mixer$StartSR$1();
  
  public com.google.protobuf.Parser getParserForType() {
    return PARSER;
  }
  
  int bitField0_;
  public static final int FILENAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, and each getter stores back the form it returns.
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
      // Caches the String only for valid UTF-8. Otherwise the original bytes are kept and decoded
      // again on every call.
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
      // Encodes once and keeps the bytes for size computation and writing.
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      fileName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  private void initFields() {
    fileName_ = "";
  }
  /**
   * -1 means unknown, 0 means false and 1 means true. The result is cached after the first call.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // fileName is required, so a clear bit fails the check.
    if (!hasFileName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Caches the size before writing. The value itself is not used.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getFileNameBytes());
    }
  }
  
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks the size as not yet computed. For example, fileName "abc" costs a tag byte, a
    // length byte and three data bytes, 5 in all. A 200-byte name needs a two-byte length, giving
    // 203.
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getFileNameBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Message$Mixer$StartSR parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(data);
  }
  public static Message$Mixer$StartSR parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$StartSR parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(data);
  }
  public static Message$Mixer$StartSR parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$StartSR parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(input);
  }
  public static Message$Mixer$StartSR parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Mixer$StartSR parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseDelimitedFrom(input);
  }
  public static Message$Mixer$StartSR parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Mixer$StartSR parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(input);
  }
  public static Message$Mixer$StartSR parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$Mixer$StartSR) PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$StartSR$Builder newBuilder() { return Message$Mixer$StartSR$Builder.create(); }
  public Message$Mixer$StartSR$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's field into a fresh builder through mergeFrom. toBuilder applies this to
   * the current message.
   */
  public static Message$Mixer$StartSR$Builder newBuilder(Message$Mixer$StartSR prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Message$Mixer$StartSR$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Initialized after construction, with bitField0_ left at zero.
    defaultInstance = new Message$Mixer$StartSR(true);
    defaultInstance.initFields();
  }
}
