/*
 * Draws a rotary recorder knob driven by a drag progress value, in one of two modes chosen by
 * setBitmaps. Mode 0 paints a masked arc that grows with progress, plus a rotating knob image.
 * Mode 1 paints only a rotating image, which setDryOutput picks from a dry-output bitmap or the
 * plain knob. Nothing is drawn until setBitmaps has run. The step helpers map the progress range
 * onto totalStep evenly spaced positions.
 */
package com.sec.musicstudio.instrument.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;

public class AudioRecorderKnob extends DragProgressBar {
    private Bitmap knobBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap maskBitmap;
    private Bitmap bottomBitmap;
    private Bitmap offscreenBitmap;
    private Bitmap currentDryBitmap;
    private Bitmap dryOutputBitmap;

    private Paint fillPaint = new Paint();
    private Paint maskPaint = new Paint();
    private RectF bounds = new RectF();

    private Canvas offscreenCanvas = new Canvas();

    private int mode = -1;
    private PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(
            PorterDuff.Mode.SRC_IN);
    /**
     * Number of positions the step helpers use, read from the first styled attribute with a
     * default of 5. It must be at least 2 because totalStep - 1 is a divisor.
     */
    private int totalStep;

    public AudioRecorderKnob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AudioRecorderKnob);
        this.totalStep = a.getInt(0, 5);
        a.recycle();

        if (this.mode == 0) {
            this.setMax(48);
        } else {
            this.setMax(100);
        }

        initResources();
    }

    public AudioRecorderKnob(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Prepares what both modes share: the bottom layer scaled to a square of the knob width, an
     * opaque white anti-aliased paint for all drawing, and a mask paint whose SRC_IN mode keeps
     * mask pixels only where the arc was painted.
     */
    private void initResources() {
        int width = this.getResources().getDimensionPixelSize(
                R.dimen.audio_recorder_knob_width);

        this.bottomBitmap = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(
                        this.getContext().getResources(),
                        R.drawable.sc_ic_recorder_controller_bottom),
                width, width, true);

        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setFilterBitmap(true);
        this.fillPaint.setDither(true);
        this.fillPaint.setARGB(255, 255, 255, 255);

        this.maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.maskPaint.setXfermode(this.srcInXfermode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.knobBitmap == null) {
            return;
        }

        this.bounds.set(0, 0, this.getWidth(), this.getHeight());

        if (this.mode == 0) {
            // Progress maps linearly onto 0 to 240 degrees; for example, progress 24 of max 48
            // gives 120.
            float angle = (float) (this.getProgress() * 240) / this.getMax();
            // Each frame the offscreen layer is cleared and a filled wedge is painted from 150
            // degrees, sweeping 5 + angle. The mask is then composited with SRC_IN so the arc
            // takes the mask's shape, and the extra 5 degrees keeps a sliver visible at zero.
            this.offscreenBitmap.eraseColor(0);
            this.offscreenCanvas.drawArc(this.bounds, 150, 5 + angle, true,
                    this.fillPaint);
            this.offscreenCanvas.drawBitmap(this.maskBitmap, 0, 0,
                    this.maskPaint);

            // Layers go background, masked arc, bottom, then the rotated knob on top.
            canvas.drawBitmap(this.backgroundBitmap, 0, 0, this.fillPaint);
            canvas.drawBitmap(this.offscreenBitmap, 0, 0, this.fillPaint);
            canvas.drawBitmap(this.bottomBitmap, 0, 0, this.fillPaint);

            canvas.save();
            // Rotating by angle - 120 spreads the range evenly about the pivot: progress 0 turns
            // the knob to -120, the midpoint leaves it upright, and full progress turns it to
            // +120.
            canvas.rotate(
                    angle - 120,
                    this.getResources().getDimensionPixelSize(
                            R.dimen.audio_recorder_knob_pivot_x),
                    this.getResources().getDimensionPixelSize(
                            R.dimen.audio_recorder_knob_pivot_y));
            canvas.drawBitmap(this.knobBitmap, 0, 0, this.fillPaint);
            canvas.restore();
        } else if (this.mode == 1) {
            float angle = (float) (this.getProgress() * 240) / this.getMax();

            canvas.drawBitmap(this.backgroundBitmap, 0, 0, this.fillPaint);
            canvas.drawBitmap(this.bottomBitmap, 0, 0, this.fillPaint);

            canvas.save();
            canvas.rotate(
                    angle - 120,
                    this.getResources().getDimensionPixelSize(
                            R.dimen.audio_recorder_knob_pivot_x),
                    this.getResources().getDimensionPixelSize(
                            R.dimen.audio_recorder_knob_pivot_y));
            // In mode 1 the rotated layer stays blank until setDryOutput has chosen a bitmap.
            if (this.currentDryBitmap != null
                    && !this.currentDryBitmap.isRecycled()) {
                canvas.drawBitmap(this.currentDryBitmap, 0, 0, this.fillPaint);
            }
            canvas.restore();
        }
    }

    /**
     * ids[0] is the knob and ids[1] the background. ids[2] is the mask in mode 0 or the dry-output
     * image otherwise, so at least three ids are needed. Each one is decoded and scaled to a
     * square of the knob width.
     */
    public void setBitmaps(int[] ids, int mode) {
        this.mode = mode;
        Bitmap[] bmp = new Bitmap[ids.length];
        int width = this.getResources().getDimensionPixelSize(
                R.dimen.audio_recorder_knob_width);

        for (int i = 0; i < ids.length; i++) {
            Bitmap src = BitmapFactory.decodeResource(this.getResources(),
                    ids[i]);
            bmp[i] = Bitmap.createScaledBitmap(src, width, width, true);
        }

        this.knobBitmap = bmp[0];
        this.backgroundBitmap = bmp[1];
        if (this.mode == 0) {
            this.maskBitmap = bmp[2];
            // ARGB_8888 gives the offscreen layer the alpha channel SRC_IN needs, and it is sized
            // to the mask so both line up at the origin.
            this.offscreenBitmap = Bitmap.createBitmap(
                    this.maskBitmap.getWidth(), this.maskBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            this.offscreenCanvas.setBitmap(this.offscreenBitmap);
        } else {
            this.dryOutputBitmap = bmp[2];
        }
    }

    public void setDryOutput(boolean dryOutput) {
        if (this.mode == 1) {
            if (dryOutput) {
                this.currentDryBitmap = this.dryOutputBitmap;
            } else {
                this.currentDryBitmap = this.knobBitmap;
            }
        }
    }

    public int getTotalStep() {
        return this.totalStep;
    }

    public int getCurrentStep() {
        // The integer step size is max / (totalStep - 1); with max 100 and 5 steps it is 25, so
        // progress 60 reports step 2.
        return this.getProgress() / (this.getMax() / (this.totalStep - 1));
    }

    public int getCurrentValue() {
        return this.getProgress();
    }

    public void setCurrentStep(int newStep) {
        if (newStep < 0) {
            newStep = 0;
        }

        if (newStep > this.totalStep - 1) {
            newStep = this.totalStep - 1;
        }

        // The division happens before the multiply, so with max 100 and 4 steps the last step
        // lands on 99, not 100.
        this.setProgress(this.getMax() / (this.totalStep - 1) * newStep);
    }

    /**
     * Clamps to 0..100 whatever the current max is.
     */
    public void setCurrentValue(int newValue) {
        if (newValue < 0) {
            newValue = 0;
        }

        if (newValue > 100) {
            newValue = 100;
        }

        this.setProgress(newValue);
    }
}
