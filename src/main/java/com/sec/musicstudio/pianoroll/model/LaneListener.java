/*
 * Callbacks a Lane fires after its pressed or enabled flag changes.
 */
package com.sec.musicstudio.pianoroll.model;

public interface LaneListener {

    void onPressedChanged(Lane lane, boolean pressed);

    void onEnabledChanged(Lane lane, boolean enabled);

}
