/*
 * A DragProgressBar drawn as a rotary knob. First comes a fixed outer image, then the rim image,
 * visible only inside a pie wedge that grows with progress over 240°, and then a wheel image
 * rotated to match. initBitmaps scales the images once and binds maskCanvas to compositeBitmap.
 * onDraw rebuilds the wedge mask in that offscreen bitmap on every frame: it paints a white wedge,
 * then draws the rim with SRC_IN so the rim survives only where the wedge is.
 */
package com.sec.musicstudio.mixer.amp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.image.ImageUtil;

public class VolumeKnob extends DragProgressBar {
    /**
     * Offscreen layer where the masked rim is built, square with the rim's width on both sides.
     */
    private Bitmap compositeBitmap;
    private Bitmap wheelBitmap;
    private RectF arcBounds = new RectF();
    /**
     * Inset, in pixels, from the view's top-left corner at which the wheel is drawn.
     */
    private float knobOffset;
    private Canvas maskCanvas = new Canvas();
    private Paint maskPaint = new Paint();
    private Bitmap outerBitmap;
    private Bitmap rimBitmap;
    private PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private Paint fillPaint = new Paint();

    public VolumeKnob(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initBitmaps();
    }

    public VolumeKnob(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initBitmaps();
    }

    private void initBitmaps() {
        this.wheelBitmap = ImageUtil.loadBitmapResource(getContext(), R.drawable.sc_btn_balance_b_wheel);
        this.wheelBitmap = Bitmap.createScaledBitmap(this.wheelBitmap, getResources().getDimensionPixelSize(R.dimen.amp_volume_knob_inside_width), getResources().getDimensionPixelSize(R.dimen.amp_volume_knob_inside_width), true);
        this.outerBitmap = ImageUtil.loadBitmapResource(getContext(), R.drawable.sc_btn_balance_b_outside_1);
        this.outerBitmap = Bitmap.createScaledBitmap(this.outerBitmap, getResources().getDimensionPixelSize(R.dimen.amp_volume_knob_width), getResources().getDimensionPixelSize(R.dimen.amp_volume_knob_height), true);
        this.rimBitmap = ImageUtil.loadBitmapResource(getContext(), R.drawable.sc_btn_balance_b_outside_2);
        this.rimBitmap = Bitmap.createScaledBitmap(this.rimBitmap, getResources().getDimensionPixelSize(R.dimen.amp_volume_knob_width), getResources().getDimensionPixelSize(R.dimen.amp_volume_knob_height), true);
        // The rim width is used for both sides, so this layer is square even if the rim image is
        // not.
        this.compositeBitmap = Bitmap.createBitmap(this.rimBitmap.getWidth(), this.rimBitmap.getWidth(), Bitmap.Config.ARGB_8888);
        this.maskCanvas.setBitmap(this.compositeBitmap);
        // Density 0 means no density scaling when drawing into the offscreen bitmap.
        this.maskCanvas.setDensity(0);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setARGB(255, 255, 255, 255);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setFilterBitmap(true);
        this.fillPaint.setDither(true);
        this.maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // SRC_IN keeps source pixels only where the destination is already painted, which is the
        // white wedge.
        this.maskPaint.setXfermode(this.srcInMode);
        this.knobOffset = (float) getContext().getResources().getDimensionPixelSize(R.dimen.amp_vol_offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.arcBounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // The sweep is a share of 240°, e.g. progress 24 with max 48 gives 120°.
        float sweep = (240.0f * ((float) getProgress())) / ((float) getMax());
        // Clearing to transparent each frame removes the wedge from the previous progress.
        this.compositeBitmap.eraseColor(0);
        // The arc starts at 150° (clockwise from three o'clock, so lower-left), and useCenter true
        // makes it a filled wedge. At full sweep it ends at 390°, which is 30°, leaving a 120° gap
        // at the bottom.
        this.maskCanvas.drawArc(this.arcBounds, 150.0f, sweep, true, this.fillPaint);
        this.maskCanvas.drawBitmap(this.rimBitmap, 0.0f, 0.0f, this.maskPaint);
        canvas.drawBitmap(this.outerBitmap, 0.0f, 0.0f, this.fillPaint);
        canvas.drawBitmap(this.compositeBitmap, 0.0f, 0.0f, this.fillPaint);
        canvas.save();
        // The wheel turns by sweep − 120: −120° at zero, 0° (upright) at half and +120° at full.
        // The pivot uses width for both coordinates, matching the square layer.
        canvas.rotate(sweep - 120.0f, ((float) getWidth()) / 2.0f, ((float) getWidth()) / 2.0f);
        canvas.drawBitmap(this.wheelBitmap, this.knobOffset, this.knobOffset, this.fillPaint);
        canvas.restore();
    }
}
