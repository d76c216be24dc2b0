/*
 * Draws a rotary position knob. A fixed background and overlay are drawn, and then a third image
 * is rotated by an angle derived from progress. setKnobImg must supply the images; until it does,
 * onDraw draws nothing. Unlike the amount knob, rotation starts at 0 degrees at progress 0, and
 * there is no arc.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;

public class PositionKnob extends DragProgressBar{

    private Bitmap rotatingBitmap;
    private Bitmap overlayBitmap;
    private Bitmap backgroundBitmap;
    private float knobOffset;
    private Paint paint = new Paint();


    public PositionKnob(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }


    public PositionKnob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init();
    }

    private void Init(){
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Shifts the rotation pivot from the view centre, in the same way as the amount knob.
        knobOffset = getContext().getResources().getDimensionPixelSize(R.dimen.amount_position_knob_offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(rotatingBitmap != null){
            // Uses a fixed divisor of 126 instead of the bar's max. Progress 63 rotates 120
            // degrees and 126 rotates 240 degrees.
            float drawDegree = getProgress() * 240 / 126.0F;
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(overlayBitmap, 0, 0, paint);

            canvas.save();
            canvas.rotate(drawDegree, getWidth()/2.0F + knobOffset, getWidth()/2.0F + knobOffset);
            canvas.drawBitmap(rotatingBitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * This knob uses a different array order from the amount knob: index 0 is the rotating image,
     * 1 the background, and 2 the overlay. An array shorter than three leaves the images
     * unchanged.
     */
    public void setKnobImg(Bitmap[] bitmaps) {
        if (bitmaps != null && bitmaps.length >= 3) {
            backgroundBitmap = Bitmap.createScaledBitmap(bitmaps[1],
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_w),
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_h), true);
            overlayBitmap = Bitmap.createScaledBitmap(bitmaps[2],
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_w),
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_h), true);
            rotatingBitmap = Bitmap.createScaledBitmap(bitmaps[0],
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_w),
                    getResources().getDimensionPixelSize(R.dimen.amp_mixer_knob_circle_h), true);
        }
    }
}
