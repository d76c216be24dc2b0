/*
 * Refers to one named sample asset in a Preset together with its slot, track and duration;
 * openStream asks the Preset to open that asset by name on every call.
 */
package com.sec.musicstudio.composer.source;

import com.sec.musicstudio.composer.model2.Preset;

import java.io.InputStream;

public class SampleRef {

	Preset loader;

	int slot;

	String resourceName;

	int track = 1;
	int duration;

	public SampleRef(Preset loader, int slot, String resourceName, int track, int duration) {
		this.loader = loader;
		this.slot = slot;
		this.resourceName = resourceName;
		this.track = track;
		this.duration = duration;
	}

	public int getTrack() {
		return this.track;
	}

	public InputStream openStream() {
		return this.loader.openAsset(resourceName);
	}
	
	public int getDuration() {
		return this.duration;
	}
}
