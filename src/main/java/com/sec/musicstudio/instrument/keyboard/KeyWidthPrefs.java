/*
 * Stores and reads a narrow-key flag per board type in private shared preferences. Board type 3
 * uses its own file and key, and every other board type shares one file and key.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;

public class KeyWidthPrefs {

	public static void setKeyWidthNarrow(Context context, int boardType, boolean isNarrow) {
		switch (boardType) {
		case 3:
			context.getSharedPreferences("key_width_for_sampler", Context.MODE_PRIVATE).edit().putBoolean("is_key_width_narrow_for_sampler", isNarrow).apply();
			break;
		default:
			context.getSharedPreferences("key_width", Context.MODE_PRIVATE).edit().putBoolean("is_key_width_narrow", isNarrow).apply();
			break;
		}
	}

	/**
	 * Returns false until a value has been stored for that board's file.
	 */
	public static boolean isKeyWidthNarrow(Context context, int boardType) {
		switch (boardType) {
		case 3:
			return context.getSharedPreferences("key_width_for_sampler", Context.MODE_PRIVATE).getBoolean("is_key_width_narrow_for_sampler", false);
		default:
			return context.getSharedPreferences("key_width", Context.MODE_PRIVATE).getBoolean("is_key_width_narrow", false);
		}
	}
}
