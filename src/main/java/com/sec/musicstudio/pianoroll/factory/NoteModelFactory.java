/*
 * Turns a note event into a piano-roll Note with absolute microsecond start and end, the lane
 * index as key position and a channel the lane accepts. createNoteModel derives the span from the
 * event and its chunk, then hands off to createNoteModelForSpan, which returns null when no lane
 * matches the pitch.
 */
package com.sec.musicstudio.pianoroll.factory;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.LaneList;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.util.LogUtils;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.INoteEvent;

import java.util.Set;

public class NoteModelFactory {
    private static final String logTag = "sc:j:" + NoteModelFactory.class.getSimpleName();

    public static Note createNoteModel(INoteEvent note, IChunk chunk, LaneList laneList) {
        long startMicros = TimeConverter.startMicros(note, chunk);
        long endMicros = startMicros + TimeConverter.toMicros(note.getDuration());

        return createNoteModelForSpan(note, laneList, startMicros, endMicros);
    }

    public static Note createNoteModelForSpan(INoteEvent note, LaneList laneList, long startMicros,
                                              long endMicros) {
        int velocity = note.getVal2();
        int midiNote = note.getVal1();
        int channel = note.getChannel().getCh();

        Lane lane = laneList.findLaneByMidiNote(midiNote);
        if (lane == null) {
            Log.d(logTag, "Cannot find matching key for midi note " + midiNote);
            return null;
        }

        Set channels = lane.getItems();

        // A channel the lane does not accept becomes the first one in the lane's set, e.g. channel
        // 3 becomes 0 on a piano or drum lane, or the lowest reaching string index on a fretboard;
        // an empty set yields null.
        if (!channels.contains(channel)) {
            if (channels.iterator().hasNext()) {
                channel = (Integer) channels.iterator().next();
            } else {
                LogUtils.logLogicError(logTag, "There's no supported channels!");
                return null;
            }
        }

        // This is the lane index, not the MIDI note: on drum keyboards note 38 sits at position 2.
        int keyPosition = lane.getIndex();

        return new Note(startMicros, endMicros, velocity, midiNote, keyPosition, channel);
    }
}
