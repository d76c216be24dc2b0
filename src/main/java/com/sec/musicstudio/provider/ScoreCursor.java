/*
 * Wraps a cursor of score rows and turns its current row into a ChallengeEntry; toScoreRecord must
 * be called only while the cursor sits on a valid row.
 */
package com.sec.musicstudio.provider;

import android.database.Cursor;
import android.database.CursorWrapper;

public class ScoreCursor extends CursorWrapper {

    public ScoreCursor(Cursor cursor) {
        super(cursor);
    }

    public ChallengeEntry toScoreRecord() {
        // Each column is looked up by name, so column order in the query does not matter but each
        // named column has to be present.
        final String packageName = getString(getColumnIndex("package_name"));
        final String date = getString(getColumnIndex("date"));

        final int combo = getInt(getColumnIndex("combo"));
        final int perfect = getInt(getColumnIndex("perfect"));
        final int great = getInt(getColumnIndex("great"));
        final int good = getInt(getColumnIndex("good"));
        final int bad = getInt(getColumnIndex("bad"));

        final int grade = getInt(getColumnIndex("grade"));
        final int exp = getInt(getColumnIndex("exp"));
        final int packLevel = getInt(getColumnIndex("pack_level"));
        final int maxCount = getInt(getColumnIndex("max_count"));
        final int postUserLevel = getInt(getColumnIndex("post_user_level"));
        final int userLevel = getInt(getColumnIndex("user_level"));

        final int score = getInt(getColumnIndex("score"));
        final int advancement = getInt(getColumnIndex("advancement"));

        // advancement is passed before score; both are ints, so swapping them would still compile
        // and silently mix up the two values.
        ChallengeEntry record = new ChallengeEntry(packageName, date,
                combo, perfect, great, good, bad,
                grade, exp, packLevel, maxCount, postUserLevel, userLevel,
                advancement, score);

        return record;
    }
}
