/*
 * Background thread that turns queued LoadRequests into ProjectInfo results for ArtworkLoader. The
 * newest request is handled first. For each one it fetches the project info from the request's
 * document and reshapes the artwork to the default-project mask. It then posts the info to the
 * weakly held handler, keyed by the request key. Without a handler or work it polls every 100 ms
 * until stopped is set.
 */
package com.sec.musicstudio.launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.soloist.doc.ProjectInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Worker thread class for project artwork loading. called by ArtworkLoader
 * 
 */
class ArtworkWorker extends Thread {

	private final WeakReference handlerRef;
	private final List queue = Collections
			.synchronizedList(new ArrayList());

	public ArtworkWorker(Handler handler) {
		this.handlerRef = new WeakReference(handler);
	}

	private final Object lock = new Object();

	public void enqueue(LoadRequest request) {
		// Inserting at the head makes the queue last-in-first-out, so the most recently bound row
		// loads first.
		queue.add(0, request);
	}

	public void removeRequest(LoadRequest request) {
		// LoadRequest does not override equals, so only that exact request object is removed.
		queue.remove(request);
	}

	volatile boolean stopped = false;

	@Override
	public void run() {
		super.run();

		while (!stopped) {
			Handler handler = (Handler) handlerRef.get();

			// The size test outside the lock is only a hint; the emptiness check under the lock
			// decides whether anything is taken.
			if (handler != null && queue.size() > 0) {
				// pop
				LoadRequest request = null;

				synchronized (lock) {
					if (!queue.isEmpty()) {
						request = (LoadRequest) queue.remove(0);
					}
				}

				if (request != null) {

					ProjectInfo info = request.doc.getProjectInfo(request.projectPath);

					if (info != null){
						Bitmap artwork = info.getArtwork();
						Bitmap mask = BitmapFactory.decodeResource(GlobalResources.getResources(), R.drawable.sc_ic_default_project_bg);
						if (artwork != null && mask != null){
							// The artwork is stretched to the mask's exact size, so drawing both
							// at the origin lines them up pixel for pixel.
							artwork = Bitmap.createScaledBitmap(artwork, mask.getWidth(), mask.getHeight(), true);
							Bitmap myBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
							Canvas canvas = new Canvas(myBitmap);
							Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
							// DST_IN keeps the artwork only where the mask is opaque, scaling
							// artwork alpha by mask alpha, which cuts it to the mask's shape.
							paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
							canvas.drawBitmap(artwork, 0, 0, null);
							canvas.drawBitmap(mask, 0, 0, paint);
							paint.setXfermode(null);
							myBitmap = ImageUtil.createBlurShadow(myBitmap, myBitmap.getHeight(), myBitmap.getWidth(), Color.BLACK, 6, 0, 6);
							info.setArtwork(myBitmap);
						}
						// The what field carries the holder's hash code, or 0 if the holder is
						// gone. A null info sends nothing, and the row is left as it was.
						handler.sendMessage(handler.obtainMessage(request.key(),
								info));
					}
				}
			} else {
				try {
					// An interrupt is only printed; the loop goes on until stopped is true.
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
