/*
 * Runs a background worker that loads kit icons for LooperKitIconLoader. Requests are queued in a
 * list, polled in a loop, and looked up by package name through a content provider. Icons found
 * there get a mask applied. Otherwise the installed app's icon is used as a fallback. Every
 * request taken from the queue while the loader is still reachable is posted to the loader's
 * handler, even when no image was found.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.util.TypedValue;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.core.kit.IndexView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class IconFetchThread extends Thread {
	/**
	 * Shared between the callers of enqueue and this thread. Each add and each remove is done
	 * while holding the list as a lock.
	 */
	private final ArrayList pendingRequests = new ArrayList();
	private WeakReference loaderRef;
	/**
	 * Cleared by LooperKitIconLoader.finalize. The loop checks it only between requests or after a
	 * sleep.
	 */
	boolean running = true;
	private final Uri packageUri;

	public IconFetchThread(LooperKitIconLoader loader) {
		// A weak reference, so the thread does not keep the loader from being garbage collected.
		this.loaderRef = new WeakReference(loader);
		this.packageUri = Uri
				.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/");
	}

	public void enqueue(IconRequest ir) {
		// newest request is served first
		synchronized (this.pendingRequests) {
			// Inserting at index 0 and removing at index 0 makes the queue last in, first out.
			this.pendingRequests.add(0, ir);
		}
	}

	@Override
	public void run() {
		super.run();
		while (true){
			if(!running){
				return;
			}else{
				if(this.pendingRequests.isEmpty()) {
					try {
						// When the queue is empty the thread polls every 500 ms instead of waiting
						// for a signal.
						sleep(500L);
						continue;
					} catch (InterruptedException e) {
						e.printStackTrace();
						continue;
					}
				}
				IconRequest iconLoaderInfo;
				Object lock = this.pendingRequests;
				synchronized(lock) { // enter the critical section
					iconLoaderInfo = (IconRequest) this.pendingRequests.remove(0);
				}
				if (iconLoaderInfo != null) {
					LooperKitIconLoader loader = (LooperKitIconLoader) this.loaderRef
							.get();
					// Once the loader has been collected, the request is dropped without being
					// posted.
					if (loader != null) {
						Context c = GlobalResources.getContext();
						Cursor cursor = c
								.getContentResolver()
								.query(this.packageUri, new String[]{"installed", "icon_from", "icon" }, "package_name = " + DatabaseUtils.sqlEscapeString(String.valueOf(IndexView.toPackageName(iconLoaderInfo.packageName))), null, null);
						if(cursor != null && cursor.moveToFirst()){
							Bitmap b = ImageUtil.bitmapFromCursor(cursor, "icon", "kit_path");
							if (b != null) {
								float radius = c.getResources().getDimension(
										R.dimen.looper_kit_pack_masking_image_cut_lr);
								TypedValue scale = new TypedValue();
								c.getResources().getValue(
										R.dimen.looper_kit_masking_scale_x,
										scale, true);
								Bitmap bitmap = b;
								Bitmap bitmap2;
								Bitmap mask = ImageUtil.drawableToBitmap(c, R.drawable.looper_kit_pack_mask_layer);
								// Kits that are not installed are masked with the scale value from
								// resources. Installed kits are masked at scale 1.0.
								if(cursor.getInt(cursor.getColumnIndex("installed")) == 0){
									bitmap2 = ImageUtil.applyMaskBitmap(
											c, bitmap, mask, scale.getFloat(), true, false, radius);
								}else{
									bitmap2 = ImageUtil.applyMaskBitmap(
											c, bitmap, mask, 1.0F, false, false, radius);
								}
								iconLoaderInfo.bitmap = bitmap2;
							}
						} else {
							// Reached when the query returns no row or a null cursor. The app's
							// icon, if there is one, goes into the drawable field instead.
							Drawable drawable = PackageUtil.getAppIcon(c, iconLoaderInfo.packageName);
							if(drawable != null){
								iconLoaderInfo.drawable = drawable;			
							}
						}
						// The message is sent even if both bitmap and drawable are still null. The
						// cursor is closed only after the send.
						Message msg = loader.handler.obtainMessage();
						msg.obj = iconLoaderInfo;
						msg.sendToTarget();
						if(cursor != null){
							cursor.close();
						}
					}
				}
			}
		}
	}
}
