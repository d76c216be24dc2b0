/*
 * States that EffectTrack assigns to actions as shots interrupt background actions.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

public enum PlayState {
	PLAY,
	PAUSE,
	STOP,
}
