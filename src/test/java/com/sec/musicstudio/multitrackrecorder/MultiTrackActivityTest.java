/*
 * Robolectric tests that drive MultiTrackActivity as a user would, through taps, drags, key, wheel
 * and pinch events, menu items and dialogs, and then check the results in the shared ISolDoc, in
 * the ApaEngine's state and command log, in files on disk, in drawn pixels and in started intents.
 * openProject builds the engine, a document holding one audio track and the open screen. close
 * tears them down and resets the LoopController and ZoomController singletons, which outlive each
 * test. Tests that need more tracks add sheets, then destroy and reopen the controller so the
 * screen lays out the new track list. Private helpers record takes, pick edit tools, save through
 * the name dialog, slide fingers, read screen colours and search the view tree.
 */
package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.MyProjectsActivity;
import com.sec.soloist.doc.Config;
import com.sec.musicstudio.multitrackrecorder.region.RegionContainerView;
import com.sec.musicstudio.multitrackrecorder.region.RegionHandleView;
import com.sec.musicstudio.multitrackrecorder.region.RegionView;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivity;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Mixer$Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The multitrack screen, opened as My Projects opens a project, against the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiTrackActivityTest {
    /**
     * Engine handle returned by MultiTrackStart.startEngine; tests ask it whether it is playing or
     * recording, read its transport time and walk its command log.
     */
    private ApaEngine engine;
    /**
     * The document the screen edits; tests read chunks, positions and sheets from it directly, so
     * every assertion on it reflects what the UI did.
     */
    private ISolDoc doc;
    /**
     * Replaced whenever a test reopens the screen; close() tears down whichever controller is
     * current at the end.
     */
    private ActivityController<MultiTrackActivity> controller;
    /**
     * Kept in step with controller: each reopen reassigns both, so helpers that read activity
     * always target the live screen.
     */
    private MultiTrackActivity activity;

    /**
     * The launcher's document load (the doc owner starts the driver), a new project with an audio
     * track, then My Projects' openProject.
     */
    @Before
    public void openProject() {
        // the phone's storage has room (200 MB free)
        ShadowStatFs.registerStats("/", 100000, 50000, 50000);
        // The engine is started before the document is fetched and before the screen opens, which
        // gives the screen a running engine to send play and record to.
        engine = MultiTrackStart.startEngine();
        doc = SolDocFactory.getInst().findDoc("main_soldoc_key", true);
        // createSheets returns the new track's sheet; selecting it makes the audio track current,
        // so record() lands its take on sheets[0].
        ISheet sheet = InstrumentRegistry.findByName("Audio").createSheets(doc);
        doc.selectSheet(sheet);
        // Opens the screen the way My Projects does. The returned controller has already run the
        // activity's start-up, so get() gives a ready screen.
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();
    }

    @After
    public void close() {
        // Lifecycle calls run in the platform's order, so the screen's pause and stop paths run
        // before destroy.
        controller.pause().stop().destroy();
        // Loop state lives in a singleton that survives between tests, so it is switched off and
        // emptied here; otherwise a later test would start with an active loop range.
        LoopController.getInstance().setLoopEnabled(false);
        // the loop range an earlier test left stays with the singleton
        LoopController.getInstance().setLoopStart(0);
        LoopController.getInstance().setLoopEnd(0);
        // Scale 1 is restored because several tests convert pixels to time units through the zoom,
        // and the wheel and pinch tests raise it.
        ZoomController.getInstance().setScale(1f);
        // Stopping the driver and clearing the factory's documents lets the next openProject start
        // from a fresh document under the same key.
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    @Test
    public void playAndStopReachTheEngine() {
        assertFalse(activity.isFinishing());
        Screen.tap(activity.findViewById(R.id.menu_play));
        // Play is handled through the main looper, so half a second of simulated time is idled
        // before the engine is asked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(engine.isPlaying());
        Screen.tap(activity.findViewById(R.id.menu_stop));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(engine.isPlaying());
    }

    @Test
    public void recordOnTheAudioTrackReachesTheEngineAndLeavesARegion() {
        Screen.tap(activity.findViewById(R.id.menu_record));
        // Five seconds are idled with recording on; the engine then reports an open wave-in
        // recording.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotNull(engine.getWaveInRecording());
        Screen.tap(activity.findViewById(R.id.menu_stop));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After stop, the recording is closed and the take becomes exactly one chunk in the
        // document.
        assertEquals(null, engine.getWaveInRecording());
        assertEquals(1, doc.getAllChunkCnt());
    }

    @Test
    public void aSelectedRegionIsCopiedPastedAndDeletedThroughTheEditTools() {
        // A four-second take leaves one region on the first track; tap() selects it.
        record(4);
        RegionView region = find(activity.getWindow().getDecorView(), RegionView.class);
        tap(region);
        assertTrue(ChunkUtil.isChunkSelected(doc.getSheets()[0].getChunks()[0]));

        // The numbers passed to editTool are the tools' operation types: 2 copy, 1 paste, 5
        // delete, 6 split, 7 rename.
        editTool(2); // copy
        // Paste uses the play position, so moving it to 8000 lets the test find the pasted chunk
        // by its start.
        doc.setPos(8000);
        editTool(1); // paste at the play position
        assertEquals(2, doc.getAllChunkCnt());
        // Index 1 is the pasted chunk, placed after the original at position 0.
        assertEquals(8000, doc.getSheets()[0].getChunks()[1].getStartPos());

        // the pasted region comes selected beside the copied one: delete removes both
        assertTrue(ChunkUtil.isChunkSelected(doc.getSheets()[0].getChunks()[1]));
        editTool(5); // delete
        // Zero chunks are left, which shows that both the copy and the original were selected when
        // delete ran.
        assertEquals(0, doc.getAllChunkCnt());
    }

    @Test
    public void aSelectedRegionIsDraggedTrimmedAndSplit() {
        record(4);
        ZoomController zoom = ZoomController.getInstance();
        tap(find(activity.getWindow().getDecorView(), RegionView.class));
        // The length is captured before any trim, to check the handle drag and the split against
        // it.
        long length = doc.getSheets()[0].getChunks()[0].getLength();
        // a drag of 100 screen pixels, which the region reads through the screen's dpi scale; snap is on
        drag(find(activity.getWindow().getDecorView(), RegionView.class), 100);
        long start = doc.getSheets()[0].getChunks()[0].getStartPos();
        // The expected start divides the 100 pixels by the dpi scale before converting to units;
        // the 250-unit tolerance absorbs the snap.
        assertEquals(zoom.toUnits(100 / ScreenDpiScaler.getScaleX()), start, 250);

        // The right handle is dragged 50 pixels left; the region's start must not move.
        drag(find(activity.getWindow().getDecorView(), RegionHandleView.class).findViewById(R.id.right_handle), -50);
        // Unlike the body drag, the trim equals toUnits(50) exactly, with no dpi division and no
        // tolerance; for example, a 10000-unit region at 10 units per pixel ends at 9500.
        assertEquals(length - (long) zoom.toUnits(50), doc.getSheets()[0].getChunks()[0].getLength());

        // Splitting 1000 units into the region cuts a 1000-unit head. With the numbers above, the
        // tail starts at start + 1000 and is 8500 long.
        doc.setPos(start + 1000);
        editTool(6); // split at the play position
        IChunk[] parts = doc.getSheets()[0].getChunks();
        assertEquals(2, parts.length);
        assertEquals(1000, parts[0].getLength());
        assertEquals(start + 1000, parts[1].getStartPos());
        // The tail's length is the trimmed length minus the head, compared as doubles since
        // toUnits is not cast here.
        assertEquals(length - zoom.toUnits(50) - 1000, parts[1].getLength(), 0);
    }

    /** The tapped track's tile is marked as the chosen one, and its tile dims once Mute silences it. */
    @Test
    public void aTappedTrackIsMarkedInTheListAndDimsWhenMuted() {
        // A second audio track is added and the screen reopened so the list shows two track tiles
        // plus any trailing tile.
        InstrumentRegistry.findByName("Audio").createSheets(doc);
        controller.pause().stop().destroy();
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();
        ViewGroup tracks = find(activity.getWindow().getDecorView(), TrackListView.class);
        // Taps the second track's tile, index 1; the first tile was the selected track from setup.
        Screen.tap(tracks.getChildAt(1));
        // the list is laid anew after each change
        Screen.shown(tracks.getChildAt(1).findViewById(R.id.selected));
        assertFalse(tracks.getChildAt(0).findViewById(R.id.selected).isShown());

        // Mute acts on the selected track, so only tile 1 dims and tile 0 stays undimmed.
        Screen.tap(activity.findViewById(R.id.mute_button));
        Screen.shown(tracks.getChildAt(1).findViewById(R.id.dim_layout));
        assertFalse(tracks.getChildAt(0).findViewById(R.id.dim_layout).isShown());
    }

    /** The Delete key in a project with no region closes its undo step: the two regions recorded after it are undone one at a time. */
    @Test
    public void aDeleteKeyWithNoRegionLeavesLaterRecordingsUndoneOneAtATime() {
        // A full key press, down then up, of Forward Delete is sent while the project holds no
        // region.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_FORWARD_DEL));
        }
        record(4);
        View ruler = activity.findViewById(R.id.ruler);
        // Tapping the ruler 500 pixels in moves the play position, so the second take does not
        // overlap the first.
        Screen.tap(ruler, 500f / ruler.getWidth(), 0.5f);
        record(2);
        // One undo must remove only the two-second take; one chunk remaining shows the two
        // recordings are separate undo steps.
        Screen.tap(activity.findViewById(R.id.menu_undo));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, doc.getAllChunkCnt());
    }

    /** Freeze stands unlit (grey, as Mute and Solo) on a track that is not frozen, and lit once it is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void freezeStandsUnlitUntilTheTrackIsFrozen() {
        // NATIVE graphics mode makes the view tree draw real pixels into the bitmap, which the
        // colour checks depend on.
        record(4);
        View freeze = activity.findViewById(R.id.freeze_button);
        float[] hsv = new float[3];
        Color.colorToHSV(drawnAt(freeze), hsv);
        // Saturation under 0.2 means a near-grey pixel; the message shows the measured value if it
        // fails.
        assertTrue("saturation " + hsv[1], hsv[1] < 0.2f);
        Screen.tap(freeze);
        // Freezing is given three simulated seconds before the sheet is asked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(doc.getSheets()[0].isFrozen());
        Color.colorToHSV(drawnAt(freeze), hsv);
        // Above 0.5 saturation means a clearly coloured, lit button.
        assertTrue("saturation " + hsv[1], hsv[1] > 0.5f);
    }

    /** The colour that the screen shows near view's left edge, half way down (beside a button's word). */
    private static int drawnAt(View view) {
        // The whole root view is drawn so the pixel is read in the same coordinates that
        // Screen.shown gives for the view.
        Rect at = Screen.shown(view);
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pixel sits 6 pixels in from the view's left edge, on its vertical middle.
        return bitmap.getPixel(at.left + 6, at.centerY());
    }

    /** A tapped region turns its selected colour; another region of the track keeps the track's colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTappedRegionAloneTakesTheSelectedColour() {
        // Two takes at different ruler positions leave two regions on the first track.
        record(4);
        View ruler = activity.findViewById(R.id.ruler);
        Screen.tap(ruler, 500f / ruler.getWidth(), 0.5f);
        record(2);
        ViewGroup container = find(activity.getWindow().getDecorView(), RegionContainerView.class);
        ArrayList<RegionView> regions = new ArrayList<>();
        // Only RegionView children are kept, since the container can hold other child views.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof RegionView) {
                regions.add((RegionView) container.getChildAt(i));
            }
        }
        assertEquals(2, regions.size());
        tap(regions.get(0));
        // The alpha byte is forced to 0xFF so the resource colours compare with pixels read from
        // an ARGB_8888 bitmap drawn opaque.
        int track = activity.getColor(R.color.region_normal_color_1) | 0xFF000000;
        assertEquals(activity.getColor(R.color.region_press_color_1) | 0xFF000000, drawn(regions.get(0)));
        // The untapped region must keep the track's normal colour, so selection stays with the
        // tapped region.
        assertEquals(track, drawn(regions.get(1)));
    }

    /** The colour that the screen shows in view's lower half (below a region's name and wave line, above its handles' bar). */
    private static int drawn(View view) {
        Rect at = Screen.shown(view);
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pixel sits at three quarters of the view's height; for a region whose top is at 100
        // and height is 80, it is read at y 160.
        return bitmap.getPixel(at.centerX(), at.top + at.height() * 3 / 4);
    }

    /** The start handle of a region at the project's start, beside the screen's left edge, trims its start. */
    @Test
    public void theStartHandleOfARegionAtTheProjectsStartTrimsIt() {
        // The region starts at position 0 at the screen's left edge, where the left handle can
        // only be grabbed right of the time bar.
        record(4);
        tap(find(activity.getWindow().getDecorView(), RegionView.class));
        IChunk chunk = doc.getSheets()[0].getChunks()[0];
        // The end is recorded first, because a start trim must move the start while keeping the
        // end fixed.
        long end = chunk.getStartPos() + chunk.getLength();
        View left = activity.findViewById(R.id.left_handle);
        // on the handle's part right of the time bar, 100 pixels to the right
        Screen.drag(left, 0.9f, 0.5f, 0.9f + 100f / left.getWidth(), 0.5f);
        chunk = doc.getSheets()[0].getChunks()[0];
        // The same dpi-scaled conversion and 250-unit tolerance as the body drag apply to the left
        // handle.
        assertEquals(ZoomController.getInstance().toUnits(100 / ScreenDpiScaler.getScaleX()), chunk.getStartPos(), 250);
        assertEquals(end, chunk.getStartPos() + chunk.getLength());
    }

    @Test
    public void aSelectedRegionsFadeHandlesSetItsFadeInAndOut() {
        record(4);
        tap(find(activity.getWindow().getDecorView(), RegionView.class));
        View in = activity.findViewById(R.id.region_fade_in), out = activity.findViewById(R.id.region_fade_out);
        // The fade-in handle moves 40 pixels right and the fade-out handle 40 pixels left; only
        // the signs of the resulting offsets are checked.
        Screen.drag(in, 0.5f, 0.5f, 0.5f + 40f / in.getWidth(), 0.5f);
        Screen.drag(out, 0.5f, 0.5f, 0.5f - 40f / out.getWidth(), 0.5f);
        IChunk chunk = doc.getSheets()[0].getChunks()[0];
        assertTrue(chunk.getFadeInOffset() > 0);
        assertTrue(chunk.getFadeOutOffset() > 0);
    }

    @Test
    public void aRegionDraggedOntoTheNextTrackMovesThereThroughItsPopup() {
        ISheet first = doc.getSheets()[0];
        // A second audio track is added, and the first is reselected so the take lands on the
        // first track.
        ISheet second = InstrumentRegistry.findByName("Audio").createSheets(doc);
        doc.selectSheet(first);
        controller.pause().stop().destroy();
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();
        record(4);
        RegionView region = find(activity.getWindow().getDecorView(), RegionView.class);
        tap(region);
        // one row down, in screen pixels as the region reads them through the screen's dpi scale
        slide(region, 0, region.getHeight() * ScreenDpiScaler.getScaleY());
        // The move choice comes from the newest popup window, whose content is a list of actions.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            // Item id 3 marks the move action; the list is searched by id, not position, so the
            // order of actions does not matter.
            if (menu.getItemIdAtPosition(i) == 3) { // move
                // ListView children are only the visible rows, so the position is shifted by the
                // first visible position to find the child.
                Screen.tap(menu.getChildAt(i - menu.getFirstVisiblePosition()));
                break;
            }
        }
        // The region left the first track and now sits on the second.
        assertEquals(0, first.getChunks().length);
        assertEquals(1, second.getChunks().length);
    }

    @Test
    public void aDoubleTappedMidiRegionOpensThePianoRollOnIt() {
        ResourceOpener.getInstance().load(); // the keyboard's sounds, as the app's start loads them
        // A keyboard track is created and one note chunk pasted at position 0, then the screen is
        // reopened to show it as a region.
        IMidiSheet keys = (IMidiSheet) InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        IChannel ch = keys.getChannels()[0];
        keys.paste(0, ChunkUtil.createChunkWithNotes(new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120))), 480, ch, 120));
        controller.pause().stop().destroy();
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();

        RegionView region = find(activity.getWindow().getDecorView(), RegionView.class);
        Rect at = Screen.shown(region);
        View root = region.getRootView();
        long now = SystemClock.uptimeMillis();
        // Two down and up pairs at the same point, 100 ms apart with each up 50 ms after its down,
        // fall within the platform's double-tap timeout.
        for (int i = 0; i < 2; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100 + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The double tap starts the piano roll instead of changing the region; the intent carries
        // the chunk's tag under "EditedChunk".
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PianoRollActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keys.getChunks()[0].getTag(), next.getStringExtra("EditedChunk"));
    }

    /** A short region's name stays on its row in one line (it wrapped into a column of part-words over the next track). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShortRegionsNameStaysOnItsRow() {
        ResourceOpener.getInstance().load();
        // The same one-note keyboard region as in the piano roll test; its width is short, which
        // is what the layout check needs.
        IMidiSheet keys = (IMidiSheet) InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        IChannel ch = keys.getChannels()[0];
        keys.paste(0, ChunkUtil.createChunkWithNotes(new ArrayList<>(Arrays.asList(
                new NoteEvent(ch, 144, 0, 120, 60, 100, null, 120))), 480, ch, 120));
        controller.pause().stop().destroy();
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();

        Rect region = Screen.shown(find(activity.getWindow().getDecorView(), RegionView.class));
        Rect name = Screen.shown(activity.findViewById(R.id.region_name));
        // Only the bottoms are compared: a name that ran past the region's bottom would spill onto
        // the next row.
        assertTrue(name + " lies inside " + region, name.bottom <= region.bottom);
    }

    @Test
    public void newTrackAddsTheChosenInstrumentsTrackAndOpensTheInstrument() {
        // the phone binds the program's own service to the screen, which connects to the Audio Connection Service
        controller.pause().stop().destroy();
        // Phone.prepare runs before the screen reopens, so the reopened screen starts with the
        // phone's services in place.
        Phone.prepare();
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();
        ResourceOpener.getInstance().load(); // the instruments, as the app's start loads them
        ViewGroup tracks = find(activity.getWindow().getDecorView(), TrackListView.class);
        // The last tile of the track list is the New track tile.
        Screen.tap(tracks.getChildAt(tracks.getChildCount() - 1)); // New track
        // The instrument picker is the newest dialog; its grid lists the instruments that
        // ResourceOpener loaded.
        GridView instruments = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        assertEquals("Keyboard", ((TextView) instruments.getChildAt(0).findViewById(R.id.app_one_item_name)).getText().toString());
        Screen.tap(instruments.getChildAt(0));

        // The keyboard's sheet sits at index 3, after the sheets the document already holds; the
        // tile count of 3 shows the list counts tracks, not sheets.
        assertEquals("Keyboard", doc.getSheets()[3].getExtra("PackageName"));
        assertEquals(3, tracks.getChildCount()); // Audio, the keyboard, New track
        // Picking an instrument also starts its screen, here KeyboardActivity.
        assertEquals(KeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRegionIsNotDraggedBeforeTheProjectStart() {
        record(4);
        RegionView region = find(activity.getWindow().getDecorView(), RegionView.class);
        tap(region);
        // A drag 100 pixels left from position 0 is clamped, so the start stays at 0 and never
        // goes negative.
        drag(region, -100);
        assertEquals(0, doc.getSheets()[0].getChunks()[0].getStartPos());
    }

    @Test
    public void aSingleSelectedRegionIsRenamed() {
        record(4);
        tap(find(activity.getWindow().getDecorView(), RegionView.class));
        editTool(7); // rename
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the rename dialog finish showing before its field is filled; otherwise the
        // dialog's own setup could overwrite the typed text.
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText("Intro");
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The new name is stored on the chunk as its "name" extra.
        assertEquals("Intro", doc.getSheets()[0].getChunks()[0].getExtra("name"));
    }

    @Test
    public void aTapOnTheRulerSeeksAndPlayStartsThereOrAtTheLoop() throws InterruptedException {
        View ruler = activity.findViewById(R.id.ruler);
        // The ruler is tapped 100 pixels in; the ruler reads raw pixels, so the expected position
        // is toUnits(100) with no dpi division.
        Screen.tap(ruler, 100f / ruler.getWidth(), 0.5f);
        long pos = (long) ZoomController.getInstance().toUnits(100);
        assertTrue(pos > 0);
        assertEquals(pos, doc.getPos());
        Screen.tap(activity.findViewById(R.id.menu_play));
        ShadowLooper.idleMainLooper();
        assertTrue(engine.isPlaying());
        // Play starts from the tapped position, so the transport is at or past it.
        assertTrue(engine.getTransportTime() >= pos);
        Screen.tap(activity.findViewById(R.id.menu_stop));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Enabling the loop makes play begin from the loop instead of the ruler position.
        Screen.tap(activity.findViewById(R.id.menu_loop));
        assertTrue(LoopController.getInstance().isLoopEnabled());
        Screen.tap(activity.findViewById(R.id.menu_play));
        // The transport advances in real time, so the wait sleeps as well as idles the looper, up
        // to 100 rounds of 20 ms, about 2 seconds.
        for (int i = 0; i < 100 && engine.getTransportTime() >= pos; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(engine.getTransportTime() < pos);
    }

    @Test
    public void bothLoopHandlesDragAndThePlayHeadRunsBetweenThemBackToTheStartAfterTheWrap() {
        Screen.tap(activity.findViewById(R.id.menu_loop));
        Screen.frames(activity); // the handles fade in
        View right = activity.findViewById(R.id.loop_right), left = activity.findViewById(R.id.loop_left);
        // The end handle is dragged 200 pixels right, then the start handle 100 pixels right,
        // leaving the end past the start.
        Screen.drag(right, 0.5f, 0.5f, 0.5f + 200f / right.getWidth(), 0.5f);
        // the start lies at the play position, over the time bar
        Screen.drag(left, 0.5f, 0.5f, 0.5f + 100f / left.getWidth(), 0.5f);
        LoopController loop = LoopController.getInstance();
        assertTrue(loop.getLoopStart() > 0);
        assertTrue(loop.getLoopEnd() > loop.getLoopStart());
        // Moving the loop handles leaves the play position at 0.
        assertEquals(0, doc.getPos());
        View head = activity.findViewById(R.id.time_bar);
        // The handles' screen rectangles are captured once, after both drags, as the bounds the
        // play head is checked against.
        Rect start = Screen.shown(left), end = Screen.shown(right);

        Screen.tap(activity.findViewById(R.id.menu_play));
        assertTrue(engine.isPlaying());
        boolean wrapped = false;
        // Forty steps of 100 ms simulate 4 seconds. Each step's play-head x must lie between the
        // start handle's left and the end handle's right. A drop in x marks a wrap and must land
        // at or left of the start handle's right edge.
        for (int x = Screen.shown(head).centerX(), last = x, i = 0; i < 40; i++, last = x) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            x = Screen.shown(head).centerX();
            assertTrue(x + " lies between the handles " + start + " " + end, x >= start.left && x <= end.right);
            if (x < last) {
                wrapped = true;
                assertTrue(x + " is back at the start handle " + start, x <= start.right);
            }
        }
        // At least one wrap must have happened within the 4 seconds.
        assertTrue(wrapped);
    }

    @Test
    public void theActionBarShowsNoInstrumentButtonsHereNorInTheMixer() {
        // The five instrument buttons are looked up in the action bar's custom view and must be
        // hidden on the main screen.
        View bar = activity.getActionBar().getCustomView();
        int[] instrumentButtons = {R.id.menu_instrument, R.id.menu_kitedit, R.id.menu_monitoring,
                R.id.menu_goto_samplerkeyboard, R.id.menu_goto_sampleredit};
        for (int id : instrumentButtons) {
            assertFalse(bar.findViewById(id).isShown());
        }
        Screen.tap(activity.findViewById(R.id.menu_mixer));
        // The mixer's mode switch being on screen confirms that the mixer opened before the
        // buttons are checked again.
        Screen.shown(activity.findViewById(R.id.mixer_mode_switch));
        for (int id : instrumentButtons) {
            assertFalse(bar.findViewById(id).isShown());
        }
    }

    @Test
    public void ctrlAndTheWheelZoomTheRegionsIn() {
        record(4);
        float scale = ZoomController.getInstance().getScale();
        // The region's width is read from its layout params, which the zoom resizes.
        int width = find(activity.getWindow().getDecorView(), RegionView.class).getLayoutParams().width;

        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        pointer.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        // the mouse over the regions, its wheel turned with ctrl held
        Rect over = Screen.shown(activity.findViewById(R.id.multitrack_container));
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = over.centerX();
        coords.y = over.centerY();
        // A vertical scroll of 1 is one wheel notch.
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, 1f);
        long now = SystemClock.uptimeMillis();
        // Ctrl is set in the event's meta state and the source is the mouse, which together make
        // the wheel zoom instead of scroll.
        activity.getWindow().getDecorView().dispatchGenericMotionEvent(MotionEvent.obtain(now, now,
                MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[] {pointer},
                new MotionEvent.PointerCoords[] {coords}, KeyEvent.META_CTRL_ON, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_MOUSE, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // One notch raises the scale by exactly 0.3, from the 1 that close() restores to 1.3,
        // within 0.001.
        assertEquals(scale + 0.3f, ZoomController.getInstance().getScale(), 0.001f);
        assertTrue(find(activity.getWindow().getDecorView(), RegionView.class).getLayoutParams().width > width);
    }

    @Test
    public void twoFingersSpreadOverTheRegionsZoomIn() {
        record(4);
        float scale = ZoomController.getInstance().getScale();
        Rect over = Screen.shown(activity.findViewById(R.id.multitrack_container));
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // Eleven steps: step 0 puts the first finger down, then the second. Steps 1 to 10 move the
        // fingers with half of 50 + 15·i, ending at 200, so they end 400 pixels apart.
        for (int i = 0; i <= 10; i++) {
            // both fingers down, spread from 100 to 400 pixels apart in ten moves, lifted
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (i == 0) {
                root.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_DOWN, over, 50, 1));
            }
            root.dispatchTouchEvent(pinch(down, action, over, 50 + 15 * i, 2));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The second finger lifts first, with the index in its bits, then the last finger lifts
        // with a plain up.
        root.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), over, 200, 2));
        root.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_UP, over, 200, 1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only the direction is checked: the scale must grow.
        assertTrue(ZoomController.getInstance().getScale() > scale);
    }

    /** A touch event of fingers fingers at half apart pixels left and right of the middle of over. */
    private static MotionEvent pinch(long down, int action, Rect over, float half, int fingers) {
        // Pointer 0 is placed left of the middle and pointer 1 right of it; with one finger only
        // the left pointer exists.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = over.centerX() + (i == 0 ? -half : half);
            coords[i].y = over.centerY();
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // All events of one gesture share the down time, while each takes the current uptime as
        // its event time.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void saveNamesTheNewProjectAndWritesItsFile() throws InterruptedException {
        record(4);
        save(R.string.save, "First song");
        // The project is written as the typed name plus ".la" in Config's project folder.
        File project = new File(Config.getProjectPath(), "First song.la");
        assertTrue(project.isFile());
        assertEquals("First song", StudioSettings.getInstance().getPrefix());
        // A separate document, under its own key, loads the written file, so the check reads the
        // disk and not the open document.
        ISolDoc saved = SolDocFactory.getInst().findDoc("saved", true);
        assertTrue(saved.loadOnlyObject(project.getPath()));
        assertEquals(1, saved.getAllChunkCnt());
    }

    @Test
    public void aSavedProjectIsReopenedFromMyProjectsWithItsRegion() throws InterruptedException {
        // The media store is needed here because My Projects lists projects through it.
        Phone.prepare(); // the phone's media store, which lists the projects
        record(4);
        save(R.string.save, "Song");
        activity.onBackPressed(); // saved: the phone's back leaves for My Projects at once
        // The media scan lets My Projects find the saved file.
        Phone.runMediaScanner();
        MyProjectsActivity projects = LauncherActivityTest.next(activity, MyProjectsActivity.class);
        GridView grid = projects.findViewById(R.id.gridView1);
        // Waits until the grid shows the single saved project before tapping it.
        LauncherActivityTest.waitFor(() -> grid.getChildCount() == 1);
        Screen.tap(grid.getChildAt(0));
        MultiTrackActivity reopened = LauncherActivityTest.next(projects, MultiTrackActivity.class);
        // The reopened screen receives the project's name in its intent and shows one region from
        // the file.
        assertEquals("Song", reopened.getIntent().getStringExtra("Project_Name"));
        Screen.shown(find(reopened.getWindow().getDecorView(), RegionView.class));
        assertEquals(1, reopened.getSolDoc().getAllChunkCnt());
    }

    @Test
    public void saveAsWritesTheNamedProjectUnderANewNameBesideTheOldOne() throws InterruptedException {
        record(4);
        save(R.string.save, "Verse");
        // The save-as dialog's offered name is returned before it is replaced with "Chorus".
        String offered = save(R.string.save_as, "Chorus");
        // the dialog offers a name that is not taken yet
        assertTrue(offered, offered.startsWith("Verse_"));
        // The first save's file must still exist beside the new one.
        assertTrue(new File(Config.getProjectPath(), "Verse.la").isFile());
        // a named project is saved in the folder it was opened from (Project_Path)
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Chorus.la").isFile());
        // The prefix follows the most recent save, and the screen stays open.
        assertEquals("Chorus", StudioSettings.getInstance().getPrefix());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnAChangedNamedProjectSavesItUnderANewNameAndLeavesForMyProjects() throws InterruptedException {
        record(4);
        save(R.string.save, "Intro");
        // A second take after the save changes the project, so back asks to save.
        record(2);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(dialog.findViewById(R.id.saveAsCheckbox)); // save as a new project
        ((EditText) dialog.findViewById(R.id.editTitle)).setText("Outro");
        // The toast count is taken before the confirm, so the wait below ends on the toast this
        // save shows.
        int toasts = ShadowToast.shownToastCount();
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Outro.la").isFile());
        assertTrue(new File(Config.getProjectPath(), "Intro.la").isFile());
        assertEquals("Outro", StudioSettings.getInstance().getPrefix());
        // After saving, the screen finishes and starts My Projects.
        assertTrue(activity.isFinishing());
        assertEquals(MyProjectsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A closed screen's time readout no longer follows the play head; the reopened screen's does. */
    @Test
    public void aClosedScreensReadoutStopsFollowingThePlayHead() {
        // The current time-display setting is kept so it can be restored at the end, since the
        // settings object outlives the test.
        int display = StudioSettings.getInstance().getTimeDisplay();
        StudioSettings.getInstance().setTimeDisplay(0); // bars and beats
        ((com.sec.musicstudio.multitrackrecorder.bottompanel.ProgressView) activity.findViewById(R.id.progress_view)).refreshDisplayMode();
        // The closed screen's readout view is kept after destroy, so its text can be checked
        // later.
        TextView closedBars = activity.findViewById(R.id.barsCount);
        CharSequence shown = closedBars.getText().toString();
        controller.pause().stop().destroy();
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();
        // Moving the loop position to 60000 must change only the reopened screen's readout.
        LoopController.getInstance().setPosition(60000);
        assertEquals(shown, closedBars.getText().toString());
        assertNotEquals(shown, ((TextView) activity.findViewById(R.id.barsCount)).getText().toString());
        // The position and the display setting are put back here, because close() does not reset
        // them.
        LoopController.getInstance().setPosition(0);
        StudioSettings.getInstance().setTimeDisplay(display);
    }

    @Test
    public void theSettingsFromTheMenuSwitchTheTimeDisplay() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display_window_bars).getVisibility());
        LauncherActivityTest.menu(activity, R.string.setting);
        // The screen is paused, as when another screen covers it, before the settings screen is
        // taken.
        controller.pause();
        SettingActivity settings = LauncherActivityTest.next(activity, SettingActivity.class);
        // Index 1 of timedisplay selects minutes, seconds and milliseconds.
        LauncherActivityTest.choose(settings, "timedisplay", 1); // minutes, seconds, milliseconds
        settings.finish();
        // Resuming lets the screen reread the setting; the idle lets it redraw its display
        // windows.
        controller.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display_window_time).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.display_window_bars).getVisibility());
    }

    @Test
    public void theTrackEditorDeletesATrackWithItsCompanionSheets() {
        // The track's tag is kept so the test can later check that the track's sheet and its
        // "CTRL"-prefixed companion are both gone.
        String tag = doc.getSheets()[0].getTag();
        LauncherActivityTest.menu(activity, R.string.edit_track);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor is built from the started intent so it receives that intent's extras.
        TrackEditActivity editor = Robolectric.buildActivity(TrackEditActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ListView list = editor.findViewById(R.id.track_reorder_listView);
        Screen.tap(list.getChildAt(0).findViewById(R.id.delete_btn));
        // The confirmation dialog's positive button carries out the delete.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        assertEquals(null, doc.findSheetFromTag(tag));
        assertEquals(null, doc.findSheetFromTag("CTRL" + tag));
        // No sheet remains after the delete.
        assertEquals(0, doc.getSheets().length);
    }

    /** Two tracks exported separately, the first frozen: each file renders its own track and not the other. */
    @Test
    public void tracksExportedSeparatelyBesideAFrozenOneRenderEachItsOwn() {
        // ShadowStatFs registers blocks for the root path, so the free-space check before export
        // passes.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // room for each track's file (2 GB free)
        ISheet second = InstrumentRegistry.findByName("Audio").createSheets(doc);
        controller.pause().stop().destroy();
        controller = MultiTrackStart.open("Prefix");
        activity = controller.get();
        // The first take goes to the first track, which setup left selected.
        record(4);
        ViewGroup tracks = find(activity.getWindow().getDecorView(), TrackListView.class);
        // Selecting the second tile makes the next take land on the second track.
        Screen.tap(tracks.getChildAt(1));
        record(4);
        // The first track is selected again, so freeze acts on it.
        Screen.tap(tracks.getChildAt(0));
        Screen.tap(activity.findViewById(R.id.freeze_button));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LauncherActivityTest.menu(activity, R.string.menu_export_midi);
        TrackEditActivity editor = LauncherActivityTest.next(activity, TrackEditActivity.class);
        ListView list = editor.findViewById(R.id.track_reorder_listView);
        // Tapping each row's name selects both tracks for export.
        Screen.tap(list.getChildAt(0).findViewById(R.id.track_name));
        Screen.tap(list.getChildAt(1).findViewById(R.id.track_name));
        Screen.tap(editor.findViewById(R.id.export_button));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(types.getListView().getChildAt(types.getListView().getCount() - 1)); // tracks separately
        Screen.tap(types.getButton(AlertDialog.BUTTON_POSITIVE));
        // The second dialog confirms the export.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        int a = doc.getSheets()[0].getTrack().getId(), b = second.getTrack().getId();
        HashMap<Integer, Boolean> on = new HashMap<>();
        ArrayList<String> renders = new ArrayList<>();
        // The export runs until the editor finishes, so the command log is read only after that.
        LauncherActivityTest.waitFor(editor::isFinishing);
        // Commands are walked in order. Each SET_EXPORTABLE updates its track's flag and each
        // START_EXP records both flags at that moment; for example, SET a true, SET b false, START
        // gives "true false".
        for (Message$Command command : engine.getCommands()) {
            if (command.hasMixer() && command.getMixer().getType() == Message$Mixer$Cmd.SET_EXPORTABLE) {
                on.put(command.getMixer().getId(), command.getMixer().getEnable());
            } else if (command.hasMixer() && command.getMixer().getType() == Message$Mixer$Cmd.START_EXP) {
                renders.add(on.get(a) + " " + on.get(b));
            }
        }
        // Exactly two renders must appear, the first with only track a exportable and the second
        // with only track b.
        assertEquals(Arrays.asList("true false", "false true"), renders);
    }

    @Test
    public void theMetronomeOpenedHereWordsItsAutoVolumeBoxWhichLinksItToTheMaster() {
        // The display window's setting icon opens the metronome screen.
        Screen.tap(activity.findViewById(R.id.display_window_set_icon));
        MetronomeActivity metronome = LauncherActivityTest.next(activity, MetronomeActivity.class);
        TextView word = metronome.findViewById(R.id.auto_volume_text);
        Screen.shown(word);
        assertEquals("Auto volume", word.getText().toString());
        // The document's auto-volume flag is read before the box is tapped and must flip after.
        boolean auto = doc.getAutoMetronomeVolume();
        Screen.tap(metronome.findViewById(R.id.auto_volume));
        assertEquals(!auto, doc.getAutoMetronomeVolume());
    }

    /**
     * Saves through the name dialog of the menu item and waits for the background save's toast;
     * returns the name the dialog offered.
     */
    private String save(int item, String name) throws InterruptedException {
        // The toast count is taken before the menu, so the loop below waits for this save's own
        // toast.
        int toasts = ShadowToast.shownToastCount();
        LauncherActivityTest.menu(activity, item);
        // Idling lets the name dialog show before its field is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.editTitle);
        // The offered name is read before it is overwritten; save-as tests compare it.
        String offered = title.getText().toString();
        title.setText(name);
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Saving runs in the background, so the loop sleeps real time as well as idling, up to 100
        // rounds of 20 ms. If no toast comes it still returns after about 2 seconds.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // A further simulated second lets work posted after the toast run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return offered;
    }

    private void record(int seconds) {
        Screen.tap(activity.findViewById(R.id.menu_record));
        // The take lasts the given number of simulated seconds.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        Screen.tap(activity.findViewById(R.id.menu_stop));
        // One more second after stop lets the take settle into a chunk before the caller inspects
        // it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the floating edit button's tool list and clicks the tool of the given operation. */
    private void editTool(int op) {
        // Tapping the floating button opens the tool list, which is then searched.
        Screen.tap(activity.findViewById(R.id.floating_buttom));
        ViewGroup tools = activity.findViewById(R.id.tool_list_layout);
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Every child of the tool list is cast to EditToolItemView, and the first whose
            // operation type matches is clicked.
            if (((EditToolItemView) tools.getChildAt(i)).getOpType() == op) {
                Screen.tap(tools.getChildAt(i));
                return;
            }
        }
        // An AssertionError names the missing operation when no tool matches.
        throw new AssertionError("no edit tool " + op);
    }

    /** Drags view sideways by dx pixels from its middle, through the screen. */
    private static void drag(View view, float dx) {
        // A sideways slide with no vertical movement.
        slide(view, dx, 0);
    }

    /**
     * A finger put on the middle of view, moved by (dx, dy) in one step and lifted at once: the
     * region scroller's edge scrolling, which repeats itself on the looper while a finger moves, has
     * no time to run (Screen.drag idles between its moves).
     */
    private static void slide(View view, float dx, float dy) {
        // The touch starts from the view's on-screen middle, dispatched at the root, so it passes
        // through the whole view tree as a real touch would.
        Rect at = Screen.shown(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        // The finger rests 50 ms before it moves, so the down is handled before the move arrives.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at.centerX() + dx, at.centerY() + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, at.centerX() + dx, at.centerY() + dy, 0));
        // A simulated second after the lift lets the drop and any follow-up work, such as a popup,
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A tap on the middle of a region, which the time bar at the project's start does not cover. */
    private static void tap(View view) {
        // The tap lands at half the view's width and 70% of its height.
        Screen.tap(view, 0.5f, 0.7f);
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * match in child order, or null when none matches. Callers dereference the result, so a
     * missing view fails with a NullPointerException.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
