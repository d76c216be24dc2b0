package com.sec.musicstudio.pianoroll.model;

public interface SnapListener {
    /**
     * Called only when a different snap object replaces the current one.
     */
    public void onSnapChanged(MetronomeSettings prevSnap, MetronomeSettings snap);
}
