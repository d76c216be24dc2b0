package com.sec.musicstudio.composer.chord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.musicstudio.composer.TestPack;
import com.sec.musicstudio.composer.notegrid.MidiNoteLoader;
import com.sec.musicstudio.composer.notegrid.NoteGrid;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IMidiSheet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drawn notes are moved onto the tones of the chord that sounds at their time. */
@RunWith(RobolectricTestRunner.class)
public class ChordFitterTest {

    @After
    public void tearDown() {
        SolDocFactory.getInst().clear();
    }

    @Test
    public void notesTakeTheTonesOfTheirChord() {
        // C major for the first bar (0 to 2000 ms), G major for the second
        NoteGrid chords = MidiNoteLoader.loadNoteGrid(new ByteArrayInputStream(
                TestPack.midi(new int[][] {{60, 64, 67}, {55, 59, 62}})));
        IMidiSheet sheet = (IMidiSheet) SolDocFactory.getInst().createDoc("melody").createSheet(1);
        sheet.addChannel(1, "piano", null, null, 0, 0, 0);
        ArrayList<NoteEvent> drawn = new ArrayList<>();
        int[][] notes = {{0, 3}, {500, 5}, {1000, 9}, {2000, 7}, {2500, 4}, {3000, 10}, {6000, 8}};
        for (int[] n : notes) {
            drawn.add(new NoteEvent(null, 0x90, n[0], 250f, null, n[1], 0x64, 0x78));
        }

        List<NoteEvent> fitted = ChordFitter.getInstance().fitNotes(drawn, sheet.getChannels()[0], chords);

        // the note after the chords' end has no tones to take and is dropped
        assertEquals(6, fitted.size());
        List<Integer> c = Arrays.asList(0, 4, 7), g = Arrays.asList(7, 11, 2);
        for (NoteEvent note : fitted) {
            List<Integer> tones = note.getStartPos() < 2000 ? c : g;
            assertTrue(note.getVal1() + " at " + note.getStartPos(), tones.contains(note.getVal1() % 12));
        }
        // the first note, with no direction yet, starts the melody between C3 and C5
        assertTrue(fitted.get(0).getVal1() >= 48 && fitted.get(0).getVal1() <= 72);
    }
}
