/*
 * Collects the parsed tracks of one MIDI file with its ticks per beat and tempo. These default to
 * 500 and 102 until a caller sets them.
 */
package com.sec.soloist.doc.file.midi;

import java.util.ArrayList;
import java.util.Collections;

public class MidiFile {
	
	int mTickPerBeat = 500;
	private int mBPM = 102;
	
	private ArrayList<MidiTrack> mMidiTracks = new ArrayList<>();
	
	public void addMidiTrack(MidiTrack track) {
		mMidiTracks.add(track);
	}
	
	/**
	 * Gathers every track's tempo table into one list and sorts it by the elements' natural order.
	 * The same merged list is then passed to each track, so each track sees the tempo changes of
	 * all tracks. Call it after all tracks are added.
	 */
	public void mergeTimeTable() {
		ArrayList totalBpmTable = new ArrayList();
		
		if (mMidiTracks != null) {
			for (MidiTrack track : mMidiTracks) {
				totalBpmTable.addAll(track.getBpmTable());
			}
		}
		
		Collections.sort(totalBpmTable);
		
		if (mMidiTracks != null) {
			for (MidiTrack track : mMidiTracks) {
				track.setBpmTable(totalBpmTable);
			}
		}
	}
	
	public ArrayList getMidiTracks() {
		return mMidiTracks;
	}
	
	public void setTickPerBeat(int tickPerBeat) {
		mTickPerBeat = tickPerBeat;
	}
	
	public int getTickPerBeat() {
		return mTickPerBeat;
	}
	
	public void setBPM(int bpm) {
		mBPM = bpm;
	}
	
	public int getBPM() {
		return mBPM;
	}
	
	public int getTrackCount() {
		return mMidiTracks.size();
	}
}
