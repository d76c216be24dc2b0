/*
 * Describes one composing session over a song: chunk entries keyed by sound id, a section id, a
 * current chunk and track list, a flag, a property map and a drawing grid.
 */
package com.sec.musicstudio.composer.state;

import android.util.SparseArray;

import com.sec.musicstudio.composer.drawing.DrawingGrid;
import com.sec.musicstudio.composer.model.Song;
import com.sec.soloist.doc.iface.IChunk;

import java.util.ArrayList;
import java.util.HashMap;

public interface ComposeContext {
	
	public SparseArray getEntries();
	
	public Song getSong();
	
	public IChunk getChunk();
	
	public ArrayList getTracks();
	
	public int getId();

	void setChunk(IChunk chunk);

	void setTracks(ArrayList tracks);

	void setFlagged(boolean isFlagged);
	
	void setProperties(HashMap properties);

	void setProperty(String key, Object value);

	Object getProperty(String key);

	boolean isFlagged();

	HashMap getProperties();
	
	void setDrawing(DrawingGrid drawing);
	
	DrawingGrid getDrawing();

	public String getName();

	public long getDuration();

}
