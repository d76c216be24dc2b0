/*
 * Holds one required text field, filePath, under field number 1, as a protobuf lite message that
 * can be parsed from bytes, streams or a CodedInputStream and written back out. Parsing goes
 * through the static PARSER and the stream constructor at the end of the class. That constructor
 * fills filePath_ and sets bit 0 of bitField0_. This bit is the only record of presence and drives
 * hasFilePath, isInitialized, getSerializedSize and writeTo. filePath_ holds either a String or a
 * ByteString and is swapped in place by its two getters, while serialized size and initialization
 * status are each computed once and cached.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class Message$Sampler$SlotCommand$OpenFile extends
        GeneratedMessageLite implements
        Message$Sampler$SlotCommand$OpenFileOrBuilder {
    Message$Sampler$SlotCommand$OpenFile(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Private, so it is reached only from the static initializer; it leaves the fields unset so
     * that initFields can fill them.
     */
    private Message$Sampler$SlotCommand$OpenFile(boolean noInit) {
    }

    private static final Message$Sampler$SlotCommand$OpenFile defaultInstance;

    public static Message$Sampler$SlotCommand$OpenFile getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Sampler$SlotCommand$OpenFile getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final int FILEPATH_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, and the getters store their own form after
     * converting, so any code reading this field directly must handle both types.
     */
    Object filePath_;

    public boolean hasFilePath() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * A ByteString is decoded as UTF-8 on each call. The decoded String is cached only when the
     * bytes are valid UTF-8, so invalid input keeps its exact bytes for later writes, while
     * callers still get a string with replacement characters in it.
     */
    public String getFilePath() {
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
     * Encodes a cached String once and stores the resulting ByteString, so later size and write
     * calls reuse the same bytes instead of encoding again.
     */
    public ByteString getFilePathBytes() {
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

    /**
     * Gives an empty path without setting the presence bit, so the default instance, and a parsed
     * message that lacks field 1, both report hasFilePath as false.
     */
    private void initFields() {
        filePath_ = "";
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means the required field is missing, and 1
     * means complete.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasFilePath()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before any bytes are written; the returned value itself is
        // not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getFilePathBytes());
        }
    }

    private int memoizedSerializedSize = -1;

    /**
     * Computed once and then reused, so it assumes the fields do not change after the first call.
     * Field 1 costs one tag byte, a varint length and the UTF-8 bytes: a 6-byte path such as
     * "/a.wav" gives 1 + 1 + 6 = 8, and an unset field adds nothing.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getFilePathBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(ByteString data,
                                     ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(byte[] data,
                                     ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotCommand$OpenFile parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$OpenFile) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$OpenFile$Builder newBuilder() {
        return Message$Sampler$SlotCommand$OpenFile$Builder.create();
    }

    public Message$Sampler$SlotCommand$OpenFile$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Sampler$SlotCommand$OpenFile$Builder newBuilder(Message$Sampler$SlotCommand$OpenFile prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Sampler$SlotCommand$OpenFile$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The noInit constructor followed by initFields gives an instance with an empty path and
        // no bits set, which isInitialized reports as incomplete.
        defaultInstance = new Message$Sampler$SlotCommand$OpenFile(true);
        defaultInstance.initFields();
    }

    int bitField0_;
    /**
     * Every static parseFrom and parseDelimitedFrom method delegates to this parser and casts its
     * untyped result to this class.
     */
    public static Parser PARSER = new Message$Sampler$SlotCommand$OpenFile$1();

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    Message$Sampler$SlotCommand$OpenFile(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Tag 0 means end of input. Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a
                // length-prefixed value. Any other tag goes to parseUnknownField, which returns
                // false on an end-group tag and so ends the loop. If field 1 appears twice, the
                // later value overwrites the earlier one.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, extensionRegistry,
                                tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // Stores the raw bytes; UTF-8 decoding waits until getFilePath is called.
                        filePath_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped in the same protobuf exception type, also carrying
            // the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }
}
