/*
 * Holds an ImportFile request for a sampler slot as a protobuf lite message with two optional
 * string fields, srcPath and dstPath. Messages are read by PARSER through the stream constructor,
 * or built by ImportFile$Builder, whose buildPartial sets bitField0_ and the fields directly.
 * Presence bits 0x1 and 0x2 decide which fields writeTo and getSerializedSize emit, and the size
 * is memoized on first computation. Each field holds either a String or the raw ByteString read
 * from the wire, swapped lazily by the getters.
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
 * Import of a file into a sampler slot.
 */
public final class Message$Sampler$SlotCommand$ImportFile extends
        GeneratedMessageLite implements
        Message$Sampler$SlotCommand$ImportFileOrBuilder {
    // Use Message$Sampler$SlotCommand$ImportFile.newBuilder() to construct.
    Message$Sampler$SlotCommand$ImportFile(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Used only by the static block; it leaves both fields null until that block calls initFields.
     */
    private Message$Sampler$SlotCommand$ImportFile(boolean noInit) {}

    private static final Message$Sampler$SlotCommand$ImportFile defaultInstance;
    public static Message$Sampler$SlotCommand$ImportFile getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Sampler$SlotCommand$ImportFile getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Sampler$SlotCommand$ImportFile(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from "" means a field missing from the input reads back as empty, with its has
        // bit clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // Tag 10 is field 1 and tag 18 is field 2, each with wire type 2
                // (length-delimited), since a tag is (number << 3) | type; tag 0 marks the end of
                // input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // If a field occurs twice, the later value wins, since each read
                        // overwrites the previous one.
                        srcPath_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        dstPath_ = input.readBytes();
                        break;
                    }
                    default: {
                        // Unrecognized fields are skipped; a false result, such as at an end-group
                        // tag, ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets ImportFile$Builder.mergeFrom merge the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error becomes an InvalidProtocolBufferException carrying the same
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static Parser<Message$Sampler$SlotCommand$ImportFile> PARSER =
            new AbstractParser<Message$Sampler$SlotCommand$ImportFile>() {
                public Message$Sampler$SlotCommand$ImportFile parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Sampler$SlotCommand$ImportFile(input, extensionRegistry);
                }
            };

    public Parser<Message$Sampler$SlotCommand$ImportFile> getParserForType() {
        return PARSER;
    }

    /**
     * Set by the stream constructor or by ImportFile$Builder.buildPartial; 0x1 marks srcPath and
     * 0x2 marks dstPath.
     */
    int bitField0_;
    // optional string srcPath = 1;
    public static final int SRCPATH_FIELD_NUMBER = 1;
    Object srcPath_;
    public boolean hasSrcPath() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns an already decoded String at once. Otherwise it decodes the bytes and caches the
     * String only when they are valid UTF-8, so invalid input is decoded again on each call, while
     * the original bytes remain for getSrcPathBytes and writeTo.
     */
    public String getSrcPath() {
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
     * The first call on a String field encodes it and stores the ByteString, so writeTo and
     * getSerializedSize encode each string only once.
     */
    public ByteString getSrcPathBytes() {
        Object ref = srcPath_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            srcPath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string dstPath = 2;
    public static final int DSTPATH_FIELD_NUMBER = 2;
    Object dstPath_;
    public boolean hasDstPath() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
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
    public ByteString getDstPathBytes() {
        Object ref = dstPath_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            dstPath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        srcPath_ = "";
        dstPath_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * The byte caches -1 for not yet checked and 1 for true; with no required fields, the answer
     * is always true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size memo before writing, so later size queries need not recompute it.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getSrcPathBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDstPathBytes());
        }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Each present field costs a tag byte, a varint length and its bytes, so srcPath "abc" alone
     * gives 1 + 1 + 3 = 5 bytes. Once set, the memo is kept, so it is valid only while the field
     * values stay as they were.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getSrcPathBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDstPathBytes());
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

    public static Message$Sampler$SlotCommand$ImportFile parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Sampler$SlotCommand$ImportFile parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Sampler$SlotCommand$ImportFile parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Sampler$SlotCommand$ImportFile parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Sampler$SlotCommand$ImportFile parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$SlotCommand$ImportFile$Builder newBuilder() { return Message$Sampler$SlotCommand$ImportFile$Builder.create(); }
    public Message$Sampler$SlotCommand$ImportFile$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder holding the set fields of prototype; toBuilder uses it to edit a copy of
     * this message.
     */
    public static Message$Sampler$SlotCommand$ImportFile$Builder newBuilder(Message$Sampler$SlotCommand$ImportFile prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Sampler$SlotCommand$ImportFile$Builder toBuilder() { return newBuilder(this); }

    static {
        // Built with the no-init constructor and then filled with empty strings; all has bits stay
        // clear, so the builder's mergeFrom treats it as having nothing to copy.
        defaultInstance = new Message$Sampler$SlotCommand$ImportFile(true);
        defaultInstance.initFields();
    }
}
