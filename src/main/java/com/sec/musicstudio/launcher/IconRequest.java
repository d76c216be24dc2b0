/*
 * Carries one unit of work from the loader thread to the handler: input bytes, target view, mask
 * choice, and the result bitmap.
 */
package com.sec.musicstudio.launcher;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class IconRequest {

	public IconRequest(byte[] d, ImageView imageView, boolean m) {
		data = d;
		view = imageView;
		masked = m;
	}

	byte[] data;
	ImageView view;
	/**
	 * Filled in by the loader thread before the request is posted.
	 */
	Bitmap bitmap;
	boolean masked;
}
