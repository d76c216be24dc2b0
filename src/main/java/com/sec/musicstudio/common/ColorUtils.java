/*
 * Blends two colors through HSV space with hue treated as an angle, so the mix follows a straight
 * line across the color wheel rather than around it.
 */
package com.sec.musicstudio.common;

import android.graphics.Color;

public class ColorUtils {
    static float[] hsvStart = new float[3];
    static float[] hsvEnd = new float[3];
    static float[] hsvTemp = new float[3];

    /**
     * Hue and saturation become x and y, all three channels are interpolated linearly, then
     * converted back. For example, red (0,1,1) and cyan (180,1,1) at 0.5 meet at (0,0,1), which is
     * white. The static scratch arrays are reused by every call.
     */
    public static int blendColors(int from, int to, float ratio) {
        if (ratio <= 0) return from;
        if (ratio >= 1) return to;
        Color.colorToHSV(from, hsvStart);
        Color.colorToHSV(to, hsvEnd);
        toCartesian(hsvStart);
        toCartesian(hsvEnd);
        for (int i = 0; i < 3; i ++) {
            hsvTemp[i] = hsvStart[i]+(hsvEnd[i]-hsvStart[i])*ratio;
        }
        return Color.HSVToColor(toPolar(hsvTemp));
    }

    public static void toCartesian(float[] hsv) {
        double theta = Math.PI * hsv[0] / 180.0;
        float r = hsv[1];
        hsv[0] = (float) Math.cos(theta) * r;
        hsv[1] = (float) Math.sin(theta) * r;
    }

    public static float[] toPolar(float[] hsv) {
        float[] polar = new float[3];
        float r = (float) Math.sqrt(hsv[0] * hsv[0] + hsv[1] * hsv[1]);
        polar[1] = r;
        // Near the center the angle is undefined, so hue falls back to 0. atan2 gives -180 to 180,
        // and negatives are shifted into 0 to 360 below.
        polar[0] = (r < 0.001f) ? 0 :
                (float) (Math.atan2(hsv[1]/r, hsv[0]/r) * 180 / Math.PI);
        if (polar[0] < 0) {
            polar[0] += 360;
        }
        polar[2] = hsv[2];
        return polar;
    }
}
