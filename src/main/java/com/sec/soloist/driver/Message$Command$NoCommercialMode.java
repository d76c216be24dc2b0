/*
 * Holds an immutable protobuf-lite message with one boolean field, enable, numbered 1. The
 * CodedInputStream constructor parses it and writeTo writes it. Bit 1 of bitField0_ records
 * whether enable was present on the wire, separately from its value. An explicit false therefore
 * still counts for hasEnable, satisfies isInitialized and is written out again. Size and
 * initialization checks are cached after their first computation.
 */
package com.sec.soloist.driver;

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

public final class Message$Command$NoCommercialMode extends GeneratedMessageLite implements Message$Command$NoCommercialModeOrBuilder {
    public static final int ENABLE_FIELD_NUMBER = 1;
    public static Parser PARSER = new CommandNoCommercialModeParser();
    /**
     * Nothing sets its presence bit, so getEnable returns false, hasEnable returns false and
     * isInitialized returns false on it.
     */
    private static final Message$Command$NoCommercialMode defaultInstance = new Message$Command$NoCommercialMode(true);
    private static final long serialVersionUID = 0;
    int bitField0_;
    /**
     * Meaningful only together with bit 1 of bitField0_; false is both the default and a valid
     * explicit value.
     */
    boolean enable_;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    Message$Command$NoCommercialMode(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
    }

    /**
     * Skips all field setup; used only for defaultInstance, which the static block then fills.
     */
    private Message$Command$NoCommercialMode(boolean z) {
    }

    static {
        defaultInstance.initFields();
    }

    /**
     * Tag 8 = (1 << 3) | 0 is enable as a varint. Any other tag, including field 1 sent with a
     * different wire type, goes to parseUnknownField. A later enable overwrites an earlier one.
     */
    Message$Command$NoCommercialMode(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            initFields();
            boolean z = false;
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            // readTag returns 0 at the end of input, which ends the loop.
                            case 0:
                                z = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.enable_ = codedInputStream.readBool();
                                break;
                            default:
                                // A false return, which protobuf gives for an end-group tag, stops
                                // parsing as if the input had ended.
                                if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    z = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message for the caller.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Runs on the failure path as well, so the partial message is finished the
                    // same way as a successful one.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        } catch (Throwable th) {
            // Rethrows the checked exception past a constructor that declares none.
            throw sneakyThrow(th);
        }
    }

    public static Message$Command$NoCommercialMode getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Resets only the value; bitField0_ is untouched, so the field still reads as absent.
     */
    private void initFields() {
        this.enable_ = false;
    }

    public static Message$Command$NoCommercialMode$Builder newBuilder() {
        return Message$Command$NoCommercialMode$Builder.create();
    }

    /**
     * Starts from an empty builder and merges in the given message; toBuilder relies on this.
     */
    public static Message$Command$NoCommercialMode$Builder newBuilder(Message$Command$NoCommercialMode commandNoCommercialMode) {
        return newBuilder().mergeFrom(commandNoCommercialMode);
    }

    public static Message$Command$NoCommercialMode parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseDelimitedFrom(inputStream);
    }

    public static Message$Command$NoCommercialMode parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static Message$Command$NoCommercialMode parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(byteString);
    }

    public static Message$Command$NoCommercialMode parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static Message$Command$NoCommercialMode parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(codedInputStream);
    }

    public static Message$Command$NoCommercialMode parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static Message$Command$NoCommercialMode parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(inputStream);
    }

    public static Message$Command$NoCommercialMode parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static Message$Command$NoCommercialMode parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(bArr);
    }

    public static Message$Command$NoCommercialMode parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$NoCommercialMode) PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    @Override
    public Message$Command$NoCommercialMode getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean getEnable() {
        return this.enable_;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeBoolSize(1, this.enable_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public boolean hasEnable() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final boolean isInitialized() {
        boolean z = true;
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            if (b != 1) {
                z = false;
            }
            return z;
        } else if (hasEnable()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public Message$Command$NoCommercialMode$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Message$Command$NoCommercialMode$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        // Written whenever present, so an explicit false stays present after a round trip.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBool(1, this.enable_);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable be thrown; callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
