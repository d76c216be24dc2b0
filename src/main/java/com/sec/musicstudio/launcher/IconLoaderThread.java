/*
 * Decodes icon bytes on a background thread that polls a shared queue. Callers add requests under
 * the queue's lock, and the run loop removes them oldest first. For each one it masks the decoded
 * bitmap against a fixed background drawable, adds a blurred shadow, and posts the finished
 * request to a Handler that applies it to the view. The loop ends only when stopRequested is set,
 * and a request taken after the context has been collected is dropped without a result.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.ImageView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.provider.AppBadgeHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IconLoaderThread extends Thread {

	/**
	 * FIFO of pending IconRequest objects; adds and removes both hold this list's monitor.
	 */
	private final ArrayList queue = new ArrayList();
	/**
	 * Volatile so that a flag set from another thread is seen by the loop on its next check.
	 */
	volatile boolean stopRequested = false;
	/**
	 * Created on the constructing thread, so results are delivered on that thread's looper.
	 */
	private final Handler handler = new ImageHandler();
	/**
	 * Held weakly so the thread does not keep the context alive; once cleared, requests are still
	 * dequeued but produce nothing.
	 */
	private WeakReference contextRef;

	public IconLoaderThread(Context con) {
		contextRef = new WeakReference(con);
	}

	/**
	 * mask true selects the scaled, masked icon style in run; false selects scale 1 with both
	 * flags off.
	 */
	public void enqueue(byte[] data, ImageView view, int position, boolean mask) {
		synchronized (queue) {
			queue.add(new IconRequest(data, view, mask));
		}
	}

	@SuppressWarnings("unchecked")
	public void run() {
		super.run();
		// An empty queue makes the loop sleep 100 ms before checking again, so a new request can
		// wait up to about that long.
		while (true && !stopRequested) {
			if (queue.size() > 0) {
				IconRequest request = null;
				synchronized (queue) {
					request = (IconRequest) queue.remove(0);
				}

				Context ctx = (Context) contextRef.get();
				if (ctx != null) {
					int color = ctx.getResources().getColor(R.color.launcher_more_apps_shadow_color);
					int shadowSize = ctx.getResources().getDimensionPixelSize(
							R.dimen.more_apps_editors_choice_app_icon_shadow_size);
					int shadowX = ctx.getResources().getDimensionPixelSize(
							R.dimen.more_apps_editors_choice_app_icon_shadow_x);
					int shadowY = ctx.getResources().getDimensionPixelSize(
							R.dimen.more_apps_editors_choice_app_icon_shadow_y);

					Bitmap bmp = AppBadgeHelper.decodeIcon(request.data);
					TypedValue outValue = new TypedValue();
					// Reads the masking scale from a dimen resource as a float, following
					// references; only masked requests use it.
					ctx.getResources().getValue(R.dimen.masking_scale_x, outValue, true);
					Bitmap ret;
					if (request.masked) {
						ret = ImageUtil.applyMaskResource(ctx, bmp, R.drawable.sc_ic_moreapps_bg, outValue.getFloat(),
								true, true);
					} else {
						ret = ImageUtil.applyMaskResource(ctx, bmp, R.drawable.sc_ic_moreapps_bg, 1, false, false);
					}
					// A null mask result posts nothing, so the view keeps whatever image it
					// already had.
					if (ret != null) {
						request.bitmap = ImageUtil.createBlurShadow(ret, ret.getHeight(), ret.getWidth(), color, shadowSize,
								shadowX, shadowY);
						// The message code is 0; ImageHandler ignores the code and reads only obj.
						handler.sendMessage(handler.obtainMessage(0, request));
					}
				}
			} else {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					// Interruption does not end the loop; only stopRequested does.
					e.printStackTrace();
				}
			}

		}
	}
}
