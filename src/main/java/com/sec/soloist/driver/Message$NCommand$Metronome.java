/*
 * Holds one boolean, field 1, as an immutable protobuf-lite message that counts as initialized
 * only when that field is present. Instances come from three places: the static parse methods,
 * which all delegate to PARSER; a builder, via newBuilder or toBuilder; or the stream constructor
 * at the end, which decodes tags directly. Bit 0 of bitField0_ records presence, and hasDownBeat,
 * isInitialized, writeTo and getSerializedSize all check it. The initialized answer and the byte
 * size are each computed once and cached, which assumes the fields do not change after
 * construction.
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

public final class Message$NCommand$Metronome extends GeneratedMessageLite implements Message$NCommand$MetronomeOrBuilder {
    private static final long serialVersionUID = 0;
    /**
     * Shared empty instance. The static block below runs initFields on it, and its bitField0_
     * stays 0, so hasDownBeat and isInitialized both return false for it.
     */
    private static final Message$NCommand$Metronome defaultInstance = new Message$NCommand$Metronome(true);
    public static final int DOWNBEAT_FIELD_NUMBER = 1;
    public static Parser PARSER = new Message$NCommand$Metronome$1();
    /**
     * Presence bits: the value 1 means field 1 was parsed or assigned.
     */
    int bitField0_;
    boolean downBeat_;
    /**
     * Cache for isInitialized: -1 means not computed yet, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    Message$NCommand$Metronome(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * The flag is ignored; it only keeps this signature apart for defaultInstance.
     */
    private Message$NCommand$Metronome(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$NCommand$Metronome getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$NCommand$Metronome getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
        this.downBeat_ = false;
    }

    /**
     * Reports presence rather than value, so a field parsed as false still returns true.
     */
    @Override
    public boolean hasDownBeat() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean getDownBeat() {
        return this.downBeat_;
    }

    /**
     * Treats field 1 as required. The result is true only when bit 0 is set, and the answer is
     * stored so later calls skip the test. A message parsed from an empty byte array has no bits
     * set, so it caches 0 and returns false.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (hasDownBeat()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; an unset field writes nothing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBool(1, this.downBeat_);
        }
    }

    /**
     * Sums the encoded length of the present fields and caches it. computeBoolSize for field 1 is
     * one tag byte plus one value byte, so a set message is 2 bytes and an unset one is 0.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBoolSize(1, this.downBeat_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public static Message$NCommand$Metronome parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(data);
    }

    public static Message$NCommand$Metronome parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$NCommand$Metronome parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(data);
    }

    public static Message$NCommand$Metronome parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$NCommand$Metronome parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(input);
    }

    public static Message$NCommand$Metronome parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then that many bytes, so several messages can follow
     * each other in one stream.
     */
    public static Message$NCommand$Metronome parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseDelimitedFrom(input);
    }

    public static Message$NCommand$Metronome parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$NCommand$Metronome parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(input);
    }

    public static Message$NCommand$Metronome parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$NCommand$Metronome) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$NCommand$Metronome$Builder newBuilder() {
        return Message$NCommand$Metronome$Builder.create();
    }

    @Override
    public Message$NCommand$Metronome$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a fresh builder with the prototype's set fields merged in as a starting point.
     */
    public static Message$NCommand$Metronome$Builder newBuilder(Message$NCommand$Metronome prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$NCommand$Metronome$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Runs after defaultInstance and PARSER are assigned, because static initializers execute
        // in textual order.
        defaultInstance.initFields();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    Message$NCommand$Metronome(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Resets the field default before any tag is read.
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
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0. A repeated
                    // occurrence overwrites the earlier value.
                    case 8:
                        this.bitField0_ |= 1;
                        this.downBeat_ = input.readBool();
                        break;
                    default:
                        // Tags other than 8 go to parseUnknownField; a false return stops parsing
                        // early.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so callers can see what was decoded before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Plain I/O errors are wrapped into the same exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }
}
