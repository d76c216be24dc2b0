/*
 * Holds nine fixed sets of three LightingColorFilter tints, each built with an add color of 0, so
 * a filter only multiplies a pixel's channels by its color. Classes that implement the interface
 * see the arrays as inherited constants and can name one directly, as SpreadPattern does with
 * palette2, while palettes gathers all nine so one can be picked by index.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.LightingColorFilter;

public interface ColorPalettes {
	/**
	 * Each set keeps the same shape of three filters, so code that picks a filter within a palette
	 * can use one index range for every palette.
	 */
	LightingColorFilter[] palette1 = new LightingColorFilter[] {
			new LightingColorFilter(-9737222, 0),
			new LightingColorFilter(-7862017, 0),
			new LightingColorFilter(-6323713, 0), };
	LightingColorFilter[] palette2 = new LightingColorFilter[] {
			new LightingColorFilter(-16750849, 0),
			new LightingColorFilter(-13238017, 0),
			new LightingColorFilter(-8345857, 0), };
	LightingColorFilter[] palette3 = new LightingColorFilter[] {
			new LightingColorFilter(-16738561, 0),
			new LightingColorFilter(-16580669, 0),
			new LightingColorFilter(-16664324, 0), };
	LightingColorFilter[] palette4 = new LightingColorFilter[] {
			new LightingColorFilter(-5969384, 0),
			new LightingColorFilter(-13436027, 0),
			new LightingColorFilter(-14942819, 0), };
	LightingColorFilter[] palette5 = new LightingColorFilter[] {
			new LightingColorFilter(-983296, 0),
			new LightingColorFilter(-11776, 0),
			new LightingColorFilter(-1376512, 0), };
	LightingColorFilter[] palette6 = new LightingColorFilter[] {
			new LightingColorFilter(-65536, 0),
			new LightingColorFilter(-27136, 0),
			new LightingColorFilter(-35510, 0), };
	LightingColorFilter[] palette7 = new LightingColorFilter[] {
			new LightingColorFilter(-26214, 0),
			new LightingColorFilter(-54622, 0),
			new LightingColorFilter(-40262, 0), };
	LightingColorFilter[] palette8 = new LightingColorFilter[] {
			new LightingColorFilter(-3014401, 0),
			new LightingColorFilter(-10092289, 0),
			new LightingColorFilter(-1303297, 0), };
	LightingColorFilter[] palette9 = new LightingColorFilter[] {
			new LightingColorFilter(-16717627, 0),
			new LightingColorFilter(-16747154, 0),
			new LightingColorFilter(-16734324, 0), };

	/**
	 * The order here fixes the index mapping: palettes[0] is palette1 and palettes[8] is palette9,
	 * so palette number n sits at index n - 1.
	 */
	LightingColorFilter[][] palettes = new LightingColorFilter[][] { palette1,
			palette2, palette3, palette4, palette5, palette6, palette7,
			palette8, palette9 };
}
