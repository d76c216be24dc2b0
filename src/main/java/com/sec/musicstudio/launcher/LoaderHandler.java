/*
 * Delivers finished artwork loads on the thread that constructed the ArtworkLoader. Each
 * ProjectInfo message is matched to its pending request by message.what. The info is stored in the
 * LRU cache under the project path, and the request's listener is then called with the holder,
 * which may be null.
 */
package com.sec.musicstudio.launcher;

import android.os.Handler;
import android.os.Message;

import com.sec.soloist.doc.ProjectInfo;

import java.lang.ref.WeakReference;

class LoaderHandler extends Handler {
	private WeakReference loaderRef;

	LoaderHandler(ArtworkLoader loader) {
		this.loaderRef = new WeakReference(loader);
	}

	@Override
	public void dispatchMessage(Message message) {
		super.dispatchMessage(message);

		ArtworkLoader loader = (ArtworkLoader) this.loaderRef.get();

		if (loader != null) {
			if (message.obj instanceof ProjectInfo) {
				// The key is the holder's hash code at the time the worker posted. A request
				// queued again for the same holder replaces the earlier entry under that key.
				LoadRequest request = (LoadRequest) loader.pendingRequests
						.get(message.what);
				ProjectInfo projectInfo = (ProjectInfo) message.obj;

				// update lru cache
				if (request != null && projectInfo != null) {
					loader.cache.getCache().put(request.projectPath,
							projectInfo);

					ProjectLoadListener listener = (ProjectLoadListener) request.listenerRef
							.get();
					if (listener != null) {
						listener.onProjectLoaded(request.projectPath,
								projectInfo, (ProjectViewHolder) request.holderRef
										.get());
					}
				}
			}
		}
	}
}
