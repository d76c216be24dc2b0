/*
 * Checks the note model behind piano-roll edits, using two notes in one chunk: low spans 0 to S on
 * key 60 and high spans S/2 to 2S on key 62, and both take 0 as their last argument. The tests
 * cover region queries against point queries, selection counting, and how one note laid over
 * another trims it.
 */
package com.sec.musicstudio.pianoroll.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sec.musicstudio.pianoroll.util.TimeConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The note queries, selection and overlap rules that the piano roll's edits rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteStoreTest {
    /**
     * One second in the time unit that Note positions use, and every time below is a multiple or a
     * fraction of it.
     */
    private static final long S = TimeConverter.ONE_SECOND;

    private final Note low = new Note(0, S, 100, 60, 60, 0);
    private final Note high = new Note(S / 2, 2 * S, 100, 62, 62, 0);
    private final Chunk chunk = new Chunk(0, 4 * S, "Piano 1",
            new ArrayList<>(Arrays.asList(low, high)), new ArrayList<>());

    @Test
    public void regionQueriesTakeContainedNotesAndPointQueriesTakeIntersectingOnes() {
        // The span runs from 0 to 1.5S over keys 59 to 63. Low ends at S and lies inside it, while
        // high ends at 2S and is left out even though it overlaps.
        List<Note> inside = chunk.getPrimary().getNotesInRange(new TimeSpan(0, 3 * S / 2, 63, 59));
        assertEquals(Arrays.asList(low), inside);

        // Key 62 at time S falls inside high, which runs from S/2 to 2S, and low is on key 60. The
        // same query on channel 1 finds nothing.
        List<Note> atPoint = chunk.getPrimary().getNotesInKeyRangeOnChannel(new TimedMagnitude(62, S, S), 0);
        assertEquals(Arrays.asList(high), atPoint);
        assertTrue(chunk.getPrimary().getNotesInKeyRangeOnChannel(new TimedMagnitude(62, S, S), 1).isEmpty());
    }

    @Test
    public void notesAreSelectedAndDeselectedOnlyOnce() {
        // activateNotes returns how many notes it newly selected, so the repeated call returns 0.
        assertEquals(1, chunk.activateNotes(new ArrayList<>(Arrays.asList(low))));
        assertEquals(0, chunk.activateNotes(new ArrayList<>(Arrays.asList(low))));
        assertTrue(low.isSelected());
        assertEquals(1, chunk.getSelected().getCount());

        // Only low was selected, so passing both notes deselects just one.
        assertEquals(1, chunk.deactivateNotes(new ArrayList<>(Arrays.asList(low, high))));
        assertFalse(low.isSelected());
        assertTrue(chunk.getSelected().isEmpty());
    }

    @Test
    public void aNoteLaidOverAnotherSplitsItAndDropsPiecesShorterThanASecond() {
        Note longNote = new Note(0, 10 * S, 90, 60, 60, 0);
        List<Note> notes = new ArrayList<>(Arrays.asList(longNote));
        // The overlay from 4S to 5S cuts the 0 to 10S note into 0 to 4S-1 and 5S+1 to 10S, and
        // each piece is at least a second long.
        new Note(4 * S, 5 * S, 100, 60, 60, 0).trimOverlapping(notes);
        assertEquals(2, notes.size());
        assertEquals(4 * S - 1, notes.get(0).getEndNs());
        assertEquals(5 * S + 1, notes.get(1).getStartNs());

        List<Note> shortHead = new ArrayList<>(Arrays.asList(new Note(0, 6 * S, 90, 60, 60, 0)));
        // The overlay from S/2 to 7S covers everything past S/2, including the whole tail. That
        // leaves only the head from 0 to S/2-1, which is shorter than a second and is dropped, so
        // the list ends up empty.
        new Note(S / 2, 7 * S, 100, 60, 60, 0).trimOverlapping(shortHead);
        assertTrue(shortHead.isEmpty());
    }
}
