/*
 * Gates the start of a pinch for the piano-roll touch handler. A scale begins only when the
 * vertical span changes by more than 10 dp between attempts and the first finger went down less
 * than 500 ms earlier. Later scale steps are forwarded to the scroll listener.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ScaleGestureDetector;

class SpanScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PianoRollTouchHandler owner;
    private final float minSpanDelta;
    /**
     * Zero means no span recorded yet; onScaleEnd resets it to zero.
     */
    private float previousSpan = 0;

    SpanScaleListener(PianoRollTouchHandler owner, Resources resources) {
        this.owner = owner;
        minSpanDelta = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (owner.scrollListener != null)
            owner.scrollListener.onScale(detector);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        boolean res;
        if (previousSpan == 0)
            previousSpan = detector.getPreviousSpanY();

        res = false;

        if (Math.abs(detector.getCurrentSpanY() - previousSpan) > minSpanDelta) { // we only want the start of a scale to occur if we exceed this threshold of span change
            if (System.currentTimeMillis() - owner.lastDownTime < 500) { // we received a down event within the last 500 ms
                res = true;
            }
            else {
                res = false;
            }
        }

        // Updated even when the start is refused, so each attempt is measured against the previous
        // attempt. Example with a 30 px threshold: spans 200, 220 and 240 never start, since each
        // step is only 20 px.
        previousSpan = detector.getCurrentSpanY();

        return res;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        previousSpan = 0;
    }
}
