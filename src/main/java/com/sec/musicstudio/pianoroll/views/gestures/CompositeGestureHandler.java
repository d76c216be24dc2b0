/*
 * Routes each gesture to one handler picked by the model's current edit mode, and passes the
 * gesture to a fallback handler when that pick does not consume it. Handlers are checked in
 * registration order on every event, so the first one whose onStateChanged accepts the mode wins,
 * and a mode change applies from the next event on. When no handler accepts, the fallback is both
 * the pick and the backup, so a gesture it declines is offered to it twice.
 */
package com.sec.musicstudio.pianoroll.views.gestures;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;

import java.util.ArrayList;
import java.util.List;

public class CompositeGestureHandler extends BaseGestureHandler {
    private BaseGestureHandler fallback;
    /**
     * Raw list that holds only BaseGestureHandler instances; activeHandler casts each entry back.
     */
    private List handlers = new ArrayList();

    public CompositeGestureHandler(NotesContainerView notesView, BaseGestureHandler fallbackHandler) {
        super(notesView);
        this.fallback = fallbackHandler;
    }

    /**
     * Registration order sets priority when several handlers accept the same mode.
     */
    public void addHandler(BaseGestureHandler gestureHandler) {
        handlers.add(gestureHandler);
    }

    @Override
    public boolean isEnabled() {
        // Reports false once clear has nulled both references.
        return fallback != null && handlers != null;
    }

    @Override
    public boolean onStateChanged(EditMode mode) {
        // The picked handler is chosen from the model's own mode, not from this argument, and the
        // argument is then forwarded to it.
        return activeHandler().onStateChanged(mode);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Short-circuit or: the fallback runs only when the picked handler returns false. Every
        // gesture method below follows the same pattern.
        return activeHandler().onDown(e) || fallback.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return activeHandler().onScroll(down, move, distanceX, distanceY) || fallback.onScroll(down, move, distanceX, distanceY);
    }

    @Override
    public boolean onLongPressScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return activeHandler().onLongPressScroll(down, move, distanceX, distanceY) || fallback.onLongPressScroll(down, move, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return activeHandler().onSingleTap(e) || fallback.onSingleTap(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return activeHandler().onSingleTapConfirmed(e) || fallback.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return activeHandler().onDoubleTap(e) || fallback.onDoubleTap(e);
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return activeHandler().onLongPress(e) || fallback.onLongPress(e);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return activeHandler().onScale(detector) || fallback.onScale(detector);
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        return activeHandler().onScaleEnd(detector) || fallback.onScaleEnd(detector);
    }

    @Override
    public boolean onTouchRelease(MotionEvent event) {
        return activeHandler().onTouchRelease(event) || fallback.onTouchRelease(event);
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY) {
        return activeHandler().onFling(down, move, velocityX, velocityY) || fallback.onFling(down, move, velocityX, velocityY);
    }

    @Override
    public boolean onWheelZoom(MotionEvent event) {
        return activeHandler().onWheelZoom(event) || fallback.onWheelZoom(event);
    }

    @Override
    public boolean onWheelScroll(MotionEvent event) {
        return activeHandler().onWheelScroll(event) || fallback.onWheelScroll(event);
    }

    // first registered handler that accepts the current mode, else the fallback
    private BaseGestureHandler activeHandler() {
        for (Object object : handlers) {
            BaseGestureHandler handler = (BaseGestureHandler) object;
            // The acceptance test is onStateChanged itself, so each registered handler up to the
            // match is asked again on every dispatched event.
            if (handler.onStateChanged(noteModel.getMode())) {
                return handler;
            }
        }

        return fallback;
    }

    public void clear() {
        // Drops both references. isEnabled then reports false, and gestures should no longer be
        // sent here.
        handlers = null;
        fallback = null;
    }
}
