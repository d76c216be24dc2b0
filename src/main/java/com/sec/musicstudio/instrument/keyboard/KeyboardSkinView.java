/*
 * Turns a skin bitmap into one view-sized background the first time it draws after setSkin. The
 * image is scaled up if too narrow or too short, repeated side by side across the width, and
 * bottom-aligned when taller than the view. The composed bitmap then replaces skinBitmap, and
 * tiled limits later draws to a plain copy until setSkin is called again.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * KeyboardSkinView
 *  = Customized View which can stretch skin image to fit for the view width.
 */
public class KeyboardSkinView extends View {

	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	boolean tiled = false;

	Bitmap skinBitmap;

	//constructor for LayoutInflater
	public KeyboardSkinView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardSkinView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (skinBitmap != null) {
			if (!tiled) {
				int bitmapWidth = skinBitmap.getWidth();
				int bitmapHeight = skinBitmap.getHeight();
				int screenWidth = this.getWidth();
				int screenHeight = this.getHeight();

				// With no size yet, the raw skin is drawn unchanged and composition waits for a
				// later draw.
				if (screenWidth > 0 && screenHeight > 0) {

					Bitmap tmpBitmap = skinBitmap;

					if (bitmapWidth < screenWidth && bitmapWidth * 2 > screenWidth) {
						//case 1: skin image is narrower than keyboard but wider than its half
						int scale = screenWidth / bitmapWidth;
						tmpBitmap = Bitmap.createScaledBitmap(skinBitmap, screenWidth, bitmapHeight * scale, true);
						bitmapWidth = screenWidth;
						bitmapHeight = bitmapHeight * scale;
					} else if (screenHeight > bitmapHeight) {
						//case 2: skin image is shorter than keyboard
						int scale = screenHeight / bitmapHeight;
						tmpBitmap = Bitmap.createScaledBitmap(skinBitmap, bitmapWidth * scale, screenHeight, true);
						bitmapWidth = bitmapWidth * scale;
						bitmapHeight = screenHeight;
					}

					Canvas rootCanvas = new Canvas();

					skinBitmap = Bitmap.createBitmap(screenWidth, screenHeight, tmpBitmap.getConfig());
					rootCanvas.setBitmap(skinBitmap);

					srcRect.set(0, 0, bitmapWidth, bitmapHeight);
					// Taller images keep their bottom rows, e.g. height 400 in a 300 view copies
					// rows 100 to 400.
					if(bitmapHeight > screenHeight) {
						srcRect.set(0, bitmapHeight - screenHeight, bitmapWidth, bitmapHeight);
					}
					int start = 0;
					// Runs at least once; a 400-wide tile in a 1000-wide view is drawn at 0, 400
					// and 800, the last one clipped by the bitmap edge.
					do {
						dstRect.set(start, 0, start + bitmapWidth, screenHeight);
						rootCanvas.drawBitmap(tmpBitmap, srcRect, dstRect, null);
						start += bitmapWidth;
					} while (start < screenWidth);

					// A later size change is not recomposed until setSkin resets this flag.
					tiled = true;

				}

			}
			canvas.drawBitmap(skinBitmap, 0, 0, null);
		}
	}

	public void setSkin(Bitmap skin) {
		skinBitmap = skin;
		tiled = false;
	}
}
