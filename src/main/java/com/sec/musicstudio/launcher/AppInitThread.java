/*
 * Runs start-up loading on a separate thread and reports to a LauncherCallback2 that it holds only
 * weakly. run first subscribes this object to LAUNCHER_PROGRESS. If the client is still reachable,
 * it then calls ResourceOpener's load() and reports onLoadFinished. Finally it unsubscribes. While
 * subscribed, each value it receives is passed to the client's onAppSelected.
 */
package com.sec.musicstudio.launcher;

import android.util.Log;

import com.sec.musicstudio.common.observable.ObservableRegistry;
import com.sec.musicstudio.common.observable.ProgressKey;
import com.sec.musicstudio.common.observable.ValueListener;
import com.sec.musicstudio.resource.base.ResourceOpener;

import java.lang.ref.WeakReference;

public class AppInitThread extends Thread implements ValueListener {

	private static boolean started = false;
	final WeakReference clientRef;

	public AppInitThread(LauncherCallback2 client) {
		this.clientRef = new WeakReference(client);
	}

	@Override
	public void run() {
		super.run();
		ObservableRegistry.getInstance().observe(ProgressKey.LAUNCHER_PROGRESS,
				this);
        if ((LauncherCallback2) clientRef.get() != null) {

            ResourceOpener.getInstance().load();

			// The client is read a second time because it may have been collected while load() was
			// running; if so, onLoadFinished is skipped.
			LauncherCallback2 client = (LauncherCallback2) clientRef.get();
			if (client != null) {
				client.onLoadFinished();
			}
		} else {
			Log.i("AppInitThread", "init request client is null.");
		}
		ObservableRegistry.getInstance().stopObserving(
				ProgressKey.LAUNCHER_PROGRESS);
	}

	@Override
	public void onValueChanged(Object value) {
		// Values must be Strings, or the cast fails. Once the client has been collected, values
		// are dropped.
		LauncherCallback2 client = (LauncherCallback2) clientRef.get();
		if (client != null) {
			client.onAppSelected((String) value);
		}
	}
}
