/*
 * Checks that MergedCursor combines two cursors into one ordered by the named column, and that it
 * accepts null for either cursor or both. The titles helper builds the input cursors, and read
 * flattens a merged cursor back into a string of titles so that each test can compare the whole
 * order in one assertion.
 */
package com.sec.musicstudio.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The music file list merges the audio query and the files query by title; the files query may
 * be missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergedCursorTest {

    /**
     * The _id column holds each name's length, so ids can repeat ("alpha" and "delta" are both 5);
     * the tests therefore judge the merge by titles only.
     */
    private static MatrixCursor titles(String... names) {
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "title"});
        for (String name : names) {
            c.addRow(new Object[]{name.length(), name});
        }
        return c;
    }

    /**
     * A new cursor starts before its first row, so moveToNext reads every row; an empty cursor
     * yields "", and trim drops the final space.
     */
    private static String read(Cursor c) {
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            out.append(c.getString(c.getColumnIndex("title"))).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void mergesBothListsByTitle() {
        // "Bravo" can only land between "alpha" and "charlie" if the merge compares titles without
        // regard to case.
        Cursor merged = new MergedCursor(titles("alpha", "delta", "echo"), titles("Bravo", "charlie"), "title");
        assertEquals(5, merged.getCount());
        assertEquals("alpha Bravo charlie delta echo", read(merged));
    }

    @Test
    public void missingSecondListLeavesFirst() {
        assertEquals("alpha delta", read(new MergedCursor(titles("alpha", "delta"), null, "title")));
        // With both cursors null the merge is an empty cursor, not an exception.
        assertEquals(0, new MergedCursor(null, null, "title").getCount());
    }
}
