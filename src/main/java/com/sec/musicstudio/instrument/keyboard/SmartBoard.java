/*
 * Provides a miniature keyboard strip with a draggable scroll bar that selects which part of the
 * full keyboard is visible. The bar's width is a scale factor times keyWidth, where the scale is
 * the design width divided by one real white key width, which is the number of keys that fit on
 * screen. Dragging moves the bar through moveBy, clamped to the strip. Lifting the finger after a
 * press snaps the bar to a whole key. Positions go to the KeyTouchListener as keyWidth plus the
 * translation in pixels. setBoardType sets the scales, which are static and shared by all
 * instances. The first onDraw with a boardView recomputes keyWidth, reapplies the bar, and
 * restores the stored position.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;

/**
 * Board with a draggable scroll bar for scrolling the keyboard
 */
public class SmartBoard extends RelativeLayout {
    boolean touching = false;

    private KeyboardHandler handler = new KeyboardHandler(this);
    /**
     * Static, so the latest setBoardType call on any instance sets the scale used by all of them.
     */
    private static float whiteKeyScale;
    private static float narrowKeyScale;
    /**
     * position is in key widths, not a fraction: setPosition multiplies it by keyWidth.
     */
    private int mode;private float position;
    /**
     * Stays true until the first onDraw with a boardView. Until then, moveBy does not clamp at the
     * right edge.
     */
    private boolean needsLayout = true;
    private ColorDrawable lineDrawable;
    private int lineHeight;

    KeyTouchListener listener;

    /**
     * displayed scroll bar
     */
    ImageView scrollBar;
    View boardView;

    /**
     * Width of one key on this strip, in pixels.
     */
    float keyWidth;

    public SmartBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnSmartKeyActionListener(KeyTouchListener listener) {
        this.listener = listener;
    }

    public void setSmartBoardView(View v) {
        this.boardView = v;
    }

