/*
 * Holds one meta event from a MIDI track: its type code, the delta time kept by TrackEvent and the
 * payload bytes. The constructor stores the payload array as given, without copying. The type
 * codes follow the Standard MIDI File meta event numbering. getEventType returns 2, which
 * separates these from MidiEvent, whose getEventType returns 1.
 */
package com.sec.soloist.doc.file.midi;

class MetaEvent extends TrackEvent {
	public static final int TYPE_SEQUENCE_NUMBER = 0x00;
	public static final int TYPE_TEXT_EVENT = 0x01;
	public static final int TYPE_COPY_RIGHT_NOTICE = 0x02;
	public static final int TYPE_SEQUENCE_TRACK_NAME = 0x03;
	public static final int TYPE_INSTRUMENT_NAME = 0x04;
	public static final int TYPE_LYRIC_TEXT = 0x05;
	public static final int TYPE_MARKER_TEXT = 0x06;
	public static final int TYPE_CUE_POINT = 0x07;
	public static final int TYPE_EOT = 0x2F;
	public static final int TYPE_MIDI_CHANNEL_PREFIX_ASSIGNMENT = 0x20;
	public static final int TYPE_TEMPO_SETTING = 0x51;
	public static final int TYPE_SMPTE_OFFSET = 0x54;
	public static final int TYPE_TIME_SIGNATURE = 0x58;
	public static final int TYPE_KEY_SIGNATURE = 0x59;
	public static final int TYPE_SEQUNCER_SPECIFIC_EVENT = 0x7f;
	
	private final int mType;
	private byte[] mData;
	
	public MetaEvent(int type, int deltaTime, byte[] data) {
		super(deltaTime);
		mType = type;
		mData = data;
	}
	
	/**
	 * Same as the int constructor, but passes a long delta time on to TrackEvent.
	 */
	public MetaEvent(int type, long deltaTime, byte[] data) {
		super(deltaTime);
		mType = type;
		mData = data;
	}

	public int getMetaType() {
		return mType;
	}
	
	@Override
	public int getEventType() {
		return 2;
	}
	
	public byte[] getData() {
		return mData;
	}
}
