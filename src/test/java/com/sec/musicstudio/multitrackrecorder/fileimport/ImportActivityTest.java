package com.sec.musicstudio.multitrackrecorder.fileimport;

import static com.sec.musicstudio.launcher.LauncherActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivity;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherKeyboardView;
import com.sec.musicstudio.launcher.MyProjectsActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackStart;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiParser;
import com.sec.soloist.doc.file.midi.MidiTrack;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScProjectLoader;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.InstrumentType;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Importing from the multitrack screen's menu, by taps on the import screen: a MIDI file into a new
 * keyboard track, a WAV file into a new audio track, the tracks of a REAPER project and an Ableton set
 * into the project through DawService; and the project shared from the multitrack's Share menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportActivityTest {
    /** A standard MIDI file with one track of one note (C4, a quarter). */
    public static final byte[] ONE_NOTE = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 1, (byte) 0xE0,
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

    /** The engine stand-in of the last multitrack(). */
    public static ApaEngine engine;

    @After
    public void close() {
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    /**
     * The multitrack screen on the project open in My Projects, with a keyboard track for each name (the
     * last one selected), on a phone whose storage the import lists.
     */
    public static MultiTrackActivity multitrack(String... keyboards) {
        engine = MultiTrackStart.startEngine();
        Phone.prepare();
        ResourceOpener.getInstance().load(); // the instruments' sounds, as the app's start loads them
        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key", true);
        for (String name : keyboards) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS); // a track's tag is the uptime it was made at
            ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
            keys.setCustomName(name);
            doc.selectSheet(keys);
        }
        return MultiTrackStart.open("Prefix").get();
    }

    /** A file of the phone's storage at the path below its root, which the device's player knows (a second long). */
    public static File storageFile(String path, byte[] data) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    /** The import screen, opened by the multitrack menu's item (its disclaimer confirmed). */
    public static ImportActivity openImport(MultiTrackActivity multi) {
        LauncherActivityTest.menu(multi, R.string.import_midi_audio);
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        return LauncherActivityTest.next(multi, ImportActivity.class);
    }

    /** Taps the rows of the list in the import screen's file pane by their names (folders, then the file). */
    public static void pick(ImportActivity importer, String... names) {
        for (String name : names) {
            LauncherActivityTest.waitFor(() -> LauncherActivityTest.find(importer.findViewById(R.id.import_container),
                    v -> v.isShown() && v instanceof TextView && name.contentEquals(((TextView) v).getText())) != null);
            Screen.tap(text(importer.findViewById(R.id.import_container), name));
        }
    }

    /** Taps the import action in the import screen's action bar. */
    public static void tapImport(ImportActivity importer) {
        Screen.tap(text(importer.getWindow().getDecorView(), importer.getString(R.string.import_midi_audio)));
    }

    /** Picks the chooser's entry for a new track of the named kind ("New track to import: name", or the name alone). */
    public static void choose(Activity activity, String name) {
        LauncherActivityTest.waitFor(() -> activity.getFragmentManager().findFragmentByTag(SelectAppDialogFragment.TAG) != null);
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        View entry = LauncherActivityTest.find(grid, v -> v.isShown() && v instanceof TextView
                && ((TextView) v).getText().toString().matches("(.*: )?" + name));
        assertNotNull(name + " is not offered", entry);
        Screen.tap(entry);
    }

    /** Hands the result of the screen opened for it back to caller, as Android does once that screen has closed. */
    public static void back(Activity caller, Activity opened) {
        assertTrue(opened.isFinishing());
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static ISheet named(ISolDoc doc, String name) {
        for (ISheet sheet : doc.getSheets()) {
            if (name.equals(sheet.getCustomName())) {
                return sheet;
            }
        }
        return null;
    }

    @Test
    public void aMidiFileGoesIntoANewKeyboardTrackOfANewProject() throws Exception {
        LauncherActivity launcher = LauncherActivityTest.open();
        storageFile("song.mid", ONE_NOTE);
        LauncherActivityTest.menu(launcher, R.string.menu_projects);
        MyProjectsActivity projects = LauncherActivityTest.next(launcher, MyProjectsActivity.class);
        Screen.tap(projects.findViewById(R.id.floating_buttom));
        Screen.tap(text(projects.findViewById(R.id.tool_list_layout), projects.getString(R.string.new_project_title)));
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        MultiTrackActivity multi = LauncherActivityTest.next(projects, MultiTrackActivity.class);
        ISolDoc doc = multi.getSolDoc();
        assertEquals(0, doc.getSheets().length);

        ImportActivity importer = openImport(multi);
        pick(importer, "song.mid");
        Screen.frames(importer);
        Screen.picture(importer, "import");
        tapImport(importer);
        choose(importer, "Keyboard");
        back(multi, importer);
        LauncherActivityTest.waitFor(() -> doc.getAllChunkCnt() > 0);

        IMidiSheet keys = (IMidiSheet) doc.getSelectedSheet().get();
        assertEquals("Keyboard", keys.getExtra("PackageName"));
        IChunk region = keys.getChunks()[0];
        assertEquals(60, keys.getNotes(region)[0].getVal1());
        assertEquals(0, region.getStartPos());
    }

    @Test
    public void aWavFileGoesIntoANewAudioTrack() throws Exception {
        MultiTrackActivity multi = multitrack();
        ISolDoc doc = multi.getSolDoc();
        // a one-second 16-bit mono WAV, whose format the phone's media extractor reads
        ByteBuffer data = ByteBuffer.allocate(44 + 96000).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes()).putInt(36 + 96000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(48000).putInt(96000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(96000);
        File wav = storageFile("take.wav", data.array());
        DataSource.setFileDescriptorTransform((fd, offset) -> wav.getPath());
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 48000, 1);
        format.setLong(MediaFormat.KEY_DURATION, 1000000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(wav.getPath()), format, new byte[0]);

        ImportActivity importer = openImport(multi);
        pick(importer, "take.wav");
        tapImport(importer);
        choose(importer, "Audio");
        back(multi, importer);
        LauncherActivityTest.waitFor(() -> doc.getAllChunkCnt() > 0);

        // a new audio track (wave sheet and its control sheet), the file decoded, converted by the engine to
        // its rate and placed at the play position
        ISheet audio = (ISheet) doc.getSelectedSheet().get();
        assertTrue(audio instanceof IWaveSheet);
        assertEquals("Audio", audio.getExtra("PackageName"));
        assertNotNull(doc.findSheetFromTag("CTRL" + audio.getTag()));
        IChunk region = audio.getChunks()[0];
        assertEquals(0, region.getStartPos());
        assertEquals(1000, region.getLength());
        assertEquals("take", region.getExtra("name"));
    }

    @Test
    public void aReaperProjectsTrackFromAFolderIsImportedIntoTheProject() throws Exception {
        MultiTrackActivity multi = multitrack();
        ISolDoc doc = multi.getSolDoc();
        storageFile("Music/Projects/song.rpp", reaper("Keys").getBytes("UTF-8"));
        ImportActivity importer = openImport(multi);

        // the folders are browsed down, back up through the crumb bar and down again
        pick(importer, "Music", "Projects");
        Screen.tap(text(importer.findViewById(R.id.import_file_breadcrumb_recycler), "Music"));
        pick(importer, "Projects", "song.rpp");
        tapImport(importer);
        DawTrackSelectionActivity selection = LauncherActivityTest.next(importer, DawTrackSelectionActivity.class);
        Screen.tap(text(selection.findViewById(R.id.listView), "Keys / MIDI"));
        Screen.frames(selection);
        Screen.picture(selection, "import_daw_tracks");
        Screen.tap(text(selection.getWindow().getDecorView(), selection.getString(R.string.done)));
        back(importer, selection);
        choose(importer, "Keyboard");
        LauncherActivityTest.waitFor(importer::isFinishing);
        back(multi, importer);

        ISheet keys = named(doc, "Keys");
        assertNotNull(keys);
        assertEquals(1, keys.getChunks().length);
        assertEquals(2000, keys.getChunks()[0].getLength());
        assertEquals(60, ((IMidiSheet) keys).getNotes(keys.getChunks()[0])[0].getVal1());
        assertEquals(keys, doc.getSelectedSheet().get());
    }

    @Test
    public void anAbletonSetListedAmongTheDawProjectsIsImportedIntoTheProject() throws Exception {
        MultiTrackActivity multi = multitrack();
        ISolDoc doc = multi.getSolDoc();
        // a Live set of one MIDI track "Bass" with a clip of a second holding one note, found by the media scanner
        ScModel model = new ScModel();
        model.metronome.BPM = 120;
        model.metronome.timeSignatureNumerator = 4;
        model.metronome.timeSignatureDenominator = 4;
        TrackModel track = new TrackModel();
        track.name = "Bass";
        track.contentType = TrackModel.ContentType.MIDI;
        ChunkModel clip = new ChunkModel();
        clip.endMs = 1000;
        clip.midiSource = new MidiSourceModel();
        clip.midiSource.loopEndMs = 1000;
        clip.midiSource.events.add(new MidiEventModel(0, 0x90, 43, 100));
        clip.midiSource.events.add(new MidiEventModel(250, 0x80, 43, 0));
        track.chunks.add(clip);
        model.tracks.add(track);
        File dir = new File(Environment.getExternalStorageDirectory(), "Live");
        dir.mkdirs();
        assertTrue(new ScProjectLoader(SolDocFactory.getInst().createDoc("als")).writeModelToDisk(ProjectType.ExternalAbleton,
                model, dir.getPath(), Arrays.asList(true), Arrays.asList(InstrumentType.GRAND_PIANO_1), new RequestController()));
        FileUtils.mediaScanFile(new File(dir, "Live.als").getPath());
        Phone.runMediaScanner();

        ImportActivity importer = openImport(multi);
        Screen.tap(text(importer.findViewById(R.id.import_sidebar_medialist), importer.getString(R.string.import_category_daw)));
        pick(importer, "Live.als");
        Screen.picture(importer, "import_daw");
        tapImport(importer);
        DawTrackSelectionActivity selection = LauncherActivityTest.next(importer, DawTrackSelectionActivity.class);
        Screen.tap(selection.findViewById(R.id.daw_check_all));
        Screen.tap(text(selection.getWindow().getDecorView(), selection.getString(R.string.done)));
        back(importer, selection);
        choose(importer, "Keyboard");
        LauncherActivityTest.waitFor(importer::isFinishing);
        back(multi, importer);

        ISheet bass = named(doc, "Bass");
        assertNotNull(bass);
        assertEquals(1000, bass.getChunks()[0].getLength());
        assertEquals(43, ((IMidiSheet) bass).getNotes(bass.getChunks()[0])[0].getVal1());
    }

    @Test
    public void aMidiFileWithoutNotesLeavesTheImportScreenOpen() throws Exception {
        MultiTrackActivity multi = multitrack("Piano");
        byte[] none = Arrays.copyOf(ONE_NOTE, 26);
        none[21] = 4;
        System.arraycopy(new byte[] {0, (byte) 0xFF, 0x2F, 0}, 0, none, 22, 4);
        storageFile("empty.mid", none);
        ImportActivity importer = openImport(multi);
        pick(importer, "empty.mid");
        tapImport(importer);
        assertEquals(importer.getString(R.string.no_notes_in_midi), ShadowToast.getTextOfLatestToast());
        assertFalse(importer.isFinishing());
        assertEquals(null, shadowOf(importer).getNextStartedActivity());
    }

    @Test
    public void aMountedCardRefreshesTheSidebarThroughTheMediaReceiver() throws Exception {
        ImportActivity importer = openImport(multitrack());
        ListView sidebar = importer.findViewById(R.id.import_sidebar_medialist);
        int[] refreshed = {0};
        sidebar.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { refreshed[0]++; }
        });
        importer.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/sdcard1")));
        ShadowLooper.idleMainLooper();
        assertTrue(refreshed[0] > 0);
        // the device, audio, MIDI and DAW items: this phone has no card volume (and StorageUtil would find
        // no Samsung getSubSystem on one)
        assertEquals(4, sidebar.getCount());
    }

    @Test
    public void theTrackChoiceOffersOnlyTheRoomLeftInTheMixer() throws Exception {
        String[] tracks = new String[Config.MAX_TRACK - 1];
        Arrays.fill(tracks, "Piano");
        MultiTrackActivity multi = multitrack(tracks);
        storageFile("two.rpp", reaper("Keys", "Bass").getBytes("UTF-8"));
        ImportActivity importer = openImport(multi);
        pick(importer, "two.rpp");
        tapImport(importer);
        DawTrackSelectionActivity selection = LauncherActivityTest.next(importer, DawTrackSelectionActivity.class);
        assertFalse(selection.findViewById(R.id.daw_check_all).isEnabled());

        Screen.tap(text(selection.findViewById(R.id.listView), "Keys / MIDI"));
        Screen.tap(text(selection.findViewById(R.id.listView), "Bass / MIDI"));
        assertEquals(selection.getString(R.string.maximum_number_of_track_reached, Config.MAX_TRACK),
                ShadowToast.getTextOfLatestToast());
        Screen.tap(text(selection.getWindow().getDecorView(), selection.getString(R.string.done)));
        assertTrue(Arrays.equals(new boolean[] {true, false},
                shadowOf(selection).getResultIntent().getBooleanArrayExtra("TRACKS")));
    }

    /** The import screen's Audio list, its first file under L, then its MIDI list: both lists show with their files. */
    @Test
    public void theMidiListOpensAfterTheAudioList() throws Exception {
        MultiTrackActivity multi = multitrack();
        for (String name : new String[] {"Music/loop.wav", "Music/song.mid"}) {
            FileUtils.mediaScanFile(storageFile(name, new byte[100]).getPath());
        }
        Phone.runMediaScanner();
        ImportActivity importer = openImport(multi);
        ListView sidebar = importer.findViewById(R.id.import_sidebar_medialist);
        Screen.tap(text(sidebar, importer.getString(R.string.import_category_audio)));
        pick(importer, "loop.wav");
        Screen.tap(text(sidebar, importer.getString(R.string.import_category_midi)));
        Screen.frames(importer);
        pick(importer, "song.mid");
    }

    /** A file the phone's player can't read, then another file: the second is offered for import (a real player refuses stop() before prepare). */
    @Test
    public void aFileAfterOneThePlayerCannotReadIsOfferedForImport() throws Exception {
        ShadowMediaPlayer.addException(DataSource.toDataSource(storageFile("bad.wav", new byte[100]).getPath()), new java.io.IOException());
        storageFile("song.mid", ONE_NOTE);
        ImportActivity importer = openImport(multitrack());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        pick(importer, "bad.wav", "song.mid");
        text(importer.getWindow().getDecorView(), importer.getString(R.string.import_midi_audio));
    }

    /** The multitrack's Share, Project: the chooser is handed the saved project, which other apps read through the app's file provider. */
    @Test
    public void theProjectSharedFromTheMultitrackIsHandedToTheChooser() throws Exception {
        MultiTrackActivity multi = shareOneNoteAs(RuntimeEnvironment.getApplication().getString(R.string.project));
        Intent send = LauncherActivityTest.started(multi).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // (read, not closed: Robolectric can't close a provider's file on this Java)
        InputStream shared = multi.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] project = Files.readAllBytes(new File(Config.getExternalWorkspace(), "Prefix.la").toPath());
        assertTrue(new String(project, "ISO-8859-1").contains("Piano"));
        assertTrue(Arrays.equals(project, IOUtils.toByteArray(shared)));
    }

    /** The keyboard's Import MIDI opens on the phone's MIDI files, as its media scanner files them; the one tapped goes into the keyboard's track. */
    @Test
    public void theKeyboardImportsAMidiFileListedAmongThePhonesMidiFiles() throws Exception {
        File midi = storageFile("Music/listed.mid", ONE_NOTE);
        KeyboardActivity keyboard = InstrumentStart.fromLauncher(LauncherKeyboardView.class, KeyboardActivity.class);
        MediaScannerConnection.scanFile(keyboard, new String[] {midi.getPath()}, null, null);
        Phone.runMediaScanner();
        LauncherActivityTest.menu(keyboard, R.string.import_midi);
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        ImportActivity importer = LauncherActivityTest.next(keyboard, ImportActivity.class);
        pick(importer, "listed.mid");
        tapImport(importer);
        back(keyboard, importer);
        IMidiSheet keys = (IMidiSheet) keyboard.getSolDoc().getSelectedSheet().get();
        assertEquals(60, keys.getNotes(keys.getChunks()[0])[0].getVal1());
    }

    /** The multitrack's Share, Audio file: the song is exported, and the chooser is handed the file once the phone's media scanner has taken it. */
    @Test
    public void theSongSharedAsAnAudioFileIsHandedToTheChooser() throws Exception {
        Intent send = shareOneNote(RuntimeEnvironment.getApplication().getString(R.string.audio_file) + " (MP3)");
        assertEquals("audio/mp3", send.getType());
        assertTrue(sharedFile(send).getName().endsWith(".mp3"));
    }

    /** The multitrack's Share, MIDI file: the chooser is handed the MIDI file written of the song, with its note. */
    @Test
    public void theSongSharedAsAMidiFileIsHandedToTheChooser() throws Exception {
        Intent send = shareOneNote(RuntimeEnvironment.getApplication().getString(R.string.midi_file));
        assertEquals("audio/mid", send.getType());
        MidiFile midi = new MidiFile();
        new MidiParser().parseMidiFile(midi, sharedFile(send));
        assertTrue(((java.util.List<MidiTrack>) midi.getMidiTracks()).stream().anyMatch(track -> track.getNoteEventCount() > 0));
    }

    /** The multitrack's song of one note shared as the Share dialog's row: what the chooser is handed once the phone's media scanner has run. */
    private static Intent shareOneNote(String row) throws Exception {
        MultiTrackActivity multi = shareOneNoteAs(row);
        LauncherActivityTest.waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        Phone.runMediaScanner();
        return LauncherActivityTest.started(multi).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The multitrack with a song of one note, its Share dialog's row tapped and confirmed. */
    private static MultiTrackActivity shareOneNoteAs(String row) throws Exception {
        MultiTrackActivity multi = multitrack("Piano");
        IMidiSheet keys = (IMidiSheet) multi.getSolDoc().getSheets()[0];
        IChannel ch = keys.getChannels()[0];
        keys.paste(0, ChunkUtil.createChunkWithNotes(new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120))), 480, ch, 120));
        LauncherActivityTest.menu(multi, R.string.menu_share_in_mtr);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(text(share.getListView(), row));
        Screen.tap(share.getButton(AlertDialog.BUTTON_POSITIVE));
        return multi;
    }

    /** The file behind the media store Uri the chooser is handed. */
    private static File sharedFile(Intent send) {
        try (android.database.Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                .query(send.getParcelableExtra(Intent.EXTRA_STREAM), new String[]{"_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            File file = new File(row.getString(0));
            assertTrue(file.length() > 0);
            return file;
        }
    }
}
