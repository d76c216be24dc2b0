/*
 * An EffectorSeq message with no declared fields, read from and written to the protobuf wire
 * format. PARSER calls the stream constructor, which hands every tag to parseUnknownField until
 * tag 0 or a false return stops it. A static default instance is built without parsing and serves
 * as the identity that builders' mergeFrom checks against. isInitialized and getSerializedSize
 * memoize their results, which with no fields are always true and 0. newBuilder, toBuilder and
 * newBuilderForType all reach the builder's create.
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

/**
 * Effector sequence of the mixer; no field is set by the program.
 */
public final class Message$Mixer$EffectorSeq extends
        GeneratedMessageLite implements
        Message$Mixer$EffectorSeqOrBuilder {
    // Use Message$Mixer$EffectorSeq.newBuilder() to construct.
    Message$Mixer$EffectorSeq(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Only the static initializer uses this, to make the default instance without touching a
     * stream.
     */
    private Message$Mixer$EffectorSeq(boolean noInit) {}

    private static final Message$Mixer$EffectorSeq defaultInstance;
    public static Message$Mixer$EffectorSeq getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$EffectorSeq getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Mixer$EffectorSeq(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // A no-op here, called first so setup matches messages that have fields to reset.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 at the end of input, which ends the loop without error.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // All nonzero tags come here because no field numbers are declared; a
                        // false result also ends reading.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets a builder's mergeFrom recover what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped as InvalidProtocolBufferException with the partial
            // message, so parse callers handle one exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * The static parseFrom methods and the builder's stream mergeFrom all use this parser.
     */
    public static Parser<Message$Mixer$EffectorSeq> PARSER =
            new AbstractParser<Message$Mixer$EffectorSeq>() {
                public Message$Mixer$EffectorSeq parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Mixer$EffectorSeq(input, extensionRegistry);
                }
            };

    public Parser<Message$Mixer$EffectorSeq> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }
    /**
     * -1 means not computed yet; the first call stores 1 because there are no required fields.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Only fills the size memo, here 0; no bytes are written.
        getSerializedSize();
    }

    /**
     * -1 means not computed; after the first call the cached 0 is returned.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization uses the superclass's replacement object.
        return super.writeReplace();
    }

    public static Message$Mixer$EffectorSeq parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Mixer$EffectorSeq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Mixer$EffectorSeq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Mixer$EffectorSeq parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Mixer$EffectorSeq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Expects a length prefix before the message bytes, so several messages can be read from
        // one stream in turn.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$EffectorSeq$Builder newBuilder() { return Message$Mixer$EffectorSeq$Builder.create(); }
    public Message$Mixer$EffectorSeq$Builder newBuilderForType() { return newBuilder(); }
    public static Message$Mixer$EffectorSeq$Builder newBuilder(Message$Mixer$EffectorSeq prototype) {
        // With no fields to copy, the result is the same as a fresh newBuilder.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Mixer$EffectorSeq$Builder toBuilder() { return newBuilder(this); }

    static {
        // Runs at class load, so getDefaultInstance and the builders' identity checks always see a
        // non-null instance.
        defaultInstance = new Message$Mixer$EffectorSeq(true);
        defaultInstance.initFields();
    }
}
