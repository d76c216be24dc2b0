/*
 * Handles touches while notes are being drawn. The multi-select widget sees each touch first, and
 * only a tap or long press that it declines places or selects a note. placeNote checks the
 * dispatcher for a pending draw action. When there is one, it applies that action and defers the
 * selection or the new drawing to a one-shot processing listener, so the next step starts only
 * after the old action's processing finishes.
 */
package com.sec.musicstudio.pianoroll.views.gestures;

import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.controller.ProcessingAdapter;
import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.NoteActionManager;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.gesture2.MultiSelectGesture;

public class DrawGestureHandler extends BaseGestureHandler {
    private static final String TAG = "sc:j:" + ScrollScaleHandler.class.getSimpleName();
    private MultiSelectGesture selectionWidget;

    public DrawGestureHandler(NotesContainerView notesView) {
        super(notesView);
        selectionWidget = notesView.getSelectionWidget();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Lets the widget see the start of the touch. The widget's result is ignored and true is
        // returned, so a composite never sends the down to its fallback.
        selectionWidget.onTouchEvent(e);

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Rewrites the caller's event in place as an up action, so the widget treats the confirmed
        // tap as the end of a touch.
        e.setAction(MotionEvent.ACTION_UP);
        if (!selectionWidget.onTouchEvent(e)) {
            placeNote(e);
        }

        return true;
    }

    @Override
    public boolean onLongPressScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        boolean result = false;

        // Only when the widget consumes the move is any fling stopped and true returned. Otherwise
        // false lets a composite hand the move to its fallback.
        if (selectionWidget.onTouchEvent(move)) {
            notesView.getScroller().forceFinished(true);
            result = true;
        }

        return result;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        // Same flow as a confirmed tap, except the event reaches the widget unchanged.
        if (!selectionWidget.onTouchEvent(e)) {
            placeNote(e);
        }

        return true;
    }

    private void placeNote(MotionEvent event) {
        final Note note = findNoteAt(event);
        final NoteActionManager manager = presenter.getDispatcher();
        final PianoRollAction action = manager.currentAction();

        // True only for a pending action of type DRAW. A null action or any other type takes the
        // immediate route.
        final boolean hasActiveDrawAction = (action != null && action.getType() == ActionType.DRAW);

        if (note != null) {
            // a note is present at the touched point: select it or clear the selection
            if (hasActiveDrawAction) {
                final ProcessingMonitor monitor = presenter.getProcessingMonitor();
                // Registered before apply, so a finish signalled while apply runs is still heard.
                // The listener removes itself, so the selection happens once.
                monitor.addListener(new ProcessingAdapter() {
                    @Override
                    public void onProcessingFinished() {
                        presenter.getSelectionTool().selectWithin(note);
                        monitor.removeListener(this);
                    }
                });
                action.apply();
            } else {
                // Tapping an unselected note selects it and notifies the listener; tapping a
                // selected one clears the whole selection.
                if (!note.isSelected()) {
                    presenter.getSelectionTool().selectWithin(note);
                    presenter.getListener().onNoteAction(note);
                } else {
                    presenter.getSelectionTool().unselectAll();
                }
            }
        } else {
            // Tick and pitch are taken from this event now, so the deferred listener below draws
            // at this touch's position.
            final long tick = tickAt(event);
            final int pitch = pitchAt(event);

            // no note here: finish an active draw action first, then start drawing a new note
            if (hasActiveDrawAction) {
                final ProcessingMonitor monitor = presenter.getProcessingMonitor();
                monitor.addListener(new ProcessingAdapter() {
                    @Override
                    public void onProcessingFinished() {
                        manager.startDrawing(tick, pitch);
                        monitor.removeListener(this);
                    }
                });
                action.apply();
            } else {
                manager.startDrawing(tick, pitch);
            }
        }
    }

    @Override
    public boolean onTouchRelease(MotionEvent event) {
        selectionWidget.onTouchEvent(event);
        // Ends any auto-scroll on every release, whether or not the widget consumed the event.
        notesView.getAutoScroller().stop();

        return true;
    }

    @Override
    public boolean onStateChanged(EditMode mode) {
        // Accepted only in DRAWING_NOTES, so a composite picks this handler just for that mode.
        return mode == EditMode.DRAWING_NOTES;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY) {
        // Reports the fling handled only while the selection widget is dragging. Otherwise a
        // composite passes it to the fallback.
        return selectionWidget.isDragging();
    }
}
