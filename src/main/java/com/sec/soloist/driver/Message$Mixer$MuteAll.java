/*
 * Carries one boolean as protobuf field number 1 in a lite message. The stream constructor decodes
 * it, and the static parseFrom overloads reach that constructor through PARSER. writeTo and
 * getSerializedSize encode it back. Whether the field is present is kept apart from its value in
 * bit 1 of bitField0_, so a stored false differs from an absent field. isInitialized treats the
 * field as required. Both isInitialized and getSerializedSize cache their answers in private
 * fields that this class never resets, so the field must not change once either has been called.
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

public final class Message$Mixer$MuteAll extends GeneratedMessageLite implements
        Message$Mixer$MuteAllOrBuilder {
    private static final Message$Mixer$MuteAll defaultInstance;
    public static final int ENABLE_FIELD_NUMBER = 1;
    public static Parser PARSER;
    private static final long serialVersionUID = 0;
    /**
     * Bit 1 records whether field 1 was set; getEnable alone cannot tell an unset field from one
     * set to false.
     */
    int bitField0_;
    boolean enable_;
    /**
     * -1 means not yet computed, 0 means the required field is missing, and 1 means the message is
     * complete.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached byte count.
     */
    private int memoizedSerializedSize;

    Message$Mixer$MuteAll(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
    }

    /**
     * Builds the shared default instance without reading input; the static block then calls
     * initFields on it and leaves bitField0_ at 0.
     */
    private Message$Mixer$MuteAll(boolean noInit) {
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
    }

    public static Message$Mixer$MuteAll getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$MuteAll getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Mixer$MuteAll(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
        // Starting from defaults means a stream without field 1 leaves enable_ false with its
        // presence bit clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // readTag returns 0 at end of input, which ends the loop.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0); if the field appears
                    // twice, the later value overwrites the earlier one.
                    case 8:
                        this.bitField0_ |= 1;
                        this.enable_ = input.readBool();
                        break;
                    default:
                        // Other tags are skipped; when the base class reports it cannot go on,
                        // such as on an end-group tag, parsing stops with what was read so far.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so the caller can see the fields read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Plain I/O failures are rewrapped, so callers only handle
            // InvalidProtocolBufferException.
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
     * Returns false for the default instance, whose bitField0_ is 0, and caches whichever answer
     * it reaches on the first call.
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
        // Fills the size cache before anything is written.
        getSerializedSize();
        // An absent field writes nothing, so the default instance encodes to zero bytes.
        if ((this.bitField0_ & 1) == 1) {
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
            // Two bytes when set, one tag byte for field 1 and one varint byte for the value,
            // whether it is true or false.
            size = 0 + CodedOutputStream.computeBoolSize(1, this.enable_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization goes through the base class's replacement object instead of writing these
     * fields directly.
     */
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Mixer$MuteAll parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // PARSER's parseFrom also checks isInitialized, so input without field 1, including an
        // empty array, throws InvalidProtocolBufferException.
        return (Message$Mixer$MuteAll) PARSER.parseFrom(data);
    }

    public static Message$Mixer$MuteAll parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$MuteAll parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseFrom(data);
    }

    public static Message$Mixer$MuteAll parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Mixer$MuteAll parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseFrom(input);
    }

    public static Message$Mixer$MuteAll parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$MuteAll parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes; a stream already at its end
        // yields null instead of an exception.
        return (Message$Mixer$MuteAll) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$MuteAll parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Mixer$MuteAll parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseFrom(input);
    }

    public static Message$Mixer$MuteAll parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Mixer$MuteAll) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Mixer$MuteAll$Builder newBuilder() {
        return Message$Mixer$MuteAll$Builder.create();
    }

    public Message$Mixer$MuteAll$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Mixer$MuteAll$Builder newBuilder(Message$Mixer$MuteAll prototype) {
        // Starts from an empty builder and merges the prototype's set fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Mixer$MuteAll$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // parsePartialFrom runs the stream constructor without the required-field check, which the
        // inherited parseFrom methods add afterwards.
        PARSER = new AbstractParser<Message$Mixer$MuteAll>() {
            public Message$Mixer$MuteAll parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Message$Mixer$MuteAll(input, extensionRegistry);
            }
        };
        // The default instance has no field set, so hasEnable is false and getSerializedSize
        // returns 0.
        defaultInstance = new Message$Mixer$MuteAll(true);
        defaultInstance.initFields();
    }
}
