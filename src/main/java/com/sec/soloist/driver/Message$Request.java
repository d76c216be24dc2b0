/*
 * Holds a request message with two fields: an enum command `type` (field 1) and a nested
 * `Message$Midi` (field 2). The stream constructor reads tags one at a time and stores each
 * recognised field. It sets a bit in `bitField0_` for each field it stores. `hasType`, `hasMidi`,
 * `writeTo` and `getSerializedSize` read those bits, so unset fields are never written.
 * `isInitialized` demands `type` and, when present, an initialised `midi`. The static `parseFrom`
 * variants delegate to the shared `PARSER`, and builders come from `Message$Request$Builder`.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Message$Request extends
        GeneratedMessageLite implements
        Message$RequestOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Message$Request.newBuilder() to construct.
    Message$Request(GeneratedMessageLite.Builder builder) {
        super(builder);

    }

    /**
     * Used by the static initializer below to create the default instance without parsing; its
     * fields are filled by `initFields` right after.
     */
    private Message$Request(boolean noInit) {
    }

    /**
     * Shared instance with no presence bits set, so `hasType` and `hasMidi` are false and the
     * getters return the `initFields` defaults.
     */
    private static final Message$Request defaultInstance;

    public static Message$Request getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Request getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        defaultInstance = new Message$Request(true);
        // Without this call the default instance would return null from `getType` and `getMidi`.
        defaultInstance.initFields();
    }
    // Presence bits: 1 = type, 2 = midi
    int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Keeps the `initFields` default until field 1 is parsed; `getType` returns it whether or not
     * the presence bit is set.
     */
    Message$Request$Cmd type_;

    /**
     * -1 means not yet computed; the first `getSerializedSize` call stores the byte count here and
     * later calls return it directly.
     */
    private int memoizedSerializedSize = -1;

    public static final int MIDI_FIELD_NUMBER = 2;
    com.sec.soloist.driver.Message$Midi midi_;

    /**
     * Three-state cache for `isInitialized`: -1 not checked yet, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Defers to the superclass's Java serialization replacement object.
        return super.writeReplace();
    }

    public static com.sec.soloist.driver.Message$Request parseFrom(
            ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // `PARSER` is declared as a raw `Parser`, so each static parse method casts its result
        // back to this type.
        return (Message$Request) PARSER.parseFrom(data);
    }

    public static com.sec.soloist.driver.Message$Request parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$Request parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseFrom(data);
    }

    public static com.sec.soloist.driver.Message$Request parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseFrom(data, extensionRegistry);
    }

    Message$Request(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs first so fields missing from the input hold their defaults instead of null.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // `readTag` returns 0 at end of input; otherwise the tag is field number shifted
                // left by 3, ORed with the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown fields are skipped; a false result, such as on an end-group tag,
                        // ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 = (1 << 3) | 0, which is field 1 as a varint.
                    case 8: {
                        int rawValue = input.readEnum();
                        com.sec.soloist.driver.Message$Request$Cmd value = com.sec.soloist.driver.Message$Request$Cmd.valueOf(rawValue);
                        // Unknown enum numbers are skipped
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    // 18 = (2 << 3) | 2, which is field 2 length-delimited.
                    case 18: {
                        com.sec.soloist.driver.Message$Midi$Builder subBuilder = null;
                        // If `midi` already appeared earlier in the same input, the new occurrence
                        // is merged into it rather than replacing it.
                        if (((bitField0_ & 0x00000002) == 0x00000002)) {
                            subBuilder = midi_.toBuilder();
                        }
                        midi_ = (com.sec.soloist.driver.Message$Midi) input.readMessage(com.sec.soloist.driver.Message$Midi.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(midi_);
                            midi_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so a caller can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so callers only ever see
            // `InvalidProtocolBufferException`.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // In `finally` so it runs on success and on both failure paths.
            makeExtensionsImmutable();
        }
    }

    /**
     * Single parser instance behind every static `parseFrom` and `parseDelimitedFrom` overload and
     * `getParserForType`.
     */
    public static Parser PARSER = new Message$Request$1();

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    private void initFields() {
        type_ = Message$Request$Cmd.REQ_GET_TRANSPORT_TIME;
        midi_ = com.sec.soloist.driver.Message$Midi.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // `type` is required, so a message without it is never initialized.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // `midi` is optional, but when present its own required fields must be set too.
        if (hasMidi()) {
            if (!getMidi().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches this message's size, and the nested `midi` size, before any bytes
        // are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Fields are written only when their presence bit is set, in ascending field-number
            // order.
            output.writeEnum(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, midi_);
        }
    }

    @Override
    public int getSerializedSize() {
        // Example: only `type` set with an enum number of 5 gives `computeEnumSize(1, 5)` = 1 tag
        // byte + 1 varint byte = 2.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, midi_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public com.sec.soloist.driver.Message$Request$Cmd getType() {
        // Returns the default constant when the field was never set; check `hasType` to tell the
        // difference.
        return type_;
    }

    @Override
    public boolean hasMidi() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public com.sec.soloist.driver.Message$Midi getMidi() {
        // Never null, because `initFields` installs `Message$Midi`'s default instance.
        return midi_;
    }

    public static Message$Request parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseFrom(input);
    }

    public static Message$Request parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseFrom(input, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$Request parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseDelimitedFrom(input);
    }

    public static com.sec.soloist.driver.Message$Request parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$Request parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseFrom(input);
    }

    public static com.sec.soloist.driver.Message$Request parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Request) PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public Message$Request$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Request$Builder newBuilder() {
        return Message$Request$Builder.create();
    }

    public static Message$Request$Builder newBuilder(com.sec.soloist.driver.Message$Request prototype) {
        // Starts from an empty builder and merges in the prototype's fields.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Request$Builder toBuilder() {
        return newBuilder(this);
    }

}
