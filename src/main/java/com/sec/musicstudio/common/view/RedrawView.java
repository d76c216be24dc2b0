/*
 * Keeps a view redrawing itself at most about once every 50 ms for as long as drawing stays
 * enabled, because each onDraw schedules the next one.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

public class RedrawView extends View {
    private long lastDrawTime;
    private boolean drawing;

    public RedrawView(Context context) {
        super(context);
        drawing = true;
    }

    protected void setDrawing(boolean shouldDraw) {
        drawing = shouldDraw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawing) {
            return;
        }
        long timeNow = SystemClock.uptimeMillis();
        long timeDelta = timeNow - lastDrawTime;
        // Lets the next frame run at once when over 50 ms have passed; otherwise it waits out the
        // rest, e.g. a gap of 20 ms posts a redraw in 30 ms. Because lastDrawTime starts at 0, the
        // first draw always takes the immediate path. After setDrawing(false), the next onDraw
        // schedules nothing, so the loop stops.
        if (timeDelta > 50) {
            invalidate();
        } else {
            postInvalidateDelayed(50 - timeDelta);
        }
        lastDrawTime = timeNow;
    }
}
