/*
 * Contract for an ordered list of song segments built from a track set: load fills it, the segment
 * methods change its order and content, and render writes the segments into the document.
 */
package com.sec.musicstudio.composer.arrangement;

import com.sec.musicstudio.composer.model.TrackInfo;
import com.sec.musicstudio.composer.model.TrackSet;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.List;

public interface Arrangement
{
	void load(TrackSet trackSet, ISolDoc doc, Tag[] presets);

	List<ComposeContext> getSegments();

	List getTracks();

	int getTempo();

	TrackInfo getSettings();

	void addSegment(ComposeContext context);

	void replaceSegment(ComposeContext oldContext, ComposeContext newContext, boolean copyPreviousPlacement);

	void removeSegment(int index);

	void moveSegment(int fromIndex, int toIndex);

	void copySegment(int from, int to);

	boolean render();

	/**
	 * One flag per segment, kept at the same index as its segment.
	 */
	List<Boolean> getSelectionFlags();

	int countSelected();

	void setTempo(int tempo);
}
