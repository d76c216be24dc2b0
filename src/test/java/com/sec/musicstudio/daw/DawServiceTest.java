/*
 * Binds DawService as a screen does and runs export and import requests through it, waiting for
 * the listener's finish callback. openProject builds a one-track keyboard project. exportPath
 * points the export into the test's temporary folder. readBack imports the written file and checks
 * the import model, so each export test also exercises reading. A third test checks that exporting
 * onto an existing folder fails with FileAccessFailed.
 */
package com.sec.musicstudio.daw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestFactory;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.model.TrackModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DawService as the screens bind it: the open project exported as a REAPER project (the track
 * editor's export), the written project read back (the import screen's first step).
 */
@RunWith(RobolectricTestRunner.class)
public class DawServiceTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * run polls this list while the service reports finished requests; a copy-on-write list can be
     * read and appended from different threads without extra locking.
     */
    private final List<Request> finished = new CopyOnWriteArrayList<>();
    private DawServiceApi service;

    /**
     * Only finishes are recorded; run waits on nothing else.
     */
    private final SheetActionListener listener = new SheetActionListener() {
        @Override public void onActionStarted(Request request) { }
        @Override public void onActionProgress(Request request, int progress) { }
        @Override public void onActionFinished(Request request) { finished.add(request); }
    };

    @Before
    public void bindService() throws Exception {
        // Resources are loaded before the service is created, as the service needs them once
        // bound.
        ResourceOpener.getInstance().load();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DawService.class);
        // Robolectric creates the service, and the binder returned from onBind hands out the API
        // the tests call.
        service = ((DawBinder) Robolectric.buildService(DawService.class, intent).create().get().onBind(intent)).getService();
        service.setResponseListener(listener);
    }

    @After
    public void tearDown() {
        // Clearing the documents lets the next test's findDoc start without this test's project.
        SolDocFactory.getInst().clear();
    }

    /**
     * Polls up to 1000 times at 20 ms, about 20 seconds. Each round drains the main looper so
     * callbacks posted there are delivered. The assertion fails if the request never finished.
     */
    private Request run(Request request) throws InterruptedException {
        service.addRequest(request);
        for (int i = 0; i < 1000 && !finished.contains(request); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(finished.contains(request));
        return request;
    }

    /** A project with one keyboard track "Piano" holding one note. */
    private static void openProject() {
        // main_soldoc_key is the key ImportActionTest checks to tell whether a project is open.
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key", true);
        IMidiSheet keys = (IMidiSheet) InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        keys.setCustomName("Piano");
        IChannel ch = keys.getChannels()[0];
        keys.paste(0, ChunkUtil.createChunkWithNotes(new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120))), 480, ch, 120));
    }

    /** DAW exports go below the device storage; this path climbs from there into the test's folder. */
    private String exportPath(String name) throws Exception {
        // The canonical path resolves links, so the climb below counts the real segments.
        String storage = new File(Config.getExternalStorageDirectory()).getCanonicalPath();
        // Each "/segment" becomes "/..". For example, /storage/emulated turns into /../.., and
        // appending /tmp/junit1 and the name gives /../../tmp/junit1/Song/, which climbs to the
        // root and back down into the temporary folder.
        return storage.replaceAll("/[^/]+", "/..") + tmp.getRoot().getPath() + "/" + name + "/";
    }

    @Test
    public void projectIsExportedAsReaperProjectAndReadBack() throws Exception {
        openProject();
        String exportPath = exportPath("Song");
        Request export = run(RequestFactory.getInstance().createWriteExternal(exportPath, new boolean[] {true},
                ProjectType.ExternalReaper));
        // The error is put in the message so a failed export shows its cause.
        assertEquals(export.getError() + "", RequestState.FINISHED, export.getState());
        // The project file takes the name of the export folder: "Song" yields Song.rpp, as "Live"
        // yields Live.als below.
        File rpp = new File(Config.getDawExternalStoragePath(exportPath), "Song.rpp");
        String written = new String(Files.readAllBytes(rpp.toPath()), "UTF-8");
        assertTrue(written, written.startsWith("<REAPER_PROJECT") && written.contains("NAME Piano"));

        readBack(rpp);
    }

    /** The import screen's first step: the written project's one MIDI track "Piano". */
    private void readBack(File project) throws Exception {
        Request read = run(RequestFactory.getInstance().createReadExternal(project.getPath()));
        assertEquals(RequestState.FINISHED, read.getState());
        // The import model is filled by the read request; the exported project held exactly one
        // track.
        List<TrackModel> tracks = DawImportManager.getInstance().getModel().tracks;
        assertEquals(1, tracks.size());
        assertEquals("Piano", tracks.get(0).name);
        assertEquals(TrackModel.ContentType.MIDI, tracks.get(0).contentType);
        assertEquals(1, DawImportManager.getInstance().countSupportedTracks());
    }

    @Test
    public void projectIsExportedAsAbletonSetAndReadBack() throws Exception {
        openProject();
        String exportPath = exportPath("Live");
        Request export = run(RequestFactory.getInstance().createWriteExternal(exportPath, new boolean[] {true},
                ProjectType.ExternalAbleton));
        assertEquals(export.getError() + "", RequestState.FINISHED, export.getState());
        readBack(new File(Config.getDawExternalStoragePath(exportPath), "Live.als"));
    }

    @Test
    public void exportOntoAnExistingFolderFails() throws Exception {
        openProject();
        // Creating the target folder first makes the export find it taken.
        tmp.newFolder("Taken");
        Request export = run(RequestFactory.getInstance().createWriteExternal(exportPath("Taken"), new boolean[] {true},
                ProjectType.ExternalReaper));
        assertEquals(RequestState.FAILED, export.getState());
        assertEquals(DocumentError.FileAccessFailed, export.getError());
    }
}
