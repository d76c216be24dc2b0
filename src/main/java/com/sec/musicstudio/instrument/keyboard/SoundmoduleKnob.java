/*
 * Draws a rotary knob whose state follows the progress value of DragProgressBar. init loads the
 * sizes, scales the wheel image, and prepares an offscreen bitmap, a stroke paint and the arc
 * rectangle. onDraw turns progress into an angle over a 270° sweep. It draws the progress arc from
 * 135° into the offscreen bitmap and copies it onto the canvas, then draws the wheel rotated by
 * the same angle about the knob centre.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.image.ImageUtil;

public class SoundmoduleKnob extends DragProgressBar {

    private int knobSize;
    private float wheelOffset;
    private Bitmap wheelBitmap;
    private RectF arcRect;
    private Bitmap arcBitmap;
    private Canvas arcCanvas = new Canvas();
    private Paint paint = new Paint();
    private int strokeWidth;
    private Rect bounds;
    private int topOffset;

    public SoundmoduleKnob(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoundmoduleKnob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        knobSize = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_fx_knob_size);
        int wheelSize = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_fx_handler_size);
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_fx_knob_proress_stroke);
        // Centres a wheel of wheelSize inside the knobSize square. For example, 100 and 80 give
        // 10.
        wheelOffset = (knobSize - wheelSize) / 2f;
        topOffset = getResources().getInteger(R.integer.keyboard_soundmodule_knob_margin_top_offset);

        Bitmap bmp = ImageUtil.loadBitmapResource(getContext(), R.drawable.sc_keyboard_soundmodule_wheel);
        int w = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_control_wheel_circle);
        // The wheel is scaled to the control_wheel_circle size, not to wheelSize, but is still
        // drawn at wheelOffset.
        wheelBitmap = Bitmap.createScaledBitmap(bmp, w, w, true);

        arcBitmap = Bitmap.createBitmap(knobSize, knobSize, Bitmap.Config.ARGB_8888);
        arcCanvas.setBitmap(arcBitmap);
        // Without density, drawing into the arc bitmap is not rescaled by screen density.
        arcCanvas.setDensity(Bitmap.DENSITY_NONE);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.keyboard_fx_main_knob_progress_color));
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // The wheel square is grown by the stroke width on each side and shifted down by
        // topOffset. For example, knob 100, wheel 80, stroke 4 and offset 2 give (6, 8, 94, 96).
        bounds = new Rect(
                -strokeWidth + ((int) wheelOffset),
                -strokeWidth + ((int) wheelOffset) + topOffset,
                strokeWidth + wheelSize + ((int) wheelOffset),
                wheelSize + strokeWidth + ((int) wheelOffset) + topOffset
        );

        arcRect = new RectF(bounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Progress maps linearly onto 0 to 270 degrees. For example, 50 of 100 gives 135.
        final float degrees = 270f * getProgress() / getMax();

        // draw arc
        arcBitmap.eraseColor(Color.TRANSPARENT);
        arcCanvas.drawArc(arcRect, 135, degrees, false, paint);
        canvas.drawBitmap(arcBitmap, 0, 0, paint);

        // draw the rotated wheel
        canvas.save();
        // Subtracting 135 leaves the wheel upright at mid progress, rotated -135° at zero and
        // +135° at maximum.
        canvas.rotate(degrees - 135, knobSize / 2f, knobSize / 2f);
        canvas.drawBitmap(wheelBitmap, wheelOffset, wheelOffset, paint);
        canvas.restore();
    }
}
