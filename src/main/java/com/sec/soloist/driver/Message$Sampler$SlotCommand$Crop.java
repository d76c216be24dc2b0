/*
 * Holds a crop request for a sampler slot as a protobuf lite message with two int64 fields, start
 * and end, and two string fields, srcFile and dstFile. Instances come either from the stream
 * constructor used by PARSER or from Crop$Builder through the builder constructor. In both cases
 * bitField0_ records which fields were present, with bits 0x1 to 0x8 in field order. writeTo and
 * getSerializedSize emit only fields whose bit is set, and the size is memoized on first use, so
 * the memo holds only while the field values stay as they were. String fields hold either a String
 * or a ByteString, converted lazily by their getters.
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
 * Crop of a sampler slot file from start to end, written to dstFile.
 */
public final class Message$Sampler$SlotCommand$Crop extends
        GeneratedMessageLite implements
        Message$Sampler$SlotCommand$CropOrBuilder {
    // Use Message$Sampler$SlotCommand$Crop.newBuilder() to construct.
    Message$Sampler$SlotCommand$Crop(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Used only by the static block below; it skips initFields, which that block then calls
     * itself.
     */
    private Message$Sampler$SlotCommand$Crop(boolean noInit) {}

    private static final Message$Sampler$SlotCommand$Crop defaultInstance;
    public static Message$Sampler$SlotCommand$Crop getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Sampler$SlotCommand$Crop getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Sampler$SlotCommand$Crop(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that fields absent from the input read back as 0 or the empty
        // string, with their has bits left clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop; every other tag
                // is the field number shifted left three bits plus the wire type, so 8 is field 1
                // as a varint and 26 is field 3 as length-delimited bytes.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        bitField0_ |= 0x00000001;
                        start_ = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        end_ = input.readInt64();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        // The raw bytes are stored unchanged; getSrcFile decodes them as UTF-8 on
                        // first use, and a repeated field keeps the last value read.
                        srcFile_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        dstFile_ = input.readBytes();
                        break;
                    }
                    default: {
                        // Fields with other tags are skipped; a false return, as at an end-group
                        // tag, ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can recover the
            // fields read before the failure through getUnfinishedMessage.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers only see InvalidProtocolBufferException,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * parsePartialFrom builds through the stream constructor above; the static parseFrom and
     * parseDelimitedFrom methods below all go through this parser.
     */
    public static Parser<Message$Sampler$SlotCommand$Crop> PARSER =
            new AbstractParser<Message$Sampler$SlotCommand$Crop>() {
                public Message$Sampler$SlotCommand$Crop parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Sampler$SlotCommand$Crop(input, extensionRegistry);
                }
            };

    public Parser<Message$Sampler$SlotCommand$Crop> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 for start, 0x2 for end, 0x4 for srcFile and 0x8 for dstFile; a field
     * whose bit is clear still returns its default from the getter.
     */
    int bitField0_;
    // optional int64 start = 1;
    public static final int START_FIELD_NUMBER = 1;
    long start_;
    public boolean hasStart() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getStart() {
        return start_;
    }

    // optional int64 end = 2;
    public static final int END_FIELD_NUMBER = 2;
    long end_;
    public boolean hasEnd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getEnd() {
        return end_;
    }

    // optional string srcFile = 3;
    public static final int SRCFILE_FIELD_NUMBER = 3;
    Object srcFile_;
    public boolean hasSrcFile() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * If the field holds a ByteString from the wire, it is decoded on each call until the bytes
     * prove valid UTF-8, at which point the String replaces them. Invalid bytes stay stored as
     * read, so getSrcFileBytes and writeTo still return them unchanged.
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
     * Encodes a stored String once and keeps the ByteString in its place, so writeTo and
     * getSerializedSize do not re-encode it.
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

    // optional string dstFile = 4;
    public static final int DSTFILE_FIELD_NUMBER = 4;
    Object dstFile_;
    public boolean hasDstFile() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Same lazy decoding as getSrcFile, applied to dstFile_.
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

    private void initFields() {
        start_ = 0L;
        end_ = 0L;
        srcFile_ = "";
        dstFile_ = "";
    }
    /**
     * -1 means not yet computed and 1 means true; with no required fields, the first call always
     * stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first fills memoizedSerializedSize, so later size queries reuse it.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, start_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, end_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getSrcFileBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getDstFileBytes());
        }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sums the encoded size of each present field. For example, start = 5 costs 1 tag byte plus 1
     * varint byte, while a negative start costs 1 plus 10, because int64 varints sign-extend to 64
     * bits. A srcFile of "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(1, start_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(2, end_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getSrcFileBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getDstFileBytes());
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

    public static Message$Sampler$SlotCommand$Crop parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Sampler$SlotCommand$Crop parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Sampler$SlotCommand$Crop parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Sampler$SlotCommand$Crop parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Sampler$SlotCommand$Crop parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$SlotCommand$Crop$Builder newBuilder() { return Message$Sampler$SlotCommand$Crop$Builder.create(); }
    public Message$Sampler$SlotCommand$Crop$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields whose has bits are set in prototype into a fresh builder.
     */
    public static Message$Sampler$SlotCommand$Crop$Builder newBuilder(Message$Sampler$SlotCommand$Crop prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Sampler$SlotCommand$Crop$Builder toBuilder() { return newBuilder(this); }

    static {
        // The default instance has all has bits clear and its fields at 0 or empty;
        // getDefaultInstance hands out this one shared object.
        defaultInstance = new Message$Sampler$SlotCommand$Crop(true);
        defaultInstance.initFields();
    }
}
