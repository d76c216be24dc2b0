/*
 * Specializes FretStringView for the bass: string bitmaps, shadows, offsets, fret count and touch
 * height all come from the loaded kit data, and fret positions use CurveUtils with FretWidthUtil's
 * neck width.
 */
package com.sec.musicstudio.instrument.strings.bass;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.sec.musicstudio.instrument.strings.CurveUtils;
import com.sec.musicstudio.instrument.strings.FretStringView;
import com.sec.musicstudio.instrument.strings.FretWidthUtil;

import java.util.ArrayList;

public class StringBassView extends FretStringView {
    private final String simpleName = StringBassView.class.getSimpleName();

    public StringBassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getNumberOfFret() {
        return BassInstrumentData.getInstance().getFretCount();
    }

    @Override
    public void init(int number) {
        super.init(number);
        // The main and left image views get the same tiled string bitmap and shadow, each shifted
        // by the same string height offset.
        applyTiledBackground(getStringImageView(), getStringBitmap(number), getStringOffset(number));
        applyShadowBackground(getStringImageViewShadow(), BassInstrumentData.getInstance().getStringShadowResId(number), getStringOffset(number));

        applyTiledBackground(getStringLeftImageView(), getStringBitmap(number), getStringOffset(number));
        applyShadowBackground(getStringLeftImageViewShadow(), BassInstrumentData.getInstance().getStringShadowResId(number), getStringOffset(number));
    }

    @Override
    protected Bitmap getStringBitmap(int stringNumber)
    {
        return BassInstrumentData.getInstance().getStringImage(stringNumber, context);
    }

    @Override
    protected int getStringOffset(int stringNumber)
    {
        // The offset is the string's height dimension, or 0 for an index outside the loaded line
        // count.
        int offset = 0;
        if (stringNumber >= 0 && stringNumber < BassInstrumentData.getInstance().getLineCount()) {
            offset = BassInstrumentData.getInstance().getStringHeight(stringNumber);
        }
        return offset;
    }

    @Override
    protected ArrayList computeFretPositions() {
        return CurveUtils.curveValues(FretWidthUtil.getNeckWidth(), BassInstrumentData.getInstance().getFretCount());
    }

    @Override
    protected int getHalfOfTouchArea() {
        // Integer division, so an odd height such as 61 gives 30.
        return BassInstrumentData.getInstance().getTouchRecogHeight() / 2;
    }
}
