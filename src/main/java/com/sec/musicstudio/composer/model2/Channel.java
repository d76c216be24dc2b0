/*
 * Holds one instrument channel's settings and its sample list, which Preset.getSamples gathers
 * across channels; the getters hand out the live lists, so changing a returned list changes the
 * channel.
 */
package com.sec.musicstudio.composer.model2;

import java.util.ArrayList;

public class Channel {
	int id;
	String name;
	InstrumentType2 type;
	ArrayList effects;
	float gain;
	float pan;
	int index;
	ArrayList samples;

	/**
	 * Defaults are the keyboard type, gain 1.0, pan 0, index 0 and empty lists; id and name stay
	 * unset here.
	 */
	Channel() {
		type = InstrumentType2.keyboard;
		effects = new ArrayList();
		gain = 1.0f;
		pan = 0;
		index = 0;
		samples = new ArrayList();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public InstrumentType2 getType() {
		return type;
	}

	public ArrayList getEffects() {
		return effects;
	}

	public float getGain() {
		return gain;
	}

	public float getPan() {
		return pan;
	}

	public ArrayList getSamples() {
		return samples;
	}

}
