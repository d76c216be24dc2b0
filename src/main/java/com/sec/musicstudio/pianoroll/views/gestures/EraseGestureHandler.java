/*
 * Handles touches in modes that allow edits. In ERASING_NOTES it erases the note under a tap; in
 * other modes it adjusts the selection. As in drawing, the multi-select widget sees each touch
 * first. handleNoteTap acts only when a note is under the finger and reports whether it found one,
 * so callers can fall back to clearing the selection.
 */
package com.sec.musicstudio.pianoroll.views.gestures;

import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.action.SelectionController;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.gesture2.MultiSelectGesture;

public class EraseGestureHandler extends BaseGestureHandler {
    public static final String TAG = ScrollScaleHandler.class.getSimpleName();
    private MultiSelectGesture selectionWidget;

    public EraseGestureHandler(NotesContainerView notesView) {
        super(notesView);
        selectionWidget = notesView.getSelectionWidget();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        selectionWidget.onTouchEvent(e);
        return true;
    }

    @Override
    public boolean onLongPressScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        // Unlike drawing, any fling is stopped and the move is consumed whether or not the widget
        // takes it.
        notesView.getScroller().forceFinished(true);
        selectionWidget.onTouchEvent(move);

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Mutates the event into an up action before the widget sees it.
        e.setAction(MotionEvent.ACTION_UP);
        // The note tap runs only if the widget declines, and the selection is cleared only when
        // neither of them acts.
        if (!selectionWidget.onTouchEvent(e) && !handleNoteTap(e, false)) {
            SelectionController tool = presenter.getSelectionTool();
            tool.unselectAll();
        }

        return true;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        if (!selectionWidget.onTouchEvent(e)) {
            // A long press on empty space clears an existing selection, or else resets the widget.
            if (!handleNoteTap(e, true)) {
                SelectionController tool = presenter.getSelectionTool();
                if (tool.hasSelection()) {
                    tool.unselectAll();
                } else {
                    selectionWidget.resetState();
                }
            }
        }

        return true;
    }

    private boolean handleNoteTap(MotionEvent event, boolean isLongPress) {
        // Starts true and turns false only when no note is under the touch, so any found note
        // counts as handled.
        boolean result = true;

        Note note = findNoteAt(event);
        if (note != null) {
            final SelectionController tool = presenter.getSelectionTool();
            // In erasing mode the note is erased for both taps and long presses.
            if (noteModel.getMode() == EditMode.ERASING_NOTES) {
                presenter.getDispatcher().eraseNoteAt(note);
            } else {
                if (!isLongPress) {
                    // Selects the tapped note when it is unselected or when more than one note is
                    // selected. For example, a tap on one of three selected notes lands here,
                    // while a tap on the only selected note clears the selection.
                    if (!note.isSelected() || tool.getSelectedCount() > 1) {
                        tool.selectWithin(note);
                        presenter.getListener().onNoteAction(note);
                    } else {
                        tool.unselectAll();
                    }
                } else {
                    // A long press deselects the note instead and still notifies the listener.
                    tool.deselectWithin(note);
                    presenter.getListener().onNoteAction(note);
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean onTouchRelease(MotionEvent event) {
        selectionWidget.onTouchEvent(event);
        notesView.getAutoScroller().stop();

        return true;
    }

    @Override
    public boolean onStateChanged(EditMode mode) {
        // If another registered handler also accepts an edit mode, the earlier registration wins
        // in a composite.
        return mode.allowsEdits();
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY) {
        // Fling counts as handled only while the selection widget is dragging.
        return selectionWidget.isDragging();
    }
}
