/*
 * Holds an import-file slot command made of a source path, a destination path and a bpm integer,
 * all marked required. PARSER's callback runs the stream constructor, which reads the tagged
 * fields and sets one presence bit per field in bitField0_; the has* methods read those bits, and
 * isInitialized needs all three. The path fields hold either a String or a ByteString and are
 * converted lazily by their getters. writeTo and getSerializedSize emit only the fields whose bits
 * are set, and the size is cached.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;

public final class Message$Looper$SlotCommand$ImportFile extends
    GeneratedMessageLite implements
    Message$Looper$SlotCommand$ImportFileOrBuilder {
  // Use Message$Looper$SlotCommand$ImportFile.newBuilder() to construct.
  Message$Looper$SlotCommand$ImportFile(GeneratedMessageLite.Builder builder) {
    super(builder);

  }
  /**
   * Builds an empty shell for the default instance without touching its fields; the static block
   * calls initFields afterwards, so the strings end up empty rather than null.
   */
  private Message$Looper$SlotCommand$ImportFile(boolean noInit) {}

  private static final Message$Looper$SlotCommand$ImportFile defaultInstance;
  public static Message$Looper$SlotCommand$ImportFile getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public Message$Looper$SlotCommand$ImportFile getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Presence bits are 0x1 for srcPath, 0x2 for dstPath and 0x4 for bpm; the parser sets each bit
   * when it reads that field, so a field holding its default value still reports absent.
   */
  int bitField0_;
  // required string srcPath = 1;
  public static final int SRCPATH_FIELD_NUMBER = 1;
  /**
   * Holds either a String or the raw ByteString read from the wire; the two getters below swap it
   * to whichever form was asked for last.
   */
  Object srcPath_;
  /**
   * <code>required string srcPath = 1;</code>
   */
  @Override
  public boolean hasSrcPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string srcPath = 1;</code>
   */
  @Override
  public String getSrcPath() {
    // Decodes the bytes on the first call and caches the String only when the bytes are valid
    // UTF-8; invalid bytes stay as a ByteString and are decoded again, with replacement
    // characters, on every call.
    Object ref = srcPath_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        srcPath_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string srcPath = 1;</code>
   */
  @Override
  public ByteString
      getSrcPathBytes() {
    // Encodes a String to UTF-8 once and stores the bytes back, so later size computations and
    // writes reuse them; a later getSrcPath call then decodes again.
    Object ref = srcPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      srcPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required string dstPath = 2;
  public static final int DSTPATH_FIELD_NUMBER = 2;
  Object dstPath_;
  /**
   * <code>required string dstPath = 2;</code>
   */
  @Override
  public boolean hasDstPath() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required string dstPath = 2;</code>
   */
  @Override
  public String getDstPath() {
    Object ref = dstPath_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        dstPath_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string dstPath = 2;</code>
   */
  @Override
  public ByteString
      getDstPathBytes() {
    Object ref = dstPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      dstPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required int32 bpm = 3;
  public static final int BPM_FIELD_NUMBER = 3;
  /**
   * Read as a plain int32 with no range check; the zero set by initFields can be told apart from
   * an explicit zero only through hasBpm.
   */
  int bpm_;
  /**
   * <code>required int32 bpm = 3;</code>
   */
  @Override
  public boolean hasBpm() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>required int32 bpm = 3;</code>
   */
  @Override
  public int getBpm() {
    return bpm_;
  }

  /**
   * Sets defaults for absent fields; it runs before parsing and on the default instance, but it
   * leaves bitField0_ alone, so no field is marked present.
   */
  private void initFields() {
    srcPath_ = "";
    dstPath_ = "";
    bpm_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Requires all three presence bits, so the default instance, which has no bits set, reports
    // false.
    if (!hasSrcPath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDstPath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBpm()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size before writing; as a side effect the path getters turn stored
    // Strings into ByteStrings, so the writes below reuse those bytes.
    getSerializedSize();
    // Fields go out in field-number order and only when their bit is set; a missing required field
    // is omitted here rather than rejected.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getSrcPathBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getDstPathBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, bpm_);
    }
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getSrcPathBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getDstPathBytes());
    }
    // Example: srcPath "a.wav" costs 1 tag byte + 1 length byte + 5 = 7, and bpm 120 costs 1 tag
    // byte + 1 varint byte = 2. A negative bpm takes a 10-byte varint, 11 bytes in total.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, bpm_);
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
   * Every parseFrom and parseDelimitedFrom overload delegates to PARSER, which checks
   * isInitialized after parsing, so input missing srcPath, dstPath or bpm fails with
   * InvalidProtocolBufferException.
   */
  public static Message$Looper$SlotCommand$ImportFile parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$Looper$SlotCommand$ImportFile parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$ImportFile parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$Looper$SlotCommand$ImportFile parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$ImportFile parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$Looper$SlotCommand$ImportFile parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$ImportFile parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Message$Looper$SlotCommand$ImportFile parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Looper$SlotCommand$ImportFile parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$Looper$SlotCommand$ImportFile parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Message$Looper$SlotCommand$ImportFile$Builder newBuilder() { return Message$Looper$SlotCommand$ImportFile$Builder.create(); }
  @Override
  public Message$Looper$SlotCommand$ImportFile$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a fresh builder and merges the prototype into it; toBuilder uses this with the current
   * message.
   */
  public static Message$Looper$SlotCommand$ImportFile$Builder newBuilder(Message$Looper$SlotCommand$ImportFile prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$Looper$SlotCommand$ImportFile$Builder toBuilder() { return newBuilder(this); }

  static {
    defaultInstance = new Message$Looper$SlotCommand$ImportFile(true);
    defaultInstance.initFields();
  }

  /**
   * parsePartialFrom skips the required-field check; only the public parse entry points add it.
   */
  public static com.google.protobuf.Parser<Message$Looper$SlotCommand$ImportFile> PARSER =
      new com.google.protobuf.AbstractParser<Message$Looper$SlotCommand$ImportFile>() {
    @Override
    public Message$Looper$SlotCommand$ImportFile parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Message$Looper$SlotCommand$ImportFile(input, extensionRegistry);
    }
  };

  @Override
  public com.google.protobuf.Parser<Message$Looper$SlotCommand$ImportFile> getParserForType() {
    return PARSER;
  }

  Message$Looper$SlotCommand$ImportFile(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults go in first, so fields absent from the input read as empty strings or 0.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left 3 bits, ORed with the wire type: 10 = 1<<3|2
        // (length-delimited srcPath), 18 = 2<<3|2 (dstPath) and 24 = 3<<3|0 (varint bpm). A tag of
        // 0 marks the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unknown fields are skipped; a false return, as for an end-group tag, stops the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // Stored as raw bytes, with decoding left to getSrcPath; if the tag appears twice, the
            // later value overwrites the earlier one.
            srcPath_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            dstPath_ = input.readBytes();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            bpm_ = input.readInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can inspect what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }

}
