/*
 * Shared base for the piano roll's gesture handlers. It reads the presenter, the presenter's host
 * and the model from the notes view once, at construction, and keeps them in final fields for
 * subclasses. Every gesture callback defaults to false, meaning not handled, so a subclass
 * overrides only the gestures it consumes and must supply onStateChanged itself. Helpers turn a
 * touch point into a tick, a pitch row and the note found there.
 */
package com.sec.musicstudio.pianoroll.views.gestures;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.b.GestureCallback;

public abstract class BaseGestureHandler implements GestureCallback {
    protected final NotesContainerView notesView;
    protected final PianoRollPresenter presenter;
    protected final PianoRollController pianoRoll;
    protected final PianoRollModel noteModel;

    /**
     * The view must already have a presenter whose host and model are set. Each is read once here
     * and never re-read, so later changes to them are not seen.
     */
    public BaseGestureHandler(NotesContainerView notesContainerView) {
        notesView = notesContainerView;
        presenter = notesView.getPresenter();
        pianoRoll = presenter.getHost();
        noteModel = presenter.getModel();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false from a default lets a composite pass the gesture on to its fallback.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onLongPressScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onTouchRelease(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onWheelZoom(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onWheelScroll(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Combines the tick and pitch helpers and asks the view for a note there. Callers treat a null
     * result as an empty spot.
     */
    protected final Note findNoteAt(MotionEvent event) {
        long tick = tickAt(event);
        int pitch = pitchAt(event);

        return notesView.getNoteAt(tick, pitch);
    }

    protected final long tickAt(MotionEvent event) {
        // Adds the host's scroll offset to the view-relative x, so the conversion works in content
        // coordinates. With scroll 300 and a touch at x 40, the tick for position 340 is returned.
        return pianoRoll.xToTicks(pianoRoll.getScrollX() + event.getX());
    }

    protected final int pitchAt(MotionEvent event) {
        // Same idea vertically: scroll y plus touch y is turned into a note row, which callers use
        // as the pitch.
        return pianoRoll.yToNoteRow(pianoRoll.getScrollY() + event.getY());
    }
}
