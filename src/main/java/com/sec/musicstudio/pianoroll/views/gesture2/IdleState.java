/*
 * Null-object GestureTool: every boolean method returns false except isIdle, touches are declined,
 * and start, stop and onScrolled do nothing.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.model.EmptySpan;
import com.sec.musicstudio.pianoroll.model.Region;

/**
 * The state before attach and after detach: idle, handles no touch and covers no range.
 */
class IdleState implements GestureTool {

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean blocksScroll() {
        return false;
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public boolean keepsFocus() {
        return false;
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    /**
     * Returning false reports the touch as unhandled, leaving it to the caller that dispatched it.
     */
    @Override
    public boolean handleTouch(MotionEvent e) {
        return false;
    }

    @Override
    public void onScrolled(float dx, float dy) {
    }

    @Override
    public String getName() {
        // Uses the class's simple name, so renaming the class changes this text.
        return IdleState.class.getSimpleName();
    }

    @Override
    public Region getRange() {
        // Builds a new EmptySpan on each call, so no two callers share one instance.
        return new EmptySpan();
    }
}
