/*
 * Mutable bundle of drawing data for one effect: time and alpha curves, a reusable matrix and
 * paint, item lists, colour filters and frames. ActionEffectManager pools instances and hands them
 * out again without resetting any field.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public class EffectState {
	TimeTable timeCurve;
	TimeTable alphaCurve;
	long duration;
	float scale;
	boolean looping; 
	final Matrix matrix = new Matrix();
	final Paint paint = new Paint();
	final ArrayList cells = new ArrayList();
	final ArrayList effects = new ArrayList();
	final ArrayList sprites = new ArrayList();
	final ArrayList recycled = new ArrayList();
    LightingColorFilter[] filters;
    Bitmap[] frames;	
	long startTime; 
}
