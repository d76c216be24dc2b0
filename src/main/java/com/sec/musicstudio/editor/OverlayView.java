/*
 * A frame layout over the piano roll that handles touches before its children do. After attach has
 * built the gesture helper and scale detector, each event is copied, shifted into the piano roll's
 * coordinates and given to the gesture helper. The scale detector gets it only when the helper
 * declines it. A single-finger vertical move past a slop threshold is scrolled through the scroll
 * helper. Drag and long-press state arrives through the TouchStateListener callbacks. While either
 * is active, single-pointer events also go to the bottom panel and the drag handler first.
 */
package com.sec.musicstudio.editor;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.sec.musicstudio.editor.bottompanel.BottomPanel;
import com.sec.musicstudio.editor.model.EditorModel;
import com.sec.musicstudio.editor.util.LogTagHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class OverlayView extends FrameLayout implements TouchStateListener {
    private static final String tag = LogTagHelper.tagFor(OverlayView.class);

    private GestureHelper touchHelper;
    private ScaleGestureDetector scaleDetector;
    private PianoRollView pianoRollView;
    private boolean gesturesEnabled = true;
    private final int[] pianoRollLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private BottomPanel bottomPanel;
    /**
     * Set by the TouchStateListener callbacks below and read on every dispatched event.
     */
    private AtomicBoolean dragging = new AtomicBoolean(false);
    private AtomicBoolean longPressing = new AtomicBoolean(false);
    private ScrollHelper scrollHelper;
    /**
     * Minimum vertical travel from the last ACTION_DOWN, in the same units as MotionEvent.getY,
     * before a single-finger move starts scrolling.
     */
    private int touchSlop = 20;
    private int lastTouchY;

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGestures(boolean enabled) {
        gesturesEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true here also keeps the children from receiving anything.
        if (!isReady()) {
            // events are consumed until the view is attached
            return true;
        }

        // If the drag handler reports the event unhandled, dispatch ends here, so neither the
        // detectors nor the children see it.
        if ((dragging.get() || longPressing.get()) && ev.getPointerCount() == 1) {
            bottomPanel.onDragMove(ev);
            SolViewContainer solViewContainer = pianoRollView.getSolViewContainer();
            if (!solViewContainer.getGestureListener().onDragTouch(ev)) {
                return true;
            }
        }

        if (gesturesEnabled) {
            getLocationOnScreen(ownLocation);
            pianoRollView.getLocationOnScreen(pianoRollLocation);

            // A copy is shifted so the original stays in overlay coordinates for the slop check
            // and for super.dispatchTouchEvent; the copy is recycled once the detectors are done.
            MotionEvent offsetMotionEvent = MotionEvent.obtain(ev);

            // Example: overlay at screen (0,100) and piano roll at (40,160) give dx=40 and dy=60,
            // so a touch at (50,70) reaches the detectors as (10,10).
            int dy = pianoRollLocation[1] - ownLocation[1];
            int dx = pianoRollLocation[0] - ownLocation[0];

            offsetMotionEvent.offsetLocation(-dx, -dy);

            if (!touchHelper.handleTouch(offsetMotionEvent)) {
                scaleDetector.onTouchEvent(offsetMotionEvent);
            }
            offsetMotionEvent.recycle();

            final int action = MotionEventCompat.getActionMasked(ev);
            if(action == MotionEvent.ACTION_DOWN) {
                lastTouchY = (int)ev.getY();
            }
            // Once scrolling has begun it continues inside the slop, because isScrolling keeps the
            // condition true. With touchSlop 20 and a down at y=300, a move to 315 does not scroll
            // but a move to 321 does.
            if(action == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1 && (Math.abs(ev.getY() - lastTouchY) >= touchSlop || scrollHelper.isScrolling())) {
                scrollHelper.scroll(this, ev);
            } else if((action == MotionEvent.ACTION_UP && ev.getPointerCount() == 1) || action == MotionEvent.ACTION_CANCEL) {
                scrollHelper.setScrolling(false);
            }
        }
        // Children still receive the event after the overlay's own handling.
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollHelper(ScrollHelper scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    public void attach(PianoRollView pianoRollView,
                       EditorModel project, BottomPanel bottomPanel) {
        this.bottomPanel = bottomPanel;
        this.pianoRollView = pianoRollView;

        SolViewContainer solViewContainer = this.pianoRollView.getSolViewContainer();

        touchHelper = new GestureHelper(getContext(), solViewContainer.getGestureListener());
        scaleDetector = new ScaleGestureDetector(getContext(), solViewContainer.getScaleListener());

        solViewContainer.setSource(project.solViewSource.getSource());
        project.overlayListeners.add(this);
    }

    /**
     * Afterwards isReady is false, so every event is swallowed until attach runs again;
     * bottomPanel stays set.
     */
    public void detach(PianoRollView pianoRollView, EditorModel project) {
        project.overlayListeners.remove(this);
        this.pianoRollView = null;
        scaleDetector = null;
        touchHelper = null;
    }

    private boolean isReady() {
        return touchHelper != null && scaleDetector != null;
    }

    @Override
    public void onDragStart() {
        dragging.set(true);
    }

    @Override
    public void onDragEnd() {
        dragging.set(false);
    }

    @Override
    public void onDragCancel() {
        dragging.set(false);
    }

    @Override
    public void onLongPressStart() {
        longPressing.set(true);
    }

    @Override
    public void onLongPressEnd() {
        longPressing.set(false);
    }

    @Override
    public void onIdle() {

    }
}
