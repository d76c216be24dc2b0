/*
 * Builds a song arrangement inside a document. load makes one sheet per track setting, turns the
 * preset-filtered songs into ordered segments, and pastes each segment's chunks onto those sheets.
 * Segments play one after another, each starting at the sum of the earlier segments' durations
 * times the bar length. A parallel list of selection flags follows the segments through add,
 * remove, move and copy. render empties every sheet and pastes again, so edits to the segment list
 * reach the sheets only when it runs.
 */
package com.sec.musicstudio.composer.arrangement;

import android.os.SystemClock;
import android.util.SparseArray;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.composer.model.Effect;
import com.sec.musicstudio.composer.model.Note;
import com.sec.musicstudio.composer.model.Song;
import com.sec.musicstudio.composer.model.TrackInfo;
import com.sec.musicstudio.composer.model.TrackSet;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.composer.state.ChunkEntry;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.musicstudio.composer.state.ComposeContextFactory;
import com.sec.musicstudio.composer.util.SequenceUtils;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class DefaultArrangement implements Arrangement
{
	/**
	 * Maps a track setting's sound id to the sheet made for it; pasting finds a chunk's sheet by
	 * the entry's index, so the two must match.
	 */
	private HashMap sheetMap;
	/**
	 * Bar length from doc.getBarDuration(120); a segment's duration times this gives its length in
	 * ticks.
	 */
	private float barDuration;
	private Tag[] presets;
	private int tempo;
	private TrackInfo settings;
	/**
	 * Songs in the order filterTracks returned their ids; buildSegments makes one segment per
	 * entry.
	 */
	private List tracks;
	private List<ComposeContext> segments;

	/**
	 * One flag per segment at the same index; each method that adds, removes or moves a segment
	 * does the same to this list so the two stay aligned.
	 */
	private List<Boolean> selected;

	private static final String TAG = DefaultArrangement.class.getSimpleName();

	public DefaultArrangement()
	{
		this.tracks = new ArrayList();
		this.sheetMap = new HashMap();
		this.segments = new ArrayList();
		this.selected = new ArrayList();
		this.tempo = 120;
	}

	/**
	 * The steps run in this order because buildSegments reads presets and tracks, and
	 * pasteSegments needs sheetMap filled by loadSheets.
	 */
	public void load(TrackSet trackSet, ISolDoc doc, Tag[] presets)
	{
		tempo = trackSet.getTrackCount();

		StudioSettings.getInstance().setBpm(tempo, doc);
		this.barDuration = doc.getBarDuration(120);
		this.presets = presets;
		this.settings = trackSet.getDefaultTrack();
		loadSheets(trackSet, doc);
		loadTracks(trackSet, presets);
		buildSegments();
		pasteSegments();
	}

	/**
	 * Renders from the song and composecontext segments to the sol doc sheets
	 *
	 * @return true if there were segments to render
	 */
	private boolean pasteSegments()
	{
		boolean modified = false;

		if (segments != null)
		{
			// Start tick of the current segment: with a bar length of 1920 ticks, segments of 4
			// and 2 bars start at 0 and 7680.
			long tickOffset = 0;
			for (Object o : segments)
			{
				ComposeContext s = (ComposeContext) o;

				// Entries are walked by position, with keyAt giving the key used to fetch each
				// one.
				for (int j = 0; j < s.getEntries().size(); j++)
				{
					int key = s.getEntries().keyAt(j);

					ChunkEntry e = (ChunkEntry) s.getEntries().get(key);
					if (e == null || e.getChunk() == null)
						continue;

					ISheet sheet = (ISheet) sheetMap.get(e.getIndex());

					// Only MIDI sheets with a track get chunks; a sound id with no sheet, because
					// its instrument was not found at load, fails the instanceof test and is
					// skipped.
					if (sheet instanceof IMidiSheet && sheet.getTrack() != null)
					{
						if (sheet.getTrack().isMute())
						{
							continue;
						}
						IChunk chunk = null;

						try
						{
							// Pastes a clone so the segment keeps its own chunk for later renders;
							// if cloning fails, chunk stays null and the entry is skipped.
							chunk = (IChunk) e.getChunk().clone();
						}
						catch (CloneNotSupportedException e1)
						{
							e1.printStackTrace();
						}

						if (chunk != null)
						{
							// Routes the chunk's events to the sheet's first channel before
							// pasting.
							ChunkUtil.chunkChannelAssigner(chunk, ((IMidiSheet) sheet).getChannels()[0]);
							sheet.paste(tickOffset, chunk);

							StringBuilder sb = new StringBuilder();
							// The name is segment name, entry name and the sheet's chunk count
							// after the paste: segment A, entry B and 3 chunks give "A B 3".
							sb.append(s.getName()).append(' ').append(e.getName()).append(' ')
									.append(sheet.getChunks().length);

							SequenceUtils.renameChunk(sheet, chunk, sb.toString());

							if (ChunkUtil.isChunkSelected(chunk))
							{
								ChunkUtil.setChunkSelected(chunk, false);
							}

							sheet.setDirty();
						}
					}
				}

				// Advances past this segment even when all its entries were skipped, so later
				// segments keep their start ticks.
				tickOffset += (s.getDuration() * barDuration);
			}

			// True whenever the segment list exists, even if it was empty or nothing was pasted.
			modified = true;
		}

		return modified;
	}

	/**
	 * Gives each song a segment at the next position, so segments follow track order; addSegmentAt
	 * also adds the matching selection flag.
	 */
	private void buildSegments()
	{
		int order = 0;
		for (Object o : tracks)
		{
			Song song = (Song) o;
			ComposeContext cc = createSegment(song);
			addSegmentAt(order, cc);
			order++;
		}
	}

	private ComposeContext createSegment(Song song)
	{
		return new ComposeContextFactory().createByHashTags(song, presets);
	}

	private void loadTracks(TrackSet trackSet, Tag[] presets)
	{
		// A null result leaves tracks empty.
		ArrayList trackIds = trackSet.filterTracks(presets);
		if (trackIds != null)
		{
			SparseArray songArray = trackSet.getTrackMap();

			for (Object o : trackIds)
			{
				Integer num = (Integer) o;
				// An id missing from the track map adds null, since SparseArray.get returns null
				// for absent keys.
				tracks.add(songArray.get(num));
			}
		}
	}

	/**
	 * Only sustain and the three EQ bands are handled; other effect types are ignored.
	 */
	private void applySheetSettings(ISheet sheet, TrackInfo settings)
	{

		// apply the sheet settings
		for (Effect e : settings.getEffects())
		{
			ITrack track = sheet.getTrack();

			switch (e.getType())
			{
				case sustain:
					// Sustain goes to the first channel only, at the full control value 127, and
					// is recorded on the sheet under the extra key Sus_On.
					if (sheet instanceof IMidiSheet)
					{
						((IMidiSheet) sheet).getChannels()[0]
								.sendControllChange(IChannel.TYPE_CC_SUSTAIN, 127, IChannel.PLAY_OPTION.NORMAL);
						sheet.setExtra("Sus_On", "true");
					}
					break;
				// Each EQ band sends 64 plus 5.25 times the effect value, truncated to int: 0
				// gives 64, 12 gives 127, -12 gives 1; EQ is then enabled on the track.
				case eqL:
					// normalizing the equalization input
					track.sendControlValue(IChannel.TYPE_CC_EQ1, (int) (e.getValue() * 5.25 + 64));
					track.setEqEnabled(true);
					break;
				case eqM:
					// normalizing the equalization input
					track.sendControlValue(IChannel.TYPE_CC_EQ2, (int) (e.getValue() * 5.25 + 64));
					track.setEqEnabled(true);
					break;
				case eqH:
					// normalizing the equalization input
					track.sendControlValue(IChannel.TYPE_CC_EQ3, (int) (e.getValue() * 5.25 + 64));
					track.setEqEnabled(true);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Does nothing if either argument is null; volume and pan are truncated to int before being
	 * sent.
	 */
	private void applyTrackSettings(ITrack track, TrackInfo settings)
	{
		if (track != null && settings != null)
		{
			track.setMute(settings.isMuted());
			track.setSolo(settings.isSoloed());

			track.sendControlValue(IChannel.TYPE_CC_VOLUME, (int) settings.getVolume());
			track.sendControlValue(IChannel.TYPE_CC_BALANCE, (int) settings.getPan());
		}
	}

	/**
	 * Each setting's instrument is found by package name; if none is found, the setting gets no
	 * sheet and no map entry.
	 */
	private void loadSheets(TrackSet trackSet, ISolDoc doc)
	{
		for (TrackInfo settings : trackSet.getTracks())
		{

			ISheet sheet = null;

			Instrument instrument;

			switch (settings.getType())
			{
				case Wave:

					instrument = InstrumentRegistry.findByPackage("MusicStudioAudio");
					if (instrument != null)
					{
						sheet = instrument.createSheets(doc);
					}

					break;
				case Guitar:

					instrument = InstrumentRegistry.findByPackage("MusicStudioGuitar");
					if (instrument != null)
					{
						sheet = instrument.createSheets(doc);

						// Casts to IMidiSheet, so the instrument must return a MIDI sheet; each
						// channel loads the preset and then gets each note's parameter values.
						for (IChannel c : ((IMidiSheet) sheet).getChannels())
						{
							c.loadPresetFile(24, settings.getFirstNoteName(), null, settings.getFirstNoteStart(),
									settings.getFirstNoteEnd(), settings.getOffset());
							for (Note note : (ArrayList<Note>) settings.getNotes())
							{
								c.setParamValues(note.getEnd(), note.getAttributes());
							}
						}
					}
					break;
				case Drum:

					instrument = InstrumentRegistry.findByPackage("MusicStduioDrum");
					if (instrument != null)
					{
						sheet = instrument.createSheets(doc);
						for (IChannel c : ((IMidiSheet) sheet).getChannels())
						{
							c.loadPresetFile(114, settings.getFirstNoteName(), null, settings.getFirstNoteStart(),
									settings.getFirstNoteEnd(), settings.getOffset());
							for (Note note : (ArrayList<Note>) settings.getNotes())
							{
								c.setParamValues(note.getEnd(), note.getAttributes());
							}
						}

					}
					break;
				case Bass:

					instrument = InstrumentRegistry.findByPackage("MusicStudioBass");
					if (instrument != null)
					{
						sheet = instrument.createSheets(doc);
						for (IChannel c : ((IMidiSheet) sheet).getChannels())
						{
							c.loadPresetFile(33, settings.getFirstNoteName(), null, settings.getFirstNoteStart(),
									settings.getFirstNoteEnd(), settings.getOffset());
							for (Note note : (ArrayList<Note>) settings.getNotes())
							{
								c.setParamValues(note.getEnd(), note.getAttributes());
							}
						}
					}
					break;
				// Analog channels load no preset file; they only get note parameter values and the
				// custom name.
				case Analog:

					instrument = InstrumentRegistry.findByPackage("MusicStudioAnalogsynthesizer");
					if (instrument != null)
					{
						sheet = instrument.createSheets(doc);
						for (IChannel c : ((IMidiSheet) sheet).getChannels())
						{
							for (Note note : (ArrayList<Note>) settings.getNotes())
							{
								c.setParamValues(note.getEnd(), note.getAttributes());
							}

							if (settings.getName() != null)
								sheet.setCustomName(settings.getName());
						}
					}
					break;
				default:

					instrument = InstrumentRegistry.findByPackage("MusicStduioPiano");
					if (instrument != null)
					{
						sheet = instrument.createSheets(doc);
						for (IChannel c : ((IMidiSheet) sheet).getChannels())
						{
							c.loadPresetFile(1, settings.getFirstNoteName(), null, settings.getFirstNoteStart(),
									settings.getFirstNoteEnd(), settings.getOffset());
							for (Note note : (ArrayList<Note>) settings.getNotes())
							{
								c.setParamValues(note.getEnd(), note.getAttributes());
							}

							if (settings.getName() != null)
								sheet.setCustomName(settings.getName());
						}
					}

					break;
			}

			// Effects are applied first, then mute, solo, volume and pan; a later setting with the
			// same sound id replaces the earlier sheet in the map.
			if (sheet != null)
			{
				applySheetSettings(sheet, settings);
				applyTrackSettings(sheet.getTrack(), settings);
				sheetMap.put(settings.getSoundId(), sheet);
				// A sheet's tag is the uptime in ms (Instrument.createSheets): the next sheet is made
				// in a later ms, or it would share this one's tag and stand in for it.
				while (sheet.getTag().equals(Long.toString(SystemClock.uptimeMillis())))
				{
					SystemClock.sleep(1);
				}
			}
		}

	}

	public List<ComposeContext> getSegments()
	{
		return segments;
	}

	public List getTracks()
	{
		return tracks;
	}

	public int getTempo()
	{
		return tempo;
	}

	public TrackInfo getSettings()
	{
		return settings;
	}

	/**
	 * position must be between 0 and the current size; an unselected flag is inserted at the same
	 * index.
	 */
	public void addSegmentAt(int position, ComposeContext context)
	{
		if (segments != null)
		{
			segments.add(position, context);
			selected.add(position, false);
		}
	}

	public void addSegment(ComposeContext context)
	{
		if (segments != null)
		{
			segments.add(context);
			selected.add(false);
		}
	}

	/**
	 * Removes the segment and its flag only when the index is below the size of each list.
	 */
	public void removeSegment(int index)
	{
		if (segments != null && segments.size() > index && segments.get(index) != null)
		{
			segments.remove(index);
		}
		if (selected != null && selected.size() > index && selected.get(index) != null)
		{
			selected.remove(index);
		}
	}

	@Override
	public void replaceSegment(ComposeContext oldContext, ComposeContext newContext, boolean copyPreviousPlacement)
	{
		if (segments != null && oldContext != null && newContext != null)
		{
			// Only the first segment equal to oldContext is replaced; if none matches, nothing
			// changes, and the selection flag at that index is kept.
			int index = segments.indexOf(oldContext);

			if (index > -1)
			{
				segments.set(index, newContext);
				if (copyPreviousPlacement)
				{
					// The chunk and track list are cloned from the old segment, and drawing,
					// properties and flagged state are set from it; a failed clone stops the
					// copying at that point.
					try
					{
						if (oldContext.getChunk() != null)
						{
							newContext.setChunk((IChunk) oldContext.getChunk().clone());
						}

						if (oldContext.getTracks() != null)
						{
							newContext.setTracks((ArrayList<Integer>) oldContext.getTracks().clone());
						}

						if (oldContext.getDrawing() != null)
							newContext.setDrawing(oldContext.getDrawing());

						if (oldContext.getProperties() != null)
							newContext.setProperties(oldContext.getProperties());

						newContext.setFlagged(oldContext.isFlagged());

					}
					catch (CloneNotSupportedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void moveSegment(int from, int to)
	{
		if (segments != null)
		{
			// Removes and then inserts, so to is an index in the shortened list: moving 0 to 2 in
			// [A,B,C] gives [B,C,A].
			ComposeContext c = segments.get(from);
			segments.remove(from);
			segments.add(to, c);
		}
		if (selected != null)
		{
			Boolean b = selected.get(from);

			selected.remove(from);
			selected.add(to, b);
		}
	}

	@Override
	public void copySegment(int from, int to)
	{
		if (segments != null)
		{
			Song song = segments.get(from).getSong();
			// The copy is a new segment built from the same song with form id 0, then given the
			// source's placement below.
			ComposeContext c = new ComposeContextFactory().createByFormId(song, 0);

			segments.add(to, c);
			// Inserting at or before the source shifts it one place right: copying 1 to 0 in [A,B]
			// gives [copy,A,B], and the source B is now at index 2.
			if (to <= from)
				from++;
			try
			{
				if (segments.get(from) != null && segments.get(to) != null)
				{
					if (segments.get(from).getChunk() != null)
					{
						segments.get(to).setChunk((IChunk) (segments.get(from)
								.getChunk()).clone());
					}

					if (segments.get(from).getTracks() != null)
					{
						segments.get(to).setTracks((ArrayList<Integer>) segments
								.get(from).getTracks().clone());
					}

					if (segments.get(from).getDrawing() != null)
						segments.get(to).setDrawing(segments.get(from)
								.getDrawing());
					if (segments.get(from).getProperties() != null)
						segments.get(to)
								.setProperties(segments.get(from).getProperties());

					segments.get(to)
							.setFlagged(segments.get(from).isFlagged());
				}
			}
			catch (CloneNotSupportedException e)
			{
				e.printStackTrace();
			}

			selected.add(to, false);
		}

	}

	public boolean render()
	{
		// Every sheet is emptied first, so pasting again does not stack chunks on top of the
		// previous render.
		Collection sheets = sheetMap.values();

		for (Object o : sheets)
		{
			ISheet sheet = (ISheet) o;
			sheet.removeAll();
		}

		return pasteSegments();
	}

	@Override
	public List<Boolean> getSelectionFlags()
	{
		return selected;
	}

	@Override
	public int countSelected()
	{
		// Counts the flags that are true.
		int arraySize = selected.size();
		int counter = 0;

		for (int i = 0; i < arraySize; i++)
			counter = selected.get(i).booleanValue() ? counter + 1 : counter;

		return counter;
	}

	public void setTempo(int tempo)
	{
		this.tempo = tempo;
	}
}
