/*
 * Reads MIDI tracks back into document note events. One form groups the events of all tracks by
 * MIDI channel number into a SparseArray of NoteEvent lists, which makeChunkInfo can sort and tag
 * with a channel. The other form turns a single track into a FileMidiChunkInfo and maps MIDI
 * channel numbers to the given document channels through FileChannelMap. Both first make event
 * times absolute with makeEventAbsTime and store each note-on with duration -1 to mark it open.
 * When a matching note-off arrives, they close the first open note of that pitch, unless note-offs
 * are to be kept as separate events.
 */
package com.sec.soloist.doc.file.midi;

import android.util.SparseArray;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.port.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ConvertMidiToDoc implements MidiFileConst {
    private static final String TAG = "ConvertMidiToDoc";

    public static SparseArray getChunkInfo(ArrayList tracks, boolean noteOffAsEvent, int timeMode) {
        // Notes from every track that use the same channel number go into one list, in track order
        // and then event order.
        SparseArray notesEvent = new SparseArray();
        Iterator it_track = tracks.iterator();
        while (it_track.hasNext()) {
            MidiTrack track = (MidiTrack) it_track.next();
            ArrayList trackEvents = track.getTrackEvents();
            track.makeEventAbsTime(timeMode);
            Iterator it_trackEvent = trackEvents.iterator();
            while (it_trackEvent.hasNext()) {
                TrackEvent trackEvent = (TrackEvent) it_trackEvent.next();
                switch (trackEvent.getEventType()) {
                    case TrackEvent.EVENT_MIDI:
                        MidiEvent me = (MidiEvent) trackEvent;
                        // The status byte's high nibble is the command and its low nibble is the
                        // channel, from 0 to 15.
                        int event = me.getCommand() & 240;
                        int channel = me.getCommand() & 15;
                        ArrayList noteEvents = (ArrayList) notesEvent.get(channel);
                        if (noteEvents == null) {
                            noteEvents = new ArrayList();
                            notesEvent.put(channel, noteEvents);
                        }
                        Log.nD(TAG, "MIDI convert " + event + " , " + me.getParam1() + " , " + me.getParam2());
                        NoteEvent offEventEdit;
                        switch (event) {
                            case MIDI_NOTE_OFF:
                                if (noteOffAsEvent) {
                                    // With noteOffAsEvent, a note-off becomes a note-on event with
                                    // zero duration and zero velocity instead of closing a note.
                                    noteEvents.add(new NoteEvent(null, MIDI_NOTE_ON, me.getAbsTime(), 0.0f, me.getParam1(), 0, null, 120));
                                    break;
                                }
                                int size = noteEvents.size();
                                // Closes the first open note (duration -1) of the same pitch in
                                // list order, and an unmatched note-off is dropped. Example: an on
                                // at 100 and an off at 340 give a duration of 240.
                                for (int idx = 0; idx < size; idx++) {
                                    offEventEdit = (NoteEvent) noteEvents.get(idx);
                                    if (offEventEdit.getVal1() == me.getParam1() && offEventEdit.getDuration() == -1.0f) {
                                        offEventEdit.setDuration(me.getAbsTime() - offEventEdit.getStartPos());
                                        break;
                                    }
                                }
                                break;
                            case MIDI_NOTE_ON:
                                // In this form, a note-on with velocity 0 is stored as a new open
                                // note, not handled as a note-off.
                                noteEvents.add(new NoteEvent(null, MIDI_NOTE_ON, me.getAbsTime(), -1.0f, me.getParam1(), me.getParam2(), null, 120));
                                break;
                            case MIDI_AFTER_TOUCH:
                            case MIDI_CONTROL_CHANGE:
                            case MIDI_CHANNEL_PRESSURE:
                            case MIDI_PITCH_WHEEL:
                                noteEvents.add(new NoteEvent(null, event, me.getAbsTime(), 0.0f, me.getParam1(), me.getParam2(), null, 120));
                                break;
                            case MIDI_PROGRAM_CHANGE:
                                break;
                            default:
                                Log.nD(TAG, String.format("Unknown Midi event : %x", new Object[]{Integer.valueOf(event)}));
                                break;
                        }
                    default:
                        break;
                }
            }
        }
        return notesEvent;
    }

    /**
     * Sorts the caller's list in place, then sets the given channel on each note and adds the
     * notes in that sorted order.
     */
    public static IMidiChunkInfo makeChunkInfo(ArrayList events, IChannel channel) {
        FileMidiChunkInfo notes = new FileMidiChunkInfo();
        Collections.sort(events);
        Iterator it_event = events.iterator();
        while (it_event.hasNext()) {
            NoteEvent note = (NoteEvent) it_event.next();
            note.setChannel(channel);
            notes.addNote(note);
        }
        return notes;
    }

    public static IMidiChunkInfo getChunkInfo(MidiTrack track, IChannel[] channels, int timeMode) {
        return getChunkInfo(track, channels, timeMode, false);
    }

    public static IMidiChunkInfo getChunkInfo(MidiTrack track, IChannel[] channels, int timeMode, boolean noteOffAsEvent) {
        ArrayList trackEvents = track.getTrackEvents();
        track.makeEventAbsTime(timeMode);
        FileMidiChunkInfo notes = new FileMidiChunkInfo();
        FileChannelMap channelMap = new FileChannelMap(channels);
        Iterator it_trackEvent = trackEvents.iterator();
        // Keeps the channel number of the last MIDI event seen, which the end-of-track event below
        // uses.
        int channel = 0;
        while (it_trackEvent.hasNext()) {
            TrackEvent trackEvent = (TrackEvent) it_trackEvent.next();
            switch (trackEvent.getEventType()) {
                case TrackEvent.EVENT_MIDI:
                    MidiEvent me = (MidiEvent) trackEvent;
                    int event = me.getCommand() & 240;
                    channel = me.getCommand() & 15;
                    Log.nD(TAG, "MIDI convert " + event + " , " + me.getParam1() + " , " + me.getParam2());
                    NoteEvent offEventEdit;
                    switch (event) {
                        case MIDI_NOTE_OFF:
                            // Breaks out of the inner switch into the closing code below.
                            break;
                        case MIDI_NOTE_ON:
                            // Only a positive velocity opens a note, and continue skips the
                            // closing code.
                            if (me.getParam2() > 0) {
                                notes.addNote(new NoteEvent(channelMap.getChannel(channel), MIDI_NOTE_ON, me.getAbsTime(), -1.0f, me.getParam1(), me.getParam2(), null, 120));
                                continue;
                            }
                            break;
                        case MIDI_AFTER_TOUCH:
                        case MIDI_CONTROL_CHANGE:
                        case MIDI_CHANNEL_PRESSURE:
                        case MIDI_PITCH_WHEEL:
                            notes.addNote(new NoteEvent(channelMap.getChannel(channel), event, me.getAbsTime(), 0.0f, me.getParam1(), me.getParam2(), null, 120));
                            continue;
                        case MIDI_PROGRAM_CHANGE:
                            continue;
                        default:
                            Log.i(TAG, String.format("Unknown Midi event : %x", new Object[]{Integer.valueOf(event)}));
                            continue;
                    }
                    // note off, or note on with zero velocity
                    if (noteOffAsEvent) {
                        notes.addNote(new NoteEvent(channelMap.getChannel(channel), MIDI_NOTE_ON, me.getAbsTime(), 0.0f, me.getParam1(), 0, null, 120));
                        break;
                    }
                    // getNotes returns a copied list, but it holds the same NoteEvent objects, so
                    // setDuration changes the stored note. The match needs the note-on type, the
                    // same mapped document channel and pitch, and an open note. MIDI channels that
                    // map to the same document channel can close each other's notes.
                    Iterator it_note = notes.getNotes().iterator();
                    IChannel ch = channelMap.getChannel(channel);
                    while (it_note.hasNext()) {
                        offEventEdit = (NoteEvent) it_note.next();
                        if (offEventEdit.getType() == MIDI_NOTE_ON && offEventEdit.getChannel() == ch && offEventEdit.getVal1() == me.getParam1() && offEventEdit.getDuration() == -1.0f) {
                            offEventEdit.setDuration(me.getAbsTime() - offEventEdit.getStartPos());
                            break;
                        }
                    }
                    break;
                case TrackEvent.EVENT_META:
                    // At end of track, if any notes were added, a control-change event with values
                    // 120 and 0 is added at the end-of-track time, on the channel of the last MIDI
                    // event.
                    if (((MetaEvent) trackEvent).getMetaType() == MetaEvent.TYPE_EOT) {
                        if (notes.getNotes().size() > 0) {
                            notes.addNote(new NoteEvent(channelMap.getChannel(channel), MIDI_CONTROL_CHANGE, trackEvent.getAbsTime(), 0.0f, 120, 0, null, 120));
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return notes;
    }
}
