/*
 * Static lookups from a color number to a color resource id, a resolved color int, or a tinted
 * region drawable. Each region drawable loads the same background and tints it with an SRC_IN
 * color filter, so only its color differs. Looper effector lookups fall back to the nogroup shades
 * for any index outside the eight groups. Region and track lookups fall back to entry 0 only when
 * the index is too large; a negative index is out of the array's bounds.
 */
package com.sec.musicstudio.common.view;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

public class RegionColors {
	/**
	 * Used by getDimRegionDrawable for every dimmed region, whatever its color number.
	 */
	private static int dimColorRes = R.color.region_normal_color_dim;

	/**
	 * Eight entries indexed by color number, matching pressColorRes and trackColorRes.
	 */
	private static int[] normalColorRes = { R.color.region_normal_color_1,
			R.color.region_normal_color_2, R.color.region_normal_color_3,
			R.color.region_normal_color_4, R.color.region_normal_color_5,
			R.color.region_normal_color_6, R.color.region_normal_color_7,
			R.color.region_normal_color_8 };
	private static int[] pressColorRes = { R.color.region_press_color_1,
			R.color.region_press_color_2, R.color.region_press_color_3,
			R.color.region_press_color_4, R.color.region_press_color_5,
			R.color.region_press_color_6, R.color.region_press_color_7,
			R.color.region_press_color_8 };

	private static int[] trackColorRes = {R.color.track_color_1,
		R.color.track_color_2, R.color.track_color_3,
		R.color.track_color_4, R.color.track_color_5,
		R.color.track_color_6, R.color.track_color_7,
		R.color.track_color_8 };

	/**
	 * Eight groups of three shades each; getLooperEffectorColors resolves one whole group.
	 */
	private static int[][] looperEffectorColorRes = {
		{R.color.looper_effector_purple_1, R.color.looper_effector_purple_2, R.color.looper_effector_purple_3},
		{R.color.looper_effector_blue_1, R.color.looper_effector_blue_2, R.color.looper_effector_blue_3},
		{R.color.looper_effector_mint_1, R.color.looper_effector_mint_2, R.color.looper_effector_mint_3},
		{R.color.looper_effector_green_1, R.color.looper_effector_green_2, R.color.looper_effector_green_3},
		{R.color.looper_effector_yellow_1, R.color.looper_effector_yellow_2, R.color.looper_effector_yellow_3},
		{R.color.looper_effector_red_1, R.color.looper_effector_red_2, R.color.looper_effector_red_3},
		{R.color.looper_effector_pink_1, R.color.looper_effector_pink_2, R.color.looper_effector_pink_3},
		{R.color.looper_effector_hpink_1, R.color.looper_effector_hpink_2, R.color.looper_effector_hpink_3}
	};

	/**
	 * Returns three resolved color ints. Example: index 8 or -1 gives the three nogroup colors.
	 */
	public static int[] getLooperEffectorColors(Resources res, int index) {
		int[] colors;
		if (index >= 0 && index < looperEffectorColorRes.length) {
			colors = new int[] {res.getColor(looperEffectorColorRes[index][0]),
				res.getColor(looperEffectorColorRes[index][1]),
				res.getColor(looperEffectorColorRes[index][2])
			};
		} else {
			colors = new int[] {res.getColor(R.color.looper_effector_nogroup_1),
					res.getColor(R.color.looper_effector_nogroup_2),
					res.getColor(R.color.looper_effector_nogroup_3)
			};
		}
		return colors;
	}

	/**
	 * Example: colorNumber 9 is beyond the eight entries and gets color 0.
	 */
	public static Drawable getNormalRegionDrawable(int colorNumber) {
		int color = normalColorRes[0];
		if (normalColorRes.length > colorNumber) {
			color = normalColorRes[colorNumber];
		}

		Drawable drawable = GlobalResources.getContext().getDrawable(R.drawable.mtr_region_bg);
		drawable.setColorFilter(
				GlobalResources.getContext().getResources().getColor(color),
				PorterDuff.Mode.SRC_IN);
		return drawable;
	}

	public static Drawable getPressRegionDrawable(int colorNumber) {
		int color = pressColorRes[0];
		if (pressColorRes.length > colorNumber) {
			color = pressColorRes[colorNumber];
		}

		Drawable drawable = GlobalResources.getContext().getDrawable(R.drawable.mtr_region_bg);
		drawable.setColorFilter(
				GlobalResources.getContext().getResources().getColor(color),
				PorterDuff.Mode.SRC_IN);
		return drawable;
	}

	public static Drawable getDimRegionDrawable() {
		Drawable drawable = GlobalResources.getContext().getDrawable(R.drawable.mtr_region_bg);
		drawable.setColorFilter(
				GlobalResources.getContext().getResources().getColor(dimColorRes),
				PorterDuff.Mode.SRC_IN);
		return drawable;
	}

	/**
	 * Returns the resource id, not a resolved color, so callers must resolve it themselves.
	 */
	public static int getTrackColor(int colorNumber) {
		int color = trackColorRes[0];
		if (trackColorRes.length > colorNumber) {
			color = trackColorRes[colorNumber];
		}

		return color;
	}

	/**
	 * Returns the first index below 8 whose flag is not set, or "0" if all are set.
	 */
	public static String findFirstFreeTrackIndex() {
		// Checks StudioSettings flags 0 to 7 in order and returns the first clear one as a string.
		for(int i = 0; i < 8; i++) {
			if(!StudioSettings.getInstance().isFlagSet(i))
				return String.valueOf(i);
		}
		return "0";
	}
}
