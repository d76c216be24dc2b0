/*
 * Kinds of effect that TrackFactory decodes from effect parameter selectors 0 to 3.
 */
package com.sec.musicstudio.composer.model;

public enum EffectType {
	sustain,
	eqH,
	eqM,
	eqL;
}
