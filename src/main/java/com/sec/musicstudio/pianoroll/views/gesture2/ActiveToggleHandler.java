/*
 * A note-extend mode tool that switches on the supplied handle view's drawable state while active
 * and clears it on stop; it also blocks scrolling, reports that it is not idle and keeps focus.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;

class ActiveToggleHandler extends NoteExtendModeTool {

    private final HandleView activeListener;

    ActiveToggleHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager, HandleView handleView) {
        super(editor, range, manager);
        this.activeListener = handleView;
    }

    @Override
    public void start() {
        super.start();
        setExtendEnabled(true);
    }

    @Override
    public void stop() {
        setExtendEnabled(false);
        // Drawable state is cleared before super.stop runs.
        super.stop();
    }

    private void setExtendEnabled(boolean extendEnabled) {
        activeListener.updateDrawableState(extendEnabled);
    }

    @Override
    public boolean blocksScroll() {
        return true;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public boolean keepsFocus() {
        return true;
    }

    @Override
    public String getName() {
        return ActiveToggleHandler.class.getSimpleName();
    }

}
