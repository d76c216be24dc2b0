/*
 * Circular knob view that draws its progress as a filled arc with a pointer dot and a marker dot.
 * The constructor reads sizes from styled attributes and renders the static bound drawable once
 * into an offscreen bitmap. On every frame, onDraw copies that bitmap and then paints the arc,
 * pointer, body drawable and marker over it. The marker takes its color from bodyPaint, which the
 * three color setters change before requesting a redraw.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;

public class MetronomeKnob extends DragProgressBar {
    private Paint arcPaint = new Paint();
    private Canvas bufferCanvas = new Canvas();
    private RectF arcBounds;
    private final int knobSize;
    private final int bodyInnerSize;
    private final int ringOffset;
    private final int pointerRadius;
    private final int bodyInset;
    private final int markerRadius;
    private Bitmap buffer;
    private Paint bodyPaint;
    private Rect boundsRect;
    private Rect bodyRect;
    private Rect bodyInnerRect;
    private Rect pointerRect;

    public MetronomeKnob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MetronomeKnob);
        bodyPaint = new Paint();

        // Attributes are read by index within the MetronomeKnob styleable, and a missing one
        // yields 0 pixels.
        bodyInnerSize = array.getDimensionPixelSize(1, 0);
        knobSize = array.getDimensionPixelSize(0, 0);
        // Centers the body square inside the knob square. For example, a knob of 100 and a body of
        // 80 give an offset of 10.
        ringOffset = (knobSize - bodyInnerSize) / 2;
        pointerRadius = array.getDimensionPixelSize(2, 0);
        bodyInset = array.getDimensionPixelSize(4, 0);
        markerRadius = array.getDimensionPixelSize(3, 0);

        array.recycle();
        initDrawing();
    }

    public MetronomeKnob(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initDrawing() {
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arcPaint.setColor(getResources().getColor(R.color.metronome_knob_arc_active));
        arcPaint.setAntiAlias(true);

        bodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bodyPaint.setColor(getResources().getColor(R.color.metronome_knob_arc_active));
        bodyPaint.setAntiAlias(true);

        boundsRect = new Rect(0, 0, knobSize, knobSize);
        bodyRect = new Rect(ringOffset, ringOffset, ringOffset + bodyInnerSize,
                ringOffset + bodyInnerSize);
        bodyInnerRect = new Rect(bodyInset, bodyInset, knobSize - bodyInset, knobSize - bodyInset);
        pointerRect = new Rect(pointerRadius, pointerRadius, knobSize - pointerRadius, knobSize
                - pointerRadius);

        arcBounds = new RectF(boundsRect);

        // The buffer is knobSize square and is drawn at the view's top-left. drawBound is the only
        // code that renders into it.
        Bitmap bufferTemp = Bitmap.createBitmap(knobSize, knobSize, Bitmap.Config.ARGB_8888);
        buffer = Bitmap.createBitmap(bufferTemp);
        bufferCanvas = new Canvas(buffer);

        drawBound();
    }

    private void drawBound() {
        drawDrawable(bufferCanvas, R.drawable.metronome_knob_bound, boundsRect);
    }

    private void drawDrawable(Canvas c, int drawableResId, Rect bounds) {
        // The drawable is fetched from resources on every call, and a null result draws nothing.
        Drawable drawable = getResources().getDrawable(drawableResId, null);
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(c);
        }
    }

    private void drawMarker(Canvas c, Rect bounds, float position, Paint p) {
        if (c != null && bounds != null) {
            // Angle 0 maps to the bottom center of bounds, and larger angles move clockwise on
            // screen. Here sin(a+180), which equals -sin a, gives x and cos a gives y. For
            // example, 90 degrees lands at the center of the left edge.
            float x, y;
            // get point
            x = (float) (Math.sin(toRadians(position + 180)) * bounds.width() / 2.0 + bounds
                    .centerX());
            y = (float) (Math.cos(toRadians(position)) * bounds.height() / 2.0 + bounds
                    .centerY());

            // draw marker
            c.drawCircle(x, y, markerRadius, p);
        }
    }

    private void drawPointer(Canvas c, Rect bounds, float position, Paint p) {
        if (position > 0 && c != null && bounds != null) {
            // At angle 0 the pointer is skipped, so zero progress shows no pointer dot. The marker
            // has no such check.
            float x, y;
            // get point
            x = (float) (Math.sin(toRadians(position + 180)) * bounds.width() / 2.0 + bounds
                    .centerX());
            y = (float) (Math.cos(toRadians(position)) * bounds.height() / 2.0 + bounds
                    .centerY());

            // draw pointer
            c.drawCircle(x, y, pointerRadius, p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Calculate angle of active arc
        int progress = super.getProgress();
        // Progress maps linearly to degrees, with 200 as a full turn. For example, progress 50
        // gives 90 degrees, and the float divisor keeps fractions.
        float angle = 360 * progress / 200f;

        // The arc's start angle of 90 is the bottom of the oval in Canvas terms, and the sweep
        // runs clockwise, matching where the dots are placed. Because useCenter is true, the arc
        // is a filled wedge.
        canvas.drawBitmap(buffer, 0, 0, arcPaint);

        // Draw active arc
        canvas.drawArc(arcBounds, -180 + 270, angle, true, arcPaint);
        drawPointer(canvas, pointerRect, angle, arcPaint);
        // The body drawable is painted after the arc and pointer, so it covers their inner part.
        // The marker is drawn on top of the body.
        drawDrawable(canvas, R.drawable.metronome_knob_body, bodyRect);

        // Draw marker
        drawMarker(canvas, bodyInnerRect, angle, bodyPaint);
    }

    private float toRadians(float angle) {
        return (float) (angle * Math.PI / 180.0);
    }

    /**
     * Each color setter changes only bodyPaint, which is the marker color, and invalidates so that
     * onDraw repaints. The arc and pointer keep arcPaint's color.
     */
    public void resetArcColor() {
        bodyPaint.setColor(getResources().getColor(R.color.metronome_knob_body_bg));
        invalidate();
    }

    public void setArcColor(int color) {
        bodyPaint.setColor(color);
        invalidate();
    }

    public void setActiveArcColor() {
        bodyPaint.setColor(getResources().getColor(R.color.metronome_knob_arc_active));
        invalidate();
    }
}
