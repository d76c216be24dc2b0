/*
 * Turns a MIDI stream into a NoteGrid: track events are read through MidiSelector, and each
 * NOTE_ON event becomes a range from its start to start plus duration, both snapped to the nearest
 * multiple of 500. Velocities are then carried forward across held positions. A null stream gives
 * a null grid.
 */
package com.sec.musicstudio.composer.notegrid;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.file.midi.MidiSelector;

import java.io.InputStream;
import java.util.ArrayList;

public class MidiNoteLoader {
    public static NoteGrid loadNoteGrid(InputStream is) {
        NoteGrid grid = null;

        if (is != null) {
            ArrayList l = readTrackEvents(is);
            grid = buildNoteGrid(l);
        }

        return grid;
    }

    private static NoteGrid buildNoteGrid(ArrayList l) {
        NoteGrid grid = null;

        if (l != null) {
            grid = new NoteGrid();
            for (Object e: l) {
                NoteEvent event = (NoteEvent) e;
                if (event != null && event.getType() == NoteEvent.NOTE_ON) {
                    // val2 is passed as velocity and val1 as pitch; a note so short that both ends
                    // snap to the same position is rejected by addNoteRange.
                    grid.addNoteRange(quantize(event.getStartPos(), 500),
                            quantize(event.getStartPos() + event.getDuration(), 500),
                            event.getVal2(),
                            event.getVal1());
                }
            }
            grid.propagateVelocities();
        }

        return grid;
    }

    private static ArrayList readTrackEvents(InputStream is) {
        ArrayList l = null;
        if (is != null) {
            l = MidiSelector.getTrackEvents(is, 0, 120);
        } else {
            l = new ArrayList();
        }
        return l;
    }

    private static int quantize(float pos, int accuracy) {
        // Rounds to the nearest multiple: 740 gives 500 and 760 gives 1000.
        return Math.round(pos / accuracy) * accuracy;
    }
}
