/*
 * Drives chunk edits on MIDI and event sheets and checks them against the HistoryManager
 * singleton. Its undo and redo must restore chunk positions and counts one step at a time. MIDI
 * sheets (type 1) are edited by move, copy and paste, split, rename, cut and remove. Event sheets
 * (type 2) turn recorded events into chunks, either from one timed event or from a begin and end
 * pair with the main looper idled in between. History and the document factory are both
 * process-wide, so tearDown clears both.
 */
package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.ITempEventInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Chunk edits and recording on a sheet, each undone and redone through the history. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class SheetEditTest {
    /**
     * A process-wide singleton: steps left by earlier tests would otherwise be undone by this
     * test's undo calls.
     */
    private final HistoryManager history = HistoryManager.getInstance();

    @After
    public void tearDown() {
        history.clear();
        SolDocFactory.getInst().clear();
    }

    /**
     * The order of getChunks is not relied on, so the start positions are sorted and tests index
     * them from earliest to latest.
     */
    private static long[] starts(IMidiSheet sheet) {
        IChunk[] chunks = sheet.getChunks();
        long[] s = new long[chunks.length];
        for (int i = 0; i < s.length; i++) s[i] = chunks[i].getStartPos();
        java.util.Arrays.sort(s);
        return s;
    }

    @Test
    public void moveCopyPasteSplitRenameRemoveWithUndoRedo() {
        ISolDoc doc = SolDocFactory.getInst().createDoc("edit");
        IMidiSheet sheet = (IMidiSheet) doc.createSheet(1);
        // Clearing after createSheet keeps sheet creation out of the history, so the first undo
        // reverts the move and not the new sheet.
        history.clear();
        IChunk chunk = sheet.addEmptyMidiChunk(0, 960);

        sheet.move(chunk, 1920);
        assertEquals(1920, starts(sheet)[0]);
        history.undo(null);
        assertEquals(0, starts(sheet)[0]);
        history.redo(null);
        assertEquals(1920, starts(sheet)[0]);

        sheet.copy(sheet.getChunks()[0]);
        assertTrue(sheet.canPaste());
        sheet.paste(4800);
        assertEquals(2, sheet.getChunks().length);
        history.undo(null);
        assertEquals(1, sheet.getChunks().length);
        history.redo(null);
        // After redo, the pasted copy at 4800 is the later of the two chunks, and the moved one
        // stays at 1920.
        assertEquals(4800, starts(sheet)[1]);

        // 2400 lies between 1920 and 1920 + 960, so the moved chunk is cut in two, giving three
        // chunks.
        sheet.split(2400);
        assertEquals(3, sheet.getChunks().length);
        history.undo(null);
        assertEquals(2, sheet.getChunks().length);

        sheet.rename(sheet.getChunks()[0], "verse");
        assertEquals("verse", sheet.getChunks()[0].getExtra("name"));
        // Undone without a check, so the following steps start again from the two chunks.
        history.undo(null);

        // cut takes the chunk off the sheet as remove does, and its undo brings it back.
        sheet.cut(sheet.getChunks()[0]);
        assertEquals(1, sheet.getChunks().length);
        history.undo(null);
        assertEquals(2, sheet.getChunks().length);

        sheet.remove(sheet.getChunks()[1]);
        assertEquals(1, sheet.getChunks().length);
        history.undo(null);
        assertEquals(2, sheet.getChunks().length);
        history.redo(null);
        assertEquals(1, sheet.getChunks().length);
    }

    @Test
    public void aChunkEditedToLieInsideAnotherKeepsThePartBeforeIt() {
        IMidiSheet sheet = (IMidiSheet) SolDocFactory.getInst().createDoc("inside").createSheet(1);
        sheet.addEmptyMidiChunk(0, 1920);
        IChunk moved = sheet.addEmptyMidiChunk(3840, 480);

        // The chunk is moved to start at 480 with length 480, inside the first chunk (0 to 1920);
        // the first chunk keeps only its part before 480, and no chunk is left for the part from
        // 960 on.
        sheet.edit(moved, 480, 480);

        IChunk[] chunks = sheet.getChunks();
        assertEquals(2, chunks.length);
        assertEquals(0, chunks[0].getStartPos());
        assertEquals(480, chunks[0].getLength());
        assertEquals(480, chunks[1].getStartPos());
    }

    @Test
    public void recordedEventBecomesAChunk() {
        IEventSheet sheet = (IEventSheet) SolDocFactory.getInst().createDoc("rec").createSheet(2);
        history.clear();

        // One timed event from 480 to 960 must become one chunk at 480 whose source holds that
        // event with its object name and first parameter.
        sheet.addEvent(480, 960, "knob", 7, 100);

        IChunk[] chunks = sheet.getChunks();
        assertEquals(1, chunks.length);
        assertEquals(480, chunks[0].getStartPos());
        Event[] events = ((ITempEventInfo) chunks[0].getSource()).getEvent();
        assertEquals(1, events.length);
        assertEquals("knob", events[0].getObject());
        assertEquals(7, events[0].getParam1());
    }

    @Test
    public void aSecondTakeKeepsItsFirstValueThoughTheFirstTakeEndedOnIt() {
        IEventSheet sheet = (IEventSheet) SolDocFactory.getInst().createDoc("takes").createSheet(2);
        // Each take begins with true and ends with false 100 later on the same fader and value;
        // idling the main looper between them lets the begin be handled first.
        for (long take : new long[] {0, 1920}) {
            sheet.addEvent(take, true, "fader", -1, 80);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sheet.addEvent(take + 100, false, "fader", -1, 80);
        }

        IChunk[] chunks = sheet.getChunks();
        assertEquals(2, chunks.length);
        // The second take must hold its own event even though the first take ended on the same
        // value of 80.
        assertEquals(1, ((ITempEventInfo) chunks[1].getSource()).getEvent().length);
    }

    @Test
    public void aTakeOnASongOfNoLengthKeepsTheLengthRecorded() {
        ISolDoc doc = SolDocFactory.getInst().createDoc("nolength");
        // A bar count of 0 gives the song no length; the take from 1920 to 2020 must still keep
        // its length of 100.
        doc.setBar(0);
        IEventSheet sheet = (IEventSheet) doc.createSheet(2);
        sheet.addEvent(1920, true, "fader", -1, 80);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        sheet.addEvent(2020, false, "fader", -1, 80);

        IChunk[] chunks = sheet.getChunks();
        assertEquals(1, chunks.length);
        assertEquals(1920, chunks[0].getStartPos());
        assertEquals(100, chunks[0].getLength());
    }
}
