/*
 * Touch handler for guitar strings that changes two FretTouchHandler steps when the view is a
 * StringMelodyView: the offset and the string width. For other views both steps defer to the base
 * class.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import com.sec.musicstudio.instrument.strings.FretTouchHandler;
import com.sec.musicstudio.instrument.strings.StringView;

public class GuitarMelodyStringHandler extends FretTouchHandler {
    private final String tag = GuitarMelodyStringHandler.class.getSimpleName();
    public GuitarMelodyStringHandler(StringView view, int index) {
        super(view, index);

    }

    @Override
    // For melody views the offset is the negated fret index at the given position.
    protected int computeOffset(int frets) {
        // With any other view type, the base class's offset is used unchanged.
        return getView() instanceof StringMelodyView ? ((StringMelodyView) getView()).getFretIndexAt(frets) * (-1) : super.computeOffset(frets);

    }

    @Override
    protected void adjustStringLayout(int fretteds) {
        // The base layout runs first; the extra resizing below applies only for timbre type 12 on
        // a melody view.
        super.adjustStringLayout(fretteds);

        if (GuitarLayoutConfig.getInstance().getTimbreType() == 12 && getView() instanceof StringMelodyView) {
            StringMelodyView stringMelodyView = (StringMelodyView) getView();
            int openStringArea = stringMelodyView.getOpenStringArea();
            // The width is clamped to at least one pixel past the open-string area: with an area
            // of 100, a value of 40 becomes 101, giving a width of 1.
            if (fretteds < openStringArea) {
                fretteds = openStringArea + 1;
            }
            int stringWidth = fretteds - stringMelodyView.getOpenStringArea();
            // The sub image and its shadow get the same width, e.g. 250 - 100 = 150, so they stay
            // aligned.
            setViewWidth(stringMelodyView.getStringLeftSubImageView(), stringWidth);
            setViewWidth(stringMelodyView.getStringLeftSubImageViewShadow(), stringWidth);
        }

    }
}
