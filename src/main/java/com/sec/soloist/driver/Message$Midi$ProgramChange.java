/*
 * Holds three required int32 values (ch, program, track) and converts them to and from the
 * protobuf binary wire format using the lite runtime. Reading goes through PARSER, whose
 * parsePartialFrom calls the stream constructor; that constructor fills the fields tag by tag and
 * sets one presence bit in bitField0_ per field seen. Every static parseFrom and
 * parseDelimitedFrom overload delegates to PARSER and casts the result. Writing goes through
 * getSerializedSize and writeTo, which emit only the fields whose presence bit is set, in
 * field-number order. isInitialized and getSerializedSize cache their answers per instance, so the
 * values must not change after either is first called.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf message for a MIDI program change on a channel and track.
 */
public  final class Message$Midi$ProgramChange extends
        GeneratedMessageLite implements
        Message$Midi$ProgramChangeOrBuilder {
    // Use Message$Midi$ProgramChange.newBuilder() to construct.
    Message$Midi$ProgramChange(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Skips initFields; only the static block uses this, and it calls initFields right after.
     */
    private Message$Midi$ProgramChange(boolean noInit) {}

    /**
     * Shared empty instance with all values 0 and no presence bits set, so its isInitialized
     * returns false.
     */
    private static final Message$Midi$ProgramChange defaultInstance;
    public static Message$Midi$ProgramChange getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Midi$ProgramChange getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits are 0x1 for ch, 0x2 for program and 0x4 for track. The has methods test these
     * bits instead of the values because 0 is both a legal value and the default, so the value
     * alone cannot show whether a field was set.
     */
    int bitField0_;
    // required int32 ch = 1;
    public static final int CH_FIELD_NUMBER = 1;
    int ch_;
    /**
     * <code>required int32 ch = 1;</code>
     */
    public boolean hasCh() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 ch = 1;</code>
     */
    public int getCh() {
        return ch_;
    }

    // required int32 program = 2;
    public static final int PROGRAM_FIELD_NUMBER = 2;
    int program_;
    /**
     * <code>required int32 program = 2;</code>
     */
    public boolean hasProgram() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 program = 2;</code>
     */
    public int getProgram() {
        return program_;
    }

    // required int32 track = 3;
    public static final int TRACK_FIELD_NUMBER = 3;
    int track_;
    /**
     * <code>required int32 track = 3;</code>
     */
    public boolean hasTrack() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required int32 track = 3;</code>
     */
    public int getTrack() {
        return track_;
    }

    private void initFields() {
        ch_ = 0;
        program_ = 0;
        track_ = 0;
    }
    /**
     * Three-state cache: -1 means not yet computed, 0 means a required field is missing, 1 means
     * all are present.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // All three fields are required, so the first clear presence bit decides the answer and
        // stores 0; only when all three bits are set is 1 stored.
        if (!hasCh()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasProgram()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTrack()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before any bytes are written; the parser accepts fields in any
        // order, but output always follows field number 1, 2, 3.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, program_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, track_);
        }
    }

    /**
     * Uses the same -1 sentinel as memoizedIsInitialized; because it is filled once, it stays
     * correct only if the fields and presence bits are not changed after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field costs a one-byte tag plus its varint value, so ch=1, program=5,
        // track=0 gives 2+2+2 = 6 bytes; a negative int32 is sign-extended and takes 10 value
        // bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, ch_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, program_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, track_);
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
     * The parseDelimitedFrom overloads first read a varint length prefix and then parse only that
     * many bytes, so several messages can share one stream.
     */
    public static Message$Midi$ProgramChange parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(data);
    }
    public static Message$Midi$ProgramChange parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$ProgramChange parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(data);
    }
    public static Message$Midi$ProgramChange parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Midi$ProgramChange parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(input);
    }
    public static Message$Midi$ProgramChange parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(input, extensionRegistry);
    }
    public static Message$Midi$ProgramChange parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseDelimitedFrom(input);
    }
    public static Message$Midi$ProgramChange parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Midi$ProgramChange parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(input);
    }
    public static Message$Midi$ProgramChange parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Midi$ProgramChange) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Midi$ProgramChange$Builder newBuilder() {
        return Message$Midi$ProgramChange$Builder.create();
    }
    public Message$Midi$ProgramChange$Builder newBuilderForType() {
        return newBuilder();
    }
    public static Message$Midi$ProgramChange$Builder newBuilder(Message$Midi$ProgramChange prototype) {
        // Starts from an empty builder and merges the prototype's set fields into it; toBuilder
        // passes the current instance as the prototype.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Midi$ProgramChange$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Runs when the class loads, so getDefaultInstance returns this object from the first
        // access on.
        defaultInstance = new Message$Midi$ProgramChange(true);
        defaultInstance.initFields();
    }

    public static com.google.protobuf.Parser<Message$Midi$ProgramChange> PARSER =
            new com.google.protobuf.AbstractParser<Message$Midi$ProgramChange>() {
                public Message$Midi$ProgramChange parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    // No required-field check happens here; AbstractParser's parseFrom methods run
                    // that check after this returns and reject a message whose isInitialized is
                    // false.
                    return new Message$Midi$ProgramChange(input, extensionRegistry);
                }
            };

    @java.lang.Override
    public com.google.protobuf.Parser<Message$Midi$ProgramChange> getParserForType() {
        return PARSER;
    }


    Message$Midi$ProgramChange(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Starting from zeros with no presence bits means an absent field reads as 0 and its has
        // method returns false.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left by 3, ORed with the wire type; readTag
                // returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown fields are skipped; a false return means an end-group tag was
                        // read, which also ends this message.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 is field 1 with wire type varint (1 << 3 | 0), and 16 and 24 are fields 2
                    // and 3; if a tag repeats, the later value overwrites the earlier one.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        ch_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        program_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        track_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O errors are wrapped so that this constructor only throws
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both the success and the failure path.
            makeExtensionsImmutable();
        }
    }

}
