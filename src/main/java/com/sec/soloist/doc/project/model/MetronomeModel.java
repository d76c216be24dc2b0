/*
 * Holds the metronome's tempo, time signature and on/off flag. For 4/4 at 120 BPM while enabled,
 * toString gives "MetronomeModel{timesig=4/4, BPM=120.0, ON}".
 */
package com.sec.soloist.doc.project.model;

/**
 * Metronome information
 */
public final class MetronomeModel {

	public float BPM;

	public int timeSignatureNumerator;

	public int timeSignatureDenominator;

	public boolean isEnabled;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(MetronomeModel.class.getSimpleName());
		builder.append("{timesig=").append(timeSignatureNumerator).append("/").append(timeSignatureDenominator);
		builder.append(", BPM=").append(BPM);
		builder.append(", ").append(isEnabled ? "ON" : "OFF");
		builder.append("}");

		return builder.toString();
	}
}
