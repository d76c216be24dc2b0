/*
 * Converts driver freeze position messages into a percentage for the document's freezing progress
 * listener.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDoc$OnProgressListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;

class FreezingProgressMessageListener implements ISolDriver$OnMessageReceivedListener {
	
	private final SolDoc doc;

	
	FreezingProgressMessageListener(SolDoc doc) {
		
		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {
		
		if (doc.mFreezingProgressListener != null) {
			ISolDoc$OnProgressListener listener = doc.mFreezingProgressListener.get();
			if(listener != null) {
				 // Integer division truncates: 750 of 3000 gives 25, and 1 of 3000 gives 0.
				 listener.onProgressChanged(Long.parseLong(msg.split(" ")[1])*100/doc.mFreezingDur);
			}
		}
	}
}
