/*
 * Carries one required boolean, field 1, named enable, in protobuf wire form. PARSER builds
 * instances through the stream constructor, which stores the decoded flag in enable_ and records
 * its presence in bit 0 of bitField0_. Every static parse method reuses that PARSER. hasEnable,
 * isInitialized, getSerializedSize and writeTo all test the presence bit, and isInitialized and
 * getSerializedSize keep their results cached after the first call. The builder from newBuilder is
 * the route to a message with a chosen flag.
 */
package com.sec.soloist.driver;

/**
 * Protobuf type {@code WaveIn.SetMonitor}
 */
public final class Message$WaveIn$SetMonitor
        extends com.google.protobuf.GeneratedMessageLite
        implements Message$WaveIn$SetMonitorOrBuilder {
    // Use newBuilder() to construct.
    Message$WaveIn$SetMonitor(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Private and reached only from the static block. It reads nothing, so the presence bit stays
     * clear.
     */
    private Message$WaveIn$SetMonitor(boolean noInit) {
    }

    private static final Message$WaveIn$SetMonitor defaultInstance;

    public static Message$WaveIn$SetMonitor getDefaultInstance() {
        return defaultInstance;
    }

    public Message$WaveIn$SetMonitor getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // In the default instance, enable_ is false and unset, so hasEnable and isInitialized both
        // report false.
        defaultInstance = new Message$WaveIn$SetMonitor(true);
        defaultInstance.initFields();
    }

    Message$WaveIn$SetMonitor(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means the input is exhausted, and it stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 shifted left three bits with wire type 0 (varint). readBool
                    // treats any nonzero varint as true, and a repeated occurrence overwrites the
                    // earlier one.
                    case 8:
                        // field 1, varint wire type
                        bitField0_ |= 0x00000001;
                        enable_ = input.readBool();
                        break;
                    default:
                        // Unknown fields are skipped. A false result, as for an end-group tag,
                        // ends parsing early.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception carries the partially decoded message for callers that want it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is rethrown as the protocol exception, again with the partial
            // message attached.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * <code>required bool enable = 1;</code>
     */
    public static final int ENABLE_FIELD_NUMBER = 1;
    boolean enable_;

    /**
     * <code>required bool enable = 1;</code>
     */
    public boolean hasEnable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required bool enable = 1;</code>
     */
    public boolean getEnable() {
        return enable_;
    }

    private void initFields() {
        enable_ = false;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * The answer is cached as -1 (unknown), 0 or 1. Only presence matters, so a flag explicitly
     * set to false counts as initialized, while one never set does not.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasEnable()) {

            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size ahead of writing. The result is not used here.
        getSerializedSize();
        // Only a flag that was set is written. A flag set to false is still written, as tag 8
        // followed by byte 0.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(1, enable_);
        }
    }

    private int memoizedSerializedSize = -1;

    /**
     * With enable set, the size is 2 bytes: one tag byte and one value byte. With it unset, the
     * size is 0. The number is cached in memoizedSerializedSize on the first call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(1, enable_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Java serialization is handed to the superclass's replacement object.
     */
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$WaveIn$SetMonitor parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(data);
    }

    public static Message$WaveIn$SetMonitor parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveIn$SetMonitor parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Delegates to PARSER. Malformed bytes or a missing enable field lead to
        // InvalidProtocolBufferException.
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(data);
    }

    public static Message$WaveIn$SetMonitor parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveIn$SetMonitor parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(input);
    }

    public static Message$WaveIn$SetMonitor parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$WaveIn$SetMonitor parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Expects a varint byte length before the message body, so messages written back to back
        // in one stream can be read one at a time.
        return (Message$WaveIn$SetMonitor) PARSER.parseDelimitedFrom(input);
    }

    public static Message$WaveIn$SetMonitor parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$WaveIn$SetMonitor parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(input);
    }

    public static Message$WaveIn$SetMonitor parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetMonitor) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$WaveIn$SetMonitor$Builder newBuilder() {
        return Message$WaveIn$SetMonitor$Builder.create();
    }

    public Message$WaveIn$SetMonitor$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$WaveIn$SetMonitor$Builder newBuilder(Message$WaveIn$SetMonitor prototype) {
        // Copies the prototype into a fresh builder by merging it. toBuilder passes this message.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$WaveIn$SetMonitor$Builder toBuilder() {
        return newBuilder(this);
    }

    public static com.google.protobuf.Parser PARSER
            = new com.google.protobuf.AbstractParser() {
        // Builds the message without checking the required field. The public parse methods make
        // that check.
        public Message$WaveIn$SetMonitor parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new Message$WaveIn$SetMonitor(input, extensionRegistry);
        }
    };

    @java.lang.Override
    public com.google.protobuf.Parser getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 records that enable was present in the input.
     */
    int bitField0_;
}
