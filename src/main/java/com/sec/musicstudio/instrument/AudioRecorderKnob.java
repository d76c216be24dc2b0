/*
 * Draws a rotary knob on top of a drag-driven progress bar, turning the bar's progress into an
 * angle across a 240-degree sweep. Bitmaps are supplied after construction through loadBitmaps,
 * which also fixes the drawing mode; until then onDraw draws nothing. Mode 0 paints a ring
 * revealed up to the current angle through an offscreen layer, then a rotated knob, while mode 1
 * paints only a rotated face chosen by setDryOutput. The step helpers map a configurable number of
 * evenly spaced steps onto the progress range.
 */
package com.sec.musicstudio.instrument;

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
import com.sec.musicstudio.Styleables;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;

public class AudioRecorderKnob extends DragProgressBar {

    private Paint paint = new Paint();
    private Paint clearPaint = new Paint();

    private Bitmap knobBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap shadowBitmap;
    private Bitmap ringBitmap;
    private Bitmap layerBitmap;
    private Bitmap dryBitmap;
    private Bitmap dryOutputBitmap;
    

    private RectF bounds = new RectF();
    private Canvas layerCanvas = new Canvas();

    private int mode = -1;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Read from the first styleable attribute with a default of 5; the step helpers divide by
     * stepCount - 1, so it must be at least 2.
     */
    private int stepCount;

    public AudioRecorderKnob(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecorderKnob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, Styleables.AudioRecorderKnob);

        stepCount = typedArray.getInt(0, 5);
        typedArray.recycle();

        if(mode == 0){
            setMax(48);
        }else{
            setMax(100);
        }
        initPaints();
    }
    
    private void initPaints() {
        shadowBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sc_ic_recorder_controller_shadow);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setARGB(255, 255, 255, 255);
        
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // SRC_IN keeps source pixels only where the destination already has pixels, which is how
        // onDraw masks the ring with the arc.
        clearPaint.setXfermode(xfermode);
        
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (knobBitmap == null) {
            return;
        }

        bounds.set(0, 0, getWidth(), getHeight());                

        if(mode == 0){
            //calculation degree of knob
            float degrees =  (float) (getProgress() * 240) / getMax();
            
            // The layer is cleared to transparent every frame; otherwise, after the value drops,
            // the wider arc from an earlier frame would still show.
            layerBitmap.eraseColor(0);
            
            // Android arcs start at 3 o'clock and run clockwise, so 150 degrees is lower left; the
            // extra 5 keeps a sliver visible at zero progress. Example: progress 50 of 100 gives
            // 120 degrees and a sweep of 125.
            layerCanvas.drawArc(bounds, 150, 5+degrees, true, paint);
            // The ring survives only where the arc was just painted, so the visible part of the
            // ring grows with the value.
            layerCanvas.drawBitmap(ringBitmap, 0, 0, clearPaint);

            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(layerBitmap, 0, 0, paint);
            canvas.drawBitmap(shadowBitmap, 0, 0, paint);
            
            canvas.save();
            // Subtracting 120 centres the range about the pivot from dimension resources: progress
            // 0 turns the knob to -120 degrees, the midpoint to 0 and the maximum to +120.
            canvas.rotate(degrees-120, getResources().getDimensionPixelSize(R.dimen.audio_recorder_knob_pivot_x), getResources().getDimensionPixelSize(R.dimen.audio_recorder_knob_pivot_y));
            canvas.drawBitmap(knobBitmap, 0, 0, paint);
            canvas.restore();
            
        }else if(mode == 1){
            //calculation degree of knob
            float degrees =  (float) (getProgress() * 240) / getMax();
            
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(shadowBitmap, 0, 0, paint);
            
            canvas.save();
            canvas.rotate(degrees-120, getResources().getDimensionPixelSize(R.dimen.audio_recorder_knob_pivot_x), getResources().getDimensionPixelSize(R.dimen.audio_recorder_knob_pivot_y));
            // This stays null until setDryOutput runs in mode 1; until then only the background
            // and shadow appear.
            if(dryOutputBitmap != null && !dryOutputBitmap.isRecycled()){
                canvas.drawBitmap(dryOutputBitmap, 0, 0, paint);
            }
            canvas.restore();
            
        }
                
    }

    /**
     * Expects at least three ids: the knob, the background, then the ring in mode 0 or the dry
     * face otherwise. The layer bitmap is sized to match the ring, because the ring is drawn onto
     * it at the origin.
     */
    public void loadBitmaps(int[] resourceIds, int mode) {
        this.mode = mode;
        Bitmap[] bmps = new Bitmap[resourceIds.length];

        for (int i = 0; i < resourceIds.length; i++) {
            bmps[i] = BitmapFactory.decodeResource(getResources(), resourceIds[i]);
        }

        knobBitmap = bmps[0];
        backgroundBitmap = bmps[1];
        if(this.mode == 0){
        	ringBitmap = bmps[2];
            layerBitmap = Bitmap.createBitmap(ringBitmap.getWidth(), ringBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            layerCanvas.setBitmap(layerBitmap);
        } else {
        	dryBitmap = bmps[2];
        }
    }
    
    /**
     * Takes effect only once loadBitmaps has set mode 1; dry output shows the dry bitmap,
     * otherwise the plain knob bitmap is shown.
     */
    public void setDryOutput(boolean isDryOutput){
        if(mode == 1){
            if(isDryOutput){
                dryOutputBitmap = dryBitmap;
            }else{
                dryOutputBitmap = knobBitmap;
            }
        }
    }

    public int getTotalStep(){
        return stepCount;
    }
    public int getCurrentStep(){
        // Both divisions are integer divisions: with max 100 and 5 steps the step size is 25, so
        // progress 60 gives step 2.
        return (getProgress())/(getMax()/(stepCount-1)) ;
    }
    
    public int getCurrentValue(){
        return getProgress();
    }

    /**
     * Clamps the step to 0..stepCount-1; step 3 with max 100 and 5 steps gives progress 75. With 7
     * steps the size is 16, so the last step lands on 96 rather than the maximum.
     */
    public void setCurrentStep(int step){
        if(step < 0){
            step = 0;
        }
        if(step > stepCount -1){
            step = stepCount -1;
        }
        setProgress((getMax()/(stepCount-1)) * step);
    }

    /**
     * Clamps to 0..100 regardless of the bar's current maximum.
     */
    public void setCurrentValue(int value){
        if(value < 0){
            value = 0;
        }
        if(value > 100){
            value = 100;
        }
        setProgress((value));
    }

}
