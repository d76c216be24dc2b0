/*
 * Supplies the default GestureTool answers shared by the other handlers: not locked, not blocking
 * scroll, not editing, idle, not keeping focus and not animating, with touches and scrolls
 * ignored. The constructor takes the model and host from the presenter so subclasses can reach the
 * viewport and notes directly. getRange returns the shared selection animator.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;

/**
 * Just base tool.
 * All default methods go here.
 * No event or mode loops here.
 */
class BaseGestureHandler implements GestureTool {

    protected final MultiSelectGesture editor;

    protected final PianoRollPresenter pianoRoll;
    /**
     * The presenter's host; subclasses read scroll offsets from it and use it to convert pixels to
     * ticks and rows.
     */
    protected final PianoRollController viewport;
    protected final PianoRollModel noteModel;
    /**
     * Selection animator passed to every handler built by one GestureHandlers instance, so a
     * change made by one tool is seen by the others.
     */
    protected final SelectionAnimator selection;

    BaseGestureHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        this.editor = editor;
        this.pianoRoll = manager;
        this.noteModel = pianoRoll.getModel();
        this.viewport = pianoRoll.getHost();
        this.selection = range;
    }

    @Override
    public void start() {
        // Subclasses that call super.start end any editor drag in progress before doing their own
        // setup.
        editor.endDrag();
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

    @Override
    public boolean handleTouch(MotionEvent e) {
        return false;
    }

    @Override
    public void onScrolled(float dx, float dy) {

    }

    @Override
    public String getName() {
        return BaseGestureHandler.class.getSimpleName();
    }

    @Override
    public Region getRange() {
        return selection;
    }
}
