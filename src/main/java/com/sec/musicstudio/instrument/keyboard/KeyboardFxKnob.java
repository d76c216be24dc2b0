/*
 * Draws a rotary value knob over the drag progress bar: a track arc spanning 270 degrees from the
 * lower left, a coloured arc whose sweep follows progress, a small centre ring and a dot on an
 * inner circle marking the value. Sizes and colours come from the KeyboardFxKnob styled
 * attributes, read by index in the constructor. initPaints turns them into the paints and the
 * rectangles, centred inside the knob-width dimension, that onDraw uses.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;

public class KeyboardFxKnob extends DragProgressBar {
    private Paint arcPaint = new Paint();
    private Paint centerPaint = new Paint();
    private Paint trackPaint = new Paint();
    private Paint indicatorPaint = new Paint();
    private Rect knobRect;
    private Rect innerRect;
    private Bitmap knobBitmap;
    private Canvas knobCanvas = new Canvas();
    private RectF knobRectF;

    private int knobInset;

    private final int centerSize;
    private final int knobSize;
    private final int innerStroke;
    private final int indicatorRadius;
    private final int trackColor;
    private final int arcColor;
    private final int indicatorColor;

    public KeyboardFxKnob(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardFxKnob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyboardFxKnob);
        // The attribute indexes follow the KeyboardFxKnob styleable order; each dimension and
        // colour defaults to 0 when unset.
        centerSize = a.getDimensionPixelSize(1, 0);
        knobSize = a.getDimensionPixelSize(0, 0);
        innerStroke = a.getDimensionPixelSize(4, 0);
        indicatorRadius = a.getDimensionPixelSize(3, 0);
        trackColor = a.getColor(5, 0);
        arcColor = a.getColor(6, 0);
        indicatorColor = a.getColor(7, 0);
        a.recycle();
        initPaints();
    }

    private void initPaints() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.keyboard_fx_knob_strok_size));
        arcPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setColor(arcColor);
        centerPaint.setStrokeWidth(2);
        centerPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.keyboard_fx_knob_strok_size));
        trackPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setAntiAlias(true);
        int knobR = getResources().getDimensionPixelSize(R.dimen.keyboard_fx_knob_knob_w);
        // Centres the knob square inside the knob width, e.g. width 100 and knobSize 80 give inset
        // 10 and knobRect (10, 10, 90, 90). innerRect shrinks that by innerStroke on every side.
        knobInset = (knobR - knobSize)/2;
        knobRect = new Rect(knobInset, knobInset, knobSize + knobInset, knobSize + knobInset);
        innerRect = new Rect(innerStroke + knobInset, innerStroke + knobInset, knobSize - innerStroke + knobInset, knobSize - innerStroke + knobInset);
        knobRectF = new RectF(knobRect);
        knobBitmap = Bitmap.createBitmap(Bitmap.createBitmap(knobSize, knobSize, Bitmap.Config.ARGB_8888));
        knobCanvas = new Canvas(knobBitmap);
    }

    /**
     * Places the dot on the ellipse inscribed in boundary, with x from minus the sine of the angle
     * and y from its cosine. Angle 0 sits at the bottom centre and larger angles move clockwise,
     * and nothing is drawn for a null canvas or boundary.
     */
    private void drawIndicator(Canvas canvas, Rect boundary, float angle, Paint paint) {
        if(canvas == null || boundary == null)
            return;
        float x = (float)(Math.sin(toRadians(180+angle))*boundary.width()/2.0 + boundary.centerX());
        float y = (float)(Math.cos(toRadians(angle))*boundary.height()/2.0 + boundary.centerY());
        canvas.drawCircle(x, y, indicatorRadius, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startAngle = 135f;
        float angleRange = 270f;
        // The sweep is proportional to progress, e.g. 50 of 100 gives 135 degrees. It is drawn
        // clockwise from 135 degrees in drawArc's frame, where 0 points right.
        float angle = getProgress()*angleRange / getMax();
        canvas.drawArc(knobRectF, startAngle, angleRange, false, trackPaint);
        canvas.drawArc(knobRectF, startAngle, angle, false, arcPaint);
        // Both coordinates use the width, so the ring is centred on a square view.
        canvas.drawCircle(getWidth()/2f, getWidth()/2f, centerSize/2f, centerPaint);
        // The 90-degree shift converts the arc's frame to the indicator's. Progress 0 gives 45,
        // which puts the dot at the lower left where the arc starts, and the maximum gives 315, at
        // the lower right where the arc ends.
        drawIndicator(canvas, innerRect, startAngle - 90f + angle, indicatorPaint);
    }

    private float toRadians(float angle) {
        return (float)(angle * Math.PI / 180);
    }

}
