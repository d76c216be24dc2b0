package com.sec.musicstudio.composer.model;

import java.util.HashMap;

/**
 * One instrument entry of a pack track: the preset file, its parameter values, and the bank and
 * program that TrackFactory reads from the pack's sample.
 */
public class Note {
	private final String name;
	private final HashMap attributes;
	private final int start;
	private final int end;
	private final boolean flagged;

	public Note(String name, HashMap attributes, int start, int end, boolean flagged) {
		this.name = name;
		this.attributes = attributes;
		this.start = start;
		this.end = end;
		this.flagged = flagged;
	}

	public String getName() {
		return name;
	}

	public HashMap getAttributes() {
		return attributes;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
