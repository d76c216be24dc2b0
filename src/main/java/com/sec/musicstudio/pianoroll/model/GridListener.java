package com.sec.musicstudio.pianoroll.model;

/**
 * Provides updates to piano roll grid changes
 */
public interface GridListener {
    /**
     * Called only when a different grid object replaces the current one.
     */
    public void onGridChanged(Rhythm prevGrid, Rhythm grid);
}
