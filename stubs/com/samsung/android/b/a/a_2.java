// Stand-in for the Samsung widget library's index-scroll overlay drawable (shrunken name
// com.samsung.android.b.a.a_2), which no registry serves: a plain drawable over the index view.
// a(left, top, right, bottom) places it; b() is told when the index starts to slide and redraws it;
// show() draws the touched label's big text in a filled circle at (x, y); updateWidth() hides it.
package com.samsung.android.b.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float y, bigTextY, x;
    private String bigText, label;

    public a_2(Context context) {
        bigTextPaint.setTextAlign(Paint.Align.CENTER);
        smallTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
    }

    public void setSmallTextSize(float size) {
        smallTextPaint.setTextSize(size);
    }

    public void setBigTextSize(int size) {
        bigTextPaint.setTextSize(size);
    }

    public void setSmallTextColor(int color) {
        smallTextPaint.setColor(color);
    }

    public void setBigTextColor(int color) {
        bigTextPaint.setColor(color);
    }

    public void show(float y, float bigTextY, float x, String bigText, String label) {
        this.y = y;
        this.bigTextY = bigTextY;
        this.x = x;
        this.bigText = bigText;
        this.label = label;
        invalidateSelf();
    }

    public void updateWidth() {
        bigText = null;
        invalidateSelf();
    }

    public void a(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
    }

    public void b() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bigText != null) {
            float radius = bigTextPaint.getTextSize();
            canvas.drawCircle(x, y, radius, circlePaint);
            canvas.drawText(bigText, x, y + bigTextY, bigTextPaint);
            if (label != null) {
                canvas.drawText(label, x, y + radius, smallTextPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
