// Stand-in for the Samsung widget library's index-scroll overlay drawable (shrunken name
// com.samsung.android.b.a.a_2), which no registry serves: a plain drawable over the index view.
// a(left, top, right, bottom) places it; b() is told when the index starts to slide and redraws it.
package com.samsung.android.b.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {
    public a_2(Context context) {
    }

    public void a(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
    }

    public void b() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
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
