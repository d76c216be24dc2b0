/*
 * Loads document metadata for a key on a background AsyncTask and shows its artwork, or an
 * application icon, in an ImageView. load() first checks a static LruCache shared by all tasks; on
 * a miss it cancels any task still attached to the view, sets a placeholder drawable that weakly
 * references the new task, then starts that task. The placeholder is how the view and its task
 * find each other: the pending task is found through the view's current drawable, so it can be
 * cancelled when the view is reused. onPostExecute applies and caches a result only if the view's
 * drawable still points to the same task.
 */
package com.sec.soloist.suf.iloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.sec.soloist.doc.MetaInfo;

import java.lang.ref.WeakReference;

public class MetaInfoLoader {

    /**
     * Expects a task that has not been executed yet; on a cache hit the task is never run, and on
     * a miss execute() is called on it once. The listener is called right away on a hit, and from
     * onPostExecute on a miss.
     */
    public static void load(MetaInfoLoaderTask loader, Bitmap bmp) {

        ImageView imageView = loader.getImageView();

        if (null != imageView) {
            MetaInfo.InfoData info = loader.getCache();
            if (null != info) {
                if (null != info.artwork) {
                    // This drawable carries no task reference, so a later load on the same view
                    // finds nothing to cancel.
                    BitmapDrawable bd = new DefaultImageDrawable(
                            loader.getContext().getResources(), info.artwork);
                    imageView.setImageDrawable(bd);
                } else {
                    if (info.reserved != null) {
                        imageView.setImageDrawable((Drawable) info.reserved);
                    } else {
                        // Used when the cached entry has neither artwork nor an icon; bmp may be
                        // null here.
                        imageView.setImageBitmap(bmp);
                    }
                }
                MetaInfoLoaderTask.MetaInfoListener listener = (MetaInfoLoaderTask.MetaInfoListener) loader.mMetaInfoListenerRef
                        .get();
                if (null != listener) {
                    listener.onLoadFinished(loader.mKey, info, loader.mParm.get());
                }
            } else {
                // Must run before the placeholder replaces the old drawable, since the old task is
                // found only through that drawable.
                cancel(imageView);
                // With no default bitmap, a black placeholder still links the view to the task.
                Drawable drawable = (bmp == null) ?
                        new EmptyImageDrawable(loader) :
                            new DefaultImageDrawable(loader, loader.getContext().getResources(), bmp);
                imageView.setImageDrawable(drawable);
                loader.execute();
            }
        }
    }

    private static void cancel(ImageView imageView) {
        MetaInfoLoaderTask loader = getLoaderTask(imageView);

        if (loader != null) {
            loader.cancel(true);
        }
    }

