/*
 * Low-priority thread that installs downloaded resource packs in arrival order. enqueue appends a
 * task and wakes the thread. run installs each task through ResourceManager, posts its id to the
 * owner's DownloadHandler, and waits on lock when the list is empty. stopWorker clears running and
 * wakes the thread so the loop ends.
 */
package com.sec.musicstudio.launcher;

import android.util.Log;

import com.sec.musicstudio.resource.ResourceManager;

import java.util.ArrayList;

class ResourceInstaller extends Thread {

	final ResourceDownloader owner;
	boolean running;
	private final Object lock;
	private final ArrayList tasks;

	ResourceInstaller(ResourceDownloader owner) {
		super("Resource installer");
		this.running = false;
		this.lock = new Object();
		this.tasks = new ArrayList();
		this.owner = owner;
		this.setPriority(Thread.MIN_PRIORITY);
	}

	public void enqueue(String resourceId, String apkPath) {
		synchronized (lock) {
			this.tasks.add(new InstallTask(this, resourceId, apkPath));
			this.lock.notify();
		}
	}

	@Override
	public void run() {
		super.run();

		synchronized (lock) {
			// running becomes true only once the thread runs, so it reads false between
			// construction and start.
			running = true;
		}

		while (this.running) {
			if (this.tasks.size() > 0) {
				InstallTask item;
				synchronized (lock) {
					item = (InstallTask) tasks.remove(0);
				}

				if (item != null) {

					Log.v("ResourceApkDownload", "installing : "
							+ item.resourceId);
					ResourceManager.getInstance().installPack(item.resourceId,
							item.apkPath);

					this.owner.handler.sendMessage(this.owner.handler
							.obtainMessage(0, item.resourceId));
				}
			}

			try {
				synchronized (lock) {
					// Checking the list again under the lock prevents sleeping through a notify
					// sent by enqueue just after the last task was taken.
					if (tasks.size() == 0) {
						lock.wait();
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void stopWorker() {

		synchronized (lock) {
			running = false;
			// After this wake-up the loop reads running as false and exits, so tasks still listed
			// are not installed.
			lock.notify();
		}
	}
}
