/*
 * Draws a ruler under a horizontally scrolled area. Bar lines are rulerLineHeight tall at the
 * bottom edge, beat lines are three quarters of that height, and bar numbers sit near the top. A
 * bar's pixel width is the ZoomController grid unit times the StudioSettings beat count.
 * setStartPos sets the scroll offset in pixels but does not invalidate, so the caller must trigger
 * a redraw. The colour setters do invalidate.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

public class LoopBackgroundView extends View {
    /**
     * The bar and beat paints both start with line_color and can be recoloured separately.
     */
    private Paint barLinePaint = new Paint();
    private Paint beatLinePaint = new Paint();
    private Paint textPaint = new Paint();
    private float startPos;
    private final int textSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_ruler_text_size);
    private final int rulerLineHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_ruler_line_height);
    private final int textMarginTop = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_ruler_text_margin_top);

    public LoopBackgroundView(Context context) {
        super(context);
        initPaints();
    }

    public LoopBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LoopBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        barLinePaint.setColor(GlobalResources.getResources().getColor(R.color.line_color));
        beatLinePaint.setColor(GlobalResources.getResources().getColor(R.color.line_color));
        textPaint.setColor(GlobalResources.getResources().getColor(R.color.multi_track_ruler_text));
    }

    public void setStartPos(float pos) {
        startPos = pos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        float width = getWidth();
        double barWidth = ZoomController.getInstance().toPixels(ZoomController.getInstance().getGridUnit() * StudioSettings.getInstance().getBeatCount());
        double beatWidth = ZoomController.getInstance().toPixels(ZoomController.getInstance().getGridUnit());
        float x = 0;
        // barStartX is where the first bar line right of the offset falls. Because barIndex starts
        // at -1, the first line drawn is at or left of zero. For example, with barWidth 200 and
        // startPos 450, 450 % 200 is 50, barStartX is 150, and lines fall at -50, 150, 350 and so
        // on.
        double barStartX = barWidth - (startPos % barWidth);
        int barIndex = -1;

        // The do-while draws at least one bar. It stops only after drawing a bar whose x is at or
        // past the width, so the right edge is always covered.
        do {
            x = (float) (barStartX + (barIndex * barWidth));
            canvas.drawLine(x, getHeight() - rulerLineHeight, x, getHeight(), barLinePaint);
            // Each bar gets beatCount-1 beat lines, because the bar line itself marks beat one.
            for (int beat = 1; beat < StudioSettings.getInstance().getBeatCount(); beat++) {
                float xBeat = (float) (x + beat * beatWidth);
                canvas.drawLine(xBeat, getHeight() - rulerLineHeight * 3 / 4, xBeat, getHeight(), beatLinePaint);
            }

            if (ZoomController.getInstance().getScale() >= .2f) {
                // The label is a one-based bar number. In the example above, the line at -50 gets
                // 2 - 1 + (int) 2.25 = 3, the bar that started at 400 pixels.
                canvas.drawText("" + (2 + barIndex + (int) (startPos / (barWidth))), 6f + x, textMarginTop, textPaint);
            }

            barIndex++;
        } while (width > x);

    }

    public void setRulerBarLineColor(int color) {
        barLinePaint.setColor(color);
        invalidate();
    }

    public void setRulerTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setRulerBeatLinePaint(int color) {
        beatLinePaint.setColor(color);
        invalidate();
    }
}
