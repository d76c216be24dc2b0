/*
 * Represents an audio-convert request with three fields: an int request id, a mode enum and a
 * nested parameters message. Parsing runs through the CodedInputStream constructor, reached via
 * PARSER and the static parseFrom overloads, and it sets a presence bit in bitField0_ for each
 * field it reads. isInitialized, writeTo and getSerializedSize all go by those bits, so a field is
 * checked, written or sized only when its bit is set. Validation and size results are cached in
 * memo fields on first use, which holds only while the fields stay unchanged after construction;
 * changes go through a builder from newBuilder or toBuilder.
 */
package com.sec.soloist.driver;

public final class Message$AudioConvert extends
        com.google.protobuf.GeneratedMessageLite implements
        Message$AudioConvertOrBuilder {
    /**
     * Assigns no fields itself, so they keep Java defaults (bitField0_ 0, mode_ and parameters_
     * null) unless set later through their package-private access.
     */
    Message$AudioConvert(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);

    }

    /**
     * Used only by the static initializer for the default instance; it skips field setup, which
     * the initializer then performs with initFields.
     */
    private Message$AudioConvert(boolean noInit) {
    }

    /**
     * Shared all-defaults instance: request id 0, mode START, default parameters, and no presence
     * bits set.
     */
    private static final Message$AudioConvert defaultInstance;

    public static Message$AudioConvert getDefaultInstance() {
        return defaultInstance;
    }

    public Message$AudioConvert getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$AudioConvert(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults go in first, so any field absent from the input still reads as its default
        // rather than null.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type, with 0 meaning
                // end of input: 8 is field 1 as a varint, 16 is field 2 as a varint, and 26 is
                // field 3 length-delimited (3 << 3 | 2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag is skipped; parseUnknownField returns false on an
                        // end-group tag, which also ends this message.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 0x00000001;
                        requestId_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        int rawValue = input.readEnum();
                        Message$AudioConvert$Mode value = com.sec.soloist.driver.Message$AudioConvert$Mode.valueOf(rawValue);
                        // Unknown enum numbers are skipped
                        if (value != null) {
                            // The presence bit is set only for a recognised mode, so hasMode stays
                            // false and mode_ keeps START when every mode read was unknown.
                            bitField0_ |= 0x00000002;
                            mode_ = value;
                        }
                        break;
                    }
                    case 26: {
                        com.sec.soloist.driver.Message$AudioConvert$Parameters$Builder subBuilder = null;
                        // When field 3 appears more than once, the new parameters are merged into
                        // those read earlier rather than replacing them.
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = parameters_.toBuilder();
                        }
                        parameters_ = (Message$AudioConvert$Parameters) input.readMessage(com.sec.soloist.driver.Message$AudioConvert$Parameters.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(parameters_);
                            parameters_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rethrown as the protobuf exception type with the same message
            // text.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Backs every static parseFrom below; parsePartialFrom does no required-field check, and
     * AbstractParser's parseFrom methods add that check on top.
     */
    public static com.google.protobuf.Parser<Message$AudioConvert> PARSER =
            new com.google.protobuf.AbstractParser<Message$AudioConvert>() {
                public Message$AudioConvert parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return new Message$AudioConvert(input, extensionRegistry);
                }
            };

    @java.lang.Override
    public com.google.protobuf.Parser<Message$AudioConvert> getParserForType() {
        return PARSER;
    }

    // Presence bits: 1 = requestId, 2 = mode, 4 = parameters
    int bitField0_;
    public static final int REQUESTID_FIELD_NUMBER = 1;
    int requestId_;

    public boolean hasRequestId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getRequestId() {
        return requestId_;
    }

    public static final int MODE_FIELD_NUMBER = 2;
    Message$AudioConvert$Mode mode_;

    public boolean hasMode() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public Message$AudioConvert$Mode getMode() {
        return mode_;
    }

    public static final int PARAMETERS_FIELD_NUMBER = 3;
    Message$AudioConvert$Parameters parameters_;

    public boolean hasParameters() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public Message$AudioConvert$Parameters getParameters() {
        return parameters_;
    }

    private void initFields() {
        requestId_ = 0;
        mode_ = Message$AudioConvert$Mode.START;
        parameters_ = Message$AudioConvert$Parameters.getDefaultInstance();
    }

    /**
     * -1 means not yet computed, 0 means invalid and 1 means valid.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // requestId and mode must both be present; parameters may be absent but, when present,
        // must itself be initialized.
        if (!hasRequestId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasParameters()) {
            if (!getParameters().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Called for its side effect of filling the size caches before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Fields go out in field-number order, each only when its presence bit is set; an
            // unset field writes nothing even if its value is not the default.
            output.writeInt32(1, requestId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeEnum(2, mode_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, parameters_);
        }
    }

    /**
     * -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: with only requestId 5 set, computeInt32Size(1, 5) is 1 tag byte plus 1 value
        // byte, so the total is 2; a negative requestId costs 11, because int32 is sign-extended
        // to a 10-byte varint.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, requestId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // A mode whose number is below 128 adds 2 bytes: one for the tag and one for the
            // value.
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(2, mode_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, parameters_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom throws InvalidProtocolBufferException when the bytes are malformed or when
     * requestId or mode is missing.
     */
    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as the message; it returns null
     * when the stream is already at its end.
     */
    public static com.sec.soloist.driver.Message$AudioConvert parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static com.sec.soloist.driver.Message$AudioConvert parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$AudioConvert$Builder newBuilder() {
        return Message$AudioConvert$Builder.create();
    }

    public com.sec.soloist.driver.Message$AudioConvert$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges prototype into it.
     */
    public static com.sec.soloist.driver.Message$AudioConvert$Builder newBuilder(com.sec.soloist.driver.Message$AudioConvert prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public com.sec.soloist.driver.Message$AudioConvert$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The noInit constructor leaves fields unset, so initFields must run before the instance
        // is used.
        defaultInstance = new Message$AudioConvert(true);
        defaultInstance.initFields();
    }
}
