/*
 * Pairs an effect type with an integer value; only classes in this package can create one.
 */
package com.sec.musicstudio.composer.model;

public class Effect {
	EffectType type;
	int value;
	Effect(EffectType type, int value) {
		this.type = type;
		this.value = value;
	}
	public EffectType getType() {
		return this.type;
	}
	public int getValue() {
		return this.value;
	}
}
