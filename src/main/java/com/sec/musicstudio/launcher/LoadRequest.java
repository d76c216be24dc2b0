package com.sec.musicstudio.launcher;

import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

/**
 * Project details load request. it is socket data between load(). and
 * ArtworkWorker. holds load informations.
 */

class LoadRequest {
	/**
	 * Weak references keep queued requests from holding recycled views or the listener alive.
	 */
	final WeakReference holderRef;
	final WeakReference listenerRef;
	final String projectPath;
	final ISolDoc doc;

	LoadRequest(ProjectViewHolder holder, String path, ISolDoc doc,
			ProjectLoadListener listener) {
		this.projectPath = path;
		this.doc = doc;
		this.holderRef = new WeakReference(holder);
		this.listenerRef = new WeakReference(listener);

	}

	/**
	 * request key for request cancel.
	 * 
	 * @return hash code of the view holder, 0 if it is no longer referenced.
	 */
	public int key() {
		// The same holder always gives the same key, so a rebind replaces its pending request.
		Object holder = this.holderRef.get();
		return holder != null ? holder.hashCode() : 0;
	}
}
