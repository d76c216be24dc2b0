/*
 * Handles a driver message by telling the document's SR listener that the exp AAC step finished.
 * It then removes the driver message listener registered as expAACSR, so that registration fires
 * once.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDoc$OnSRListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;

class ExpAACSRMessageListener implements ISolDriver$OnMessageReceivedListener {
	
	private final SolDoc doc;
	
	
	ExpAACSRMessageListener(SolDoc doc) {
		
		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {
		
		ISolDoc$OnSRListener listener = doc.mSRListener.get();
		if (listener != null) {
			listener.onExpAACFinished();
		}
		SolDriver.getInst().unregisterMessageListener("expAACSR");
	}
}
