package com.sec.musicstudio.pianoroll.model;

public interface SnapListener {
    /**
     * Called only when a different metronome settings object replaces the current one.
     */
    public void onMetronomeChanged(MetronomeSettings prevMetronome, MetronomeSettings metronome);
}
