/*
 * Drives the piano roll's vertical scroll bar in both directions: dragging the slider scrolls the
 * piano roll, and tapping the track outside the slider scrolls by one scaled key height. Piano
 * roll scrolling goes through scrollPianoRollTo. The slider's position is the topMargin in its
 * FrameLayout params, which setSliderPosition and synchronizedScroll both write.
 * synchronizedScroll moves the slider to match the notes area's current offset. When the piano
 * roll view is detached, each path catches ViewDetachedException and only logs a warning.
 */
package com.sec.musicstudio.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sec.musicstudio.R;

public class PianoRollVerticalScrollView extends ScrollViewBase {

    public static final String TAG = PianoRollVerticalScrollView.class.getSimpleName();

    public PianoRollVerticalScrollView(Context context) {
        this(context, null);
    }

    public PianoRollVerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PianoRollVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PianoRollVerticalScrollView(Context context, AttributeSet attrs,
                                       int defStyleAttr,
                                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Called after the superclass constructor, so the slider returned by getScrollBarSlider
        // must already exist here.
        setUpSliderTouch();
    }

    private void setUpSliderTouch() {
        getScrollBarSlider().setOnTouchListener(new View.OnTouchListener() {
            // Holds the touch Y inside the slider from ACTION_DOWN, which is the grab offset later
            // subtracted from the finger's container Y; the two clamped branches below rewrite it.
            private float mLastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();

                // Sizes are read again on every event, so each move uses the current layout.
                int containerSize = getSliderContainer().getHeight();
                int sliderSize = getScrollBarSlider().getHeight();
                int maxSliderPos = getSliderContainerMaxY();
                float currentSliderRatio = 0;

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mLastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newY = event.getRawY();
                        int[] coord = getViewLocation(false);
                        // Converts the raw screen Y into a Y relative to the slider container by
                        // subtracting the second entry of getViewLocation(false) and the
                        // container's top.
                        newY = newY - coord[1] - getSliderContainer().getTop();

                        // Clamp to the slider container
                        if (newY < 0) {
                            newY = 0;
                        } else if (newY > containerSize) {
                            newY = containerSize;
                        }

                        // Example with containerSize 500, sliderSize 100, maxSliderPos 400 and
                        // mLastY 20: newY 220 gives ratio (220 - 20) / 400 = 0.5, and newY 430 is
                        // at least 500 - 80 = 420, so the ratio becomes 1 and mLastY becomes 30.
                        if (newY <= mLastY) {
                            currentSliderRatio = 0.0f;
                            mLastY = newY;
                        } else if (newY >= containerSize - (sliderSize - mLastY)) {
                            currentSliderRatio = 1.0f;
                            mLastY = newY - maxSliderPos;
                        } else {
                            currentSliderRatio = (newY - mLastY) / maxSliderPos;
                        }
                        try {
                            // The ratio scales the piano roll's maximum Y, so 0.5 with a maximum
                            // of 2000 scrolls to 1000.
                            float newYPos = getPianoRollMaxY() * currentSliderRatio;
                            scrollToY(newYPos);
                        } catch (ViewDetachedException e) {
                            Log.w(TAG, "Cannot handle onTouch ACTION_MOVE properly");
                        }

                        break;
                }

                // Returning true for every action keeps the whole gesture, including ACTION_UP, on
                // the slider.
                return true;
            }
        });
    }

    @Override
    protected boolean handleTrackTouch(MotionEvent event) {
        float touchY = event.getY();
        // The event's Y is checked against this view's own top and bottom, and false leaves the
        // touch unhandled.
        if (touchY < getTop() || touchY > getBottom()) {
            return false;
        }

        int[] viewLoc = getViewLocation(false);
        // Uses the same screen-to-container conversion as the slider drag, so y can be compared
        // with the slider's top and bottom.
        int y = (int) (event.getRawY() - viewLoc[1] - getSliderContainer().getTop());
        int sliderTop = getScrollBarSlider().getTop();
        int sliderBottom = getScrollBarSlider().getBottom();
        int relDistance = 0;

        // relDistance is negative above the slider, positive below it and 0 on it; for example,
        // sliderTop 100 and y 60 give -40, which triggers a step up.
        if (y < sliderTop) {
            relDistance = y - sliderTop;
        } else if (y > sliderBottom) {
            relDistance = y - sliderBottom;
        }

        // Top to bottom screen height, y increases downwards, if the magnitude if large
        // (greater than 25px), we say that the difference is large, and we might need to
        // scroll down, otherwise, we say that the difference is small.
        if (relDistance > 25) {
            scrollStepDown();
        } else if (-relDistance > 25) {
            scrollStepUp();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pianoroll_vertical_scroll_layout;
    }

    @Override
    protected void scrollStepUp() {
        try {
            // One step is one scaled key height, so a negative delta moves toward the top.
            scrollByDelta(-getScaledKeyHeight());
        } catch (ViewDetachedException e) {
            Log.w(TAG, "Cannot move to start: piano roll view detached");
        }
    }

    @Override
    protected void scrollStepDown() {
        try {
            scrollByDelta(getScaledKeyHeight());
        } catch (ViewDetachedException e) {
            Log.w(TAG, "Cannot move to end: piano roll view detached");
        }
    }

    private void scrollByDelta(float deltaY) throws ViewDetachedException {
        // The target is the current offset plus delta, clamped between the notes area's top and
        // the maximum Y; for example, offset 980, delta 50 and maximum 1000 give 1000.
        float val = clampPianoRollY(deltaY);
        scrollPianoRollTo((int) val);
        // The slider is placed from the clamped value, so it stays in step with the piano roll
        // even at the bounds.
        setSliderPosition(toSliderRatio(val));
    }

    private void scrollToY(float y) {
        try {
            // Rounding once means the piano roll and the slider ratio are both computed from the
            // same whole-pixel position.
            float roundedY = Math.round(y);
            scrollPianoRollTo((int) roundedY);
            setSliderPosition(toSliderRatio(roundedY));
        } catch (ViewDetachedException e) {
            Log.w(TAG, "Cannot moveTo: piano roll view detached");
        }
    }

    private float getScaledKeyHeight() throws ViewDetachedException {
        NotesArea notesEditArea = getPianoRollNotes();
        float scaleY = notesEditArea.getScaleY();
        // The base key height of 50 px is multiplied by the notes area's vertical scale, so scaleY
        // 1.5 gives a step of 75 px.
        return scaleY * 50.0f;
    }

    // it is ok for exception to be thrown, caller will handle
    private float clampPianoRollY(float relativeDeltaY) throws ViewDetachedException {
        NotesArea notesEditArea = getPianoRollNotes();
        float scrollMinBound = notesEditArea.getTop();
        float scrollMaxBound = getPianoRollMaxY();
        return Math.min(scrollMaxBound,
                Math.max(scrollMinBound, notesEditArea.getOffsetY() + relativeDeltaY));
    }

    // it is ok for exception to be thrown, caller will handle
    private float toSliderRatio(float pianoRollYPos) throws ViewDetachedException {
        NotesArea notesEditArea = getPianoRollNotes();
        // The ratio is position / (maxY - top), clamped to 0..1; for example, position 500, maxY
        // 1100 and top 100 give 0.5.
        float pianoRollRange = getPianoRollMaxY() - notesEditArea.getTop();
        return Math.min(1.0f, Math.max(0.0f, pianoRollYPos / pianoRollRange));
    }

    private void setSliderPosition(float ratio) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getScrollBarSlider().getLayoutParams();
        // Scales the slider's maximum travel by the ratio, so a travel of 400 at 0.5 puts the
        // slider's top margin at 200.
        lp.topMargin = (int) (getSliderContainerMaxY() * ratio);
        getScrollBarSlider().setLayoutParams(lp);
    }

    @Override
    protected void synchronizedScroll() {
        // Skipped in portrait or while the container is taller than the screen
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        if (getResources().getConfiguration().orientation != 1 && getSliderContainer().getHeight() <= height) {
            try {
                float maxY = getPianoRollMaxY();
                // A non-positive maximum leaves nothing to scroll, so the bar is hidden and the
                // slider is not moved.
                if (maxY <= 0) {
                    hideScrollBar();
                    return;
                }

                showScrollBar();

                NotesArea notes = getPianoRollNotes();
                float viewTop = notes.getOffsetY();
                int sliderSize = getSliderContainerMaxY();
                // Maps the notes offset onto the slider travel and then clamps it to 0..travel;
                // for example, travel 400, offset 500 and maxY 1000 give 200.
                float fraction = sliderSize * viewTop / maxY;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getScrollBarSlider().getLayoutParams();
                if (fraction > sliderSize) {
                    fraction = sliderSize;
                } else if (fraction < 0) {
                    fraction = 0;
                }

                layoutParams.topMargin = (int) fraction;
                getScrollBarSlider().setLayoutParams(layoutParams);
            } catch (ViewDetachedException e) {
                Log.w(TAG, "Cannot synchronizedScroll: piano roll view ");
            }
        }
    }
}
