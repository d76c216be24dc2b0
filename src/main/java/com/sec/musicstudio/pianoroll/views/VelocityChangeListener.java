package com.sec.musicstudio.pianoroll.views;

/**
 * Callbacks for the start and end of a velocity drag and for each velocity during a drag.
 */
public interface VelocityChangeListener {
    void onDragStart();

    void onDragEnd();

    void onDragMove(int velocity);
}
