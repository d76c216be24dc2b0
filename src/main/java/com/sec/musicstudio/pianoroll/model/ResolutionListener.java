package com.sec.musicstudio.pianoroll.model;

/**
 * Provides updates to changes of the piano roll's active channel
 */
public interface ResolutionListener {
    /**
     * Called only when the value actually changes, with both the old and new values.
     */
    public void onActiveChannelChanged(int prevChannel, int channel);
}
