/*
 * Holds one sampler slot command as an immutable protobuf-lite message: a required slot id and
 * command enum, plus optional sub-messages for pitch, file opening, recording, import, save, crop
 * and adsr settings. The stream constructor fills the fields and sets one presence bit per field
 * in bitField0_. The has* methods, getSerializedSize and writeTo consult those bits, so only set
 * fields go on the wire. The static parseFrom overloads all wrap PARSER, and builders come from
 * newBuilder or toBuilder. The size and the initialization result are cached on first call, which
 * relies on the message not changing afterward.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Message$Sampler$SlotCommand extends
        GeneratedMessageLite implements
        Message$Sampler$SlotCommandOrBuilder {
    /**
     * Shared empty instance created in the static block. Its fields hold the initFields defaults
     * and no presence bits are set.
     */
    private static final Message$Sampler$SlotCommand defaultInstance;
    public static final int SLOTID_FIELD_NUMBER = 1;
    /**
     * Field 1, written as int32. It is meaningful only when bit 0x1 of bitField0_ is set.
     */
    int slotId_;

    public static final int CMD_FIELD_NUMBER = 2;
    /**
     * Field 2, stored as the enum constant and written as its number. Bit 0x2 marks it present.
     */
    Message$Sampler$SlotCommand$Cmd cmd_;

    public static final int SETBASEPITCH_FIELD_NUMBER = 3;
    Message$Sampler$SlotCommand$SetBasePitch setBasePitch_;

    public static final int OPENFILE_FIELD_NUMBER = 4;
    Message$Sampler$SlotCommand$OpenFile openfile_;

    public static final int STARTRECORDING_FIELD_NUMBER = 5;
    Message$Sampler$SlotCommand$StartRecording startRecording_;

    public static final int IMPORTFILE_FIELD_NUMBER = 6;
    Message$Sampler$SlotCommand$ImportFile importFile_;

    public static final int SAVEAS_FIELD_NUMBER = 7;
    Message$SaveAs saveAs_;

    public static final int CROP_FIELD_NUMBER = 8;
    Message$Sampler$SlotCommand$Crop crop_;

    public static final int ADSR_FIELD_NUMBER = 9;
    Message$Sampler$SlotCommand$Adsr adsr_;

    /**
     * Puts each field at its default, so that on a parsed message the getters of fields absent
     * from the input return these values rather than null. The stream constructor calls it before
     * reading any tag, and the static block calls it for defaultInstance.
     */
    private void initFields() {
        slotId_ = 0;
        cmd_ = Message$Sampler$SlotCommand$Cmd.START_RECORDING;
        setBasePitch_ = Message$Sampler$SlotCommand$SetBasePitch.getDefaultInstance();
        openfile_ = Message$Sampler$SlotCommand$OpenFile.getDefaultInstance();
        startRecording_ = Message$Sampler$SlotCommand$StartRecording.getDefaultInstance();
        importFile_ = Message$Sampler$SlotCommand$ImportFile.getDefaultInstance();
        saveAs_ = Message$SaveAs.getDefaultInstance();
        crop_ = Message$Sampler$SlotCommand$Crop.getDefaultInstance();
        adsr_ = Message$Sampler$SlotCommand$Adsr.getDefaultInstance();
    }

    /**
     * Tri-state cache: -1 means not yet computed, 0 means not initialized, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // Slot id and cmd are required, so a message missing either one fails regardless of its
        // other fields.
        if (!hasSlotId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCmd()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Optional sub-messages are checked recursively, and only when their presence bit is set.
        // An absent sub-message never causes a failure.
        if (hasSetBasePitch()) {
            if (!getSetBasePitch().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasOpenfile()) {
            if (!getOpenfile().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasStartRecording()) {
            if (!getStartRecording().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasImportFile()) {
            if (!getImportFile().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasSaveAs()) {
            if (!getSaveAs().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasCrop()) {
            if (!getCrop().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the total size before writing anything, because writeMessage needs
        // each nested message's serialized size to emit its length prefix.
        getSerializedSize();
        // Fields go out in ascending field-number order, each only if its presence bit is set. For
        // example, slotId 3 is written as tag byte 0x08 followed by the varint 0x03.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, slotId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeEnum(2, cmd_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, setBasePitch_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, openfile_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeMessage(5, startRecording_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeMessage(6, importFile_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeMessage(7, saveAs_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeMessage(8, crop_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeMessage(9, adsr_);
        }
    }

    /**
     * Cached byte count of the encoded message, where -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        // Sums the tag and value size of each present field. For example, slotId 3 plus a cmd
        // whose number is 1 gives 2 + 2 = 4 bytes. A negative slotId costs 11 bytes, because int32
        // sign-extends negative values to a 10-byte varint.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, slotId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeEnumSize(2, cmd_.getNumber());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeMessageSize(3, setBasePitch_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeMessageSize(4, openfile_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeMessageSize(5, startRecording_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeMessageSize(6, importFile_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeMessageSize(7, saveAs_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeMessageSize(8, crop_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeMessageSize(9, adsr_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Fixed serialization id for Java serialization.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Java serialization goes through the replacement object supplied by GeneratedMessageLite
     * instead of writing these fields directly.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload casts the result of PARSER. AbstractParser.parseFrom throws
     * InvalidProtocolBufferException when the parsed message fails isInitialized, for example when
     * the input lacks field 1 or field 2.
     */
    public static Message$Sampler$SlotCommand parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(data);
    }

    public static Message$Sampler$SlotCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(input);
    }

    public static Message$Sampler$SlotCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. Returns null if the stream
     * ends before a prefix is read.
     */
    public static Message$Sampler$SlotCommand parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseDelimitedFrom(input);
    }


    public static Message$Sampler$SlotCommand parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Sampler$SlotCommand parseFrom(
            CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(input);
    }


    public static Message$Sampler$SlotCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Message$Sampler$SlotCommand) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns a fresh builder from Builder.create, with nothing set.
     */
    public static Message$Sampler$SlotCommand$Builder newBuilder() {
        return Message$Sampler$SlotCommand$Builder.create();
    }

    @Override
    public Message$Sampler$SlotCommand$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's set fields into a new builder through mergeFrom.
     */
    public static Message$Sampler$SlotCommand$Builder newBuilder(
            Message$Sampler$SlotCommand prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Message$Sampler$SlotCommand$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Used when a builder produces the message. The superclass takes the builder, and this
     * constructor assigns no fields itself.
     */
    Message$Sampler$SlotCommand(
            GeneratedMessageLite.Builder builder) {
        super(builder);

    }

    /**
     * Skips initFields so that the static block can create defaultInstance first and then
     * initialize it.
     */
    private Message$Sampler$SlotCommand(boolean noInit) {
    }

    static {
        // Order matters here: the instance must exist before initFields runs on it.
        defaultInstance = new Message$Sampler$SlotCommand(true);
        defaultInstance.initFields();
    }

    public static Message$Sampler$SlotCommand getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Sampler$SlotCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Reads tags until tag 0 marks the end of input, or until parseUnknownField returns false. Any
     * tag not matched below is passed to parseUnknownField.
     */
    Message$Sampler$SlotCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // Each tag is the field number shifted left by 3, OR the wire type. So 8 is field
                // 1 as a varint, 16 is field 2 as a varint, 26 is field 3 length-delimited
                // (3<<3|2), and so on up to 74 for field 9.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 0x00000001;
                        slotId_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        // An enum number that Cmd does not recognize makes valueOf return null.
                        // The value is then dropped, and both cmd_ and its presence bit stay as
                        // they were.
                        int rawValue = input.readEnum();
                        Message$Sampler$SlotCommand$Cmd value = Message$Sampler$SlotCommand$Cmd.valueOf(rawValue);
                        if (value != null) {
                            bitField0_ |= 0x00000002;
                            cmd_ = value;
                        }
                        break;
                    }
                    case 26: {
                        Message$Sampler$SlotCommand$SetBasePitch$Builder subBuilder = null;
                        // If field 3 was already read, the new occurrence is merged into the
                        // earlier one instead of replacing it. For example, two field-3 entries
                        // that each set a different subfield yield one message with both subfields
                        // set. Cases 34 through 74 follow the same rule.
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = setBasePitch_.toBuilder();
                        }
                        setBasePitch_ = (Message$Sampler$SlotCommand$SetBasePitch)
                                input.readMessage(Message$Sampler$SlotCommand$SetBasePitch.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(setBasePitch_);
                            setBasePitch_ = subBuilder.buildPartial();
                        }
                        // The bit is set after the read, so a failed readMessage leaves the field
                        // marked as absent.
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 34: {
                        Message$Sampler$SlotCommand$OpenFile$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000008) == 0x00000008)) {
                            subBuilder = openfile_.toBuilder();
                        }
                        openfile_ = (Message$Sampler$SlotCommand$OpenFile)
                                input.readMessage(Message$Sampler$SlotCommand$OpenFile.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(openfile_);
                            openfile_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 42: {
                        Message$Sampler$SlotCommand$StartRecording$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000010) == 0x00000010)) {
                            subBuilder = startRecording_.toBuilder();
                        }
                        startRecording_ = (Message$Sampler$SlotCommand$StartRecording)
                                input.readMessage(Message$Sampler$SlotCommand$StartRecording.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(startRecording_);
                            startRecording_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 50: {
                        Message$Sampler$SlotCommand$ImportFile$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000020) == 0x00000020)) {
                            subBuilder = importFile_.toBuilder();
                        }
                        importFile_ = (Message$Sampler$SlotCommand$ImportFile)
                                input.readMessage(Message$Sampler$SlotCommand$ImportFile.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(importFile_);
                            importFile_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 58: {
                        Message$SaveAs$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000040) == 0x00000040)) {
                            subBuilder = saveAs_.toBuilder();
                        }
                        saveAs_ = (Message$SaveAs)
                                input.readMessage(Message$SaveAs.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(saveAs_);
                            saveAs_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 66: {
                        Message$Sampler$SlotCommand$Crop$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000080) == 0x00000080)) {
                            subBuilder = crop_.toBuilder();
                        }
                        crop_ = (Message$Sampler$SlotCommand$Crop)
                                input.readMessage(Message$Sampler$SlotCommand$Crop.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(crop_);
                            crop_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    case 74: {
                        Message$Sampler$SlotCommand$Adsr$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000100) == 0x00000100)) {
                            subBuilder = adsr_.toBuilder();
                        }
                        adsr_ = (Message$Sampler$SlotCommand$Adsr)
                                input.readMessage(Message$Sampler$SlotCommand$Adsr.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(adsr_);
                            adsr_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000100;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so callers can inspect what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, finishing the message whatever the outcome.
            makeExtensionsImmutable();
        }
    }

    /**
     * parsePartialFrom builds the message without checking required fields. The required-field
     * check is added by AbstractParser's parseFrom variants.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Message$Sampler$SlotCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Message$Sampler$SlotCommand(input, extensionRegistry);
        }
    };

    /**
     * Presence bits, one per field: field n uses bit 1 << (n-1), so 0x1 is slotId and 0x100 is
     * adsr.
     */
    int bitField0_;
    public boolean hasSlotId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns 0 when unset, so use hasSlotId to tell an absent id from an explicit 0.
     */
    public int getSlotId() {
        return slotId_;
    }

    public boolean hasCmd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * On a parsed message without field 2, this returns START_RECORDING while hasCmd is false.
     */
    public Message$Sampler$SlotCommand$Cmd getCmd() {
        return cmd_;
    }

    public boolean hasSetBasePitch() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * On a message without field 3, this returns the default SetBasePitch set by initFields, never
     * null. The same holds for the other sub-message getters below.
     */
    public Message$Sampler$SlotCommand$SetBasePitch getSetBasePitch() {
        return setBasePitch_;
    }

    public boolean hasOpenfile() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public Message$Sampler$SlotCommand$OpenFile getOpenfile() {
        return openfile_;
    }

    public boolean hasStartRecording() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public Message$Sampler$SlotCommand$StartRecording getStartRecording() {
        return startRecording_;
    }

    public boolean hasImportFile() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public Message$Sampler$SlotCommand$ImportFile getImportFile() {
        return importFile_;
    }

    public boolean hasSaveAs() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public Message$SaveAs getSaveAs() {
        return saveAs_;
    }

    public boolean hasCrop() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public Message$Sampler$SlotCommand$Crop getCrop() {
        return crop_;
    }

    public boolean hasAdsr() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    /**
     * adsr_ is the one optional sub-message that isInitialized does not inspect.
     */
    public Message$Sampler$SlotCommand$Adsr getAdsr() {
        return adsr_;
    }
}
