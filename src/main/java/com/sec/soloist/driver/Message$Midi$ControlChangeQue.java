/*
 * Holds a record of six required values (ch, control, val, tick, track and isMixerCC) and converts
 * it to and from the protocol buffer wire format through GeneratedMessageLite. Instances come from
 * the stream-reading constructor, which the static parse methods reach through PARSER, from a
 * builder, or as the shared default instance. Each value has a presence bit in bitField0_: the
 * reading constructor sets the bits, has methods test them, and isInitialized, getSerializedSize
 * and writeTo all consult them. Initialization and size results are cached on first use, so values
 * must stay fixed once those methods have run.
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

/**
 * The public methods only read state; no public setter exists.
 */
public final class Message$Midi$ControlChangeQue extends GeneratedMessageLite implements Message$Midi$ControlChangeQueOrBuilder {
    /**
     * Shared instance with every presence bit clear and every value zero or false; built once in
     * the static block and returned by both default-instance getters.
     */
    private static final Message$Midi$ControlChangeQue defaultInstance;
    public static final int CH_FIELD_NUMBER = 1;
    public static final int CONTROL_FIELD_NUMBER = 2;
    public static final int ISMIXERCC_FIELD_NUMBER = 6;
    /**
     * Every static parseFrom and parseDelimitedFrom method delegates to this parser and casts its
     * result.
     */
    public static Parser PARSER = new Message$Midi$ControlChangeQue$1();
    public static final int TICK_FIELD_NUMBER = 4;
    public static final int TRACK_FIELD_NUMBER = 5;
    public static final int VAL_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 ch, 2 control, 4 val, 8 tick, 16 track, 32 isMixerCC. A value whose bit is
     * clear is neither written nor counted in the size.
     */
    int bitField0_;
    int ch_;
    int control_;
    boolean isMixerCC_;
    /**
     * -1 not yet checked, 0 a required field is missing, 1 all required fields present.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize;
    /**
     * The only 64-bit value, read and written as int64.
     */
    long tick_;
    int track_;
    int val_;

    static {
        defaultInstance = new Message$Midi$ControlChangeQue(true);
        // initFields runs after the private constructor, so values are set explicitly while
        // bitField0_ stays 0.
        defaultInstance.initFields();
    }

    /**
     * Called only from the static block; fields keep Java defaults until initFields runs there.
     */
    private Message$Midi$ControlChangeQue(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$Midi$ControlChangeQue getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Midi$ControlChangeQue getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tags until tag 0 marks the end of input. Each tag is the field number shifted left
     * three bits plus wire type 0 (varint), so 8 is field 1 and 48 is field 6 (6 << 3 | 0). A
     * repeated field overwrites the earlier value and leaves its bit set. A known field sent with
     * another wire type, such as tag 10 for field 1 length-delimited, falls to the default branch.
     */
    Message$Midi$ControlChangeQue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading so values absent from the stream read as zero or false.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.ch_ = input.readInt32();
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        this.control_ = input.readInt32();
                        break;
                    case 24:
                        this.bitField0_ |= 4;
                        this.val_ = input.readInt32();
                        break;
                    case 32:
                        this.bitField0_ |= 8;
                        this.tick_ = input.readInt64();
                        break;
                    case 40:
                        this.bitField0_ |= 16;
                        this.track_ = input.readInt32();
                        break;
                    case 48:
                        this.bitField0_ |= 32;
                        this.isMixerCC_ = input.readBool();
                        break;
                    default:
                        // Unrecognized tags go to the superclass; a false result ends the loop as
                        // if the input had ended.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O failures are rewrapped as protocol buffer errors carrying the same message
            // and partial result.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike.
            makeExtensionsImmutable();
        }
    }

    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Each has method tests one presence bit; the matching getter returns zero or false when the
     * bit is clear, so only the has method tells an explicit zero from an absent value.
     */
    public boolean hasCh() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getCh() {
        return this.ch_;
    }

    public boolean hasControl() {
        return (this.bitField0_ & 2) == 2;
    }

    public int getControl() {
        return this.control_;
    }

    /**
     * val is field 3 and uses bit 4; each bit is 1 << (field number - 1), so tick (field 4) uses
     * 8.
     */
    public boolean hasVal() {
        return (this.bitField0_ & 4) == 4;
    }

    public int getVal() {
        return this.val_;
    }

    public boolean hasTick() {
        return (this.bitField0_ & 8) == 8;
    }

    public long getTick() {
        return this.tick_;
    }

    public boolean hasTrack() {
        return (this.bitField0_ & 16) == 16;
    }

    public int getTrack() {
        return this.track_;
    }

    public boolean hasIsMixerCC() {
        return (this.bitField0_ & 32) == 32;
    }

    public boolean getIsMixerCC() {
        return this.isMixerCC_;
    }

    /**
     * Resets values only; bitField0_ is untouched, so presence is unaffected.
     */
    private void initFields() {
        this.ch_ = 0;
        this.control_ = 0;
        this.val_ = 0;
        this.tick_ = 0;
        this.track_ = 0;
        this.isMixerCC_ = false;
    }

    /**
     * Requires all six presence bits, checked in field order, and stores the answer in
     * memoizedIsInitialized. The default instance, with no bits set, yields false. Once 0 or 1 is
     * stored, later calls return it without checking.
     */
    public final boolean isInitialized() {
        boolean z;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                z = true;
            } else {
                z = false;
            }
            return z;
        } else if (!hasCh()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasControl()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasVal()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTick()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTrack()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasIsMixerCC()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    /**
     * Fills the size cache first, then writes only the fields whose bits are set, in field-number
     * order; the returned size is not used here.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.ch_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.control_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.val_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt64(4, this.tick_);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeInt32(5, this.track_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeBool(6, this.isMixerCC_);
        }
    }

    /**
     * Sums tag plus value bytes for each present field and caches the total. For example, ch = 1
     * alone costs 2 bytes: one for tag 8 and one for the varint 1. A negative int32 is
     * sign-extended to ten value bytes, so ch = -1 costs 11.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.ch_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.control_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.val_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(4, this.tick_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, this.track_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBoolSize(6, this.isMixerCC_);
        }
        // The cache is never cleared in this class, so a field changed after this point would
        // leave the size stale.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Delegates Java serialization replacement to GeneratedMessageLite.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each overload hands its input to PARSER and casts the result; ByteString, byte array,
     * InputStream and CodedInputStream sources are covered, each also with an extension registry.
     */
    public static Message$Midi$ControlChangeQue parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(data);
    }

    public static Message$Midi$ControlChangeQue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQue parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(data);
    }

    public static Message$Midi$ControlChangeQue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQue parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(input);
    }

    public static Message$Midi$ControlChangeQue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Delimited forms first read a varint length prefix and then parse that many bytes, so several
     * messages can share one stream.
     */
    public static Message$Midi$ControlChangeQue parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Midi$ControlChangeQue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQue parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(input);
    }

    public static Message$Midi$ControlChangeQue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQue$Builder newBuilder() {
        return Message$Midi$ControlChangeQue$Builder.create();
    }

    public Message$Midi$ControlChangeQue$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype's values into it.
     */
    public static Message$Midi$ControlChangeQue$Builder newBuilder(Message$Midi$ControlChangeQue prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns a builder seeded with this message's values.
     */
    public Message$Midi$ControlChangeQue$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Both caches start as unknown so the first calls compute them from the field values.
     */
    Message$Midi$ControlChangeQue(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }
}
