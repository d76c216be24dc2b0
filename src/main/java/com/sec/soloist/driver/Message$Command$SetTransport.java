/*
 * Holds one transport setting as an immutable protobuf lite message with eight scalar fields: bar,
 * beat and tick as int32; bar start tick, ticks per beat and beats per minute as doubles; and
 * beats per bar and beat type as floats. A message is built either through the builder or by the
 * stream constructor, which decodes tags into the fields and sets one presence bit per field. The
 * has-methods, isInitialized, getSerializedSize and writeTo all read those same bits.
 * isInitialized and getSerializedSize cache their results, so the fields must not change after the
 * first call.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$Command$SetTransport extends
        GeneratedMessageLite implements Message$Command$SetTransportOrBuilder {
    /**
     * Shared empty instance with every field zero and no presence bit set, returned by both
     * default-instance getters.
     */
    private static final Message$Command$SetTransport defaultInstance;

    /**
     * Every static parse method and getParserForType delegate to this Parser; because the field is
     * public and not final, reassigning it changes all of them at once.
     */
    public static Parser PARSER = new Message$Command$SetTransport$1();
    /**
     * These numbers must match the tags in the stream constructor and the numbers passed to
     * writeTo and getSerializedSize.
     */
    public static final int BAR_FIELD_NUMBER = 1;
    public static final int BEAT_FIELD_NUMBER = 2;
    public static final int TICK_FIELD_NUMBER = 3;
    public static final int BAR_START_TICK_FIELD_NUMBER = 4;
    public static final int BEATS_PER_BAR_FIELD_NUMBER = 5;
    public static final int BEAT_TYPE_FIELD_NUMBER = 6;
    public static final int TICKS_PER_BEAT_FIELD_NUMBER = 7;
    public static final int BEATS_PER_MINUTE_FIELD_NUMBER = 8;
    private static final long serialVersionUID = 0L;

    static {
        // Goes through the no-argument-free private constructor so no builder is needed, then
        // zeroes the fields; bitField0_ stays 0, so every has-method on the default instance
        // returns false.
        defaultInstance = new Message$Command$SetTransport(true);
        defaultInstance.initFields();
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing, and
     * 1 means all eight are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Presence bits, bit 0 for bar up to bit 7 (0x80) for beatsPerMinute; a field with its bit set
     * is written even when its value is 0.
     */
    int bitField0_;
    int bar_;
    int beat_;
    int tick_;
    double barStartTick_;
    float beatsPerBar_;
    float beatType_;
    double ticksPerBeat_;
    double beatsPerMinute_;
    /**
     * -1 means the size has not been computed yet; any other value is returned as is.
     */
    private int memoizedSerializedSize = -1;

    // Use SetTransport.newBuilder() to construct.
    Message$Command$SetTransport(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Only used for the default instance.
    private Message$Command$SetTransport(boolean noInit) {
    }

    public static Message$Command$SetTransport getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Command$SetTransport getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Decodes fields from the stream until it reaches tag 0 (end of input) or parseUnknownField
     * returns false; fields never seen keep the zeros set by initFields and leave their presence
     * bits clear.
     */
    Message$Command$SetTransport(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag is field number shifted left by 3, ORed with the wire type; for example 8
                // = 1<<3|0 is a varint for bar, 33 = 4<<3|1 is a 64-bit double for field 4, and 45
                // = 5<<3|5 is a 32-bit float for field 5.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags go to parseUnknownField, so fields from a newer schema
                        // do not fail the parse; only a false return ends the loop early.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // If a field appears more than once, each read overwrites the last, so the
                        // final occurrence wins.
                        bitField0_ |= 0x00000001;
                        bar_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        beat_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        tick_ = input.readInt32();
                        break;
                    }
                    case 33: {
                        bitField0_ |= 0x00000008;
                        barStartTick_ = input.readDouble();
                        break;
                    }
                    case 45: {
                        bitField0_ |= 0x00000010;
                        beatsPerBar_ = input.readFloat();
                        break;
                    }
                    case 53: {
                        bitField0_ |= 0x00000020;
                        beatType_ = input.readFloat();
                        break;
                    }
                    case 57: {
                        bitField0_ |= 0x00000040;
                        ticksPerBeat_ = input.readDouble();
                        break;
                    }
                    case 65: {
                        bitField0_ |= 0x00000080;
                        beatsPerMinute_ = input.readDouble();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so the caller can see which
            // fields were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rewrapped as InvalidProtocolBufferException, so callers only
            // have to handle that one checked type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so a message attached to an exception is left in
            // the same state as a finished one.
            makeExtensionsImmutable();
        }
    }

    /**
     * Resets values only and leaves bitField0_ alone, which is why an absent field reads as 0
     * instead of failing.
     */
    private void initFields() {
        bar_ = 0;
        beat_ = 0;
        tick_ = 0;
        barStartTick_ = 0D;
        beatsPerBar_ = 0F;
        beatType_ = 0F;
        ticksPerBeat_ = 0D;
        beatsPerMinute_ = 0D;
    }

    public static Message$Command$SetTransport$Builder newBuilder() {
        return Message$Command$SetTransport$Builder.create();
    }

    public static Message$Command$SetTransport$Builder newBuilder(Message$Command$SetTransport prototype) {
        // Starts from an empty builder and copies the prototype in through mergeFrom; the
        // prototype itself is not changed.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static Message$Command$SetTransport parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Command$SetTransport parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Command$SetTransport parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(data);
    }

    public static Message$Command$SetTransport parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Command$SetTransport parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Command$SetTransport parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(input);
    }

    public static Message$Command$SetTransport parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(input);
    }

    public static Message$Command$SetTransport parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Command$SetTransport parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(data);
    }

    public static Message$Command$SetTransport parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Command$SetTransport) PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasBar() {
        // The getters return 0 for absent fields, so this check is the only way to tell an absent
        // bar from a bar set to 0; the other has-methods follow the same pattern with the next bit
        // each time.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getBar() {
        return bar_;
    }

    @Override
    public boolean hasBeat() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getBeat() {
        return beat_;
    }

    @Override
    public boolean hasTick() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public int getTick() {
        return tick_;
    }

    @Override
    public boolean hasBarStartTick() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public double getBarStartTick() {
        return barStartTick_;
    }

    @Override
    public boolean hasBeatsPerBar() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public float getBeatsPerBar() {
        return beatsPerBar_;
    }

    @Override
    public boolean hasBeatType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public float getBeatType() {
        return beatType_;
    }

    @Override
    public boolean hasTicksPerBeat() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    @Override
    public double getTicksPerBeat() {
        return ticksPerBeat_;
    }

    @Override
    public boolean hasBeatsPerMinute() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    @Override
    public double getBeatsPerMinute() {
        return beatsPerMinute_;
    }

    /**
     * All eight fields are required; the checks run in field-number order, the first missing field
     * stops the check, and the result is stored so later calls skip the work.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasBar()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBeat()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTick()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBarStartTick()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBeatsPerBar()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBeatType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTicksPerBeat()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBeatsPerMinute()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so the size cache is filled before any bytes are written; the return value
        // is not needed here.
        getSerializedSize();
        // Writes the fields in field-number order and skips any field whose presence bit is clear.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, bar_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, beat_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, tick_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeDouble(4, barStartTick_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeFloat(5, beatsPerBar_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeFloat(6, beatType_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeDouble(7, ticksPerBeat_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeDouble(8, beatsPerMinute_);
        }
    }

    /**
     * Each int32 costs a 1-byte tag plus its varint, so bar = 3 takes 2 bytes, while a negative
     * int32 takes 11; each double takes 9 bytes and each float 5. With all eight fields present
     * and small non-negative ints, the size is 3×2 + 3×9 + 2×5 = 43.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt32Size(1, bar_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, beat_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, tick_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeDoubleSize(4, barStartTick_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeFloatSize(5, beatsPerBar_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeFloatSize(6, beatType_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeDoubleSize(7, ticksPerBeat_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeDoubleSize(8, beatsPerMinute_);
        }
        // The size is stored once and reused on every later call, including each writeTo.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Delegates Java serialization to the superclass replacement object instead of writing the
     * fields directly.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public Message$Command$SetTransport$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Message$Command$SetTransport$Builder toBuilder() {
        // Produces a builder holding a copy of this message's fields; later changes to the builder
        // do not affect this immutable instance.
        return newBuilder(this);
    }
}
