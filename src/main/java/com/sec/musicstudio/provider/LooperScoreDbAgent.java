/*
 * Maps a difficulty index from 0 to 2 to its tag, and maps the tag to column names. It uses those
 * names to read and write two provider tables: a per-kit best-result table and a history log that
 * this class only inserts into or clears. Methods that take levelId expect an index.
 * updateBestScore, getLevelStatus and getScore expect the tag itself, so a caller holding an index
 * converts it with getLevelTag first. Each call opens a fresh query through the app context's
 * resolver, and no state is kept between calls besides the fixed tag and name tables.
 */
package com.sec.musicstudio.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.instrument.looper.challenge.ScoreInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads and writes the looper challenge scores through LooperScoreProvider. Difficulties are
 * indexed 0 to 2 and stored under their tags 0, 10 and 100; score_info_table keeps one row per kit
 * with the best grade (lower is better, 6 = not played) and best score of each difficulty.
 */
public class LooperScoreDbAgent {
    public static final Uri historyUri = Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/history");
    private static final Uri scoreUri = Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/score_info_table");
    /**
     * Index-to-tag table. Index 1 gives tag 10, which levelNames then turns into "normal".
     */
    private static final int[] LEVEL_TAGS = { 0, 10, 100 };
    /**
     * Keyed by tag, not by index. levelNames.get(1) returns null, so an index has to pass through
     * getLevelThreshold before the lookup.
     */
    private final HashMap<Integer, String> levelNames = new LooperScoreDbAgent$LevelNameMap(this);

    private static ContentResolver resolver() {
        return GlobalResources.getContext().getContentResolver();
    }

    /**
     * A levelId outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public int getLevelThreshold(int levelId) {
        return LEVEL_TAGS[levelId];
    }

    public int getLevelTag(int levelId) {
        return getLevelThreshold(levelId);
    }

    /** The grade column of a difficulty: easy, normal or hard. */
    public String getLevelName(int levelId) {
        return levelNames.get(getLevelThreshold(levelId));
    }

    public String getScoreKey(int levelId) {
        return getLevelName(levelId);
    }

    /** The best-score column of a difficulty, e.g. easy_score. */
    public String getLevelScoreKey(int levelId) {
        // For levelId 2 this gives tag 100, then name "hard", then column "hard_score".
        return getLevelName(levelId) + "_score";
    }

    public String getCountKey(int levelId) {
        return getLevelScoreKey(levelId);
    }

    /**
     * Keeps the better grade and the higher score of the kit at the difficulty tagged levelTag.
     */
    public void updateBestScore(String name, int levelTag, int grade, int score) {
        // levelTag must be 0, 10 or 100 for the map to return a column name.
        String gradeColumn = levelNames.get(levelTag);
        String scoreColumn = gradeColumn + "_score";
        // Looks up the kit's row. The name is quoted by sqlEscapeString before it goes into the
        // selection text.
        Cursor cursor = resolver().query(scoreUri, null, "package_name = " + android.database.DatabaseUtils.sqlEscapeString(name), null, null);
        ContentValues values = new ContentValues();
        if (cursor != null && cursor.moveToFirst()) {
            // Grade and score are judged separately: a lower grade wins, and a higher score wins.
            // With stored easy 3 and easy_score 800, a new grade 2 with score 700 updates only the
            // easy column, to 2.
            if (grade < cursor.getInt(cursor.getColumnIndex(gradeColumn))) {
                values.put(gradeColumn, grade);
            }
            if (score > cursor.getInt(cursor.getColumnIndex(scoreColumn))) {
                values.put(scoreColumn, score);
            }
            cursor.close();
            // The provider is not called when neither value improved.
            if (values.size() > 0) {
                resolver().update(scoreUri, values, "package_name = ?", new String[] { name });
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // This is the kit's first result, so the new row carries the name and this
            // difficulty's two columns. The other difficulties' columns are not set here.
            values.put("package_name", name);
            values.put(gradeColumn, grade);
            values.put(scoreColumn, score);
            resolver().insert(scoreUri, values);
        }
    }

    public void saveLevelRecord(String name, int levelTag, int grade, int score) {
        updateBestScore(name, levelTag, grade, score);
    }

    /** The best grade of the kit at the difficulty tagged levelTag; 6 when never played. */
    public int getLevelStatus(String name, int levelTag) {
        // Starts at 6 so that a kit with no row reports as never played.
        int grade = 6;
        Cursor cursor = resolver().query(scoreUri, null, "package_name = " + android.database.DatabaseUtils.sqlEscapeString(name), null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                grade = cursor.getInt(cursor.getColumnIndex(levelNames.get(levelTag)));
            }
            cursor.close();
        }
        return grade;
    }

