/*
 * Holds default values read by ScModel, TrackModel and TrackBuilder: a 48000 Hz sample rate, a
 * master play rate of 1 that leaves speed unchanged, and tracks neither muted nor soloed.
 */
package com.sec.soloist.doc.project.model;

/**
 * Model-related constants
 */
public final class ModelConst {

	// Constants
	public static final float RATIO_IDENTITY = 1.0f;

	public static final int DEFAULT_SAMPLERATE = 48000;

	public static final boolean DEFAULT_LOOP = false;

	public static final float DEFAULT_MASTER_PLAYRATE = 1.0f;   // no change

	public static final boolean DEFAULT_TRACK_MUTED = false;

	public static final boolean DEFAULT_TRACK_SOLO = false;

	private ModelConst() {
		throw new UnsupportedOperationException("Cannot be instantiated");
	}
}
