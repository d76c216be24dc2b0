/*
 * Holds one immutable Sampler command for the protobuf lite wire format: a required command type
 * and id, plus eight optional fields that are either nested messages or ints. Each field has a
 * presence bit in bitField0_. The stream-reading constructor sets these bits, and writeTo,
 * getSerializedSize and isInitialized all test the same bit for each field. Instances come from
 * the builder, from that constructor (reached through PARSER and the static parseFrom overloads),
 * or from the shared default instance. The serialized size and the required-field verdict are
 * cached on first use and never cleared. writeTo calls getSerializedSize before writing anything,
 * so nested sizes are already cached.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Sampler}
 */
public  final class Message$Sampler extends
        GeneratedMessageLite implements
        Message$SamplerOrBuilder {
    // Use Message$Sampler.newBuilder() to construct.
    Message$Sampler(GeneratedMessageLite.Builder builder) {
        // Takes the field values from the builder through the superclass. Unlike the other two
        // constructors, it does not call initFields.
        super(builder);
    }
    /**
     * Does nothing beyond the field initializers. In this class it is called only when the static
     * default instance is created, and initFields then fills that instance.
     */
    private Message$Sampler(boolean noInit) {}

    /**
     * Declared non-final and given its value once in the static block below. Every parseFrom and
     * parseDelimitedFrom overload goes through it.
     */
    public static Parser PARSER;
    /**
     * One shared instance with no presence bits set. Both default-instance getters return this
     * same object.
     */
    private static final Message$Sampler defaultInstance;
    public static Message$Sampler getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Message$Sampler getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits in field-number order: 0x1 for type, 0x2 for id, and so on up to 0x200 for
     * preview. Parsing only ORs bits in and never clears them.
     */
    int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    Message$Sampler$Cmd type_;
    /**
     * <code>required Sampler.Cmd type = 1;</code>
     */
    public boolean hasType() {
        // Presence, not the value, decides the answer. An unset type still reads as
        // CREATE_INSTANCE from initFields, so callers that must tell a missing type from
        // CREATE_INSTANCE check this first.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required Sampler.Cmd type = 1;</code>
     */
    public Message$Sampler$Cmd getType() {
        return type_;
    }

    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Read with readInt32, so negative ids are accepted. On the wire a negative int32 takes ten
     * bytes, because it is sign-extended to a 64-bit varint.
     */
    int id_;
    /**
     * <code>required int32 id = 2;</code>
     */
    public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 id = 2;</code>
     */
    public int getId() {
        return id_;
    }

    public static final int CREATEINSTANCE_FIELD_NUMBER = 3;
    Message$Sampler$CreateInstance createInstance_;
    /**
     * <code>optional Sampler.CreateInstance createInstance = 3;</code>
     */
    public boolean hasCreateInstance() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional Sampler.CreateInstance createInstance = 3;</code>
     */
    public Message$Sampler$CreateInstance getCreateInstance() {
        return createInstance_;
    }

    public static final int FILTERMODE_FIELD_NUMBER = 4;
    Message$Sampler$FilterMode filterMode_;
    /**
     * <code>optional Sampler.FilterMode filterMode = 4;</code>
     */
    public boolean hasFilterMode() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional Sampler.FilterMode filterMode = 4;</code>
     */
    public Message$Sampler$FilterMode getFilterMode() {
        return filterMode_;
    }

    public static final int PARAMETERCHANGE_FIELD_NUMBER = 5;
    Message$ParameterChange parameterChange_;
    /**
     * <code>optional ParameterChange parameterChange = 5;</code>
     */
    public boolean hasParameterChange() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional ParameterChange parameterChange = 5;</code>
     */
    public Message$ParameterChange getParameterChange() {
        return parameterChange_;
    }

    public static final int SLOTLIST_FIELD_NUMBER = 6;
    Message$Sampler$SlotList slotList_;
    /**
     * <code>optional Sampler.SlotList slotList = 6;</code>
     */
    public boolean hasSlotList() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional Sampler.SlotList slotList = 6;</code>
     */
    public Message$Sampler$SlotList getSlotList() {
        return slotList_;
    }

    public static final int SINGLEMODESLOTID_FIELD_NUMBER = 7;
    int singleModeSlotId_;
    /**
     * <code>optional int32 singleModeSlotId = 7;</code>
     */
    public boolean hasSingleModeSlotId() {
        // singleModeSlotId and mode both read as 0 when unset and when explicitly sent as 0. Only
        // hasSingleModeSlotId and hasMode tell these cases apart.
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int32 singleModeSlotId = 7;</code>
     */
    public int getSingleModeSlotId() {
        return singleModeSlotId_;
    }

    public static final int MODE_FIELD_NUMBER = 8;
    int mode_;
    /**
     * <code>optional int32 mode = 8;</code>
     */
    public boolean hasMode() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int32 mode = 8;</code>
     */
    public int getMode() {
        return mode_;
    }

    public static final int SLOTCMD_FIELD_NUMBER = 9;
    Message$Sampler$SlotCommand slotCmd_;
    /**
     * <code>optional Sampler.SlotCommand slotCmd = 9;</code>
     */
    public boolean hasSlotCmd() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional Sampler.SlotCommand slotCmd = 9;</code>
     */
    public Message$Sampler$SlotCommand getSlotCmd() {
        return slotCmd_;
    }

    public static final int PREVIEW_FIELD_NUMBER = 10;
    Message$Preview preview_;
    /**
     * <code>optional Preview preview = 10;</code>
     */
    public boolean hasPreview() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional Preview preview = 10;</code>
     */
    public Message$Preview getPreview() {
        return preview_;
    }

    /**
     * Gives every field its default: CREATE_INSTANCE for type, 0 for the int fields, and the
     * shared default instances for message fields. Getters then return usable values whatever
     * bitField0_ holds. The parsing constructor and the static block call this before anything
     * else.
     */
    private void initFields() {
        type_ = Message$Sampler$Cmd.CREATE_INSTANCE;
        id_ = 0;
        createInstance_ = Message$Sampler$CreateInstance.getDefaultInstance();
        filterMode_ = Message$Sampler$FilterMode.getDefaultInstance();
        parameterChange_ = Message$ParameterChange.getDefaultInstance();
        slotList_ = Message$Sampler$SlotList.getDefaultInstance();
        singleModeSlotId_ = 0;
        mode_ = 0;
        slotCmd_ = Message$Sampler$SlotCommand.getDefaultInstance();
        preview_ = Message$Preview.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Field
     * initializers run for every constructor, so each instance starts at -1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Later calls return the stored verdict. The first call runs the checks below, storing 0
        // at the first failure or 1 once all pass.
        if (isInitialized != -1) return isInitialized == 1;

        // type and id are required, so an absent one fails at once, before any nested message is
        // examined. Example: bytes holding only tag 16 parse into a message with bit 0x1 clear,
        // which fails here.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // An optional message field is checked only when its bit is set, and then its own
        // isInitialized must hold. createInstance, filterMode, parameterChange, slotCmd and
        // preview are checked this way; slotList and the two int fields are not consulted.
        if (hasCreateInstance()) {
            if (!getCreateInstance().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasFilterMode()) {
            if (!getFilterMode().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasParameterChange()) {
            if (!getParameterChange().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasSlotCmd()) {
            if (!getSlotCmd().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasPreview()) {
            if (!getPreview().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Emits each present field as a tag followed by its value, in ascending field-number order.
     * Unset fields write nothing, so an unset id never appears on the wire even though getId
     * returns 0.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        // The result is unused. The call fills memoizedSerializedSize here and in each nested
        // message, so the length prefix writeMessage puts before each nested message comes from
        // cached sizes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Writes the enum's protocol number, not its Java ordinal, as a varint under tag 8.
            output.writeEnum(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, id_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, createInstance_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, filterMode_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeMessage(5, parameterChange_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeMessage(6, slotList_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, singleModeSlotId_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeInt32(8, mode_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeMessage(9, slotCmd_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeMessage(10, preview_);
        }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sums, for each present field, the bytes of its tag plus its encoded value, following writeTo
     * branch for branch. An enclosing message writes this total as its length prefix, so the two
     * methods must select the same fields.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed. A message with no fields set computes 0, and that 0 is cached
        // like any other size.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: a type whose enum number is below 128 costs 2 bytes, tag 8 plus a one-byte
            // varint. Adding id 300 costs 3 more, tag 16 plus a two-byte varint, for a total of 5.
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, id_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Each message field costs its tag byte, a varint holding the nested size, then the
            // nested bytes. Example: a 20-byte createInstance adds 1 + 1 + 20 = 22.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, createInstance_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, filterMode_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, parameterChange_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(6, slotList_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(7, singleModeSlotId_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(8, mode_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(9, slotCmd_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(10, preview_);
        }
        // Stored without a lock. Concurrent first calls compute the same sum from the same fields,
        // and an int write cannot tear.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates to GeneratedMessageLite, whose returned object is what Java serialization writes
     * in place of this instance.
     */
    @Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each overload hands its input to PARSER, which builds the message with the stream
     * constructor below. Being an AbstractParser, PARSER also throws
     * InvalidProtocolBufferException when the result fails isInitialized. The cast is needed
     * because PARSER is declared as a raw Parser.
     */
    public static Message$Sampler parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(data);
    }
    public static Message$Sampler parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Sampler parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(data);
    }
    public static Message$Sampler parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Sampler parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(input);
    }
    public static Message$Sampler parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint byte count first and parses only that many bytes, so several messages can
     * follow each other on one stream. AbstractParser returns null when the stream is already at
     * its end.
     */
    public static Message$Sampler parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseDelimitedFrom(input);
    }
    public static Message$Sampler parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Sampler parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(input);
    }
    public static Message$Sampler parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Sampler) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Sampler$Builder newBuilder() { return Message$Sampler$Builder.create(); }
    public Message$Sampler$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every present field of prototype into a fresh builder through mergeFrom. toBuilder
     * relies on this to start edits from the current message.
     */
    public static Message$Sampler$Builder newBuilder(Message$Sampler prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Sampler$Builder toBuilder() { return newBuilder(this); }

    static {
        // Static initializers run in textual order, so PARSER is assigned before the default
        // instance exists. parsePartialFrom skips the required-field check; AbstractParser's
        // parseFrom methods apply it afterwards.
        PARSER = new com.google.protobuf.AbstractParser<Message$Sampler>() {
            public Message$Sampler parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new Message$Sampler(input, extensionRegistry);
            }
        };
        // Built with the no-op constructor, then filled by initFields. Its bitField0_ stays 0, so
        // every has method returns false, and isInitialized returns false because type and id are
        // required.
        defaultInstance = new Message$Sampler(true);
        defaultInstance.initFields();
    }

    /**
     * Reads tags until end of input or an end-group tag, filling fields in whatever order they
     * arrive. A later value for an int or enum field overwrites an earlier one, while repeated
     * message fields are merged.
     */
    Message$Sampler(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the input still read as their defaults.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // Each tag packs field number and wire type as number * 8 + type. For example, 26
                // = 3 * 8 + 2 is field 3 as length-delimited bytes, and 56 = 7 * 8 + 0 is field 7
                // as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0: done = true; break;
                    default: {
                        // Unrecognised tags are skipped, and this includes a known field number
                        // that arrives with an unexpected wire type, since each case matches one
                        // exact tag. parseUnknownField returns false on an end-group tag, which
                        // ends this message.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = input.readEnum();
                        Message$Sampler$Cmd value = Message$Sampler$Cmd.valueOf(rawValue);
                        // When the number matches no Cmd constant, valueOf yields null and the
                        // value is dropped. Bit 0x1 and type_ keep whatever they held, so a
                        // message whose only type is unknown fails isInitialized.
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    // A repeated id simply overwrites id_, so the last occurrence wins. Tags 56
                    // and 64 behave the same way.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        id_ = input.readInt32();
                        break;
                    }
                    case 26: {
                        Message$Sampler$CreateInstance$Builder subBuilder = null;
                        // A second occurrence of field 3 merges into the first rather than
                        // replacing it, as protobuf requires for singular message fields. The
                        // earlier value becomes a builder before the new bytes are read.
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = createInstance_.toBuilder();
                        }
                        // readMessage reads a length prefix and parses exactly that many bytes
                        // with the nested parser. Required fields of the nested message are not
                        // checked here; the outer isInitialized checks them later.
                        createInstance_ = (Message$Sampler$CreateInstance) input.readMessage(Message$Sampler$CreateInstance.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(createInstance_);
                            // buildPartial keeps the merged result even if it lacks required
                            // fields.
                            createInstance_ = subBuilder.buildPartial();
                        }
                        // Set only after the nested read returns, so an exception inside the
                        // nested message leaves bit 0x4 as it was.
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 34: {
                        Message$Sampler$FilterMode$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000008) == 0x00000008)) {
                            subBuilder = filterMode_.toBuilder();
                        }
                        filterMode_ = (Message$Sampler$FilterMode) input.readMessage(Message$Sampler$FilterMode.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(filterMode_);
                            filterMode_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 42: {
                        Message$ParameterChange$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000010) == 0x00000010)) {
                            subBuilder = parameterChange_.toBuilder();
                        }
                        parameterChange_ = (Message$ParameterChange) input.readMessage(Message$ParameterChange.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(parameterChange_);
                            parameterChange_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 50: {
                        Message$Sampler$SlotList$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000020) == 0x00000020)) {
                            subBuilder = slotList_.toBuilder();
                        }
                        slotList_ = (Message$Sampler$SlotList) input.readMessage(Message$Sampler$SlotList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(slotList_);
                            slotList_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        singleModeSlotId_ = input.readInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        mode_ = input.readInt32();
                        break;
                    }
                    // Handled like field 3, with merge on repeat, for the slot command under tag
                    // 74 (9 * 8 + 2).
                    case 74: {
                        Message$Sampler$SlotCommand$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000100) == 0x00000100)) {
                            subBuilder = slotCmd_.toBuilder();
                        }
                        slotCmd_ = (Message$Sampler$SlotCommand) input.readMessage(Message$Sampler$SlotCommand.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(slotCmd_);
                            slotCmd_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    // Handled like field 3, with merge on repeat, for preview under tag 82 (10 * 8
                    // + 2).
                    case 82: {
                        com.sec.soloist.driver.Message$Preview$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000200) == 0x00000200)) {
                            subBuilder = preview_.toBuilder();
                        }
                        preview_ = (Message$Preview) input.readMessage(Message$Preview.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(preview_);
                            preview_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000200;
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the fields read so far, so a caller catching the exception can still get
            // the partial message.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure from the stream is rethrown as InvalidProtocolBufferException
            // with the same partial message, so callers handle a single exception type.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or threw.
            makeExtensionsImmutable();
        }
    }
}
