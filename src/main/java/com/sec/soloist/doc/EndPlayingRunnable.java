/*
 * Ends playback by stopping the document, then runs the end-of-playing observer if one was set
 * when the run started.
 */
package com.sec.soloist.doc;

class EndPlayingRunnable implements Runnable {
	
	private final SolDoc doc;
	
	
	EndPlayingRunnable(SolDoc doc) {
		
		this.doc = doc;
	}

	@Override
	public void run() {
		if (doc.mEndPlayingObserver != null) {
			Runnable obs = doc.mEndPlayingObserver;
			doc.stop();
			obs.run();
		} 
		else {
			doc.stop();
		}
	}
}
