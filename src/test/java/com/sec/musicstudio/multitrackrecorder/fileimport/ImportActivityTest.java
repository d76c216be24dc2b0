package com.sec.musicstudio.multitrackrecorder.fileimport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.daw.DawService;
import com.sec.musicstudio.multitrackrecorder.ChooserAdapter;
import com.sec.musicstudio.multitrackrecorder.MidiTrackSelectionActivity;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.driver.SolDriverFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Importing from the multitrack screen's menu: a MIDI file into a new track, a REAPER project's
 * tracks into the open project through DawService.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A standard MIDI file with one track of one note (C4, a quarter). */
    private static final byte[] ONE_NOTE = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 1, (byte) 0xE0,
            'M', 'T', 'r', 'k', 0, 0, 0, 13, 0, (byte) 0x90, 60, 100, (byte) 0x83, 0x60, (byte) 0x80, 60, 0,
            0, (byte) 0xFF, 0x2F, 0};

    /** A REAPER project of MIDI tracks with these names, each one item of two seconds holding one note. */
    private static String reaper(String... names) {
        StringBuilder rpp = new StringBuilder("<REAPER_PROJECT 0.1 5.18/x64 0\n  TEMPO 120 4 4\n");
        for (String name : names) {
            rpp.append(String.join("\n", "  <TRACK", "    NAME " + name, "    <ITEM", "      POSITION 0",
                    "      LENGTH 2", "      <SOURCE MIDI", "        HASDATA 1 960 QN", "        E 0 90 3c 64",
                    "        E 960 80 3c 00", "      >", "    >", "  >", ""));
        }
        return rpp.append(">\n").toString();
    }

    private ISolDoc doc;

    /** What the launcher does before a project is open: engine, kits, the project's document. */
    @Before
    public void openProject() {
        ProfessionalAudioDevice.install();
        Application app = RuntimeEnvironment.getApplication();
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        SolDriver.getInst().start(app, status -> { });
        ShadowLooper.idleMainLooper();
        ResourceOpener.getInstance().load();
        doc = SolDocFactory.getInst().createDoc("main_soldoc_key");
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
        // the device binds the app's own service in the app's process
        Intent bind = new Intent(app, DawService.class);
        DawService service = Robolectric.buildService(DawService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DawService.class), service.onBind(bind));
    }

    @After
    public void closeProject() {
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets the main looper and the service's worker run until the condition holds (at most 20 s). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the import screen as the multitrack screen's menu does. */
    private static ImportActivity open(FileType type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportActivity.class)
                .putExtra("TYPE", type.getCode());
        if (type == FileType.DAW_PROJECT) {
            intent.putExtra("use_file_filter", true);
        }
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
        idle(10);
        return activity;
    }

    private File storageFile(String name, byte[] data) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), data);
        // the device's player knows the file (one second long)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    /** Taps the file in the device storage list, then the import action. */
    public static void importFile(ImportActivity activity, String name) throws Exception {
        ListView list = activity.findViewById(R.id.files_list);
        // the list is read in the background
        await(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (((ImportEntry) list.getItemAtPosition(i)).getPath().endsWith(name)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < list.getCount(); i++) {
            if (((ImportEntry) list.getItemAtPosition(i)).getPath().endsWith(name)) {
                list.performItemClick(null, i, i);
            }
        }
        idle(2);
        shadowOf(activity).clickMenuItem(R.id.import_midi_audio);
        idle(2);
    }

    /** Picks the keyboard in the instrument chooser the screen shows. */
    private static void chooseKeyboard(Activity activity) throws Exception {
        choose(activity, "Keyboard");
    }

    /** Picks the entry of the package in the track chooser the screen shows. */
    private static void choose(Activity activity, String packageName) throws Exception {
        await(() -> activity.getFragmentManager().findFragmentByTag(SelectAppDialogFragment.TAG) != null);
        SelectAppDialogFragment dialog = (SelectAppDialogFragment) activity.getFragmentManager()
                .findFragmentByTag(SelectAppDialogFragment.TAG);
        GridView grid = dialog.getDialog().findViewById(R.id.gridView1);
        ChooserAdapter apps = (ChooserAdapter) grid.getAdapter();
        for (int i = 0; i < apps.getCount(); i++) {
            if (packageName.equals(apps.getPackageNameAt(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        await(activity::isFinishing);
    }

    @Test
    public void midiFileGoesIntoANewKeyboardTrack() throws Exception {
        File mid = storageFile("song.mid", ONE_NOTE);
        ImportActivity activity = open(FileType.NONE);

        importFile(activity, "song.mid");
        chooseKeyboard(activity);

        ISheet selected = (ISheet) doc.getSelectedSheet().get();
        assertTrue(selected instanceof IMidiSheet);
        assertEquals("Keyboard", selected.getExtra("PackageName"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(FileType.MIDI.getCode(), result.getIntExtra("TYPE", -1));
        assertEquals(mid.getPath(), result.getStringExtra("FILE"));
    }

    @Test
    public void wavFileGoesIntoANewAudioTrack() throws Exception {
        File wav = storageFile("take.wav", new byte[44]);
        ImportActivity activity = open(FileType.NONE);

        importFile(activity, "take.wav");
        choose(activity, "Audio");

        ISheet selected = (ISheet) doc.getSelectedSheet().get();
        assertTrue(selected instanceof IWaveSheet);
        assertEquals("Audio", selected.getExtra("PackageName"));
        assertNotNull(doc.findSheetFromTag("CTRL" + selected.getTag()));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(FileType.AUDIO.getCode(), result.getIntExtra("TYPE", -1));
        assertEquals(wav.getPath(), result.getStringExtra("FILE"));
    }

    @Test
    public void aMountedCardRefreshesTheSidebarThroughTheMediaReceiver() throws Exception {
        ImportActivity activity = open(FileType.NONE);
        ListView sidebar = activity.findViewById(R.id.import_sidebar_medialist);
        int[] refreshed = {0};
        sidebar.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { refreshed[0]++; }
        });
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/sdcard1")));
        idle(2);
        assertTrue(refreshed[0] > 0);
        // the device, audio, MIDI and DAW items: this phone has no card volume (and StorageUtil would find
        // no Samsung getSubSystem on one)
        assertEquals(4, sidebar.getCount());
    }

    @Test
    public void reaperProjectTracksAreImportedIntoTheProject() throws Exception {
        storageFile("song.rpp", reaper("Keys").getBytes("UTF-8"));
        ImportActivity activity = open(FileType.DAW_PROJECT);

        importFile(activity, "song.rpp");
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DawTrackSelectionActivity.class.getName(), next.intent.getComponent().getClassName());
        DawTrackSelectionActivity selection =
                Robolectric.buildActivity(DawTrackSelectionActivity.class, next.intent).setup().get();
        ListView tracks = selection.findViewById(R.id.listView);
        assertEquals(1, tracks.getCount());
        tracks.performItemClick(null, 0, 0);
        shadowOf(selection).clickMenuItem(R.id.menu_done);
        shadowOf(activity).receiveResult(next.intent, shadowOf(selection).getResultCode(),
                shadowOf(selection).getResultIntent());
        await(() -> activity.getFragmentManager().findFragmentByTag(SelectAppDialogFragment.TAG) != null);
        chooseKeyboard(activity);

        ISheet keys = null;
        for (ISheet sheet : doc.getSheets()) {
            if ("Keys".equals(sheet.getCustomName())) {
                keys = sheet;
            }
        }
        assertNotNull(keys);
        assertEquals(1, keys.getChunks().length);
        assertEquals(2000, keys.getChunks()[0].getLength());
        assertEquals(60, ((IMidiSheet) keys).getNotes(keys.getChunks()[0])[0].getVal1());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void midiFileWithSeveralTracksOpensTheTrackChoiceAndOneWithoutNotesStays() throws Exception {
        doc.selectSheet(InstrumentRegistry.findByName("Keyboard").createSheets(doc));
        byte[] two = java.util.Arrays.copyOf(ONE_NOTE, 14 + 2 * 21);
        System.arraycopy(ONE_NOTE, 14, two, 35, 21);
        two[11] = 2;
        storageFile("two.mid", two);
        ImportActivity activity = open(FileType.NONE);
        importFile(activity, "two.mid");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MidiTrackSelectionActivity.class.getName(), next.getComponent().getClassName());

        byte[] none = ONE_NOTE.clone();
        none[21] = 4;
        System.arraycopy(new byte[] {0, (byte) 0xFF, 0x2F, 0}, 0, none, 22, 4);
        storageFile("empty.mid", java.util.Arrays.copyOf(none, 26));
        activity = open(FileType.NONE);
        importFile(activity, "empty.mid");
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void trackChoiceOffersOnlyTheRoomLeftInTheMixer() throws Exception {
        for (int i = 1; i < com.sec.soloist.doc.Config.MAX_TRACK; i++) {
            InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        }
        File rpp = storageFile("two.rpp", reaper("Keys", "Bass").getBytes("UTF-8"));
        // what the import action has read before the track choice opens
        DawImportManager.getInstance().initialize(doc);
        DawImportManager.getInstance().loadModel(rpp.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DawTrackSelectionActivity.class)
                .putExtra("TYPE", FileType.DAW_PROJECT.getCode());
        DawTrackSelectionActivity selection =
                Robolectric.buildActivity(DawTrackSelectionActivity.class, intent).setup().get();
        ListView tracks = selection.findViewById(R.id.listView);
        assertEquals(2, tracks.getCount());
        assertFalse(selection.findViewById(R.id.daw_check_all).isEnabled());

        tracks.performItemClick(null, 0, 0);
        tracks.performItemClick(null, 1, 1);
        assertEquals(String.format(selection.getString(R.string.maximum_number_of_track_reached),
                com.sec.soloist.doc.Config.MAX_TRACK), ShadowToast.getTextOfLatestToast());
        shadowOf(selection).clickMenuItem(R.id.menu_done);
        assertArrayEquals(new boolean[] {true, false},
                shadowOf(selection).getResultIntent().getBooleanArrayExtra("TRACKS"));
    }
}
