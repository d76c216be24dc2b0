package com.sec.musicstudio.instrument.drum;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * One playable pad: the patch view it is drawn in, the note it plays, and the pointers holding it.
 * Several pads may share one patch view when the patch has several hit areas.
 */
public class DrumPad {
    private final View patchView;
    private final int note;
    /**
     * Pad whose place this pad takes when hit; -1 means none.
     */
    private int index = -1;
    private boolean pressed;
    private final Set<Integer> pointerIds = new HashSet<Integer>();

    public DrumPad(View patchView, int note) {
        this.patchView = patchView;
        this.note = note;
    }

    public View getPatchView() {
        return patchView;
    }

    public int getNote() {
        return note;
    }

    public int getIndex() {
        return index;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public Set<Integer> getPointerIds() {
        return pointerIds;
    }
}
