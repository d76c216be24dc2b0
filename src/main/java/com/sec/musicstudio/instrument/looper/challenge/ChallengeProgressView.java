/*
 * Draws a horizontal bar of 65 equal segments that fill left to right while a timed challenge
 * runs. start() records an uptime-clock start, a starting offset and a total duration. Each onDraw
 * works out the elapsed time from the clock, fills the matching number of segments and schedules
 * its own next redraw. Redraws continue until the bar is full or stop() is called.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class ChallengeProgressView extends View {
    

    private final int segmentCount = 65;
    
    private long startTime = Long.MAX_VALUE;
    private long progress = 0;
    private long duration = 0;
    private long segmentDelay = 0;
    private boolean running = false;
    
    private Paint fillPaint;
    private Paint strokePaint;
    
    private RectF segmentRect;
    
    private long elapsedTime = 0;

    private int fillColor;
    private int emptyColor;

    public ChallengeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint();
        strokePaint = new Paint();
        segmentRect = new RectF();
        fillColor = GlobalResources.getResources().getColor(R.color.looper_challenge_progress_view_fill);
        emptyColor = GlobalResources.getResources().getColor(R.color.looper_challenge_progress_view_empty);
        initPaints();
    }

    public ChallengeProgressView(Context context) {
        super(context);
        fillPaint = new Paint();
        strokePaint = new Paint();
        segmentRect = new RectF();
        fillColor = GlobalResources.getResources().getColor(R.color.looper_challenge_progress_view_fill);
        emptyColor = GlobalResources.getResources().getColor(R.color.looper_challenge_progress_view_empty);
        initPaints();
    }
    
    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        strokePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running)
            elapsedTime = SystemClock.uptimeMillis() - startTime;
        
        // This is the fraction of duration covered, scaled to segments and truncated. With offset
        // 0 and 3250 ms elapsed of 6500 ms, it gives 0.5 × 65 = 32.5, so 32 segments fill. Before
        // start() both values are 0; 0/0 is NaN and the int cast yields 0, so the bar draws empty.
        int segProgress = (int)(((float)(progress + elapsedTime) / duration) * segmentCount);
        
        float width = getWidth();
        float height = getHeight();
        float segWidth = width / segmentCount;
        canvas.drawLine(0, 0, width, 0, strokePaint);
        for (int i = 0; i < segmentCount; i++) {
            if (i < segProgress)
                fillPaint.setColor(fillColor);
            else
                fillPaint.setColor(emptyColor);
            segmentRect.set(i*segWidth, 0, (i+1)*segWidth, height);
            canvas.drawRect(segmentRect, fillPaint);
        }
        canvas.drawLine(0, height, width, height, strokePaint);
        // This redraws about once per segment, because segmentDelay is duration / 65. No further
        // redraw is posted once every segment is filled or running is false.
        if (running && segProgress < segmentCount)
            postInvalidateDelayed(segmentDelay);
    }
    
    public void start(long progress, long duration, long uptimeStart) {
        running = true;
        startTime = uptimeStart;
        this.progress = progress;
        this.duration = duration;
        // This is integer division: a 6500 ms duration gives a 100 ms redraw interval, and any
        // duration under 65 ms gives 0, a redraw with no delay.
        segmentDelay = this.duration/segmentCount;
        invalidate();
    }
    
    /**
     * Only clears the flag. elapsedTime keeps its last value and no redraw is requested, so the
     * bar stays as last drawn.
     */
    public void stop() {
        running = false;
    }

    /**
     * While running, the new offset is added to the elapsed time rather than replacing it; once
     * stopped, it replaces it.
     */
    public void setProgress(long progress) {
        this.progress = progress;
        if (!running)
            elapsedTime = 0;
        invalidate();
    }
}
