/*
 * Describes one chunk of a track: its span and fades in milliseconds, an optional audio source and
 * an optional MIDI source, whether it loops, and its channel layout. toString prints each source
 * only when that field is non-null.
 */
package com.sec.soloist.doc.project.model;

/**
 * Represents chunk and all of its subelements.
 */
public final class ChunkModel {

	public String name;

	public long startMs;

	public long endMs;

	public long fadeInMs;

	public long fadeOutMs;

	public AudioSourceModel audioSource;

	public MidiSourceModel midiSource;

	/**
	 * New chunks start unlooped with an unknown channel layout. channelsType must not be null,
	 * because toString calls name() and ordinal() on it.
	 */
	public boolean isLooped = false;

	public ChannelsType channelsType = ChannelsType.UNKNOWN;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(ChunkModel.class.getSimpleName());
		builder.append("{");
		builder.append("name='").append(name).append("'");
		builder.append(", start='").append(startMs).append(" ms'");
		builder.append(", end='").append(endMs).append(" ms'");
		builder.append(", fadein='").append(fadeInMs).append(" ms'");
		builder.append(", fadeout='").append(fadeOutMs).append(" ms'");
		if (audioSource != null) {
			builder.append(", audioSource=").append(audioSource);
		}
		if (midiSource != null) {
			builder.append(", midiSource=").append(midiSource);
		}
		builder.append(", isLooped=").append(isLooped);
		// The ordinal is printed next to the name, so reordering the ChannelsType constants
		// changes this output; for example, MONO_MIX currently prints as MONO_MIX(2).
		builder.append(", channels=").append(channelsType.name()).append("(").append(channelsType.ordinal()).append(")");
		builder.append("}");

		return builder.toString();
	}

	public enum ChannelsType {

		STEREO, STEREO_REVERSE, 
		MONO_MIX, MONO_LEFT, MONO_RIGHT,
		UNKNOWN
	}
}
