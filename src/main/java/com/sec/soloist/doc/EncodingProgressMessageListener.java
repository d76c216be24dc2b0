/*
 * Relays encoding progress from driver messages to the document's encoding progress listener, but
 * only when one is set and get() still returns it.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDoc$OnProgressListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;

class EncodingProgressMessageListener implements ISolDriver$OnMessageReceivedListener {

	private final SolDoc doc;


	EncodingProgressMessageListener(SolDoc doc) {

		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {

		if (doc.mEncodingListener != null) {
			ISolDoc$OnProgressListener listener = doc.mEncodingListener.get();
			if(listener != null) {
				// The second space-separated token is passed on unscaled, so "x 42" reports 42.
				listener.onProgressChanged(Long.parseLong(msg.split(" ")[1]));
			}
		}
	}
}
