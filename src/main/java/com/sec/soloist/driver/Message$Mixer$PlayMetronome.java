/*
 * Carries two int32 values in a lite protobuf message, barDur_ as field 1 and cnt_ as field 2. The
 * stream constructor decodes them, and every static parse method reaches it through PARSER.
 * writeTo and getSerializedSize encode the set fields in field-number order. Presence of each
 * field lives in its own bit of bitField0_, and isInitialized requires both fields. The validity
 * result and the byte size are cached in private fields that this class never clears, so neither
 * value may change after the first query.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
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

public final class Message$Mixer$PlayMetronome extends GeneratedMessageLite implements
        Message$Mixer$PlayMetronomeOrBuilder {
    public static final int BARDUR_FIELD_NUMBER = 1;
    public static final int CNT_FIELD_NUMBER = 2;
    private static final Message$Mixer$PlayMetronome defaultInstance;
    public static Parser PARSER;
    private static final long serialVersionUID = 0;
    /**
     * Bit 1 marks barDur_ as set and bit 2 marks cnt_ as set; a value of 3 means both are present.
     */
    int bitField0_;
    int barDur_;
    int cnt_;
    /**
     * -1 means not yet checked, 0 means a required field is missing, and 1 means both fields are
     * present.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached encoded length.
     */
    private int memoizedSerializedSize;

    Message$Mixer$PlayMetronome(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
    }

    /**
     * Builds the shared default instance without parsing; the static block then zeroes both fields
     * through initFields.
     */
    private Message$Mixer$PlayMetronome(boolean noInit) {
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
    }

    public static Message$Mixer$PlayMetronome getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$PlayMetronome getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Mixer$PlayMetronome(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
        // Both fields start at 0 with their presence bits clear, so a field absent from the stream
        // still reads as 0.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A 0 tag signals end of input.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint (1 << 3 | 0); a repeated occurrence overwrites
                    // the earlier value.
                    case 8:
                        this.bitField0_ |= 1;
                        this.barDur_ = input.readInt32();
                        break;
                    // Tag 16 is field 2 as a varint (2 << 3 | 0).
                    case 16:
                        this.bitField0_ |= 2;
                        this.cnt_ = input.readInt32();
                        break;
                    default:
                        // Unrecognised fields are skipped; if the base class reports it cannot
                        // continue, such as on an end-group tag, the loop ends with the fields
                        // gathered so far.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, so callers can inspect the
            // fields decoded before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Wraps low-level I/O errors so callers only deal with InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasBarDur() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getBarDur() {
        return this.barDur_;
    }

    public boolean hasCnt() {
        return (this.bitField0_ & 2) == 2;
    }

    public int getCnt() {
        return this.cnt_;
    }

    private void initFields() {
        this.barDur_ = 0;
        this.cnt_ = 0;
    }

    /**
     * barDur_ is checked before cnt_, and a message missing either, for example one with only
     * field 1 set (bitField0_ of 1), reports false; the first answer is cached.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        }
        if (!hasBarDur()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasCnt()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Only fields whose presence bit is set are written, so the default instance encodes
            // to nothing.
            output.writeInt32(1, this.barDur_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.cnt_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // For example, barDur_ 120 takes 2 bytes (tag plus one varint byte), 300 takes 3, and
            // a negative value takes 11, because negative int32 values are sign-extended to ten
            // varint bytes.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.barDur_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Adding cnt_ 4 to barDur_ 120 gives 2 + 2 = 4 bytes in total.
            size += CodedOutputStream.computeInt32Size(2, this.cnt_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization uses the base class's replacement object rather than these fields.
     */
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Mixer$PlayMetronome parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // The inherited parseFrom checks isInitialized, so input lacking either field, an empty
        // array among them, throws InvalidProtocolBufferException.
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(data);
    }

    public static Message$Mixer$PlayMetronome parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$PlayMetronome parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(data);
    }

    public static Message$Mixer$PlayMetronome parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$PlayMetronome parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(input);
    }

    public static Message$Mixer$PlayMetronome parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$PlayMetronome parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length first and parses only that many bytes; returns null if the stream
        // is already exhausted.
        return (Message$Mixer$PlayMetronome) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$PlayMetronome parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Mixer$PlayMetronome parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(input);
    }

    public static Message$Mixer$PlayMetronome parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$PlayMetronome) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$PlayMetronome$Builder newBuilder() {
        return Message$Mixer$PlayMetronome$Builder.create();
    }

    public Message$Mixer$PlayMetronome$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Mixer$PlayMetronome$Builder newBuilder(Message$Mixer$PlayMetronome prototype) {
        // A fresh builder receives the prototype's set fields through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Mixer$PlayMetronome$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // parsePartialFrom skips the required-field check; the public parse methods on this parser
        // perform it after construction.
        PARSER = new AbstractParser<Message$Mixer$PlayMetronome>() {
            public Message$Mixer$PlayMetronome parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Message$Mixer$PlayMetronome(input, extensionRegistry);
            }
        };
        // Neither presence bit is set on the default instance, so hasBarDur and hasCnt are false
        // and both getters return 0.
        defaultInstance = new Message$Mixer$PlayMetronome(true);
        defaultInstance.initFields();
    }
}
