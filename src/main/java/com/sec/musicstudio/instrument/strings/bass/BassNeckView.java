/*
 * Draws the bass neck with frets placed by CurveUtils, taking fret count and dot data from the
 * loaded kit. drawFret adds a dot marker over a fret when the kit's dot list has a non-negative
 * entry for that fret index.
 */
package com.sec.musicstudio.instrument.strings.bass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.sec.musicstudio.instrument.strings.CurveUtils;
import com.sec.musicstudio.instrument.strings.FretView;
import com.sec.musicstudio.instrument.strings.FretWidthUtil;

public class BassNeckView extends FretView {
    private final String simpleName = BassNeckView.class.getSimpleName();

    @Override
    protected void onFretsChanged() {
        fretPositions = CurveUtils.curveValues(neckWidth, BassInstrumentData.getInstance().getFretCount());
    }

    public BassNeckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBitmaps(Bitmap neckFront, Bitmap fret) {
        super.setBitmaps(neckFront, fret);
    }

    @Override
    protected int getNumberOfFret() {
        return BassInstrumentData.getInstance().getFretCount();
    }

    @Override
    protected void drawFret(Canvas canvas, int n) {
        if (n >= BassInstrumentData.getInstance().getDotPositions().size()) {
            return;
        }
        // Missing or negative entries draw nothing.
        if ((Integer) BassInstrumentData.getInstance().getDotPositions().get(n) < 0) {
            return;
        }
        int mark = (Integer) BassInstrumentData.getInstance().getDotPositions().get(n);
        // With a non-standard width, values of 100 or more become 100 and the rest become 0, so
        // only Dot0 and Dot1 are used.
        if (!FretWidthUtil.isStandard()) {
            if (mark >= 100) {
                mark = 100;
            } else {
                mark = 0;
            }
        }
        // Values of 100 or more select Dot(mark/100); for example with the standard width 205
        // gives Dot2 and 3 gives Dot3.
        mark = mark < 100 ? mark : mark / 100;
        Bitmap dot = BassInstrumentData.getInstance().getDotImage(mark, context);
        if (dot != null) {
            // Scales the dot to the neck height, keeping its aspect ratio, and centers it on the
            // fret.
            double mul = neckHeight / dot.getHeight();
            dot = Bitmap.createScaledBitmap(dot, (int) (mul * dot.getWidth()), (int) neckHeight, false);
            canvas.drawBitmap(dot, getFretCenter(n) - dot.getWidth() / 2, 0.0f, null);
        }
    }
}
