/*
 * Holds one boolean, enable, as protocol buffer field 1, and converts it to and from the protocol
 * buffer wire format. Every static parseFrom and parseDelimitedFrom overload delegates to the
 * shared PARSER, and builders are obtained through newBuilder and toBuilder. Presence is tracked
 * apart from the value in bitField0_, and hasEnable, getSerializedSize and writeTo all test that
 * bit instead of enable_ itself. isInitialized reports true only once that bit is set, so enable
 * acts as a required field.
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

public final class Message$Command$Profiling
extends GeneratedMessageLite
implements Message$Command$ProfilingOrBuilder {
    /**
     * Shared empty instance: it is built with the no-op constructor and then initFields, so
     * enable_ is false and its presence bit is clear.
     */
    private static final Message$Command$Profiling defaultInstance;
    public static final int ENABLE_FIELD_NUMBER = 1;
    /**
     * The static block assigns this before defaultInstance, and every parse method and
     * getParserForType read it.
     */
    public static Parser PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Bit 0 (value 1) marks enable as present; enable_ alone cannot tell an unset field from one
     * explicitly set to false.
     */
    int bitField0_;
    boolean enable_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = (byte)-1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    static {
        PARSER = new Message$Command$Profiling$1();
        // The boolean argument only selects the private no-op constructor, so the stream-reading
        // constructor is not used here.
        defaultInstance = new Message$Command$Profiling(true);
        defaultInstance.initFields();
    }

    // Reads fields until the end of input or a tag that cannot be handled.
    Message$Command$Profiling(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Start from defaults, so input without tag 8 leaves enable_ false and its presence bit
        // clear.
        this.initFields();
        try {
            boolean bl = false;
            while (!bl) {
                // readTag returns 0 at end of input, which is what ends the loop in the normal
                // case.
                int n = codedInputStream.readTag();
                switch (n) {
                    case 0: {
                        bl = true;
                        break;
                    }
                    // Tag 8 is field 1 with the varint wire type ((1 << 3) | 0), the encoding used
                    // for a bool; a repeated tag 8 overwrites the earlier value.
                    case 8: {
                        this.bitField0_ |= 1;
                        this.enable_ = codedInputStream.readBool();
                        break;
                    }
                    default: {
                        // Tags other than 8 go to parseUnknownField; a false return stops reading
                        // and keeps the fields read so far.
                        if (!this.parseUnknownField(codedInputStream, extensionRegistryLite, n)) {
                            bl = true;
                        }
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // Attach the partly filled message so a caller can see what was read before the
            // failure.
            throw invalidProtocolBufferException.setUnfinishedMessage(this);
        }
        catch (IOException iOException) {
            // Plain I/O errors are rewrapped so callers only ever see
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs whether parsing succeeded or failed.
            this.makeExtensionsImmutable();
        }
    }

    Message$Command$Profiling(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * No-op, called only from the static block for defaultInstance, whose fields are set
     * afterwards by initFields.
     */
    private Message$Command$Profiling(boolean bl) {
    }

    public static Message$Command$Profiling getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Resets only the value; bitField0_ is left as it is.
     */
    private void initFields() {
        this.enable_ = false;
    }

    public static Message$Command$Profiling$Builder newBuilder() {
        return Message$Command$Profiling$Builder.create();
    }

    public static Message$Command$Profiling$Builder newBuilder(Message$Command$Profiling profiling) {
        // Starts from an empty builder and merges in the given message's fields.
        return Message$Command$Profiling.newBuilder().mergeFrom(profiling);
    }

    /**
     * Reads a length prefix first and then that many bytes, so several messages can follow one
     * another in the same stream.
     */
    public static Message$Command$Profiling parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseDelimitedFrom(inputStream);
    }

    public static Message$Command$Profiling parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static Message$Command$Profiling parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(byteString);
    }

    public static Message$Command$Profiling parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static Message$Command$Profiling parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(codedInputStream);
    }

    public static Message$Command$Profiling parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static Message$Command$Profiling parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(inputStream);
    }

    public static Message$Command$Profiling parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static Message$Command$Profiling parseFrom(byte[] byArray) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(byArray);
    }

    public static Message$Command$Profiling parseFrom(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Profiling) PARSER.parseFrom(byArray, extensionRegistryLite);
    }

    public Message$Command$Profiling getDefaultInstanceForType() {
        return defaultInstance;
    }

    public boolean getEnable() {
        return this.enable_;
    }

    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Example: with enable present, computeBoolSize(1, v) is one tag byte plus one value byte, 2
     * in total; with enable absent the size is 0. The first result is stored in
     * memoizedSerializedSize and returned unchanged on later calls.
     */
    public int getSerializedSize() {
        int n;
        int n2 = this.memoizedSerializedSize;
        if (n2 != -1) {
            return n2;
        }
        int n3 = 0;
        if ((this.bitField0_ & 1) == 1) {
            n3 = 0 + CodedOutputStream.computeBoolSize(1, this.enable_);
        }
        this.memoizedSerializedSize = n = n3;
        return n;
    }

    /**
     * Tests the presence bit, so a message parsed from input carrying enable=false still returns
     * true here.
     */
    public boolean hasEnable() {
        if ((1 & this.bitField0_) == 1) {
            return true;
        }
        return false;
    }

    /**
     * The first call checks hasEnable and caches the result as 0 or 1; later calls return the
     * cached answer.
     */
    public final boolean isInitialized() {
        byte by = this.memoizedIsInitialized;
        if (by != -1) {
            if (by == 1) {
                return true;
            }
            return false;
        }
        if (!this.hasEnable()) {
            this.memoizedIsInitialized = (byte)0;
            return false;
        }
        this.memoizedIsInitialized = (byte)1;
        return true;
    }

    public Message$Command$Profiling$Builder newBuilderForType() {
        return Message$Command$Profiling.newBuilder();
    }

    public Message$Command$Profiling$Builder toBuilder() {
        return Message$Command$Profiling.newBuilder(this);
    }

    /**
     * Delegates to GeneratedMessageLite, so Java serialization uses the replacement object from
     * the superclass.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before anything is written; the value returned is not used
        // here.
        this.getSerializedSize();
        // A message without enable writes no bytes at all, which matches the size of 0.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBool(1, this.enable_);
        }
    }

}
