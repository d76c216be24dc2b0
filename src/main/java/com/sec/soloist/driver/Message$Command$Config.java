/*
 * Holds an immutable protobuf-lite message with five fields: uid, waveTrackCnt, volumeLimit,
 * userid and libDir. The CodedInputStream constructor reads it from the wire and writeTo writes it
 * back. bitField0_ records which fields were present. The has* methods, isInitialized,
 * getSerializedSize and writeTo test those bits rather than the values, so a field explicitly set
 * to its default still counts as present. The three string fields hold either a String or a
 * ByteString and convert in their getters, caching the converted form.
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

public final class Message$Command$Config extends GeneratedMessageLite implements Message$Command$ConfigOrBuilder {
    public static final int LIBDIR_FIELD_NUMBER = 6;
    /**
     * Shared entry point for every static parseFrom and parseDelimitedFrom overload below;
     * getParserForType returns this same object.
     */
    public static Parser PARSER = new CommandConfigParser();
    public static final int UID_FIELD_NUMBER = 1;
    public static final int USERID_FIELD_NUMBER = 5;
    public static final int VOLUMELIMIT_FIELD_NUMBER = 4;
    public static final int WAVETRACKCNT_FIELD_NUMBER = 2;
    /**
     * Built with the private no-op constructor, and its field values come from the static block
     * below. Nothing sets its presence bits, so on it every has* returns false and isInitialized
     * returns false.
     */
    private static final Message$Command$Config defaultInstance = new Message$Command$Config(true);
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 uid, 2 waveTrackCnt, 4 volumeLimit, 8 userid, 16 libDir; the parsing
     * constructor sets each bit as its field is read.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString, as uid_ and userid_ also do; the getters swap between
     * the two forms on demand.
     */
    Object libDir_;
    /**
     * -1 means not yet computed; getSerializedSize fills it once and never clears it, so a later
     * change to a field would not be reflected in the size.
     */
    private int memoizedSerializedSize = -1;
    int waveTrackCnt_;
    boolean volumeLimit_;
    /**
     * Three-state cache for isInitialized: -1 not yet checked, 0 a required field is missing, 1
     * complete.
     */
    private byte memoizedIsInitialized = -1;
    Object uid_;
    Object userid_;

    Message$Command$Config(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
    }

    /**
     * Skips all field setup; used only for defaultInstance, whose values are filled in by the
     * static block.
     */
    private Message$Command$Config(boolean z) {
    }

    static {
        // Runs after defaultInstance is assigned and gives it the same starting values a parsed
        // message gets.
        defaultInstance.initFields();
    }

    public static Message$Command$Config getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Command$Config getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads fields until the end of input. Each tag packs field number and wire type as (number <<
     * 3) | type, so 42 = (5 << 3) | 2 is userid as length-delimited bytes and 16 = (2 << 3) | 0 is
     * waveTrackCnt as a varint. A repeated field overwrites the earlier value. Field 3, other
     * numbers and known numbers with an unexpected wire type fall to the default branch.
     */
    Message$Command$Config(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            // Defaults come first, so fields absent from the input keep the default instance's
            // values.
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
                            case 10:
                                this.bitField0_ |= 1;
                                // Kept as raw bytes; UTF-8 decoding waits until getUid, so
                                // malformed text does not make the parse fail.
                                this.uid_ = codedInputStream.readBytes();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.waveTrackCnt_ = codedInputStream.readInt32();
                                break;
                            case 32:
                                this.bitField0_ |= 4;
                                this.volumeLimit_ = codedInputStream.readBool();
                                break;
                            case 42:
                                this.bitField0_ |= 8;
                                this.userid_ = codedInputStream.readBytes();
                                break;
                            case 50:
                                this.bitField0_ |= 16;
                                this.libDir_ = codedInputStream.readBytes();
                                break;
                            default:
                                // Other tags are handled by the superclass; a false return, which
                                // protobuf gives for an end-group tag, stops parsing as if the
                                // input had ended.
                                if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    z = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so a caller can see what was read
                        // before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Other I/O errors are rewrapped as protocol errors that also carry the
                        // partial message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Runs on the failure path too, so the partial message attached to the
                    // exception is finished the same way as a successful one.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        } catch (Throwable th) {
            // The constructor declares no checked exceptions, so this rethrows the
            // InvalidProtocolBufferException unchanged past that limit.
            throw sneakyThrow(th);
        }
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasUid() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public String getUid() {
        Object obj = this.uid_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.uid_ = toStringUtf8;
        }
        return toStringUtf8;
    }

    @Override
    public ByteString getUidBytes() {
        Object obj = this.uid_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.uid_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public boolean hasWaveTrackCnt() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public int getWaveTrackCnt() {
        return this.waveTrackCnt_;
    }

    @Override
    public boolean hasVolumeLimit() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public boolean getVolumeLimit() {
        return this.volumeLimit_;
    }

    @Override
    public boolean hasUserid() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public String getUserid() {
        Object obj = this.userid_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.userid_ = toStringUtf8;
        }
        return toStringUtf8;
    }

    @Override
    public ByteString getUseridBytes() {
        Object obj = this.userid_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.userid_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public boolean hasLibDir() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public String getLibDir() {
        Object obj = this.libDir_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.libDir_ = toStringUtf8;
        }
        return toStringUtf8;
    }

    @Override
    public ByteString getLibDirBytes() {
        Object obj = this.libDir_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.libDir_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * userid starts as the text "0" while the other strings start empty; none of these assignments
     * sets a presence bit.
     */
    private void initFields() {
        this.uid_ = "";
        this.waveTrackCnt_ = 0;
        this.volumeLimit_ = false;
        this.userid_ = "0";
        this.libDir_ = "";
    }

    @Override
    public final boolean isInitialized() {
        boolean z = false;
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            if (b == 1) {
                z = true;
            }
            return z;
        } else if (!hasUid()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasWaveTrackCnt()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasVolumeLimit()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasLibDir()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache and, through the *Bytes getters, caches the ByteString forms before
        // writing.
        getSerializedSize();
        // Fields are written in field-number order and only when their presence bit is set, so
        // field 3 never appears.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getUidBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt32(2, this.waveTrackCnt_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBool(4, this.volumeLimit_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(5, getUseridBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeBytes(6, getLibDirBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeBytesSize(1, getUidBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeInt32Size(2, this.waveTrackCnt_);
        }
        if ((this.bitField0_ & 4) == 4) {
            i += CodedOutputStream.computeBoolSize(4, this.volumeLimit_);
        }
        if ((this.bitField0_ & 8) == 8) {
            i += CodedOutputStream.computeBytesSize(5, getUseridBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            i += CodedOutputStream.computeBytesSize(6, getLibDirBytes());
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Command$Config parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(byteString);
    }

    public static Message$Command$Config parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static Message$Command$Config parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(bArr);
    }

    public static Message$Command$Config parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static Message$Command$Config parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(inputStream);
    }

    public static Message$Command$Config parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static Message$Command$Config parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseDelimitedFrom(inputStream);
    }

    public static Message$Command$Config parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static Message$Command$Config parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(codedInputStream);
    }

    public static Message$Command$Config parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Message$Command$Config) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static Message$Command$Config$Builder newBuilder() {
        return Message$Command$Config$Builder.create();
    }

    @Override
    public Message$Command$Config$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges in the given message's fields; toBuilder relies on
     * this.
     */
    public static Message$Command$Config$Builder newBuilder(Message$Command$Config commandConfig) {
        return newBuilder().mergeFrom(commandConfig);
    }

    @Override
    public Message$Command$Config$Builder toBuilder() {
        return newBuilder(this);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler accepts throwing any Throwable;
        // the RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