    /** The best score of the kit at the difficulty tagged levelTag; 0 when never played. */
    public int getScore(String name, int levelTag) {
        int score = 0;
        // Passes the name as a selection argument rather than splicing it into the text.
        Cursor cursor = resolver().query(scoreUri, null, "package_name = ?", new String[] { name }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                score = cursor.getInt(cursor.getColumnIndex(levelNames.get(levelTag) + "_score"));
            }
            cursor.close();
        }
        return score;
    }

    /**
     * type is the row's advancement: 0 a played challenge, 1 a level change, 2 an achievement.
     */
    public void insertHistory(String name, int packLevel, String date, ScoreInfo score, int postUserLevel, int userLevel, int type) {
        int perfect = 0, great = 0, good = 0, bad = 0;
        // Buckets each hit value: 5 counts as perfect, 4 as great, 2 as good, and any other value,
        // such as 3 or 1, as bad. Hits 5, 5, 4, 3 give perfect 2, great 1, good 0, bad 1.
        for (Integer hit : score.getHits()) {
            if (hit == 5) {
                perfect++;
            } else if (hit == 4) {
                great++;
            } else if (hit == 2) {
                good++;
            } else {
                bad++;
            }
        }
        ContentValues values = new ContentValues();
        values.put("package_name", name);
        values.put("date", date);
        values.put("combo", score.getMaxCombo());
        values.put("perfect", perfect);
        values.put("great", great);
        values.put("good", good);
        values.put("bad", bad);
        // Only played-challenge rows carry exp; level-change and achievement rows store 0. As a
        // result, summing the column in getLastExp counts each reward once.
        values.put("exp", type == 0 ? score.getRewardValue() : 0);
        values.put("pack_level", packLevel);
        values.put("grade", score.getRank());
        values.put("max_count", score.getTotalNotes());
        values.put("post_user_level", postUserLevel);
        values.put("user_level", userLevel);
        values.put("score", (int) score.getFinalScore());
        // Stored in the advancement column, which getUserLevel filters on.
        values.put("advancement", type);
        resolver().insert(historyUri, values);
    }

    public ArrayList getAllHistory() {
        ArrayList entries = new ArrayList();
        // No sort order is passed, so rows come back in the provider's default order. When the
        // query returns no cursor, the result is an empty list.
        Cursor cursor = resolver().query(historyUri, null, null, null, null);
        if (cursor != null) {
            ScoreCursor scores = new ScoreCursor(cursor);
            while (scores.moveToNext()) {
                entries.add(scores.toScoreRecord());
            }
            scores.close();
        }
        return entries;
    }

    /** The experience earned by every played challenge. */
    public int getLastExp() {
        int exp = 0;
        Cursor cursor = resolver().query(historyUri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Adds up exp over every row. For example, two challenges worth 30 and 50 plus one
                // level-change row give 80.
                exp += cursor.getInt(cursor.getColumnIndex("exp"));
            }
            cursor.close();
        }
        return exp;
    }

    /** The level the last level change reached; 1 before any. */
    public int getUserLevel() {
        int level = 1;
        Cursor cursor = resolver().query(historyUri, null, "advancement = 1", null, null);
        if (cursor != null) {
            // No sort order was given, so "last" means the last matching row in the order the
            // provider returns them.
            if (cursor.moveToLast()) {
                level = cursor.getInt(cursor.getColumnIndex("user_level"));
            }
            cursor.close();
        }
        return level;
    }

    /** How many best grades of each value 0 to 3 the kits hold over all difficulties. */
    public int[] countGrades() {
        int[] counts = new int[4];
        Cursor cursor = resolver().query(scoreUri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                for (int levelId = 0; levelId < LEVEL_TAGS.length; levelId++) {
                    int grade = cursor.getInt(cursor.getColumnIndex(getLevelName(levelId)));
                    // Skips grades outside 0 to 3, such as 6 for a never-played difficulty. A kit
                    // with easy 0, normal 6 and hard 2 adds one to counts[0] and one to counts[2].
                    if (grade >= 0 && grade < counts.length) {
                        counts[grade]++;
                    }
                }
            }
            cursor.close();
        }
        return counts;
    }

    /** {"list":[{"Name":kit,"easy":grade,"easy_score":score,...}]}, the form the sync reads back. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();
        Cursor cursor = resolver().query(scoreUri, null, null, null, null);
        // If a JSONException is thrown, the trace is printed and the returned object may have no
        // "list" key.
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JSONObject kit = new JSONObject();
                    kit.put("Name", cursor.getString(cursor.getColumnIndex("package_name")));
                    for (int levelId = 0; levelId < LEVEL_TAGS.length; levelId++) {
                        kit.put(getLevelName(levelId), cursor.getInt(cursor.getColumnIndex(getLevelName(levelId))));
                        kit.put(getLevelScoreKey(levelId), cursor.getInt(cursor.getColumnIndex(getLevelScoreKey(levelId))));
                    }
                    list.put(kit);
                }
            }
            json.put("list", list);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally means a JSON error cannot leave the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return json;
    }

    public void clearAll() {
        // Deletes every row of both tables, the history first and then the best scores.
        resolver().delete(historyUri, null, null);
        resolver().delete(scoreUri, null, null);
    }
}
