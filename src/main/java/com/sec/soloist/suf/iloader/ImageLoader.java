/*
 * Loads bitmaps into ImageView objects on an AsyncTask, checking a cache supplied by the task
 * first. load either shows a cached image at once or cancels the view's earlier task, installs a
 * placeholder drawable that weakly points to the new task, and starts it. onPostExecute applies
 * the result only if the view's drawable still names that same task, so a reused view does not
 * show an older request's image.
 */
package com.sec.soloist.suf.iloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoader {
	public static void load(ImageLoaderTask task, Bitmap defaultImg) {
		ImageView imageView = task.getImageView();
		if (imageView != null) {
			Bitmap image = task.getCachedImage();
			if (image != null) {
				imageView.setImageDrawable(new DefaultImageDrawable(task.getContext().getResources(), image));
			} else {
				// Any task bound to the view's current drawable is cancelled before the new
				// placeholder replaces that drawable, because afterwards it could no longer be
				// found.
				cancel(imageView);
				// Without a default bitmap a black ColorDrawable stands in; either placeholder
				// carries the weak link that getLoaderTask and onPostExecute use to match the
				// task.
				imageView.setImageDrawable((defaultImg == null) ? new EmptyImageDrawable(task) : new DefaultImageDrawable(task, task.getContext().getResources(), defaultImg));
				task.execute();
			}
		}
	}

	private static void cancel(ImageView imageView) {
		ImageLoaderTask task = getLoaderTask(imageView);
		if (task != null) {
			task.cancel(true);
		}
	}

	/**
	 * Returns null when the view is null, its drawable is not one of these placeholders, or the
	 * task has been garbage collected.
	 */
	static ImageLoaderTask getLoaderTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof IImageDrawable) {
				return ((IImageDrawable) drawable).getLoaderTask();
			}
		}
		return null;
	}

	static interface IImageDrawable {
		ImageLoaderTask getLoaderTask();
	}

	static class EmptyImageDrawable extends ColorDrawable implements IImageDrawable {
		private final WeakReference mLoaderTaskRef;

		public EmptyImageDrawable(ImageLoaderTask task) {
			super(Color.BLACK);
			mLoaderTaskRef = new WeakReference(task);
		}

		@Override
		public ImageLoaderTask getLoaderTask() {
			return (mLoaderTaskRef != null) ? (ImageLoaderTask) mLoaderTaskRef.get() : null;
		}
	}

	static class DefaultImageDrawable extends BitmapDrawable implements IImageDrawable {
		private final WeakReference mLoaderTaskRef;

		public DefaultImageDrawable(ImageLoaderTask task, Resources res, Bitmap bitmap) {
			super(res, bitmap);
			mLoaderTaskRef = new WeakReference(task);
		}

		public DefaultImageDrawable(Resources res, Bitmap bitmap) {
			super(res, bitmap);
			// A cache hit needs no task, so getLoaderTask returns null for this drawable.
			mLoaderTaskRef = null;
		}

		@Override
		public ImageLoaderTask getLoaderTask() {
			return (mLoaderTaskRef != null) ? (ImageLoaderTask) mLoaderTaskRef.get() : null;
		}
	}

	public static abstract class ImageLoaderTask extends AsyncTask<Void, Void, Bitmap> {
		private final WeakReference mImageViewRef;
		private Context mContext;
		private final Object[] mParms;

		public ImageLoaderTask(Context context, ImageView imageView, Object... parms) {
			mImageViewRef = new WeakReference(imageView);
			// Only the application context is kept, so a running task does not hold an activity's
			// context.
			mContext = context.getApplicationContext();

			mParms = parms;
		}

		ImageView getImageView() {
			return (ImageView) mImageViewRef.get();
		}

		Context getContext() {
			return mContext;
		}

		Bitmap getCachedImage() {
			if (getCache() != null) {
				// The first parameter is the cache key, so every task needs at least one; with an
				// empty array this index throws.
				Bitmap image = (Bitmap) getCache().get(mParms[0]);
				if (image != null) {
					return image;
				}
			}
			return null;
		}

		private void putImageToCache(Bitmap image) {
			if (getCache() != null && image != null) {
				getCache().put(mParms[0], image);
			}
		}

		protected void onPostExecute(Bitmap image) {
			// A cancelled task drops its result, so it is neither shown nor cached.
			if (isCancelled()) {
				image = null;
			}

			if (image != null && mImageViewRef != null) {
				ImageView imageView = (ImageView) mImageViewRef.get();
				if (imageView != null) {
					ImageLoaderTask loaderTask = ImageLoader.getLoaderTask(imageView);
					// A view reused for a newer load holds that task's placeholder, so this
					// identity check skips the late result there.
					if (this == loaderTask) {
						imageView.setImageBitmap(image);
						putImageToCache(image);
					}
				}
			}
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Runs on AsyncTask's worker thread; without a context no image is fetched.
			return (mContext != null) ? getImage(mContext, mParms) : null;
		}

		protected abstract Bitmap getImage(Context context, Object[] parms);

		protected abstract LruCache getCache();
	}
}
