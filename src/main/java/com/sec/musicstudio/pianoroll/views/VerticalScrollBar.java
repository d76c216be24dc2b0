/*
 * Vertical scroll bar for the piano-roll keyboard, whose slider top margin shows the host's
 * vertical scroll as a fraction between getMinScroll, 0, and getMaxScroll, the keyboard height
 * minus the viewport height. Dragging the slider maps the finger position to such a fraction and
 * then to a scroll offset; a track tap more than 25 px beyond the slider, or an arrow click, moves
 * by one scaled key height. Each path hands the new scroll value to setSliderPosition and then
 * sets the slider's top margin through setSliderPosition2. redraw hides the bar when there is
 * nothing to scroll.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sec.musicstudio.R;

public class VerticalScrollBar extends ScrollBarView {
    @SuppressWarnings("hiding")
    private static final String TAG = "sc:j:" + VerticalScrollBar.class.getSimpleName();

    /**
     * Every constructor chains to the four-argument one, so initViews runs exactly once.
     */
    public VerticalScrollBar(Context context) {
        this(context, null);
    }

    public VerticalScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VerticalScrollBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        OnTouchListener sliderTouchListener = new OnTouchListener() {
            // Finger offset inside the slider at touch-down, from ev.getY relative to the slider;
            // it is moved at either end so reversing the drag takes effect at once.
            private float dragStartY;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int action = ev.getActionMasked();
                int containerHeight = getSliderContainer().getHeight();
                int sliderHeight = getScrollBarSlider().getHeight();
                int maxTopMargin = getSliderContainerMaxY();
                float percent;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        dragStartY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float raw = ev.getRawY();
                        int[] location = getScreenLocation(false);
                        // Finger y relative to the slider container, from raw screen y minus this
                        // view's screen y and the container top, then clamped to the container.
                        float y = raw - location[1] - getSliderContainer().getTop();
                        if (y < 0) {
                            y = 0;
                        } else if (y > containerHeight) {
                            y = containerHeight;
                        }
                        // The slider top would go above the container, so the drag pins at 0 and
                        // the anchor follows the finger.
                        if (y <= dragStartY) {
                            dragStartY = y;
                            percent = 0f;
                        } else if (y >= containerHeight - (sliderHeight - dragStartY)) {
                            dragStartY = y - maxTopMargin;
                            percent = 1f;
                        } else {
                            // Example: dragStartY 30, y 230, maxTopMargin 400 gives a fraction of
                            // 0.5.
                            percent = (y - dragStartY) / maxTopMargin;
                        }
                        float newOffset = getMinScroll() + percent * (getMaxScroll() - getMinScroll());
                        scrollToOffset(newOffset);
                        break;
                    default:
                        break;
                }
                // Consuming every action keeps move events coming to the slider.
                return true;
            }
        };
        getScrollBarSlider().setOnTouchListener(sliderTouchListener);
    }

    @Override
    protected boolean onSliderTouch(MotionEvent ev) {
        float globalY = ev.getY();
        if (!(globalY < getTop() || globalY > getBottom())) {
            int screen[] = getScreenLocation(false);
            float rawY = globalY - screen[1];
            int yy = (int) (rawY - getSliderContainer().getTop());
            int sliderTop = getScrollBarSlider().getTop();
            int sliderBottom = getScrollBarSlider().getBottom();
            int scrollDistance = 0;
            if (yy < sliderTop) {
                scrollDistance = yy - sliderTop;
            } else if (yy > sliderBottom) {
                scrollDistance = yy - sliderBottom;
            }
            if (scrollDistance > 25) {
                onEndArrowClick();
            } else if (-scrollDistance > 25) {
                onStartArrowClick();
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pianoroll_vertical_scroll_layout;
    }

    @Override
    protected void onStartArrowClick() {
        scrollByPixels(-getScaledKeyHeight());
    }

    @Override
    protected void onEndArrowClick() {
        scrollByPixels(getScaledKeyHeight());
    }

    private void scrollByPixels(float moveY) {
        // Current host scroll plus the step, clamped to the scroll limits.
        float newScrollY = clampScroll(moveY);
        setSliderPosition(newScrollY);

        float offset = toScrollFraction(newScrollY);
        setSliderPosition2(offset);
    }

    final void scrollToOffset(float newOffset) {
        // The offset is rounded to a whole pixel before use.
        float newScrollY = Math.round(newOffset);
        setSliderPosition(newScrollY);

        float offset = toScrollFraction(newScrollY);
        setSliderPosition2(offset);
    }

    private float getScaledKeyHeight() {
        return editor.getHost().getScaledKeyHeight();
    }

    private float getScaledKeyboardHeight() {
        return editor.getHost().getTotalHeight();
    }

    private float clampScroll(float moveY) {
        float newScrollY = editor.getHost().getScrollY() + moveY;
        return Math.min(getMaxScroll(), Math.max(getMinScroll(), newScrollY));
    }

    /**
     * Example: min 0, max 800, scroll 200 gives 0.25; the result is clamped to 0..1.
     */
    private float toScrollFraction(float newScrollY) {
        float offset = newScrollY - getMinScroll();
        float maxScroll = getMaxScroll() - getMinScroll();
        return Math.min(1f, Math.max(0f, (offset / maxScroll)));
    }

    private void setSliderPosition2(float scrollY) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getScrollBarSlider().getLayoutParams();
        // Example: a fraction of 0.25 with a maximum margin of 400 gives a top margin of 100.
        layoutParams.topMargin = Math.round(getSliderContainerMaxY() * scrollY);
        getScrollBarSlider().setLayoutParams(layoutParams);
    }

    @Override
    protected void redraw() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The slider is only updated when not in portrait and when the container is no taller than
        // the screen; otherwise it is left as it is.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT
                && getSliderContainer().getHeight() <= displayMetrics.heightPixels) {
            // When the whole keyboard fits in the viewport there is nothing to scroll, so the bar
            // is hidden.
            if (getMaxScroll() <= getMinScroll()) {
                hideScrollBar();
            } else {
                showScrollBar();
                float scrollY = editor.getHost().getScrollY();

                float offset = toScrollFraction(scrollY);

                setSliderPosition2(offset);
            }
        }
    }

    @Override
    public void onZoomYChanged(float oldKeyHeight, float newKeyHeight) {
        // A new key height changes the total keyboard height and so getMaxScroll, which is why the
        // slider is repositioned.
        super.onZoomYChanged(oldKeyHeight, newKeyHeight);
        redraw();
    }

    final float getMaxScroll() {
        return getScaledKeyboardHeight() - editor.getHost().getViewportHeight();
    }

    final float getMinScroll() {
        return 0;
    }
}
