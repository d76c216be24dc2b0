/*
 * Holds one slot-swap entry as protocol-buffer data: a required int32 toPlay (field 1) and a
 * repeated int32 toStop (field 2). PARSER invokes the streaming constructor, which decodes the
 * wire form, and writeTo encodes it again. bitField0_ records whether toPlay was present, and
 * isInitialized rejects the entry when it was not. After parsing, toStop is read-only, and
 * isInitialized and getSerializedSize cache their first answer, which holds only while the fields
 * stay unchanged. The static parseFrom methods all delegate to PARSER, and Message$Looper$Batch
 * keeps these entries in its slotsToSwap list.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Message$Looper$Batch$SlotSwap extends
        GeneratedMessageLite implements
        Message$Looper$Batch$SlotSwapOrBuilder {
    /**
     * Package-private, so only code in this package can create a message from a builder's state,
     * which is handed to the library base class.
     */
    Message$Looper$Batch$SlotSwap(
            GeneratedMessageLite.Builder<Message$Looper$Batch$SlotSwap, ?> builder) {
        super(builder);
    }

    /**
     * Leaves every field unset, so toStop is null until initFields runs; within this class only
     * the static initializer calls it, and it calls initFields right after.
     */
    private Message$Looper$Batch$SlotSwap(boolean noInit) {
    }

    /**
     * Shared empty instance: toPlay is absent and toStop is empty, so its isInitialized returns
     * false.
     */
    private static final Message$Looper$Batch$SlotSwap defaultInstance;

    public static Message$Looper$Batch$SlotSwap getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Looper$Batch$SlotSwap getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Looper$Batch$SlotSwap(CodedInputStream input,
                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets toPlay to 0 and toStop to an immutable empty list, so any field missing from the
        // input keeps those values.
        initFields();
        // Bit 0x2 marks that toStop has been replaced by a growable ArrayList; the empty list from
        // initFields rejects add, so each branch allocates before its first add.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as number*8+type; readTag returns 0
                // at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Fields this message does not know are handed to the library, and a false
                    // return stops parsing. Where this label sits among the cases does not affect
                    // which one matches.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint; if toPlay appears twice, the last value read
                    // wins.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        toPlay_ = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 with one varint per element, the form writeTo produces.
                    case 16: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            toStop_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        toStop_.add(input.readInt32());
                        break;
                    }
                    // Tag 18 is field 2 in packed form: a byte length followed by back-to-back
                    // varints. Both forms append to the same list, so mixing them keeps wire
                    // order.
                    case 18: {
                        int length = input.readRawVarint32();
                        // Restricts reads to the packed payload so the loop below stops at its
                        // end; popLimit then restores the enclosing limit.
                        int limit = input.pushLimit(length);
                        // A zero-length packed run allocates nothing and leaves toStop as the
                        // empty list.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)
                                && input.getBytesUntilLimit() > 0) {
                            toStop_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            toStop_.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rethrown as the parser's exception type and carry the same
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the message attached to an exception also has a
            // read-only toStop.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                toStop_ = Collections.unmodifiableList(toStop_);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * parsePartialFrom does not check required fields; the library's parseFrom variants call
     * isInitialized on the result and reject input that lacks toPlay.
     */
    public static Parser<Message$Looper$Batch$SlotSwap> PARSER = new AbstractParser<Message$Looper$Batch$SlotSwap>() {
        public Message$Looper$Batch$SlotSwap parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Message$Looper$Batch$SlotSwap(input, extensionRegistry);
        }
    };

    @Override
    public Parser<Message$Looper$Batch$SlotSwap> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 means toPlay was set. hasToPlay, writeTo and getSerializedSize all test
     * it.
     */
    int bitField0_;
    public static final int TOPLAY_FIELD_NUMBER = 1;
    /**
     * Holds 0 when absent; use hasToPlay to tell an explicit 0 from a missing value.
     */
    int toPlay_;

    public boolean hasToPlay() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getToPlay() {
        return toPlay_;
    }

    public static final int TOSTOP_FIELD_NUMBER = 2;
    /**
     * After parsing, this is either the empty list from initFields or a read-only list, and
     * getToStopList returns it directly.
     */
    List<Integer> toStop_;

    public List<Integer> getToStopList() {
        return toStop_;
    }

    public int getToStopCount() {
        return toStop_.size();
    }

    /**
     * Unboxes the stored Integer; an index outside 0..count-1 throws IndexOutOfBoundsException
     * from the list.
     */
    public int getToStop(int index) {
        return toStop_.get(index);
    }

    private void initFields() {
        toPlay_ = 0;
        toStop_ = Collections.emptyList();
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // toPlay is the only required field, so its absence is the only way to fail.
        if (!hasToPlay()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing, the same step an enclosing batch takes before
        // writing its nested entries.
        getSerializedSize();
        // toPlay is written only when present, and each toStop element gets its own tag rather
        // than being packed.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, toPlay_);
        }
        for (int i = 0; i < toStop_.size(); i++) {
            output.writeInt32(2, toStop_.get(i));
        }
    }

    /**
     * Stays -1 until the first getSerializedSize call; later calls return the cached total.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Includes the one-byte tag: toPlay = 7 gives 1 + 1 = 2 bytes. A negative value takes
            // 10 data bytes, because int32 varints are sign-extended.
            size += CodedOutputStream
                    .computeInt32Size(1, toPlay_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < toStop_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(toStop_
                                .get(i));
            }
            size += dataSize;
            // Adds one tag byte per element, matching the unpacked form writeTo uses, because tag
            // 16 fits in one byte. For toStop = [5, 300], the data is 1 + 2 = 3 bytes, the tags
            // add 2, and the total is 5.
            size += 1 * getToStopList().size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, which checks isInitialized, so these calls
     * fail on input without toPlay.
     */
    public static Message$Looper$Batch$SlotSwap parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Looper$Batch$SlotSwap parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Looper$Batch$SlotSwap parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Looper$Batch$SlotSwap parseFrom(byte[] data,
                                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Looper$Batch$SlotSwap parseFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Looper$Batch$SlotSwap parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then parses exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static Message$Looper$Batch$SlotSwap parseDelimitedFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Looper$Batch$SlotSwap parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Looper$Batch$SlotSwap parseFrom(
            CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Looper$Batch$SlotSwap parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Looper$Batch$SlotSwap$Builder newBuilder() {
        return Message$Looper$Batch$SlotSwap$Builder.create();
    }

    public Message$Looper$Batch$SlotSwap$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Looper$Batch$SlotSwap$Builder newBuilder(
            Message$Looper$Batch$SlotSwap prototype) {
        // Starts from an empty builder and merges the prototype's fields into it; toBuilder does
        // the same with this message.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Looper$Batch$SlotSwap$Builder toBuilder() {
        return newBuilder(this);
    }


    static {
        // Builds the default instance without parsing, then initFields gives it toPlay 0 and an
        // empty toStop.
        defaultInstance = new Message$Looper$Batch$SlotSwap(true);
        defaultInstance.initFields();
    }
}
