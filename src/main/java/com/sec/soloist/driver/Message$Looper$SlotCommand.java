/*
 * Holds one immutable slot command message in protobuf lite form: two required fields (slotId and
 * cmd) plus ten optional scalars and nested messages, each paired with a presence bit in
 * bitField0_. Instances come from the stream-reading constructor, which PARSER and every parseFrom
 * overload reach, or from the builder that newBuilder returns, while a shared defaultInstance
 * supplies the empty values. writeTo and getSerializedSize walk the same bits in field-number
 * order, so only present fields reach the wire. isInitialized checks the required bits and
 * recurses into present sub-messages. Its result and the serialized size are cached on first call
 * and never reset, so both assume the fields do not change afterwards.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

public final class Message$Looper$SlotCommand extends
		GeneratedMessageLite implements
		Message$Looper$SlotCommandOrBuilder {
	/**
	 * Package-private constructor that hands the builder to the GeneratedMessageLite constructor;
	 * it does not assign any field of this class itself.
	 */
	Message$Looper$SlotCommand(
			GeneratedMessageLite.Builder builder) {
		super(builder);
	}
	/**
	 * Creates the bare object for defaultInstance, leaving every field at its Java default until
	 * the static block calls initFields; the flag value is not read.
	 */
	private Message$Looper$SlotCommand(boolean noInit) {
	}

	/**
	 * Shared empty message returned by both default-instance getters, built once in the static
	 * block with bitField0_ zero, so every has method returns false on it and each getter returns
	 * the value set in initFields.
	 */
	private static final Message$Looper$SlotCommand defaultInstance;
	public static Message$Looper$SlotCommand getDefaultInstance() {
		return defaultInstance;
	}

	public Message$Looper$SlotCommand getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Presence bits, one per field in field-number order, from 0x1 for slotId up to 0x800 for
	 * volumeLevel. A getter still returns its default when its bit is clear, so callers must ask
	 * the has method to tell an absent field from one sent as zero.
	 */
	int bitField0_;
	// required int32 slotId = 1;
	public static final int SLOTID_FIELD_NUMBER = 1;
	int slotId_;
	/**
	 * Each has method tests a single presence bit; hasSlotId masks 0x1, hasCmd masks 0x2, and so
	 * on, doubling per field number.
	 */
	public boolean hasSlotId() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}
	public int getSlotId() {
		return slotId_;
	}

	// required Cmd cmd = 2;
	public static final int CMD_FIELD_NUMBER = 2;
	/**
	 * On the default instance and on parsed messages this starts as START_RECORDING from
	 * initFields, so getCmd returns that value even when hasCmd is false.
	 */
	Message$Looper$SlotCommand$Cmd cmd_;
	public boolean hasCmd() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}
	public Message$Looper$SlotCommand$Cmd getCmd() {
		return cmd_;
	}

	// optional int32 playbackMode = 3;
	public static final int PLAYBACKMODE_FIELD_NUMBER = 3;
	int playbackMode_;
	public boolean hasPlaybackMode() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}
	public int getPlaybackMode() {
		return playbackMode_;
	}

	// optional StartRecording startRecording = 4;
	public static final int STARTRECORDING_FIELD_NUMBER = 4;
	Message$Looper$SlotCommand$StartRecording startRecording_;
	public boolean hasStartRecording() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}
	public Message$Looper$SlotCommand$StartRecording getStartRecording() {
		return startRecording_;
	}
	
	// optional OpenFile openFile = 5;
	public static final int OPENFILE_FIELD_NUMBER = 5;
	Message$Looper$SlotCommand$OpenFile openFile_;
	public boolean hasOpenFile() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}
	public Message$Looper$SlotCommand$OpenFile getOpenFile() {
		return openFile_;
	}

	// optional ImportFile importFile = 6;
	public static final int IMPORTFILE_FIELD_NUMBER = 6;
	Message$Looper$SlotCommand$ImportFile importFile_;
	public boolean hasImportFile() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}
	public Message$Looper$SlotCommand$ImportFile getImportFile() {
		return importFile_;
	}

	// optional SaveAs saveAs = 7;
	public static final int SAVEAS_FIELD_NUMBER = 7;
	Message$SaveAs saveAs_;
	public boolean hasSaveAs() {
		return ((bitField0_ & 0x00000040) == 0x00000040);
	}
	public Message$SaveAs getSaveAs() {
		return saveAs_;
	}

	// optional int32 syncMode = 8;
	public static final int SYNCMODE_FIELD_NUMBER = 8;
	int syncMode_;
	public boolean hasSyncMode() {
		return ((bitField0_ & 0x00000080) == 0x00000080);
	}
	public int getSyncMode() {
		return syncMode_;
	}

	// optional Stretch stretchParams = 9;
	public static final int STRETCHPARAMS_FIELD_NUMBER = 9;
	Message$Looper$SlotCommand$Stretch stretchParams_;
	public boolean hasStretchParams() {
		return ((bitField0_ & 0x00000100) == 0x00000100);
	}
	public Message$Looper$SlotCommand$Stretch getStretchParams() {
		return stretchParams_;
	}

	// optional PlayParams playParams = 10;
	public static final int PLAYPARAMS_FIELD_NUMBER = 10;
	Message$Looper$SlotCommand$PlayParams playParams_;
	public boolean hasPlayParams() {
		return ((bitField0_ & 0x00000200) == 0x00000200);
	}
	public Message$Looper$SlotCommand$PlayParams getPlayParams() {
		return playParams_;
	}

	// optional StopParams stopParams = 11;
	public static final int STOPPARAMS_FIELD_NUMBER = 11;
	Message$Looper$SlotCommand$StopParams stopParams_;
	public boolean hasStopParams() {
		return ((bitField0_ & 0x00000400) == 0x00000400);
	}
	public Message$Looper$SlotCommand$StopParams getStopParams() {
		return stopParams_;
	}

	// optional float volumeLevel = 12;
	public static final int VOLUMELEVEL_FIELD_NUMBER = 12;
	/**
	 * Written as a 4-byte fixed-width value, so its encoded size does not depend on the value.
	 */
	float volumeLevel_;
	public boolean hasVolumeLevel() {
		return ((bitField0_ & 0x00000800) == 0x00000800);
	}
	public float getVolumeLevel() {
		return volumeLevel_;
	}

	/**
	 * Resets every field to its proto default without touching bitField0_; nested-message fields
	 * get their type's default instance rather than null, so their getters return an empty message
	 * when the field is absent.
	 */
	private void initFields() {
		slotId_ = 0;
		cmd_ = Message$Looper$SlotCommand$Cmd.START_RECORDING;
		playbackMode_ = 0;
		startRecording_ = Message$Looper$SlotCommand$StartRecording.getDefaultInstance();
		openFile_ = Message$Looper$SlotCommand$OpenFile.getDefaultInstance();
		importFile_ = Message$Looper$SlotCommand$ImportFile.getDefaultInstance();
		saveAs_ = Message$SaveAs.getDefaultInstance();
		syncMode_ = 0;
		stretchParams_ = Message$Looper$SlotCommand$Stretch.getDefaultInstance();
		playParams_ = Message$Looper$SlotCommand$PlayParams.getDefaultInstance();
		stopParams_ = Message$Looper$SlotCommand$StopParams.getDefaultInstance();
		volumeLevel_ = 0F;
	}
	/**
	 * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized = -1;
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) return isInitialized == 1;

		// slotId and cmd are required, so missing either one fails the check before any
		// sub-message is examined.
		if (!hasSlotId()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasCmd()) {
			memoizedIsInitialized = 0;
			return false;
		}
		// Optional sub-messages are checked only when present; playbackMode, syncMode and
		// volumeLevel need no check because scalars have no required parts.
		if (hasStartRecording()) {
			if (!getStartRecording().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasOpenFile()) {
			if (!getOpenFile().isInitialized()) {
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
		if (hasStretchParams()) {
			if (!getStretchParams().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasPlayParams()) {
			if (!getPlayParams().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasStopParams()) {
			if (!getStopParams().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Emits present fields in ascending field number. The leading getSerializedSize call fills the
	 * memoized sizes of this message and, through computeMessageSize, of each nested message,
	 * which writeMessage uses for their length prefixes.
	 */
	public void writeTo(com.google.protobuf.CodedOutputStream output)
														throws java.io.IOException {
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeInt32(1, slotId_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// The enum goes on the wire as its declared number from getNumber.
			output.writeEnum(2, cmd_.getNumber());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeInt32(3, playbackMode_);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeMessage(4, startRecording_);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeMessage(5, openFile_);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			output.writeMessage(6, importFile_);
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			output.writeMessage(7, saveAs_);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			output.writeInt32(8, syncMode_);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			output.writeMessage(9, stretchParams_);
		}
		if (((bitField0_ & 0x00000200) == 0x00000200)) {
			output.writeMessage(10, playParams_);
		}
		if (((bitField0_ & 0x00000400) == 0x00000400)) {
			output.writeMessage(11, stopParams_);
		}
		if (((bitField0_ & 0x00000800) == 0x00000800)) {
			output.writeFloat(12, volumeLevel_);
		}
	}

	private int memoizedSerializedSize = -1;
	/**
	 * Sums, for each present field, its tag bytes plus value bytes as CodedOutputStream computes
	 * them; a message with no bits set, such as defaultInstance, has size 0. For example slotId =
	 * 3 alone costs one tag byte plus one varint byte, 2 in total, while a negative int32 is
	 * sign-extended and takes 10 varint bytes.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(1, slotId_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += com.google.protobuf.CodedOutputStream
						.computeEnumSize(2, cmd_.getNumber());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(3, playbackMode_);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(4, startRecording_);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(5, openFile_);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(6, importFile_);
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(7, saveAs_);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(8, syncMode_);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(9, stretchParams_);
		}
		if (((bitField0_ & 0x00000200) == 0x00000200)) {
			size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(10, playParams_);
		}
		if (((bitField0_ & 0x00000400) == 0x00000400)) {
			size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(11, stopParams_);
		}
		if (((bitField0_ & 0x00000800) == 0x00000800)) {
			size += com.google.protobuf.CodedOutputStream
						.computeFloatSize(12, volumeLevel_);
		}
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;
	/**
	 * Routes Java serialization through the superclass writeReplace, which substitutes the object
	 * that is actually written.
	 */
	@java.lang.Override
	protected java.lang.Object writeReplace()
			throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Each parseFrom overload passes its input to PARSER and casts the result. AbstractParser also
	 * rejects a message that fails isInitialized, so input lacking slotId or cmd throws
	 * InvalidProtocolBufferException rather than returning.
	 */
	public static Message$Looper$SlotCommand parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(data);
	}
	public static Message$Looper$SlotCommand parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(data, extensionRegistry);
	}

	public static Message$Looper$SlotCommand parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(data);
	}
	public static Message$Looper$SlotCommand parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(data, extensionRegistry);
	}

	public static Message$Looper$SlotCommand parseFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(input);
	}
	public static Message$Looper$SlotCommand parseFrom(java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first and parses only that many bytes, so several messages can
	 * be read one after another from a single stream.
	 */
	public static Message$Looper$SlotCommand parseDelimitedFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseDelimitedFrom(input);
	}
	public static Message$Looper$SlotCommand parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Message$Looper$SlotCommand parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(input);
	}
	public static Message$Looper$SlotCommand parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return (Message$Looper$SlotCommand) PARSER.parseFrom(input, extensionRegistry);
	}

	public static Message$Looper$SlotCommand$Builder newBuilder() {
		return Message$Looper$SlotCommand$Builder.create();
	}

	public Message$Looper$SlotCommand$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Returns a fresh builder with the prototype's present fields merged in; toBuilder uses this
	 * to copy the current message.
	 */
	public static Message$Looper$SlotCommand$Builder newBuilder(Message$Looper$SlotCommand prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public Message$Looper$SlotCommand$Builder toBuilder() {
		return newBuilder(this);
	}
	/**
	 * Reads tags until tag 0 marks the end of input or parseUnknownField reports false. Each tag
	 * packs field number and wire type as (field << 3) | type: slotId is (1 << 3) | 0 = 8 as a
	 * varint, startRecording is (4 << 3) | 2 = 34 as a length-delimited message, and volumeLevel
	 * is (12 << 3) | 5 = 101 as a 4-byte float.
	 */
	Message$Looper$SlotCommand(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		// Must run before the loop so fields absent from the input keep their defaults instead of
		// Java zeros or null.
		initFields();
		boolean done = false;
		try {
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						done = true;
						break;
					// Tags not listed below, including a known field number arriving with a
					// different wire type, go to parseUnknownField; when it returns false the loop
					// stops.
					default: {
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// A scalar that appears more than once is overwritten, so the last value read
					// wins.
					case 8: {
						bitField0_ |= 0x00000001;
						slotId_ = input.readInt32();
						break;
					}
					case 16: {
						int rawValue = input.readEnum();
						// A number with no matching constant makes valueOf return null; the field
						// then stays unset with its bit clear, so a message whose only cmd is
						// unrecognized later fails isInitialized.
						Message$Looper$SlotCommand$Cmd value = Message$Looper$SlotCommand$Cmd.valueOf(rawValue);
						if (value != null) {
							bitField0_ |= 0x00000002;
							cmd_ = value;
						}
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						playbackMode_ = input.readInt32();
						break;
					}
					case 34: {
						// If startRecording already appeared earlier in the input, the new
						// occurrence is merged into the earlier one instead of replacing it,
						// following protobuf merge rules for embedded messages; the other
						// message-typed cases below do the same.
						Message$Looper$SlotCommand$StartRecording$Builder subBuilder = null;
						if (((bitField0_ & 0x00000008) == 0x00000008)) {
							subBuilder = startRecording_.toBuilder();
						}
						startRecording_ = (Message$Looper$SlotCommand$StartRecording) input.readMessage(Message$Looper$SlotCommand$StartRecording.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(startRecording_);
							startRecording_ = subBuilder.buildPartial();
						}
						// The bit is set only after reading, so the check above sees earlier
						// occurrences alone.
						bitField0_ |= 0x00000008;
						break;
					}
					case 42: {
						Message$Looper$SlotCommand$OpenFile$Builder subBuilder = null;
						if (((bitField0_ & 0x00000010) == 0x00000010)) {
							subBuilder = openFile_.toBuilder();
						}
						openFile_ = (Message$Looper$SlotCommand$OpenFile) input.readMessage(Message$Looper$SlotCommand$OpenFile.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(openFile_);
							openFile_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000010;
						break;
					}
					case 50: {
						Message$Looper$SlotCommand$ImportFile$Builder subBuilder = null;
						if (((bitField0_ & 0x00000020) == 0x00000020)) {
							subBuilder = importFile_.toBuilder();
						}
						importFile_ = (Message$Looper$SlotCommand$ImportFile) input.readMessage(Message$Looper$SlotCommand$ImportFile.PARSER, extensionRegistry);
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
						saveAs_ = (Message$SaveAs) input.readMessage(Message$SaveAs.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(saveAs_);
							saveAs_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000040;
						break;
					}
					case 64: {
						bitField0_ |= 0x00000080;
						syncMode_ = input.readInt32();
						break;
					}
					case 74: {
						Message$Looper$SlotCommand$Stretch$Builder subBuilder = null;
						if (((bitField0_ & 0x00000100) == 0x00000100)) {
							subBuilder = stretchParams_.toBuilder();
						}
						stretchParams_ = (Message$Looper$SlotCommand$Stretch) input.readMessage(Message$Looper$SlotCommand$Stretch.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(stretchParams_);
							stretchParams_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000100;
						break;
					}
					case 82: {
						Message$Looper$SlotCommand$PlayParams$Builder subBuilder = null;
						if (((bitField0_ & 0x00000200) == 0x00000200)) {
							subBuilder = playParams_.toBuilder();
						}
						playParams_ = (Message$Looper$SlotCommand$PlayParams) input.readMessage(Message$Looper$SlotCommand$PlayParams.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(playParams_);
							playParams_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000200;
						break;
					}
					case 90: {
						Message$Looper$SlotCommand$StopParams$Builder subBuilder = null;
						if (((bitField0_ & 0x00000400) == 0x00000400)) {
							subBuilder = stopParams_.toBuilder();
						}
						stopParams_ = (Message$Looper$SlotCommand$StopParams) input.readMessage(Message$Looper$SlotCommand$StopParams.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(stopParams_);
							stopParams_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000400;
						break;
					}
					case 101: {
						bitField0_ |= 0x00000800;
						volumeLevel_ = input.readFloat();
						break;
					}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Attaches the partly filled message so callers can see what was read before the
			// error.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Any other I/O failure is wrapped in the protobuf exception type, so callers deal
			// with a single exception type that still carries the partial message.
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on every exit path, including the error paths above.
			makeExtensionsImmutable();
		}
	}
	public com.google.protobuf.Parser getParserForType() {
		return PARSER;
	}
	/**
	 * Shared parser behind every parseFrom overload and getParserForType; each parse builds a new
	 * message through the stream-reading constructor.
	 */
	public static com.google.protobuf.Parser PARSER =
			new com.google.protobuf.AbstractParser() {
				public Message$Looper$SlotCommand parsePartialFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws com.google.protobuf.InvalidProtocolBufferException {
					return new Message$Looper$SlotCommand(input, extensionRegistry);
				}
			};
	static {
		// The flag constructor skips initFields, so it is called explicitly here; PARSER is
		// assigned before this block because static initializers run in textual order.
		defaultInstance = new Message$Looper$SlotCommand(true);
		defaultInstance.initFields();
	}
}
