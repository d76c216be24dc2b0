/*
 * Immutable start-recording message with an optional UTF-8 file path (field 1) and an optional
 * float gain (field 2), plus its wire reading and writing. Parsing runs through PARSER, which
 * calls the stream constructor; that loop sets a presence bit in bitField0_ for each field it
 * reads, and writeTo and getSerializedSize emit only fields whose bit is set. The shared default
 * instance is made once in the static block with defaults and no bits set. Builders fill the
 * package-private fields directly, and size and initialization state are cached after their first
 * computation.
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
 * Start of recording into a sampler slot file.
 */
public final class Message$Sampler$SlotCommand$StartRecording extends
        GeneratedMessageLite implements
        Message$Sampler$SlotCommand$StartRecordingOrBuilder {
    // Use Message$Sampler$SlotCommand$StartRecording.newBuilder() to construct.
    Message$Sampler$SlotCommand$StartRecording(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Skips field setup; used only for the default instance, whose fields the static block then
     * fills through initFields.
     */
    private Message$Sampler$SlotCommand$StartRecording(boolean noInit) {}

    private static final Message$Sampler$SlotCommand$StartRecording defaultInstance;
    public static Message$Sampler$SlotCommand$StartRecording getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Sampler$SlotCommand$StartRecording getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Sampler$SlotCommand$StartRecording(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first so fields absent from the input read back as defaults.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10. The
                    // bytes stay raw and are decoded only by getFilePath.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        filePath_ = input.readBytes();
                        break;
                    }
                    // Tag 21 is field 2 with wire type 5, a fixed 32-bit value: (2 << 3) | 5 = 21.
                    // A later occurrence overwrites an earlier gain.
                    case 21: {
                        bitField0_ |= 0x00000002;
                        gainDb_ = input.readFloat();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a false return, as for an end-group tag,
                        // stops parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far, which builder mergeFrom uses to keep partial data.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are converted so callers only see InvalidProtocolBufferException,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static Parser<Message$Sampler$SlotCommand$StartRecording> PARSER =
            new AbstractParser<Message$Sampler$SlotCommand$StartRecording>() {
                public Message$Sampler$SlotCommand$StartRecording parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Sampler$SlotCommand$StartRecording(input, extensionRegistry);
                }
            };

    public Parser<Message$Sampler$SlotCommand$StartRecording> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    // optional string filePath = 1;
    public static final int FILEPATH_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString; the getters swap in the other form lazily.
     */
    Object filePath_;
    public boolean hasFilePath() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getFilePath() {
        Object ref = filePath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only for valid UTF-8, so other input keeps its original
            // bytes for getFilePathBytes and reserialization.
            if (bs.isValidUtf8()) {
                filePath_ = s;
            }
            return s;
        }
    }
    public ByteString getFilePathBytes() {
        Object ref = filePath_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            filePath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional float gainDb = 2;
    public static final int GAINDB_FIELD_NUMBER = 2;
    float gainDb_;
    public boolean hasGainDb() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public float getGainDb() {
        return gainDb_;
    }

    private void initFields() {
        filePath_ = "";
        gainDb_ = 0F;
    }
    /**
     * -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // With no required fields the answer is always true; storing it lets later calls return at
        // once.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        // Fields are written in field-number order and only when present, so an unset gain is
        // omitted rather than written as 0.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getFilePathBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeFloat(2, gainDb_);
        }
    }

    /**
     * -1 means not yet computed; after the first call the stored size is returned without
     * recomputing.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: path "ab" and a gain set give 1 tag byte + 1 length byte + 2 bytes = 4,
            // plus 1 tag byte + 4 float bytes = 5, for 9 in total.
            size += CodedOutputStream
                    .computeBytesSize(1, getFilePathBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeFloatSize(2, gainDb_);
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
     * These delegate to PARSER and throw on malformed input instead of returning partial data.
     */
    public static Message$Sampler$SlotCommand$StartRecording parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Sampler$SlotCommand$StartRecording parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Sampler$SlotCommand$StartRecording parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Sampler$SlotCommand$StartRecording parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read in turn from one stream.
     */
    public static Message$Sampler$SlotCommand$StartRecording parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$SlotCommand$StartRecording$Builder newBuilder() { return Message$Sampler$SlotCommand$StartRecording$Builder.create(); }
    public Message$Sampler$SlotCommand$StartRecording$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Returns a fresh builder holding the prototype's present fields; changing it leaves the
     * prototype untouched.
     */
    public static Message$Sampler$SlotCommand$StartRecording$Builder newBuilder(Message$Sampler$SlotCommand$StartRecording prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Sampler$SlotCommand$StartRecording$Builder toBuilder() { return newBuilder(this); }

    static {
        // Made during class loading so getDefaultInstance has a value before any parse or builder
        // call.
        defaultInstance = new Message$Sampler$SlotCommand$StartRecording(true);
        defaultInstance.initFields();
    }
}
