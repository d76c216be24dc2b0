/*
 * Holds one looper control message as a protobuf-lite value and converts it to and from the wire
 * format. Presence of each of the fourteen fields is kept as one bit in bitField0_. Those bits
 * drive the has* methods, isInitialized, getSerializedSize and writeTo. Reading goes through
 * PARSER or the CodedInputStream constructor, which fills fields tag by tag. Writing goes through
 * writeTo, which relies on getSerializedSize having cached this message's size and its nested
 * messages' sizes. Changes go through a Message$Looper$Builder obtained from newBuilder or
 * toBuilder, because instances expose no setters.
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

/**
 * Once constructed, an instance's fields are only read, so the memoized size and initialization
 * results stay valid for its lifetime.
 */
public final class Message$Looper extends GeneratedMessageLite implements Message$LooperOrBuilder
{

    /**
     * These field numbers, 1 to 14, are each used once, and they are the same numbers passed to
     * the writeX and computeXSize calls below.
     */
    public static final int BATCHCOMMAND_FIELD_NUMBER = 9;
    public static final int BPM_FIELD_NUMBER = 10;
    public static final int CREATEINSTANCE_FIELD_NUMBER = 3;
    public static final int ENABLED_FIELD_NUMBER = 14;
    public static final int ENABLETRANSPORTSYNC_FIELD_NUMBER = 11;
    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates to this object and casts
     * its result to Message$Looper.
     */
    public static Parser PARSER = (new Message$Looper$1());
    public static final int PARAMETERCHANGE_FIELD_NUMBER = 5;
    public static final int PREVIEW_FIELD_NUMBER = 12;
    public static final int SCRATCHVELOCITY_FIELD_NUMBER = 8;
    public static final int SLOTCOMMAND_FIELD_NUMBER = 4;
    /**
     * Built in the static block with no presence bits set, so every has* method returns false on
     * it.
     */
    private static final Message$Looper defaultInstance;
    private static final long serialVersionUID = 0L;
    public static final int SLOTSCOUNT_FIELD_NUMBER = 13;
    public static final int STUTTERONOFF_FIELD_NUMBER = 6;
    public static final int STUTTERPARAMETERCHANGE_FIELD_NUMBER = 7;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Bit (n - 1) marks field number n as present; for example bpm is field 10, so its bit is 1 <<
     * 9 = 512, and a message carrying only type and id has bitField0_ = 3.
     */
    int bitField0_;
    Message$Looper$Batch batchCommand_;
    int bpm_;
    Message$Looper$CreateInstance createInstance_;
    boolean enabled_;
    boolean enableTransportSync_;
    int id_;
    /**
     * -1 means not yet computed, 0 means a required field or present nested message failed its
     * check, and 1 means the whole message passed.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize replaces it with the real byte count on first
     * call.
     */
    private int memoizedSerializedSize;
    Message$ParameterChange parameterChange_;
    Message$Preview preview_;
    int scratchVelocity_;
    Message$Looper$SlotCommand slotCommand_;
    int slotsCount_;
    boolean stutterOnOff_;
    Message$StutterParameterChange stutterParameterChange_;
    /**
     * Holds CREATE_INSTANCE from initFields when field 1 is absent, so check hasType before
     * trusting it.
     */
    Message$Looper$Cmd type_;

    public static Message$Looper getDefaultInstance()
    {
        return defaultInstance;
    }

    @Override
    public final Message$Looper getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    @Override
    public final Parser getParserForType()
    {
        return PARSER;
    }

    @Override
    public final Message$Looper$Batch getBatchCommand()
    {
        return batchCommand_;
    }

    @Override
    public final int getBpm()
    {
        return bpm_;
    }

    @Override
    public final Message$Looper$CreateInstance getCreateInstance()
    {
        return createInstance_;
    }

    @Override
    public final boolean getEnableTransportSync()
    {
        return enableTransportSync_;
    }

    @Override
    public final boolean getEnabled()
    {
        return enabled_;
    }

    @Override
    public final int getId()
    {
        return id_;
    }

    @Override
    public final Message$ParameterChange getParameterChange()
    {
        return parameterChange_;
    }

    @Override
    public final Message$Preview getPreview()
    {
        return preview_;
    }

