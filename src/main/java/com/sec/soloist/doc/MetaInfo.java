package com.sec.soloist.doc;

import android.graphics.Bitmap;

import com.sec.soloist.doc.SolDocObject;

/**
 * Service providing access to SOL files meta-info.
 */
public class MetaInfo {
	
	/**
	 * Data taken from SOL file.
	 */
	public static class InfoData {
		
		/**
		 * Doc tag.
		 */
		public final String docTag;
		
		/**
		 * Artwork bitmap.
		 */
		public final Bitmap artwork;
		
		/**
		 * Song BPM.
		 */
		public final int bpm;
		
		/**
		 * Song length in bars.
		 */
		public final int barCnt;
		
		/**
		 * Song key code.
		 */
		public final int key;
		
		/**
		 * Song duration in time units.
		 */
		public final long duration;
		
		/**
		 * Reserved, not set by this class.
		 */
		public Object reserved;
		
		InfoData(String tag, Bitmap artwork, int bpm, int barCnt, int key, long duration) {
			this.docTag = tag;
			this.artwork = artwork;
			this.bpm = bpm;
			this.barCnt = barCnt;
			this.key = key;
			this.duration = duration;
		}
	}
	
	/**
	 * Get doc tag from file.
	 * 
	 * @param filePath
	 *            : SOL file path.
	 * @return Doc tag taken from file.
	 */
	public static String getDocTag(String filePath) {
		// Each call opens and parses the file again. This returns null when no doc object can be
		// read.
		SolDocFile file = new SolDocFile(filePath, /* fixer= */true, /* needProjectInfo= */false);
		SolDocObject sdo = (SolDocObject)file.getObject();
		return (sdo != null ? sdo.mTag : null);
	}
	
	/**
	 * Get artwork from file.
	 * 
	 * @param filePath
	 *            : SOL file path.
	 * @return Artwork bitmap taken from file. Null if artwork is not found.
	 */
	public static Bitmap getArtwork(String filePath) {
		SolDocFile file = new SolDocFile(filePath, /* fixer= */true, /* needProjectInfo= */false);
		SolDocObject sdo = (SolDocObject)file.getObject();
		return (sdo != null ? (sdo.mArtwork != null ? sdo.mArtwork.getBitmap() : null) : null);
	}
	/**
	 * Get bunch of data from file.
	 * 
	 * @param filePath
	 *            : SOL file path.
	 * @return Bunch of data taken from file.
	 */
	public static InfoData getInfo(String filePath) {
		// Project info is requested here because the music info fields are read below.
		SolDocFile file = new SolDocFile(filePath, /* fixer= */true, /* needProjectInfo= */true);
		SolDocObject sdo = (SolDocObject)file.getObject();
		InfoData data = null;
		if (sdo != null) {
			Bitmap artwork = (sdo.mArtwork != null ? sdo.mArtwork.getBitmap() : null);
			// All values are read under the music info lock, so bpm, bar count, key and duration
			// come from the same state.
			synchronized (sdo.mMusicInfo.getLock()) {
				String docTag = sdo.mTag;
				int bpm = sdo.mMusicInfo.mBPM;
				int barCnt = sdo.mMusicInfo.mBar;
				int key = sdo.mMusicInfo.mKey;
				float barDuration = sdo.mMusicInfo.getBarDuration();
				// Bars times bar duration, truncated: 8 bars at 2000.5 per bar gives 16004.
				long duration = (long)(sdo.mMusicInfo.mBar * barDuration);
				data = new InfoData(docTag, artwork, bpm, barCnt, key, duration);
			}
		}
		// Null when the file yields no doc object.
		return data;
	}
}
