/*
 * Draws a rotary amount knob whose filled arc and pointer follow the progress value of the
 * inherited drag progress bar. The constructors call init, which loads and scales the track ring
 * and prepares the two paints. setKnobImg must then supply the background, mask and knob images
 * and creates an offscreen buffer; until it is called, onDraw draws nothing. Each frame rebuilds
 * the arc in that buffer, masks it, layers the images, and rotates the knob image by the same
 * sweep angle.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.image.ImageUtil;

public class AmountKnob extends DragProgressBar{

    private Bitmap trackCircle;
    /**
     * Offscreen bitmap that holds the masked progress arc; it is created in setKnobImg and cleared
     * at the start of every draw.
     */
    private Bitmap arcBuffer;
    private float knobOffset;
    private Paint paint = new Paint();
    private Paint clearPaint = new Paint();
    private RectF arcRect = new RectF();
    private Bitmap knobBitmap = null;
    private Bitmap backgroundBitmap = null;
    private Bitmap maskBitmap = null;
    private Canvas bufferCanvas = new Canvas();
    /**
     * SRC_IN keeps the drawn source only where the destination already has alpha, so the mask
     * shows only inside the arc wedge.
     */
    private PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);


    public AmountKnob(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public AmountKnob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        trackCircle = ImageUtil.loadBitmapResource(getContext(), R.drawable.sc_ic_track_circle);
        trackCircle = Bitmap.createScaledBitmap(trackCircle,
                getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_w),
                getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_h), true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setXfermode(srcInXfermode);
        // Shifts the rotation pivot away from the view's geometric centre, so it lines up with the
        // centre of the knob image.
        knobOffset = getContext().getResources().getDimensionPixelSize(R.dimen.amount_position_knob_offset);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // knobBitmap is set in the same call as the background, mask and buffer, so this one check
        // covers all four.
        if (knobBitmap != null) {
            final int arcStartAngle = 120;
            arcRect.set(0, 0, getWidth(), getHeight());
            // Maps progress onto a 240 degree sweep. For example, progress 64 with max 127 gives
            // 64*240/127 ≈ 120.9 degrees.
            float drawDegree = (float) (getProgress() * 240) / getMax();
            arcBuffer.eraseColor(Color.TRANSPARENT);
            // The wedge starts at 150 degrees, measured clockwise from three o'clock, and grows
            // clockwise by drawDegree.
            bufferCanvas.drawArc(arcRect, 150, drawDegree, true, paint);
            // Drawing the mask with SRC_IN trims the solid wedge to the mask's shape. This is why
            // the buffer is erased first, so an earlier, larger arc does not remain.
            bufferCanvas.drawBitmap(maskBitmap, 0, 0, clearPaint);

            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(arcBuffer, 0, 0, paint);
            canvas.drawBitmap(trackCircle, 0, 0, paint);

            canvas.save();
            // Subtracting 120 centres the pointer range. Progress 0 rotates the knob -120 degrees,
            // and full progress rotates it +120 degrees.
            canvas.rotate(drawDegree - arcStartAngle, getWidth()/2.0F + knobOffset, getWidth()/2.0F + knobOffset);
            canvas.drawBitmap(knobBitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * The array must hold at least three images, in this order: background, mask, knob. A shorter
     * or null array leaves the current images unchanged.
     */
    public void setKnobImg(Bitmap[] bitmaps) {
        if (bitmaps != null && bitmaps.length >= 3) {
            backgroundBitmap = Bitmap.createScaledBitmap(bitmaps[0],
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_w),
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_h), true);
            maskBitmap = Bitmap.createScaledBitmap(bitmaps[1],
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_w),
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_h), true);
            knobBitmap = Bitmap.createScaledBitmap(bitmaps[2],
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_w),
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_h), true);
                arcBuffer = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getWidth(), Bitmap.Config.ARGB_8888);
                bufferCanvas.setBitmap(arcBuffer);
                // Density 0 turns off density scaling, so bitmaps drawn into the buffer keep their
                // pixel size.
                bufferCanvas.setDensity(0);
        }
    }
}
