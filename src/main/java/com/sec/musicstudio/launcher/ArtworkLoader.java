package com.sec.musicstudio.launcher;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import com.sec.soloist.doc.ProjectInfo;
import com.sec.soloist.doc.iface.ISolDoc;

/**
 * manage a worker thread for project artwork loading. requests are handled
 * sequentially. keeps lru cache and return cached objects.
 * 
 * @see ProjectLoadListener
 * 
 */
public class ArtworkLoader {

	/**
	 * Keyed by view holder hash. When a holder is rebound before its load runs, the older request
	 * is dropped from the worker queue, so only its latest path loads.
	 */
	SparseArray pendingRequests = new SparseArray();
	final ProjectInfoCache cache = new ProjectInfoCache();
	private ArtworkWorker worker;

	public ArtworkLoader() {
		// LoaderHandler takes the looper of the thread creating this loader, so results reach
		// views on that thread, not the worker.
		worker = new ArtworkWorker(new LoaderHandler(this));
		worker.start();
	}

	/**
	 * Signals the worker to stop and waits for its loop to exit.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		worker.stopped = true;
		worker.join();
	}

	/**
	 * loads project artwork from given path if exists in lru cache, returns
	 * immediately callback is called. if no cached object found. load operation
	 * is queued. async load. response : holder
	 * 
	 * @param holder
	 *            : view holder to update
	 * @param path
	 *            : project file path
	 * @param listener
	 *            : callback called when load successed
	 */
	public void load(ProjectViewHolder holder, String path,
			ProjectLoadListener listener, final ISolDoc doc,
			Bitmap defaultArtwork) {
		// check cache first
		if (holder == null) {
			return;
		}
		// A cache hit calls the listener at once without queuing anything.
		ProjectInfo cachedInfo = (ProjectInfo) cache.getCache().get(path);

		if (cachedInfo != null) {
			if (cachedInfo.getArtwork() != null) {
				holder.artwork.setImageBitmap(cachedInfo.getArtwork());
			} else {
				holder.artworkLoadingView.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				listener.onProjectLoaded(path, cachedInfo, holder);
			}

		} else {
			LoadRequest request = new LoadRequest(holder, path, doc, listener);
			int key = request.key();
			LoadRequest pending = (LoadRequest) pendingRequests.get(key);

			if (pending != null) {
				worker.removeRequest(pending);
			}

			pendingRequests.append(key, request);
			worker.enqueue(request);

			// On a miss the loading indicator shows only when a default artwork is given.
			if (defaultArtwork != null) {
				holder.artworkLoadingView.setVisibility(View.VISIBLE);
			}
		}
	}
}
