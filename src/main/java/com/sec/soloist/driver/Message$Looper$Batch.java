/*
 * Holds one batch of slot operations as protocol-buffer data: repeated int32 slotsToPlay (field
 * 1), repeated int32 slotsToStop (field 2) and repeated Message$Looper$Batch$SlotSwap entries
 * (field 3). PARSER invokes the streaming constructor, which reads fields in any order, hands each
 * field-3 payload to SlotSwap.PARSER and leaves every list read-only. writeTo emits the lists back
 * in field order. A batch has no required fields of its own, so isInitialized fails only when a
 * nested swap lacks toPlay. Both isInitialized and getSerializedSize cache their first result,
 * which is valid only while the lists stay unchanged.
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

public final class Message$Looper$Batch extends
        GeneratedMessageLite implements
        Message$Looper$BatchOrBuilder {
    /**
     * Package-private, so only code in this package can create a batch from a builder's state,
     * which is passed to the library base class.
     */
    Message$Looper$Batch(
            GeneratedMessageLite.Builder<Message$Looper$Batch, ?> builder) {
        super(builder);
    }

    /**
     * Leaves all three lists null until the static initializer calls initFields.
     */
    private Message$Looper$Batch(boolean noInit) {
    }

    /**
     * Shared instance with all three lists empty; it encodes to zero bytes, and its isInitialized
     * returns true because there are no swaps to check.
     */
    private static final Message$Looper$Batch defaultInstance;

    public static Message$Looper$Batch getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Looper$Batch getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Looper$Batch(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Every list starts as an immutable empty list, so a field missing from the input stays
        // empty.
        initFields();
        // One bit per list (0x1 for play, 0x2 for stop, 0x4 for swap) marks that the list was
        // replaced by a growable ArrayList. That swap must happen before the first add, because
        // the empty lists reject add.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input; every other tag is the field number*8 plus
                // the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown fields are handed to the library; a false return ends the loop.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 written as one varint per element.
                    case 8: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            slotsToPlay_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        slotsToPlay_.add(input.readInt32());
                        break;
                    }
                    // Tag 10 is field 1 in packed form: a byte length, then varints read until the
                    // pushed limit is used up; popLimit restores the enclosing limit.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // A zero-length packed run allocates nothing and leaves the list empty.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)
                                && input.getBytesUntilLimit() > 0) {
                            slotsToPlay_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            slotsToPlay_.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Tags 16 and 18 are the same two forms for field 2; both append to
                    // slotsToStop in wire order.
                    case 16: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            slotsToStop_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        slotsToStop_.add(input.readInt32());
                        break;
                    }
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)
                                && input.getBytesUntilLimit() > 0) {
                            slotsToStop_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            slotsToStop_.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. readMessage reads the length and parses
                    // the payload with SlotSwap.PARSER through parsePartialFrom, so a swap without
                    // toPlay is accepted here and only flagged later by isInitialized.
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            slotsToSwap_ = new ArrayList<Message$Looper$Batch$SlotSwap>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        slotsToSwap_
                                .add(input.readMessage(
                                        Message$Looper$Batch$SlotSwap.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read batch to the exception, so callers can see what was parsed.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures become the parser's exception type, which also carries the
            // partial batch.
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Sits in finally so the lists are read-only even on a partial batch attached to an
            // exception.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                slotsToPlay_ = Collections.unmodifiableList(slotsToPlay_);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                slotsToStop_ = Collections.unmodifiableList(slotsToStop_);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                slotsToSwap_ = Collections.unmodifiableList(slotsToSwap_);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * The library's parseFrom variants call isInitialized on the result, so a batch whose swap
     * lacks toPlay is rejected there; parsePartialFrom alone does not reject it.
     */
    public static Parser<Message$Looper$Batch> PARSER = new AbstractParser<Message$Looper$Batch>() {
        public Message$Looper$Batch parsePartialFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Message$Looper$Batch(input, extensionRegistry);
        }
    };

    @Override
    public Parser<Message$Looper$Batch> getParserForType() {
        return PARSER;
    }

    public static final int SLOTSTOPLAY_FIELD_NUMBER = 1;
    /**
     * After parsing, this is the empty list from initFields or a read-only list; the getters
     * return it directly or index into it.
     */
    List<Integer> slotsToPlay_;

    public List<Integer> getSlotsToPlayList() {
        return slotsToPlay_;
    }

    public int getSlotsToPlayCount() {
        return slotsToPlay_.size();
    }

    /**
     * Unboxes the element; an index outside 0..count-1 throws IndexOutOfBoundsException from the
     * list.
     */
    public int getSlotsToPlay(int index) {
        return slotsToPlay_.get(index);
    }

    public static final int SLOTSTOSTOP_FIELD_NUMBER = 2;
    List<Integer> slotsToStop_;

    public List<Integer> getSlotsToStopList() {
        return slotsToStop_;
    }

    public int getSlotsToStopCount() {
        return slotsToStop_.size();
    }

    public int getSlotsToStop(int index) {
        return slotsToStop_.get(index);
    }

    public static final int SLOTSTOSWAP_FIELD_NUMBER = 3;
    List<Message$Looper$Batch$SlotSwap> slotsToSwap_;

    public List<Message$Looper$Batch$SlotSwap> getSlotsToSwapList() {
        return slotsToSwap_;
    }

    /**
     * Returns the same list as getSlotsToSwapList, typed through the view interface each swap
     * implements.
     */
    public List<? extends Message$Looper$Batch$SlotSwapOrBuilder> getSlotsToSwapOrBuilderList() {
        return slotsToSwap_;
    }

    public int getSlotsToSwapCount() {
        return slotsToSwap_.size();
    }

    /**
     * An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
     */
    public Message$Looper$Batch$SlotSwap getSlotsToSwap(int index) {
        return slotsToSwap_.get(index);
    }

    public Message$Looper$Batch$SlotSwapOrBuilder getSlotsToSwapOrBuilder(int index) {
        return slotsToSwap_.get(index);
    }

    private void initFields() {
        slotsToPlay_ = Collections.emptyList();
        slotsToStop_ = Collections.emptyList();
        slotsToSwap_ = Collections.emptyList();
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // A batch is incomplete only when one of its swaps is. For example, with swaps [toPlay 4,
        // no toPlay], the second one fails and 0 is cached.
        for (int i = 0; i < getSlotsToSwapCount(); i++) {
            if (!getSlotsToSwap(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache of this batch and, through computeMessageSize, the cache of each
        // swap, so writeMessage reuses the swaps' cached sizes for their length prefixes.
        getSerializedSize();
        // Repeated ints are written unpacked, one tag per element, matching what getSerializedSize
        // counts; the constructor accepts both this form and the packed form.
        for (int i = 0; i < slotsToPlay_.size(); i++) {
            output.writeInt32(1, slotsToPlay_.get(i));
        }
        for (int i = 0; i < slotsToStop_.size(); i++) {
            output.writeInt32(2, slotsToStop_.get(i));
        }
        for (int i = 0; i < slotsToSwap_.size(); i++) {
            // Writes tag 26, a length prefix taken from the swap's size, then the swap's own
            // bytes.
            output.writeMessage(3, slotsToSwap_.get(i));
        }
    }

    /**
     * Stays -1 until the first getSerializedSize call; after that the cached total is returned
     * unchanged.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < slotsToPlay_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(slotsToPlay_.get(i));
            }
            size += dataSize;
            // Adds one tag byte per element, because tags 8 and 16 each fit in a single byte.
            size += 1 * getSlotsToPlayList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < slotsToStop_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(slotsToStop_.get(i));
            }
            size += dataSize;
            size += 1 * getSlotsToStopList().size();
        }
        for (int i = 0; i < slotsToSwap_.size(); i++) {
            // Counts the tag, the length varint and the swap's own size. Example: slotsToPlay [1,
            // 2], no stops and one swap with toPlay 3 give play 2 + 2 tags = 4 and swap 1 + 1 + 2
            // = 4, so the total is 8.
            size += CodedOutputStream
                    .computeMessageSize(3, slotsToSwap_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, so each one checks that all swaps carry
     * toPlay.
     */
    public static Message$Looper$Batch parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Looper$Batch parseFrom(ByteString data,
                                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Looper$Batch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Looper$Batch parseFrom(byte[] data,
                                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Looper$Batch parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Looper$Batch parseFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then parses exactly that many bytes, so batches can be
     * streamed one after another.
     */
    public static Message$Looper$Batch parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Looper$Batch parseDelimitedFrom(InputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Looper$Batch parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Looper$Batch parseFrom(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Looper$Batch$Builder newBuilder() {
        return Message$Looper$Batch$Builder.create();
    }

    public Message$Looper$Batch$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Looper$Batch$Builder newBuilder(
            Message$Looper$Batch prototype) {
        // Starts from an empty builder and merges the prototype's three lists into it; toBuilder
        // does the same with this batch.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Looper$Batch$Builder toBuilder() {
        return newBuilder(this);
    }


    static {
        // Builds the default instance without parsing, then initFields gives it three empty lists.
        defaultInstance = new Message$Looper$Batch(true);
        defaultInstance.initFields();
    }
}
