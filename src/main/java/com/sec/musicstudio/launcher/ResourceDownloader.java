/*
 * Downloads a list of resources and tracks each one's DownloadState by id. download queues one
 * DownloadTask per id, all sharing one listener. A completed download is marked 100 and passed to
 * the ResourceInstaller thread. That thread posts the id back through DownloadHandler to
 * finishItem, which marks it 1000. Once every tracked id is 1000, the installer is stopped and
 * onAllDone is reported. Progress events are recomputed over all states by notifyProgress.
 */
package com.sec.musicstudio.launcher;

import android.util.Log;

import com.sec.musicstudio.d.DownloadListener;
import com.sec.musicstudio.d.DownloadQueue;
import com.sec.musicstudio.d.DownloadTask;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * Resource content downloader. downloads listed resource packs. most
 * basic part of resource. acts like a producer, ResourceInstaller like a
 * consumer.
 * 
 */
class ResourceDownloader {

	/**
	 * Maps resource id to DownloadState. Entries are only removed by reset.
	 */
	final HashMap states;
	ResourceInstaller installer;
	DownloadQueue downloader;
	DownloadCallback listener;
	private DownloadListener callback;
	DownloadHandler handler;

	public ResourceDownloader() {
		this.states = new HashMap();
		// This installer is not started. setUp replaces it with a started one because running
		// stays false until run begins.
		this.installer = new ResourceInstaller(this);
		this.downloader = new DownloadQueue();
		this.callback = new DownloadListener() {
			@Override
			public void onProgress(String resourceId, long downloaded, long total) {
				DownloadState state = (DownloadState) states.get(resourceId);
				if (state != null) {
					state.total = total;
					state.downloaded = downloaded;
					notifyProgress();
				}
			}

			@Override
			public void onError(String resourceId, int errorCode) {
				// Without a listener, errors are ignored and the queue keeps running. With one, it
				// is told of the failure and all queued downloads are cancelled.
				if (listener != null) {
					listener.onFailed();
					downloader.cancelAll();
				}
			}

			@Override
			public void onComplete(String resourceId, String destination) {

				DownloadState state = (DownloadState) states.get(resourceId);
				if (state != null) {
					// notifyProgress is not called here, so this item counts as done only from the
					// next progress report.
					state.state = 100;
					installer.enqueue(resourceId, destination);
				}

			}
		};
		this.handler = new DownloadHandler(this);
	}

	/**
	 * start download list of items.
	 */
	public void setUp(String[] resourceIds, DownloadCallback listener) {
		// A null listener makes the whole call do nothing.
		if (listener != null) {
			Log.i("ResourceApkDownload", "setUp");
			// installer is null after a completed batch, so a new thread is created for the next
			// batch.
			if (installer == null || !installer.running) {
				installer = new ResourceInstaller(this);
				installer.start();
			}

			this.listener = listener;
			download(resourceIds);
		}
	}

	/**
	 * reset downloader, clears jobs. make self ready for new downloading.
	 */
	public void reset() {
		// The installer thread is left running, and listener is cleared, so later callbacks report
		// nothing.
		this.downloader.cancelAll();
		states.clear();
		listener = null;
	}

	public void download(String[] items) {
		for (String item : items) {
			DownloadState state = (DownloadState) states.get(item);

			// A repeated id keeps its existing state but is queued again; an item already at 1000
			// stays at 1000.
			if (state == null) {
				state = new DownloadState();
				states.put(item, state);
			}

			downloader.enqueue(new DownloadTask(item, callback));
		}
	}

	void finishItem(String resourceId) {
		setState(resourceId, 1000);
		checkAllDone();
	}

	private void checkAllDone() {
		// Returns at the first item not yet installed. With no tracked items, e.g. after reset,
		// the batch counts as done.
		Iterator iterator = states.keySet().iterator();

		while (iterator.hasNext()) {
			String resourceId = (String) iterator.next();
			if (((DownloadState) states.get(resourceId)).state != 1000) {
				return;
			}
		}

		installer.stopWorker();
		installer = null;

		if (listener != null) {
			listener.onAllDone();
		}
	}

	/**
	 * report status to listener. can be called synchronous. all value reported.
	 * calculate all values on each call.
	 */
	final void notifyProgress() {
		// Example: A at state 10 with 30 of 100, B at 100 with 50, C at 10 with no progress yet
		// (-1 of 0). This gives active total 100, active loaded 29, count 1 of 3, overall 79.
		long activetotal = 0L;
		long activeloaded = 0L;
		long overallloaded = 0L;
		int totalcount = states.size();
		int count = 0;

		for (Iterator iter = states.keySet().iterator(); iter.hasNext();) {
			DownloadState state = (DownloadState) states.get(iter.next());
			overallloaded += state.downloaded;

			switch (state.state) {
			case 10:
				activeloaded += state.downloaded;
				activetotal += state.total;
				break;
			case 100:
			case 1000:
				count++;
				break;
			default:
				break;
			}

		}

		if (listener != null) {
			listener.onProgress(activetotal, activeloaded, totalcount, count,
					overallloaded);
		}
	}

	/**
	 * simplify state set
	 */
	private boolean setState(String resourceId, int state) {

		// Returns false and logs when the id is not tracked, e.g. after reset.
		DownloadState downloadState = (DownloadState) this.states.get(resourceId);

		if (downloadState == null) {
			Log.e("ResourceApkDownload",
					"Impossible case... unregistered item is running.");
			return false;
		}

		downloadState.state = state;

		return true;
	}
}