    @Override
    public final int getScratchVelocity()
    {
        return scratchVelocity_;
    }

    @Override
    public final Message$Looper$SlotCommand getSlotCommand()
    {
        return slotCommand_;
    }

    @Override
    public final Message$Looper$Cmd getType()
    {
        return type_;
    }

    @Override
    public final boolean getStutterOnOff(){ return stutterOnOff_; }

    @Override
    public final Message$StutterParameterChange getStutterParameterChange() { return stutterParameterChange_ ; }

    @Override
    public final int getSlotsCount()
    {
        return slotsCount_;
    }

    /**
     * Each has* method tests the single presence bit for its field; batchCommand is field 9, so it
     * tests 1 << 8 = 256.
     */
    @Override
    public final boolean hasBatchCommand()
    {
        return (bitField0_ & 256) == 256;
    }

    @Override
    public final boolean hasBpm()
    {
        return (bitField0_ & 512) == 512;
    }

    @Override
    public final boolean hasCreateInstance()
    {
        return (bitField0_ & 4) == 4;
    }

    @Override
    public final boolean hasEnableTransportSync()
    {
        return (bitField0_ & 1024) == 1024;
    }

    @Override
    public final boolean hasEnabled()
    {
        return (bitField0_ & 8192) == 8192;
    }

    @Override
    public final boolean hasId()
    {
        return (bitField0_ & 2) == 2;
    }

    @Override
    public final boolean hasParameterChange()
    {
        return (bitField0_ & 0x10) == 16;
    }

    @Override
    public final boolean hasPreview()
    {
        return (bitField0_ & 2048) == 2048;
    }

    @Override
    public final boolean hasScratchVelocity()
    {
        return (bitField0_ & 128) == 128;
    }

    @Override
    public final boolean hasSlotCommand()
    {
        return (bitField0_ & 8) == 8;
    }

    @Override
    public final boolean hasSlotsCount()
    {
        return (bitField0_ & 4096) == 4096;
    }

    @Override
    public final boolean hasStutterOnOff()
    {
        return (bitField0_ & 32) == 32;
    }

    @Override
    public final boolean hasStutterParameterChange()
    {
        return (bitField0_ & 64) == 64;
    }

    @Override
    public final boolean hasType()
    {
        return (bitField0_ & 1) == 1;
    }

    /**
     * Sets every field to its zero, false or default-instance value, so a getter on an absent
     * message field returns that type's default instance rather than null; presence bits are not
     * touched.
     */
    private void initFields()
    {
        type_ = Message$Looper$Cmd.CREATE_INSTANCE;
        id_ = 0;
        createInstance_ = Message$Looper$CreateInstance.getDefaultInstance();
        slotCommand_ = Message$Looper$SlotCommand.getDefaultInstance();
        parameterChange_ = Message$ParameterChange.getDefaultInstance();
        stutterOnOff_ = false;
        stutterParameterChange_ = Message$StutterParameterChange.getDefaultInstance();
        scratchVelocity_ = 0;
        batchCommand_ = Message$Looper$Batch.getDefaultInstance();
        bpm_ = 0;
        enableTransportSync_ = false;
        preview_ = Message$Preview.getDefaultInstance();
        slotsCount_ = 0;
        enabled_ = false;
    }

