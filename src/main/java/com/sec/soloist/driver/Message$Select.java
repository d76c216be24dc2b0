/*
 * Holds a protocol buffer lite message with a required bool isMidi, optional int32 fields id and
 * ch, and a required int32 trackId. The static PARSER calls the stream constructor, which reads
 * tagged varints until the input ends and records each field it sees as one bit in bitField0_. The
 * has methods test those bits, and the get methods return the stored values, which default to
 * false or 0. isInitialized checks only the two required fields. writeTo and getSerializedSize
 * emit and count only the fields whose bits are set, and both results are memoized.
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

public final class Message$Select extends
        GeneratedMessageLite implements Message$SelectOrBuilder {
    /**
     * <code>required bool isMidi = 1;</code>
     */
    public static final int ISMIDI_FIELD_NUMBER = 1;
    /**
     * <code>optional int32 id = 2;</code>
     */
    public static final int ID_FIELD_NUMBER = 2;
    /**
     * <code>optional int32 ch = 3;</code>
     */
    public static final int CH_FIELD_NUMBER = 3;
    /**
     * <code>required int32 trackId = 4;</code>
     */
    public static final int TRACKID_FIELD_NUMBER = 4;
    /**
     * Shared by every static parse method. The AbstractParser's non-partial methods throw when
     * isMidi or trackId is missing from the input.
     */
    public static Parser<Message$Select> PARSER =
            new AbstractParser<Message$Select>() {
                public Message$Select parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Select(input, extensionRegistry);
                }
            };
    private static final long serialVersionUID = 0L;

    /**
     * The shared empty message. No presence bits are set, and every value is false or 0.
     */
    private static final Message$Select defaultInstance = new Message$Select(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * Presence bits: 0x1 isMidi, 0x2 id, 0x4 ch and 0x8 trackId. A field read as 0 still sets its
     * bit, so has and get together tell an absent field from an explicit zero.
     */
    int bitField0_;
    boolean isMidi_;
    int id_;
    int ch_;
    int trackId_;
    /**
     * -1 means not yet computed, 0 means a required field is missing, and 1 means isMidi and
     * trackId are both present.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    // Use Message$Select.newBuilder() to construct.
    Message$Select(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for defaultInstance, whose values the static block sets through initFields.
     */
    private Message$Select(boolean noInit) {
    }

    public static Message$Select getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Select getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Select(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resets every value to false or 0 before reading, so a field absent from the input keeps
        // that default.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks the end of the input. Other tags combine a field number and a
                // wire type as number<<3|type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown fields are skipped. When parseUnknownField returns false (an
                    // end-group tag), the loop ends.
                    default: {
                        if (!parseUnknownField(
                                input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 is 1<<3|0, meaning field 1 as a varint, read here as a bool.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        isMidi_ = input.readBool();
                        break;
                    }
                    // 16, 24 and 32 are fields 2, 3 and 4 as varints. If a field repeats, the last
                    // value read wins, and its bit stays set.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        id_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        ch_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        trackId_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller can inspect the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped the same way, keeping the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Parser<Message$Select> getParserForType() {
        return PARSER;
    }

    /**
     * <code>required bool isMidi = 1;</code>
     */
    public boolean hasIsMidi() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required bool isMidi = 1;</code>
     */
    public boolean getIsMidi() {
        // Returns false when the field was never set. Use hasIsMidi to tell an unset field from an
        // explicit false.
        return isMidi_;
    }

    /**
     * <code>optional int32 id = 2;</code>
     */
    public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional int32 id = 2;</code>
     */
    public int getId() {
        return id_;
    }

    /**
     * <code>optional int32 ch = 3;</code>
     */
    public boolean hasCh() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional int32 ch = 3;</code>
     */
    public int getCh() {
        return ch_;
    }

    /**
     * <code>required int32 trackId = 4;</code>
     */
    public boolean hasTrackId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>required int32 trackId = 4;</code>
     */
    public int getTrackId() {
        return trackId_;
    }

    /**
     * Called only on freshly created instances. It does not touch bitField0_, so every has method
     * keeps returning false.
     */
    private void initFields() {
        isMidi_ = false;
        id_ = 0;
        ch_ = 0;
        trackId_ = 0;
    }

    /**
     * id and ch are optional and are not checked. The result is cached after the first call.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasIsMidi()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTrackId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called first so the size is cached. Fields are written in number order, and only those
        // whose bit is set.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(1, isMidi_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, id_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, ch_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, trackId_);
        }
    }

    /**
     * Each set field costs one tag byte plus its varint. For example, isMidi true (2), ch 300
     * (1+2) and trackId 5 (2) give 7. A negative int32 takes 10 varint bytes, so it costs 11.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBoolSize(1, isMidi_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, id_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, ch_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, trackId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Lets the superclass supply the object that Java serialization actually writes.
     */
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER and differs only in the input type and the
     * optional extension registry.
     */
    public static Message$Select parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Select parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Select parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$Select parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Select parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Select parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes and reads only that many, so consecutive
     * messages in one stream can be read one at a time.
     */
    public static Message$Select parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Select parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Select parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$Select parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Select$Builder newBuilder() {
        return Message$Select$Builder.create();
    }

    public Message$Select$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's set fields into a new builder. toBuilder relies on this.
     */
    public static Message$Select$Builder newBuilder(Message$Select prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Select$Builder toBuilder() {
        return newBuilder(this);
    }
}
