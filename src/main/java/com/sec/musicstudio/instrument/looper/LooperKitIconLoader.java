/*
 * Supplies kit icons to list rows. The icon comes from an in-memory cache, then from the cursor's
 * own icon column, and otherwise from a background fetch. A missed fetch is queued on
 * IconFetchThread, whose results come back through IconLoadHandler. That handler fills the shared
 * cache and updates the view if its tag still matches.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;

public class LooperKitIconLoader {
	/**
	 * The worker is created together with the loader and started in the constructor.
	 */
	private IconFetchThread loaderThread = new IconFetchThread(this);
	Handler handler = new IconLoadHandler(this);
	/**
	 * sizeOf is not overridden, so the limit of 100 counts entries, not bytes.
	 */
	LruCache cache = new LruCache(100);

	public LooperKitIconLoader() {
		loaderThread.start();
	}

	public void loadIcon(String pkg, ImageView view) {
		// The tag marks the view as waiting for this key. IconLoadHandler compares against it
		// before setting the image.
		view.setTag(pkg);
		IconRequest ir = new IconRequest(pkg, view, null, null);
		loaderThread.enqueue(ir);
	}

	public void bindKitIcon(ImageView icon, Cursor cursor) {
		String key = cursor.getString(cursor.getColumnIndex("kit_path"));
		Object image = cache.get(key);
		// Clearing the tag here stops an older pending fetch for this view from replacing the
		// image set below.
		icon.setTag("");
		if (image instanceof Bitmap) {
			icon.setImageBitmap((Bitmap) image);
		} else if (image instanceof Drawable) {
			icon.setImageDrawable((Drawable) image);
		} else {
			Context c = GlobalResources.getContext();
			image = ImageUtil.bitmapFromCursor(cursor, "icon", "kit_path");
			if(image != null) {
				Bitmap mask = ImageUtil.drawableToBitmap(c, R.drawable.looper_kit_pack_mask_layer);
				// This is masked at scale 1.0 with radius 0 and cached, so the next bind for the
				// same key is a cache hit.
				Bitmap bm = ImageUtil.applyMaskBitmap(c, (Bitmap)image, mask, 1.0F, false, false, 0);
				icon.setImageBitmap(bm);
				putCache(key, bm);
			} else {
				// A placeholder is shown at once, and loadIcon then sets the tag back to the key
				// so the fetched icon can replace it.
				icon.setImageBitmap(ImageUtil.drawableToBitmap(c, R.drawable.looper_kit_user_pack_icon));
				loadIcon(key, icon);
			}
		}
	}

	public void putCache(String key, Object value) {
		cache.put(key, value);
	}

	public void clearCache() {
		if(cache != null) {
			cache.evictAll();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// Stops the worker loop and waits for it to end. The loop can sleep for up to 500 ms
		// before it sees the flag.
		loaderThread.running = false;
		loaderThread.join();
		super.finalize();
	}
}
