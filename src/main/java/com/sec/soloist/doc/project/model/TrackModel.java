/*
 * Represents one track of the document: its name, solo and mute flags, content type, chunks, color
 * and fader. Mute and solo start from the ModelConst defaults, and the type starts as UNKNOWN.
 */
package com.sec.soloist.doc.project.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents Track element of DOC and all of its subelements.
 */
final public class TrackModel {

	public String name;

	public boolean isSolo;

	public boolean isMuted;

	public ContentType contentType;

	/**
	 * This starts as a mutable list; TrackBuilder replaces it with an unmodifiable view when
	 * building.
	 */
	public List<ChunkModel> chunks = new ArrayList<>();

	public int colorRgb = 0;

	public FaderModel fader = new FaderModel();

	{
		isMuted = ModelConst.DEFAULT_TRACK_MUTED;
		isSolo = ModelConst.DEFAULT_TRACK_SOLO;
		contentType = ContentType.UNKNOWN;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(TrackModel.class.getSimpleName());
		builder.append("{");
		builder.append("name='").append(name).append("'");
		if (isSolo) {
			builder.append(", SOLO");
		}
		if (isMuted) {
			builder.append(", MUTE");
		}
		// contentType must be non-null. Its ordinal is printed too, so MIDI shows as MIDI(0).
		builder.append(", type=").append(contentType.name()).append("(").append(contentType.ordinal()).append(")");
		builder.append(", fader=").append(fader);
		builder.append(", chunks=").append(chunks);
		builder.append("}");

		return builder.toString();
	}

	/**
	 * Type of content
	 */
	public enum ContentType {
		MIDI, AUDIO,
		UNKNOWN
	}
}
