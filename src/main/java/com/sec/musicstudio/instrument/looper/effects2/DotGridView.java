/*
 * Draws a grid of lines for the looper effect pad into an offscreen bitmap once, at construction,
 * and copies that bitmap to the screen on every draw. Mode 11 selects the mini dimensions and adds
 * a top border line. The grid's right and bottom edges go into static fields that DotParticle
 * reads to bound where it draws.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class DotGridView extends View {

    /**
     * These are static, so the most recently constructed view sets the edges for every reader.
     */
    static int xEdge;
    static int yEdge;
    private Bitmap dotBitmap;
    private final Paint dotPaint = new Paint();

    public DotGridView(Context context, int mode) {
        super(context);
        this.dotPaint.setColor(context.getResources().getColor(R.color.looper_fx_dot_color));
        this.dotPaint.setAntiAlias(true);
        this.buildDotBitmap(context, mode);
    }

    private void buildDotBitmap(Context context, int mode) {
        int width;
        int height;
        int dotSize;
        int maxHeight;
        if(mode == 11) {
            dotSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.looper_fx_mini_dot_size);
            width = context.getResources().getDimensionPixelSize(R.dimen.looper_fx_mini_effect_w);
            maxHeight = context.getResources().getDimensionPixelSize(R.dimen.looper_fx_mini_effect_h);
        } else {
            dotSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.looper_fx_dot_size);
            width = context.getResources().getDimensionPixelSize(R.dimen.looper_fx_touchpad_w);
            maxHeight = context.getResources().getDimensionPixelSize(R.dimen.looper_fx_touchpad_h);
        }

        // The line gap is subtracted from the height before the edges are computed.
        maxHeight -= GlobalResources.getResources().getDimensionPixelSize(R.dimen.looper_fx_dot_line_gap);
        // Rounds down to a whole number of cells: width 101 with dotSize 10 gives xEdge 100.
        xEdge = width - width % dotSize;
        yEdge = maxHeight - maxHeight % dotSize;
        this.dotBitmap = Bitmap.createBitmap(width, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(this.dotBitmap);
        this.dotPaint.setStrokeWidth((float)GlobalResources.getResources().getDimensionPixelSize(R.dimen.looper_fx_dot_line_gap));

        int x;
        // Vertical lines at each multiple of dotSize from 0 through xEdge inclusive, so xEdge 100
        // with dotSize 10 gives 11 lines.
        for(x = 0; x <= xEdge; x += dotSize) {
            canvas.drawLine((float)x, 0.5F, (float)x, (float)yEdge - 0.5F, this.dotPaint);
        }

        if(mode == 11) {
            canvas.drawLine(0.5F, 0.5F, (float)xEdge - 0.5F, 0.5F, this.dotPaint);
        }

        // Horizontal lines reuse x as the row coordinate, at each multiple of dotSize through
        // yEdge.
        for(x = 0; x <= yEdge; x += dotSize) {
            canvas.drawLine(0.5F, (float)x, (float)xEdge - 0.5F, (float)x, this.dotPaint);
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(this.dotBitmap, 0.0F, 0.0F, this.dotPaint);
    }

    public static int getXEdge() {
        return xEdge;
    }

    public static int getYEdge() {
        return yEdge;
    }
}