    @Override
    public final boolean isInitialized()
    {
        // A cached answer other than -1 is returned at once, so the checks below run at most once
        // per instance.
        byte byte0 = memoizedIsInitialized;
        if (byte0 != -1)
        {
            return byte0 == 1;
        }
        // Fields 1 (type) and 2 (id) are required: a message lacking either one is never
        // initialized, whatever else it holds.
        if (!hasType())
        {
            memoizedIsInitialized = 0;
        } else
        if (!hasId())
        {
            memoizedIsInitialized = 0;
        } else
        if (hasCreateInstance() && !getCreateInstance().isInitialized())
        {
            memoizedIsInitialized = 0;
        } else
        if (hasSlotCommand() && !getSlotCommand().isInitialized())
        {
            memoizedIsInitialized = 0;
        } else
        if (hasParameterChange() && !getParameterChange().isInitialized())
        {
            memoizedIsInitialized = 0;
        } else
        if (hasBatchCommand() && !getBatchCommand().isInitialized())
        {
            memoizedIsInitialized = 0;
        } else
        if (hasPreview() && !getPreview().isInitialized())
        {
            memoizedIsInitialized = 0;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
        // Reached only from a failing branch, which has already cached 0.
        return false;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * Emits only fields whose presence bit is set, in ascending field-number order, so an unset
     * field adds no bytes at all.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
        throws IOException
    {
        // Called for its side effect of caching sizes: writeMessage prefixes each nested message
        // with its length, which comes from that message's memoized getSerializedSize.
        getSerializedSize();
        if ((bitField0_ & 1) == 1)
        {
            output.writeEnum(1, type_.getNumber());
        }
        if ((bitField0_ & 2) == 2)
        {
            output.writeInt32(2, id_);
        }
        if ((bitField0_ & 4) == 4)
        {
            output.writeMessage(3, createInstance_);
        }
        if ((bitField0_ & 8) == 8)
        {
            output.writeMessage(4, slotCommand_);
        }
        if ((bitField0_ & 0x10) == 16)
        {
            output.writeMessage(5, parameterChange_);
        }
        if ((bitField0_ & 0x20) == 32)
        {
            output.writeBool(6, stutterOnOff_);
        }
        if ((bitField0_ & 0x40) == 64)
        {
            output.writeMessage(7, stutterParameterChange_);
        }
        if ((bitField0_ & 0x80) == 128)
        {
            output.writeInt32(8, scratchVelocity_);
        }
        if ((bitField0_ & 0x100) == 256)
        {
            output.writeMessage(9, batchCommand_);
        }
        if ((bitField0_ & 0x200) == 512)
        {
            output.writeInt32(10, bpm_);
        }
        if ((bitField0_ & 0x400) == 1024)
        {
            output.writeBool(11, enableTransportSync_);
        }
        if ((bitField0_ & 0x800) == 2048)
        {
            output.writeMessage(12, preview_);
        }
        if ((bitField0_ & 0x1000) == 4096)
        {
            output.writeInt32(13, slotsCount_);
        }
        if ((bitField0_ & 0x2000) == 8192)
        {
            output.writeBool(14, enabled_);
        }
    }

    /**
     * Adds the tag-plus-value byte count of each present field, using the same bit tests as
     * writeTo so the two always agree.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = memoizedSerializedSize;
        if (size != -1)
        {
            return size;
        }
        size = 0;
        if ((bitField0_ & 1) == 1)
        {
            size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
        }
        if ((bitField0_ & 2) == 2)
        {
            // For example, id_ = 5 costs one tag byte plus one varint byte, giving 2; a negative
            // id_ costs 11, because int32 varints sign-extend to ten bytes.
            size += CodedOutputStream.computeInt32Size(2, id_);
        }
        if ((bitField0_ & 4) == 4)
        {
            size += CodedOutputStream.computeMessageSize(3, createInstance_);
        }
        if ((bitField0_ & 8) == 8)
        {
            size += CodedOutputStream.computeMessageSize(4, slotCommand_);
        }
        if ((bitField0_ & 0x10) == 16)
        {
            size += CodedOutputStream.computeMessageSize(5, parameterChange_);
        }
        if ((bitField0_ & 0x20) == 32)
        {
            size += CodedOutputStream.computeBoolSize(6, stutterOnOff_);
        }
        if ((bitField0_ & 0x40) == 64)
        {
            size += CodedOutputStream.computeMessageSize(7, stutterParameterChange_);
        }
        if ((bitField0_ & 0x80) == 128)
        {
            size += CodedOutputStream.computeInt32Size(8, scratchVelocity_);
        }
        if ((bitField0_ & 0x100) == 256)
        {
            size += CodedOutputStream.computeMessageSize(9, batchCommand_);
        }
        if ((bitField0_ & 0x200) == 512)
        {
            size += CodedOutputStream.computeInt32Size(10, bpm_);
        }
        if ((bitField0_ & 0x400) == 1024)
        {
            size += CodedOutputStream.computeBoolSize(11, enableTransportSync_);
        }
        if ((bitField0_ & 0x800) == 2048)
        {
            size += CodedOutputStream.computeMessageSize(12, preview_);
        }
        if ((bitField0_ & 0x1000) == 4096)
        {
            size += CodedOutputStream.computeInt32Size(13, slotsCount_);
        }
        if ((bitField0_ & 0x2000) == 8192)
        {
            size += CodedOutputStream.computeBoolSize(14, enabled_);
        }
        // Caching is sound because the fields cannot change after construction; an empty message
        // caches and returns 0.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are malformed or, as the Parser
     * contract requires, when the result fails isInitialized, such as one without type or id.
     */
    public static Message$Looper parseFrom(ByteString data)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(data);
    }

    public static Message$Looper parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Looper parseFrom(byte[] data)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(data);
    }

