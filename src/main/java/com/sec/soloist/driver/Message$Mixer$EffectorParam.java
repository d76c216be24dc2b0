/*
 * An EffectorParam message with no declared fields, decoded from and encoded to the protobuf wire
 * format. Reading runs PARSER into the stream constructor, which passes every tag to
 * parseUnknownField until tag 0 or a false return ends the loop. The static default instance is
 * built without parsing and is what builders and mergeFrom compare against. Validity and size are
 * computed once and memoized; with no fields the message is always initialized and always has
 * serialized size 0. Builders come from newBuilder, which calls the builder's create.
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
 * Effector parameter of the mixer; no field is set by the program.
 */
public final class Message$Mixer$EffectorParam extends
        GeneratedMessageLite implements
        Message$Mixer$EffectorParamOrBuilder {
    // Use Message$Mixer$EffectorParam.newBuilder() to construct.
    Message$Mixer$EffectorParam(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Used only by the static initializer to make the default instance without reading a stream.
     */
    private Message$Mixer$EffectorParam(boolean noInit) {}

    private static final Message$Mixer$EffectorParam defaultInstance;
    public static Message$Mixer$EffectorParam getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Mixer$EffectorParam getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$Mixer$EffectorParam(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // With no fields to reset this is a no-op, but it keeps the same setup order as messages
        // that do have fields.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at the end of input, so it ends the loop
                    // normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Every nonzero tag lands here since no field numbers are declared; a
                        // false return also stops reading.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached to the exception so a builder's mergeFrom can
            // still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped so callers only have to catch
            // InvalidProtocolBufferException, again with the partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Every static parseFrom and the builder's stream mergeFrom go through this parser.
     */
    public static Parser<Message$Mixer$EffectorParam> PARSER =
            new AbstractParser<Message$Mixer$EffectorParam>() {
                public Message$Mixer$EffectorParam parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Message$Mixer$EffectorParam(input, extensionRegistry);
                }
            };

    public Parser<Message$Mixer$EffectorParam> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }
    /**
     * -1 means not yet computed and 1 means initialized; with no required fields the first call
     * always stores 1.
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
        // Computes and caches the size, which is 0, and writes no bytes.
        getSerializedSize();
    }

    /**
     * -1 marks not yet computed; the first call stores 0 and later calls return that value at
     * once.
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
        // Java serialization is handed to the superclass's replacement object.
        return super.writeReplace();
    }

    public static Message$Mixer$EffectorParam parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Mixer$EffectorParam parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Message$Mixer$EffectorParam parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Mixer$EffectorParam parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Message$Mixer$EffectorParam parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a length prefix first, so several messages can share one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$Mixer$EffectorParam$Builder newBuilder() { return Message$Mixer$EffectorParam$Builder.create(); }
    public Message$Mixer$EffectorParam$Builder newBuilderForType() { return newBuilder(); }
    public static Message$Mixer$EffectorParam$Builder newBuilder(Message$Mixer$EffectorParam prototype) {
        // Merging from a fieldless prototype copies nothing, so the result equals a plain
        // newBuilder.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Mixer$EffectorParam$Builder toBuilder() { return newBuilder(this); }

    static {
        // Runs when the class loads, so getDefaultInstance never returns null once the class is in
        // use.
        defaultInstance = new Message$Mixer$EffectorParam(true);
        defaultInstance.initFields();
    }
}
