/*
 * A gesture mode that shows all four corner handles of the selection as pressed while it is
 * active. It reports itself as locked and animating for as long as it runs. start() presses the
 * handles after the parent starts, and stop() releases them before the parent stops, so the
 * pressed look lasts exactly as long as the mode.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;

class NoteExtendModeTool extends BaseGestureHandler {

    NoteExtendModeTool(MultiSelectGesture gestureSelect, SelectionAnimator animator, PianoRollPresenter pianoRoll) {
        super(gestureSelect, animator, pianoRoll);
    }

    @Override
    public void start() {
        super.start();
        setExtendEnabled(true);
    }

    @Override
    public void stop() {
        setExtendEnabled(false);
        super.stop();
    }

    /**
     * Sets the same pressed state on every corner handle of the editor.
     */
    private void setExtendEnabled(boolean enable) {
        editor.getTopLeftHandle().setPressed(enable);
        editor.getTopRightHandle().setPressed(enable);
        editor.getBottomLeftHandle().setPressed(enable);
        editor.getBottomRightHandle().setPressed(enable);
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isAnimating() {
        return true;
    }

    @Override
    public String getName() {
        return NoteExtendModeTool.class.getSimpleName();
    }
}
