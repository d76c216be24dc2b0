/*
 * Carries a required command enum plus up to four optional nested messages, in the protobuf lite
 * wire format. The stream constructor, used by PARSER, walks the tags and sets one presence bit
 * per field in bitField0_: 0x1 type, 0x2 headset, 0x4 scopeMute, 0x8 loopDuration, 0x10
 * wirelessMidi. When a nested field repeats, the constructor merges the new value into the earlier
 * one. The same bits drive the hasX methods, isInitialized, getSerializedSize and writeTo, so a
 * field whose bit is clear is neither validated nor written, even though its getter still returns
 * a default. Each nested message is parsed by its own PARSER and checked by its own isInitialized.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

public final class Message$Common extends GeneratedMessageLite implements
		Message$CommonOrBuilder {
	// Use newBuilder() to construct.
	Message$Common(GeneratedMessageLite.Builder builder) {
		super(builder);
	}

	/**
	 * Skips field setup; the static block builds the default instance with this and then calls
	 * initFields.
	 */
	private Message$Common(boolean noInit) {
	}

	private static final Message$Common defaultInstance;

	public static Message$Common getDefaultInstance() {
		return defaultInstance;
	}

	public Message$Common getDefaultInstanceForType() {
		return defaultInstance;
	}

	Message$Common(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		initFields();
		boolean done = false;
		try {
			while (!done) {
				// A tag of 0 marks end of input; any other tag is the field number shifted left by
				// 3, ORed with the wire type.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				case 8: {
					// Tag 8 is field 1 as a varint: (1 << 3) | 0. readEnum yields the raw number,
					// and valueOf maps it to a constant.
					Message$Common$Cmd value = Message$Common$Cmd.valueOf(input.readEnum());
					// Unknown enum values are dropped.
					if (value != null) {
						// The bit is set only for a known value, so an unknown number leaves type
						// absent and isInitialized false, unless an earlier occurrence of the
						// field was kept.
						bitField0_ |= 0x00000001;
						type_ = value;
					}
					break;
				}
				// Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26.
				case 26: {
					Message$Common$HeadsetPlug$Builder subBuilder = null;
					// If headset already appeared, the earlier value becomes a builder and the new
					// one is merged into it, instead of replacing it.
					if (((bitField0_ & 0x00000002) == 0x00000002)) {
						subBuilder = headset_.toBuilder();
					}
					headset_ = (Message$Common$HeadsetPlug) input.readMessage(
							Message$Common$HeadsetPlug.PARSER, extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(headset_);
						// buildPartial keeps a sub-message even if it lacks its own required
						// fields; isInitialized catches that later.
						headset_ = subBuilder.buildPartial();
					}
					bitField0_ |= 0x00000002;
					break;
				}
				// Tag 42 is field 5: (5 << 3) | 2. It follows the same merge pattern as headset.
				case 42: {
					Message$Common$ScopeMute$Builder subBuilder = null;
					if (((bitField0_ & 0x00000004) == 0x00000004)) {
						subBuilder = scopeMute_.toBuilder();
					}
					scopeMute_ = (Message$Common$ScopeMute) input.readMessage(
							Message$Common$ScopeMute.PARSER, extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(scopeMute_);
						scopeMute_ = subBuilder.buildPartial();
					}
					bitField0_ |= 0x00000004;
					break;
				}
				// Tag 50 is field 6: (6 << 3) | 2. It follows the same merge pattern.
				case 50: {
					Message$Common$LoopDuration$Builder subBuilder = null;
					if (((bitField0_ & 0x00000008) == 0x00000008)) {
						subBuilder = loopDuration_.toBuilder();
					}
					loopDuration_ = (Message$Common$LoopDuration) input.readMessage(
							Message$Common$LoopDuration.PARSER, extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(loopDuration_);
						loopDuration_ = subBuilder.buildPartial();
					}
					bitField0_ |= 0x00000008;
					break;
				}
				// Tag 58 is field 7: (7 << 3) | 2. A nested WirelessMidi that lacks enabled is
				// still accepted at this point.
				case 58: {
					Message$Common$WirelessMidi$Builder subBuilder = null;
					if (((bitField0_ & 0x00000010) == 0x00000010)) {
						subBuilder = wirelessMidi_.toBuilder();
					}
					wirelessMidi_ = (Message$Common$WirelessMidi) input.readMessage(
							Message$Common$WirelessMidi.PARSER, extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(wirelessMidi_);
						wirelessMidi_ = subBuilder.buildPartial();
					}
					bitField0_ |= 0x00000010;
					break;
				}
				default: {
					// The superclass keeps or skips unrecognised fields; a false return stops the
					// loop.
					if (!parseUnknownField(input, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Attaches the partly built message so a caller can inspect what was parsed before the
			// error.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on both success and failure.
			makeExtensionsImmutable();
		}
	}

	/**
	 * A clear bit does not mean the matching field is null; parsed messages and the default
	 * instance hold the defaults from initFields.
	 */
	int bitField0_;
	// required Cmd type = 1;
	public static final int TYPE_FIELD_NUMBER = 1;
	Message$Common$Cmd type_;

	public boolean hasType() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * For a parsed message or the default instance, this returns START_CLOCK when the field is
	 * absent; only hasType tells the two cases apart.
	 */
	public Message$Common$Cmd getType() {
		return type_;
	}

	// optional HeadsetPlug headset = 3;
	public static final int HEADSET_FIELD_NUMBER = 3;
	Message$Common$HeadsetPlug headset_;

	public boolean hasHeadset() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public Message$Common$HeadsetPlug getHeadset() {
		return headset_;
	}

	// optional ScopeMute scopeMute = 5;
	public static final int SCOPEMUTE_FIELD_NUMBER = 5;
	Message$Common$ScopeMute scopeMute_;

	public boolean hasScopeMute() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	public Message$Common$ScopeMute getScopeMute() {
		return scopeMute_;
	}

	// optional LoopDuration loopDuration = 6;
	public static final int LOOPDURATION_FIELD_NUMBER = 6;
	Message$Common$LoopDuration loopDuration_;

	public boolean hasLoopDuration() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	public Message$Common$LoopDuration getLoopDuration() {
		return loopDuration_;
	}

	// optional WirelessMidi wirelessMidi = 7;
	public static final int WIRELESSMIDI_FIELD_NUMBER = 7;
	Message$Common$WirelessMidi wirelessMidi_;

	public boolean hasWirelessMidi() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	public Message$Common$WirelessMidi getWirelessMidi() {
		return wirelessMidi_;
	}

	/**
	 * Gives every field a non-null default, so getters on parsed messages and on the default
	 * instance return a usable object.
	 */
	private void initFields() {
		type_ = Message$Common$Cmd.START_CLOCK;
		headset_ = Message$Common$HeadsetPlug.getDefaultInstance();
		scopeMute_ = Message$Common$ScopeMute.getDefaultInstance();
		loopDuration_ = Message$Common$LoopDuration.getDefaultInstance();
		wirelessMidi_ = Message$Common$WirelessMidi.getDefaultInstance();
	}

	/**
	 * -1 means not yet computed, 0 means invalid, 1 means valid; the result is cached after the
	 * first check.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// type is the only required field here; the optional sub-messages are checked only when
		// present. For example, an absent wirelessMidi passes, but a present one without enabled
		// makes the whole message fail.
		if (!hasType()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (hasHeadset()) {
			if (!getHeadset().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasScopeMute()) {
			if (!getScopeMute().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasLoopDuration()) {
			if (!getLoopDuration().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasWirelessMidi()) {
			if (!getWirelessMidi().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		// Fills the cached sizes of this message and its nested messages before any length prefix
		// is written.
		getSerializedSize();
		// Fields go out in field-number order 1, 3, 5, 6, 7, and an absent field emits nothing.
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeEnum(1, type_.getNumber());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeMessage(3, headset_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeMessage(5, scopeMute_);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeMessage(6, loopDuration_);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeMessage(7, wirelessMidi_);
		}
	}

	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// One tag byte plus the varint length of the enum's number.
			size += com.google.protobuf.CodedOutputStream.computeEnumSize(1,
					type_.getNumber());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// computeMessageSize counts the tag, the length varint and the nested message's own
			// size.
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(3,
					headset_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(5,
					scopeMute_);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(6,
					loopDuration_);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(7,
					wirelessMidi_);
		}
		// The cache assumes the fields and bits do not change after this first computation.
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Every parse entry point delegates to PARSER; AbstractParser's parseFrom throws when the
	 * result lacks type or holds an incomplete present sub-message.
	 */
	public static Message$Common parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Message$Common parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Message$Common parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Message$Common parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Message$Common parseFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Message$Common parseFrom(java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Expects a varint length prefix before each message, so several messages can be read from one
	 * stream.
	 */
	public static Message$Common parseDelimitedFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Message$Common parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Message$Common parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Message$Common parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Message$Common$Builder newBuilder() {
		return Message$Common$Builder.create();
	}

	public Message$Common$Builder newBuilderForType() {
		return newBuilder();
	}

	public static Message$Common$Builder newBuilder(Message$Common prototype) {
		// Starts from an empty builder and merges the prototype's fields into it.
		return newBuilder().mergeFrom(prototype);
	}

	public Message$Common$Builder toBuilder() {
		return newBuilder(this);
	}

	static {
		// initFields reads the nested classes' default instances, which triggers their static
		// initialisation before this message's default instance is complete.
		defaultInstance = new Message$Common(true);
		defaultInstance.initFields();
	}

	public static com.google.protobuf.Parser<Message$Common> PARSER = new com.google.protobuf.AbstractParser<Message$Common>() {
		public Message$Common parsePartialFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			// parsePartialFrom skips the required-field check; the AbstractParser entry points
			// apply it afterward.
			return new Message$Common(input, extensionRegistry);
		}
	};
}
