package com.sec.musicstudio.pianoroll.views;

/**
 * Callbacks for the start and end of a velocity drag and for changes of fret mode.
 */
public interface VelocityChangeListener {
    void onDragStart();

    void onDragEnd();

    void onFretModeChanged(int mode);
}
