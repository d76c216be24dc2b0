/*
 * A horizontal scroll bar for the piano roll: a slider whose left margin mirrors the notes area's
 * scroll position. The minimum comes from the first chunk's start, and the maximum from the end of
 * the last chunk or the song minus the visible width. Dragging the slider turns the finger
 * position into a fraction of that range and moves the notes there. A touch on the track more than
 * 20 pixels beyond the slider steps one beat toward it. scrollToBorderIfNeeded animates the notes
 * back into range. Scroll changes made elsewhere arrive through onScrollChanged and reposition the
 * slider. Both bounds are 0 until setEditorModel runs, and a ViewDetachedException from a detached
 * piano roll is caught and logged.
 */
package com.sec.musicstudio.editor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SongSettings;
import com.sec.musicstudio.editor.model.EditorModel;
import com.sec.musicstudio.editor.notes.ChunkModel;
import com.sec.musicstudio.editor.util.LogTagHelper;
import com.sec.musicstudio.multitrackrecorder.ScrollChangeListener;

public class PianoRollHorizontalScrollView extends ScrollViewBase implements ScrollChangeListener {
    public final static String tag = LogTagHelper.tagFor(PianoRollHorizontalScrollView.class);

    private EditorModel pianoRollEditor;

    public PianoRollHorizontalScrollView(Context context) {
        this(context, null);
    }

