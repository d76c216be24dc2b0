/*
 * Robolectric tests of PianoRollActivity on a 1280×800dp landscape screen. The @Before method
 * builds a document with one piano sheet whose region holds one note. It opens the multitrack
 * screen, double-taps that region, and builds the roll from the intent the multitrack started.
 * Each test acts through taps and drags given in view pixels, calls settle() after each one, and
 * then reads the result from the sheet's NoteEvents, the roll's model, or pixels drawn from the
 * window. @After destroys both activities and resets the shared singletons (LoopController,
 * ZoomController, HistoryManager, SolDriver, SolDocFactory), so no position, zoom or undo step
 * carries into the next test.
 */
package com.sec.musicstudio.pianoroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.image.DefaultInstrumentsUtil;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackStart;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.region.RegionView;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.soloist.doc.HistoryManager;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.SolDriverFactory;
import com.sec.soloist.suf.MusicianAppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The piano roll opened as the multitrack screen opens it on a piano track's region (RegionView's
 * intent), edited through its own toolbar, touches and action bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PianoRollActivityTest {
    private ApaEngine engine;
    private ISolDoc doc;
    private IMidiSheet sheet;
    private org.robolectric.android.controller.ActivityController<MultiTrackActivity> multitrack;
    private org.robolectric.android.controller.ActivityController<PianoRollActivity> screen;
    private PianoRollActivity roll;
    private View notes;
    private final float scale = ZoomController.getInstance().getScale();

    /**
     * A project holding the launcher's piano track with one recorded region (one note, C3, 500 ms, just after the grid
     * line at 1000), opened in the multitrack as My Projects opens it; a double tap on the region opens the roll.
     */
    @Before
    public void openRollOnAPianoRegion() throws InterruptedException {
        // The engine is kept so the play test can check isPlaying on it.
        engine = MultiTrackStart.startEngine();
        doc = SolDocFactory.getInst().findDoc(MusicianAppContext.MAIN_DOC_KEY, true);
        // Launches the instrument by this name into doc from a bare activity. The next line takes
        // sheet 0 as the piano's sheet, so this must be the doc's only sheet.
        DefaultInstrumentsUtil.launchInstrument(Robolectric.setupActivity(Activity.class), "MusicStduioPiano", doc);
        sheet = (IMidiSheet) doc.getSheets()[0];
        // An empty MIDI region from 0, 3840 long. The note added to it is channel 0, status 144
        // (note-on), start 1030, duration 500, pitch 60, velocity 100. In sheetNotes form it reads
        // "60@1030+500", the string the undo and quantize tests compare against.
        IChunk region = sheet.addEmptyMidiChunk(0, 3840);
        ((IMidiChunkInfo) region.getSource()).addNote(new NoteEvent(sheet.getChannels()[0], 144, 1030f, 500f, 60, 100, null, 120));
        multitrack = MultiTrackStart.open("Song");

        // The region's on-screen rectangle; both taps go to its centre through the window's root.
        Rect at = Screen.shown(LauncherActivityTest.find(multitrack.get().getWindow().getDecorView(), RegionView.class));
        View root = multitrack.get().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Two DOWN/UP pairs that share the same downTime: presses at +0 and +100 ms, each released
        // 50 ms later. Together they make the double tap that opens the roll.
        for (int i = 0; i < 2; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100 + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        }
        // Advances the main looper a second, so the double tap is handled and the roll's intent is
        // started before it is read below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // LauncherActivityTest.started returns the intent the multitrack started, so the roll
        // opens with the extras that RegionView's double tap put in it.
        screen = Robolectric.buildActivity(PianoRollActivity.class, LauncherActivityTest.started(multitrack.get())).setup();
        roll = screen.get();
        settle();
        notes = roll.findViewById(R.id.notes_container);
    }

    @After
    public void stopEngine() {
        // The roll is torn down before the multitrack that opened it.
        screen.pause().stop().destroy();
        multitrack.pause().stop().destroy();
        LoopController.getInstance().setPosition(0);
        LoopController.getInstance().setLoopEnabled(false);
        ZoomController.getInstance().setScale(scale);
        HistoryManager.getInstance().clear();
        // The driver is stopped and then set to null, so the next test's startEngine begins from
        // no driver.
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
        SolDocFactory.getInst().clear();
    }

    /** Lets the main looper and the roll's worker thread finish what a gesture started. */
    void settle() throws InterruptedException {
        // Up to 300 rounds. Each round advances the main looper 100 ms and then sleeps 5 ms of
        // real time, so the roll's worker thread can run. The worst case is 30 s of looper time.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            // The loop only leaves once at least 11 rounds (1.1 s of looper time) have passed,
            // even when the worker is idle at once, so posts delayed up to about a second also
            // run. The null check allows this to run before roll is assigned.
            if (i >= 10 && (roll == null || roll.getRollController().getProcessingMonitor().isIdle())) {
                break;
            }
        }
        // One more advance after the loop runs whatever the worker posted in its last step.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** A tap at (x, y) in view's pixels. */
    void tap(View view, float x, float y) throws InterruptedException {
        // Screen.tap takes fractions of the view's size. For example, x = 300 on a 600 px wide
        // view becomes 0.5.
        Screen.tap(view, x / view.getWidth(), y / view.getHeight());
        settle();
    }

    void tap(int id) throws InterruptedException {
        Screen.tap(roll.findViewById(id));
        settle();
    }

    /** A finger put down at (x, y) in view's pixels and moved by (dx, dy). */
    void drag(View view, float x, float y, float dx, float dy) throws InterruptedException {
        float w = view.getWidth(), h = view.getHeight();
        // The start and end points are both turned into fractions of the same width and height.
        // For example, (600, 300) moved by (300, 0) on a 1200×600 view goes from (0.5, 0.5) to
        // (0.75, 0.5).
        Screen.drag(view, x / w, y / h, (x + dx) / w, (y + dy) / h);
        settle();
    }

    /** Draws the window once, as the device does after a change (the selection handles take their places). */
    private void frame() {
        View root = roll.getWindow().getDecorView();
        // Draws the whole window onto a bitmap of its size, so that work done during drawing (such
        // as placing the handles) happens as on a device.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The sheet's notes as "pitch@start+duration". */
    private List<String> sheetNotes() {
        List<String> list = new ArrayList<>();
        for (IChunk chunk : sheet.getChunks()) {
            // Walks every chunk of the sheet, so notes added in another region are counted as
            // well.
            for (Object o : ((IMidiChunkInfo) chunk.getSource()).getNotes()) {
                NoteEvent n = (NoteEvent) o;
                // Start and duration are floats and are rounded, so a note at 1030f for 500f reads
                // "60@1030+500".
                list.add(n.getVal1() + "@" + Math.round(n.getStartPos()) + "+" + Math.round(n.getDuration()));
            }
        }
        return list;
    }

    /** Where a note of the roll shows inside the notes view. */
    private PointF centreOf(Note note) {
        // The x is the tick midpoint of the note's start and end, mapped to pixels, minus the
        // horizontal scroll. The y is the top of the note's row plus half a key height, minus the
        // vertical scroll. Together they give the note's centre in the notes view's own
        // coordinates.
        PianoRollController view = roll.scrollSync;
        return new PointF(view.ticksToX((note.getStartNs() + note.getEndNs()) / 2f) - view.getScrollX(),
                view.noteRowToY(note.getKeyId()) + view.getScaledKeyHeight() / 2 - view.getScrollY());
    }

    /** The roll opens where the multitrack was scrolled, its note at the left edge: a drag on the empty grid brings the start into view. */
    private void scrollToTheStart() throws InterruptedException {
        // A 300 px drag to the right from an empty spot on the grid scrolls the content left. The
        // assert requires it to stop at scroll 0, the start of the song.
        drag(notes, 600, 300, 300, 0);
        assertEquals(0, notes.getScrollX());
    }

    private Note onlyNote() {
        // Takes the first chunk of the model and the first note of its primary. Right after
        // @Before this is the note at 1030.
        Chunk chunk = (Chunk) roll.getRollController().getModel().getChunks().iterator().next();
        return (Note) chunk.getPrimary().getNotes().get(0);
    }


    /**
     * Checks the drawn grid: the note's centre and a point 100 px to its right on the same row
     * must differ in colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRegionsNoteIsDrawnOnTheGrid() {
        Screen.picture(roll, "pianoroll");
        assertFalse(ShadowToast.showedToast("Scale failed"));
        PointF at = centreOf(onlyNote());
        Bitmap grid = Bitmap.createBitmap(notes.getWidth(), notes.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grid);
        // The canvas is shifted by the view's scroll, so the bitmap's pixels line up with
        // centreOf's coordinates, which already subtract that scroll.
        canvas.translate(-notes.getScrollX(), -notes.getScrollY());
        notes.draw(canvas);
        // the note's lane at the note and 100 px further on, where the region holds no note
        assertNotEquals(grid.getPixel((int) at.x + 100, (int) at.y), grid.getPixel((int) at.x, (int) at.y));
    }

    /**
     * Drawing 100 px right of the note's centre, on the same row, adds a second note of pitch 60,
     * which is expected as the second entry of the list. The doc is then saved to song.la and
     * loaded into a new doc, whose first region must still hold both notes.
     */
    @Test
    public void aTapInDrawModeAddsANoteThatTheSavedProjectKeeps() throws Exception {
        tap(R.id.btn_draw);
        PointF at = centreOf(onlyNote());
        tap(notes, at.x + 100, at.y);

        List<String> drawn = sheetNotes();
        assertEquals(2, drawn.size());
        assertTrue(drawn.get(1), drawn.get(1).startsWith("60@"));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.la");
        assertTrue(doc.save(file.getPath()));
        ISolDoc loaded = SolDocFactory.getInst().createDoc("loaded");
        assertTrue(loaded.load(file.getPath(), null));
        IChunk region = loaded.getSheets()[0].getChunks()[0];
        assertEquals(2, ((IMidiChunkInfo) region.getSource()).getNotes().size());
    }

    /**
     * The first tap selects the note. Dragging from its centre 200 px to the right must keep its
     * pitch (60) and length (500) and move its start past 1030.
     */
    @Test
    public void draggingASelectedNoteMovesItOnTheSheet() throws Exception {
        PointF at = centreOf(onlyNote());
        tap(notes, at.x, at.y);
        assertTrue(onlyNote().isSelected());

        drag(notes, at.x, at.y, 200, 0);

        List<String> moved = sheetNotes();
        assertEquals(1, moved.size());
        String[] n = moved.get(0).split("[@+]");
        assertEquals("60", n[0]);
        assertTrue(moved.get(0), Integer.parseInt(n[1]) > 1030);
        assertEquals("500", n[2]);
    }

    /**
     * In erase mode a tap on the note empties the sheet. Undo must bring back exactly
     * "60@1030+500", and redo must empty it again.
     */
    @Test
    public void erasingANoteRemovesItAndUndoRedoFollow() throws Exception {
        tap(R.id.btn_erase);
        PointF at = centreOf(onlyNote());
        tap(notes, at.x, at.y);
        assertEquals(List.of(), sheetNotes());

        tap(R.id.menu_undo);
        assertEquals(List.of("60@1030+500"), sheetNotes());
        tap(R.id.menu_redo);
        assertEquals(List.of(), sheetNotes());
    }

    /**
     * Play is pressed through the roll's action bar; both the engine and the roll's mode must
     * change.
     */
    @Test
    public void playFromTheRollStartsTheEngine() throws Exception {
        tap(R.id.menu_play);
        assertTrue(engine.isPlaying());
        assertEquals(EditMode.PLAYING, roll.getRollController().getModel().getMode());
    }

    /**
     * After a tap selects the note, frame() draws the window once so the selection handles are in
     * place. The bottom-right handle is pad pixels right of the note's end and pad pixels below
     * its row.
     */
    @Test
    public void theBottomRightHandleOfASelectedNoteResizesIt() throws Exception {
        Note note = onlyNote();
        PointF at = centreOf(note);
        tap(notes, at.x, at.y);
        frame();
        PianoRollController view = roll.scrollSync;
        float pad = roll.getResources().getDimensionPixelSize(R.dimen.multi_select_grid_padding);
        float x = view.ticksToX(note.getEndNs()) - view.getScrollX() + pad;
        float y = view.noteRowToY(note.getKeyId()) + view.getScaledKeyHeight() - view.getScrollY() + pad;

        // A drag of 100 px to the right from that handle must leave the start at 1030 and make the
        // length greater than 500.
        drag(notes, x, y, 100, 0);

        String[] n = sheetNotes().get(0).split("[@+]");
        assertEquals("1030", n[1]);
        assertTrue(sheetNotes().toString(), Integer.parseInt(n[2]) > 500);
    }

    /**
     * The top-left handle is pad pixels left of the note's start and pad pixels above its row. The
     * grid is first scrolled to the start so that point lies inside the notes view.
     */
    @Test
    public void theTopLeftHandleOfASelectedNoteCopiesIt() throws Exception {
        scrollToTheStart();
        Note note = onlyNote();
        PointF at = centreOf(note);
        tap(notes, at.x, at.y);
        frame();
        PianoRollController view = roll.scrollSync;
        float pad = roll.getResources().getDimensionPixelSize(R.dimen.multi_select_grid_padding);
        float x = view.ticksToX(note.getStartNs()) - view.getScrollX() - pad;
        float y = view.noteRowToY(note.getKeyId()) - view.getScrollY() - pad;

        // A drag of 300 px from the top-left handle must leave two notes, one of them still
        // exactly the original.
        drag(notes, x, y, 300, 0);

        List<String> copied = sheetNotes();
        assertEquals(2, copied.size());
        assertTrue(copied.toString(), copied.contains("60@1030+500"));
    }

    /**
     * Tap to select, then btn_expand opens the parameter row and editParametersBtn opens the
     * dialog. Entering 64 must change the note's val2 from 100 to 64.
     */
    @Test
    public void theVelocityDialogSetsTheSelectedNotesVelocity() throws Exception {
        PointF at = centreOf(onlyNote());
        tap(notes, at.x, at.y);
        tap(R.id.btn_expand);
        tap(R.id.editParametersBtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText("64");
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        settle();

        NoteEvent event = (NoteEvent) ((IMidiChunkInfo) sheet.getChunks()[0].getSource()).getNotes().get(0);
        assertEquals(64, event.getVal2());
    }

    /**
     * Select-all mode must select the only note. Quantize must then move its start from 1030 to
     * 1000 and keep its length of 500.
     */
    @Test
    public void quantizeMovesTheSelectedNoteOntoTheGrid() throws Exception {
        tap(R.id.btn_select_notes);
        assertEquals(EditMode.SELECT_ALL, roll.getRollController().getModel().getMode());
        assertTrue(onlyNote().isSelected());

        tap(R.id.quantize_button);
        assertEquals(List.of("60@1000+500"), sheetNotes());
    }

    /**
     * An upward drag of 150 px on empty grid must raise scrollY, and one Ctrl+wheel step must
     * multiply the zoom by 1.2.
     */
    @Test
    public void aDragOnEmptyGridScrollsAndCtrlWheelZooms() throws Exception {
        int scrollY = notes.getScrollY();
        drag(notes, 600, 300, 0, -150);
        assertTrue(notes.getScrollY() > scrollY);

        // the grid's zoom, which the ruler follows
        float zoom = ZoomController.getInstance().getScale();
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties()};
        pp[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords()};
        pc[0].x = 600;
        pc[0].y = 300;
        pc[0].setAxisValue(MotionEvent.AXIS_VSCROLL, 1);
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates are Ctrl as the meta state, no buttons, precision 1
        // on both axes, device 0, no edge flags, a mouse source and no flags. A VSCROLL of 1 is
        // one wheel step.
        roll.findViewById(R.id.pianoroll_rel_layout).dispatchGenericMotionEvent(MotionEvent.obtain(now, now,
                MotionEvent.ACTION_SCROLL, 1, pp, pc, KeyEvent.META_CTRL_ON, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0));
        assertEquals(zoom * 1.2f, ZoomController.getInstance().getScale(), 0.001f);
    }

    @Test
    public void theRegionsNameButtonTurnsItOffForEditing() throws Exception {
        ViewGroup names = roll.findViewById(R.id.pianoroll_region_name_view_container);
        CompoundButton button = null;
        // The loop keeps the last CompoundButton among the container's children, and that button's
        // text must be the region's name.
        for (int i = 0; i < names.getChildCount(); i++) {
            if (names.getChildAt(i) instanceof CompoundButton) {
                button = (CompoundButton) names.getChildAt(i);
            }
        }
        assertEquals("Keyboard 1", button.getText().toString());
        Screen.tap(button);
        settle();

        // After the name button is tapped the region must be unselected. A draw tap 100 px right
        // of the note must then add nothing, so the sheet keeps its one note.
        assertFalse(ChunkUtil.isChunkSelected(sheet.getChunks()[0]));
        tap(R.id.btn_draw);
        PointF at = centreOf(onlyNote());
        tap(notes, at.x + 100, at.y);
        assertEquals(1, sheetNotes().size());
    }

    /**
     * A tap at 300 px on the ruler must move LoopController's position off 0 and into the doc's
     * position, which must be the same value.
     */
    @Test
    public void aTapOnTheRulerMovesThePlayheadMarker() throws Exception {
        tap(roll.findViewById(R.id.ruler), 300, 10);
        long pos = LoopController.getInstance().getPosition();
        assertTrue(pos > 0);
        assertEquals(pos, doc.getPos());
    }

    /**
     * With nothing selected, the velocity dialog must refuse with no_note_selected; the second
     * btn_expand closes the row it opened. During playback btn_draw must be refused with
     * not_allowed_during_playback, and the mode must stay PLAYING.
     */
    @Test
    public void whilePlayingToolsAreRefusedAndVelocityNeedsASelection() throws Exception {
        tap(R.id.btn_expand);
        tap(R.id.editParametersBtn);
        assertEquals(roll.getString(R.string.no_note_selected), ShadowToast.getTextOfLatestToast());
        tap(R.id.btn_expand);

        tap(R.id.menu_play);
        tap(R.id.btn_draw);
        assertEquals(EditMode.PLAYING, roll.getRollController().getModel().getMode());
        assertEquals(roll.getString(R.string.not_allowed_during_playback), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Records the undo stack's size before the edit. Leaving for the multitrack must add exactly
     * one step, and a single undo must bring the sheet back to the original note.
     */
    @Test
    public void leavingTheRollKeepsItsEditsAsOneStepOfTheProjectsHistory() throws Exception {
        HistoryManager history = HistoryManager.getInstance();
        int steps = history.size();
        tap(R.id.btn_draw);
        PointF at = centreOf(onlyNote());
        tap(notes, at.x + 100, at.y);
        assertEquals(2, sheetNotes().size());

        // the action bar's track list leaves the roll for the multitrack, the added note kept
        tap(R.id.menu_multitrack);
        assertTrue(roll.isFinishing());
        assertEquals(2, sheetNotes().size());
        assertEquals(steps + 1, history.size());
        history.undo(null);
        assertEquals(List.of("60@1030+500"), sheetNotes());
    }

    /** A stroke high in the velocity panel sets the velocity its height shows, and the note's bar ends with the note (the bars were 100dp wide and at most half the 96dp panel tall: its upper half all set 127). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStrokeHighInTheVelocityPanelSetsTheVelocityItsHeightShows() throws Exception {
        // The stroke runs 60 px across, from 30 px before the note's start to 30 px after it. It
        // is made a quarter of the way down the panel, which is three quarters of its height up:
        // 0.75 × 127 ≈ 95, the velocity expected within ±3.
        scrollToTheStart();
        PointF at = centreOf(onlyNote());
        tap(notes, at.x, at.y);
        tap(R.id.btn_expand);
        View panel = roll.findViewById(R.id.pianoroll_parameters);
        PianoRollController view = roll.scrollSync;
        float start = view.ticksToX(onlyNote().getStartNs()) - view.getScrollX();
        float end = view.ticksToX(onlyNote().getEndNs()) - view.getScrollX();
        drag(panel, start - 30, panel.getHeight() / 4f, 60, 0);

        NoteEvent event = (NoteEvent) ((IMidiChunkInfo) sheet.getChunks()[0].getSource()).getNotes().get(0);
        assertEquals(95, event.getVal2(), 3);
        View root = roll.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        Rect shown = Screen.shown(panel);
        // the bar beside its note's start, and the panel just after the note's end
        int y = shown.bottom - 4;
        assertNotEquals(drawn.getPixel(shown.left + (int) start + 4, y), drawn.getPixel(shown.left + (int) end + 4, y));
    }

    /** Snap's note settings: the box labelled Swing, checked with an amount, swings the grid. */
    @Test
    public void theSnapDialogsSwingBoxSwingsTheGrid() throws Exception {
        // Opens Snap's note settings. The first view whose text is "Swing" is tapped to check the
        // box, and 50 is entered as the amount. The model's grid must then have swing on, and the
        // toolbar label must read "Sw50".
        tap(R.id.note_setting_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> swing = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(swing, "Swing", View.FIND_VIEWS_WITH_TEXT);
        Screen.tap(swing.get(0));
        ((EditText) dialog.findViewById(R.id.swing_value)).setText("50");
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        settle();

        assertTrue(roll.getRollController().getModel().getGrid().isSwingEnabled());
        assertEquals("Sw50", ((android.widget.TextView) roll.findViewById(R.id.note_swing_text)).getText().toString());
    }

    /** With Loop on, the loop's piece of ruler lies where the loop begins on the roll's ruler and scrolls with it (it stood still, its bar numbers between the ruler's: "1 2 2 3"). */
    @Test
    public void theLoopsRulerPieceScrollsWithTheRuler() throws Exception {
        // A leftward drag of 300 px on the grid comes first, so the ruler is no longer at its
        // opening scroll when Loop is turned on.
        drag(notes, 600, 300, -300, 0);
        tap(R.id.menu_loop);
        Screen.frames(roll);
        int[] ruler = new int[2], piece = new int[2];
        roll.findViewById(R.id.ruler).getLocationOnScreen(ruler);
        roll.findViewById(R.id.loop_background).getLocationOnScreen(piece);
        // The piece's left edge must be the ruler's left edge plus the loop start in pixels at the
        // current zoom, within 1 px.
        assertEquals(ruler[0] + ZoomController.getInstance().toPixels(LoopController.getInstance().getLoopStart()), piece[0], 1);
    }

    /** With Loop on, the loop's end handle on the roll's ruler is shown and dragging it moves the loop's end (it had no image nor width). */
    @Test
    public void draggingTheLoopsEndHandleMovesTheLoopsEnd() throws Exception {
        // After Loop is turned on and the window drawn, the end handle is dragged 200 px to the
        // right, given as a fraction of its width. The loop's end must move later.
        tap(R.id.menu_loop);
        Screen.frames(roll);
        long end = LoopController.getInstance().getLoopEnd();
        View right = roll.findViewById(R.id.loop_right);
        Screen.drag(right, 0.5f, 0.5f, 0.5f + 200f / right.getWidth(), 0.5f);
        assertTrue(LoopController.getInstance().getLoopEnd() > end);
    }

    /** A press on the keys that its parent cancels puts out the key it lit (the key stayed lit). */
    @Test
    public void aCancelledPressOnTheKeysPutsItsKeyOut() throws Exception {
        // A DOWN at (10, 100) on the keys must light at least one lane, and a CANCEL at the same
        // point must leave none lit.
        View keys = roll.findViewById(R.id.keyboard_container);
        long now = SystemClock.uptimeMillis();
        keys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        assertTrue(litKeys() > 0);
        keys.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 10, 100, 0));
        assertEquals(0, litKeys());
    }

    /**
     * Counts the lanes of the model's scale that report pressed.
     */
    private int litKeys() {
        int lit = 0;
        for (Lane lane : roll.getRollController().getModel().getScale().getLanes()) {
            lit += lane.isPressed() ? 1 : 0;
        }
        return lit;
    }

    /** The menu offers Help; undo and redo are the action bar's (the menu's Undo and Redo, which nothing handles, did nothing). */
    @Test
    public void theMenuOffersHelpBesideTheActionBarsUndoAndRedo() throws Exception {
        // The options menu must hold exactly one item, Help.
        assertEquals(List.of(roll.getString(R.string.menu_help)), InstrumentStart.menuItems(roll));
    }

    /** The keys' scroll bar shows its slider, and dragging it down scrolls the keys (the slider had no image: it was not seen). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScrollBarsSliderShowsAndDraggingItScrollsTheKeys() throws Exception {
        // The pixel at the slider's centre is compared with the pixel 4 px above its top, which
        // lies on its track.
        View slider = roll.findViewById(R.id.scrollbar_slider);
        Rect at = Screen.shown(slider);
        View root = roll.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        // the slider against its track just above it
        assertNotEquals(drawn.getPixel(at.centerX(), at.top - 4), drawn.getPixel(at.centerX(), at.centerY()));

        int scrollY = notes.getScrollY();
        // The drag ends at 3 slider heights below the slider's top, well below the slider itself.
        // The notes view must scroll down as a result.
        Screen.drag(slider, 0.5f, 0.5f, 0.5f, 3f);
        settle();
        assertTrue(notes.getScrollY() > scrollY);
    }

    /** A tapped note shows through the selection box drawn over it (the box's fill hid the selected notes). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSelectedNoteShowsThroughItsSelectionBox() throws Exception {
        // After the note is selected and the window drawn, two pixels on the note's row are
        // compared: one half a pad left of the note's start, inside the selection box's padding,
        // and one at the note's centre. grid.left and grid.top turn notes-view coordinates into
        // window coordinates.
        scrollToTheStart();
        PointF at = centreOf(onlyNote());
        tap(notes, at.x, at.y);
        assertTrue(onlyNote().isSelected());
        frame();
        Screen.picture(roll, "pianoroll_selected");
        Rect grid = Screen.shown(notes);
        View root = roll.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        PianoRollController view = roll.scrollSync;
        float pad = roll.getResources().getDimensionPixelSize(R.dimen.multi_select_grid_padding);
        float start = view.ticksToX(onlyNote().getStartNs()) - view.getScrollX();
        // the note against the box's padding beside it, on the same row
        assertNotEquals(drawn.getPixel(grid.left + (int) (start - pad / 2), grid.top + (int) at.y),
                drawn.getPixel(grid.left + (int) at.x, grid.top + (int) at.y));
    }
}
