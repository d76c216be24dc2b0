/*
 * Holds a protocol buffer lite message with two required string fields, src and dst, and converts
 * it to and from the wire format. Parsing runs through the static PARSER, whose parsePartialFrom
 * calls the stream constructor. That constructor reads tags until the input ends and sets a
 * presence bit in bitField0_ for each field it meets. Each string is kept as either a String or a
 * ByteString, and the getters swap between the two lazily. isInitialized and getSerializedSize
 * memoize their results, and writeTo calls getSerializedSize before writing any bytes.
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

public final class Message$SaveAs extends
        GeneratedMessageLite implements Message$SaveAsOrBuilder {
    /**
     * <code>required string src = 1;</code>
     */
    public static final int SRC_FIELD_NUMBER = 1;
    /**
     * <code>required string dst = 2;</code>
     */
    public static final int DST_FIELD_NUMBER = 2;
    /**
     * Shared by every static parseFrom overload. parsePartialFrom does not check required fields;
     * the AbstractParser's non-partial parse methods reject a result whose isInitialized is false.
     */
    public static Parser<Message$SaveAs> PARSER =
            new AbstractParser<Message$SaveAs>() {
                public Message$SaveAs parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$SaveAs(input, extensionRegistry);
                }
            };
    private static final long serialVersionUID = 0L;

    /**
     * Built with the no-init constructor and filled by the static block below. Its bitField0_
     * stays 0, so hasSrc and hasDst are false on it.
     */
    private static final Message$SaveAs defaultInstance = new Message$SaveAs(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * Presence bits: 0x1 means src was read and 0x2 means dst was read. It is package-private, so
     * other classes in this package can set it directly.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString. Parsing stores a ByteString, and the getters may
     * replace it with the other form.
     */
    Object src_;
    Object dst_;
    /**
     * -1 means not yet computed, 0 means a required field is missing, and 1 means both required
     * fields are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; otherwise it holds the cached byte count of the encoded message.
     */
    private int memoizedSerializedSize = -1;

    // Use Message$SaveAs.newBuilder() to construct.
    Message$SaveAs(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Leaves src_ and dst_ null until initFields runs, which the static block does for
     * defaultInstance.
     */
    private Message$SaveAs(boolean noInit) {
    }

    public static Message$SaveAs getDefaultInstance() {
        return defaultInstance;
    }

    public Message$SaveAs getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$SaveAs(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs before the loop so that a field absent from the input reads as an empty string
        // rather than null.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, ORed with the wire type. A tag of 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any field not listed here is skipped by parseUnknownField. When it returns
                    // false (an end-group tag), parsing stops.
                    default: {
                        if (!parseUnknownField(
                                input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 is 1<<3|2, meaning field 1 with length-delimited bytes. The raw bytes are
                    // kept, and UTF-8 decoding waits until getSrc is called.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        src_ = input.readBytes();
                        break;
                    }
                    // 18 is 2<<3|2, meaning field 2 as length-delimited bytes. It is handled the
                    // same way as src.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        dst_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller can see the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is rethrown as an InvalidProtocolBufferException that carries
            // the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Parser<Message$SaveAs> getParserForType() {
        return PARSER;
    }

    /**
     * <code>required string src = 1;</code>
     */
    public boolean hasSrc() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required string src = 1;</code>
     */
    public String getSrc() {
        // Decodes the stored bytes on first access. The String is cached only when the bytes are
        // valid UTF-8, so invalid input keeps its original bytes for getSrcBytes and is decoded
        // again on each call.
        Object ref = src_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                src_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string src = 1;</code>
     */
    public ByteString getSrcBytes() {
        // The reverse of getSrc: it encodes a cached String to UTF-8 once and stores the
        // ByteString, which writeTo and getSerializedSize then reuse.
        Object ref = src_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            src_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>required string dst = 2;</code>
     */
    public boolean hasDst() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required string dst = 2;</code>
     */
    public String getDst() {
        // Works the same way as getSrc, for dst_.
        Object ref = dst_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                dst_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string dst = 2;</code>
     */
    public ByteString getDstBytes() {
        // Works the same way as getSrcBytes, for dst_.
        Object ref = dst_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            dst_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        src_ = "";
        dst_ = "";
    }

    /**
     * Both required fields must have their presence bits set. The answer is computed once and then
     * read from memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasSrc()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDst()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called first so the sizes are cached. Only fields whose presence bit is set are written,
        // with src before dst.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getSrcBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDstBytes());
        }
    }

    /**
     * Each set field costs one tag byte, plus a varint length, plus its bytes. For example, src
     * "ab" with dst "" gives (1+1+2) + (1+1+0) = 6. The default instance has no bits set, so its
     * size is 0.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getSrcBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDstBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Hands Java serialization off to the superclass replacement object instead of serializing
     * these fields directly.
     */
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER, so each one throws if src or dst is missing.
     */
    public static Message$SaveAs parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$SaveAs parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$SaveAs parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$SaveAs parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$SaveAs parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$SaveAs parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, which lets
     * several messages share one stream.
     */
    public static Message$SaveAs parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$SaveAs parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$SaveAs parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$SaveAs parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$SaveAs$Builder newBuilder() {
        return Message$SaveAs$Builder.create();
    }

    public Message$SaveAs$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a fresh builder and merges the prototype's fields into it. toBuilder uses this to
     * copy the current message.
     */
    public static Message$SaveAs$Builder newBuilder(Message$SaveAs prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$SaveAs$Builder toBuilder() {
        return newBuilder(this);
    }
}
