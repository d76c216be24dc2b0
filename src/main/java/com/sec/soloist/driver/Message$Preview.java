package com.sec.soloist.driver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf-lite message holding repeated infos, optional clear and play, and a required id.
 * isInitialized also needs every info to be initialized.
 */
public final class Message$Preview extends
        GeneratedMessageLite
        implements Message$PreviewOrBuilder {
    // Use Message$Preview.newBuilder() to construct.
    Message$Preview(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    private Message$Preview(boolean noInit) {
    }

    private static final Message$Preview defaultInstance;

    public static Message$Preview getDefaultInstance() {
        return defaultInstance;
    }

    public Message$Preview getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final int INFOS_FIELD_NUMBER = 1;
    /**
     * Holds Message$Preview$Info objects. It is either the shared empty list or, after parsing, an
     * unmodifiable list, so callers must not add to it.
     */
    List infos_;
    public List getInfosList() {
        return infos_;
    }
    public List
    getInfosOrBuilderList() {
        return infos_;
    }
    public int getInfosCount() {
        return infos_.size();
    }
    /**
     * Throws IndexOutOfBoundsException when index is outside 0..getInfosCount()-1.
     */
    public Message$Preview$Info getInfos(int index) {
        return (Message$Preview$Info) infos_.get(index);
    }
    public Message$Preview$InfoOrBuilder getInfosOrBuilder(
            int index) {
        return (Message$Preview$InfoOrBuilder) infos_.get(index);
    }

    /**
     * Presence bits: 1 clear, 2 play, 4 id. infos has no bit; its presence is its count.
     */
    int bitField0_;
    public static final int CLEAR_FIELD_NUMBER = 2;
    boolean clear_;
    public boolean hasClear() {
        return ((bitField0_ & 1) == 1);
    }
    public boolean getClear() {
        return clear_;
    }

    public static final int PLAY_FIELD_NUMBER = 3;
    boolean play_;
    public boolean hasPlay() {
        return ((bitField0_ & 2) == 2);
    }
    public boolean getPlay() {
        return play_;
    }

    public static final int ID_FIELD_NUMBER = 4;
    long id_;
    public boolean hasId() {
        return ((bitField0_ & 4) == 4);
    }
    public long getId() {
        return id_;
    }

    private void initFields() {
        infos_ = Collections.emptyList();
        clear_ = false;
        play_ = false;
        id_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // A single incomplete info makes the whole message uninitialized, and that result is
        // memoized.
        for (int i = 0; i < getInfosCount(); i++) {
            if (!getInfos(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size memos, including those of nested infos, which writeMessage uses for the
        // length prefixes.
        getSerializedSize();
        for (int i = 0; i < infos_.size(); i++) {
            output.writeMessage(1, (MessageLite) infos_.get(i));
        }
        if (((bitField0_ & 1) == 1)) {
            output.writeBool(2, clear_);
        }
        if (((bitField0_ & 2) == 2)) {
            output.writeBool(3, play_);
        }
        if (((bitField0_ & 4) == 4)) {
            // Negative ids are encoded as 10-byte varints.
            output.writeInt64(4, id_);
        }
    }

    /**
     * Cached size, with -1 meaning not computed yet. Example: two infos of 14 bytes each give 2 ×
     * (1 tag + 1 length + 14) = 32, and id 5 adds 2, for 34 in total.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < infos_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, (MessageLite) infos_.get(i));
        }
        if (((bitField0_ & 1) == 1)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(2, clear_);
        }
        if (((bitField0_ & 2) == 2)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(3, play_);
        }
        if (((bitField0_ & 4) == 4)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, id_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Message$Preview parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(data);
    }
    public static Message$Preview parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Preview parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(data);
    }
    public static Message$Preview parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Preview parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(input);
    }
    public static Message$Preview parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(input, extensionRegistry);
    }
    public static Message$Preview parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseDelimitedFrom(input);
    }
    public static Message$Preview parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Preview parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(input);
    }
    public static Message$Preview parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Preview) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message$Preview$Builder newBuilder() {
        return Message$Preview$Builder.create();
    }

    public Message$Preview$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Message$Preview$Builder newBuilder(Message$Preview prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message$Preview$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        defaultInstance = new Message$Preview(true);
        defaultInstance.initFields();
    }

    /**
     * Public and not final. Reassigning it changes every parseFrom and parseDelimitedFrom
     * overload.
     */
    public static Parser PARSER =
            new Message$PreviewParser();


    public Parser getParserForType() {
        return PARSER;
    }

    Message$Preview(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 1 records whether infos_ has been swapped for a fresh ArrayList. The initial list
        // from initFields is the immutable shared empty list, so the first element forces an
        // allocation.
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                // 10 is field 1 length-delimited. 16, 24 and 32 are varints for fields 2, 3 and 4.
                // 0 means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10:
                        if (!((mutable_bitField0_ & 1) == 1)) {
                            infos_ = new ArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        // Each occurrence appends, so wire order is kept.
                        infos_.add(input.readMessage(Message$Preview$Info.PARSER, extensionRegistry));
                        break;
                    case 16:
                        bitField0_ |= 1;
                        clear_ = input.readBool();
                        break;
                    case 24:
                        bitField0_ |= 2;
                        play_ = input.readBool();
                        break;
                    case 32:
                        bitField0_ |= 4;
                        id_ = input.readInt64();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list is frozen even when parsing fails, so the unfinished message attached to
            // the exception also has a read-only list.
            if (((mutable_bitField0_ & 1) == 1)) {
                infos_ = Collections.unmodifiableList(infos_);
            }
            makeExtensionsImmutable();
        }
    }
}
