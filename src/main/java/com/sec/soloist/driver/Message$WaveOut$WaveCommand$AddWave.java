/*
 * Carries a wave entry as a lite protocol buffer message: two text paths and two integers, each
 * with its own presence bit. Input bytes pass through the static parse helpers to PARSER, and the
 * stream-reading constructor fills fields by tag; writeTo sends them out in field-number order.
 * Each path field holds either a String or a ByteString and switches form on demand, keeping the
 * converted form except when the bytes are not valid UTF-8. Only the path is required by
 * isInitialized, and both the size and the initialization result are cached after they are first
 * computed.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$WaveOut$WaveCommand$AddWave extends GeneratedMessageLite implements Message$WaveOut$WaveCommand$AddWaveOrBuilder {
    /**
     * Wire field numbers: path 1, pcmPath 2, bps 3, channel 4.
     */
    public static final int BPS_FIELD_NUMBER = 3;
    public static final int CHANNEL_FIELD_NUMBER = 4;
    private static final Message$WaveOut$WaveCommand$AddWave defaultInstance;
    public static Parser<Message$WaveOut$WaveCommand$AddWave> PARSER;
    public static final int PATH_FIELD_NUMBER = 1;
    public static final int PCMPATH_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 for path, 2 for pcmPath, 4 for bps, 8 for channel.
     */
    int bitField0_;
    int bps_;
    int channel_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Holds either a String or a ByteString; the accessors convert between the two and may replace
     * the stored form.
     */
    Object path_;
    Object pcmPath_;

    static {
        PARSER = new Message$WaveOut$WaveCommand$AddWave$Parser();
        defaultInstance = new Message$WaveOut$WaveCommand$AddWave(true);
        // The boolean constructor sets no fields, so the default instance gets empty paths and
        // zero integers here.
        defaultInstance.initFields();
    }

    Message$WaveOut$WaveCommand$AddWave(Builder builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
    }

    private Message$WaveOut$WaveCommand$AddWave(boolean noInit) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
    }

    public static Message$WaveOut$WaveCommand$AddWave getDefaultInstance() {
        return defaultInstance;
    }

    public Message$WaveOut$WaveCommand$AddWave getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads fields until the end of the stream or a tag that cannot be handled.
    Message$WaveOut$WaveCommand$AddWave(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first, so absent fields read back as empty strings or 0.
        initFields();
        try {
            int tag;
            while (!done) {
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 is field 1 with wire type 2, (1 << 3) | 2, a length-delimited value; the
                    // raw bytes are kept and decoded only when getPath is called.
                    case 10:
                        this.bitField0_ |= 1;
                        this.path_ = input.readBytes();
                        break;
                    // 18 is (2 << 3) | 2, field 2 as a length-delimited value.
                    case 18:
                        this.bitField0_ |= 2;
                        this.pcmPath_ = input.readBytes();
                        break;
                    // 24 is (3 << 3) | 0, field 3 as a varint.
                    case 24:
                        this.bitField0_ |= 4;
                        this.bps_ = input.readInt32();
                        break;
                    // 32 is (4 << 3) | 0, field 4 as a varint.
                    case 32:
                        this.bitField0_ |= 8;
                        this.channel_ = input.readInt32();
                        break;
                    default:
                        // Unrecognized tags are skipped; a false return stops the loop.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message goes with the failure, as in the other message types.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Parser<Message$WaveOut$WaveCommand$AddWave> getParserForType() {
        return PARSER;
    }

    public boolean hasPath() {
        return (this.bitField0_ & 1) == 1;
    }

    public String getPath() {
        Object ref = this.path_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        // Invalid UTF-8 is decoded with replacement characters on every call but not cached, so
        // the original bytes stay for writeTo.
        if (!((ByteString) ref).isValidUtf8()) {
            return s;
        }
        // Valid text replaces the ByteString, so later calls skip decoding.
        this.path_ = s;
        return s;
    }

    public ByteString getPathBytes() {
        Object ref = this.path_;
        // Stored bytes are returned as they are; a String is encoded once and the ByteString
        // replaces it, so writeTo after getSerializedSize reuses the same encoding.
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.path_ = b;
        return b;
    }

    public boolean hasPcmPath() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Uses the same String-or-bytes caching as getPath, applied to pcmPath_.
     */
    public String getPcmPath() {
        Object ref = this.pcmPath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        if (!((ByteString) ref).isValidUtf8()) {
            return s;
        }
        this.pcmPath_ = s;
        return s;
    }

    /**
     * Uses the same encode-once caching as getPathBytes, applied to pcmPath_.
     */
    public ByteString getPcmPathBytes() {
        Object ref = this.pcmPath_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.pcmPath_ = b;
        return b;
    }

    public boolean hasBps() {
        return (this.bitField0_ & 4) == 4;
    }

    public int getBps() {
        return this.bps_;
    }

    public boolean hasChannel() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Both integers read back as 0 when unset; use hasBps and hasChannel to tell that apart from a
     * real 0.
     */
    public int getChannel() {
        return this.channel_;
    }

    private void initFields() {
        this.path_ = "";
        this.pcmPath_ = "";
        this.bps_ = 0;
        this.channel_ = 0;
    }

    /**
     * Only the path is required; pcmPath, bps and channel may all be absent. The first answer is
     * cached.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (hasPath()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache and, through the bytes getters, leaves both paths in ByteString
        // form for the writes below.
        getSerializedSize();
        // Fields go out in ascending field number, each only when its presence bit is set.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getPathBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getPcmPathBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.bps_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.channel_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: path "a.wav" costs 1 tag + 1 length + 5 bytes = 7, and bps 16 and channel 2
        // cost 2 bytes each, giving 11 with pcmPath unset; a negative int32 takes 10 varint bytes
        // plus its tag.
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getPathBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getPcmPathBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.bps_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.channel_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Parse helpers forward to PARSER and cast the result.
     */
    public static Message$WaveOut$WaveCommand$AddWave parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(data);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(data);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(input);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message body.
     */
    public static Message$WaveOut$WaveCommand$AddWave parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseDelimitedFrom(input);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(input);
    }

    public static Message$WaveOut$WaveCommand$AddWave parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$WaveCommand$AddWave) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$WaveOut$WaveCommand$AddWave$Builder newBuilder() {
        return Message$WaveOut$WaveCommand$AddWave$Builder.create();
    }

    public Message$WaveOut$WaveCommand$AddWave$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$WaveOut$WaveCommand$AddWave$Builder newBuilder(Message$WaveOut$WaveCommand$AddWave prototype) {
        // Starts an empty builder and merges in every set field of prototype.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$WaveOut$WaveCommand$AddWave$Builder toBuilder() {
        return newBuilder(this);
    }
}
