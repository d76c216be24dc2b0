/*
 * Holds an integer min/max range for one effect parameter, with effectKeys naming four parameter
 * keys shared by every instance.
 */
package com.sec.musicstudio.composer.model2;

public class EffectParam {
	final static String effectKeys[] = new String[] { "sustain", "eq_high", "eq_mid", "eq_low" };
	int min;
	int max;

	EffectParam(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

}
