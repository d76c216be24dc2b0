/*
 * Pairs grid offsets with two time-to-value curves, a size, a palette of tint filters and an
 * alpha. resize scales both base curves. upCurveAt and downCurveAt build a TimeTable from a base
 * curve and a time and cache it per distinct time, so later calls with the same time return the
 * same object.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.LightingColorFilter;

import java.util.HashMap;

public class NoteSprite {
	public NoteSprite(int[][] offsets, TimeTable upCurve, TimeTable downCurve,
			int size, LightingColorFilter[] line, float alpha) {
		super();
		this.offsets = offsets;
		this.upCurve = upCurve;
		this.downCurve = downCurve;
		this.size = size;
		this.palette = line;
		this.alpha = alpha;
	}

	public NoteSprite(int[][] offsets, TimeTable upCurve, TimeTable downCurve,
			int size, LightingColorFilter[] line) {
		// Callers that pass no alpha get full opacity, 1.
		this(offsets, upCurve, downCurve, size, line, 1);
	}

	public void resize(int w, int h) {
		upCurve.scale(w, h);
		downCurve.scale(w, h);
		if (size > 1) {
			// Multiplying before dividing keeps integer precision: size 4 with w 120 and h 480
			// gives 480 / 480 = 1, whereas 4 * (120 / 480) would be 0. Sizes of 1 or less are left
			// as they are.
			size = (size * w) / h;
		}
	}

	public void setHeight(int height) {
		// The width passed to resize is always 120.
		resize(120, height);
	}

	private final TimeTable upCurve;
	private final HashMap upCurveCache = new HashMap();
	private final TimeTable downCurve;
	private final HashMap downCurveCache = new HashMap();

	TimeTable upCurveAt(float time) {
		// Boxed Float keys compare by value, so a repeated time finds the earlier entry. The raw
		// HashMap needs the cast back to TimeTable.
		TimeTable rv = (TimeTable) upCurveCache.get(new Float(time));
		if (rv == null) {
			rv = new TimeTable(upCurve, time);
			upCurveCache.put(new Float(time), rv);
		}
		return rv;
	}

	TimeTable downCurveAt(float time) {
		TimeTable rv = (TimeTable) downCurveCache.get(new Float(time));
		if (rv == null) {
			rv = new TimeTable(downCurve, time);
			downCurveCache.put(new Float(time), rv);
		}
		return rv;
	}

	int size;
	final int[][] offsets;
	final LightingColorFilter[] palette;
	final float alpha;
}
