/*
 * Runs the REAPER export action directly on the test thread, without DawService. The test builds a
 * one-sheet document with a synth channel holding one note. It starts the request under its lock,
 * as a request must be, then passes it to ExportProjectAction. Finally it checks that the request
 * finished and that song.rpp was written into the temporary folder.
 */
package com.sec.musicstudio.daw.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sec.musicstudio.daw.ScopedLock;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestFactory;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.RequestController;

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

/** The open project is exported as a REAPER project, as DawService runs the export request. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ExportProjectActionTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        SolDocFactory.getInst().clear();
    }

    @Test
    public void openProjectIsExportedAsReaperProject() throws Exception {
        // The test application is a plain Application, so Config must be initialised here before
        // any path is read from it.
        Config.init(RuntimeEnvironment.getApplication());
        IMidiSheet sheet = (IMidiSheet) SolDocFactory.getInst().createDoc("main_soldoc_key").createSheet(1);
        sheet.setTag("53211");
        IChannel ch = sheet.addChannel(0, "synth", MidiDeviceInfo.createDefaultSynthInfo("in", "out", "left", "right"));
        sheet.paste(0, ChunkUtil.createChunkWithNotes(new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120))), 480, ch, 120));
        // below the device storage, climbing from there into the test's folder
        String storage = new File(Config.getExternalStorageDirectory()).getCanonicalPath();
        // "/segment" parts become "/..", climbing from the device storage to the root and then
        // into the temporary folder.
        String song = storage.replaceAll("/[^/]+", "/..") + tmp.getRoot().getPath() + "/song";
        Request request = RequestFactory.getInstance().createWriteExternal(song, new boolean[] {true},
                ProjectType.ExternalReaper);
        // A request changes state only while its lock is held, so the request is started before
        // the action runs.
        try (ScopedLock ignored = request.getLockHandle()) {
            request.start();
        }

        new ExportProjectAction(new RequestController()).execute(request);

        assertEquals(request.getError() + "", RequestState.FINISHED, request.getState());
        File dir = new File(Config.getDawExternalStoragePath(song));
        // The message lists the folder's contents so a missing file shows what was written
        // instead.
        assertTrue(dir + " holds " + Arrays.toString(dir.list()), new File(dir, "song.rpp").exists());
    }
}
