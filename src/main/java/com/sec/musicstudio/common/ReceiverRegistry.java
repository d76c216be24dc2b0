/*
 * Registers broadcast receivers with a context and remembers them so they can all be unregistered
 * in one call; the map's keys act as a set and its values are always null.
 */
package com.sec.musicstudio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

class ReceiverRegistry {
	private HashMap receivers = new HashMap();

	public ReceiverRegistry() {
	}

	public synchronized void registerReceiver (Context context, BroadcastReceiver receiver, IntentFilter intentfilter) {
		context.registerReceiver(receiver, intentfilter);
		// Registering the same receiver again keeps a single entry, so unregisterAll unregisters
		// it once.
		receivers.put(receiver, null);
	}

	public synchronized void registerReceiver (Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
		context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
		receivers.put(receiver, null);
	}

	public synchronized void unregisterAll (Context context) {
		Iterator iterator = receivers.keySet().iterator();
		while(iterator.hasNext()) {
			BroadcastReceiver receiver = (BroadcastReceiver)iterator.next();
			try {
				// Android throws IllegalArgumentException for a receiver that is not registered;
				// it is logged and the loop goes on.
				context.unregisterReceiver(receiver);
			}
			catch (IllegalArgumentException e) {
				Log.e("MusicStudioService", receiver+" unregister tried.");
			}
		}

		// Cleared even when some unregistrations failed.
		receivers.clear();
	}
}