    public static Message$Looper parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Looper parseFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(input);
    }

    public static Message$Looper parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static Message$Looper parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseDelimitedFrom(input);
    }

    public static Message$Looper parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message$Looper parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(input);
    }

    public static Message$Looper parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return (Message$Looper)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a fresh, empty builder; nothing is shared with this instance.
     */
    public static Message$Looper$Builder newBuilder()
    {
        return Message$Looper$Builder.create();
    }

    @Override
    public Message$Looper$Builder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Starts an empty builder and merges every present field of the given message into it, so the
     * builder starts out as an editable copy.
     */
    public static Message$Looper$Builder newBuilder(Message$Looper looper)
    {
        return newBuilder().mergeFrom(looper);
    }

    @Override
    public Message$Looper$Builder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * Field defaults must be assigned here because the private constructor below does not call
     * initFields itself.
     */
    static 
    {
        defaultInstance = new Message$Looper(true);
        defaultInstance.initFields();
    }

    /**
     * Used by the builder when it builds; both memo fields start at -1 so the first query computes
     * them.
     */
    Message$Looper(GeneratedMessageLite.Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; the boolean argument is not read.
     */
    private Message$Looper(boolean flag)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Reads fields until end of input and merges repeated occurrences the way protobuf requires: a
     * later scalar replaces an earlier one, and a later nested message is merged into the earlier
     * one.
     */
    Message$Looper(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Runs before any reading, so fields missing from the input keep the same defaults the
        // default instance has.
        initFields();
        boolean done = false;
        try
        {
            while (!done)
            {
                // readTag returns 0 at end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag)
                {
                case 0: // '\0'
                    done = true;
                    break;

                // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint.
                case 8: // '\b'
                    {
                        Message$Looper$Cmd cmd = Message$Looper$Cmd.valueOf(input.readEnum());
                        // valueOf yields null for a number this enum does not define; such a value
                        // is dropped, leaving type_ at its default and hasType false.
                        if (cmd != null)
                        {
                            bitField0_ = bitField0_ | 1;
                            type_ = cmd;
                        }
                        break;
                    }

                // Tag 16 is field 2 as a varint; a second occurrence simply overwrites id_.
                case 16: // '\020'
                    bitField0_ = bitField0_ | 2;
                    id_ = input.readInt32();
                    break;

                // Tag 26 is (3 << 3) | 2, field 3 length-delimited; for the other message fields,
                // 34, 42, 58, 74 and 98 follow the same rule for fields 4, 5, 7, 9 and 12.
                case 26: // '\032'
                    {
                        Message$Looper$CreateInstance$Builder builder;
                        if ((bitField0_ & 4) == 4)
                        {
                            // A builder is taken only when this field was already seen, so the
                            // first occurrence is stored as read and later ones are merged into
                            // it.
                            builder = createInstance_.toBuilder();
                        } else
                        {
                            builder = null;
                        }
                        createInstance_ = (Message$Looper$CreateInstance)input.readMessage(Message$Looper$CreateInstance.PARSER, extensionRegistry);
                        if (builder != null)
                        {
                            // Merging the new sub-message into the builder of the old one means
                            // fields present in both take the newer value, while fields only in
                            // the older one survive.
                            builder.mergeFrom(createInstance_);
                            createInstance_ = builder.buildPartial();
                        }
                        // The presence bit is set only after the sub-message was read without
                        // throwing.
                        bitField0_ = bitField0_ | 4;
                        break;
                    }

                case 34: // '"'
                    {
                        Message$Looper$SlotCommand$Builder builder;
                        if ((bitField0_ & 8) == 8)
                        {
                            builder = slotCommand_.toBuilder();
                        } else
                        {
                            builder = null;
                        }
                        slotCommand_ = (Message$Looper$SlotCommand)input.readMessage(Message$Looper$SlotCommand.PARSER, extensionRegistry);
                        if (builder != null)
                        {
                            builder.mergeFrom(slotCommand_);
                            slotCommand_ = builder.buildPartial();
                        }
                        bitField0_ = bitField0_ | 8;
                        break;
                    }

                case 42: // '*'
                    {
                        Message$ParameterChange$Builder builder;
                        if ((bitField0_ & 0x10) == 16)
                        {
                            builder = parameterChange_.toBuilder();
                        } else
                        {
                            builder = null;
                        }
                        parameterChange_ = (Message$ParameterChange)input.readMessage(Message$ParameterChange.PARSER, extensionRegistry);
                        if (builder != null)
                        {
                            builder.mergeFrom(parameterChange_);
                            parameterChange_ = builder.buildPartial();
                        }
                        bitField0_ = bitField0_ | 0x10;
                        break;
                    }

                case 48: // '0'
                    bitField0_ = bitField0_ | 0x20;
                    stutterOnOff_ = input.readBool();
                    break;

                case 58: // ':'
                    {
                        Message$StutterParameterChange$Builder builder;
                        if ((bitField0_ & 0x40) == 64)
                        {
                            builder = stutterParameterChange_.toBuilder();
                        } else
                        {
                            builder = null;
                        }
                        stutterParameterChange_ = (Message$StutterParameterChange)input.readMessage(Message$StutterParameterChange.PARSER, extensionRegistry);
                        if (builder != null)
                        {
                            builder.mergeFrom(stutterParameterChange_);
                            stutterParameterChange_ = builder.buildPartial();
                        }
                        bitField0_ = bitField0_ | 0x40;
                        break;
                    }

                case 64: // '@'
                    bitField0_ = bitField0_ | 0x80;
                    scratchVelocity_ = input.readInt32();
                    break;

                case 74: // 'J'
                    {
                        Message$Looper$Batch$Builder builder;
                        if ((bitField0_ & 0x100) == 256)
                        {
                            builder = batchCommand_.toBuilder();
                        } else
                        {
                            builder = null;
                        }
                        batchCommand_ = (Message$Looper$Batch)input.readMessage(Message$Looper$Batch.PARSER, extensionRegistry);
                        if (builder != null)
                        {
                            builder.mergeFrom(batchCommand_);
                            batchCommand_ = builder.buildPartial();
                        }
                        bitField0_ = bitField0_ | 0x100;
                        break;
                    }

                case 80: // 'P'
                    bitField0_ = bitField0_ | 0x200;
                    bpm_ = input.readInt32();
                    break;

                case 88: // 'X'
                    bitField0_ = bitField0_ | 0x400;
                    enableTransportSync_ = input.readBool();
                    break;

                case 98: // 'b'
                    {
                        Message$Preview$Builder builder;
                        if ((bitField0_ & 0x800) == 2048)
                        {
                            builder = preview_.toBuilder();
                        } else
                        {
                            builder = null;
                        }
                        preview_ = (Message$Preview)input.readMessage(Message$Preview.PARSER, extensionRegistry);
                        if (builder != null)
                        {
                            builder.mergeFrom(preview_);
                            preview_ = builder.buildPartial();
                        }
                        bitField0_ = bitField0_ | 0x800;
                        break;
                    }

                case 104: // 'h'
                    bitField0_ = bitField0_ | 0x1000;
                    slotsCount_ = input.readInt32();
                    break;

                case 112: // 'p'
                    bitField0_ = bitField0_ | 0x2000;
                    enabled_ = input.readBool();
                    break;

                // Unrecognized tags are skipped by parseUnknownField; a false return, as for an
                // end-group tag, stops the loop without error.
                default:
                    if (!parseUnknownField(input, extensionRegistry, tag))
                    {
                        done = true;
                    }
                    break;
                }
            }
        }
        catch (InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // Attaches the partly parsed message to the exception so a caller can inspect what was
            // read before the failure.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch (IOException ioexception)
        {
            // Any other I/O failure is rewrapped as the protobuf exception type, keeping its text
            // and the partial message.
            throw new InvalidProtocolBufferException(ioexception.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // In a finally block so it runs whether parsing completes or throws.
            makeExtensionsImmutable();
        }
    }

}