    /**
     * Returns null for a null view, for a drawable set by other code, or when the weakly held task
     * has been collected.
     */
    static MetaInfoLoaderTask getLoaderTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof IImageDrawable) {
                return((IImageDrawable) drawable).getLoaderTask();
            }
        }
        return null;
    }

    interface IImageDrawable {
        public MetaInfoLoaderTask getLoaderTask();
    }

    static class DefaultImageDrawable extends BitmapDrawable implements IImageDrawable {

        private final WeakReference mLoaderTaskRef;

        public DefaultImageDrawable(MetaInfoLoaderTask loader, android.content.res.Resources res, Bitmap bitmap) {
            super(res, bitmap);
            // Held weakly so the drawable does not keep a finished task alive.
            mLoaderTaskRef = new WeakReference(loader);
        }

        public DefaultImageDrawable(android.content.res.Resources res, Bitmap bitmap) {
            super(res, bitmap);
            mLoaderTaskRef = null;
        }


        @Override
        public MetaInfoLoaderTask getLoaderTask() {
            return mLoaderTaskRef != null ? (MetaInfoLoaderTask) mLoaderTaskRef
                    .get() : null;
        }

    }

    static class EmptyImageDrawable extends ColorDrawable implements IImageDrawable {

        private final WeakReference mLoaderTaskRef;

        public EmptyImageDrawable(MetaInfoLoaderTask loader) {
            // Acts as a placeholder that still carries the task reference.
            super(Color.BLACK);
            mLoaderTaskRef = new WeakReference(loader);
        }

        @Override
        public MetaInfoLoaderTask getLoaderTask() {
            return mLoaderTaskRef != null ? (MetaInfoLoaderTask) mLoaderTaskRef.get() : null;
        }

    }

    public static class MetaInfoLoaderTask extends AsyncTask<Void, Void, MetaInfo.InfoData> {

        public interface MetaInfoListener {
            public void onLoadFinished(String fileName, MetaInfo.InfoData info, Object arg);
        }

        // Cache size is 4 MB, weighed by artwork byte count
        private static final int CACHE_SIZE = 1024 * 1024 * 4;

        private final WeakReference mImageViewRef;
        final WeakReference mMetaInfoListenerRef;

        final WeakReference mParm;
        final String mKey;
        private Context mContext;

        /**
         * Entries are weighed by artwork bytes, for example a 500x500 ARGB_8888 artwork counts
         * 1,000,000 bytes, so four fit in the 4,194,304-byte limit and a fifth evicts the least
         * recently used one.
         */
        private static LruCache sCache = new LruCache<String, MetaInfo.InfoData>(CACHE_SIZE) {

            @Override
            protected int sizeOf(String key, MetaInfo.InfoData arg) {
                // Entries without artwork weigh zero, so they never count toward the limit.
                return arg.artwork != null ? arg.artwork.getByteCount() : 0;
            }

        };

        /**
         * Runs on the worker thread and looks up the key as a path.
         */
        private MetaInfo.InfoData getInfo(Context context, String path) {

            PackageManager pm = context.getPackageManager();
            MetaInfo.InfoData result = MetaInfo.getInfo(path);

            // When there is no artwork, docTag is used as a package name and that application's
            // icon is stored in reserved. If the package is not found, reserved is left unchanged.
            if (null != result && result.artwork == null) {
                try {
                    result.reserved = pm.getApplicationIcon(result.docTag);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * The view, listener and arg are held weakly, so any of them can be collected while the
         * task runs, and their getters then return null.
         */
        public MetaInfoLoaderTask(Context context, ImageView imageView, String key, MetaInfoListener listener, Object arg) {
            mImageViewRef = new WeakReference(imageView);
            mMetaInfoListenerRef =  new WeakReference(listener);
            // The application context is kept rather than the one passed in.
            mContext = context.getApplicationContext();
            mKey = key;
            mParm = new WeakReference(arg);
        }

        ImageView getImageView() {
            return (ImageView) mImageViewRef.get();
        }

        Context getContext() {
            return mContext;
        }

        MetaInfo.InfoData getCache() {
            return sCache != null ? (MetaInfo.InfoData) sCache.get(mKey) : null;
        }

        private void putToCache(MetaInfo.InfoData info) {
            if (sCache != null && null != info) {
                sCache.put(mKey, info);
            }
        }

        @Override
        protected void onPostExecute(MetaInfo.InfoData info) {
            // A cancelled task is treated as having no result, so it neither updates the view nor
            // caches.
            if (isCancelled()) {
                info = null;
            }
            if (null != info && mImageViewRef != null) {
                ImageView imageView = (ImageView) mImageViewRef.get();
                if (imageView != null) {
                    final MetaInfoLoaderTask loaderTask = MetaInfoLoader
                            .getLoaderTask(imageView);
                    // Change bitmap only if this process is still associated with it
                    if (this == loaderTask) {
                        // The listener is told before the image is changed.
                        MetaInfoListener listener = (MetaInfoListener) mMetaInfoListenerRef.get();
                        if (null != listener) {
                            listener.onLoadFinished(mKey, info, mParm.get());
                        }
                        if (info.artwork != null) {
                            imageView.setImageBitmap(info.artwork);
                        } else {
                            if (info.reserved != null) {
                                imageView.setImageDrawable((Drawable) info.reserved);
                            }
                        }
                        // Only results shown on a view still linked to this task are cached; a
                        // task whose view was reused stores nothing.
                        putToCache(info);
                    }
                }
            }
        }

        @Override
        protected MetaInfo.InfoData doInBackground(Void... arg0) {
            MetaInfo.InfoData info = null;
            // getInfo is called only when the constructor got a non-null application context;
            // otherwise null is returned and onPostExecute does nothing.
            if (null != mContext) {
                info = getInfo(mContext, mKey);
            }
            return info;
        }

    }

}
