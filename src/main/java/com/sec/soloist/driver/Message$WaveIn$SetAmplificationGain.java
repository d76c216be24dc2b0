/*
 * Holds a single required float, field 1, and converts it to and from the protobuf wire format.
 * Decoding runs through PARSER, which calls the stream constructor; that constructor reads tags
 * into value_ and sets bit 0 of bitField0_. Every static parseFrom variant goes through that
 * PARSER. The presence bit drives hasValue, isInitialized, getSerializedSize and writeTo, and both
 * the size and the initialized result are cached after they are first computed. A message with a
 * chosen value comes from the builder returned by newBuilder.
 */
package com.sec.soloist.driver;

/**
 * Protobuf type {@code WaveIn.SetAmplificationGain}
 */
public final class Message$WaveIn$SetAmplificationGain
        extends com.google.protobuf.GeneratedMessageLite
        implements Message$WaveIn$SetAmplificationGainOrBuilder {
    // Use newBuilder() to construct.
    Message$WaveIn$SetAmplificationGain(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for the default instance. It skips parsing, so bitField0_ stays 0 and hasValue is
     * false.
     */
    private Message$WaveIn$SetAmplificationGain(boolean noInit) {
    }

    private static final Message$WaveIn$SetAmplificationGain defaultInstance;

    public static Message$WaveIn$SetAmplificationGain getDefaultInstance() {
        return defaultInstance;
    }

    public Message$WaveIn$SetAmplificationGain getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // The default instance has value_ 0 and no presence bit, so its isInitialized returns
        // false.
        defaultInstance = new Message$WaveIn$SetAmplificationGain(true);
        defaultInstance.initFields();
    }

    Message$WaveIn$SetAmplificationGain(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 13 is field number 1 shifted left three bits (8) plus wire type 5, a
                    // four-byte fixed value. If the tag appears more than once, the last value
                    // read wins.
                    case 13:
                        // field 1, 32-bit wire type
                        bitField0_ |= 0x00000001;
                        value_ = input.readFloat();
                        break;
                    default:
                        // Other tags are skipped by parseUnknownField. It returns false on an
                        // end-group tag, which stops the parse at that point.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so callers can inspect what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are wrapped in the protocol exception type, so every parse failure
            // arrives as the same exception.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * <code>required float value = 1;</code>
     */
    public static final int VALUE_FIELD_NUMBER = 1;
    float value_;

    /**
     * <code>required float value = 1;</code>
     */
    public boolean hasValue() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required float value = 1;</code>
     */
    public float getValue() {
        return value_;
    }

    private void initFields() {
        value_ = 0F;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * The answer is cached in memoizedIsInitialized: -1 means not yet computed, 0 means false and
     * 1 means true. The message is initialized only when the required value has been set, and a
     * value set to 0.0 still counts.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasValue()) {

            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before writing. The write itself does not use the returned number.
        getSerializedSize();
        // A field that was never set is left out entirely, so an unset message writes zero bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeFloat(1, value_);
        }
    }

    private int memoizedSerializedSize = -1;

    /**
     * Computed on the first call and cached in memoizedSerializedSize. With the value set, the
     * size is 5: one tag byte plus four float bytes. With it unset, the size is 0.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(1, value_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Hands Java serialization to the superclass, which substitutes a replacement object for this
     * message.
     */
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(data);
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Like the other parseFrom overloads, this delegates to PARSER, which throws
        // InvalidProtocolBufferException when the input is malformed or lacks the required value.
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(data);
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(input);
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$WaveIn$SetAmplificationGain parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix first, then exactly that many bytes as the message, so
        // several messages can share one stream.
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseDelimitedFrom(input);
    }

    public static Message$WaveIn$SetAmplificationGain parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(input);
    }

    public static Message$WaveIn$SetAmplificationGain parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$WaveIn$SetAmplificationGain) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$WaveIn$SetAmplificationGain$Builder newBuilder() {
        return Message$WaveIn$SetAmplificationGain$Builder.create();
    }

    public Message$WaveIn$SetAmplificationGain$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$WaveIn$SetAmplificationGain$Builder newBuilder(Message$WaveIn$SetAmplificationGain prototype) {
        // Starts from an empty builder and merges the prototype into it. toBuilder uses this to
        // copy the current message.
        return newBuilder().mergeFrom(prototype);
    }

    public Message$WaveIn$SetAmplificationGain$Builder toBuilder() {
        return newBuilder(this);
    }

    public static com.google.protobuf.Parser PARSER
            = new com.google.protobuf.AbstractParser() {
        // Returns the message even when the required value is missing. The completeness check is
        // left to the calling parse method.
        public Message$WaveIn$SetAmplificationGain parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new Message$WaveIn$SetAmplificationGain(input, extensionRegistry);
        }
    };

    @java.lang.Override
    public com.google.protobuf.Parser getParserForType() {
        return PARSER;
    }

    /**
     * Presence flags: bit 0x1 is set once field 1 has been read.
     */
    int bitField0_;
}
