/*
 * Holds one signed 64-bit integer, field 1, as an immutable protobuf-lite message that is
 * initialized only when that field is present. Instances come from three places: the static parse
 * overloads, which all go through PARSER; a builder, via newBuilder or toBuilder; or the stream
 * constructor at the end, which reads tags itself. Bit 0 of bitField0_ marks presence and decides
 * what hasFrame, isInitialized, writeTo and getSerializedSize do. Validity and encoded size are
 * memoized on first use, which assumes frame_ and bitField0_ stay fixed once built.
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

public final class Message$NCommand$NotePlayTime extends GeneratedMessageLite implements Message$NCommand$NotePlayTimeOrBuilder {
    private static final long serialVersionUID = 0;
    /**
     * Shared empty instance. initFields is applied in the static block, and since bitField0_ stays
     * 0, hasFrame and isInitialized are false for it.
     */
    private static final Message$NCommand$NotePlayTime defaultInstance = new Message$NCommand$NotePlayTime(true);
    public static final int FRAME_FIELD_NUMBER = 1;
    public static Parser PARSER = new Message$NCommand$NotePlayTime$1();
    /**
     * Presence bits; the value 1 is set when field 1 has been read or assigned.
     */
    int bitField0_;
    long frame_;
    /**
     * Memo for isInitialized: -1 means unknown, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    Message$NCommand$NotePlayTime(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * The argument is unused and only distinguishes this constructor for defaultInstance.
     */
    private Message$NCommand$NotePlayTime(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$NCommand$NotePlayTime getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$NCommand$NotePlayTime getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
        this.frame_ = 0;
    }

    /**
     * Tests presence, not value: a frame explicitly parsed as 0 still gives true.
     */
    @Override
    public boolean hasFrame() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public long getFrame() {
        return this.frame_;
    }

    /**
     * Field 1 acts as required. The answer is true only if bit 0 is set, and it is stored so
     * repeat calls return at once. Parsing an empty byte array leaves the bit clear, so the call
     * caches 0 and returns false.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (hasFrame()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size first; nothing is written when the field is absent.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt64(1, this.frame_);
        }
    }

    /**
     * Caches the encoded length of present fields. computeInt64Size is one tag byte plus the
     * varint length: a frame of 300 needs 2 varint bytes, giving 3; any negative frame takes 10
     * varint bytes, giving 11.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt64Size(1, this.frame_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public static Message$NCommand$NotePlayTime parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(data);
    }

    public static Message$NCommand$NotePlayTime parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$NCommand$NotePlayTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(data);
    }

    public static Message$NCommand$NotePlayTime parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$NCommand$NotePlayTime parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(input);
    }

    public static Message$NCommand$NotePlayTime parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, which lets consecutive messages
     * share a stream.
     */
    public static Message$NCommand$NotePlayTime parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseDelimitedFrom(input);
    }

    public static Message$NCommand$NotePlayTime parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$NCommand$NotePlayTime parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(input);
    }

    public static Message$NCommand$NotePlayTime parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$NotePlayTime) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$NCommand$NotePlayTime$Builder newBuilder() {
        return Message$NCommand$NotePlayTime$Builder.create();
    }

    @Override
    public Message$NCommand$NotePlayTime$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates an empty builder and merges the prototype's present field into it.
     */
    public static Message$NCommand$NotePlayTime$Builder newBuilder(Message$NCommand$NotePlayTime prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$NCommand$NotePlayTime$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Static initializers run in textual order, so defaultInstance already exists here.
        defaultInstance.initFields();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    Message$NCommand$NotePlayTime(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Sets frame_ to its default before decoding starts.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag of 0 signals the end of input and stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint). If the field repeats, the last
                    // value read wins.
                    case 8:
                        this.bitField0_ |= 1;
                        this.frame_ = input.readInt64();
                        break;
                    default:
                        // Any other tag is passed to parseUnknownField; when it returns false,
                        // parsing ends.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly decoded message rides along with the exception for callers to inspect.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Converts other I/O failures into the protobuf exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }
}
