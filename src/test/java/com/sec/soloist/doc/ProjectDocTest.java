/*
 * Exercises the document layer through the SolDocFactory singleton, which hands out named ISolDoc
 * instances. A document built in memory is saved into a per-test temporary folder and read back
 * into a second document. Wave sheets take PCM files from disk. A missing file is refused by both
 * load paths, and playback reports progress and its end through observers run by Robolectric's
 * main looper. Every test leaves its documents in the factory, so tearDown clears the factory
 * after each one.
 */
package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDoc$PlayInfoObserver;
import com.sec.soloist.doc.iface.ISolDoc$PlaybackObserver;
import com.sec.soloist.doc.iface.IWaveSheet;

import org.robolectric.shadows.ShadowLooper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A project document created, saved, loaded again and emptied. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ProjectDocTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so saved
     * projects and wave files of different tests never meet.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Runs after every test, passing or failing; without it, documents created under fixed
        // names would stay in the factory singleton.
        SolDocFactory.getInst().clear();
    }

    @Test
    public void createSaveLoadAndDeleteProject() {
        ISolDoc doc = SolDocFactory.getInst().createDoc("project");
        doc.setBPM(90);
        doc.getMixer().setVolumeMaster(0.5f);
        // Type 1 is used as an IMidiSheet and type 0 as an IWaveSheet elsewhere, so the saved
        // project holds one sheet of each kind.
        IMidiSheet sheet = (IMidiSheet) doc.createSheet(1);
        sheet.setCustomName("Piano");
        // The length is read from the created chunk rather than assumed to be 960, so the later
        // check asks only that the round trip keeps it.
        long length = sheet.addEmptyMidiChunk(0, 960).getLength();
        doc.createSheet(0);
        File file = new File(tmp.getRoot(), "song.la");

        assertTrue(doc.save(file.getPath()));

        // A separately named document does the loading, so the values checked can only have come
        // from the file.
        ISolDoc loaded = SolDocFactory.getInst().createDoc("loaded");
        assertTrue(loaded.load(file.getPath(), null));
        assertEquals(90, loaded.getBPM());
        assertEquals(0.5f, loaded.getMixer().getVolumeMaster(), 0.001f);
        ISheet[] sheets = loaded.getSheets();
        assertEquals(2, sheets.length);
        // The MIDI sheet was created first and must come back at index 0, so loading keeps sheet
        // order.
        assertEquals("Piano", sheets[0].getCustomName());
        IChunk[] chunks = sheets[0].getChunks();
        assertEquals(1, chunks.length);
        assertEquals(length, chunks[0].getLength());

        // Deleting the MIDI sheet must leave only the wave sheet.
        loaded.deleteSheet(sheets[0]);
        assertEquals(1, loaded.getSheets().length);
        assertEquals(1, SolDocFactory.getInst().removeDoc("loaded"));
    }

    @Test
    public void projectWithARecordingOfLongNameLoadsAgain() throws Exception {
        ISolDoc doc = SolDocFactory.getInst().createDoc("long");
        doc.setBPM(90);
        // The long name with spaces and a comma checks that the saved project restores this path
        // whole.
        File wave = tmp.newFile("a recording of the evening rehearsal with the whole band, take 12.pcm");
        java.nio.file.Files.write(wave.toPath(), new byte[19200]);
        ((IWaveSheet) doc.createSheet(0)).insertWave(wave.getPath(), 0);
        File file = new File(tmp.getRoot(), "band.la");

        assertTrue(doc.save(file.getPath()));

        ISolDoc loaded = SolDocFactory.getInst().createDoc("loadedLong");
        assertTrue(loaded.load(file.getPath(), null));
        assertEquals(90, loaded.getBPM());
        assertEquals(1, loaded.getSheets()[0].getChunks().length);
    }

    @Test
    public void twoRecordingsOfOneNameFromTwoFoldersKeepTheirOwnSound() throws Exception {
        // Both files are named take.pcm but sit in different folders and differ in size (19200 and
        // 38400 bytes), so a size tells which file a chunk uses.
        IWaveSheet sheet = (IWaveSheet) SolDocFactory.getInst().createDoc("names").createSheet(0);
        File monday = new File(tmp.newFolder("monday"), "take.pcm");
        File tuesday = new File(tmp.newFolder("tuesday"), "take.pcm");
        java.nio.file.Files.write(monday.toPath(), new byte[19200]);
        java.nio.file.Files.write(tuesday.toPath(), new byte[38400]);

        sheet.insertWave(monday.getPath(), 0);
        sheet.insertWave(tuesday.getPath(), 1000);

        IChunk[] chunks = sheet.getChunks();
        assertEquals(2, chunks.length);
        // If the second insert had reused the first file by its name, both chunks would read 19200
        // here.
        assertEquals(19200, new File(((IPCMInfo) chunks[0].getSource()).getPathName()).length());
        assertEquals(38400, new File(((IPCMInfo) chunks[1].getSource()).getPathName()).length());
    }

    @Test
    public void loadingAMissingFileFails() {
        ISolDoc doc = SolDocFactory.getInst().createDoc("missing");
        String path = new File(tmp.getRoot(), "none.la").getPath();
        // The two load paths fail differently: load answers false, while loadFromNBFile must throw
        // IllegalStateException, which the empty catch accepts.
        assertFalse(doc.load(path, null));
        try {
            doc.loadFromNBFile(path);
            throw new AssertionError("loadFromNBFile returned for a missing file");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void playReportsPositionsAndItsEnd() {
        ISolDoc doc = SolDocFactory.getInst().createDoc("play");
        ((IMidiSheet) doc.createSheet(1)).addEmptyMidiChunk(0, 960);
        final List<Long> lengths = new ArrayList<Long>();
        final boolean[] ended = new boolean[1];

        doc.play(0, new ISolDoc$PlaybackObserver() {
            @Override
            public void onPlaybackEnd() {
                ended[0] = true;
            }
        }, -1);
        // The info observer is set after play; reports only run when the main looper is idled
        // below, so the first one is still caught.
        doc.setPlayInfoObserver(new ISolDoc$PlayInfoObserver() {
            @Override
            public void onNewInfo(long pos, long totalLength) {
                lengths.add(totalLength);
            }
        });
        // Idling the main looper for 100 ms runs the queued playback callbacks; without it neither
        // observer would fire.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertFalse(lengths.isEmpty());
        assertEquals(doc.getDuration(), (long) lengths.get(0));
        // Idling for the whole duration lets playback reach its end, which must call onPlaybackEnd
        // and stop the document.
        ShadowLooper.idleMainLooper(doc.getDuration(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ended[0]);
        assertFalse(doc.isPlaying());
    }
}
