/*
 * Carries one required float, frequency, under field number 1, as a protobuf lite message with the
 * same parse, size and write path as OpenFile. Presence is tracked by bit 0 of bitField0_, because
 * 0 is also a valid frequency value. frequency_ is a plain float, so unlike a string field it
 * needs no conversion between forms. The static PARSER and the stream constructor at the end fill
 * the field, and isInitialized and serialized size are each cached after their first computation.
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

public final class Message$Sampler$SlotCommand$SetBasePitch extends
        GeneratedMessageLite implements
        Message$Sampler$SlotCommand$SetBasePitchOrBuilder {
    Message$Sampler$SlotCommand$SetBasePitch(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Private, so it is reached only from the static initializer, which then calls initFields.
     */
    private Message$Sampler$SlotCommand$SetBasePitch(boolean noInit) {
    }

    private static final Message$Sampler$SlotCommand$SetBasePitch defaultInstance;

    public static Message$Sampler$SlotCommand$SetBasePitch getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Sampler$SlotCommand$SetBasePitch getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final int FREQUENCY_FIELD_NUMBER = 1;
    /**
     * Is 0 both by default and when 0 is parsed; only hasFrequency tells these two cases apart.
     */
    float frequency_;

    public boolean hasFrequency() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public float getFrequency() {
        return frequency_;
    }

    /**
     * Sets 0 without the presence bit, so the default instance reports hasFrequency as false.
     */
    private void initFields() {
        frequency_ = 0F;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means frequency is missing, and 1 means
     * complete.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // A message without frequency counts as incomplete, even though getFrequency returns 0 for
        // it.
        if (!hasFrequency()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before writing; the returned value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeFloat(1, frequency_);
        }
    }

    private int memoizedSerializedSize = -1;

    /**
     * A float is always a fixed 32 bits, so the size is one tag byte plus 4 value bytes, which is
     * 5 when the field is present and 0 when it is absent, whatever the value, including negative
     * numbers or NaN.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeFloatSize(1, frequency_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand$SetBasePitch) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand$SetBasePitch$Builder newBuilder() {
        return Message$Sampler$SlotCommand$SetBasePitch$Builder.create();
    }

    public Message$Sampler$SlotCommand$SetBasePitch$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Sampler$SlotCommand$SetBasePitch$Builder newBuilder(Message$Sampler$SlotCommand$SetBasePitch prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Sampler$SlotCommand$SetBasePitch$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Leaves frequency at 0 with no presence bit set, so this shared default instance is
        // incomplete.
        defaultInstance = new Message$Sampler$SlotCommand$SetBasePitch(true);
        defaultInstance.initFields();
    }

    int bitField0_;
    /**
     * Every static parse method delegates to this parser and casts its untyped result to this
     * class.
     */
    public static Parser PARSER = new Message$Sampler$SlotCommand$SetBasePitch$1();

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    Message$Sampler$SlotCommand$SetBasePitch(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), a fixed 32-bit value. A
                // frequency sent under another wire type, such as tag 8 as a varint, does not
                // match here and goes to parseUnknownField instead of frequency_. Tag 0 ends the
                // input.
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
                    case 13: {
                        bitField0_ |= 0x00000001;
                        // Reads 4 little-endian bytes as an IEEE float; if the field repeats, the
                        // later value overwrites the earlier one.
                        frequency_ = input.readFloat();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so callers can see a frequency that was already
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped in the protobuf exception type, also carrying the
            // partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }
}
