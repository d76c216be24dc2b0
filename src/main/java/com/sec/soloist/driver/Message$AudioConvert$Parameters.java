/*
 * Holds an immutable lite protobuf message with twelve required fields describing an audio
 * conversion: two paths, a sample rate, several format strings, length values and a flag. PARSER
 * builds instances through the stream constructor, which reads tagged fields and sets one presence
 * bit per field in bitField0_. String fields are stored as either String or ByteString, and the
 * getters swap and cache the form they return. isInitialized demands all twelve presence bits,
 * while writeTo and getSerializedSize emit only the fields that are present, in field-number
 * order. Builders come from newBuilder or toBuilder.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Message$AudioConvert$Parameters extends com.google.protobuf.GeneratedMessageLite
        implements Message$AudioConvert$ParametersOrBuilder {
    // Use Message$AudioConvert$Parameters.newBuilder() to construct.
    Message$AudioConvert$Parameters(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Skips initFields, so the fields keep Java defaults (null for the string fields) until the
     * static block calls initFields on the default instance.
     */
    private Message$AudioConvert$Parameters(boolean noInit) {}

    /**
     * Created once in the static block; its bitField0_ is zero, so every has-method returns false
     * and isInitialized is false, while the getters return "" or zero.
     */
    private static final Message$AudioConvert$Parameters defaultInstance;
    public static Message$AudioConvert$Parameters getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$AudioConvert$Parameters getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads fields from the stream until the end tag or an unparsable unknown field.
    Message$AudioConvert$Parameters(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Must run before reading: it puts "" into each string field, so an absent string field
        // does not stay null, which would make its getter fail on the ByteString path.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type; for example
                // 10 = (1 << 3) | 2 is srcPath as length-delimited bytes, 24 = (3 << 3) | 0 is
                // sampleRate as a varint, and 0 means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // Each case sets the field's presence bit and then stores the value; if
                        // the same tag appears twice, the later value overwrites the earlier one.
                        bitField0_ |= 0x00000001;
                        // Strings are kept as raw bytes here; UTF-8 decoding is deferred to the
                        // String getter.
                        srcPath_ = input.readBytes();
                        break;
                    case 18:
                        bitField0_ |= 0x00000002;
                        dstPath_ = input.readBytes();
                        break;
                    case 24:
                        bitField0_ |= 0x00000004;
                        sampleRate_ = input.readInt32();
                        break;
                    case 34:
                        bitField0_ |= 0x00000008;
                        format_ = input.readBytes();
                        break;
                    case 42:
                        bitField0_ |= 0x00000010;
                        encoding_ = input.readBytes();
                        break;
                    case 50:
                        bitField0_ |= 0x00000020;
                        endianness_ = input.readBytes();
                        break;
                    case 58:
                        bitField0_ |= 0x00000040;
                        channelsMode_ = input.readBytes();
                        break;
                    case 64:
                        bitField0_ |= 0x00000080;
                        lengthFrames_ = input.readInt64();
                        break;
                    case 72:
                        bitField0_ |= 0x00000100;
                        lengthMilliseconds_ = input.readInt64();
                        break;
                    // 85 = (10 << 3) | 5, a fixed 32-bit value read as a float.
                    case 85:
                        bitField0_ |= 0x00000200;
                        lengthMultiplier_ = input.readFloat();
                        break;
                    case 90:
                        bitField0_ |= 0x00000400;
                        stretchMode_ = input.readBytes();
                        break;
                    case 96:
                        bitField0_ |= 0x00000800;
                        soundcampCompat_ = input.readBool();
                        break;
                    default:
                        // Unrecognised tags go to parseUnknownField, and parsing stops when it
                        // returns false.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so that callers deal with a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure.
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser<Message$AudioConvert$Parameters> getParserForType() {
        return PARSER;
    }

    public static final int SRCPATH_FIELD_NUMBER = 1;
    public static final int DSTPATH_FIELD_NUMBER = 2;
    public static final int SAMPLERATE_FIELD_NUMBER = 3;
    public static final int FORMAT_FIELD_NUMBER = 4;
    public static final int ENCODING_FIELD_NUMBER = 5;
    public static final int ENDIANNESS_FIELD_NUMBER = 6;
    public static final int CHANNELSMODE_FIELD_NUMBER = 7;
    public static final int LENGTHFRAMES_FIELD_NUMBER = 8;
    public static final int LENGTHMILLISECONDS_FIELD_NUMBER = 9;
    public static final int LENGTHMULTIPLIER_FIELD_NUMBER = 10;
    public static final int STRETCHMODE_FIELD_NUMBER = 11;
    public static final int SOUNDCAMPCOMPAT_FIELD_NUMBER = 12;
    /**
     * Holds one presence bit per field in field-number order, from 0x1 for srcPath to 0x800 for
     * soundcampCompat; for example, a message with only srcPath and sampleRate set holds 0x5.
     */
    int bitField0_;

    // required string srcPath = 1;
    Object srcPath_;
    @Override
    public boolean hasSrcPath() {
        // Tests the field's own bit; a present field holding "" still reports true, and only the
        // bit separates unset from empty.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getSrcPath() {
        // Returns the String directly, or decodes the stored bytes as UTF-8. The decoded String is
        // cached only when the bytes are valid UTF-8; otherwise the raw bytes stay in place, so
        // getSrcPathBytes still returns them unchanged and each call decodes again.
        Object ref = srcPath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                srcPath_ = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getSrcPathBytes() {
        // Encodes a cached String to UTF-8 and caches the ByteString in its place, so alternating
        // String and bytes getters keep replacing the stored form.
        Object ref = srcPath_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            srcPath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string dstPath = 2;
    Object dstPath_;
    @Override
    public boolean hasDstPath() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getDstPath() {
        // Same decode-and-cache rule as getSrcPath, applied to dstPath_.
        Object ref = dstPath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                dstPath_ = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getDstPathBytes() {
        Object ref = dstPath_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            dstPath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required int32 sampleRate = 3;
    int sampleRate_;
    @Override
    public boolean hasSampleRate() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getSampleRate() {
        // Returns 0 when the field is absent, because initFields sets it; hasSampleRate is the
        // only way to tell absent from a real 0.
        return sampleRate_;
    }

    // required string format = 4;
    Object format_;
    @Override
    public boolean hasFormat() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public String getFormat() {
        Object ref = format_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                format_ = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getFormatBytes() {
        Object ref = format_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            format_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string encoding = 5;
    Object encoding_;
    @Override
    public boolean hasEncoding() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public String getEncoding() {
        Object ref = encoding_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                encoding_ = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getEncodingBytes() {
        Object ref = encoding_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            encoding_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string endianness = 6;
    Object endianness_;
    @Override
    public boolean hasEndianness() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public String getEndianness() {
        Object ref = endianness_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                endianness_ = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getEndiannessBytes() {
        Object ref = endianness_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            endianness_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string channelsMode = 7;
    Object channelsMode_;
    @Override
    public boolean hasChannelsMode() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public String getChannelsMode() {
        Object ref = channelsMode_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                channelsMode_ = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getChannelsModeBytes() {
        Object ref = channelsMode_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            channelsMode_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required int64 lengthFrames = 8;
    long lengthFrames_;
    @Override
    public boolean hasLengthFrames() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    @Override
    public long getLengthFrames() {
        // Like the other numeric getters, returns its initFields default (0L) when absent.
        return lengthFrames_;
    }

    // required int64 lengthMilliseconds = 9;
    long lengthMilliseconds_;
    @Override
    public boolean hasLengthMilliseconds() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    @Override
    public long getLengthMilliseconds() {
        return lengthMilliseconds_;
    }

    // required float lengthMultiplier = 10;
    float lengthMultiplier_;
    @Override
    public boolean hasLengthMultiplier() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    @Override
    public float getLengthMultiplier() {
        // Returns 0F when the field is absent; check hasLengthMultiplier to separate this from a
        // real zero.
        return lengthMultiplier_;
    }

    // required string stretchMode = 11;
    Object stretchMode_;
    @Override
    public boolean hasStretchMode() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    @Override
    public String getStretchMode() {
        Object ref = stretchMode_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                stretchMode_ = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getStretchModeBytes() {
        Object ref = stretchMode_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            stretchMode_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required bool soundcampCompat = 12;
    boolean soundcampCompat_;
    @Override
    public boolean hasSoundcampCompat() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    @Override
    public boolean getSoundcampCompat() {
        // Returns false when absent, which matches an explicit false unless hasSoundcampCompat is
        // checked.
        return soundcampCompat_;
    }

    /**
     * Sets only the value defaults; presence bits in bitField0_ are left untouched, so defaults
     * never count as present.
     */
    private void initFields() {
        srcPath_ = "";
        dstPath_ = "";
        sampleRate_ = 0;
        format_ = "";
        encoding_ = "";
        endianness_ = "";
        channelsMode_ = "";
        lengthFrames_ = 0L;
        lengthMilliseconds_ = 0L;
        lengthMultiplier_ = 0F;
        stretchMode_ = "";
        soundcampCompat_ = false;
    }
    /**
     * Caches the required-field result as a tri-state: -1 not yet computed, 0 false, 1 true; the
     * cache stays valid because the fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Checks the fields in number order and stops at the first missing one, caching false; the
        // result is true only when all twelve presence bits are set.
        if (!hasSrcPath()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDstPath()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSampleRate()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasFormat()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEncoding()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEndianness()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasChannelsMode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLengthFrames()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLengthMilliseconds()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLengthMultiplier()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasStretchMode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSoundcampCompat()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
    // Computes and caches the size first; this also converts each present string field to its
    // ByteString form through the Bytes getters.
    getSerializedSize();
    // Writes only fields whose presence bit is set, in ascending field number; writeTo does not
    // call isInitialized, so a missing required field is simply left out of the output.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getSrcPathBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getDstPathBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, sampleRate_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getFormatBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getEncodingBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getEndiannessBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getChannelsModeBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(8, lengthFrames_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt64(9, lengthMilliseconds_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeFloat(10, lengthMultiplier_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getStretchModeBytes());
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBool(12, soundcampCompat_);
    }
}

    /**
     * -1 means not yet computed; the first call computes the size and later calls return the
     * cached value.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field adds its tag plus its payload; for srcPath "a.wav" that is 1 tag byte
        // + 1 length byte + 5 data bytes = 7.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getSrcPathBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getDstPathBytes());
        }
        // An int32 is a varint, so its size depends on the value: 44100 takes 3 bytes and its tag
        // takes 1, giving 4, while a negative value takes 10 bytes plus the tag.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, sampleRate_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(4, getFormatBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(5, getEncodingBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(6, getEndiannessBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(7, getChannelsModeBytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(8, lengthFrames_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(9, lengthMilliseconds_);
        }
        // A float is always 4 bytes plus a 1-byte tag, giving 5; the bool below always adds 2.
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(10, lengthMultiplier_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(11, getStretchModeBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(12, soundcampCompat_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass's writeReplace, which substitutes its
     * serialized form for this object.
     */
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom variant goes through PARSER; its AbstractParser base calls parsePartialFrom
     * and then rejects a result that is missing any required field.
     */
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes as one message.
     */
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static com.sec.soloist.driver.Message$AudioConvert$Parameters$Builder newBuilder() { return com.sec.soloist.driver.Message$AudioConvert$Parameters$Builder.create(); }
    public com.sec.soloist.driver.Message$AudioConvert$Parameters$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype's fields into it.
     */
    public static com.sec.soloist.driver.Message$AudioConvert$Parameters$Builder newBuilder(com.sec.soloist.driver.Message$AudioConvert$Parameters prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public com.sec.soloist.driver.Message$AudioConvert$Parameters$Builder toBuilder() { return newBuilder(this); }

    static {
        // Uses the constructor that skips initFields, so the defaults are applied explicitly on
        // the next line.
        defaultInstance = new Message$AudioConvert$Parameters(true);
        defaultInstance.initFields();
    }

    public static Parser<Message$AudioConvert$Parameters>
            PARSER = new com.google.protobuf.AbstractParser<Message$AudioConvert$Parameters>() {
        // Builds the message straight from the stream constructor without checking required
        // fields; that check comes from the AbstractParser wrappers that call this method.
        public Message$AudioConvert$Parameters parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new Message$AudioConvert$Parameters(input, extensionRegistry);
        }
    };
}
