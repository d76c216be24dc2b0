/*
 * Input filter that accepts an edit only if the resulting text parses as an integer within two
 * bounds, which may be given in either order.
 */
package com.sec.musicstudio.pianoroll.views;

import android.text.InputFilter;
import android.text.Spanned;

class NumberRangeFilter implements InputFilter {
    private int minValue;
    private int maxValue;

    public NumberRangeFilter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Rebuilds the text the edit would produce. For example, dest "10" with "0" typed at
            // the end gives 100, which is kept for bounds 0 and 100, while "5" gives 105, which is
            // dropped.
            String destString = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            int input = Integer.parseInt(destString.substring(0, dstart) + source.toString() + destString.substring(dstart, destString.length()));

            if(isInRange(minValue, maxValue, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Returning "" discards the typed text. A deletion has an empty source, so it is never
        // blocked.
        return "";
    }

    private boolean isInRange(int bound1, int bound2, int value) {
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }
}
