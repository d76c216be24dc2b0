package com.sec.musicstudio.pianoroll.model;

/**
 * Lane calls these only when the flag actually changes.
 */
public interface LaneListener {

    void onVisibilityChanged(Lane lane, boolean visible);

    void onEnabledChanged(Lane lane, boolean enabled);

}
