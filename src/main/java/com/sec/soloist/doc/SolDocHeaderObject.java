/*
 * Serializable header that holds a document's artwork and three tag lists, for wave, MIDI and
 * event sheets. clear() nulls every field.
 */
package com.sec.soloist.doc;

import java.io.Serializable;
import java.util.List;

public class SolDocHeaderObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	SerializableBitmap mArtwork;
	List mWaveSheetTagList;
	List mMidiSheetTagList;
	List mEventSheetTagList;

	
	protected SolDocHeaderObject() {

	}

	void clear() {
		mArtwork = null;
		mWaveSheetTagList = null;
		mMidiSheetTagList = null;
		mEventSheetTagList = null;
	}
}
