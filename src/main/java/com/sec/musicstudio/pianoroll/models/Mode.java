/*
 * Lists piano-roll interaction states, each marked with whether notes can be edited and whether
 * transport is running; PLAYING is the only state with both, while RECORDING has transport but no
 * editing.
 */
package com.sec.musicstudio.pianoroll.models;

public enum Mode {
    IDLE(false, false),
    VELOCITY_CHANGING(true, false),
    DRAWING_NOTES(false, false),
    ERASING_NOTES(true, false),
    SELECT_ALL(true, false),
    SELECT_CUSTOM(true, false),
    PLAYING(true, true),
    RECORDING(false, true);

    private final boolean editable;
    private final boolean transportActive;

    private Mode(boolean editable, boolean transportActive) {
        this.editable = editable;
        this.transportActive = transportActive;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isTransportActive() {
        return transportActive;
    }
}
