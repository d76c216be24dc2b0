/*
 * Drives a MIDI file import from a multitrack screen that has a Piano track. It stores song.mid
 * built from SONG, picks and imports it, and lands on the track selection activity. There it
 * checks the listed count and heading, taps the second track to start a preview, and presses
 * Select. After backing out of both activities it waits for the document to gain a chunk and
 * checks the notes in the Piano sheet.
 */
package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivity;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivityTest;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The MIDI track choice of a MIDI file import from the multitrack screen: the file's tracks with notes
 * are listed, a tapped one is previewed on the selected keyboard track through the engine, and Select
 * imports that one into it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MidiTrackSelectionActivityTest {
    /** A type 1 standard MIDI file: a tempo track and two piano tracks of a quarter note each (C4, then E4). */
    private static final int[] SONG = {
        'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1, 0, 3, 0x01, 0xE0,
        'M', 'T', 'r', 'k', 0, 0, 0, 11, 0, 0xFF, 0x51, 3, 0x07, 0xA1, 0x20, 0, 0xFF, 0x2F, 0,
        'M', 'T', 'r', 'k', 0, 0, 0, 16, 0, 0xC0, 0, 0, 0x90, 60, 100, 0x83, 0x60, 0x80, 60, 0, 0, 0xFF, 0x2F, 0,
        'M', 'T', 'r', 'k', 0, 0, 0, 16, 0, 0xC0, 0, 0, 0x90, 64, 100, 0x83, 0x60, 0x80, 64, 0, 0, 0xFF, 0x2F, 0};

    @After
    public void close() {
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    @Test
    public void aTappedTrackIsPreviewedAndSelectImportsItIntoTheSelectedTrack() throws Exception {
        MultiTrackActivity multi = ImportActivityTest.multitrack("Piano");
        ISolDoc doc = multi.getSolDoc();
        // SONG is written as ints because values such as 0xE0 (224) don't fit a Java byte. The
        // cast wraps them into the signed range (224 becomes -32) and keeps their bit pattern.
        byte[] song = new byte[SONG.length];
        for (int i = 0; i < song.length; i++) {
            song[i] = (byte) SONG[i];
        }
        ImportActivityTest.storageFile("song.mid", song);
        ImportActivity importer = ImportActivityTest.openImport(multi);
        ImportActivityTest.pick(importer, "song.mid");
        ImportActivityTest.tapImport(importer);

        MidiTrackSelectionActivity selection = LauncherActivityTest.next(importer, MidiTrackSelectionActivity.class);
        ListView list = selection.findViewById(R.id.channels);
        // The tempo track has no notes, so only the two note tracks are listed.
        assertEquals(2, list.getCount());
        assertEquals(selection.getString(R.string.this_midi_file_contains_multi_midi_tracks, 2),
                ((TextView) selection.findViewById(R.id.number_of_channels)).getText().toString());
        // The row is found by its label, midi_track_num formatted with 2. The engine playing
        // afterwards shows the tap started a preview.
        Screen.tap(LauncherActivityTest.text(list, selection.getString(R.string.midi_track_num, 2)));
        assertTrue(ImportActivityTest.engine.isPlaying());
        Screen.picture(selection, "midi_track_selection");

        Screen.tap(LauncherActivityTest.text(selection.getWindow().getDecorView(), selection.getString(R.string.select)));
        // Each back closes the top activity in turn: first the selection back to the importer,
        // then the importer back to the multitrack screen.
        ImportActivityTest.back(importer, selection);
        ImportActivityTest.back(multi, importer);
        // The import lands in the document only later, so this polls until a chunk exists.
        LauncherActivityTest.waitFor(() -> doc.getAllChunkCnt() > 0);
        IMidiSheet piano = (IMidiSheet) doc.getSheets()[0];
        assertEquals("Piano", piano.getCustomName());
        // A first note of 64 (E4) shows the tapped second track was imported, not the first (C4).
        assertEquals(64, piano.getNotes(piano.getChunks()[0])[0].getVal1());
    }
}
