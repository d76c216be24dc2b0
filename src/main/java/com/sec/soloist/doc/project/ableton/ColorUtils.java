package com.sec.soloist.doc.project.ableton;

import android.graphics.Color;

import com.sec.soloist.doc.port.Log;

import java.lang.reflect.Array;

import org.w3c.dom.Element;

/**
 * Low level color utilities.
 */
public final class ColorUtils {

    /**
     * One HSV triple per entry of COLOR_TABLE_RGB, in table order, so an index into this array is
     * also an index into that table.
     */
    private static float[][] ABLETON_HSV;

    private static final String TAG = "sc:j:" + ColorUtils.class.getSimpleName();

    static {
        initializeAbletonHSV();
    }

    private static void initializeAbletonHSV() {
        // Dimensions of a rectangular array: one row per table color, with three floats (hue,
        // saturation, value) per row.
        int[] colorsTableId = { AbletonConst.COLOR_TABLE_RGB.length, 3 };
        ABLETON_HSV = (float[][]) Array.newInstance(float.class, colorsTableId);

        for (int i = 0; i < 60; ++i) {
            Color.colorToHSV(AbletonConst.COLOR_TABLE_RGB[i], ABLETON_HSV[i]);
        }
    }

    /**
     * Find table index of a color from the closest Ableton Live color.
     *
     * @param rgb Color in RGB format. The 8-bit alpha component is ignored.
     *
     * @return The index of the closest matching color in {@link AbletonConst#COLOR_TABLE_RGB}.
     */
    static int findClosestColor(final int rgb) {
        // Starting at index 0 means a result is always returned. Because the comparison is strict,
        // ties keep the lower index.
        int result = 0;
        float deviation = Float.MAX_VALUE;

        final float[] hsvRgb = { 0, 0, 0 };
        Color.colorToHSV(rgb, hsvRgb);

        for (int i = 0; i < ABLETON_HSV.length; ++i) {
            final float candidate = countDiff(hsvRgb, ABLETON_HSV[i]);
            Log.d(TAG, i + ": " + candidate);
            if (deviation > candidate) {
                deviation = candidate;
                result = i;
            }
        }

        return result;
    }

    private static float countDiff(final float[] hsv1, final float[] hsv2) {
        // Hue is an angle, so take the shorter way around the color wheel.
        float hueDist = Math.abs(hsv1[0] - hsv2[0]);
        // Example: hues 350 and 10 differ by 340, which becomes 20.
        hueDist = (hueDist > 180) ? 360 - hueDist : hueDist;

        final float satDist = Math.abs(hsv1[1] - hsv2[1]);
        final float valDist = Math.abs(hsv1[2] - hsv2[2]);

        // Normalize each component by its own scale.
        final float satDiff = satDist / 0.5f;
        // Scales: 30 degrees of hue, 0.5 of saturation and 0.2 of value each count as 1 before
        // squaring.
        final float valDiff = valDist / 0.2f;
        final float hueDiff = hueDist / 30;

        Log.d(TAG, "\t\t\th: " + hueDiff + " s: " + satDiff + " v: " + valDiff);

        // This is a sum of squares without the root, which ranks candidates in the same order.
        final float diff = hueDiff * hueDiff + satDiff * satDiff + valDiff * valDiff;
        // Example: with both hues at 48 the divisor is (12 + 12) / 48 * 100 = 50, so the distance
        // shrinks fifty-fold. Hues closer to 60 give a smaller divisor.
        if (hsv1[0] > 36 && hsv1[0] <= 60 && hsv2[0] > 36 && hsv2[0] <= 60) {
            // Both hues lie in (36, 60]: weight the distance by how far they are from 60.
            return diff / ((60 - hsv1[0] + (60 - hsv2[0])) / 48 * 100);
        }
        return diff;
    }

    /**
     * Get RGB color of a Track from its ColorIndex, or a default color when the index is missing
     * or out of range.
     *
     * @param trackNode Parent element of the native Ableton color definition.
     *
     * @return Track color in RGB.
     */
    static int getTrackColorRgb(final Element trackNode) {
        // A missing ColorIndex gives the default. A non-numeric Value makes Integer.parseInt throw
        // NumberFormatException.
        final Element colorIndex = DomUtils.getFirstChildNode(trackNode, "ColorIndex");
        if (colorIndex != null) {
            final int i = Integer.parseInt(colorIndex.getAttribute("Value"));
            if (inRangeOf(i, AbletonConst.COLOR_START_INDEX, AbletonConst.COLORS_COUNT)) {
                // Stored indices are offset by COLOR_START_INDEX from table positions.
                return AbletonConst.COLOR_TABLE_RGB[i - AbletonConst.COLOR_START_INDEX];
            }
        }
        // Returned when the index is missing or out of range; its top byte is zero.
        return 0xFFCC00;
    }

    private static boolean inRangeOf(final int value, final int start,
            final int span) {
        // Half-open range [start, start + span).
        return (start <= value) && (value < (start + span));
    }
}
