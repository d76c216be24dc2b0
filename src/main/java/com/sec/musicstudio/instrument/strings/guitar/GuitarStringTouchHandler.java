/*
 * Tracks which string index owns the current touch and whether a touch is active, then reports
 * phase changes to the StringView. A press inside the touch area ends any previous touch and
 * starts a new one. Moving out of the area, or lifting the owning pointer, resets the state.
 * Moving back in while released counts as a fresh press.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import com.sec.musicstudio.instrument.strings.StringView;
import com.sec.musicstudio.instrument.strings.TouchHandler;

/**
 * Handles touch interaction with guitar strings.
 */
public class GuitarStringTouchHandler extends TouchHandler {

    private static final int PHASE_START = 0;
    private static final int PHASE_TOUCH_RELEASE = 1;
    private int phase;
    private int activeString;

    public GuitarStringTouchHandler(StringView view, int index) {
        super(view, index);
    }

    @Override
    protected void reset() {
        // activeString -1 matches no string index, so no release or move can act on the old touch.
        phase = PHASE_TOUCH_RELEASE;
        activeString = -1;
    }

    @Override
    protected void cancelTouches(int velocity, int index, int pointerID) {
        super.cancelTouches(velocity, index, pointerID);
    }

    @Override
    protected boolean onPointerUp(int index, int x, int y, int pointerID) {
        // only the pointer that started the touch releases it, and only inside the touch area
        if (isInsideTouchArea(x, y) && activeString == index) {
            reset();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onPointerDown(int index, int x, int y, int pointerID) {
        if (getView() == null || !isInsideTouchArea(x, y)) {
            return false;
        }

        phase = PHASE_START;
        activeString = index;
        // The release phase is sent before the start phase, so the view ends any sounding touch
        // before the new one begins.
        getView().onTouch(PHASE_TOUCH_RELEASE, 0, pointerID);
        getView().onTouch(phase, 0, pointerID);
        return true;
    }

    @Override
    protected void onPointerMove(int index, int x, int y, int pointerID) {
        boolean inside = isInsideTouchArea(x, y);
        // Sliding into the area while released acts as a new press, so a finger swept across the
        // string triggers it.
        if (inside && phase == PHASE_TOUCH_RELEASE) {
            onPointerDown(index, x, y, pointerID);
        } else if (!inside && index == activeString) {
            // Leaving the area resets only local state; the view gets no touch call here.
            reset();
        }
    }
}
