/*
 * Holds a message whose single field is a nested `Message$PortInfo` (field 1). The stream
 * constructor reads tags and stores that field, merging repeats. It records the field's presence
 * in bit 1 of `bitField0_`. `writeTo` and `getSerializedSize` emit the field only when that bit is
 * set. `isInitialized` treats the field as required and also checks the nested message. Static
 * `parseFrom` variants delegate to the shared `PARSER`, and builders come from
 * `Message$Sampler$CreateInstance$Builder`.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Message$Sampler$CreateInstance extends
        GeneratedMessageLite implements
        Message$Sampler$CreateInstanceOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Message$Sampler$CreateInstance.newBuilder() to construct.
    Message$Sampler$CreateInstance(GeneratedMessageLite.Builder builder) {
        super(builder);

    }

    /**
     * Used by the static initializer below to make the default instance; `initFields` then fills
     * its field.
     */
    private Message$Sampler$CreateInstance(boolean noInit) {
    }

    /**
     * Shared instance with the presence bit clear, so `hasPortInfo` is false and `isInitialized`
     * returns false for it.
     */
    private static final Message$Sampler$CreateInstance defaultInstance;

    public static Message$Sampler$CreateInstance getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Sampler$CreateInstance getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        defaultInstance = new Message$Sampler$CreateInstance(true);
        // Ensures `getPortInfo` on the default instance returns `PortInfo`'s default rather than
        // null.
        defaultInstance.initFields();
    }
    // Presence bits: 1 = portInfo
    int bitField0_;
    public static final int PORTINFO_FIELD_NUMBER = 1;
    /**
     * Holds `PortInfo`'s default instance until field 1 is parsed or set.
     */
    com.sec.soloist.driver.Message$PortInfo portInfo_;
    /**
     * -1 not checked yet, 0 false, 1 true; filled by the first `isInitialized` call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until `getSerializedSize` first runs, then holds the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Defers to the superclass's Java serialization replacement object.
        return super.writeReplace();
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(
            ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // `PARSER` is a raw `Parser`, so the result is cast back to this type.
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(data);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(data);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(data, extensionRegistry);
    }

    Message$Sampler$CreateInstance(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs before reading so an input without field 1 still leaves a non-null `portInfo_`.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A zero tag means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown fields are skipped; a false result ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, which is field 1 length-delimited.
                    case 10: {
                        com.sec.soloist.driver.Message$PortInfo$Builder subBuilder = null;
                        // A second occurrence of `portInfo` is merged into the first instead of
                        // replacing it.
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = portInfo_.toBuilder();
                        }
                        portInfo_ = (com.sec.soloist.driver.Message$PortInfo) input.readMessage(com.sec.soloist.driver.Message$PortInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(portInfo_);
                            portInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so the caller can inspect what was read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are converted to `InvalidProtocolBufferException` with the same
            // message text.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing finished or threw.
            makeExtensionsImmutable();
        }
    }

    /**
     * Shared parser used by every static parse overload and by `getParserForType`.
     */
    public static Parser PARSER = new Message$Sampler$CreateInstance$1();

    @Override
    public Parser getParserForType() {
        return PARSER;
    }


    private void initFields() {
        portInfo_ = com.sec.soloist.driver.Message$PortInfo.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // `portInfo` is required: a message without it is never initialized.
        if (!hasPortInfo()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // The nested message must also be initialized. The result of either check is cached, so it
        // is computed at most once per instance.
        if (!getPortInfo().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Caches sizes, including the nested message's, before writing starts.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Skipped entirely when the field was never set, which yields zero bytes.
            output.writeMessage(1, portInfo_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: `portInfo` set with a nested size of 4 gives 1 tag byte + 1 length byte + 4 =
        // 6. With the field unset the size is 0.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, portInfo_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean hasPortInfo() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public com.sec.soloist.driver.Message$PortInfo getPortInfo() {
        // Never null, but returns the default `PortInfo` when `hasPortInfo` is false.
        return portInfo_;
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(input);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(input, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseDelimitedFrom(input);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(input);
    }

    public static com.sec.soloist.driver.Message$Sampler$CreateInstance parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler$CreateInstance) PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public Message$Sampler$CreateInstance$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Sampler$CreateInstance$Builder newBuilder() {
        return Message$Sampler$CreateInstance$Builder.create();
    }

    public static Message$Sampler$CreateInstance$Builder newBuilder(com.sec.soloist.driver.Message$Sampler$CreateInstance prototype) {
        // Starts from an empty builder and merges the prototype's field into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Sampler$CreateInstance$Builder toBuilder() {
        return newBuilder(this);
    }

}
