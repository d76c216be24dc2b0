/*
 * Immutable protocol-buffer lite message holding a repeated list of int32 slot ids in field 1. The
 * stream constructor reads tags until input ends, taking each id either as a single varint (tag 8)
 * or as a packed length-delimited run (tag 10), and makes the list unmodifiable when it finishes.
 * All static parseFrom and parseDelimitedFrom overloads delegate to PARSER. Serialization writes
 * every id unpacked with its own tag, and getSerializedSize caches its byte count in a field that
 * starts at -1. A shared default instance with an empty list comes from getDefaultInstance, and
 * builders come from newBuilder or toBuilder.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Message$Sampler$SlotList extends GeneratedMessageLite implements Message$Sampler$SlotListOrBuilder {
    /**
     * Built through the no-init constructor, so its list stays null until the static block below
     * calls initFields.
     */
    private static final Message$Sampler$SlotList defaultInstance = new Message$Sampler$SlotList(true);
    private static final long serialVersionUID = 0;
    public static final int SLOTID_FIELD_NUMBER = 1;
    public static Parser PARSER = new Message$Sampler$SlotList$1();
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true; the value 0 is never
     * stored here.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, -1 until first computed, then returned unchanged on later
     * calls.
     */
    private int memoizedSerializedSize;
    /**
     * Holds boxed Integers; after stream parsing it is either the shared empty list or an
     * unmodifiable wrapper around a private ArrayList.
     */
    List slotId_;

    static {
        defaultInstance.initFields();
    }

    public static Message$Sampler$SlotList getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Sampler$SlotList getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Sampler$SlotList(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; it skips initFields so the static block can run it once.
     */
    private Message$Sampler$SlotList(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private void initFields() {
        this.slotId_ = Collections.emptyList();
    }

    Message$Sampler$SlotList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        boolean done;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done2 = false;
        // Bit 0 records whether slotId_ has been replaced by a private ArrayList, so the first id
        // allocates the list and later ids reuse it.
        int mutable_bitField0_ = 0;
        while (!done2) {
            try {
                try {
                    // readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type, carrying one id per tag.
                        case 8:
                            if ((mutable_bitField0_ & 1) != 1) {
                                done = done2;
                                this.slotId_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            } else {
                                done = done2;
                            }
                            this.slotId_.add(Integer.valueOf(input.readInt32()));
                            break;
                        case 10:
                            // packed encoding: a length-delimited run of int32 values
                            int length = input.pushLimit(input.readRawVarint32());
                            // Allocates only for a non-empty run, so a zero-length packed field
                            // keeps the shared empty list. Example: bytes 0A 02 03 05 push a
                            // 2-byte limit and add ids 3 and 5.
                            if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
                                this.slotId_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.slotId_.add(Integer.valueOf(input.readInt32()));
                            }
                            // Restores the outer limit so reading continues after the packed run.
                            input.popLimit(length);
                            done = done2;
                            break;
                        default:
                            done = done2;
                            // Unknown tags are skipped; a false return, such as for an end-group
                            // tag, stops parsing.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                    // Carries this tag's stop decision into the loop condition.
                    done2 = done;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers can see what was read before
                    // the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Even on failure the list is made unmodifiable before rethrowing, so the
                // unfinished message does not expose a mutable list.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.slotId_ = Collections.unmodifiableList(this.slotId_);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        if ((mutable_bitField0_ & 1) == 1) {
            this.slotId_ = Collections.unmodifiableList(this.slotId_);
        }
        makeExtensionsImmutable();
    }

    public Parser getParserForType() {
        return PARSER;
    }

    public List getSlotIdList() {
        return this.slotId_;
    }

    public int getSlotIdCount() {
        return this.slotId_.size();
    }

    /**
     * Unboxes the stored Integer; an index outside 0 to count-1 throws IndexOutOfBoundsException
     * from the list.
     */
    public int getSlotId(int index) {
        return ((Integer) this.slotId_.get(index)).intValue();
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // There are no required fields, so the answer is always true once computed.
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written; the loop below does not read it.
        getSerializedSize();
        for (int i = 0; i < this.slotId_.size(); i++) {
            // Each id is written unpacked with its own tag, even if it arrived packed.
            output.writeInt32(1, ((Integer) this.slotId_.get(i)).intValue());
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i2 = 0; i2 < this.slotId_.size(); i2++) {
            size2 += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.slotId_.get(i2)).intValue());
        }
        // Adds one tag byte per id, since tag 8 fits in one byte. Example: ids [3, 300] take 1 + 2
        // value bytes plus 2 tag bytes, giving 5; a negative id takes 10 value bytes.
        int size3 = (0 + size2) + (getSlotIdList().size() * 1);
        this.memoizedSerializedSize = size3;
        return size3;
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Sampler$SlotList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Sampler$SlotList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotList) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotList$Builder newBuilder() {
        return Message$Sampler$SlotList$Builder.create();
    }

    public Message$Sampler$SlotList$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Sampler$SlotList$Builder newBuilder(Message$Sampler$SlotList prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Sampler$SlotList$Builder toBuilder() {
        return newBuilder(this);
    }
}
