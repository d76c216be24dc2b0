/*
 * Square corner handle of the selection frame. draw centres a square of the given size on a point
 * and shifts it back inside the limits read from the controller. It records those bounds and draws
 * the drawable inset by the padding. hitTest later checks a touch, converted to scrolled
 * coordinates, against the last recorded bounds, and only while the pressed flag is set.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.PianoRollController;

public class HandleView {
    private static final int[] EMPTY_STATE = new int[]{android.R.attr.state_empty};
    private static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    private final Drawable drawable;
    private final int size;
    private final Rect padding = new Rect();
    private final Rect bounds = new Rect();
    private PianoRollController pianoRoll;
    /**
     * Set only through setPressed. It is separate from the drawable's visual state, which changes
     * only through updateDrawableState.
     */
    private boolean pressed = false;

    public HandleView(PianoRollController pianoRoll,
                      Drawable drawable, int size) {
        this.pianoRoll = pianoRoll;
        this.drawable = drawable;
        this.size = size;

        // Starts the drawable in the empty state. setPressed never changes the drawable state.
        updateDrawableState(false);
    }

    public boolean hitTest(MotionEvent e) {
        if (pressed) {
            // Touch coordinates are relative to the view, while the bounds were recorded in
            // scrolled coordinates, so the scroll offset is added first. Example: touch x 40 with
            // scrollX 300 tests x 340.
            int x = (int) (e.getX() + pianoRoll.getScrollX());
            int y = (int) (e.getY() + pianoRoll.getScrollY());

            return bounds.contains(x, y);
        }
        return false;
    }

    public void updateDrawableState(boolean pressed) {
        if (pressed) {
            drawable.setState(PRESSED_STATE);
        } else {
            drawable.setState(EMPTY_STATE);
        }
    }

    public void setPressed(boolean visible) {
        pressed = visible;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void draw(Canvas canvas, float x, float y) {
        int halfSize = size / 2;

        float sx = x - halfSize;
        float sy = y - halfSize;
        float ex = sx + size;
        float ey = sy + size;

        // Example: size 48 centred at x 10 gives sx -14 and ex 34. The square is pushed right to
        // sx 0 and ex 48, so it keeps its full size.
        if (sx < 0) {
            ex = ex - sx;
            sx = 0;
        }
        if (sy < 0) {
            ey = ey - sy;
            sy = 0;
        }

        int h = pianoRoll.getSheetHeight();
        int w = pianoRoll.getSheetWidth();

        if (ex > h) {
            sx = sx - (ex - h);
            ex = h;
        }
        if (ey > w) {
            sy = sy - (ey - w);
            ey = w;
        }

        setBoundsRect((int) sx, (int) sy, (int) ex, (int) ey);
        drawDrawable(canvas);
    }

    /**
     * Padding only shrinks the drawn image inside the bounds; hitTest still uses the full bounds.
     */
    public void setPadding(int padding) {
        setPaddingRect(padding, padding, padding, padding);
    }


    private void setPaddingRect(int start, int top, int end, int bottom) {
        padding.left = start;
        padding.right = end;
        padding.top = top;
        padding.bottom = bottom;
    }

    private void setBoundsRect(int startX, int startY, int endX, int endY) {
        bounds.left = startX;
        bounds.top = startY;
        bounds.right = endX;
        bounds.bottom = endY;
    }

    private void drawDrawable(Canvas canvas) {
        drawable.setBounds(bounds.left + padding.left, bounds.top + padding.top, bounds.right - padding.right, bounds.bottom - padding.bottom);
        drawable.draw(canvas);
    }
}
