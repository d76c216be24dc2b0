/*
 * Tells the document's SR listener that SR stopped, then removes the driver message listener
 * registered as stopSR, so that registration fires once.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDoc$OnSRListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;

class StopSRMessageListener implements ISolDriver$OnMessageReceivedListener {
	
	private final SolDoc doc;
	
	
	StopSRMessageListener(SolDoc doc) {
		
		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {
		
		ISolDoc$OnSRListener listener = doc.mSRListener.get();
		if (listener != null) {
			listener.onSRStopped();
		}
		SolDriver.getInst().unregisterMessageListener("stopSR");
	}
}
