/*
 * Represents one raw MIDI message: a time offset in milliseconds plus three bytes, the first being
 * the status byte. The copy constructor duplicates all four primitive fields, so a copy shares
 * nothing with its origin.
 */
package com.sec.soloist.doc.project.model;

public final class MidiEventModel {

	public float offsetMs;

	public int byte1;

	public int byte2;

	public int byte3;

	public MidiEventModel() {
	}

	public MidiEventModel(float offset, int b1, int b2, int b3) {
		offsetMs = offset;
		byte1 = b1;
		byte2 = b2;
		byte3 = b3;
	}

	public MidiEventModel(MidiEventModel origin) {
		this.offsetMs = origin.offsetMs;
		this.byte1 = origin.byte1;
		this.byte2 = origin.byte2;
		this.byte3 = origin.byte3;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("MIDI");
		builder.append("{").append(offsetMs).append(" ");
		builder.append(byte1).append(" ");
		builder.append(byte2).append(" ");
		builder.append(byte3);
		builder.append("}");

		return builder.toString();
	}

	/**
	 * Status 0xB0 has a zero low nibble, so it addresses channel 0. Controller 123 with value 0 is
	 * the all-notes-off message.
	 */
	public static MidiEventModel createAllNotesOff(float offsetMs) {
		return new MidiEventModel(offsetMs, MidiConst.MESSAGE_CC, MidiConst.CC_ALL_NOTES_OFF, 0);
	}
}
