/*
 * Writes a MIDI-track model as ProjectType.ExternalReaper and reads the .rpp file back through
 * DawImportManager. The model holds a valid chunk and one whose end lies before its start, and
 * only the valid chunk must survive the import. Other tests check that a 250 BPM project lands in
 * the document at 240 BPM after writeProjectToSolDoc. The remaining tests call
 * DiscardChunkImpossibleChunkOffsetsRule directly and check how MidiUtils.generateEvents repeats a
 * loop across a clip.
 */
package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScProjectLoader;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.MidiUtils;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.validation.DiscardChunkImpossibleChunkOffsetsRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** A REAPER project written from a model and read back, bad chunks dropped. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class DawProjectTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        SolDocFactory.getInst().clear();
    }

    /**
     * Like the Ableton helper, but the chunk is named "clip" and is stereo. Its loop end is end -
     * start, which is negative for midiChunk(3000, 2000): -1000.
     */
    private static ChunkModel midiChunk(long start, long end) {
        ChunkModel chunk = new ChunkModel();
        chunk.name = "clip";
        chunk.startMs = start;
        chunk.endMs = end;
        chunk.channelsType = ChunkModel.ChannelsType.STEREO;
        chunk.midiSource = new MidiSourceModel();
        chunk.midiSource.loopEndMs = end - start;
        chunk.midiSource.events.add(new MidiEventModel(0, 0x90, 60, 100));
        chunk.midiSource.events.add(new MidiEventModel(250, 0x80, 60, 0));
        return chunk;
    }

    private static ScModel model() {
        ScModel model = new ScModel();
        TrackModel track = new TrackModel();
        track.name = "Keys";
        track.contentType = TrackModel.ContentType.MIDI;
        track.chunks.add(midiChunk(0, 1000));
        // This chunk ends at 2000 ms, before its 3000 ms start, so the import is expected to
        // discard it.
        track.chunks.add(midiChunk(3000, 2000));
        model.tracks.add(track);
        return model;
    }

    /**
     * Writes model() into a folder named after the given name and loads name + ".rpp" from it. The
     * ".rpp" extension is used whatever type is passed, and instruments are given as null.
     */
    private ScModel roundTrip(ProjectType type, String name) throws Exception {
        ScProjectLoader loader = new ScProjectLoader(SolDocFactory.getInst().createDoc("daw"));
        File dir = tmp.newFolder(name);
        assertTrue(loader.writeModelToDisk(type, model(), dir.getPath(), Arrays.asList(true), null,
                new RequestController()));
        File file = new File(dir, name + ".rpp");
        DawImportManager manager = DawImportManager.getInstance();
        manager.initialize(SolDocFactory.getInst().createDoc("import"));
        manager.loadModel(file.getPath());
        return manager.getModel();
    }

    /**
     * Expects the single track "Keys" with only the 0–1000 ms chunk, holding three events whose
     * first key is 60.
     */
    private static void assertImported(ScModel model) {
        assertEquals(1, model.tracks.size());
        TrackModel track = model.tracks.get(0);
        assertEquals("Keys", track.name);
        assertEquals(1, track.chunks.size());
        ChunkModel chunk = track.chunks.get(0);
        assertEquals(0, chunk.startMs);
        assertEquals(1000, chunk.endMs);
        assertEquals(3, chunk.midiSource.events.size());
        assertEquals(60, chunk.midiSource.events.get(0).byte2);
    }

    @Test
    public void reaperProjectExportAndImport() throws Exception {
        assertImported(roundTrip(ProjectType.ExternalReaper, "song"));
    }

    @Test
    public void projectFasterThanTheTempoRangeIsImportedAtTheTopTempo() throws Exception {
        ScModel model = model();
        // 250 BPM lies above the tempo the document ends up with.
        model.metronome.BPM = 250;
        ScProjectLoader loader = new ScProjectLoader(SolDocFactory.getInst().createDoc("daw"));
        File dir = tmp.newFolder("fast");
        assertTrue(loader.writeModelToDisk(ProjectType.ExternalReaper, model, dir.getPath(), Arrays.asList(true), null,
                new RequestController()));
        DawImportManager manager = DawImportManager.getInstance();
        ISolDoc doc = SolDocFactory.getInst().createDoc("import");
        manager.initialize(doc);
        manager.loadModel(new File(dir, "fast.rpp").getPath());

        // The single false entry matches the model's one track, and the progress listener ignores
        // every callback.
        assertTrue(manager.writeProjectToSolDoc(Arrays.asList(false), new ScProjectLoader.OnProgressListener() {
            public void onProgressUpdate(int progress) {}
            public void onFinished() {}
            public void onCancelled() {}
        }, new RequestController()));
        // The tempo is capped at 240 rather than written as 250.
        assertEquals(240, doc.getBPM());
    }

    @Test
    public void chunkEndingBeforeItStartsIsDiscarded() {
        // The rule is checked on its own, without a project file: a 0→1000 chunk is allowed and a
        // 3000→2000 chunk is refused.
        DiscardChunkImpossibleChunkOffsetsRule rule = new DiscardChunkImpossibleChunkOffsetsRule();
        assertTrue(rule.isChunkAllowed(midiChunk(0, 1000), TrackModel.ContentType.MIDI));
        assertFalse(rule.isChunkAllowed(midiChunk(3000, 2000), TrackModel.ContentType.MIDI));
    }

    @Test
    public void loopedMidiClipRepeatsItsLoopRightAfterTheLoopEnd() {
        // a clip of 4000 ms playing from 0, looping [1000, 2000], a note at 1500
        List<NoteEvent> events = Arrays.asList(new NoteEvent(null, 0x90, 1500, 200, 60, 100, null, 120));
        // With a loop of 1000–2000 ms, the note at 1500 repeats every 1000 ms: 1500, 2500, 3500.
        // The next repeat, at 4500, falls past the 4000 ms clip end, which gives three events.
        List<NoteEvent> clip = MidiUtils.generateEvents(events, 0, 1000, 2000, 4000, true);
        assertEquals(3, clip.size());
        assertEquals(2500, clip.get(1).getStartPos(), 0);
        assertEquals(3500, clip.get(2).getStartPos(), 0);
    }
}
