package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.SolDriverFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The track editor as the multitrack screen's menus open it: export (request code 150) and edit (149).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackEditActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() {
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    /**
     * A project with one keyboard track "Piano" holding one note and empty keyboard tracks of the
     * other names, open in the multitrack screen.
     */
    private TrackEditActivity openFromMenu(int menuId, String... others) {
        ProfessionalAudioDevice.install();
        Phone.prepare();
        ResourceOpener.getInstance().load();
        Application app = RuntimeEnvironment.getApplication();
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        SolDriver.getInst().start(app, status -> { });
        ShadowLooper.idleMainLooper();
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key", true);
        IMidiSheet keys = (IMidiSheet) InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        keys.setCustomName("Piano");
        IChannel ch = keys.getChannels()[0];
        keys.paste(0, ChunkUtil.createChunkWithNotes(new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120))), 480, ch, 120));
        for (String name : others) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS); // a track's tag is the uptime it was made at
            InstrumentRegistry.findByName("Keyboard").createSheets(doc).setCustomName(name);
        }
        Intent multi = new Intent(app, MultiTrackActivity.class)
                .putExtra("Project_Path", app.getFilesDir().getPath())
                .putExtra("Project_Name", "Prefix")
                .putExtra("Edit_mode", 1)
                .putExtra("From_Myproject", "From_Myproject");
        MultiTrackActivity activity = Robolectric.buildActivity(MultiTrackActivity.class, multi).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(activity).clickMenuItem(menuId);
        Intent next = shadowOf(activity).getNextStartedActivity();
        TrackEditActivity editor = Robolectric.buildActivity(TrackEditActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    /** Selects the track, exports it as the given type (0 MIDI, 1 audio, 2 Ableton, 3 REAPER): the name dialog. */
    private static AlertDialog export(TrackEditActivity editor, int type) {
        ListView list = editor.findViewById(R.id.track_reorder_listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        editor.findViewById(R.id.export_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(types.getListView().getChildAt(type), type, type);
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSelectedTrackIsExportedAsAMidiFile() throws Exception {
        TrackEditActivity editor = openFromMenu(R.id.menu_export_midi);
        AlertDialog nameDialog = export(editor, 0);
        ((EditText) nameDialog.findViewById(R.id.editTitle)).setText("Tune");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        byte[] mid = Files.readAllBytes(new File(Config.getProjectExportPathMidi(), "Tune.mid").toPath());
        String written = new String(mid, "ISO-8859-1");
        // the header, and the note (key 60, velocity 100) switched on
        assertTrue(written.startsWith("MThd") && written.contains("\u0090\u003c\u0064"));
    }

    @Test
    public void theSelectedTrackIsExportedAsAReaperProject() throws Exception {
        TrackEditActivity editor = openFromMenu(R.id.menu_export_midi);
        AlertDialog nameDialog = export(editor, 3);

        // the project name climbs from the REAPER folder below the device storage into the test's folder
        File below = new File(Config.getExternalStorageDirectory() + Config.getReaperSavePath()).getCanonicalFile();
        below.mkdirs();
        String name = below.getPath().replaceAll("/[^/]+", "/..") + tmp.getRoot().getPath() + "/Song";
        EditText title = nameDialog.findViewById(R.id.editTitle);
        title.setFilters(new InputFilter[0]); // a path, which the name field would refuse
        title.setText(name);
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File rpp = new File(tmp.getRoot(), "Song/Song.rpp");
        for (int i = 0; i < 500 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(editor.isFinishing());
        String written = new String(Files.readAllBytes(rpp.toPath()), "UTF-8");
        assertTrue(written, written.startsWith("<REAPER_PROJECT") && written.contains("NAME Piano"));
    }

    @Test
    public void aTrackDraggedByItsHandleMovesInTheProject() {
        TrackEditActivity editor = openFromMenu(R.id.menu_edit_track, "Bass");
        ListView list = editor.findViewById(R.id.track_reorder_listView);
        View handle = list.getChildAt(0).findViewById(R.id.dnd_handle);
        int[] at = new int[2];
        int[] from = new int[2];
        list.getLocationInWindow(at);
        handle.getLocationInWindow(from);
        float x = from[0] - at[0] + 1;
        float y = from[1] - at[1] + 1;
        float to = list.getChildAt(1).getTop() + list.getChildAt(1).getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, to, 0));
        ShadowLooper.idleMainLooper();

        ISheet[] sheets = SolDocFactory.getInst().findDoc("main_soldoc_key", false).getSheets();
        assertEquals("Bass", sheets[0].getCustomName());
    }

    @Test
    public void aTrackIsRenamedInTheTrackEditor() {
        TrackEditActivity editor = openFromMenu(R.id.menu_edit_track);
        ListView list = editor.findViewById(R.id.track_reorder_listView);
        list.getChildAt(0).findViewById(R.id.rename_btn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText("Lead");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Lead", SolDocFactory.getInst().findDoc("main_soldoc_key", false).getSheets()[0].getCustomName());
    }
}
