/*
 * Holds six port-name strings as a protobuf-lite message, two of them named MIDI and four named
 * PCM, reading them from and writing them to the protobuf wire format. The parsing constructor
 * sets one presence bit in bitField0_ for each field it finds, and writeTo, getSerializedSize and
 * isInitialized all consult those bits. Each field is stored as either a String or a ByteString,
 * and the getters swap between the two forms on demand and cache the result. The serialized size
 * and the required-field check are each computed once and then memoized.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$PortInfo extends GeneratedMessageLite implements Message$PortInfoOrBuilder {
    /**
     * Field numbers as used on the wire; the parser's tag for each field is number * 8 + 2
     * (length-delimited), so field 3 arrives as tag 26.
     */
    public static final int INPUTLEFTPCMPORTNAME_FIELD_NUMBER = 3;
    public static final int INPUTMIDIPORTNAME_FIELD_NUMBER = 1;
    public static final int INPUTRIGHTPCMPORTNAME_FIELD_NUMBER = 4;
    public static final int OUTPUTLEFTPCMPORTNAME_FIELD_NUMBER = 5;
    public static final int OUTPUTMIDIPORTNAME_FIELD_NUMBER = 2;
    public static final int OUTPUTRIGHTPCMPORTNAME_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 for field 1, 2 for field 2, 4 for field 3, 8 for field 4, 16 for field 5
     * and 32 for field 6; a bit is only ever set, never cleared, in this class.
     */
    int bitField0_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize stores a result, after which that value is returned without
     * recomputation.
     */
    private int memoizedSerializedSize;
    /**
     * PARSER is declared before defaultInstance, so it already exists when the default instance is
     * built; every static parseFrom and parseDelimitedFrom delegates to it.
     */
    public static Parser<Message$PortInfo> PARSER = new Message$PortInfo$1();
    /**
     * Built with the no-init constructor, so its fields remain null until the static block below
     * runs; its bitField0_ stays 0, so every has method returns false and isInitialized returns
     * false.
     */
    private static final Message$PortInfo defaultInstance = new Message$PortInfo(true);
    /**
     * Each of these six fields holds either a String or a ByteString; a null here would make the
     * String getter throw when it calls toStringUtf8 on the null cast.
     */
    Object inputLeftPCMPortName_;
    Object inputMidiPortName_;
    Object inputRightPCMPortName_;
    Object outputLeftPCMPortName_;
    Object outputMidiPortName_;
    Object outputRightPCMPortName_;

    static {
        // Fills the default instance's fields with "" so that its getters return empty strings
        // instead of failing on null.
        defaultInstance.initFields();
    }

    /**
     * Used when a builder produces a message; only the two memo caches are reset here.
     */
    Message$PortInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; it skips both initFields and parsing, which is why the
     * static block must call initFields afterwards.
     */
    private Message$PortInfo(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Message$PortInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$PortInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    Message$PortInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults every field to "" so that fields absent from the input still read as empty
        // strings, while their presence bits stay clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which is the normal way this loop
                // ends.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is (1 << 3) | 2, i.e. field 1 as length-delimited bytes; tags 18
                    // through 50 map the same way to fields 2 through 6. If a tag repeats, the
                    // later value overwrites the earlier one and the bit simply stays set.
                    case 10:
                        this.bitField0_ |= 1;
                        this.inputMidiPortName_ = input.readBytes();
                        break;
                    case 18:
                        this.bitField0_ |= 2;
                        this.outputMidiPortName_ = input.readBytes();
                        break;
                    case 26:
                        this.bitField0_ |= 4;
                        this.inputLeftPCMPortName_ = input.readBytes();
                        break;
                    case 34:
                        this.bitField0_ |= 8;
                        this.inputRightPCMPortName_ = input.readBytes();
                        break;
                    case 42:
                        this.bitField0_ |= 16;
                        this.outputLeftPCMPortName_ = input.readBytes();
                        break;
                    case 50:
                        this.bitField0_ |= 32;
                        this.outputRightPCMPortName_ = input.readBytes();
                        break;
                    // Any other tag goes to parseUnknownField; a false return also stops the loop.
                    default:
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        } else {
                            done = true;
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so a caller can still inspect
            // whatever fields were read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Converts any other I/O failure into InvalidProtocolBufferException, so callers of
            // the parsing constructor only ever see that type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public Parser<Message$PortInfo> getParserForType() {
        return PARSER;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public boolean hasInputMidiPortName() {
        // Reads bit 1, which the parser sets for tag 10.
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns the cached String when there is one; otherwise it decodes the bytes and caches the
     * String only when they are valid UTF-8. Invalid bytes are decoded afresh on every call and
     * left as raw bytes, so writeTo still sends the exact bytes that were received.
     */
    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public String getInputMidiPortName() {
        Object ref = this.inputMidiPortName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.inputMidiPortName_ = s;
        }
        return s;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public ByteString getInputMidiPortNameBytes() {
        Object ref = this.inputMidiPortName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.inputMidiPortName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public boolean hasOutputMidiPortName() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Uses the same String caching as the input MIDI getter, applied to field 2.
     */
    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public String getOutputMidiPortName() {
        Object ref = this.outputMidiPortName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.outputMidiPortName_ = s;
        }
        return s;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public ByteString getOutputMidiPortNameBytes() {
        Object ref = this.outputMidiPortName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.outputMidiPortName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public boolean hasInputLeftPCMPortName() {
        // Bit 4 marks field 3, which arrives as tag 26.
        return (this.bitField0_ & 4) == 4;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public String getInputLeftPCMPortName() {
        Object ref = this.inputLeftPCMPortName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.inputLeftPCMPortName_ = s;
        }
        return s;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public ByteString getInputLeftPCMPortNameBytes() {
        Object ref = this.inputLeftPCMPortName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.inputLeftPCMPortName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public boolean hasInputRightPCMPortName() {
        // Bit 8 marks field 4, which arrives as tag 34.
        return (this.bitField0_ & 8) == 8;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public String getInputRightPCMPortName() {
        Object ref = this.inputRightPCMPortName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.inputRightPCMPortName_ = s;
        }
        return s;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public ByteString getInputRightPCMPortNameBytes() {
        Object ref = this.inputRightPCMPortName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.inputRightPCMPortName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public boolean hasOutputLeftPCMPortName() {
        // Bit 16 marks field 5, which arrives as tag 42.
        return (this.bitField0_ & 16) == 16;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public String getOutputLeftPCMPortName() {
        Object ref = this.outputLeftPCMPortName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.outputLeftPCMPortName_ = s;
        }
        return s;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public ByteString getOutputLeftPCMPortNameBytes() {
        Object ref = this.outputLeftPCMPortName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.outputLeftPCMPortName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public boolean hasOutputRightPCMPortName() {
        // Bit 32 marks field 6, which arrives as tag 50.
        return (this.bitField0_ & 32) == 32;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public String getOutputRightPCMPortName() {
        Object ref = this.outputRightPCMPortName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.outputRightPCMPortName_ = s;
        }
        return s;
    }

    @Override // com.sec.soloist.driver.Message$PortInfoOrBuilder
    public ByteString getOutputRightPCMPortNameBytes() {
        Object ref = this.outputRightPCMPortName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.outputRightPCMPortName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Sets every field to the empty String; presence bits are left untouched.
     */
    private void initFields() {
        this.inputMidiPortName_ = "";
        this.outputMidiPortName_ = "";
        this.inputLeftPCMPortName_ = "";
        this.inputRightPCMPortName_ = "";
        this.outputLeftPCMPortName_ = "";
        this.outputRightPCMPortName_ = "";
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            if (!hasInputMidiPortName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasOutputMidiPortName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasInputLeftPCMPortName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasInputRightPCMPortName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasOutputLeftPCMPortName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasOutputRightPCMPortName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }
        return isInitialized == 1;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize; the returned value is not
        // used here.
        getSerializedSize();
        // Emits only the fields whose bits are set, in field-number order 1 to 6; an unset field
        // writes nothing, even though its getter returns "".
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getInputMidiPortNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getOutputMidiPortNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getInputLeftPCMPortNameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getInputRightPCMPortNameBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, getOutputLeftPCMPortNameBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, getOutputRightPCMPortNameBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, getInputMidiPortNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeBytesSize(2, getOutputMidiPortNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeBytesSize(3, getInputLeftPCMPortNameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.computeBytesSize(4, getInputRightPCMPortNameBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size2 += CodedOutputStream.computeBytesSize(5, getOutputLeftPCMPortNameBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            size2 += CodedOutputStream.computeBytesSize(6, getOutputRightPCMPortNameBytes());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Hands Java serialization over to the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * Every static parse method delegates to PARSER and throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static Message$PortInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$PortInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$PortInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Message$PortInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$PortInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$PortInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix ahead of the message bytes, so several messages can be read
     * in sequence from one stream.
     */
    public static Message$PortInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Message$PortInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$PortInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Message$PortInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$PortInfo$Builder newBuilder() {
        return Message$PortInfo$Builder.create();
    }

    @Override
    public Message$PortInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges in the prototype's fields.
     */
    public static Message$PortInfo$Builder newBuilder(Message$PortInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$PortInfo$Builder toBuilder() {
        // Returns a builder pre-filled with this message's fields, so changes made through the
        // builder produce a new message.
        return newBuilder(this);
    }
}
