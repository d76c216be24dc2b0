/*
 * Holds a span as six int32 values (start and end bar, beat and tick) and converts them to and
 * from the protocol buffers lite wire format. PARSER feeds the stream constructor, which records
 * every field it reads as a bit in bitField0_. That mask then drives the has* methods, validation,
 * size calculation and writing. All six fields are required, so isInitialized is true only when
 * every bit is set, and its result and the serialized size are cached once computed.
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

public final class Message$Common$ScopeMute
extends GeneratedMessageLite
implements Message$Common$ScopeMuteOrBuilder {
    /**
     * One presence bit for each field: value 1 for startBar_ up to 32 for endTick_, in
     * field-number order; the upper bits stay 0.
     */
    int bitField0_;
    public static final int START_BAR_FIELD_NUMBER = 1;
    int startBar_;
    public static final int START_BEAT_FIELD_NUMBER = 2;
    int startBeat_;
    public static final int START_TICK_FIELD_NUMBER = 3;
    int startTick_;
    public static final int END_BAR_FIELD_NUMBER = 4;
    int endBar_;
    public static final int END_BEAT_FIELD_NUMBER = 5;
    int endBeat_;
    public static final int END_TICK_FIELD_NUMBER = 6;
    int endTick_;
    /**
     * Validation cache: -1 means unknown, 0 means invalid and 1 means valid.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Size cache; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Parser shared by all static parse methods and getParserForType, created before
     * defaultInstance.
     */
    public static Parser PARSER = new Message$Common$ScopeMute$1();
    /**
     * Built without field setup; the static block below zeroes its values, and with no bits set
     * its has* methods all return false.
     */
    private static final Message$Common$ScopeMute defaultInstance = new Message$Common$ScopeMute(true);
    private static final long serialVersionUID = 0;

    /**
     * Used by builders; it sets no field itself.
     */
    Message$Common$ScopeMute(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Only creates defaultInstance; the argument is ignored.
     */
    private Message$Common$ScopeMute(boolean noInit) {
    }

    public static Message$Common$ScopeMute getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Common$ScopeMute getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tag after tag until tag 0 arrives or parseUnknownField returns false. A tag is the
     * field number times 8 plus wire type 0, so tags 8 to 48 cover fields 1 to 6. A repeated field
     * replaces its earlier value.
     */
    Message$Common$ScopeMute(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {

        try {
            // Values start at 0, so fields missing from the input read back as 0.
            initFields();

            boolean mFinishedReading = false;
            try {
                while(!mFinishedReading) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tags outside the six cases, including a known number with another wire
                        // type, are handed to the library; a false return stops reading.
                        default:
                            boolean isEndGroup = parseUnknownField(input, extensionRegistry, tag);
                            if (!isEndGroup) {
                                mFinishedReading = true;
                            }
                            break;
                        // Tag 0 marks the end of the input.
                        case 0:
                            mFinishedReading = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.startBar_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.startBeat_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.startTick_ = input.readInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.endBar_ = input.readInt32();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.endBeat_ = input.readInt32();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.endTick_ = input.readInt32();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries whatever was parsed before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors become InvalidProtocolBufferException with the partial message
                // attached.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Always runs, even when parsing throws.
                makeExtensionsImmutable();
            }

        } catch (Throwable t) {
            // Throws t unchanged through an unchecked cast, so the constructor needs no throws
            // clause.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasStartBar() {
        // Mask one bit and compare it with that bit's value; bitField0_ = 0x9 makes hasStartBar
        // and hasEndBar true and the other four false.
        return ((this.bitField0_ & 0x1) == 1);
    }

    @Override
    public int getStartBar() {
        // Returns the stored value whether or not the field is present.
        return this.startBar_;
    }

    @Override
    public boolean hasStartBeat() {
        return ((this.bitField0_ & 0x2) == 2);
    }

    @Override
    public int getStartBeat() {
        return this.startBeat_;
    }

    @Override
    public boolean hasStartTick() {
        return ((this.bitField0_ & 0x4) == 4);
    }

    @Override
    public int getStartTick() {
        return this.startTick_;
    }

    @Override
    public boolean hasEndBar() {
        return ((this.bitField0_ & 0x8) == 8);
    }

    @Override
    public int getEndBar() {
        return this.endBar_;
    }

    @Override
    public boolean hasEndBeat() {
        return ((this.bitField0_ & 0x10) == 16);
    }

    @Override
    public int getEndBeat() {
        return this.endBeat_;
    }

    @Override
    public boolean hasEndTick() {
        return ((this.bitField0_ & 0x20) == 32);
    }

    @Override
    public int getEndTick() {
        return this.endTick_;
    }

    /**
     * Zeroes the six values only; bitField0_ is not cleared.
     */
    private void initFields() {
        this.startBar_ = 0;
        this.startBeat_ = 0;
        this.startTick_ = 0;
        this.endBar_ = 0;
        this.endBeat_ = 0;
        this.endTick_ = 0;
    }

    /**
     * Every one of the six fields must be present. The first missing field caches 0 and returns
     * false; otherwise 1 is cached. Later calls read only the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            boolean bool = (b == 1) ? true : false;
            return bool;
        }
        if (!hasStartBar()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasStartBeat()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasStartTick()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEndBar()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEndBeat()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEndTick()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Emits each present field as a tag and a varint in field-number order; absent fields produce
     * no bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only fills the size cache; the returned value is not used here.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1)
            output.writeInt32(1, this.startBar_);
        if ((this.bitField0_ & 0x2) == 2)
            output.writeInt32(2, this.startBeat_);
        if ((this.bitField0_ & 0x4) == 4)
            output.writeInt32(3, this.startTick_);
        if ((this.bitField0_ & 0x8) == 8)
            output.writeInt32(4, this.endBar_);
        if ((this.bitField0_ & 0x10) == 16)
            output.writeInt32(5, this.endBeat_);
        if ((this.bitField0_ & 0x20) == 32)
            output.writeInt32(6, this.endTick_);
    }

    /**
     * Adds the tag length and the varint length for each present field. Example: startTick_ = 127
     * costs 1+1 = 2 bytes, while 128 needs a second varint byte and costs 3.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((this.bitField0_ & 0x1) == 1)
            i += CodedOutputStream.computeInt32Size(1, this.startBar_);
        if ((this.bitField0_ & 0x2) == 2)
            i += CodedOutputStream.computeInt32Size(2, this.startBeat_);
        if ((this.bitField0_ & 0x4) == 4)
            i += CodedOutputStream.computeInt32Size(3, this.startTick_);
        if ((this.bitField0_ & 0x8) == 8)
            i += CodedOutputStream.computeInt32Size(4, this.endBar_);
        if ((this.bitField0_ & 0x10) == 16)
            i += CodedOutputStream.computeInt32Size(5, this.endBeat_);
        if ((this.bitField0_ & 0x20) == 32)
            i += CodedOutputStream.computeInt32Size(6, this.endTick_);
        // Stored once, then returned by every later call.
        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Java serialization is routed through the superclass's replacement object.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads delegate to PARSER and cast the returned message.
     */
    public static Message$Common$ScopeMute parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(data);
    }

    public static Message$Common$ScopeMute parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Common$ScopeMute parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(data);
    }

    public static Message$Common$ScopeMute parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Common$ScopeMute parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(input);
    }

    public static Message$Common$ScopeMute parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint byte count before the message bytes, so one stream can hold several
     * messages in a row.
     */
    public static Message$Common$ScopeMute parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseDelimitedFrom(input);
    }

    public static Message$Common$ScopeMute parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Common$ScopeMute parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(input);
    }

    public static Message$Common$ScopeMute parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$ScopeMute)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * New builders are obtained from the builder class's create method.
     */
    public static Message$Common$ScopeMute$Builder newBuilder() {
        return Message$Common$ScopeMute$Builder.create();
    }

    @Override
    public Message$Common$ScopeMute$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Begins with an empty builder and calls mergeFrom with the prototype.
     */
    public static Message$Common$ScopeMute$Builder newBuilder(Message$Common$ScopeMute prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Common$ScopeMute$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Relies on erasure: the cast to T is not checked at run time, so checked exceptions pass
     * through undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T)t;
    }

    static {
        // Runs after defaultInstance has been assigned above.
        defaultInstance.initFields();
    }
}
