/*
 * Builds one section's per-track MIDI chunks from a composer pack. The bank is found either by a
 * fixed form index or by matching hash tags against the pack's content packs. The constructors
 * build nothing; rebuild() fills trackChunks, keyed by track id, with FrameState entries. Each
 * chunk holds the track's notes, led by a program change and controller values gathered across the
 * form's banks. The other members only hold state that callers set.
 */
package com.sec.musicstudio.composer.section;

import android.util.SparseArray;

import com.sec.musicstudio.composer.bank.TrackBank;
import com.sec.musicstudio.composer.bank.TrackData;
import com.sec.musicstudio.composer.drawing.SectionDrawing;
import com.sec.musicstudio.composer.pack.ComposerPack;
import com.sec.musicstudio.composer.pack.IPackInfo;
import com.sec.musicstudio.composer.pack.IPackInfo$IComposerTrackModel;
import com.sec.musicstudio.composer.parser.ContentPack;
import com.sec.musicstudio.composer.parser.HashTags$tag;
import com.sec.musicstudio.composer.parser.MusicPack;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.file.midi.MidiSelector;
import com.sec.soloist.doc.iface.IChunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class SectionTemplate implements ISection {

	private final static String TAG = SectionTemplate.class.getSimpleName();
	/**
	 * Fixed by whichever constructor was used; buildChunks switches on it to decide how the bank
	 * is found.
	 */
	private final CreationType creationType;
	private final HashTags$tag[] tags;
	private ComposerPack pack;
	/**
	 * Maps track id to FrameState; cleared and refilled by each build, and empty until the first
	 * rebuild.
	 */
	private SparseArray trackChunks = new SparseArray();
	/**
	 * In HASH_TAG mode this starts at 0 and is replaced by the matched content pack's list
	 * position during a build.
	 */
	private int formIndex = 0;
	private IChunk chunk = null;
	private boolean modified = false;
	private HashMap attributes = new HashMap();
	private ArrayList tracks = new ArrayList();
	private SectionDrawing drawing;

	public SectionTemplate(ComposerPack pack, int formIndex) {
		this.pack = pack;
		tags = null;
		this.formIndex = formIndex;
		creationType = CreationType.FORM_ID;
	}
	public SectionTemplate(ComposerPack pack, HashTags$tag[] tags) {
		this.pack = pack;
		this.tags = tags;
		formIndex = 0;
		creationType = CreationType.HASH_TAG;
	}

	/**
	 * Must be called after construction, and again whenever the pack changes, before
	 * getTrackChunks returns anything.
	 */
	public void rebuild() {
		buildChunks();
	}
	
	private void buildChunks() {
		SparseArray trackBank = null;
		TrackBank chunkBank;
		// Clearing first means chunks from an earlier build do not linger for tracks the new bank
		// lacks.
		trackChunks.clear();
		switch (creationType) {
		case HASH_TAG:
			final ArrayList contentPacks = pack.getContentPacks();
			final ContentPack[] contentPacksArray = (ContentPack[])contentPacks.toArray(new ContentPack[contentPacks.size()]);
			final ContentPack contentPack = MusicPack.pickPackByTags(contentPacksArray, tags);
			// If no pack matches the tags, or the match is not a TrackBank, trackBank stays null:
			// the section gets no chunks and formIndex is left unchanged.
			if (contentPack instanceof TrackBank) {
				chunkBank = (TrackBank)contentPack;
				trackBank = chunkBank.getTracks();
				formIndex = contentPacks.indexOf(contentPack);
			}
			break;
		default:
			chunkBank = pack.getBank(formIndex);
			trackBank = chunkBank.getTracks();
			break;
		}
		if (trackBank != null) {
			final float bpm = pack.getTempo();
			// For example, a tempo of 120 gives 60000 per bar, and a length of 4 then gives a
			// chunk duration of 240000.
			final float quantsPerBar = 1.0E3F*bpm/2.0F;
			final float lengthInBars = pack.getLength();
			final long chunkDuration = (long)(quantsPerBar*lengthInBars);

			// Only tracks listed in the pack's track models that also have data in the chosen bank
			// get an entry; a null chunk from createChunk is still stored.
			for (IPackInfo$IComposerTrackModel trackModel : pack.getTrackModels().trackList()) {
				final int trackId = trackModel.getId();
				final String trackDescription = trackModel.getDescription();
				final TrackData trackData = (TrackData)trackBank.get(trackId);
				if (trackData != null) {
					final IChunk trackChunk = createChunk(trackData, chunkDuration, trackId);
					trackChunks.put(trackId, new FrameState(trackChunk, trackId, trackDescription));
				}
			}
		}
	}

	/**
	 * Returns null when the pack has no document; otherwise hands the prepared event list, which
	 * may itself be null, to ChunkUtil.
	 */
	private IChunk createChunk(TrackData trackData, long chunkDuration, int trackIndex) {
		IChunk result = null;
		if (pack.getDocument() != null) {
			ArrayList<NoteEvent> events = MidiSelector.getTrackEvents(trackData.getSourceId(), trackData.getTrackId(), 120);
			if (events != null) {
				//-- remove invalid events (note on without duration)
				for ( int i = 0; i < events.size(); i++ ) {
					final NoteEvent e = (NoteEvent)events.get(i);
					if ( e != null ) {
						// Status 144 is a MIDI note-on. After a removal the index steps back, so
						// the event that shifted into slot i is not skipped.
						if ((e.getType() == 144) && (e.getDuration() <= 0)) {
							events.remove(e);
							i--;
						}
					}
				}

				//-- add program change at the start of the chunk
				if (trackData.getProgram() >= 0) {
					// A program change (status 192) goes at index 0 so it comes first; a negative
					// program means none is added.
					events.add(0, new NoteEvent(null, 192, 0.0F, -1.0F, trackData.getProgram(), 0, null, 120));
				}
			}

			//-- collect the controller values of this track from all banks of the form
			final HashMap allControllers = new HashMap();
			// Walks banks 0 to getTrackCount()-1 of this form, reading the same track id in each.
			// A later bank overwrites an earlier value for the same controller number.
			for (int i = 0; i < pack.getTrackCount(); i++) {
				final TrackData bankTrack = (TrackData)pack.getBank(i, formIndex).getTracks().get(trackIndex);
				if (bankTrack != null) {
					final ArrayList<NoteEvent> bankEvents = MidiSelector.getTrackEvents(bankTrack.getSourceId(), bankTrack.getTrackId(), 120);
					if (bankEvents != null) {
						for (NoteEvent e : bankEvents) {
							// Status 176 is a MIDI control change: val1 is the controller number
							// and val2 its value.
							if (e.getType() == 176) {
								allControllers.put(e.getVal1(), e.getVal2());
							}
						}
					}
				}
			}
			//-- put controller changes at the start, after a program change
			final Set<Integer> keySet = allControllers.keySet();
			for (int key : keySet) {
				final int controllerId = key;
				final int val = (Integer)allControllers.get(key);
				final NoteEvent controllerChange = new NoteEvent(null, 176, 0.0F, 1.0F, controllerId, val, null, 120);
				controllerChange.setDuration(0);
				if (events != null) {
					// Each controller is inserted just after the program change, or first if there
					// is none. Controllers thus precede every note, in reverse key order. When
					// events is null they are dropped.
					if (!events.isEmpty() && events.get(0).getType() == 192) {
						events.add(1, controllerChange);
					} else {
						events.add(0, controllerChange);
					}
				}
			}

			result = ChunkUtil.createChunkWithNotes(events, chunkDuration, null, 120);
			if (result != null) {
				result.setTag(pack.getName());
			}
		}

		return result;
	}

	@Override
	public String getName() {
		return pack.getName();
	}
	
	@Override
	public long getDuration() {
		// Returns the pack length itself, not the chunkDuration computed in buildChunks.
		return pack.getLength();
	}
	
	@Override
	public SparseArray getTrackChunks() {
		return trackChunks;
	}
	
	@Override
	public ComposerPack getPack() {
		return pack;
	}
	
	@Override
	public int getFormIndex() {
		return formIndex;
	}
	
	@Override
	public void setChunk(IChunk chunk) {
		this.chunk = chunk;
	}
	
	@Override
	public IChunk getChunk() {
		return chunk;
	}

	@Override
	public void setTracks(ArrayList trackList) {
		tracks = trackList;
	}
	
	@Override
	public ArrayList getTracks() {
		return tracks;
	}
	
	@Override
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	@Override
	public boolean isModified() {
		return modified;
	}
	
	@Override
	public void setAttributes(HashMap attributes) {
		// Stores the caller's map itself, so later setProperty calls are visible to the caller.
		this.attributes = attributes;
	}
	
	@Override
	public HashMap getAttributes() {
		return attributes;
	}

	@Override
	public void setProperty(String name, Object value) {
		// After setAttributes(null), puts are ignored and getProperty returns null.
		if (attributes != null) {
			attributes.put(name, value);
		}
	}
	
	@Override
	public Object getProperty(String name) {
		return (attributes != null) ? attributes.get(name) : null;
	}
	
	@Override
	public SectionDrawing getDrawing() {
		// Created lazily, so a drawing exists whenever one is asked for, even after
		// setDrawing(null).
		if (drawing == null) {
			drawing = new SectionDrawing();
		}
		return drawing;
	}
	
	@Override
	public void setDrawing(SectionDrawing drawing) {
		this.drawing = drawing;
	}


	/**
	 * The tags constructor sets HASH_TAG and the index constructor sets FORM_ID, which buildChunks
	 * handles in its default branch.
	 */
	enum CreationType {
		HASH_TAG,
		FORM_ID,
	}
}
