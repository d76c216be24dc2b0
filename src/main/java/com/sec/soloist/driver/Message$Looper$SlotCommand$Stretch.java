/*
 * Immutable message carrying a time-stretch request: two int32 rates, bpm and desiredBpm, and two
 * path strings, srcFile and dstFile, along with their wire encoding. Instances come either from
 * Stretch$Builder.buildPartial, which sets the package-private fields directly, or from PARSER,
 * whose stream constructor fills the fields tag by tag. bitField0_ records which of the four
 * fields are present, and writeTo and getSerializedSize emit only those, in field-number order.
 * The string fields hold a String or a ByteString and switch lazily between the two. The
 * serialized size and the initialization state are both cached on first use.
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

/**
 * Time-stretch of a looper slot file from bpm to desiredBpm, written to dstFile.
 */
public final class Message$Looper$SlotCommand$Stretch extends
        GeneratedMessageLite implements
        Message$Looper$SlotCommand$StretchOrBuilder {
    // Use Message$Looper$SlotCommand$Stretch.newBuilder() to construct.
    Message$Looper$SlotCommand$Stretch(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Leaves every field unset; only the static block uses this constructor, and it then calls
     * initFields.
     */
    private Message$Looper$SlotCommand$Stretch(boolean noInit) {}

    /**
     * Shared default instance: all presence bits are 0, the numbers are 0 and the strings are "".
     * The builder's merge methods compare against this exact object.
     */
    private static final Message$Looper$SlotCommand$Stretch defaultInstance;
    public static Message$Looper$SlotCommand$Stretch getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Looper$SlotCommand$Stretch getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Tags are the field number shifted left three bits, plus the wire type: bpm is 1<<3|0 = 8,
     * srcFile 2<<3|2 = 18 (length-delimited), dstFile 3<<3|2 = 26 and desiredBpm 4<<3|0 = 32. A
     * repeated tag overwrites the earlier value, and tag 0 ends the input.
     */
    Message$Looper$SlotCommand$Stretch(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        bitField0_ |= 0x00000001;
                        bpm_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        // Strings are kept as raw ByteString here; decoding to String waits until
                        // a getter asks for it.
                        srcFile_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        dstFile_ = input.readBytes();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        desiredBpm_ = input.readInt32();
                        break;
                    }
                    // Tags not listed above are skipped by parseUnknownField; a false result ends
                    // the loop.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached to the exception, so the builder's stream
            // mergeFrom can keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // I/O failures are wrapped so that callers only handle InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * The single entry point for every static parse method below and for the builder's stream
     * mergeFrom. Required fields are not checked, and this message declares none.
     */
    public static Parser<Message$Looper$SlotCommand$Stretch> PARSER =
            new AbstractParser<Message$Looper$SlotCommand$Stretch>() {
                public Message$Looper$SlotCommand$Stretch parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Looper$SlotCommand$Stretch(input, extensionRegistry);
                }
            };

    public Parser<Message$Looper$SlotCommand$Stretch> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for bpm, 0x2 for srcFile, 0x4 for dstFile and 0x8 for desiredBpm.
     */
    int bitField0_;
    // optional int32 bpm = 1;
    public static final int BPM_FIELD_NUMBER = 1;
    int bpm_;
    public boolean hasBpm() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getBpm() {
        return bpm_;
    }

    // optional string srcFile = 2;
    public static final int SRCFILE_FIELD_NUMBER = 2;
    Object srcFile_;
    public boolean hasSrcFile() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * A ByteString read from the wire is decoded, but the String replaces it only when the bytes
     * are valid UTF-8. Invalid bytes are therefore kept as read, getSrcFileBytes still returns
     * them, and each getSrcFile call decodes them again.
     */
    public String getSrcFile() {
        Object ref = srcFile_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                srcFile_ = s;
            }
            return s;
        }
    }
    /**
     * Caches the UTF-8 encoding of a String in place of it, so writeTo and getSerializedSize,
     * which both call this, encode it only once.
     */
    public ByteString getSrcFileBytes() {
        Object ref = srcFile_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            srcFile_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string dstFile = 3;
    public static final int DSTFILE_FIELD_NUMBER = 3;
    Object dstFile_;
    public boolean hasDstFile() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Uses the same decode rule as getSrcFile: the String is cached only if the bytes are valid
     * UTF-8.
     */
    public String getDstFile() {
        Object ref = dstFile_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                dstFile_ = s;
            }
            return s;
        }
    }
    public ByteString getDstFileBytes() {
        Object ref = dstFile_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            dstFile_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional int32 desiredBpm = 4;
    public static final int DESIREDBPM_FIELD_NUMBER = 4;
    int desiredBpm_;
    public boolean hasDesiredBpm() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getDesiredBpm() {
        return desiredBpm_;
    }

    /**
     * Sets the defaults that the has methods pair with: 0 for the numbers and "" for the strings.
     */
    private void initFields() {
        bpm_ = 0;
        srcFile_ = "";
        dstFile_ = "";
        desiredBpm_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Sizes are computed first so the cache is filled, then only present fields are written, in
     * order 1 to 4.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, bpm_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getSrcFileBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getDstFileBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, desiredBpm_);
        }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Cached after the first call, where -1 means not yet computed. Example: bpm 120 costs 1 + 1 =
     * 2 bytes, srcFile "a.wav" costs 1 tag + 1 length + 5 = 7, and desiredBpm 90 costs 2, for 11
     * in total. A negative int32 such as -1 costs 1 + 10 = 11 bytes on its own.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, bpm_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getSrcFileBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getDstFileBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, desiredBpm_);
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

    public static Message$Looper$SlotCommand$Stretch parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Looper$SlotCommand$Stretch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Looper$SlotCommand$Stretch parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Looper$SlotCommand$Stretch parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes as one message.
     */
    public static Message$Looper$SlotCommand$Stretch parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Looper$SlotCommand$Stretch$Builder newBuilder() { return Message$Looper$SlotCommand$Stretch$Builder.create(); }
    public Message$Looper$SlotCommand$Stretch$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder holding the prototype's present fields, with strings kept in their stored
     * form.
     */
    public static Message$Looper$SlotCommand$Stretch$Builder newBuilder(Message$Looper$SlotCommand$Stretch prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Looper$SlotCommand$Stretch$Builder toBuilder() { return newBuilder(this); }

    static {
        // Built once at class load, with default values and no presence bits.
        defaultInstance = new Message$Looper$SlotCommand$Stretch(true);
        defaultInstance.initFields();
    }
}
