/*
 * Holds a recording-start request as a protocol buffers lite message with two required fields: a
 * file name and a 64-bit start position. The stream constructor decodes wire tags into the fields
 * and sets a presence bit for each one it reads. Getters read those fields, and fileName_ is
 * converted lazily between String and ByteString. writeTo and getSerializedSize emit only fields
 * whose bits are set. The static parseFrom family hands input to PARSER, and newBuilder/toBuilder
 * create builders for new or copied messages.
 */
package com.sec.soloist.driver;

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

public  final class Message$WaveIn$StartRec extends
        GeneratedMessageLite implements
        Message$WaveIn$StartRecOrBuilder {
    /**
     * Takes a builder and passes it to the superclass; this constructor sets no field values
     * itself.
     */
    Message$WaveIn$StartRec(GeneratedMessageLite.Builder builder) {
        super(builder);

    }
    /**
     * Skips initFields, so the static block that builds defaultInstance calls initFields itself
     * right after this.
     */
    private Message$WaveIn$StartRec(boolean noInit) {}

    private static final Message$WaveIn$StartRec defaultInstance;
    public static Message$WaveIn$StartRec getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$WaveIn$StartRec getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, which ends
     * the loop.
     */
    Message$WaveIn$StartRec(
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
                    // Tag 10 is field 1 with wire type 2, (1 << 3) | 2, meaning length-delimited;
                    // the raw bytes are stored and decoded as UTF-8 only when read.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        fileName_ = input.readBytes();
                        break;
                    }
                    // Tag 17 is field 2 with wire type 1, (2 << 3) | 1, meaning eight
                    // little-endian bytes.
                    case 17: {
                        bitField0_ |= 0x00000002;
                        recStartPos_ = input.readFixed64();
                        break;
                    }
                    default: {
                        // Fields this message does not define are passed on here, so newer senders
                        // can add fields without breaking this reader.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so the caller can see what was
            // decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Sits in finally so it runs whether parsing succeeds or throws.
            makeExtensionsImmutable();
        }
    }

    public static Parser PARSER = new Message$WaveIn$StartRec$1();

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks fileName as read or set and bit 0x2 marks recStartPos; initFields sets no
     * bits, so defaults count as absent.
     */
    int bitField0_;
    public static final int FILENAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, depending on which getter ran last.
     */
    Object fileName_;
    /**
     * <code>required string fileName = 1;</code>
     * @return Whether the fileName field is set.
     */
    @Override
    public boolean hasFileName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string fileName = 1;</code>
     * @return The fileName.
     */
    @Override
    public String getFileName() {
        Object ref = fileName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The String is cached only when the bytes are valid UTF-8. Otherwise the original
            // bytes stay, so getFileNameBytes still returns them unchanged.
            if (bs.isValidUtf8()) {
                fileName_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string fileName = 1;</code>
     * @return The bytes for fileName.
     */
    @Override
    public ByteString
    getFileNameBytes() {
        // Encodes a cached String back to UTF-8 and stores the bytes, so repeated serialization
        // does not re-encode.
        Object ref = fileName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            fileName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RECSTARTPOS_FIELD_NUMBER = 2;
    long recStartPos_;
    /**
     * <code>required fixed64 recStartPos = 2;</code>
     * @return Whether the recStartPos field is set.
     */
    @Override
    public boolean hasRecStartPos() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required fixed64 recStartPos = 2;</code>
     * @return The recStartPos.
     */
    @Override
    public long getRecStartPos() {
        return recStartPos_;
    }

    private void initFields() {
        fileName_ = "";
        recStartPos_ = 0L;
    }
    /**
     * -1 means not yet computed, 0 means a required field is missing, 1 means both are present.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Both fields are required, so a message missing either one reports false.
        if (!hasFileName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasRecStartPos()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and stores the size first; the return value is not needed here.
        getSerializedSize();
        // Only fields with their presence bit set are written, so a getter returning "" or 0 does
        // not mean the field goes on the wire.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getFileNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeFixed64(2, recStartPos_);
        }
    }

    /**
     * -1 means not yet computed. The cached value is reused on every later call, which relies on
     * the fields not changing after construction.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: fileName "a.wav" costs 1 tag byte + 1 length byte + 5 data bytes = 7.
        // recStartPos costs 1 tag byte + 8 = 9, for a total of 16.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getFileNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeFixed64Size(2, recStartPos_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the superclass's replacement object.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER and casts the result to this type.
     */
    public static Message$WaveIn$StartRec parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(data);
    }
    public static Message$WaveIn$StartRec parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$WaveIn$StartRec parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(data);
    }
    public static Message$WaveIn$StartRec parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$WaveIn$StartRec parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(input);
    }
    public static Message$WaveIn$StartRec parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static Message$WaveIn$StartRec parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseDelimitedFrom(input);
    }
    public static Message$WaveIn$StartRec parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$WaveIn$StartRec parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(input);
    }
    public static Message$WaveIn$StartRec parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$WaveIn$StartRec) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$WaveIn$StartRec$Builder newBuilder() { return Message$WaveIn$StartRec$Builder.create(); }
    @Override
    public Message$WaveIn$StartRec$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts an empty builder and merges the prototype's fields into it.
     */
    public static Message$WaveIn$StartRec$Builder newBuilder(Message$WaveIn$StartRec prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Message$WaveIn$StartRec$Builder toBuilder() { return newBuilder(this); }

    static {
        // Builds the shared default instance once with empty fields and no presence bits.
        defaultInstance = new Message$WaveIn$StartRec(true);
        defaultInstance.initFields();
    }
}
