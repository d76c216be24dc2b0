/*
 * Keeps pending tasks and one worker thread started by the constructor; enqueue adds at index 0
 * and the worker also takes index 0, so the newest task runs first.
 */
package com.sec.musicstudio.d;

import com.sec.soloist.doc.Config;

import java.util.ArrayList;

public class DownloadQueue {
	ArrayList queue = new ArrayList();	
	
	// for thread-synchronized list append
	final Object lock = new Object();	
	
	volatile boolean running = true;	// for  force termination
	volatile boolean cancelled = false;
	private DownloadThread worker = new DownloadThread( this );
	/**
	 * No looper is given, so listener callbacks run on the constructing thread's looper.
	 */
	DownloadHandler handler = new DownloadHandler();
	
	public DownloadQueue() {
		worker.start();
	}
	
	public void enqueue( DownloadTask task ) {
		cancelled = false;
		synchronized ( lock ) {
			queue.add( 0, task );
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		running = false;
		worker.join();
	}

	static String getSavePath( DownloadTask task ) {
		return Config.getProjectWorkspace() + task.appId;
	}

	public void cancelAll() {
		cancelled = true;
		synchronized ( lock ) {
			queue.clear();
		}
	}

}
