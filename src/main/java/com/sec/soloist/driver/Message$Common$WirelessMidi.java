/*
 * Holds one required boolean flag in the protobuf lite wire format. The stream constructor,
 * reached through PARSER, reads tags until end of input and records whether the flag was present
 * in bitField0_. isInitialized, getSerializedSize and writeTo all consult that same bit.
 * isInitialized and getSerializedSize cache their results on the first call, so they rely on the
 * fields staying unchanged afterward. Every static parse method delegates to PARSER, and builders
 * come from newBuilder, which copies a prototype when one is given.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;

public final class Message$Common$WirelessMidi extends
		GeneratedMessageLite implements Message$Common$WirelessMidiOrBuilder {
	// Use newBuilder() to construct.
	Message$Common$WirelessMidi(GeneratedMessageLite.Builder builder) {
		super(builder);
	}

	/**
	 * Skips field setup; the static block builds the default instance with this and then calls
	 * initFields itself.
	 */
	private Message$Common$WirelessMidi(boolean noInit) {
	}

	private static final Message$Common$WirelessMidi defaultInstance;

	public static Message$Common$WirelessMidi getDefaultInstance() {
		return defaultInstance;
	}

	public Message$Common$WirelessMidi getDefaultInstanceForType() {
		return defaultInstance;
	}

	Message$Common$WirelessMidi(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		initFields();
		boolean done = false;
		try {
			while (!done) {
				// readTag returns 0 at end of input; otherwise the tag is the field number shifted
				// left by 3, ORed with the wire type.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				// Tag 8 is field 1 with the varint wire type: (1 << 3) | 0 = 8.
				case 8: {
					bitField0_ |= 0x00000001;
					enabled_ = input.readBool();
					break;
				}
				default: {
					// The superclass keeps or skips fields it does not recognise; a false return,
					// as for an end-group tag, stops the loop.
					if (!parseUnknownField(input, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Attaches the partly filled message so a caller can see what was read before the
			// failure.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs whether parsing succeeded or threw.
			makeExtensionsImmutable();
		}
	}

	/**
	 * Bit 0x1 set means enabled was present, so hasEnabled can tell an explicit false from an
	 * absent field, which getEnabled alone cannot.
	 */
	int bitField0_;
	// required bool enabled = 1;
	public static final int ENABLED_FIELD_NUMBER = 1;
	boolean enabled_;

	public boolean hasEnabled() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public boolean getEnabled() {
		return enabled_;
	}

	private void initFields() {
		enabled_ = false;
	}

	/**
	 * -1 means not yet computed, 0 means the required field is missing, 1 means complete.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// The default instance has no bits set, so it reports false here.
		if (!hasEnabled()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		// Computes and caches the size before writing; if the flag is absent, nothing is written
		// at all.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeBool(1, enabled_);
		}
	}

	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// One tag byte plus one value byte, so a present flag gives a size of 2 and an absent
			// one gives 0.
			size += com.google.protobuf.CodedOutputStream.computeBoolSize(1,
					enabled_);
		}
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * AbstractParser's parseFrom rejects a result whose isInitialized is false, so input that
	 * lacks field 1 throws instead of returning.
	 */
	public static Message$Common$WirelessMidi parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Message$Common$WirelessMidi parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Message$Common$WirelessMidi parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Message$Common$WirelessMidi parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Message$Common$WirelessMidi parseFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Message$Common$WirelessMidi parseFrom(java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix before the message body, which lets several messages share one
	 * stream.
	 */
	public static Message$Common$WirelessMidi parseDelimitedFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Message$Common$WirelessMidi parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Message$Common$WirelessMidi parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Message$Common$WirelessMidi parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Message$Common$WirelessMidi$Builder newBuilder() {
		return Message$Common$WirelessMidi$Builder.create();
	}

	public Message$Common$WirelessMidi$Builder newBuilderForType() {
		return newBuilder();
	}

	public static Message$Common$WirelessMidi$Builder newBuilder(Message$Common$WirelessMidi prototype) {
		// Starts from an empty builder and merges in the prototype's fields.
		return newBuilder().mergeFrom(prototype);
	}

	public Message$Common$WirelessMidi$Builder toBuilder() {
		return newBuilder(this);
	}

	static {
		// defaultInstance must exist before anything calls getDefaultInstance, including
		// Message$Common's initFields.
		defaultInstance = new Message$Common$WirelessMidi(true);
		defaultInstance.initFields();
	}

	public static com.google.protobuf.Parser<Message$Common$WirelessMidi> PARSER = new com.google.protobuf.AbstractParser<Message$Common$WirelessMidi>() {
		public Message$Common$WirelessMidi parsePartialFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			// parsePartialFrom does no required-field check; the AbstractParser entry points do
			// that afterward.
			return new Message$Common$WirelessMidi(input, extensionRegistry);
		}
	};
}
