/*
 * Moves bitmaps into and out of the application's keyed bitmap store, and snapshots a view's
 * rendering into a bitmap through its drawing cache.
 */
package com.sec.musicstudio.pianoroll.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.sec.musicstudio.SoundcampApplication;

/**
 * A set of utilities for image responsibilities.
 */
public class BitmapUtils {
	private static final String TAG = "sc:j:" + BitmapUtils.class.getSimpleName();

	public static String cacheBitmap(Bitmap bitmap, String key) {
		// Stores the result of Bitmap.createBitmap for the given bitmap, not the argument itself,
		// and hands the key back for the caller to keep.
		SoundcampApplication.getInstance().putBitmap(Bitmap.createBitmap(bitmap), key);
		return key;
	}

	public static Drawable loadCachedDrawable(Context context, String key) {
		BitmapDrawable result = null;
		// A null context yields null instead of a drawable.
		if (context != null) {
			Bitmap bitmap = SoundcampApplication.getInstance().getBitmap(key);
			result = new BitmapDrawable(context.getResources(), bitmap);
		}
		return result;
	}

	@SuppressWarnings("unused")
	public static Bitmap getViewBitmap(View v) {
		Bitmap bitmap = null;
		v.clearFocus();
		v.setPressed(false);

		final boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		// Reset the drawing cache background color to fully transparent
		// for the duration of this operation
		int color = v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);

		// A cache built with the old background color is discarded, so the rebuild uses
		// transparency.
		if (color != 0) 
			v.destroyDrawingCache();

		v.buildDrawingCache();
		Bitmap buffer = v.getDrawingCache();
		if (buffer == null) {
			Log.e(TAG, "failed getViewBitmap(" + v + ")", new RuntimeException());
		} else {
			// The cache is copied before destroyDrawingCache releases it, and then the view's
			// cache flag and background color are put back.
			bitmap = Bitmap.createBitmap(buffer);
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
		}
		return bitmap;
	}
}
