/*
 * Polls the playhead for the play info observer, reposting itself every 35 ms on the playing
 * handler while playing or recording. Once neither is true, it reports the last played position
 * and stops reposting.
 */
package com.sec.soloist.doc;

class PlayInfoRunnable implements Runnable {
	
	private final SolDoc doc;
	
	
	PlayInfoRunnable(SolDoc doc) {
		
		this.doc = doc;
	}
	
	@Override
	public void run() {
		
		long pos;
		
		if (!doc.mIsPlaying && !doc.isRecording()) {
			if (doc.mPlayInfoObserver != null) {
				doc.mPlayInfoObserver.onPlaying(doc.mLastPlayedPos);
			}
			return;
		}
		else {
			pos = doc.getCurPos();
			if (doc.mPlayInfoObserver != null) {
				// Scale the position from the 120 BPM base to the current tempo
				doc.mPlayInfoObserver.onPlaying((long) ((float) pos * doc.mObject.mMusicInfo.getBPM() / 120.0F));
			}
			if (doc.mPlayingHandler != null) {
				doc.mPlayingHandler.postDelayed(this, 35);
			}
		}
	}
}
