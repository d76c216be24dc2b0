/*
 * Draggable handle marking a section boundary on the edit bar. Its callback converts between time
 * and horizontal offset and is told when the handle is touched.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sec.musicstudio.common.view.DraggableImageView;
import com.sec.musicstudio.multitrackrecorder.ZoomController;

public class PreviewSectionDividerView extends DraggableImageView {
    private float time = 0;
    private SectionDividerCallback calculator;

    public PreviewSectionDividerView(Context context) {
        super(context);
    }

    public PreviewSectionDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setISectionTimeCalculator(SectionDividerCallback calc) {
        calculator = calc;
    }

    public void setTime(long time) {
        this.time = time;

        // The callback must be set first; in the edit bar, xToTime scales a time to a pixel
        // offset.
        setTranslation(calculator.xToTime(this.time));
    }

    @Override
    protected long pixelsToTime(float v) {
        return (long) v;
    }

    @Override
    protected float timeToPixels(long v) {
        // Adds the zoomed pixel size of v to the current offset, stores the time for that position
        // and returns it converted back to pixels.
        float x = getTranslationX();
        x += ZoomController.getInstance().toPixels(v);
        time = calculator.timeToX(x);
        return calculator.xToTime(time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selects this handle among its siblings before the drag handling sees the event.
        calculator.attachDividerView(this);
        return super.onTouchEvent(event);
    }
}
