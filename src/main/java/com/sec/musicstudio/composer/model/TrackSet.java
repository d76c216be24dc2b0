/*
 * Exposes tracks as an array, a count, a sparse map or a tag-filtered list, plus a default track.
 */
package com.sec.musicstudio.composer.model;

import android.util.SparseArray;

import com.sec.musicstudio.composer.model2.Tag;

import java.util.ArrayList;

public interface TrackSet {
	TrackInfo[] getTracks();
	TrackInfo getDefaultTrack();
	int getTrackCount();
	SparseArray getTrackMap();
	ArrayList filterTracks(Tag[] tags);
}
