/*
 * Builds a chunk for each track of one song section. The constructor fixes the mode: a form id
 * names the section directly, while tags pick the best-matching section through Preset and record
 * its index. populate looks up each track's sound id among that section's sample refs, turns the
 * ref's MIDI events into a chunk and stores a ChunkEntry under that id. The other state is only
 * held for callers, and getEntries stays empty until build runs.
 */
package com.sec.musicstudio.composer.state;

import android.util.SparseArray;

import com.sec.musicstudio.composer.drawing.DrawingGrid;
import com.sec.musicstudio.composer.model.Song;
import com.sec.musicstudio.composer.model.TrackInfo;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.composer.model2.Taggable;
import com.sec.musicstudio.composer.source.SampleBank;
import com.sec.musicstudio.composer.source.SampleRef;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.file.midi.MidiSelector;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.INoteEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class ComposeContextImpl implements ComposeContext {
	private static final String TAG = ComposeContextImpl.class.getSimpleName();
	private final Tag[] hashTags;
	private final ComposeMode mode;
	private SparseArray entries = new SparseArray();
	/**
	 * Section index; in tag mode it stays 0 unless a matching SampleBank is found.
	 */
	private int id = 0;
	private IChunk chunk = null;
	private boolean flagged = false;
	private HashMap properties = new HashMap();
	private ArrayList tracks = new ArrayList();
	private Song song;
	private DrawingGrid drawing;

	public ComposeContextImpl(Song song, int formId){
		this.song = song;
		hashTags = null;
		this.id = formId;
		mode = ComposeMode.FORM_ID;
	}
	
	public ComposeContextImpl(Song song, Tag[] tags){
		this.song = song;
		hashTags = tags;
		this.id = 0;
		mode = ComposeMode.HASH_TAG;
	}
	
	public void build() {
		populate();
	}
	
	private void populate() {
		SparseArray refs = null;
		switch(mode) {
			case HASH_TAG:
				ArrayList sections = this.song.getSectionList();
				// If the best match is null or not a SampleBank, refs stays null and no entries
				// are built.
				Taggable section = Preset.pickBestMatch((Taggable[]) sections.toArray(new Taggable[sections.size()]), hashTags);
				if(section instanceof SampleBank) {
					refs = ((SampleBank)section).getIndexed();
					id = sections.indexOf(section);
				}
				break;
			default:
				refs = this.song.getSectionAt(id).getIndexed();
				break;
		}
		if(refs != null) {
			// The float product is truncated to a long; tempo 120 and created time 4 give 240000.
			long targetDuration = (long) (500.0f * this.song.getTempo() * song.getCreatedTime());
			for (TrackInfo ti : this.song.getTrackSet().getTracks())
			{
				int tiIndex = ti.getSoundId();
				String tiName = ti.getName();
				// Tracks without a ref in this section get no entry; a repeated sound id replaces
				// the earlier entry.
				SampleRef sr = (SampleRef) refs.get(tiIndex);
				if (sr != null) {
					ChunkEntry en = new ChunkEntry(createChunk(sr, targetDuration, tiIndex), tiIndex, tiName);
					entries.put(tiIndex, en);	
				}
			}
		}
	}
	
	/**
	 * Returns null when the song has no settings or ChunkUtil builds no chunk; the constant 120 is
	 * passed to every MIDI and chunk call here.
	 */
	private IChunk createChunk(SampleRef ref, long duration, int trackId) {
		IChunk chunk = null;
		if(this.song.getSettings() != null) {
			ArrayList events = MidiSelector.getTrackEvents(ref.openStream(), ref.getTrack(), 120);
			if(events!=null) {

				// drop note-on events that have no length
				for(int i=0;i<events.size();i++){
					NoteEvent e=(NoteEvent)events.get(i);
					if(e!=null && e.getType()==NoteEvent.NOTE_ON)
						if(e.getDuration()<= 0f){
							events.remove(e);
							// The removal shifts the next event into slot i, so i is stepped back
							// to check it too; e is a NoteEvent, so remove(Object) is used.
							i--;
						}
				}				
				if(ref.getDuration() >= 0 && events!=null){
					// Added whenever the ref duration is non-negative, so it sits at index 0
					// before the controller events go in.
					NoteEvent e = new NoteEvent(null, 192, 0, -1f, ref.getDuration(), 0, null, 120);
					events.add(0,e);
				}
				
			}
			
			// collect controller values of this track from every bar
			HashMap programChanges = new HashMap();
			for (int bar = 0; bar < song.getBeatsPerBar(); bar++) {
				// For the same controller number, a later index overwrites an earlier one; value
				// 100 at index 0 and 80 at index 2 leave 80.
				SampleRef pref = (SampleRef)song.getEventAt(bar, id).getIndexed().get(trackId);
				if(pref != null) {
					ArrayList pEvents = MidiSelector.getTrackEvents(pref.openStream(), pref.getTrack(), 120);
					if (pEvents != null) {
						for (Object obj : pEvents) {
							NoteEvent evt = (NoteEvent)obj;
							if (evt.getType() == INoteEvent.CONTROL_CHANGE) {
								programChanges.put(evt.getVal1(), evt.getVal2());
							}
						}
					}
				}
			}
			// Each controller event goes in at the front, or after a leading PROGRAM_CHANGE, so
			// later keys end up before earlier ones; the HashMap sets no key order.
			for (Object key : programChanges.keySet()) {
				NoteEvent event = new NoteEvent(null, 176, 0, 1, ((Integer) key), ((Integer) programChanges.get(key)).intValue(), null, 120);
				event.setDuration(0);
				// When no note events were read, the controller events are dropped and
				// createChunkWithNotes gets null.
				if (events != null) {
					if (!events.isEmpty() && ((NoteEvent)events.get(0)).getType() == INoteEvent.PROGRAM_CHANGE) {
						events.add(1, event);
					} else {
						events.add(0, event);
					}
				}
			}
			
			chunk = ChunkUtil.createChunkWithNotes(events, duration, null, 120);
			if(chunk != null) {
				chunk.setTag(song.getTitle());
			}
		}
		return chunk;
	}
	
	@Override
	public String getName(){
		return this.song.getTitle();
	}
	
	@Override
	public long getDuration(){
		// Returns the song's created time, not the target duration used for the chunks.
		return this.song.getCreatedTime();
	}
	
	@Override
	public SparseArray getEntries(){
		return entries;
	}	
	
	@Override
	public Song getSong(){
		return song;
	}
		
	@Override
	public int getId(){
		return id;
	}
	
	@Override
	public void setChunk(IChunk chunk) {
		this.chunk = chunk;		
	}
	
	@Override
	public IChunk getChunk(){
		return chunk;
	}
	
	@Override
	public void setTracks(ArrayList tracks) {
		this.tracks  = tracks;		
	}
	
	@Override
	public ArrayList getTracks(){
		return tracks;
	}

	@Override
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;		
	}

	@Override
	public boolean isFlagged(){
		return flagged;
	}
	
	@Override
	public void setProperties(HashMap properties) {
		this.properties = properties;		
	}

	@Override
	public HashMap getProperties(){
		return properties;
	}
	
	@Override
	public void setProperty(String key, Object value) {
		// After setProperties(null), puts are ignored and getProperty returns null.
		if(this.properties != null) {
			this.properties.put(key, value);
		}
	}

	@Override
	public Object getProperty(String key){
		return properties != null ? properties.get(key) : null;
	}

	@Override
	public DrawingGrid getDrawing() {
		// Created on first access, so this getter never returns null; after setDrawing(null) a
		// fresh grid is made.
		if(drawing == null) {
			drawing = new DrawingGrid();
		}
		return drawing;
	}

	@Override
	public void setDrawing(DrawingGrid drawing) {
		this.drawing = drawing;
	}

}
