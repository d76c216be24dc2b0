/*
 * Handles navigation. One-finger scrolls and flings pan the view; pinches, double taps and the
 * mouse wheel zoom it; a confirmed tap clears the selection. It accepts every mode. A pinch that
 * zooms out from around 1x can switch contraction on instead of scaling. As a contraction
 * listener, it resets lastScale to 1 when contraction turns off. The multi-select widget still
 * sees down, move and release events first.
 */
package com.sec.musicstudio.pianoroll.views.gestures;

import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.multitrackrecorder.ContractionListener;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.gesture2.MultiSelectGesture;

import org.apache.commons.lang3.Range;

public class ScrollScaleHandler extends BaseGestureHandler implements ContractionListener {
    private static final String TAG = "sc:j:" + ScrollScaleHandler.class.getSimpleName();

    // tangent of 22.5 degrees
    private final float TAN_THRESHOLD = (float) Math.tan(0.39269908169872414);
    /**
     * Fraction of the current zoom added or removed for each wheel event.
     */
    private final float wheelStep = 0.2f;
    /**
     * Inclusive band of zoom scales, 0.9 to 1.1, treated as near 1x when deciding whether a pinch
     * starts contraction.
     */
    private final Range scaleRange = Range.between(Float.valueOf(0.9f), Float.valueOf(1.1f));
    private final OverScroller scroller;
    private final MultiSelectGesture selectionWidget;
    /**
     * Zoom scale recorded at the end of the last pinch. It starts at 0, outside scaleRange, so
     * contraction cannot start until an onScaleEnd records a scale or contraction turning off sets
     * it to 1.
     */
    private Float lastScale = 0f;

    public ScrollScaleHandler(NotesContainerView notesView) {
        super(notesView);
        selectionWidget = notesView.getSelectionWidget();
        scroller = notesView.getScroller();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean onStateChanged(EditMode mode) {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return selectionWidget.onTouchEvent(e);
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        // Pans only when the widget does not consume the move; the event counts as handled either
        // way.
        if (!selectionWidget.onTouchEvent(move)) {
            scroller.forceFinished(true);

            Log.d(TAG, "onScroll: test scroll x:" + distanceX + ", y:" + distanceY);
            // Adds the distances to the view's current offset, and the int casts then drop any
            // fraction.
            float newX = notesView.getScrollX() + distanceX;
            float newY = notesView.getScrollY() + distanceY;

            pianoRoll.setScroll((int)newX, (int)newY);
        }

        return true;
    }

    @Override
    public boolean onLongPressScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        presenter.getSelectionTool().unselectAll();
        return true;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        // Declines long presses, so a composite passes them to its fallback.
        return false;
    }

    @Override
    public boolean onTouchRelease(MotionEvent event) {
        selectionWidget.onTouchEvent(event);
        notesView.getAutoScroller().stop();

        return true;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY) {
        notesView.fling(velocityX, velocityY);

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean didScale = false;
        ContractionModeManager contractionModeManager = ContractionModeManager.peekInstance();
        // While contracted, pinches do nothing here and false is returned.
        if (!isRecordingActive()) {
            // Horizontal zoom the pinch would reach. For example, zoom 1.0 with factor 0.9 gives
            // 0.9.
            float flatScale = pianoRoll.getZoomX() * detector.getScaleFactor();
            float diffX = Math.abs(detector.getCurrentSpanX() - detector.getPreviousSpanX());
            float diffY = Math.abs(detector.getCurrentSpanY() - detector.getPreviousSpanY());
            // a diagonal pinch scales both axes, otherwise only the dominant one
            if ((TAN_THRESHOLD < diffX / diffY) && (TAN_THRESHOLD < diffY / diffX)) {
                // A zoom-out below 1x outside RECORDING mode may switch contraction on. When it
                // does, this step scales nothing and returns false.
                if (flatScale < 1.0f && noteModel.getMode() != EditMode.RECORDING) {
                    if (contractionModeManager != null && canStartRecordingFromScale(flatScale)) {
                        return didScale;
                    }
                }
                notesView.onHorizontalScale(detector);
                notesView.onVerticalScale(detector);
            } else if (diffX >= diffY) {
                if (flatScale < 1.0f && noteModel.getMode() != EditMode.RECORDING) {
                    if (contractionModeManager != null && canStartRecordingFromScale(flatScale)) {
                        return didScale;
                    }
                }
                notesView.onHorizontalScale(detector);
            } else {
                // Vertical-only pinches never try to start contraction.
                notesView.onVerticalScale(detector);
            }
            didScale = true;
        }

        return didScale;
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        // Saves the scale for the next pinch's near-1x test. Returning false leaves the end to any
        // fallback.
        lastScale = ZoomController.getInstance().getScale();
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Zooms both axes out to their minimum, around the tapped point.
        float minZoomX = pianoRoll.getMinZoomX();
        float minZoomY = pianoRoll.getMinZoomY();
        pianoRoll.zoomXAround(minZoomX, e.getX());
        pianoRoll.zoomYAround(minZoomY, e.getY());
        return true;
    }

