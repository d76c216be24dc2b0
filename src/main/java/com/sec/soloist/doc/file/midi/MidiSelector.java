/*
 * Turns a MIDI stream into lists for a caller, and each entry point parses the whole stream with a
 * fresh MidiParser and MidiFile. getTrackCount reports how many tracks were found. getTrackEvents
 * converts one track's note-ons, note-offs, control changes and pitch-wheel events into NoteEvent
 * objects. It pairs each note-off with an earlier open note-on of the same pitch to set that
 * note's duration.
 */
package com.sec.soloist.doc.file.midi;

import com.sec.soloist.doc.cmd.NoteEvent;

import java.io.InputStream;
import java.util.ArrayList;

public class MidiSelector {
    /**
     * The parse result is ignored, so the count is whatever the MidiFile holds after parsing.
     */
    public static int getTrackCount(InputStream inputStream){
        MidiParser parser = new MidiParser();
        MidiFile midiFile = new MidiFile();

        parser.parseMidiFile(midiFile, inputStream);

        return midiFile.getTrackCount();
    }

    public static ArrayList getTrackEvents(InputStream inputStream, int trackIdx, int tDelay){

        MidiParser parser = new MidiParser();
        MidiFile midiFile = new MidiFile();

        parser.parseMidiFile(midiFile, inputStream);

        ArrayList noteEvents = new ArrayList<>();
        ArrayList openNotes = new ArrayList<>();
        // Null comes back when the index is past the last track. Otherwise the list can still be
        // empty if this track and every later one yield no events.
        if ( midiFile.getMidiTracks() == null || midiFile.getMidiTracks().size() <= trackIdx ){
            noteEvents = null;

        }else{
            // Loop for each track. Not to return 'empty track' to user.
            int _trackIdx = trackIdx;
            // The search starts at trackIdx and tries later tracks in turn until one yields at
            // least one event. The returned list may therefore come from a later track than the
            // one asked for.
            while( noteEvents.isEmpty() && (_trackIdx < midiFile.getMidiTracks().size()) ) {

                MidiTrack track = (MidiTrack)midiFile.getMidiTracks().get(_trackIdx);
                // The tDelay value goes to getTick(int), which uses it as the bpm when turning
                // each summed delta time into an absolute time.
                track.makeEventAbsTime(tDelay);

                ArrayList tracEvents = track.getTrackEvents();
                for (Object aEvent : tracEvents) {

                    switch (((TrackEvent) aEvent).getEventType()) {
                    case TrackEvent.EVENT_MIDI:
                        MidiEvent mEvent = (MidiEvent) aEvent;
                        NoteEvent newNote = null;

                        switch (mEvent.getCommand() & 0xF0) {
                        case MidiFileConst.MIDI_NOTE_ON:
                            if (mEvent.getParam2() > 0) {
                                newNote = new NoteEvent( null, MidiFileConst.MIDI_NOTE_ON, mEvent.getAbsTime(),
                                        -1.0f, mEvent.getParam1(), mEvent.getParam2(), null, tDelay);

                                noteEvents.add(newNote);
                                openNotes.add(newNote);
                                break;
                            }
                            // Note on with zero velocity works as note off.
                        case MidiFileConst.MIDI_NOTE_OFF:
                            // An open note is one whose getDuration() still reads -1. The first
                            // open note with the same pitch in param1 gets the end time minus its
                            // start: on at 100 and off at 350 gives 250.
                            int size = openNotes.size();
                            for (int i = 0; i < size; i++) {
                                NoteEvent aNote = (NoteEvent) openNotes.get(i);
                                if (aNote.getVal1() == mEvent.getParam1() &&
                                     aNote.getDuration() == -1) {
                                    aNote.setDuration(mEvent.getAbsTime() - aNote.getStartPos());

                                    break;
                                }

                            }
                            break;

                        case MidiFileConst.MIDI_CONTROL_CHANGE:
                        case MidiFileConst.MIDI_PITCH_WHEEL:
                            // Control changes and pitch-wheel moves keep their status nibble and
                            // both data bytes, and are never paired.
                            newNote = new NoteEvent( null, mEvent.getCommand() & 0xF0, mEvent.getAbsTime(), -1.0f,
                                    mEvent.getParam1(), mEvent.getParam2(), null, tDelay);
                            noteEvents.add(newNote);
                            break;

                        default:
                            // Do nothing.
                        }

                    case TrackEvent.EVENT_META:
                        break;
                    case TrackEvent.EVENT_SYSEX:
                        break;
                    }
                }

                _trackIdx++;

            }
        }

        return noteEvents;
    }

}
