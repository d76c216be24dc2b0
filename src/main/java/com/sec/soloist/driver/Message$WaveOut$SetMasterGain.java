/*
 * Holds a single float gain as a lite protocol buffer message, with a presence bit so that a gain
 * of zero can be told apart from a missing one. Bytes come in through the static parseFrom and
 * parseDelimitedFrom helpers, which hand off to PARSER; the stream-reading constructor fills the
 * gain by tag. Size and the initialization check are worked out once and then kept in the memoized
 * fields, and writeTo writes field 1 only when its presence bit is set. One shared default
 * instance stands in for the empty message.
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

public final class Message$WaveOut$SetMasterGain extends GeneratedMessageLite implements Message$WaveOut$SetMasterGainOrBuilder {
    /**
     * Shared empty message returned by both default-instance getters; it is built in the static
     * block with the boolean constructor and then given its defaults by initFields.
     */
    private static final Message$WaveOut$SetMasterGain defaultInstance;
    public static final int GAIN_FIELD_NUMBER = 1;
    /**
     * Every static parse helper below forwards to this parser and casts its result.
     */
    public static Parser<Message$WaveOut$SetMasterGain> PARSER;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: bit value 1 is set once gain_ is read from the wire, and hasGain, writeTo and
     * getSerializedSize all test it.
     */
    int bitField0_;
    float gain_;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached wire size in bytes, or -1 until getSerializedSize first runs; this class never resets
     * it, so the fields are expected to stay fixed after the first size call.
     */
    private int memoizedSerializedSize;

    static {
        PARSER = new Message$WaveOut$SetMasterGain$Parser();
        defaultInstance = new Message$WaveOut$SetMasterGain(true);
        // The boolean constructor sets no fields, so the default instance gets its 0.0f gain here.
        defaultInstance.initFields();
    }

    /**
     * Both caches start at -1, so size and initialization are worked out on first use.
     */
    Message$WaveOut$SetMasterGain(Builder builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Used only by the static block for the default instance; its fields are filled in afterwards
     * by initFields.
     */
    private Message$WaveOut$SetMasterGain(boolean noInit) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
    }

    public static Message$WaveOut$SetMasterGain getDefaultInstance() {
        return defaultInstance;
    }

    public Message$WaveOut$SetMasterGain getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads fields until the end of the stream or a tag that cannot be handled.
    Message$WaveOut$SetMasterGain(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading, so a gain absent from the input reads back as 0.0f.
        initFields();
        try {
            int tag;
            while (!done) {
                tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // 13 is field 1 with wire type 5, (1 << 3) | 5, a four-byte float; if field 1
                    // appears twice, the later value overwrites the earlier one.
                    case 13:
                        this.bitField0_ |= 1;
                        this.gain_ = input.readFloat();
                        break;
                    default:
                        // Unrecognized tags are skipped by parseUnknownField; a false return stops
                        // the loop.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message goes with the exception, so callers can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Plain I/O failures are wrapped, so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs after success and failure alike.
            makeExtensionsImmutable();
        }
    }

    public Parser<Message$WaveOut$SetMasterGain> getParserForType() {
        return PARSER;
    }

    public boolean hasGain() {
        // True only if the input held field 1; a gain of 0.0f read from the wire still counts as
        // present.
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns 0.0f when hasGain is false, so check hasGain to tell an unset gain from a real zero.
     */
    public float getGain() {
        return this.gain_;
    }

    private void initFields() {
        this.gain_ = 0.0f;
    }

    public final boolean isInitialized() {
        // The gain is required: the answer is false until it is present, and the first answer is
        // cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (hasGain()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called to fill memoizedSerializedSize before output; its return value is not used here.
        getSerializedSize();
        // An unset gain writes nothing, so a default message serializes to zero bytes.
        if ((this.bitField0_ & 1) == 1) {
            output.writeFloat(1, this.gain_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // A float field takes one tag byte plus four value bytes, so the size is 5 when the
            // gain is set and 0 otherwise.
            size = 0 + CodedOutputStream.computeFloatSize(1, this.gain_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws ObjectStreamException {
        // Hands Java serialization to the superclass's writeReplace.
        return super.writeReplace();
    }

    /**
     * Each parse helper forwards to the matching PARSER method, and the registry overloads pass
     * the extension registry through.
     */
    public static Message$WaveOut$SetMasterGain parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(data);
    }

    public static Message$WaveOut$SetMasterGain parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveOut$SetMasterGain parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(data);
    }

    public static Message$WaveOut$SetMasterGain parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveOut$SetMasterGain parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(input);
    }

    public static Message$WaveOut$SetMasterGain parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited forms read a varint length prefix before the message body, so several messages
     * can share one stream.
     */
    public static Message$WaveOut$SetMasterGain parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseDelimitedFrom(input);
    }

    public static Message$WaveOut$SetMasterGain parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$WaveOut$SetMasterGain parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(input);
    }

    public static Message$WaveOut$SetMasterGain parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$WaveOut$SetMasterGain) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$WaveOut$SetMasterGain$Builder newBuilder() {
        return Message$WaveOut$SetMasterGain$Builder.create();
    }

    public Message$WaveOut$SetMasterGain$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$WaveOut$SetMasterGain$Builder newBuilder(Message$WaveOut$SetMasterGain prototype) {
        // The new builder starts empty and then takes every set field of prototype, so toBuilder
        // yields a builder holding this message's values.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$WaveOut$SetMasterGain$Builder toBuilder() {
        return newBuilder(this);
    }
}
