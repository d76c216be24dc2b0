/*
 * Supplies artwork bitmaps from an ISolDoc to ImageLoader, keyed by artwork id in one static
 * LruCache shared by all instances; preload fills that cache synchronously so later loads hit it.
 */
package com.sec.soloist.suf.iloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

public class SolDocArtworkTask extends ImageLoader.ImageLoaderTask {
	private static final int CACHE_SIZE = 20971520;
	public static final int PRELOAD_CNT = 100;

	/**
	 * Entries are sized by byte count, so CACHE_SIZE caps the cache at 20 MiB of bitmap data.
	 */
	private static LruCache sCache = new LruCache<String, Bitmap>(CACHE_SIZE) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/**
	 * Held weakly, so a pending task does not keep the document alive; once it is collected
	 * getImage returns null.
	 */
	private WeakReference mSolDocRef;

	public SolDocArtworkTask(Context context, ImageView imageView, String artid, ISolDoc solDoc) {
		super(context, imageView, new String[] { artid });
		mSolDocRef = new WeakReference(solDoc);
	}

	public static void cleanCache() {
		sCache.evictAll();
	}

	public static void preload(ISolDoc solDoc, String artid) {
		Bitmap image = (Bitmap) sCache.get(artid);
		if (image == null) {
			image = solDoc.getArtwork(artid);
			if (image != null) {
				// A null id is never stored as a key, though the image is still fetched.
				if (artid != null) {
					sCache.put(artid, image);
				}
			}
		}
	}
	
	@Override
	protected Bitmap getImage(Context context, Object[] parms) {
		ISolDoc solDoc = (ISolDoc) mSolDocRef.get();
		return (solDoc != null) ? solDoc.getArtwork((String) parms[0]) : null;
	}

	@Override
	protected LruCache getCache() {
		return sCache;
	}
}
