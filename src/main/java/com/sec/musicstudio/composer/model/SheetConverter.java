/*
 * Turns each variant of a Preset into a PackSheetData, keyed by the same variant id in a
 * SparseArray. The per-id getters look the Track up by id and fall back to null or 0 when it is
 * absent. Section lists become SampleBank lists whose SampleRef entries come from Variant tags,
 * and the TrackSet given to the constructor is stored in every produced entry.
 */
package com.sec.musicstudio.composer.model;

import android.util.SparseArray;

import com.sec.musicstudio.composer.notegrid.MidiNoteLoader;
import com.sec.musicstudio.composer.notegrid.NoteGrid;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.model2.Section;
import com.sec.musicstudio.composer.model2.Track;
import com.sec.musicstudio.composer.model2.Variant;
import com.sec.musicstudio.composer.state.SectionType;
import com.sec.musicstudio.composer.source.ListStreamSource;
import com.sec.musicstudio.composer.source.SampleBank;
import com.sec.musicstudio.composer.source.SampleRef;
import com.sec.musicstudio.composer.source.StreamSource;

import java.util.ArrayList;
import java.util.Iterator;

class SheetConverter {
	private Preset sheet;
	private TrackSet adapter;

	public SheetConverter(Preset sheet, TrackSet tracks) {
		this.sheet = sheet;
		this.adapter = tracks;
	}

	public SparseArray convertAll() {
		SparseArray map = new SparseArray();
		// SparseArray keyAt walks the ids in ascending order, so entries are built from the lowest
		// id up.
		for (int i = 0; i < this.sheet.getVariants().size(); i++) {
			int id = this.sheet.getVariants().keyAt(i);
			Track variant = (Track) this.sheet.getVariants().get(id);
			
			PackSheetData data = new PackSheetData(
					getStatus(id), getTrackId(id), getTitle(id),
					getSectionSource(id), getInstrumentSource(id),
					getIconSource(id), this.sheet.getChannels().size(),
					this.sheet.getTempo(), this.sheet.getBars(),
					this.sheet.getTimeSignature(), this.adapter,
					getDuration(id), getSections(id), collectSections(i),
					getNoteGrid(id));
			
			map.put(id, data);
		}
		return map;
	}

	public SectionType getStatus(int id) {
		// Every converted entry gets SectionType.None whatever its id.
		return SectionType.None;
	}

	public int getTrackId(int id) {
		Track track = (Track) this.sheet.getVariants().get(id);
		return track != null ? track.getTrackId() : 0;
	}

	public String getTitle(int id) {
		Track track = (Track) this.sheet.getVariants().get(id);
		return track != null ? track.getTitle() : null;
	}

	public StreamSource getSectionSource(int id) {
		Track track = (Track) this.sheet.getVariants().get(id);
		return track != null ? toListSource(track.getSections()) : null;
	}

	public StreamSource getInstrumentSource(int id) {
		Track track = (Track) this.sheet.getVariants().get(id);
		return track != null ? toStreamSource(track.getInstrumentName()) : null;
	}

	public StreamSource getIconSource(int id) {
		Track track = (Track) this.sheet.getVariants().get(id);
		return track != null ? toStreamSource(track.getIconName()) : null;
	}

	public int getDuration(int id) {
		Track track = (Track) this.sheet.getVariants().get(id);
		return track != null ? track.getDuration() : 0;
	}

	public ArrayList getSections(int id) {
		Track track = (Track) this.sheet.getVariants().get(id);
		return track != null ? convertSections(track.getSections()) : null;
	}

	/**
	 * Each Section becomes one SampleBank, in order: its tags plus a SparseArray of SampleRef
	 * keyed by Variant id; secondary tags that are not Variant are skipped, and a repeated id
	 * keeps the later one.
	 */
	private ArrayList convertSections(ArrayList sections) {
		ArrayList result = new ArrayList();
		Iterator iter = sections.iterator();
		while (iter.hasNext()) {
			Section sec = (Section) iter.next();
			SparseArray samples = new SparseArray();
			SampleBank bank = new SampleBank(sec.getTags(), samples);
			Iterator it = sec.getSecondaryTags().iterator();
			while (it.hasNext()) {
				Object tag = it.next();
				if ((tag instanceof Variant)) {
					samples.put(((Variant) tag).getId(), 
							new SampleRef(
									this.sheet, 
									((Variant) tag).getId(), 
									((Variant) tag).getName(), 
									((Variant) tag).getIndex(), 
									((Variant) tag).getPriority()));
				}
			}
			result.add(bank);
		}
		return result;
	}

	// Sections of the first variantCount variants, in key order
	private ArrayList collectSections(int variantCount) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < variantCount; i++) {
			int id = this.sheet.getVariants().keyAt(i);
			Track variant = (Track) this.sheet.getVariants().get(id);
			// Missing variants are skipped, so the result can be shorter than variantCount.
			if (variant != null) {
				result.add(convertSections(variant.getSections()));
			}
		}
		return result;
	}

	private StreamSource toStreamSource(String fileName) {
		// A null name gives no source, which getNoteGrid then treats as no grid.
		if (fileName == null) {
			return null;
		}
		ArrayList fileNames = new ArrayList();
		fileNames.add(fileName);
		return new ListStreamSource(fileNames, this.sheet);
	}

	private StreamSource toListSource(ArrayList sections) {
		// Collects the names of all Variant tags across every section, in order and with
		// duplicates, into one list-backed source tied to the Preset.
		ArrayList instrumentNames = new ArrayList();
		Iterator iter = sections.iterator();
		while (iter.hasNext()) {
			Section sec = (Section) iter.next();

			Iterator it = sec.getSecondaryTags().iterator();
			while (it.hasNext()) {
				Object tag = it.next();
				if ((tag instanceof Variant)) {
					instrumentNames.add(((Variant) tag).getName());
				}
			}
		}
		return new ListStreamSource(instrumentNames, this.sheet);
	}

	private NoteGrid getNoteGrid(int id) {
		// The note grid is loaded as MIDI from the file named by the track's icon name; null when
		// the track or that name is absent.
		StreamSource noteSource = getIconSource(id);
		return noteSource != null ? MidiNoteLoader.loadNoteGrid(noteSource.open()) : null;
	}
}
