/*
 * Carries one optional float, value, used as the gain of the wave input, and reads and writes it
 * in the protobuf wire format. Parsing goes from the static parseFrom methods through PARSER into
 * the stream constructor. Writing goes through writeTo, which relies on getSerializedSize having
 * filled its cache. Message$WaveIn$SetWaveInGain$Builder creates instances through the builder
 * constructor and then sets value_ and bitField0_ directly. A default instance with no value set
 * is made once, at class load.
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
 * Gain of the wave input.
 */
public final class Message$WaveIn$SetWaveInGain extends
        GeneratedMessageLite implements
        Message$WaveIn$SetWaveInGainOrBuilder {
    // Use Message$WaveIn$SetWaveInGain.newBuilder() to construct.
    Message$WaveIn$SetWaveInGain(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Used only for the default instance; its fields are set by initFields in the static block.
     */
    private Message$WaveIn$SetWaveInGain(boolean noInit) {}

    private static final Message$WaveIn$SetWaveInGain defaultInstance;
    public static Message$WaveIn$SetWaveInGain getDefaultInstance() {
        return defaultInstance;
    }

    public Message$WaveIn$SetWaveInGain getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads fields until the input ends, skipping unknown ones; a later occurrence of field 1
     * overwrites an earlier one.
     */
    Message$WaveIn$SetWaveInGain(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag of 0 marks the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 13 is (1 << 3) | 5: field 1 with the 32-bit fixed wire type, which carries
                    // the float's 4 bytes.
                    case 13: {
                        bitField0_ |= 0x00000001;
                        value_ = input.readFloat();
                        break;
                    }
                    default: {
                        // parseUnknownField skips the field, and a false return ends parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message, so Message$WaveIn$SetWaveInGain$Builder.mergeFrom can
            // merge what was read before it rethrows.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures become InvalidProtocolBufferException with the partial message
            // attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Shared by all static parse methods and by the builder's stream merge.
     */
    public static Parser<Message$WaveIn$SetWaveInGain> PARSER =
            new AbstractParser<Message$WaveIn$SetWaveInGain>() {
                public Message$WaveIn$SetWaveInGain parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$WaveIn$SetWaveInGain(input, extensionRegistry);
                }
            };

    public Parser<Message$WaveIn$SetWaveInGain> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 records whether value was set, so a gain of 0 can be told apart from no gain.
     */
    int bitField0_;
    // optional float value = 1;
    public static final int VALUE_FIELD_NUMBER = 1;
    float value_;
    public boolean hasValue() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns 0 when no value was set.
     */
    public float getValue() {
        return value_;
    }

    private void initFields() {
        value_ = 0F;
    }
    /**
     * -1 until first asked, then 1; there are no required fields, so the answer is always true.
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
        // Fills the size cache before writing.
        getSerializedSize();
        // An unset value writes nothing.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeFloat(1, value_);
        }
    }

    /**
     * Computed once; the builder assigns the fields before it returns the message, so the cached
     * size stays valid afterwards.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // One tag byte plus four float bytes: 5 bytes when set, 0 otherwise.
            size += CodedOutputStream
                    .computeFloatSize(1, value_);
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

    public static Message$WaveIn$SetWaveInGain parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$WaveIn$SetWaveInGain parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$WaveIn$SetWaveInGain parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$WaveIn$SetWaveInGain parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    /**
     * Expects a varint length prefix before the message bytes.
     */
    public static Message$WaveIn$SetWaveInGain parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$WaveIn$SetWaveInGain$Builder newBuilder() { return Message$WaveIn$SetWaveInGain$Builder.create(); }
    public Message$WaveIn$SetWaveInGain$Builder newBuilderForType() { return newBuilder(); }
    public static Message$WaveIn$SetWaveInGain$Builder newBuilder(Message$WaveIn$SetWaveInGain prototype) {
        // Starts a builder that holds the prototype's set fields.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$WaveIn$SetWaveInGain$Builder toBuilder() { return newBuilder(this); }

    static {
        // Built with the no-init constructor, so initFields is called explicitly; the result has
        // bitField0_ 0 and value 0.
        defaultInstance = new Message$WaveIn$SetWaveInGain(true);
        defaultInstance.initFields();
    }
}
