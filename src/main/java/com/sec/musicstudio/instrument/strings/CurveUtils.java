/*
 * Computes fret positions along a neck from the current fret-width type's spacing, finds the fret
 * lying past a given offset, and converts angles between radians and degrees. Both fret methods
 * use the same curve, so positions from curveValues and indices from findFretIndex agree.
 */
package com.sec.musicstudio.instrument.strings;

import java.util.ArrayList;

public class CurveUtils {
    private static final String simpleName = CurveUtils.class.getSimpleName();

    private static ArrayList buildCurveValues(float neckLong, int fretCount) {
        double spacing = FretWidthUtil.getCurrentType().getSpacing();
        ArrayList fretPositions = new ArrayList();
        // scale factor so that the last fret lands at the end of the neck
        double k = 1;
        // Fret i sits at neckLong*(1-spacing^(i/18))*k; dividing by 1-spacing^(fretCount/18) makes
        // i==fretCount land exactly at neckLong, so every fret stays within the neck whatever the
        // spacing.
        k /= 1 - Math.pow(spacing, (double) fretCount / 18);
        for (int i = 1; i <= fretCount; i++) {
            double exponent = (double) i / 18;
            double fraction = 1;
            fraction -= Math.pow(spacing, exponent);
            double fretPos = neckLong * fraction * k;
            fretPositions.add(fretPos);
        }
        return fretPositions;
    }

    public static int findFretIndex(float neckLong, int fretCount, int fret) {
        double spacing = FretWidthUtil.getCurrentType().getSpacing();
        double k = 1;
        k /= 1 - Math.pow(spacing, (double) fretCount / 18);
        for (int i = 1; i <= fretCount; i++) {
            double exponent = (double) i / 18;
            double fraction = 1;
            fraction -= Math.pow(spacing, exponent);
            double fretPos = neckLong * fraction * k;
            if (fretPos > fret) {
                return i;
            }
        }
        // Returns 0 when no fret position exceeds the offset, including when fretCount is 0.
        return 0;
    }

    public static ArrayList curveValues(float neckWidth, int fretCount) {
        return buildCurveValues(neckWidth, fretCount);
    }

    public static float angleOf(int foreW, int rearW) {
        return (float) Math.atan2(rearW, foreW);
    }

    public static float toDegrees(float rad) {
        return (float) (180.0f * rad / Math.PI);
    }
}
