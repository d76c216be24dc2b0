package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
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
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Mixer$Cmd;
import com.sec.soloist.driver.SolDriverFactory;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The track editor as the multitrack screen's menus open it: export (request code 150) and edit (149).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackEditActivityTest {
    @After
    public void close() throws IOException {
        // the DAW exports go to the device storage's folders
        FileUtils.deleteDirectory(new File(Config.getExternalStorageDirectory(), "Soundcamp/DAW"));
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    /**
     * A project with one keyboard track "Piano" holding one note and empty keyboard tracks of the
     * other names, open in the multitrack screen.
     */
    private TrackEditActivity openFromMenu(int item, String... others) {
        ProfessionalAudioDevice.install();
        Phone.prepare();
        ResourceOpener.getInstance().load();
        Application app = RuntimeEnvironment.getApplication();
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        SolDriver.getInst().start(app, status -> { });
        ShadowLooper.idleMainLooper();
        return editor(item, others);
    }

    /** The project of openFromMenu in the multitrack screen of the running program, and the track editor of its menu item. */
    private static TrackEditActivity editor(int item, String... others) {
        Application app = RuntimeEnvironment.getApplication();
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
        LauncherActivityTest.menu(activity, item);
        Intent next = shadowOf(activity).getNextStartedActivity();
        TrackEditActivity editor = Robolectric.buildActivity(TrackEditActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    /** Selects the track, exports it as the given type (0 MIDI, 1 audio, 2 Ableton, 3 REAPER): the name dialog. */
    private static AlertDialog export(TrackEditActivity editor, int type) {
        ListView list = editor.findViewById(R.id.track_reorder_listView);
        Screen.tap(list.getChildAt(0).findViewById(R.id.track_name));
        Screen.tap(editor.findViewById(R.id.export_button));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(types.getListView().getChildAt(type));
        Screen.tap(types.getButton(AlertDialog.BUTTON_POSITIVE));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Names the export in its dialog and waits until the editor closes. */
    private static void name(TrackEditActivity editor, AlertDialog nameDialog, String name) throws InterruptedException {
        ((EditText) nameDialog.findViewById(R.id.editTitle)).setText(name);
        Screen.tap(nameDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        for (int i = 0; i < 500 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theSelectedTrackIsExportedAsAMidiFile() throws Exception {
        TrackEditActivity editor = openFromMenu(R.string.menu_export_midi);
        Screen.picture(editor, "track_export");
        name(editor, export(editor, 0), "Tune");
        byte[] mid = Files.readAllBytes(new File(Config.getProjectExportPathMidi(), "Tune.mid").toPath());
        String written = new String(mid, "ISO-8859-1");
        // the header, and the note (key 60, velocity 100) switched on
        assertTrue(written.startsWith("MThd") && written.contains("\u0090\u003c\u0064"));
    }

    @Test
    public void theSelectedTrackIsExportedAsAReaperProjectIntoTheStorageFolder() throws Exception {
        TrackEditActivity editor = openFromMenu(R.string.menu_export_midi);
        name(editor, export(editor, 3), "Song");
        File rpp = new File(Config.getDawExternalStoragePath(Config.getReaperSavePath()), "Song/Song.rpp");
        assertEquals(new File(Config.getExternalStorageDirectory(), "Soundcamp/DAW/Reaper/Song/Song.rpp"), rpp);
        String written = new String(Files.readAllBytes(rpp.toPath()), "UTF-8");
        assertTrue(written, written.startsWith("<REAPER_PROJECT") && written.contains("NAME Piano"));
    }

    @Test
    public void theSelectedTrackIsExportedAsAnAbletonSetIntoTheStorageFolder() throws Exception {
        TrackEditActivity editor = openFromMenu(R.string.menu_export_midi);
        name(editor, export(editor, 2), "Song");
        File set = new File(Config.getDawExternalStoragePath(Config.getAbletonSavePath()), "Song/Song.als");
        assertEquals(new File(Config.getExternalStorageDirectory(), "Soundcamp/DAW/Ableton/Song/Song.als"), set);
        assertTrue(set.isFile());
    }

    /** The export list's rows are only ticked: none shows the words of the editor's Rename, Instrument and Delete. */
    @Test
    public void theExportListShowsNoWordsOfTheEditorsButtons() {
        TrackEditActivity editor = openFromMenu(R.string.menu_export_midi);
        View row = ((ListView) editor.findViewById(R.id.track_reorder_listView)).getChildAt(0);
        Screen.shown(row.findViewById(R.id.track_name));
        for (int word : new int[] {R.string.rename, R.string.instrument, R.string.delete}) {
            assertNull(LauncherActivityTest.find(row, v -> v instanceof TextView && v.isShown()
                    && editor.getString(word).contentEquals(((TextView) v).getText())));
        }
    }

    @Test
    public void aTrackDraggedByItsHandleMovesInTheProject() {
        TrackEditActivity editor = openFromMenu(R.string.edit_track, "Bass");
        Screen.picture(editor, "track_edit");
        ListView list = editor.findViewById(R.id.track_reorder_listView);
        View handle = list.getChildAt(0).findViewById(R.id.dnd_handle);
        // down on the first row's handle, up on the second row
        float rows = list.getChildAt(1).getTop() / (float) handle.getHeight();
        Screen.drag(handle, 0.5f, 0.5f, 0.5f, 0.5f + rows);

        ISheet[] sheets = SolDocFactory.getInst().findDoc("main_soldoc_key", false).getSheets();
        assertEquals("Bass", sheets[0].getCustomName());
    }

    /** A track's short region shows its name in one line (it wrapped into a column of part-words down the row: Ke / ybo / ard). */
    @Test
    public void aShortRegionsNameShowsInOneLine() {
        TrackEditActivity editor = openFromMenu(R.string.edit_track, "Bass");
        View row = ((ListView) editor.findViewById(R.id.track_reorder_listView)).getChildAt(0);
        View name = LauncherActivityTest.find(row.findViewById(R.id.rvs), v -> v instanceof TextView && v.isShown());
        Screen.shown(name);
        assertEquals(1, ((TextView) name).getLineCount());
    }

    @Test
    public void aTrackIsRenamedInTheTrackEditor() {
        TrackEditActivity editor = openFromMenu(R.string.edit_track);
        ListView list = editor.findViewById(R.id.track_reorder_listView);
        Screen.tap(list.getChildAt(0).findViewById(R.id.rename_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText("Lead");
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Lead", SolDocFactory.getInst().findDoc("main_soldoc_key", false).getSheets()[0].getCustomName());
    }

    /** Audio asks the file's name (titled with its format) and the mixdown is written under it to the audio folder. */
    @Test
    public void theSelectedTrackIsExportedAsAnAudioFileUnderTheTypedName() throws Exception {
        TrackEditActivity editor = openFromMenu(R.string.menu_export_midi);
        AlertDialog nameDialog = export(editor, 1);
        Screen.picture(editor, "track_export_audio");
        ((EditText) nameDialog.findViewById(R.id.editTitle)).setText("Mix");
        Screen.tap(nameDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        File mp3 = new File(Config.getProjectExportPathAudio(), "Mix.mp3");
        LauncherActivityTest.waitFor(mp3::isFile);
        String written = new String(Files.readAllBytes(mp3.toPath()), "ISO-8859-1");
        // tagged with its name as the title (UTF-16), the engine's rendering behind the tag
        assertTrue(written, written.startsWith("ID3") && written.contains("M\u0000i\u0000x") && written.contains("RIFF"));
    }

    /** AAC at the bit rate chosen in the launcher's settings is what the editor's audio export asks of the engine. */
    @Test
    public void theAacBitRateChosenInSettingsIsTheExportsBitRate() throws Exception {
        LauncherActivity launcher = LauncherActivityTest.open();
        LauncherActivityTest.menu(launcher, R.string.setting);
        SettingActivity settings = LauncherActivityTest.next(launcher, SettingActivity.class);
        LauncherActivityTest.choose(settings, "exportformat", 3);
        Screen.picture(settings, "settings_export_format");
        TrackEditActivity editor = editor(R.string.menu_export_midi);
        AlertDialog nameDialog = export(editor, 1);
        ((EditText) nameDialog.findViewById(R.id.editTitle)).setText("Mix");
        Screen.tap(nameDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        LauncherActivityTest.waitFor(new File(Config.getProjectExportPathAudio(), "Mix.aac")::isFile);
        float bitRate = 0;
        for (Message$Command command : LauncherActivityTest.engine.getCommands()) {
            if (command.hasMixer() && command.getMixer().getType() == Message$Mixer$Cmd.START_EXP) {
                bitRate = command.getMixer().getExp().getBitRate();
            }
        }
        assertEquals(256000f, bitRate, 0f);
    }
}
