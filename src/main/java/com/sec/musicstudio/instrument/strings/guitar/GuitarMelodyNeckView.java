/*
 * Neck strip for the melody panel that draws fret marker bitmaps. Fret spacing comes from
 * CurveUtils over the neck width and GuitarLayoutConfig's fret count. drawFret is given a fret
 * index and uses that fret's dot code from GuitarLayoutConfig to pick the marker bitmap.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.sec.musicstudio.instrument.strings.CurveUtils;
import com.sec.musicstudio.instrument.strings.FretView;
import com.sec.musicstudio.instrument.strings.FretWidthUtil;

public class GuitarMelodyNeckView extends FretView {
	private final String tag  = GuitarMelodyNeckView.class.getSimpleName();

	public GuitarMelodyNeckView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFretsChanged() {
		// Recalculated whenever the base class reports a fret change, using the current neck
		// width.
		fretPositions = CurveUtils.curveValues(neckWidth, GuitarLayoutConfig.getInstance().getFretCount());
	}

	@Override
	protected int getNumberOfFret() {
		return GuitarLayoutConfig.getInstance().getFretCount();
	}

    @Override
    protected void drawFret(Canvas canvas, int index) {
        // Indexes past the end of the dot list, and negative codes, draw nothing. Codes of 100 and
        // above carry the marker in the hundreds, so 300 gives marker 3; smaller codes are used as
        // they are. For a non-standard fret width every code becomes 100 or 0, so only markers 1
        // and 0 can appear.
        if (index < GuitarLayoutConfig.getInstance().getDotPositions().size()) {
            if ((int) GuitarLayoutConfig.getInstance().getDotPositions().get(index) >= 0) {
                int courseNumber = (int) GuitarLayoutConfig.getInstance().getDotPositions().get(index);

                if (!FretWidthUtil.isStandard()) {
                    if (courseNumber >= 100) {
                        courseNumber = 100;
                    } else {
                        courseNumber = 0;
                    }
                }

                int fretNumber;
                if (courseNumber >= 100) {
                    fretNumber = courseNumber / 100;
                } else {
                    fretNumber = courseNumber;
                }

                Bitmap gTabIdx = GuitarLayoutConfig.getInstance().getDotBitmap(fretNumber, context);
                if (gTabIdx != null) {
                    // The marker is scaled to the neck height, with its width multiplied by
                    // neckHeight over the bitmap height. It is then centered on the fret and drawn
                    // from the top.
                    Bitmap gTabMelody = Bitmap.createScaledBitmap(gTabIdx, (int) (gTabIdx.getWidth() * ((double) (neckHeight / gTabIdx.getHeight()))), (int) neckHeight, false);
                    canvas.drawBitmap(gTabMelody, getFretCenter(index) - (gTabMelody.getWidth() / 2), 0, null);
                }
            }
        }
	}
}