    public PianoRollHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PianoRollHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public PianoRollHorizontalScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setupSliderTouch();
    }

    @Override
    protected boolean shouldPageScroll(MotionEvent event) {
        boolean shouldScroll = true;
        float touchX = event.getX();

        // Touches outside getLeft..getRight never page.
        if (touchX < getLeft() || touchX > getRight()) {
            shouldScroll = false;
        } else {
            // Converts the touch to slider-container coordinates to measure how far it lies beyond
            // either slider edge.
            int touchXOnSlider = (int)(touchX - getScreenLocation(false)[0] - getSliderContainer().getLeft());
            // find slider offset
            int offset;
            if (touchXOnSlider < getScrollBarSlider().getLeft()) {
                offset = touchXOnSlider - getScrollBarSlider().getLeft();
            } else if (touchXOnSlider > getScrollBarSlider().getRight()) {
                offset = touchXOnSlider - getScrollBarSlider().getRight();
            } else {
                offset = 0;
            }
            // A 20-pixel dead zone: with the slider spanning 100..160, a touch at 190 gives offset
            // 30 and steps one beat right, while a touch at 90 gives -10 and does nothing.
            if (offset > 20) {
                scrollToEnd();
            } else if (offset < -20) {
                scrollToStart();
            } else {
                shouldScroll = false;
            }
        }
        return shouldScroll;
    }

    private void setupSliderTouch() {
        getScrollBarSlider().setOnTouchListener(new View.OnTouchListener() {

            // Set at ACTION_DOWN to the finger's x within the slider, i.e. the grab point; moves
            // may rebase it.
            private float lastTouchX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(tag, "slider onTouch()");
                final int action = event.getActionMasked();
                float rawX;
                float scrollPos = 0;
                final int scrollContainerWidth = getSliderContainer().getWidth();
                final int sliderWidth = getScrollBarSlider().getWidth();
                // The slider's travel, also used by positionSlider as the left margin at fraction
                // 1.
                final int freeSpace = getSliderContainerMaxX();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The finger's x in container coordinates, clamped to
                        // 0..scrollContainerWidth.
                        rawX = event.getRawX() - getScreenLocation(false)[0] - getSliderContainer().getLeft();

                        if (rawX < 0) {
                            rawX = 0;
                        } else if (rawX > scrollContainerWidth) {
                            rawX = scrollContainerWidth;
                        }

                        // There are three cases. A finger at or left of the grab point gives
                        // fraction 0, and the grab point follows the finger. A finger close enough
                        // to the right end gives fraction 1. Otherwise the fraction is
                        // (rawX-lastTouchX)/freeSpace; with container 400, slider 100, freeSpace
                        // 300, lastTouchX 20 and rawX 170, that is 150/300 = 0.5.
                        if (rawX <= lastTouchX) {
                            lastTouchX = rawX;
                        } else if (rawX >= (scrollContainerWidth - (sliderWidth - lastTouchX))) {
                            lastTouchX = rawX - freeSpace;
                            scrollPos = 1;
                        } else {
                            scrollPos = (rawX - lastTouchX) / freeSpace;
                        }

                        try {
                            // The target is min + fraction * range: with min 0, max 2000 and
                            // fraction 0.5, the notes move to 1000.
                            float scrollRange = getMaxScrollX() - getMinScrollX();
                            float scroll = getMinScrollX();
                            scroll += scrollPos * scrollRange;
                            PianoRollHorizontalScrollView.this.moveTo(scroll);
                        } catch (ViewDetachedException e) {
                            Log.w(tag, "Cannot handle onTouch ACTION_MOVE properly");
                        }

                        break;

                }
                // The slider consumes every event it gets, including ones this switch ignores.
                return true;
            }
        });
    }

    @Override
    protected void scrollToStart() {
        try {
            moveBy(-getBeatWidth());
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot move to start");
        }
    }

    @Override
    protected void scrollToEnd() {
        try {
            moveBy(getBeatWidth());
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot move to end");
        }
    }

    /**
     * dx is an offset from the current scroll. clampScrollX turns it into an absolute target:
     * scrollX 500 with a beat width of 120 and dx -120 gives 380, kept within min..max. The notes
     * then jump there and the slider follows.
     */
    private void moveBy(float dx) throws ViewDetachedException {
        dx = clampScrollX(dx);
        scrollNotesTo((int) dx);
        positionSlider(toScrollFraction(dx));
    }

    /**
     * x is an absolute position and is only rounded, not clamped.
     */
    private void moveTo(final float x) {
        try {
            final float actualScroll = Math.round(x);
            scrollNotesTo((int) actualScroll);
            positionSlider(toScrollFraction(actualScroll));
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot moveTo: piano roll view detached");
        }
    }

    private void smoothMoveToStart() {
        try {
            smoothMoveBy(-getBeatWidth());
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot smooth move to start");
        }
    }

    private void smoothMoveToEnd() {
        try {
            smoothMoveBy(getBeatWidth());
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot smooth move to end");
        }
    }

    /**
     * The slider moves to the target at once, while the notes animate there over 600 ms.
     */
    private void smoothMoveBy(float dx) {
        try {
            dx = clampScrollX(dx);
            animateScrollTo(dx, getPianoRollNotes().getScrollX());
            positionSlider(toScrollFraction(dx));
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot smooth scroll: piano roll view detached");
        }
    }

    private float toScrollFraction(float scrollX) throws ViewDetachedException {
        final float minScrollX = getMinScrollX();
        final float maxScrollX = getMaxScrollX();
        return Math.min(1.0f, Math.max(0.0f, (scrollX - minScrollX) / (maxScrollX - minScrollX)));
    }

    /**
     * desiredScroll is relative to the notes area's current scroll; the result is absolute. Max is
     * applied before min, so when max is below min the result is max.
     */
    private float clampScrollX(float desiredScroll) throws ViewDetachedException {
        final NotesArea sv = getPianoRollNotes();
        final float minScrollX = getMinScrollX();
        final float maxScrollX = getMaxScrollX();
        float dx = desiredScroll + sv.getScrollX();

        dx = Math.max(minScrollX, dx);
        dx = Math.min(maxScrollX, dx);
        return dx;
    }

    private void positionSlider(final float fraction) {
        final FrameLayout.LayoutParams sliderLayoutParams = (FrameLayout.LayoutParams) getScrollBarSlider().getLayoutParams();
        // The left margin is the travel times the fraction, rounded to whole pixels.
        sliderLayoutParams.leftMargin = Math.round(getSliderContainerMaxX() * fraction);
        getScrollBarSlider().setLayoutParams(sliderLayoutParams);
    }

    private float getBeatWidth() throws ViewDetachedException {
        // The width in pixels of one beat at the current zoom.
        return getPianoRollView().getNotesEditAreaObject().durationToX(pianoRollEditor.song.getBeatDuration(), false);
    }

    private void animateScrollTo(float toScrollX, float fromScrollX) {
        // Each animation frame sets the notes area's scroll directly; the slider is not updated
        // per frame.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromScrollX, toScrollX);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float scrollX = (Float) animation.getAnimatedValue();
                final float dx = scrollX;
                scrollNotesTo(dx);
            }
        });
        valueAnimator.setDuration(600).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pianoroll_horizontal_scroll_layout;
    }

    @Override
    protected void synchronizeScroll() {
        try {
            final int orientation = getResources().getConfiguration().orientation;
            // In portrait the slider is left where it is.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            final float minScrollX = getMinScrollX();
            final float maxScrollX = getMaxScrollX();
            final NotesArea sv = getPianoRollNotes();
            final float scrollRange = maxScrollX - minScrollX;

            // When the content fits, the range is zero or negative and the bar is hidden.
            if (scrollRange <= 0) {
                hideScrollBar();
            } else {
                showScrollBar();
                // Example: min 0, max 1000, scrollX 250 and a travel of 300 give a slider margin
                // of 75, clamped to 0..travel.
                float sliderX = (sv.getScrollX() - minScrollX) * getSliderContainerMaxX() / scrollRange;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getScrollBarSlider().getLayoutParams();

                if (sliderX > getSliderContainerMaxX())
                    sliderX = getSliderContainerMaxX();
                else if (sliderX < 0)
                    sliderX = 0;
                lp.leftMargin = (int) sliderX;
                getScrollBarSlider().setLayoutParams(lp);
            }
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot synchronizedScroll: piano roll view detached");
        }
    }

    @Override
    public void setEditorModel(final EditorModel pianoRollEditor) {
        super.setEditorModel(pianoRollEditor);
        this.pianoRollEditor = pianoRollEditor;
    }

    final float getMinScrollX() throws ViewDetachedException {
        if (null == pianoRollEditor) {
            return 0;
        }
        final ChunkModel first = pianoRollEditor.chunks.getFirst();
        if (null == first) {
            // With no chunks, this minimum exceeds the maximum of 0, so the range is negative and
            // synchronizeScroll hides the bar.
            return 2.1474836E9F;
        }
        return getPianoRollView().getNotesEditAreaObject().durationToX(first.getStart(), false);
    }

    final float getMaxScrollX() throws ViewDetachedException {
        if (null == pianoRollEditor) {
            return 0;
        }
        final ChunkModel last = pianoRollEditor.chunks.getLast();
        if (null == last) {
            return 0;
        }
        // The end point is the earlier of the last chunk's end and the song duration scaled by
        // tempo/120; a duration of 9600 at tempo 90 gives 7200. Subtracting the view width lets
        // the view's right edge, not its left, stop at that point.
        return getPianoRollView().getNotesEditAreaObject().durationToX(
                Math.min(last.getEnd(), pianoRollEditor.song.getDuration() * SongSettings.getInstance().getTempo() / 120L), false) - getPianoRollNotes().getViewWidth();
    }

    public void scrollToBorderIfNeeded() {
        try {
            final float minScrollX = getMinScrollX();
            final float maxScrollX = getMaxScrollX();
            final float currentScrollX = getPianoRollNotes().getScrollX();

            final float scrollRange = maxScrollX - minScrollX;
            // With no usable range, a view scrolled right of the minimum is pulled back by one
            // animated, clamped beat. In range, the slider is only resynchronized.
            if (scrollRange <= 0) {
                if (currentScrollX > minScrollX) {
                    smoothMoveToStart();
                }
            } else if (currentScrollX > maxScrollX) {
                smoothMoveToEnd();
            } else if (currentScrollX < minScrollX) {
                smoothMoveToStart();
            } else {
                synchronizeScroll();
            }
        } catch (ViewDetachedException e) {
            Log.w(tag, "Cannot scroll to border if needed: piano roll detached");
        }
    }

    @Override
    public void onScrollChanged(float from, float to) {
        // Scroll changes made elsewhere only move the slider; the notes are already there.
        synchronizeScroll();
    }


}
