/*
 * Contract for one section of a composition. Callers can set its chunk, track list, modified flag,
 * attribute map, named properties and drawing. Name, duration, per-track chunks, pack and form
 * index are read-only. SectionType lists the section kinds.
 */
package com.sec.musicstudio.composer.section;

import android.util.SparseArray;

import com.sec.musicstudio.composer.drawing.SectionDrawing;
import com.sec.musicstudio.composer.pack.ComposerPack;
import com.sec.soloist.doc.iface.IChunk;

import java.util.ArrayList;
import java.util.HashMap;

public interface ISection {
	
	public static enum SectionType {
		None, Intro, Verse, Bridge, Chorus, Outro
	}
	
	void setChunk(IChunk chunk);
	IChunk getChunk();
	
	void setTracks(ArrayList trackList);
	ArrayList getTracks();
	
	void setModified(boolean modified);
	boolean isModified();
	
	void setAttributes(HashMap attributes);
	HashMap getAttributes();
	
	void setProperty(String name, Object value);
	Object getProperty(String name);

	SectionDrawing getDrawing();
	void setDrawing(SectionDrawing drawing);
	
	String getName();
	long getDuration();
	SparseArray getTrackChunks();
	ComposerPack getPack();
	
	int getFormIndex();
}
