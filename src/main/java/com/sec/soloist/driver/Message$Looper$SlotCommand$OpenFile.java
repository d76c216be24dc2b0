/*
 * Holds an open-file slot command with a single required filePath string. PARSER's callback runs
 * the stream constructor, which reads field 1 and sets bit 0x1 of bitField0_; hasFilePath and
 * isInitialized test that bit. The path is stored as a String or a ByteString and converted on
 * demand by its two getters. writeTo and getSerializedSize emit the path only when the bit is set,
 * and the size is cached.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;

public final class Message$Looper$SlotCommand$OpenFile extends
    GeneratedMessageLite implements
    Message$Looper$SlotCommand$OpenFileOrBuilder {
  // Use Message$Looper$SlotCommand$OpenFile.newBuilder() to construct.
  Message$Looper$SlotCommand$OpenFile(GeneratedMessageLite.Builder builder) {
    super(builder);

  }
  /**
   * Leaves filePath_ null; the static block then calls initFields, so the shared default instance
   * holds an empty path and no presence bit.
   */
  private Message$Looper$SlotCommand$OpenFile(boolean noInit) {}

  private static final Message$Looper$SlotCommand$OpenFile defaultInstance;
  public static Message$Looper$SlotCommand$OpenFile getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public Message$Looper$SlotCommand$OpenFile getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Only bit 0x1 is used; it is set when filePath was read from the input.
   */
  int bitField0_;
  // required string filePath = 1;
  public static final int FILEPATH_FIELD_NUMBER = 1;
  /**
   * Either a String or the ByteString read from the wire; whichever getter ran last decides the
   * form.
   */
  Object filePath_;
  /**
   * <code>required string filePath = 1;</code>
   */
  @Override
  public boolean hasFilePath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string filePath = 1;</code>
   */
  @Override
  public String getFilePath() {
    // Decodes the bytes and caches the String only for valid UTF-8; otherwise each call decodes
    // again, substituting replacement characters.
    Object ref = filePath_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        filePath_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string filePath = 1;</code>
   */
  @Override
  public ByteString
      getFilePathBytes() {
    // Encodes once and keeps the bytes, so writeTo and getSerializedSize do not encode again.
    Object ref = filePath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      filePath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    filePath_ = "";
  }
  /**
   * -1 means unknown, 0 false and 1 true; the answer is cached after the first check.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // A message without a filePath, including the default instance, is not initialized.
    if (!hasFilePath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // The size is cached first, which also converts a String path to bytes for the write below.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getFilePathBytes());
    }
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: a 10-byte path gives 1 tag byte + 1 length byte + 10 = 12, while a 200-byte path
    // needs a 2-byte length varint, 203 bytes in total.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getFilePathBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parse overload delegates to PARSER; the parseFrom entry points reject input lacking
   * filePath, whereas parsePartialFrom does not check.
   */
  public static Message$Looper$SlotCommand$OpenFile parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$Looper$SlotCommand$OpenFile parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$OpenFile parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$Looper$SlotCommand$OpenFile parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$OpenFile parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$Looper$SlotCommand$OpenFile parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$OpenFile parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Message$Looper$SlotCommand$OpenFile parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$OpenFile parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$Looper$SlotCommand$OpenFile parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$OpenFile$Builder newBuilder() { return Message$Looper$SlotCommand$OpenFile$Builder.create(); }
  @Override
  public Message$Looper$SlotCommand$OpenFile$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Merges the prototype into a new builder; toBuilder passes this message.
   */
  public static Message$Looper$SlotCommand$OpenFile$Builder newBuilder(Message$Looper$SlotCommand$OpenFile prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$Looper$SlotCommand$OpenFile$Builder toBuilder() { return newBuilder(this); }

  static {
    // Runs once at class load to set up the shared instance returned by both default-instance
    // getters.
    defaultInstance = new Message$Looper$SlotCommand$OpenFile(true);
    defaultInstance.initFields();
  }

  public static com.google.protobuf.Parser<Message$Looper$SlotCommand$OpenFile> PARSER =
      new com.google.protobuf.AbstractParser<Message$Looper$SlotCommand$OpenFile>() {
    @Override
    public Message$Looper$SlotCommand$OpenFile parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Message$Looper$SlotCommand$OpenFile(input, extensionRegistry);
    }
  };

  @Override
  public com.google.protobuf.Parser<Message$Looper$SlotCommand$OpenFile> getParserForType() {
    return PARSER;
  }

  Message$Looper$SlotCommand$OpenFile(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from defaults, so a missing field reads as an empty path.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        // Tag 10 is field 1 with wire type 2 (1<<3|2), and 0 ends the input. Any other tag is
        // skipped by parseUnknownField, which returns false on an end-group tag to stop the loop.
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
          case 10: {
            bitField0_ |= 0x00000001;
            // Kept as raw bytes until getFilePath decodes them; if the tag appears twice, the last
            // value wins.
            filePath_ = input.readBytes();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly built message travels with the exception; other IOExceptions are rewrapped the
      // same way below.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing finished or threw.
      makeExtensionsImmutable();
    }
  }

}
