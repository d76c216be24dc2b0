/*
 * Stops the document whenever the driver delivers the message this listener is registered for.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;

class StopMessageListener implements ISolDriver$OnMessageReceivedListener {
	
	private final SolDoc doc;
	
	
	StopMessageListener(SolDoc doc) {
		
		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {
		
		doc.stop();
	}
}
