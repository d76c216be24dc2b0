/*
 * Synth command message: a required command type and track id, six optional int32 settings, an
 * optional preset path string and a repeated list of nested parameter messages. Presence of each
 * singular field is one bit in bitField0_, while the repeated list has no bit and counts as
 * present when non-empty. The stream constructor fills the fields tag by tag after initFields has
 * set defaults. isInitialized checks the required fields and every nested parameter, and writeTo
 * and getSerializedSize emit only fields whose bit is set, in field-number order, sharing one
 * cached size.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.sec.soloist.driver.Synth}
 */
public final class Message$Synth extends GeneratedMessageLite
        implements Message$SynthOrBuilder {
    /**
     * Passes the builder up to the superclass and assigns no fields in this constructor.
     */
    Message$Synth(GeneratedMessageLite.Builder builder) {
        super(builder);

    }

    /**
     * Only the static initializer uses this; it skips initFields, so that block must call
     * initFields right after.
     */
    private Message$Synth(boolean noInit) {
    }

    /**
     * Every field holds its initFields default and no presence bit is set, so hasType and
     * hasTrackId are false and this instance fails isInitialized.
     */
    private static final Message$Synth defaultInstance;

    public static Message$Synth getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Synth getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bits 0x01 type, 0x02 trackId, 0x04 ch, 0x08 synthType, 0x10 routerType, 0x20 bank, 0x40
     * preset, 0x80 presetPath; with a bit clear the getter still returns the default, so use the
     * has method to tell unset from zero.
     */
    int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    Message$Synth$Cmd type_;

    /**
     * <code>required .com.sec.soloist.driver.Synth.Cmd type = 1;</code>
     */
    @Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required .com.sec.soloist.driver.Synth.Cmd type = 1;</code>
     */
    @Override
    public Message$Synth$Cmd getType() {
        return type_;
    }

    public static final int TRACK_ID_FIELD_NUMBER = 2;
    int trackId_;

    /**
     * <code>required int32 trackId = 2;</code>
     */
    @Override
    public boolean hasTrackId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required int32 trackId = 2;</code>
     */
    @Override
    public int getTrackId() {
        return trackId_;
    }

    public static final int CH_FIELD_NUMBER = 3;
    int ch_;

    /**
     * <code>optional int32 ch = 3;</code>
     */
    @Override
    public boolean hasCh() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional int32 ch = 3;</code>
     */
    @Override
    public int getCh() {
        return ch_;
    }

    public static final int SYNTH_TYPE_FIELD_NUMBER = 4;
    int synthType_;

    /**
     * <code>optional int32 synthType = 4;</code>
     */
    @Override
    public boolean hasSynthType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional int32 synthType = 4;</code>
     */
    @Override
    public int getSynthType() {
        return synthType_;
    }

    public static final int ROUTER_TYPE_FIELD_NUMBER = 5;
    int routerType_;

    /**
     * <code>optional int32 routerType = 5;</code>
     */
    @Override
    public boolean hasRouterType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional int32 routerType = 5;</code>
     */
    @Override
    public int getRouterType() {
        return routerType_;
    }

    public static final int BANK_FIELD_NUMBER = 6;
    int bank_;

    /**
     * <code>optional int32 bank = 6;</code>
     */
    @Override
    public boolean hasBank() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <code>optional int32 bank = 6;</code>
     */
    @Override
    public int getBank() {
        return bank_;
    }

    public static final int PRESET_FIELD_NUMBER = 7;
    int preset_;

    /**
     * <code>optional int32 preset = 7;</code>
     */
    @Override
    public boolean hasPreset() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    /**
     * <code>optional int32 preset = 7;</code>
     */
    @Override
    public int getPreset() {
        return preset_;
    }

    public static final int PRESET_PATH_FIELD_NUMBER = 8;
    /**
     * Holds either a String or a ByteString; parsing stores raw bytes, and the two getters swap in
     * whichever form was last asked for.
     */
    Object presetPath_;

    /**
     * <code>optional string presetPath = 8;</code>
     */
    @Override
    public boolean hasPresetPath() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    /**
     * <code>optional string presetPath = 8;</code>
     */
    @Override
    public String getPresetPath() {
        Object ref = presetPath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Bytes are decoded as UTF-8 on each call until they prove valid, after which the
            // String is cached and later calls skip decoding.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Invalid UTF-8 is not cached, so the original bytes stay intact for
            // getPresetPathBytes and writeTo, while the returned String carries replacement
            // characters.
            if (bs.isValidUtf8()) {
                presetPath_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string presetPath = 8;</code>
     */
    @Override
    public ByteString
    getPresetPathBytes() {
        Object ref = presetPath_;
        // A cached String is encoded once and the ByteString kept, so repeated serialization
        // reuses it; the next getPresetPath call turns it back into a String.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            presetPath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PARAM_FIELD_NUMBER = 9;
    /**
     * Starts as the shared empty list; after a parse that read at least one entry it is an
     * unmodifiable ArrayList of Message$Synth$parameters.
     */
    List param_;

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    @Override
    public List getParamList() {
        // Returns the stored list itself rather than a copy, so parsed and default messages hand
        // out a list that rejects changes.
        return param_;
    }

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    public List
    getParamOrBuilderList() {
        return param_;
    }

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    @Override
    public int getParamCount() {
        return param_.size();
    }

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    @Override
    public Message$Synth$parameters getParam(int index) {
        // Casts on each access; an index outside 0 to getParamCount() minus 1 throws
        // IndexOutOfBoundsException from the list.
        return (Message$Synth$parameters) param_.get(index);
    }

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    public Message$Synth$parametersOrBuilder getParamOrBuilder(
            int index) {
        return (Message$Synth$parametersOrBuilder) param_.get(index);
    }

    /**
     * Values the getters report when a field is absent; runs before parsing and for the default
     * instance, and leaves bitField0_ alone so nothing counts as present.
     */
    private void initFields() {
        type_ = Message$Synth$Cmd.CREATE_SYNTH;
        trackId_ = 0;
        ch_ = 0;
        synthType_ = 0;
        routerType_ = 0;
        bank_ = 0;
        preset_ = 0;
        presetPath_ = "";
        param_ = Collections.emptyList();
    }

    /**
     * -1 means not yet checked, 0 means something is missing, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // A cached answer is reused, which stays correct only while the fields keep the values
        // they had at the first check.
        if (isInitialized != -1) return isInitialized == 1;

        // type and trackId are required, so a message lacking either fails even when every
        // parameter is valid.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTrackId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Each nested parameter must pass its own check, and the first failing one decides the
        // result.
        for (int i = 0; i < getParamCount(); i++) {
            if (!getParam(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches this message's size before any byte is written, which also asks each
        // nested parameter for its size.
        getSerializedSize();
        // A field that was never set adds no bytes even though its getter returns a default value.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, trackId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, ch_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, synthType_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, routerType_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, bank_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, preset_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            // Goes through getPresetPathBytes, so a String value is UTF-8 encoded here and the
            // encoded form cached.
            output.writeBytes(8, getPresetPathBytes());
        }
        // Each parameter becomes its own length-delimited field 9 entry in list order; an empty
        // list writes nothing.
        for (int i = 0; i < param_.size(); i++) {
            output.writeMessage(9, (MessageLite) param_.get(i));
        }
    }

    /**
     * -1 means not computed; an empty message caches 0, which is a valid size.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Example: trackId 5 costs 2 bytes (one tag byte, one varint byte), while a negative
            // trackId costs 11 because an int32 negative is sign-extended to a 10-byte varint.
            size += CodedOutputStream.computeInt32Size(2, trackId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, ch_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt32Size(4, synthType_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeInt32Size(5, routerType_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeInt32Size(6, bank_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeInt32Size(7, preset_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeBytesSize(8, getPresetPathBytes());
        }
        for (int i = 0; i < param_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, (MessageLite) param_.get(i));
        }
        // Caching assumes the fields keep the values they had when first measured.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parse overload hands its input to PARSER and casts the result; malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static Message$Synth parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(data);
    }

    public static Message$Synth parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Synth parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(data);
    }

    public static Message$Synth parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Synth parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(input);
    }

    public static Message$Synth parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can follow each other in one stream.
     */
    public static Message$Synth parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Synth parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Synth parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(input);
    }

    public static Message$Synth parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Synth) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Synth$Builder newBuilder() {
        return Message$Synth$Builder.create();
    }

    @Override
    public Message$Synth$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype's fields into it; toBuilder uses this
     * to start from the current message.
     */
    public static Message$Synth$Builder newBuilder(Message$Synth prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Synth$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The boolean constructor skips initFields, so it runs here and the defaults are in place
        // before getDefaultInstance can hand the instance out.
        defaultInstance = new Message$Synth(true);
        defaultInstance.initFields();
    }

    public static Parser PARSER = new Message$Synth$1();

    Message$Synth(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first so any field missing from the input keeps its initFields value.
        initFields();
        // Local bit 0x100 records that param_ has been replaced by a fresh ArrayList during this
        // parse; it is separate from bitField0_.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left by 3 plus the wire type, and readTag
                // returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are skipped by the superclass; a false return, as for
                        // an end-group tag, ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // A number with no Cmd constant makes valueOf return null; the value is
                        // then dropped, type_ keeps its default and its bit stays clear, so
                        // isInitialized fails unless a valid type entry follows.
                        int rawValue = input.readEnum();
                        Message$Synth$Cmd value = Message$Synth$Cmd.valueOf(rawValue);
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0); if a field number repeats in the
                    // input, the last value wins, here and in the int32 cases below.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        trackId_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        ch_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        synthType_ = input.readInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        routerType_ = input.readInt32();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        bank_ = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        preset_ = input.readInt32();
                        break;
                    }
                    // Tag 66 is field 8 length-delimited (8 << 3 | 2); the raw bytes are kept
                    // unchecked until getPresetPath decodes them.
                    case 66: {
                        bitField0_ |= 0x00000080;
                        presetPath_ = input.readBytes();
                        break;
                    }
                    // Tag 74 is field 9 length-delimited (9 << 3 | 2); the first entry swaps the
                    // shared empty list, which cannot be added to, for a new ArrayList, and later
                    // entries append in input order.
                    case 74: {
                        if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                            param_ = new ArrayList();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        param_.add(input.readMessage(Message$Synth$parameters.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the error so a caller can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rethrown as the exception type the parse methods declare,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the list is read-only even in a partial
            // message.
            if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                param_ = Collections.unmodifiableList(param_);
            }
            makeExtensionsImmutable();
        }
    }

}
