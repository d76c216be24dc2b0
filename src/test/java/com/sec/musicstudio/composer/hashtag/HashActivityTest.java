package com.sec.musicstudio.composer.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.DrawingComposeActivity;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherComposerView;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The launcher's Smartcomposer card: a genre and a tag list the packs of that style; the chosen pack sets up the composer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HashActivityTest {

    @Test
    public void aGenreAndATagListTheBundlePackOfThatStyleWhichSetsUpTheComposer() throws Exception {
        HashActivity hash = open("ALL");
        assertEquals(3, hash.packList.getChildCount());
        Screen.tap(tile(hash.findViewById(R.id.base_layout), "#Dark"));
        Screen.picture(hash, "hash");
        assertFalse(ShadowToast.showedToast("Scale failed"));
        assertEquals(1, hash.packList.getChildCount());

        // the pack's detail plays its preview, and Next loads it for the composer
        View row = row(hash, "Maze");
        Screen.tap(row);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Config.getProjectWorkspace() + "Maze/preview"),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        Screen.tap(row.findViewById(R.id.pack_play_btn));
        assertTrue(hash.packAdapter.isPlaying());
        Screen.tap(row.findViewById(R.id.pack_detail_select));
        Intent composer = LauncherActivityTest.started(hash);

        assertEquals(DrawingComposeActivity.class.getName(), composer.getComponent().getClassName());
        ISolDoc doc = hash.getSolDoc();
        // the melody sheet the composer writes into, with the pack's lead sound
        assertNotNull(doc.findSheetFromTag(composer.getStringExtra("sheetTag")));
        assertEquals("com.samsung.smartcomposer.maze", composer.getStringExtra("packname"));
        assertEquals("Intro Verse Chorus Verse Chorus ", ComposerManager.getInstance().toString());
        assertEquals(120, doc.getBPM());
    }

    /** A tapped pack's detail shows an icon for each kind of instrument it plays (Maze: keys, electric drums, bass); it showed none. */
    @Test
    public void aTappedPacksDetailShowsItsInstruments() {
        HashActivity hash = open("EDM", "#Dark");
        View row = row(hash, "Maze");
        Screen.tap(row);
        Screen.picture(hash, "hash_detail");
        android.view.ViewGroup instruments = row.findViewById(R.id.pack_ins_layout);
        assertEquals(3, instruments.getChildCount());
        for (int i = 0; i < instruments.getChildCount(); i++) {
            Screen.shown(instruments.getChildAt(i));
        }
    }

    /** Back from the tags shows the genres again; a further Back leaves the screen. */
    @Test
    public void backFromTheTagsShowsTheGenresThenLeaves() {
        HashActivity hash = open("ALL", "#Dark");
        hash.onBackPressed();
        Screen.frames(hash);
        assertTrue(tile(hash.findViewById(R.id.base_layout), "Pop").isShown());
        assertFalse(hash.isFinishing());
        hash.onBackPressed();
        assertTrue(hash.isFinishing());
    }

    /** Once a genre is chosen, a tap on another genre in the column beside the board chooses it. */
    @Test
    public void aTapOnAnotherGenreInTheColumnChoosesIt() {
        HashActivity hash = open("ALL");
        ListView column = hash.findViewById(R.id.genre_list);
        Screen.tap(LauncherActivityTest.find(column, v -> "Pop".equals(v.getContentDescription())));
        assertEquals(2, ((GenreAdapter) column.getAdapter()).getSelectedPosition());
        // ALL is no longer chosen: back on the genres, a tap on Pop chooses it again
        hash.onBackPressed();
        Screen.frames(hash);
        Screen.tap(tile(hash.findViewById(R.id.base_layout), "Pop"));
        assertTrue(column.isShown());
    }

    /** With ALL (no genre) chosen, two tags still ask for the style; a third leads on to the packs. */
    @Test
    public void withoutAGenreTheThirdTagLeadsToThePacks() {
        HashActivity hash = open("ALL", "#Dark", "#Synth");
        TextView explain = hash.findViewById(R.id.explain_text);
        assertEquals("Select the style", explain.getText().toString());
        assertFalse(hash.findViewById(R.id.next_icon).isShown());
        Screen.tap(tile(hash.findViewById(R.id.base_layout), "#Short"));
        assertEquals("Select the recommended pack", explain.getText().toString());
        Screen.shown(hash.findViewById(R.id.next_icon));
    }

    /** The hash screen from the launcher's Smartcomposer card, with the genre and the tags tapped. */
    public static HashActivity open(String genre, String... tags) {
        LauncherActivity launcher = LauncherActivityTest.open();
        Screen.tap(LauncherActivityTest.find(launcher.getWindow().getDecorView(), LauncherComposerView.class));
        HashActivity hash = LauncherActivityTest.next(launcher, HashActivity.class);
        HashViewLayout board = hash.findViewById(R.id.base_layout);
        Screen.tap(tile(board, genre));
        for (String tag : tags) {
            Screen.tap(tile(board, tag));
        }
        return hash;
    }

    /** A tap on the listed pack shows its detail; its Next loads it for the composer. */
    public static Intent choose(HashActivity hash, String pack) {
        View row = row(hash, pack);
        Screen.tap(row);
        assertEquals(pack, ((TextView) row.findViewById(R.id.pack_detail_name)).getText().toString());
        Screen.tap(row.findViewById(R.id.pack_detail_select));
        return LauncherActivityTest.started(hash);
    }

    private static View row(HashActivity hash, String pack) {
        for (int i = 0; i < hash.packList.getChildCount(); i++) {
            View child = hash.packList.getChildAt(i);
            if (pack.contentEquals(((TextView) child.findViewById(R.id.pack)).getText())) {
                return child;
            }
        }
        throw new AssertionError(pack + " is not listed");
    }

    /** The genre or tag tile of the board showing text. */
    private static View tile(HashViewLayout board, String text) {
        for (int i = 0; i < board.getChildCount(); i++) {
            View child = board.getChildAt(i);
            TextView label = child instanceof GenreObject ? child.findViewById(R.id.genre_text) : (TextView) child;
            if (child.getVisibility() == View.VISIBLE && text.contentEquals(label.getText())) {
                return child;
            }
        }
        throw new AssertionError(text + " is not on the board");
    }
}
