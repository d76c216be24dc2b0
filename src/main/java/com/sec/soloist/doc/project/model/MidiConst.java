/*
 * Defines MIDI status values, status-byte masks and controller numbers. A status byte holds the
 * command in its high nibble and the channel in its low nibble: 0x93 masked with
 * BYTE1_COMMAND_MASK gives 0x90 (note on), and masked with BYTE1_CHANNEL_MASK gives channel 3.
 */
package com.sec.soloist.doc.project.model;

/**
 * Midi-related constants
 */
public final class MidiConst {

	public static final int MESSAGE_NOTE_OFF = 0x80;

	public static final int MESSAGE_NOTE_ON = 0x90;

	public static final int MESSAGE_AFTERTOUCH = 0xA0;

	public static final int MESSAGE_CC = 0xB0;

	public static final int MESSAGE_PROGRAM_CHANGE = 0xC0;

	public static final int MESSAGE_CHANNEL_PRESSURE = 0xD0;

	public static final int MESSAGE_PITCH_BEND = 0xE0;

	public static final int BYTE1_COMMAND_MASK = 0xF0;

	public static final int BYTE1_CHANNEL_MASK = 0x0F;

	public static final int CHANNEL_MASK = 0x0F;

	/**
	 * MIDI data bytes are 7-bit, so valid values run from 0 to 127.
	 */
	public static final int MIDI_UPPER_LIMIT_EXCLUSIVE = 128;

	/**
	 * This is the centre of the 14-bit pitch bend range 0 to 16383, meaning no bend.
	 */
	public static final int DEFAULT_PITCHBEND = 8192;

	public static final int CC_MODULATION = 1;

	public static final int CC_ALL_NOTES_OFF = 123;

	public static final int CC_SUSTAIN = 64;

	/**
	 * Throwing here makes even reflective instantiation fail.
	 */
	private MidiConst() {
		throw new UnsupportedOperationException("Cannot be instantiated");
	}
}
