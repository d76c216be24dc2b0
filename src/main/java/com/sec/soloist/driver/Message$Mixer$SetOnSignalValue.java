/*
 * Wraps a single boolean, field number 1, in a lite protobuf message. Bytes are decoded by the
 * stream constructor, which the static parse methods reach through PARSER. Values are encoded back
 * by writeTo using the length from getSerializedSize. Bit 1 of bitField0_ tracks whether the field
 * was present, separately from its value, and isInitialized makes that field mandatory. The
 * initialization answer and the encoded size are each computed once and cached in private fields
 * that are never reset here, so the field must stay unchanged after either is read.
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

public final class Message$Mixer$SetOnSignalValue extends GeneratedMessageLite implements
        Message$Mixer$SetOnSignalValueOrBuilder {
    private static final Message$Mixer$SetOnSignalValue defaultInstance;
    public static final int ENABLE_FIELD_NUMBER = 1;
    public static Parser PARSER;
    private static final long serialVersionUID = 0;
    /**
     * Only bit 1 is used, for field 1; when it is clear, getEnable returns false even though
     * nothing was set.
     */
    int bitField0_;
    boolean enable_;
    /**
     * Three states: -1 not yet evaluated, 0 field missing, 1 field present.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, then the cached length in bytes.
     */
    private int memoizedSerializedSize;

    Message$Mixer$SetOnSignalValue(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; no input is read, and initFields is applied afterwards
     * by the static block.
     */
    private Message$Mixer$SetOnSignalValue(boolean noInit) {
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
    }

    public static Message$Mixer$SetOnSignalValue getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$SetOnSignalValue getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Mixer$SetOnSignalValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
        // enable_ begins as false so an input without field 1 still yields a defined value, with
        // hasEnable false.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // End of input is signalled by tag 0.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0); when the field repeats,
                    // the last value wins.
                    case 8:
                        this.bitField0_ |= 1;
                        this.enable_ = input.readBool();
                        break;
                    default:
                        // Unknown fields are skipped; a false result, such as on an end-group tag,
                        // ends parsing with the fields read so far.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the partly built message so callers can see what was decoded
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Generic I/O errors become InvalidProtocolBufferException, keeping a single failure
            // type for callers.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasEnable() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean getEnable() {
        return this.enable_;
    }

    private void initFields() {
        this.enable_ = false;
    }

    /**
     * The default instance, with bitField0_ 0, reports false; whichever answer is reached first is
     * stored and returned on later calls.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        }
        if (!hasEnable()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before output starts.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Written only when the presence bit is set; an unset field produces zero bytes.
            output.writeBool(1, this.enable_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // A set field always costs 2 bytes, one for the tag and one for the boolean varint,
            // regardless of its value.
            size = 0 + CodedOutputStream.computeBoolSize(1, this.enable_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization is delegated to the base class's replacement object.
     */
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // The inherited parseFrom validates with isInitialized, so bytes without field 1, an empty
        // ByteString included, throw InvalidProtocolBufferException.
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(data);
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(data);
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(input);
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$SetOnSignalValue parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Expects a varint length before the message bytes; gives null when the stream has no more
        // data.
        return (Message$Mixer$SetOnSignalValue) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$SetOnSignalValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(input);
    }

    public static Message$Mixer$SetOnSignalValue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$SetOnSignalValue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$SetOnSignalValue$Builder newBuilder() {
        return Message$Mixer$SetOnSignalValue$Builder.create();
    }

    public Message$Mixer$SetOnSignalValue$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Mixer$SetOnSignalValue$Builder newBuilder(Message$Mixer$SetOnSignalValue prototype) {
        // Creates an empty builder and merges every set field of the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Mixer$SetOnSignalValue$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // parsePartialFrom builds the message without checking the required field; the public
        // parse entry points check it after construction.
        PARSER = new AbstractParser<Message$Mixer$SetOnSignalValue>() {
            public Message$Mixer$SetOnSignalValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Message$Mixer$SetOnSignalValue(input, extensionRegistry);
            }
        };
        // The default instance keeps enable_ false with its presence bit clear, so it encodes to 0
        // bytes.
        defaultInstance = new Message$Mixer$SetOnSignalValue(true);
        defaultInstance.initFields();
    }
}
