/*
 * Holds a span as eight int32 values (start and end bar, beat, tick and frame) and reads and
 * writes them in the protocol buffers lite wire format. Parsing goes through PARSER into the
 * stream constructor, which sets one bitField0_ bit for each field it meets. The has* methods,
 * isInitialized, getSerializedSize and writeTo all test those same bits, so a field counts as
 * present only when its bit is set, whatever its value. Validation and size results are cached in
 * memo fields after the first call. Builders come from newBuilder, toBuilder or the prototype
 * overload.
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

public final class Message$Common$LoopDuration
extends GeneratedMessageLite
implements Message$Common$LoopDurationOrBuilder {
    /**
     * Presence mask in field order: bit value 1 marks startBar_ and so on up to 128 for endFrame_.
     * A field read as 0 still sets its bit, so presence and value are tracked apart.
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
    public static final int START_FRAME_FIELD_NUMBER = 7;
    int startFrame_;
    public static final int END_FRAME_FIELD_NUMBER = 8;
    int endFrame_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 can serve as "not computed" because a real size is never
     * negative.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom and getParserForType; it
     * is assigned before defaultInstance in static initialization order.
     */
    public static Parser PARSER = new Message$Common$LoopDuration$1();
    /**
     * Built through the no-op constructor, then zeroed by the static block at the end; bitField0_
     * stays 0, so no has* method returns true for it and isInitialized is false.
     */
    private static final Message$Common$LoopDuration defaultInstance = new Message$Common$LoopDuration(true);
    private static final long serialVersionUID = 0;

    /**
     * Constructor used by builders; it hands the builder to the superclass and sets no field
     * itself.
     */
    Message$Common$LoopDuration(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for defaultInstance; the flag is never read.
     */
    private Message$Common$LoopDuration(boolean noInit) {
    }

    public static Message$Common$LoopDuration getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Common$LoopDuration getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tags until tag 0 arrives or parseUnknownField returns false. Each known tag is the
     * field number shifted left by 3 with wire type 0, so field 1 is tag 8 and field 8 is tag 64.
     * If a field number repeats, the later value overwrites the earlier one while its bit stays
     * set.
     */
    Message$Common$LoopDuration(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {

            // Zero every value before reading, so fields absent from the input read back as 0.
            initFields();

            boolean mFinishedReading = false;
            try {
                while (!mFinishedReading){
                    int tag = input.readTag();
                    switch (tag) {
                        // Any tag not matched below goes to the library, including a known field
                        // number sent with another wire type; a false return ends this message.
                        default:
                            boolean isEndGroup = parseUnknownField(input, extensionRegistry, tag);
                            if (!isEndGroup) {
                                mFinishedReading = true;
                            }
                            break;
                        // Tag 0 means the input has ended.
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
                            break;
                        // Frame fields are parsed like the others, but isInitialized does not
                        // require them.
                        case 56:
                            this.bitField0_ |= 64;
                            this.startFrame_ = input.readInt32();
                            break;
                        case 64:
                            this.bitField0_ |= 128;
                            this.endFrame_ = input.readInt32();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached, so callers can see what was read before
                // the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped, so callers only ever see
                // InvalidProtocolBufferException, and it carries the partial message too.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing succeeded or threw.
                makeExtensionsImmutable();
            }

        } catch (Throwable t) {
            // Passes the exceptions above through unchanged, checked or not, which lets this
            // constructor omit a throws clause.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasStartBar() {
        // Each has* method masks one bit and compares it with that bit's value. With bitField0_ =
        // 0x5, startBar and startTick report true and startBeat reports false.
        return ((this.bitField0_ & 0x1) == 1);
    }

    @Override
    public int getStartBar() {
        // Each getter returns the stored value even when its has* method is false; after
        // initFields that value is 0.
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

    @Override
    public boolean hasStartFrame() {
        // The two frame fields use the upper bits 0x40 and 0x80.
        return ((this.bitField0_ & 0x40) == 64);
    }

    @Override
    public int getStartFrame() {
        return this.startFrame_;
    }

    @Override
    public boolean hasEndFrame() {
        return ((this.bitField0_ & 0x80) == 128);
    }

    @Override
    public int getEndFrame() {
        return this.endFrame_;
    }

    /**
     * Resets all eight values to 0 but leaves bitField0_ untouched, so presence is unaffected.
     */
    private void initFields() {
        this.startBar_ = 0;
        this.startBeat_ = 0;
        this.startTick_ = 0;
        this.endBar_ = 0;
        this.endBeat_ = 0;
        this.endTick_ = 0;
        this.startFrame_ = 0;
        this.endFrame_ = 0;
    }

    /**
     * Requires fields 1 to 6, while startFrame and endFrame may be absent. Checks run in field
     * order and stop at the first missing field. The result is cached in memoizedIsInitialized,
     * and later calls return the cache without checking again.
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
     * Writes each present field as a tag and a varint in ascending field-number order; absent
     * fields produce no bytes, so a message with bitField0_ of 0 writes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded; this call only fills memoizedSerializedSize before anything is
        // written.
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
        if ((this.bitField0_ & 0x40) == 64)
            output.writeInt32(7, this.startFrame_);
        if ((this.bitField0_ & 0x80) == 128)
            output.writeInt32(8, this.endFrame_);
    }

    /**
     * Sums the tag length plus the varint length of each present field. Example: startBar_ = 5 and
     * endBar_ = 300 give 1+1 and 1+2, for 5 bytes in all. A negative value such as -1 takes 10
     * varint bytes, 11 with its tag.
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
        if ((this.bitField0_ & 0x40) == 64)
            i += CodedOutputStream.computeInt32Size(7, this.startFrame_);
        if ((this.bitField0_ & 0x80) == 128)
            i += CodedOutputStream.computeInt32Size(8, this.endFrame_);
        // The size is stored once, and every later call returns it unchanged.
        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Java serialization uses the replacement object supplied by the superclass.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload passes its input to PARSER and casts the result; a parse failure
     * surfaces as InvalidProtocolBufferException.
     */
    public static Message$Common$LoopDuration parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(data);
    }

    public static Message$Common$LoopDuration parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Common$LoopDuration parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(data);
    }

    public static Message$Common$LoopDuration parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Common$LoopDuration parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(input);
    }

    public static Message$Common$LoopDuration parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another in a single stream.
     */
    public static Message$Common$LoopDuration parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseDelimitedFrom(input);
    }

    public static Message$Common$LoopDuration parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Common$LoopDuration parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(input);
    }

    public static Message$Common$LoopDuration parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Common$LoopDuration)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * New builders come from the builder class's own create method.
     */
    public static Message$Common$LoopDuration$Builder newBuilder() {
        return Message$Common$LoopDuration$Builder.create();
    }

    @Override
    public Message$Common$LoopDuration$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates an empty builder, then calls mergeFrom with the prototype.
     */
    public static Message$Common$LoopDuration$Builder newBuilder(Message$Common$LoopDuration prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Common$LoopDuration$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Because T is erased, the cast is unchecked at run time and t is thrown as it is. The
     * RuntimeException return type lets callers write "throw rethrowUnchecked(t)" to satisfy the
     * compiler's flow checks.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    static {
        // Runs after defaultInstance is assigned, because static initializers run in textual
        // order.
        defaultInstance.initFields();
    }
}
