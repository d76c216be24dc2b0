/*
 * Holds one float, field 1, as an immutable protobuf-lite message that is initialized only when
 * the float is present. The static parse methods all delegate to PARSER, builders come from
 * newBuilder or toBuilder, and the stream constructor at the end decodes tags directly. Bit 0 of
 * bitField0_ tracks presence and drives hasFreq, isInitialized, writeTo and getSerializedSize.
 * Validity and encoded size are cached after the first call, which assumes the fields are not
 * changed once construction ends.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$NCommand$Pitch extends GeneratedMessageLite implements Message$NCommand$PitchOrBuilder {
    private static final long serialVersionUID = 0;
    /**
     * Shared empty instance. The static block runs initFields on it, and bitField0_ stays 0, so
     * hasFreq and isInitialized return false.
     */
    private static final Message$NCommand$Pitch defaultInstance = new Message$NCommand$Pitch(true);
    public static final int FREQ_FIELD_NUMBER = 1;
    public static Parser PARSER = new Message$NCommand$Pitch$1();
    /**
     * Presence bits; bit 0 is set once field 1 is read or assigned.
     */
    int bitField0_;
    float freq_;
    /**
     * isInitialized memo: -1 means unknown, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    Message$NCommand$Pitch(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * The flag has no effect; this signature exists only to build defaultInstance.
     */
    private Message$NCommand$Pitch(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$NCommand$Pitch getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$NCommand$Pitch getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
        this.freq_ = 0.0f;
    }

    /**
     * Checks presence, so a freq parsed as 0.0 still reports true.
     */
    @Override
    public boolean hasFreq() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public float getFreq() {
        return this.freq_;
    }

    /**
     * Field 1 is required. The result is true only when bit 0 is set, and it is memoized for later
     * calls. An empty byte array parses to a message with the bit clear, which caches 0 and
     * returns false.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (hasFreq()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Populates the size cache before writing; an absent field produces no bytes.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeFloat(1, this.freq_);
        }
    }

    /**
     * A float is fixed width: computeFloatSize for field 1 is one tag byte plus four value bytes,
     * so a set message is always 5 bytes and an unset one is 0. The total is cached after the
     * first call.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeFloatSize(1, this.freq_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public static Message$NCommand$Pitch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(data);
    }

    public static Message$NCommand$Pitch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$NCommand$Pitch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(data);
    }

    public static Message$NCommand$Pitch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$NCommand$Pitch parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(input);
    }

    public static Message$NCommand$Pitch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, so messages can be stacked in
     * one stream.
     */
    public static Message$NCommand$Pitch parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseDelimitedFrom(input);
    }

    public static Message$NCommand$Pitch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$NCommand$Pitch parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(input);
    }

    public static Message$NCommand$Pitch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Pitch) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$NCommand$Pitch$Builder newBuilder() {
        return Message$NCommand$Pitch$Builder.create();
    }

    @Override
    public Message$NCommand$Pitch$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a new builder seeded by merging the prototype's present field.
     */
    public static Message$NCommand$Pitch$Builder newBuilder(Message$NCommand$Pitch prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$NCommand$Pitch$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Runs after defaultInstance and PARSER are set, following textual order of static
        // initialization.
        defaultInstance.initFields();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    Message$NCommand$Pitch(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Sets freq_ to 0.0f before any tag is decoded.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag yields 0 at end of input, which finishes the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 13 is field 1 with wire type 5 (fixed 32-bit): (1 << 3) | 5. A later
                    // occurrence replaces an earlier one.
                    case 13:
                        this.bitField0_ |= 1;
                        this.freq_ = input.readFloat();
                        break;
                    default:
                        // Unrecognized tags are handed to parseUnknownField; a false result stops
                        // parsing.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so the caller can see what decoded.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Wraps other I/O errors as the protobuf exception.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }
}
