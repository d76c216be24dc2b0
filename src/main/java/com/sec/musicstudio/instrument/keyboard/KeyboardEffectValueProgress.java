/*
 * Draws a row of round dots as a level meter on top of the drag progress bar, lighting one dot per
 * tenth of the maximum. The resources read in the constructors fix the dot size, spacing and
 * colour. onDraw lazily allocates a blank bar bitmap of the high-progress width and subtitle
 * height. It then sets the shared paint's alpha from the current progress for each dot and draws
 * the dot centred in that bitmap's height.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.MoveValidator;

public class KeyboardEffectValueProgress extends DragProgressBar {
    private int highProgressWidth;
    private int subTitleHeight;
    private float circleRadius;
    private int subCircleSize;
    private int subCircleMarginR;
    private int dotCount = 10; // each dot is 10% of the max

    private Bitmap barBitmap;
    private Paint dotPaint = new Paint(); //circle Paint.

    public KeyboardEffectValueProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public KeyboardEffectValueProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    private void initResources(){
        highProgressWidth = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_eq_high_progress_w);
        subTitleHeight = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_eq_sub_title_text_h);
        subCircleSize = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_eq_sub_circle_size);
        circleRadius =  subCircleSize / 2f;
        subCircleMarginR = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_eq_sub_circle_margin_r);
        dotPaint.setColor(getResources().getColor(R.color.keyboard_soundmodule_rect_strok_color));
        dotPaint.setAntiAlias(true);
    }

    private void createBarBitmap(){

        barBitmap = Bitmap.createBitmap(highProgressWidth, subTitleHeight, Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas();
        temp.setBitmap(barBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int progress = getProgress();

        // The bitmap is built on the first draw only and keeps that size afterwards; its height
        // sets the dots' vertical centre.
        if(barBitmap == null)
            createBarBitmap();

        //draw default.
        canvas.drawBitmap(barBitmap, 0, 0, null);
        // overlap to draw rect.
        float circlePosX = circleRadius;
        float circlePosY;
        // Dot centres start one radius in and step by diameter plus margin, e.g. size 12 and
        // margin 4 give centres at x = 6, 22, 38 and so on.
        for(int i=0; i<dotCount; i++) {
            circlePosY = barBitmap.getHeight()/2f;
            setDotAlpha(i, progress);
            canvas.drawCircle(circlePosX, circlePosY, circleRadius, dotPaint);

            circlePosX += subCircleSize + subCircleMarginR;
        }
    }

    /**
     * Integer division picks how many dots are lit: progress 35 of max 100 gives cuPos 3, so dots
     * 0 to 2 get full alpha and the rest get 20 percent. The paint is shared, so this must run
     * right before each dot is drawn.
     */
    public void setDotAlpha(int index, int progress){
        int cuPos = (progress * 10)/getMax();
        float percentage = (index < cuPos) ? 100 : 20;
        dotPaint.setAlpha(toAlpha(percentage));
    }

    /**
     * 100 maps to 255 and 20 maps to 51.
     */
    public int toAlpha(float percentage) {
        return (int) (255 * percentage) / 100;
    }

    @Override
    protected MoveValidator createMoveValidator() {
        super.createMoveValidator();
        return getMoveResponseFactory().createDragValidator();
    }

    /**
     * Only true changes the margin, to the landscape value; false keeps whatever margin is already
     * set. The new spacing shows on the next draw.
     */
    public void setmDotGab(boolean isSkinLandScape){
        // use the landscape dot margin
        if(isSkinLandScape)
            subCircleMarginR = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_eq_high_circle_margin_r);
    }
}