    public void updateScrollBar(int mode) {
        this.mode = mode;
        ViewGroup.LayoutParams lp = scrollBar.getLayoutParams();
        boolean isNarrow = KeyWidthPrefs.isKeyWidthNarrow(getContext(), mode);

        lp.height = getResources().getDimensionPixelSize(R.dimen.keyboard_sampler_smartboard_scroll_bar_h);

        switch (mode) {
            case 0:
                if (isNarrow) {
                    // The bar covers as many keys as fit on the real screen. For example, design
                    // width 1920 and a white key of 80 give a scale of 24, so with keyWidth 10 the
                    // bar is 240 wide.
                    lp.width = (int) (narrowKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_key_scroll_gold);
                } else {
                    lp.width = (int) (whiteKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_key_scroll_gold);
                }
                break;
            case 3:
                if (isNarrow) {
                    lp.width = (int) (narrowKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_sampler_key_scroll_bar);
                } else {
                    lp.width = (int) (whiteKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_sampler_key_scroll_bar);
                }
                break;
            case 5:
                if (isNarrow) {
                    lp.width = (int) (narrowKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_module_play_mode_scroll_bar);
                } else {
                    lp.width = (int) (whiteKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_module_play_mode_scroll_bar);
                }
                // Mode 5 also replaces the divider line colour.
                lineDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.keyboard_scrollview_soundmodule_line_color));
                break;
            default:
                if (isNarrow) {
                    lp.width = (int) (narrowKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_key_scroll_silver);
                } else {
                    lp.width = (int) (whiteKeyScale * keyWidth);
                    scrollBar.setBackgroundResource(R.drawable.sc_key_scroll_silver);
                }
                break;
        }
        scrollBar.setLayoutParams(lp);

        // Deferred so the new layout params take effect first. moveBy(0) then re-clamps the bar to
        // its new width, and the listener receives the key index, truncated (translation 95 with
        // keyWidth 20 gives 4).
        post(new Runnable() {
            @Override
            public void run() {
                moveBy(0);
                if (listener != null) {
                    listener.onKeyStateChanged(boardView, (int) (scrollBar.getTranslationX() / keyWidth));
                }
            }
        });
    }

    public void setBoardType(int type) {
        PointF size = ScreenDpiScaler.getDesignSize();
        if (type == 0) {
            keyWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.keyboard_smartboard_whitekey_w);
            whiteKeyScale = size.x / getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_w);
            narrowKeyScale = size.x / getResources().getDimensionPixelSize(R.dimen.keyboard_narrow_white_key_w);
        } else {
            // Non-zero types use the sampler dimensions and line colour in place of the keyboard
            // ones.
            lineDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.keyboard_scrollview_sampler_line_color));
            keyWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.sampler_keyboard_smartboard_whitekey_w);
            whiteKeyScale = size.x / getResources().getDimensionPixelSize(R.dimen.sampler_white_key_w);
            narrowKeyScale = size.x / getResources().getDimensionPixelSize(R.dimen.sampler_narrow_white_key_w);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Default line colour, which setBoardType with a non-zero type or updateScrollBar with
        // mode 5 replace.
        lineDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.keyboard_scrollview_line_color));
        lineHeight = getResources().getDimensionPixelOffset(R.dimen.smartboard_line_h);
        scrollBar = (ImageView) findViewById(R.id.smart_scroll_bar);
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsLayout && boardView!= null) {
            if (mode != 3) {
                // keyWidth is the board width split evenly across its white key count. Mode 3 uses
                // the sampler count.
                keyWidth = (float) boardView.getWidth() / GlobalResources.getResources().getInteger(R.integer.keyboard_white_key_count);
            } else {
                keyWidth = (float) boardView.getWidth() / GlobalResources.getResources().getInteger(R.integer.sampler_white_key_count);
            }
            updateScrollBar(mode);
            // Reapplies the stored position with the new keyWidth and notifies the listener.
            setPosition(position, true);
            needsLayout = false;
        }
        // The line is centred vertically and is 2 * lineHeight thick.
        lineDrawable.setBounds(0, getHeight() / 2 - lineHeight, getWidth(), getHeight() / 2 + lineHeight);
        lineDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    private int lastTouchX = -1;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any action other than down and move, such as up or cancel, falls into the default
        // branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getX();
                touching = true;
                handler.sendEmptyMessageDelayed(0, 300);
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastTouchX >= 0) {
                    int currentTouchX = (int) ev.getX();
                    moveBy(currentTouchX - lastTouchX);
                    lastTouchX = currentTouchX;
                    notifyListener(false, true);
                }
                break;
            default:
                if (touching) {
                    int x = (int) ev.getX();
                    // Moving by x minus the current translation puts the bar's left edge at the
                    // touch point, subject to clamping. For example, translation 100 and a release
                    // at 250 move it by 150.
                    moveBy((int) (x - scrollBar.getTranslationX()));
                    snapToKey();
                    notifyListener(true, true);
                } else {
                    // Only this branch resets lastTouchX, which stops further move events from
                    // dragging.
                    notifyListener(false, true);
                    lastTouchX = -1;
                }
                break;
        }
        return true;
    }

    private void snapToKey() {
        // Snap the scroll bar back to a whole key
        float tX = scrollBar.getTranslationX();
        // Rounds down to a whole key. For example, 105 with keyWidth 20 becomes 100.
        scrollBar.setTranslationX(tX - tX % keyWidth);
    }

    /**
     * move the scroll bar (x 만큼)
     */
    final void moveBy(float x) {
        float translationX = scrollBar.getTranslationX();
        float nX = translationX + x;
        int scrollBarW = scrollBar.getWidth();

        // Keeps the bar within [0, width - bar width]. The right limit applies only once the first
        // layout in onDraw has run.
        if (nX < 0) {
            scrollBar.setTranslationX(0);
        } else if (nX + scrollBarW > getWidth() && !needsLayout) {
            scrollBar.setTranslationX(getWidth() - scrollBarW);
        } else {
            scrollBar.setTranslationX(nX);
        }
    }

    public boolean isAtEnd(float padding) {
        // padding is a fraction of the bar width. With 0.5, this returns true once half the bar
        // reaches the right edge.
        return scrollBar.getTranslationX() + scrollBar.getWidth() * padding >= getWidth();
    }

    /**
     * report the current scroll bar position to the listener
     */
    public void notifyListener(boolean snapToKey, boolean animate) {
        notifyListenerFull(snapToKey, animate, false);
    }

    public void notifyListenerFull(boolean snapToKey, boolean animate, boolean force) {
        if (listener != null) {
            listener.onKeyTouch(boardView, keyWidth, scrollBar.getTranslationX(), snapToKey, animate,
                    force);
        }
    }

    public void scrollLeft() {
        // Moves by one octave of seven keys, then sends a snapped, animated and forced
        // notification.
        moveBy(-7 * keyWidth);
        notifyListenerFull(true, true, true);
    }

    public void scrollRight() {
        moveBy(7 * keyWidth);
        notifyListenerFull(true, true, true);
    }

    public boolean canScrollLeft() {
        return scrollBar.getTranslationX() > 0;
    }

    public boolean canScrollRight() {
        return scrollBar.getTranslationX() + scrollBar.getWidth() < getWidth();
    }

    /**
     * set the position of scroll bar
     */
    public void setPosition(float percent, boolean notifyListener) {
        position = percent;
        // For example, percent 14 with keyWidth 20 puts the bar at 280 px.
        scrollBar.setTranslationX(keyWidth * percent);

        if (notifyListener) {
            notifyListener(false, false);
        }
    }
}
