/*
 * SeekBar shown and driven vertically. Width and height are swapped wherever the base class
 * measures or is told its size, and the canvas is rotated by -90 degrees before drawing. Touch
 * handling is replaced: a drag maps the finger's y to progress, with the top as max. Every
 * progress change reruns onSizeChanged with the current size.
 */
package com.sec.musicstudio.composer.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Old sizes are passed as 0, and the swap happens inside onSizeChanged.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The base class gets height as width and width as height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The specs are measured swapped and the result is swapped back, so a bar measured as 300
        // wide and 40 high reports 40 wide and 300 high.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // After the rotation the content lies above the view, and shifting by the height brings it
        // back into the view's bounds.
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The top is max and the bottom is 0. With max 100 and height 400, a finger at y =
                // 100 gives 100 - 25 = 75. A finger outside the view gives values outside 0 to
                // max, which go straight to setProgress.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        // Every action is consumed. ACTION_DOWN does not change progress, so a tap without
        // movement leaves the value as it is.
        return true;
    }
}
