/*
 * Precomputes a set of lighting colour filters and an alpha for each level from 0 to 127. The
 * static block runs when the class is first used and reads colours through GlobalResources, so
 * resources must be available by then.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.LightingColorFilter;
import android.util.SparseArray;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class VelocityColors {
	/**
	 * Eight alpha steps, repeated within each colour.
	 */
	public static final float alphas[] = {
		0.3f,
		0.4f,
		0.5f,
        0.6f,
        0.7f,
        0.8f,
        0.9f,
        1f
	};

    /**
     * Sixteen colours times eight alpha steps cover exactly the 128 levels.
     */
    public static final int[] colorIds = {
    		R.color.velocity1,
    		R.color.velocity2,
    		R.color.velocity3,
    		R.color.velocity4,
    		R.color.velocity5,
    		R.color.velocity6,
    		R.color.velocity7,
    		R.color.velocity8,
    		R.color.velocity9,
    		R.color.velocity10,
    		R.color.velocity11,
    		R.color.velocity12,
    		R.color.velocity13,
    		R.color.velocity14,
    		R.color.velocity15,
    		R.color.velocity16
        };

	public final static SparseArray<LightingColorFilter[]> filtersByLevel = new SparseArray<LightingColorFilter[]>();
    public final static SparseArray<Float> alphaByLevel = new SparseArray<Float>();

    private static LightingColorFilter[] createFilters(int[] colorIds) {
        LightingColorFilter[] filters = new LightingColorFilter[colorIds.length];
        for (int i = 0; i < colorIds.length; i += 1) {
            int color = GlobalResources.getResources().getColor(colorIds[i]);
            // A multiply colour with zero add tints each channel by the colour.
            filters[i] = new LightingColorFilter(color, 0);
        }
        return filters;
    }

    static {
        // each color covers as many levels as there are alpha steps
        for (int level = 0; level < 128; level += 1) {
            // For example, level 19 gives colour index 19 / 8 = 2 and alpha index 19 % 8 = 3,
            // which is alpha 0.6.
            int index = level / alphas.length;
            int alphaIndex = level % alphas.length;

            // Each level gets three filters built from the same colour.
            LightingColorFilter[] filters = VelocityColors.createFilters(
                    new int[] { colorIds[index], colorIds[index], colorIds[index] });

            filtersByLevel.append(level, filters);
            alphaByLevel.append(level, alphas[alphaIndex]);
        }
    }
}
