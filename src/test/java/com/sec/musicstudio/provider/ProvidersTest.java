package com.sec.musicstudio.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The four providers, declared in the manifest and reached through a ContentResolver by their
 * public URIs, as another app reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Builds a kit row that sets the three flags the kit paths filter on, with is_custom and
     * is_advanced left at 0 for every row.
     */
    private static ContentValues kit(String name, int installed, int isWeb, int isFree) {
        ContentValues v = new ContentValues();
        v.put("tentative_name", name);
        v.put("installed", installed);
        v.put("is_web", isWeb);
        v.put("is_free", isFree);
        v.put("is_custom", 0);
        v.put("is_advanced", 0);
        return v;
    }

    /**
     * Reads every remaining row in cursor order and then closes the cursor, so each query result
     * can be read only once. An empty cursor yields an empty string.
     */
    private static String names(Cursor c, String column) {
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(sb.length() > 0 ? "," : "").append(c.getString(c.getColumnIndex(column)));
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void kitProviderListsEachPathByItsFixedFilter() {
        Uri base = Uri.parse("content://com.sec.musicstudio.provider.KitProvider/kit_list");
        resolver.insert(base, kit("FreeLocal", 1, 0, 1));
        resolver.insert(base, kit("PaidWeb", 0, 1, 0));
        resolver.insert(base, kit("FreeWeb", 0, 1, 1));
        // Missing is neither installed nor on the web, and none of the three paths below is
        // expected to return it.
        resolver.insert(base, kit("Missing", 0, 0, 1));

        // normal_free returns the free kits that are installed or on the web, normal returns the
        // paid one, and normal_install_only returns only the installed one.
        assertEquals("FreeLocal,FreeWeb", names(resolver.query(
                Uri.parse("content://com.sec.musicstudio.provider.KitProvider/normal_free"), null, null, null, null), "tentative_name"));
        assertEquals("PaidWeb", names(resolver.query(
                Uri.parse("content://com.sec.musicstudio.provider.KitProvider/normal"), null, null, null, null), "tentative_name"));
        assertEquals("FreeLocal", names(resolver.query(
                Uri.parse("content://com.sec.musicstudio.provider.KitProvider/normal_install_only"), null, null, null, null), "tentative_name"));
    }

    @Test
    public void looperScoreProviderKeepsHistoryAndUpdatesScores() {
        Uri history = Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/history");
        Uri scores = Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/score_info_table");
        ContentValues played = new ContentValues();
        played.put("package_name", "DefaultA");
        played.put("score", 1200);
        resolver.insert(history, played);
        ContentValues best = new ContentValues();
        best.put("package_name", "DefaultA");
        resolver.insert(scores, best);
        ContentValues hard = new ContentValues();
        hard.put("hard_score", 900);
        // update writes score_info_table whatever the URI names
        assertEquals(1, resolver.update(history, hard, "package_name = 'DefaultA'", null));

        // The history row keeps its score of 1200, which shows the update did not touch that
        // table.
        Cursor h = resolver.query(history, null, null, null, null);
        h.moveToFirst();
        assertEquals(1200, h.getInt(h.getColumnIndex("score")));
        h.close();
        Cursor s = resolver.query(scores, null, "package_name = 'DefaultA'", null, null);
        s.moveToFirst();
        assertEquals(900, s.getInt(s.getColumnIndex("hard_score")));
        // The score row was inserted with only package_name, so easy reads 6 from the column's
        // default rather than from any inserted value.
        assertEquals(6, s.getInt(s.getColumnIndex("easy")));
        s.close();
    }

    @Test
    public void musicPackProviderAppliesTheSelectionExceptOnHashTags() {
        Uri packs = Uri.parse("content://com.sec.musicstudio.provider.MusicPackProvider/music_pack_list");
        for (String[] p : new String[][] { { "Lofi", "0" }, { "House", "1" } }) {
            ContentValues v = new ContentValues();
            v.put("tentative_name", p[0]);
            v.put("installed", Integer.valueOf(p[1]));
            resolver.insert(packs, v);
        }
        assertEquals("Lofi", names(resolver.query(packs, null, "tentative_name = 'Lofi'", null, null), "tentative_name"));
        // The HASH_TAGS path returns both packs despite the selection. They come back with House
        // first, even though House was inserted second.
        assertEquals("House,Lofi", names(resolver.query(
                Uri.parse("content://com.sec.musicstudio.provider.MusicPackProvider/HASH_TAGS"), null, "tentative_name = 'Lofi'", null, null),
                "tentative_name"));
    }
}
