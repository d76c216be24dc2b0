/*
 * Instrument categories a track reports; TrackFactory maps channel types onto them.
 */
package com.sec.musicstudio.composer.model;

public enum InstrumentType2 {
	Analog,
	Keyboard,
	Drum,
	Guitar,
	Bass,
	Wave;
}
