/*
 * Handles touches while the contraction manager reports a contracted view, whatever the edit mode.
 * It consumes taps, long presses and releases so they do nothing here. It pans the host by the
 * scroll distance, and a spreading pinch or a double tap turns contraction off around the touched
 * x, after converting that x with toLocalX.
 */
package com.sec.musicstudio.pianoroll.views.gestures;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;

public class RecordingGestureHandler extends BaseGestureHandler {

    public RecordingGestureHandler(NotesContainerView notesView) {
        super(notesView);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // With no manager instance the double tap does nothing here. Returning super's false means
        // a composite still runs its fallback's double tap.
        ContractionModeManager contractionModeManager = ContractionModeManager.peekInstance();
        if (contractionModeManager != null) {
            contractionModeManager.applyContraction(false, toLocalX(e.getX()));
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        float newX = presenter.getHost().getScrollX() + distanceX;
        float newY = presenter.getHost().getScrollY() + distanceY;

        // The casts truncate toward zero, so fractional scroll distances are dropped on each
        // event.
        int convertedX = (int) newX;
        int convertedY = (int) newY;

        presenter.getHost().setScroll(convertedX, convertedY);

        return true;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onLongPressScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean result = false;
        ContractionModeManager contractionModeManager = ContractionModeManager.peekInstance();
        if (contractionModeManager != null) {
            // Only a spread with a factor above 1.05 counts. A factor of 1.04 leaves contraction
            // on and returns false.
            if (contractionModeManager.isContracted() && detector.getScaleFactor() > 1.05f) {
                // Cancels the view's pending input events before contraction is switched off.
                notesView.cancelPendingInputEvents();
                contractionModeManager.applyContraction(false, toLocalX(detector.getFocusX()));
                result = true;
            }
        }

        return result;
    }

    private float toLocalX(float originalX) {
        int pianoRollHostX = presenter.getHost().getScrollX();
        // Adds the scroll offset to x, divides by the zoom scale and subtracts the original x.
        // With scroll 100, x 50 and scale 2, 150 / 2 - 50 gives 25.
        return (pianoRollHostX + originalX) / ZoomController.getInstance().getScale() - originalX;
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onStateChanged(EditMode mode) {
        ContractionModeManager contractionModeManager = ContractionModeManager.peekInstance();
        // With no manager instance this returns false, so the handler is not picked.
        boolean isContracted = contractionModeManager == null ? false : contractionModeManager.isContracted();

        return isContracted;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchRelease(MotionEvent event) {
        return true;
    }
}
