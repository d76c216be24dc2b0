/*
 * Checks Ableton Live export by writing a model built in code with ScProjectLoader as
 * ProjectType.ExternalAbleton. The resulting .als file is then read back through DawImportManager,
 * and the test asserts tempo, tracks, clips and MIDI events. The written file takes its name from
 * the folder it goes into, so folder "song" gives song.als. Each round trip calls Config.init
 * first and re-initializes the DawImportManager instance with a fresh "import" document before
 * loading. The factory is emptied after every test.
 */
package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScProjectLoader;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.ableton.AbletonParser;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.InstrumentType;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An Ableton Live set written from a model through the template asset and read back. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AbletonProjectTest {
    /**
     * Each test gets a new root folder, which is deleted afterwards. Folder names passed to
     * newFolder must not repeat within one test, because TemporaryFolder refuses to create a
     * folder that already exists.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Every test creates documents through the factory ("als", "import"), so the factory is
        // cleared after each one to keep those documents from reaching the next test.
        SolDocFactory.getInst().clear();
    }

    /**
     * Builds a MIDI chunk spanning start to end ms whose loop is exactly its length. It holds key
     * 60 on at 0 ms with velocity 100 and off at 250 ms; midiChunk(3000, 3000) gives a loop end of
     * 0.
     */
    private static ChunkModel midiChunk(long start, long end) {
        ChunkModel chunk = new ChunkModel();
        chunk.startMs = start;
        chunk.endMs = end;
        chunk.midiSource = new MidiSourceModel();
        // The loop end is measured from the chunk start, so midiChunk(0, 1000) loops at 1000 ms.
        chunk.midiSource.loopEndMs = end - start;
        // Status 0x90 is a note-on on the first channel, with key 60 and velocity 100.
        chunk.midiSource.events.add(new MidiEventModel(0, 0x90, 60, 100));
        // Status 0x80 is the matching note-off, placed at 250 ms into the clip.
        chunk.midiSource.events.add(new MidiEventModel(250, 0x80, 60, 0));
        return chunk;
    }

    /** The clip ending where it starts has no length: the Ableton reader drops it. */
    @Test
    public void abletonSetExportAndImportDropsEmptyClip() throws Exception {
        Config.init(RuntimeEnvironment.getApplication()); // as the Application does
        ScModel model = new ScModel();
        model.metronome.BPM = 120;
        model.metronome.timeSignatureNumerator = 4;
        model.metronome.timeSignatureDenominator = 4;
        TrackModel track = new TrackModel();
        track.name = "Keys";
        track.contentType = TrackModel.ContentType.MIDI;
        track.chunks.add(midiChunk(0, 1000));
        // This chunk starts and ends at 3000 ms; it is the zero-length clip the assertions expect
        // to be gone after import.
        track.chunks.add(midiChunk(3000, 3000));
        model.tracks.add(track);

        ScProjectLoader loader = new ScProjectLoader(SolDocFactory.getInst().createDoc("als"));
        File dir = tmp.newFolder("song");
        // Each list has one entry, matching the model's single track.
        assertTrue(loader.writeModelToDisk(ProjectType.ExternalAbleton, model, dir.getPath(),
                Arrays.asList(true), Arrays.asList(InstrumentType.GRAND_PIANO_1), new RequestController()));
        DawImportManager manager = DawImportManager.getInstance();
        manager.initialize(SolDocFactory.getInst().createDoc("import"));
        // The file name repeats the folder name, so folder "song" is read as song.als.
        manager.loadModel(new File(dir, "song.als").getPath());

        ScModel read = manager.getModel();
        assertEquals(120f, read.metronome.BPM, 0.01f);
        assertEquals(1, read.tracks.size());
        assertEquals("Keys", read.tracks.get(0).name);
        // Only the 0–1000 ms clip is left after the reader drops the empty one.
        assertEquals(1, read.tracks.get(0).chunks.size());
        ChunkModel chunk = read.tracks.get(0).chunks.get(0);
        assertEquals(1000, chunk.endMs);
        // note on, note off and the clip's closing all-notes-off
        assertEquals(3, chunk.midiSource.events.size());
        // byte2 of the first event is the key of the note-on, 60.
        assertEquals(60, chunk.midiSource.events.get(0).byte2);
        // 250 ms is half a beat at 120 BPM (500 ms per beat), so a tolerance of 1 ms is allowed
        // for the conversion through beats.
        assertEquals(250f, chunk.midiSource.events.get(1).offsetMs, 1f);
    }

    /**
     * Sets 120 BPM in 4/4, writes the model into folder "set", and returns the model read back
     * from set.als rather than the one passed in. Because newFolder("set") fails if the folder
     * already exists, a test can call this only once.
     */
    private ScModel exportAndImport(ScModel model, List<Boolean> tracks,
                                    List<InstrumentType> instruments) throws Exception {
        Config.init(RuntimeEnvironment.getApplication()); // as the Application does
        model.metronome.BPM = 120;
        model.metronome.timeSignatureNumerator = 4;
        model.metronome.timeSignatureDenominator = 4;
        ScProjectLoader loader = new ScProjectLoader(SolDocFactory.getInst().createDoc("als"));
        File dir = tmp.newFolder("set");
        assertTrue(loader.writeModelToDisk(ProjectType.ExternalAbleton, model, dir.getPath(),
                tracks, instruments, new RequestController()));
        DawImportManager manager = DawImportManager.getInstance();
        manager.initialize(SolDocFactory.getInst().createDoc("import"));
        manager.loadModel(new File(dir, "set.als").getPath());
        return manager.getModel();
    }

    /** A note-on of velocity zero ends the note, as in MIDI files. */
    @Test
    public void noteOnWithZeroVelocityEndsTheNote() throws Exception {
        ScModel model = new ScModel();
        TrackModel track = new TrackModel();
        track.contentType = TrackModel.ContentType.MIDI;
        ChunkModel clip = midiChunk(0, 1000);
        // The note-off at index 1 is replaced by a note-on with velocity 0 at the same 250 ms.
        clip.midiSource.events.set(1, new MidiEventModel(250, 0x90, 60, 0));
        track.chunks.add(clip);
        model.tracks.add(track);

        ChunkModel chunk = exportAndImport(model, Arrays.asList(true),
                Arrays.asList(InstrumentType.GRAND_PIANO_1)).tracks.get(0).chunks.get(0);
        // The count stays at three (note on, note off, closing event), which shows the
        // zero-velocity note-on did not become a second note.
        assertEquals(3, chunk.midiSource.events.size());
        // The event comes back as a real note-off, 0x80, at its original time.
        assertEquals(0x80, chunk.midiSource.events.get(1).byte1);
        assertEquals(250f, chunk.midiSource.events.get(1).offsetMs, 1f);
    }

    /** Ableton has no empty sets: a project without tracks is written with dummy tracks. */
    @Test
    public void emptyProjectIsExported() throws Exception {
        ScModel model = new ScModel();
        // Both lists are empty, matching the model's zero tracks. The test passes as long as the
        // write asserted inside exportAndImport succeeds and no exception is thrown.
        exportAndImport(model, new ArrayList<Boolean>(),
                new ArrayList<InstrumentType>());
    }

    /** The written set is complete when the listener hears of it (e.g. to media-scan it). */
    @Test
    public void addedSetIsCompleteWhenListenerIsTold() throws Exception {
        Config.init(RuntimeEnvironment.getApplication()); // as the Application does
        final List<String> told = new ArrayList<String>();
        // When a file is reported added, the controller parses it on the spot. It records the path
        // if parsing succeeds, or the path prefixed with "unreadable" if AbletonParser throws, so
        // a set that is not yet complete changes the recorded list.
        RequestController controller = new RequestController() {
            @Override
            public void onFileAdded(String path) {
                try {
                    new AbletonParser().read(path);
                    told.add(path);
                } catch (ScReaderException e) {
                    told.add("unreadable " + path);
                }
            }
        };
        ScModel model = new ScModel();
        model.metronome.BPM = 120;
        model.metronome.timeSignatureNumerator = 4;
        model.metronome.timeSignatureDenominator = 4;
        ScProjectLoader loader = new ScProjectLoader(SolDocFactory.getInst().createDoc("als"));
        File dir = tmp.newFolder("told");
        assertTrue(loader.writeModelToDisk(ProjectType.ExternalAbleton, model, dir.getPath(),
                new ArrayList<Boolean>(), new ArrayList<InstrumentType>(), controller));
        // Exactly one notification must arrive, naming told.als in the test folder, and that file
        // must have parsed.
        assertEquals(Arrays.asList(new File(dir, "told.als").getPath()), told);
    }
}
