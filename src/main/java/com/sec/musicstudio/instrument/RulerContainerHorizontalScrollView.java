/*
 * Horizontal scroll container that adds pinch-zoom detection, double-tap handling in contraction
 * mode, deferred scroll targets and edge auto-scroll. Every touch reaches the scale detector
 * first. In contraction mode the gesture detector sees intercepted events, and touches are kept
 * from children unless contraction is pending. When setAutoScroll disables scrolling, move
 * positions go to autoScrollHandler instead of normal dragging. autoScroll then steps the view
 * near either edge and reports each step to the registered listeners. Every scroll change is
 * pushed to ZoomController.
 */
package com.sec.musicstudio.instrument;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScaleListener;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.suf.IMusicianBase;

import java.util.ArrayList;

public class RulerContainerHorizontalScrollView extends HorizontalScrollView {

    /**
     * Pixel step for each auto-scroll move, read once from resources when the class loads.
     */
    private static final int autoScrollUnit = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_auto_scroll_unit);

    /**
     * False stops normal drag interception and routes moves to autoScrollHandler.
     */
    protected boolean scrollEnabled = true;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown lets the detector keep tracking the gesture, so taps and
        // double taps can be recognized.
        @Override
        public boolean onDown(final MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(final MotionEvent e) {
            ContractionModeManager cmm = ContractionModeManager.peekInstance();
            if (cmm != null && cmm.isContracted()) {
                // Maps the touch to a pixel as (scrollX + x) / scale - x; with scrollX 200, x 100
                // and scale 2 this gives 300/2 - 100 = 50.
                float pixel = (RulerContainerHorizontalScrollView.this.getScrollX() + e.getX()) / ZoomController.getInstance().getScale() - e.getX();
                cmm.applyContraction(false, pixel);
                return true;
            }
            // Outside contraction mode the default handling applies.
            return super.onDoubleTap(e);
        }
    };
    private ScrollSyncHandler autoScrollHandler = new ScrollSyncHandler(this);
    private ArrayList scrollListeners = new ArrayList();
    /**
     * -1 means no pending target; otherwise the next scrollTo uses this value once.
     */
    private int pendingScrollX = -1;
    /**
     * True while a deferred scroll waits for layout, so flings cannot move the view in the
     * meantime.
     */
    boolean flingBlocked = false;
    /**
     * True only while super.onLayout runs, so scrollTo calls made during layout are applied
     * directly.
     */
    private boolean inLayout = false;

    public RulerContainerHorizontalScrollView(final Context context) {
        super(context);
        initGestures();
    }

    public RulerContainerHorizontalScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }

    public RulerContainerHorizontalScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initGestures();
    }

    private void initGestures() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Registering the same listener for double taps is what makes onDoubleTap fire.
        gestureDetector.setOnDoubleTapListener(gestureListener);
    }

    /**
     * Whether touch events are passed to the scale gesture detector.
     */
    protected boolean isTouchAllowed() {
        return true;
    }

    private void notifyScrollListeners(final float dX, final float dY) {
        for (Object listener : scrollListeners) {
            ((ZoomChangeListener) listener).onScrolledBy(dX, dY);
        }
    }

    public void setPrepareScrollPosition(final float scrollPos) {
        // Fractions are truncated, e.g. 120.7 becomes 120; negative values are never applied
        // because scrollTo checks for values of zero or more.
        pendingScrollX = (int) scrollPos;
    }


    @Override
    public void fling(final int velocityX) {
        if (!flingBlocked) {
            super.fling(velocityX);
        }
    }

    @Override
    public void scrollTo(final int x, final int y) {
        // A pending target overrides the requested x and is cleared after use.
        int resultX = pendingScrollX >= 0 ? pendingScrollX : x;
        if (pendingScrollX >= 0) {
            pendingScrollX = -1;
        }

        final int targetX = resultX;
        final int targetY = y;

        // Child width minus view width is the largest reachable scroll; with a 3000 child and a
        // 1000 view, a target of 2500 is deferred. A child at index 0 is required.
        if ((resultX <= getChildAt(0).getWidth() - getWidth()) || inLayout) {
            super.scrollTo(resultX, y);
        } else {
            // Target is beyond the current content width; scroll after the next layout pass
            flingBlocked = true;
            // The listener removes itself so it runs once, scrolls through super to skip the
            // pending-target logic, and then allows flings again.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    RulerContainerHorizontalScrollView.super.scrollTo(targetX, targetY);
                    flingBlocked = false;
                }
            });
        }
    }


    @Override
    protected void onLayout(final boolean changed, final int pLeft, final int pTop, final int pRight,
                            final int pBottom) {
        inLayout = true;
        super.onLayout(changed, pLeft, pTop, pRight, pBottom);
        inLayout = false;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // The scale detector sees every event before normal dispatch, whether or not it is
        // consumed later; subclasses may return false to skip it.
        if (isTouchAllowed()) {
            scaleDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        ContractionModeManager cmm = ContractionModeManager.peekInstance();

        if (cmm != null && cmm.isContracted()) {
            // In contraction mode the gesture detector is fed here, and the event is intercepted
            // unless contraction is pending.
            gestureDetector.onTouchEvent(ev);
            if (!cmm.isPending()) {
                return true;
            }
        }

        boolean result = false;
        if (scrollEnabled) {
            result = super.onInterceptTouchEvent(ev);
        } else {
            // Any queued step is cancelled on each event, so only the latest move stays scheduled;
            // result stays false, so children still get the touch.
            autoScrollHandler.removeMessages(0);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    autoScrollHandler.setScrollOffset(ev.getX());
                    autoScrollHandler.sendEmptyMessage(0);
                    break;
            }
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        ContractionModeManager cmm = ContractionModeManager.peekInstance();
        // In contraction mode the view ignores touches unless recording is on or contraction is
        // pending.
        if (cmm != null && cmm.isContracted() && !isRecording() && !cmm.isPending()) {
            //do nothing
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    private boolean isRecording() {
        // The context must be an Activity that implements IMusicianBase, or the cast throws.
        Activity activity = (Activity) getContext();
        if (activity == null) {
            return false;
        }
        IMusicianBase musician = (IMusicianBase) activity;

        return musician.getSolDoc().isRecording();
    }

    public void setAutoScroll(final boolean enable, final ZoomChangeListener listener) {
        scrollEnabled = enable;

        // Enabling clears every listener, while each disabling call appends one, so a listener
        // added twice is notified twice.
        if (enable) {
            scrollListeners.clear();
        } else {
            scrollListeners.add(listener);
        }
    }

    void autoScroll(final float offset) {
        // The edge zone is 5% of the width; with a width of 1000, offsets up to 50 step left (only
        // when scrollX is above zero) and offsets from 950 step right, and listeners get the same
        // signed step.
        int autoScrollRegionWidth = (int) (getWidth() * 0.05f);
        if (offset <= autoScrollRegionWidth && getScrollX() > 0) {
            this.setScrollX(getScrollX() - autoScrollUnit);
            notifyScrollListeners(-autoScrollUnit, 0);
        } else if (offset >= getWidth() - autoScrollRegionWidth) {
            this.setScrollX(getScrollX() + autoScrollUnit);
            notifyScrollListeners(autoScrollUnit, 0);
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This keeps ZoomController's offset in step with every scroll, including programmatic
        // ones.
        ZoomController.getInstance().setScrollOffset(l);
    }


    @Override
    protected void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