    @Override
    public boolean onWheelZoom(MotionEvent event) {
        float delta = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
        float scale = pianoRoll.getZoomX();
        // signum makes each wheel event a fixed 20 percent of the current zoom. At zoom 2.0, a
        // delta of +1 gives 2.4 and -1 gives 1.6; a zero delta leaves the zoom unchanged.
        float amount = Math.signum(delta) * scale * wheelStep;
        pianoRoll.setZoomX(scale + amount);
        return true;
    }

    @Override
    public boolean onWheelScroll(MotionEvent event) {
        float scrollH = event.getAxisValue(MotionEvent.AXIS_HSCROLL);
        float scrollX;

        boolean isDesktopMode = SamsungApiDelegate.getInstance().isDesktopMode(GlobalResources.getContext());
        if(isDesktopMode) {
            // In desktop mode the negated vertical wheel axis drives horizontal scrolling;
            // otherwise the horizontal axis does.
            scrollX = -event.getAxisValue(MotionEvent.AXIS_VSCROLL);
        }
        else {
            scrollX = scrollH;
        }
        int currX = pianoRoll.getScrollX();
        // The axis value is scaled by the list item height. A vertical value of -1 in desktop mode
        // with height 40 adds 40 to scroll x.
        int newX = (int) (scrollX * pianoRoll.getListItemHeight()) + currX;
        pianoRoll.setScrollX(newX);

        return true;
    }

    private boolean isRecordingActive() {
        ContractionModeManager contractionModeManager = ContractionModeManager.peekInstance();
        return contractionModeManager != null && contractionModeManager.isContracted();
    }

    // zooming out from around 1x switches contraction on
    private boolean canStartRecordingFromScale(float result) {
        boolean canStart = false;
        float currentZoom = ZoomController.getInstance().getScale();
        ContractionModeManager contractionModeManager = ContractionModeManager.peekInstance();

        if (contractionModeManager != null && !contractionModeManager.isContracted()) {
            // All three must hold: the last and current zoom lie in 0.9..1.1, and the pinch target
            // is at least 0.05 below the current zoom. Current 1.0 with target 0.9 passes; target
            // 0.97 does not.
            if (scaleRange.contains(lastScale) && scaleRange.contains(currentZoom) && (currentZoom - result) >= 0.05f) {
                canStart = true;
                notesView.cancelPendingInputEvents();
                // Cancels pending input and then turns contraction on; the caller skips scaling
                // for this step.
                contractionModeManager.toggleContraction(true);
            }
        }

        return canStart;
    }

    @Override
    public void onContractionChanged(boolean isContracted, float scale) {
        if (!isContracted) {
            // Sets lastScale to 1, inside scaleRange, so the next zoom-out pinch can start
            // contraction again without first ending a pinch.
            lastScale = 1f;
        }
    }

    @Override
    public void onPendingChanged(boolean isPending) {
    }
}
