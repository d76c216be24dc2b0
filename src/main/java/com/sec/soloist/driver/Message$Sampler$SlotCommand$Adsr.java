/*
 * Carries up to four optional float values, attack, decay, sustain and release, as protobuf lite
 * fields 5 to 8. The stream constructor decodes them and marks each one present in bitField0_ with
 * bits 1, 2, 4 and 8. writeTo and getSerializedSize emit only the fields whose bits are set, in
 * field-number order. Presence depends only on those bits, so a value explicitly set to 0.0 is
 * still written, while an unset one reads back as 0.0 but is skipped. Size and initialization
 * results are memoized in fields starting at -1, and the static PARSER backs every parseFrom
 * variant.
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

public final class Message$Sampler$SlotCommand$Adsr extends GeneratedMessageLite implements Message$Sampler$SlotCommand$AdsrOrBuilder {
    /**
     * Field numbers run 5 to 8 in attack, decay, sustain, release order; they fix both the parse
     * tags and the write order.
     */
    public static final int ATTACK_FIELD_NUMBER = 5;
    private static final Message$Sampler$SlotCommand$Adsr defaultInstance = new Message$Sampler$SlotCommand$Adsr(true);
    public static final int DECAY_FIELD_NUMBER = 6;
    public static final int RELEASE_FIELD_NUMBER = 8;
    public static final int SUSTAIN_FIELD_NUMBER = 7;
    /**
     * Public and non-final; every static parse method below delegates to the object held here.
     */
    public static Parser PARSER = new AdsrParser();
    private static final long serialVersionUID = 0;
    float attack_;
    /**
     * Presence bits: 1 attack, 2 decay, 4 sustain, 8 release.
     */
    int bitField0_;
    float decay_;
    /**
     * isInitialized memo: -1 until first asked, then 1, since no field is required.
     */
    private byte memoizedIsInitialized;
    /**
     * Encoded length cache, -1 until first computed.
     */
    private int memoizedSerializedSize;
    float release_;
    float sustain_;

    static {
        // Sets all four floats on the shared default to 0.0, with no presence bits.
        defaultInstance.initFields();
    }

    /**
     * Loops over tags until readTag gives 0 at end of input or parseUnknownField returns false; a
     * field seen twice keeps the last value read.
     */
    Message$Sampler$SlotCommand$Adsr(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Zeroes every float so fields missing from the input read back as 0.0.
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
                        // Each float tag is (field << 3) | 5, wire type 5 being 32-bit fixed:
                        // field 5 gives 45, 6 gives 53, 7 gives 61 and 8 gives 69.
                        case 45:
                            this.bitField0_ |= 1;
                            this.attack_ = input.readFloat();
                            break;
                        case 53:
                            this.bitField0_ |= 2;
                            this.decay_ = input.readFloat();
                            break;
                        case 61:
                            this.bitField0_ |= 4;
                            this.sustain_ = input.readFloat();
                            break;
                        case 69:
                            this.bitField0_ |= 8;
                            this.release_ = input.readFloat();
                            break;
                        default:
                            // A known field number sent under another wire type makes a different
                            // tag, so it lands here rather than in the float cases.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly decoded message to the error for the caller.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // I/O failures become InvalidProtocolBufferException carrying the partial
                    // message.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs before the exception leaves, matching the call after a normal finish.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    Message$Sampler$SlotCommand$Adsr(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Only defaultInstance is built this way; field setup is left to the static block.
     */
    private Message$Sampler$SlotCommand$Adsr(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$Sampler$SlotCommand$Adsr getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Sampler$SlotCommand$Adsr getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Each has-method tests its own bit; the matching getter returns 0.0 when the bit is clear,
     * because initFields zeroed the field.
     */
    @Override
    public boolean hasAttack() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public float getAttack() {
        return this.attack_;
    }

    @Override
    public boolean hasDecay() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public float getDecay() {
        return this.decay_;
    }

    @Override
    public boolean hasSustain() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public float getSustain() {
        return this.sustain_;
    }

    @Override
    public boolean hasRelease() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public float getRelease() {
        return this.release_;
    }

    private void initFields() {
        this.attack_ = 0.0f;
        this.decay_ = 0.0f;
        this.sustain_ = 0.0f;
        this.release_ = 0.0f;
    }

    @Override
    public final boolean isInitialized() {
        // With no required fields this always settles on true; the memo only saves the check.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Primes the size memo; the written bytes do not depend on it.
        getSerializedSize();
        // Each set field is written as one tag byte plus four little-endian bytes, in field order
        // 5 to 8.
        if ((this.bitField0_ & 1) == 1) {
            output.writeFloat(5, this.attack_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeFloat(6, this.decay_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeFloat(7, this.sustain_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeFloat(8, this.release_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: with attack and release set the size is 5 + 5 = 10 bytes, each float costing
        // one tag byte and four data bytes; with all four set it is 20.
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeFloatSize(5, this.attack_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeFloatSize(6, this.decay_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeFloatSize(7, this.sustain_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.computeFloatSize(8, this.release_);
        }
        // Cached without invalidation, so the fields must not change after the first call.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes, letting one stream hold several messages.
     */
    public static Message$Sampler$SlotCommand$Adsr parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$SlotCommand$Adsr parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotCommand$Adsr parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$Adsr) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$Adsr$Builder newBuilder() {
        return Message$Sampler$SlotCommand$Adsr$Builder.create();
    }

    @Override
    public Message$Sampler$SlotCommand$Adsr$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Merges the prototype into a fresh builder; toBuilder uses this with the current message.
     */
    public static Message$Sampler$SlotCommand$Adsr$Builder newBuilder(Message$Sampler$SlotCommand$Adsr prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Sampler$SlotCommand$Adsr$Builder toBuilder() {
        return newBuilder(this);
    }
}
