package com.sec.musicstudio.instrument.looper.vi.layout;

import java.util.ArrayList;

/**
 * One running effect on a track. It starts in PLAY and inactive.
 */
public class LoopAction {	
	/**
	 * Release uses this index to find the owning track.
	 */
	final int trackIndex; 
	long duration;
	int repeatCount;
	PlayState state = PlayState.PLAY;
	boolean active = false;
	/*
	 * Effect states handed back to the manager's pool on release.
	 */
	ArrayList<EffectState> children = new ArrayList<EffectState>();

	LoopAction(int trackIndex) {
		this.trackIndex = trackIndex;
	}
}
