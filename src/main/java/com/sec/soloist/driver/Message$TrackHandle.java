/*
 * Track command message: a required Cmd type and an optional int32 id. Presence is tracked in
 * bitField0_, with 0x01 for type and 0x02 for id, and each getter returns its initFields default
 * when its bit is clear. The stream constructor reads tags into these fields, and isInitialized
 * demands only type. writeTo and getSerializedSize emit the present fields in number order and
 * share one cached size.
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

/**
 * Protobuf type {@code com.sec.soloist.driver.TrackHandle}
 */
public final class Message$TrackHandle extends GeneratedMessageLite
        implements Message$TrackHandleOrBuilder {
    Message$TrackHandle(GeneratedMessageLite.Builder builder) {
        super(builder);

    }

    /**
     * Skips initFields; only the static initializer uses it, and that block calls initFields right
     * after.
     */
    private Message$TrackHandle(boolean noInit) {
    }

    /**
     * Holds type ENABLE_TRACK and id 0 but no presence bits, so hasType is false and this instance
     * fails isInitialized.
     */
    private static final Message$TrackHandle defaultInstance;

    public static Message$TrackHandle getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$TrackHandle getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * A clear bit means the getter's value is only the default, e.g. id 0 from initFields rather
     * than an id that was sent.
     */
    int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    Message$TrackHandle$Cmd type_;

    /**
     * <code>required .com.sec.soloist.driver.TrackHandle.Cmd type = 1;</code>
     */
    @Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required .com.sec.soloist.driver.TrackHandle.Cmd type = 1;</code>
     */
    @Override
    public Message$TrackHandle$Cmd getType() {
        return type_;
    }

    public static final int ID_FIELD_NUMBER = 2;
    int id_;

    /**
     * <code>optional int32 id = 2;</code>
     */
    @Override
    public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional int32 id = 2;</code>
     */
    @Override
    public int getId() {
        return id_;
    }

    /**
     * Defaults for absent fields; presence bits are left clear.
     */
    private void initFields() {
        type_ = Message$TrackHandle$Cmd.ENABLE_TRACK;
        id_ = 0;
    }

    /**
     * -1 means unchecked, 0 invalid, 1 valid; the cache assumes the fields do not change after the
     * first check.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Only type is required, so a message with an id but no type still fails.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing, so a later getSerializedSize call reuses the cached
        // value.
        getSerializedSize();
        // Example: type CLEAR_TRACK with id 7 writes 08 02 10 07, four bytes, while an unset id
        // adds nothing.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, id_);
        }
    }

    /**
     * -1 means not computed; 0 is a valid cached size for a message with no fields set.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // A negative id takes 11 bytes: one tag byte plus a 10-byte sign-extended varint.
            size += CodedOutputStream.computeInt32Size(2, id_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parse overload hands its input to PARSER and casts the result; bad input raises
     * InvalidProtocolBufferException.
     */
    public static Message$TrackHandle parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(data);
    }

    public static Message$TrackHandle parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$TrackHandle parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(data);
    }

    public static Message$TrackHandle parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$TrackHandle parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(input);
    }

    public static Message$TrackHandle parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * messages can follow each other in one stream.
     */
    public static Message$TrackHandle parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseDelimitedFrom(input);
    }

    public static Message$TrackHandle parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$TrackHandle parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(input);
    }

    public static Message$TrackHandle parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$TrackHandle) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$TrackHandle$Builder newBuilder() {
        return Message$TrackHandle$Builder.create();
    }

    @Override
    public Message$TrackHandle$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$TrackHandle$Builder newBuilder(Message$TrackHandle prototype) {
        // Merges the prototype's fields into a fresh builder; toBuilder uses it to start from this
        // message's values.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$TrackHandle$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The boolean constructor leaves fields unset, so initFields fills the defaults here
        // before any caller can reach the instance.
        defaultInstance = new Message$TrackHandle(true);
        defaultInstance.initFields();
    }

    public static Parser PARSER = new Message$TrackHandle$1();

    Message$TrackHandle(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so fields missing from the input read as ENABLE_TRACK and 0.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3 plus the wire type: 8 is field 1 as
                // a varint, 16 is field 2 as a varint, and 0 marks end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown fields are skipped; a false return, as for an end-group tag,
                        // ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // Numbers other than 0, 1 and 2 map to null and are discarded, leaving
                        // type at its default with its bit clear; e.g. input whose only field is
                        // type 5 yields a message where hasType is false.
                        int rawValue = input.readEnum();
                        Message$TrackHandle$Cmd value = Message$TrackHandle$Cmd.valueOf(rawValue);
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    case 16: {
                        // A later occurrence of field 2 overwrites an earlier one.
                        bitField0_ |= 0x00000002;
                        id_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message goes along with the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps a plain I/O failure in the declared protobuf exception and keeps the partial
            // message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit path; this message has no repeated fields to freeze, so only the
            // extension step applies.
            makeExtensionsImmutable();
        }
    }

}
