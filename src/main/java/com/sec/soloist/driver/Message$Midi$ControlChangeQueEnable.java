/*
 * Holds a record of three required values (ch, control and the enable flag) and converts it to and
 * from the protocol buffer wire format through GeneratedMessageLite. The reading constructor,
 * reached through PARSER by the static parse methods, fills values and sets presence bits in
 * bitField0_; has methods, isInitialized, getSerializedSize and writeTo read those bits.
 * Initialization and size results are cached on first use, so values must not change afterwards.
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

public final class Message$Midi$ControlChangeQueEnable extends GeneratedMessageLite implements Message$Midi$ControlChangeQueEnableOrBuilder {
    /**
     * Shared instance with no presence bits set and all values zero or false; isInitialized
     * reports false for it.
     */
    private static final Message$Midi$ControlChangeQueEnable defaultInstance;
    public static final int CH_FIELD_NUMBER = 1;
    public static final int CONTROL_FIELD_NUMBER = 2;
    public static final int ENABLE_FIELD_NUMBER = 3;
    /**
     * All static parse methods delegate here and cast the result.
     */
    public static Parser PARSER = new Message$Midi$ControlChangeQueEnable$1();
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 ch, 2 control, 4 enable, matching field numbers 1 to 3 as 1 << (number -
     * 1).
     */
    int bitField0_;
    int ch_;
    int control_;
    boolean enable_;
    /**
     * -1 unchecked, 0 a required field is missing, 1 all three present.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until the first getSerializedSize call stores the byte count.
     */
    private int memoizedSerializedSize;

    static {
        defaultInstance = new Message$Midi$ControlChangeQueEnable(true);
        defaultInstance.initFields();
    }

    /**
     * Called only from the static block, which then applies initFields.
     */
    private Message$Midi$ControlChangeQueEnable(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$Midi$ControlChangeQueEnable getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Midi$ControlChangeQueEnable getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Loops over tags until tag 0 marks the end of input. Tags 8, 16 and 24 are fields 1, 2 and 3
     * with varint wire type; enable arrives as a varint read as a boolean, so any nonzero value
     * gives true. A duplicated field keeps the last value read.
     */
    Message$Midi$ControlChangeQueEnable(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults come first so fields missing from the input read as zero or false.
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
                        this.enable_ = input.readBool();
                        break;
                    default:
                        // Anything else, including a known field number with an unexpected wire
                        // type, goes to the superclass; a false result stops the loop.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Plain I/O errors become protocol buffer errors carrying the same partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing finished or threw.
            makeExtensionsImmutable();
        }
    }

    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * When a bit is clear the getter still returns the default, so only the has method shows
     * whether the field was sent.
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

    public boolean hasEnable() {
        return (this.bitField0_ & 4) == 4;
    }

    public boolean getEnable() {
        return this.enable_;
    }

    /**
     * Sets default values only; presence bits stay as they are.
     */
    private void initFields() {
        this.ch_ = 0;
        this.control_ = 0;
        this.enable_ = false;
    }

    /**
     * Passes only when all three bits are set; for example, ch and control sent without enable
     * give false, stored as 0 so later calls return at once without rechecking.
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
        } else if (hasEnable()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    /**
     * Computes and caches the size first, then emits present fields in order 1, 2, 3.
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
            output.writeBool(3, this.enable_);
        }
    }

    /**
     * Adds tag and value bytes per present field: ch = 0, control = 7 and enable = true cost 2 + 2
     * + 2 = 6 bytes. The total is cached, so values changed afterwards would not be reflected.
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
            size += CodedOutputStream.computeBoolSize(3, this.enable_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Defers Java serialization replacement to the superclass.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Overloads for ByteString, byte arrays, InputStream and CodedInputStream all pass straight to
     * PARSER, also with an extension registry.
     */
    public static Message$Midi$ControlChangeQueEnable parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(data);
    }

    public static Message$Midi$ControlChangeQueEnable parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQueEnable parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(data);
    }

    public static Message$Midi$ControlChangeQueEnable parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQueEnable parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(input);
    }

    public static Message$Midi$ControlChangeQueEnable parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message body, allowing several messages per stream.
     */
    public static Message$Midi$ControlChangeQueEnable parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Midi$ControlChangeQueEnable parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQueEnable parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(input);
    }

    public static Message$Midi$ControlChangeQueEnable parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Midi$ControlChangeQueEnable) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$ControlChangeQueEnable$Builder newBuilder() {
        return Message$Midi$ControlChangeQueEnable$Builder.create();
    }

    public Message$Midi$ControlChangeQueEnable$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Empty builder merged with the prototype's values.
     */
    public static Message$Midi$ControlChangeQueEnable$Builder newBuilder(Message$Midi$ControlChangeQueEnable prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Midi$ControlChangeQueEnable$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Builder path; both caches start as unknown and are computed on first use.
     */
    Message$Midi$ControlChangeQueEnable(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }
}
