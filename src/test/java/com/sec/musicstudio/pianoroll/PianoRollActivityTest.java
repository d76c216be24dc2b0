package com.sec.musicstudio.pianoroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.DefaultInstrumentsUtil;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Note;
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
import org.robolectric.shadows.ShadowLooper;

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
    private org.robolectric.android.controller.ActivityController<PianoRollActivity> screen;
    private PianoRollActivity roll;
    private View notes;

    @Before
    public void openRollOnAPianoRegion() throws InterruptedException {
        engine = ProfessionalAudioDevice.install();
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        SolDriver.getInst().start(RuntimeEnvironment.getApplication(), err -> { });
        ShadowLooper.idleMainLooper();
        doc = SolDocFactory.getInst().findDoc(MusicianAppContext.MAIN_DOC_KEY, true);
        // the launcher's piano track, holding one recorded region with one note (C3, 500 ms)
        DefaultInstrumentsUtil.launchInstrument(Robolectric.setupActivity(Activity.class), "MusicStduioPiano", doc);
        sheet = (IMidiSheet) doc.getSheets()[0];
        IChunk region = sheet.addEmptyMidiChunk(0, 3840);
        ((IMidiChunkInfo) region.getSource()).addNote(new NoteEvent(sheet.getChannels()[0], 144, 1000f, 500f, 60, 100, null, 120));
        // selected in the multitrack, as a tap there leaves it before it opens the roll
        ChunkUtil.setChunkSelected(region, true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PianoRollActivity.class)
                .putExtra("EditedSheet", sheet.getTag()).putExtra("sheetTag", sheet.getTag())
                .putExtra("EditedChunk", region.getTag()).putExtra("RegionName", "Piano 1")
                .putExtra("first_run", true);
        screen = Robolectric.buildActivity(PianoRollActivity.class, intent).setup();
        roll = screen.get();
        settle();
        notes = roll.findViewById(R.id.notes_container);
    }

    @After
    public void stopEngine() {
        screen.pause().stop().destroy();
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
        SolDocFactory.getInst().clear();
    }

    /** Lets the roll's worker thread and the main looper finish what a gesture started. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    static void touch(View view, long down, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    static void tap(View view, float x, float y) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        touch(view, down, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** The sheet's notes as "pitch@start+duration". */
    private List<String> sheetNotes() {
        List<String> list = new ArrayList<>();
        for (IChunk chunk : sheet.getChunks()) {
            for (Object o : ((IMidiChunkInfo) chunk.getSource()).getNotes()) {
                NoteEvent n = (NoteEvent) o;
                list.add(n.getVal1() + "@" + Math.round(n.getStartPos()) + "+" + Math.round(n.getDuration()));
            }
        }
        return list;
    }

    /** Where a note of the roll shows inside the notes view. */
    private PointF centreOf(Note note) {
        PianoRollController view = roll.scrollSync;
        return new PointF(view.ticksToX((note.getStartNs() + note.getEndNs()) / 2f) - view.getScrollX(),
                view.noteRowToY(note.getKeyId()) + view.getScaledKeyHeight() / 2 - view.getScrollY());
    }

    private Note onlyNote() {
        Chunk chunk = (Chunk) roll.getRollController().getModel().getChunks().iterator().next();
        return (Note) chunk.getPrimary().getChunks().get(0);
    }

    private void pickTool(int id) throws InterruptedException {
        tap(roll.findViewById(id), 5, 5);
    }

    @Test
    public void theRegionsNotesShowOnTheGrid() {
        Note note = onlyNote();
        assertEquals(60, note.getMidiNote());
        assertEquals(100, note.getVelocity());
    }

    @Test
    public void aTapInDrawModeAddsANoteThatTheSavedProjectKeeps() throws Exception {
        pickTool(R.id.btn_draw);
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

    @Test
    public void draggingASelectedNoteMovesItOnTheSheet() throws Exception {
        PointF at = centreOf(onlyNote());
        tap(notes, at.x, at.y);
        assertTrue(onlyNote().isSelected());

        long down = SystemClock.uptimeMillis();
        touch(notes, down, MotionEvent.ACTION_DOWN, at.x, at.y);
        for (int i = 1; i <= 10; i++) {
            touch(notes, down, MotionEvent.ACTION_MOVE, at.x + 20 * i, at.y);
        }
        touch(notes, down, MotionEvent.ACTION_UP, at.x + 200, at.y);
        settle();

        List<String> moved = sheetNotes();
        assertEquals(1, moved.size());
        String[] n = moved.get(0).split("[@+]");
        assertEquals("60", n[0]);
        assertTrue(moved.get(0), Integer.parseInt(n[1]) > 1000);
        assertEquals("500", n[2]);
    }

    @Test
    public void erasingANoteRemovesItAndUndoRedoFollow() throws Exception {
        pickTool(R.id.btn_erase);
        PointF at = centreOf(onlyNote());
        tap(notes, at.x, at.y);
        assertEquals(List.of(), sheetNotes());

        roll.findViewById(R.id.menu_undo).performClick();
        settle();
        assertEquals(List.of("60@1000+500"), sheetNotes());
        roll.findViewById(R.id.menu_redo).performClick();
        settle();
        assertEquals(List.of(), sheetNotes());
    }

    @Test
    public void playFromTheRollStartsTheEngine() throws Exception {
        roll.findViewById(R.id.menu_play).performClick();
        settle();
        assertTrue(engine.isPlaying());
        assertEquals(EditMode.PLAYING, roll.getRollController().getModel().getMode());
    }
}
