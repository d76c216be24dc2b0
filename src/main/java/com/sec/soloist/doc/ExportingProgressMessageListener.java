/*
 * Converts driver export position messages into a percentage for the document's exporting progress
 * listener.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDoc$OnProgressListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;

class ExportingProgressMessageListener implements ISolDriver$OnMessageReceivedListener {
	
	private final SolDoc doc;

	
	ExportingProgressMessageListener(SolDoc doc) {
		
		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {
		
		if (doc.mExportingProgressListener != null) {
			ISolDoc$OnProgressListener listener = doc.mExportingProgressListener.get();
			if(listener != null) {
				 long pos = Long.parseLong(msg.split(" ")[1]);
				 // With integer division, position 2500 of 10000 reports 25. A zero duration skips
				 // the report instead of dividing.
				 if(doc.mExportingDur!=0)
					 listener.onProgressChanged(pos*100/doc.mExportingDur);
			}
		}
	}
}
