/*
 * Holds one optional enum field, type, as a protobuf lite message. The stream constructor decodes
 * it, writeTo and getSerializedSize encode it, and every static parseFrom and parseDelimitedFrom
 * delegates to the shared PARSER. Presence is tracked by bit 1 of bitField0_, which the decoder
 * sets, hasType reads and both encoding methods test before emitting field 1. isInitialized and
 * getSerializedSize memoize their answers in fields that start at -1, so they assume the field no
 * longer changes once computed. An unset message still reports OFF from getType, because
 * initFields runs before parsing and on the shared default instance.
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

public final class Message$Sampler$FilterMode extends GeneratedMessageLite implements Message$Sampler$FilterModeOrBuilder {
    /**
     * Shared empty instance, built with the constructor that skips field setup; the static block
     * below then sets type_ to OFF and leaves its presence bit clear.
     */
    private static final Message$Sampler$FilterMode defaultInstance = new Message$Sampler$FilterMode(true);
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Public and non-final; every static parse method below delegates to whatever object this
     * holds and casts the result.
     */
    public static Parser PARSER = new FilterModeParser();
    private static final long serialVersionUID = 0;
    /**
     * Presence bits; only bit value 1 is used, and it marks type_ as set.
     */
    int bitField0_;
    /**
     * Memo for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached encoded length, -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize;
    Message$Sampler$FilterMode$Type type_;

    static {
        defaultInstance.initFields();
    }

    /**
     * Decodes fields until readTag returns 0 at end of input or parseUnknownField returns false.
     */
    Message$Sampler$FilterMode(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets the default OFF before reading, so an absent field still has a value.
        initFields();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                        case 8:
                            Message$Sampler$FilterMode$Type value = Message$Sampler$FilterMode$Type.valueOf(input.readEnum());
                            // A number with no Type constant is dropped here: the bit stays clear
                            // and the number is not stored anywhere.
                            if (value == null) {
                                break;
                            } else {
                                this.bitField0_ |= 1;
                                this.type_ = value;
                                break;
                            }
                        default:
                            // Any other tag is consumed by the superclass; a false return ends the
                            // loop.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so a caller can see what was decoded
                    // before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are rewrapped so callers only see
                    // InvalidProtocolBufferException, again carrying the partial message.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs on the failure path too, so this finishing step happens whether or not
                // parsing completes.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    Message$Sampler$FilterMode(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Only defaultInstance is built this way; it skips initFields, which the static block then
     * calls.
     */
    private Message$Sampler$FilterMode(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$Sampler$FilterMode getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Sampler$FilterMode getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public Message$Sampler$FilterMode$Type getType() {
        return this.type_;
    }

    private void initFields() {
        this.type_ = Message$Sampler$FilterMode$Type.OFF;
    }

    @Override
    public final boolean isInitialized() {
        // The type field is required: the answer is false until a type has been set, and the
        // result is cached after the first call.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                return true;
            }
            return false;
        } else if (!hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size memo first; its result is not used when writing this single field.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeEnum(1, this.type_.getNumber());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: a type whose number is 0 costs one tag byte plus one varint byte, so the
            // size is 2.
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
        }
        // Cached without invalidation, so the field must not change after this first call.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Sampler$FilterMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(data);
    }

    public static Message$Sampler$FilterMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$FilterMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(data);
    }

    public static Message$Sampler$FilterMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$FilterMode parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(input);
    }

    public static Message$Sampler$FilterMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can share one stream.
     */
    public static Message$Sampler$FilterMode parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$FilterMode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Sampler$FilterMode parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(input);
    }

    public static Message$Sampler$FilterMode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$FilterMode) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$FilterMode$Builder newBuilder() {
        return Message$Sampler$FilterMode$Builder.create();
    }

    @Override
    public Message$Sampler$FilterMode$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Merges the prototype into a fresh builder; toBuilder uses this with the current message.
     */
    public static Message$Sampler$FilterMode$Builder newBuilder(Message$Sampler$FilterMode prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Sampler$FilterMode$Builder toBuilder() {
        return newBuilder(this);
    }
}
