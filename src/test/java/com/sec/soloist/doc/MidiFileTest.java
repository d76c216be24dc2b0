/*
 * Exports a chunk of notes through ConvertDocToMidi and MidiGenerator into a standard MIDI file.
 * The file is parsed back into a MidiFile with MidiParser and turned into chunk info with
 * ConvertMidiToDoc, and the notes are compared. Further tests check that editing a clone leaves
 * the original unchanged, that a frame-based division header keeps the default ticks per beat, and
 * that MidiSelector reads a song written byte by byte. channel() is also used by
 * LoopSlotStatesTest to obtain a synthesizer channel.
 */
package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.file.midi.ConvertDocToMidi;
import com.sec.soloist.doc.file.midi.ConvertMidiToDoc;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiGenerator;
import com.sec.soloist.doc.file.midi.MidiParser;
import com.sec.soloist.doc.file.midi.MidiSelector;
import com.sec.soloist.doc.file.midi.MidiTrack;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.INoteEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A standard MIDI file exported from chunks of notes and imported again. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MidiFileTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A synthesizer channel of a MIDI sheet, as the instruments add it. */
    static IChannel channel() {
        // Creates a "midi" document and its sheet 1, then adds channel 0 named "synth" with the
        // default synthesizer info.
        IMidiSheet sheet = (IMidiSheet) SolDocFactory.getInst().createDoc("midi").createSheet(1);
        return sheet.addChannel(0, "synth", MidiDeviceInfo.createDefaultSynthInfo("in", "out", "left", "right"));
    }

    @After
    public void tearDown() {
        SolDocFactory.getInst().clear();
    }

    @Test
    public void exportAndImportStandardMidiFile() throws Exception {
        IChannel ch = channel();
        // 144 is 0x90, a note-on: key 60 from 0 lasting 120, and key 64 from 240 lasting 60, in
        // the units that getStartPos(120) later returns.
        ArrayList<NoteEvent> notes = new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120),
                new NoteEvent(ch, 144, 240, 60, 64, 90, null, 120)));
        IChunk chunk = ChunkUtil.createChunkWithNotes(notes, 480, ch, 120);
        ArrayList<ArrayList<IChunk>> tracks = new ArrayList<>();
        tracks.add(new ArrayList<>(Arrays.asList(chunk)));
        File mid = new File(tmp.getRoot(), "song.mid");

        // Exports one track holding the single chunk, at 120 BPM, using the values 0 and 480.
        assertTrue(MidiGenerator.generateMidiFile(ConvertDocToMidi.getMidiFile(120, tracks, 0, 480), mid));
        assertEquals("MThd", new String(Files.readAllBytes(mid.toPath()), 0, 4, "US-ASCII"));

        MidiFile in = new MidiFile();
        assertTrue(new MidiParser().parseMidiFile(in, mid));
        assertEquals(1, in.getTrackCount());
        IMidiChunkInfo info = ConvertMidiToDoc.getChunkInfo((MidiTrack) in.getMidiTracks().get(0), new IChannel[] {ch}, 120);
        List<INoteEvent> read = info.getNotes();
        // Reading back gives three events: the two notes, then a controller event (0xB0) with
        // number 120 at index 2.
        assertEquals(3, read.size());
        assertEquals(0xB0, read.get(2).getType());
        assertEquals(120, read.get(2).getVal1());
        assertEquals(60, read.get(0).getVal1());
        assertEquals(100, read.get(0).getVal2());
        assertEquals(64, read.get(1).getVal1());
        // Start and length come back at 240 and 60 within 1, because they pass through ticks and
        // back.
        assertEquals(240, read.get(1).getStartPos(120), 1);
        assertEquals(60, read.get(1).getDuration(120), 1);
    }

    @Test
    public void editingACopiedChunkLeavesTheOriginalNotes() throws Exception {
        IChannel ch = channel();
        IMidiChunkInfo info = ConvertMidiToDoc.makeChunkInfo(new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120))), ch);
        ((IMidiChunkInfo) info.clone()).removeNoteAll();
        assertEquals(1, info.getNotesCount());
    }

    @Test
    public void frameBasedDivisionKeepsDefaultTicksPerBeat() throws Exception {
        File mid = new File(tmp.getRoot(), "smpte.mid");
        // The header has length 6, format 0 and one track, and no track chunk follows. The
        // division bytes have the high bit set, which the Standard MIDI File format reads as
        // frame-based timing, and the reader still succeeds with the tick count a new MidiFile
        // starts with.
        Files.write(mid.toPath(), new byte[] {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, (byte) 0xE7, 0x28});
        MidiFile in = new MidiFile();
        assertTrue(new MidiParser().parseMidiFile(in, mid));
        assertEquals(new MidiFile().getTickPerBeat(), in.getTickPerBeat());
    }

    /** A song with an escape event (F7, length, bytes: no closing F7) and a sustain pedal on note 64. */
    @Test
    public void noteAfterEscapeEventAndPedalGetsItsLength() {
        // The header division 0x01E0 is 480 ticks per beat. The delta 0x83 0x60 is a
        // variable-length value, 3·128 + 96 = 480 ticks, one beat, which is 500 ms at 120 BPM. The
        // track's 22 bytes are 5 + 4 + 4 + 5 + 4.
        byte[] song = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0x01, (byte) 0xE0,
                'M', 'T', 'r', 'k', 0, 0, 0, 22,
                0, (byte) 0xF7, 2, (byte) 0xF3, 1,                  // song select 1
                0, (byte) 0xB0, 64, 127,                            // sustain pedal down
                0, (byte) 0x90, 64, 100,                            // E4 on
                (byte) 0x83, 0x60, (byte) 0x80, 64, 0,              // E4 off a beat later
                0, (byte) 0xFF, 0x2F, 0};

        List<NoteEvent> read = MidiSelector.getTrackEvents(new ByteArrayInputStream(song), 0, 120);

        // Only two events come back, the pedal and the note; the escape event is not among them.
        // The note at index 1 is key 64, and its length is the 500 ms beat.
        assertEquals(2, read.size());
        assertEquals(0x90, read.get(1).getType());
        assertEquals(64, read.get(1).getVal1());
        assertEquals(500, read.get(1).getDuration(), 1);
    }
}
