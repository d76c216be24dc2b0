/*
 * Holds a single required boolean, plug, as an immutable protobuf lite message. A message is built
 * either through the builder or by the stream constructor, which sets the value and a presence
 * bit; hasPlug, isInitialized, getSerializedSize and writeTo all read that bit. isInitialized and
 * getSerializedSize cache their results on first use, and the static parse methods all delegate to
 * PARSER.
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

public final class Message$Common$HeadsetPlug extends
        GeneratedMessageLite implements Message$Common$HeadsetPlugOrBuilder {
    /**
     * Shared empty instance with plug false and its presence bit clear, so its hasPlug returns
     * false and isInitialized reports false.
     */
    private static final Message$Common$HeadsetPlug defaultInstance;

    /**
     * The public, non-final Parser that every static parse method and getParserForType use;
     * reassigning it changes all of them.
     */
    public static Parser PARSER = new Message$Common$HeadsetPlug$1();
    public static final int PLUG_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;

    static {
        defaultInstance = new Message$Common$HeadsetPlug(true);
        defaultInstance.initFields();
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means plug is missing, and 1 means plug
     * is present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Only bit 0 (0x01) is used, and it marks plug as present.
     */
    int bitField0_;
    boolean plug_;
    /**
     * -1 means the size has not been computed; once set, it is reused by every later call.
     */
    private int memoizedSerializedSize = -1;

    // Use HeadsetPlug.newBuilder() to construct.
    Message$Common$HeadsetPlug(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Only used for the default instance.
    private Message$Common$HeadsetPlug(boolean noInit) {
    }

    public static Message$Common$HeadsetPlug getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Common$HeadsetPlug getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tags until tag 0 or a false return from parseUnknownField; tag 8 (field 1 shifted left
     * by 3, wire type 0) is the varint-encoded plug value.
     */
    Message$Common$HeadsetPlug(CodedInputStream input,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown fields are handed to parseUnknownField instead of failing, so
                        // extra fields in the input do not stop the parse.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 0x00000001;
                        // A repeated field 1 overwrites the earlier value, so the last occurrence
                        // wins.
                        plug_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception so the caller can see what had
            // been decoded.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException with the partial
            // message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit path, including the failing ones.
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasPlug() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public boolean getPlug() {
        // Returns false when plug is absent, so use hasPlug to tell an absent value from an
        // explicit false.
        return plug_;
    }

    /**
     * Resets only the value; the presence bit is left unchanged.
     */
    private void initFields() {
        plug_ = false;
    }

    @Override
    public final boolean isInitialized() {
        // The stored result is returned directly, which assumes the message is not changed after
        // this first check.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasPlug()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing, matching the order used by the other messages.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(1, plug_);
        }
    }

    /**
     * With plug present the size is 2 bytes (a 1-byte tag 8 plus a 1-byte value); with plug absent
     * it is 0.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBoolSize(1, plug_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Common$HeadsetPlug parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(data);
    }

    public static Message$Common$HeadsetPlug parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Common$HeadsetPlug parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(data);
    }

    public static Message$Common$HeadsetPlug parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Common$HeadsetPlug parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(input);
    }

    public static Message$Common$HeadsetPlug parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so consecutive messages on one stream
     * can be read in turn.
     */
    public static Message$Common$HeadsetPlug parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Common$HeadsetPlug parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Common$HeadsetPlug parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(input);
    }

    public static Message$Common$HeadsetPlug parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Common$HeadsetPlug) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Common$HeadsetPlug$Builder newBuilder() {
        return Message$Common$HeadsetPlug$Builder.create();
    }

    @Override
    public Message$Common$HeadsetPlug$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Common$HeadsetPlug$Builder newBuilder(Message$Common$HeadsetPlug prototype) {
        // Copies the prototype's field and presence bit into a fresh builder through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Common$HeadsetPlug$Builder toBuilder() {
        // Returns a builder seeded from this message; editing the builder leaves this instance
        // untouched.
        return newBuilder(this);
    }
}
