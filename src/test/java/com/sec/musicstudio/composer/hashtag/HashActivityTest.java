package com.sec.musicstudio.composer.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.DrawingComposeActivity;
import com.sec.musicstudio.composer.FromLauncher;
import com.sec.musicstudio.composer.TestPack;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Choosing a genre and a tag lists the packs of that style; the chosen pack sets up the composer. */
@RunWith(RobolectricTestRunner.class)
public class HashActivityTest {

    @Test
    public void chosenTagsAndPackSetUpTheComposer() throws Exception {
        LauncherActivity launcher = FromLauncher.start();
        TestPack.install();
        HashActivity hash = open(launcher);
        PackViewHolder row = firstPack(hash);
        assertEquals("Night Drive", row.pack.getContentDescription().toString());
        Intent composer = choose(hash, row);

        assertEquals(DrawingComposeActivity.class.getName(), composer.getComponent().getClassName());
        ISolDoc doc = hash.getSolDoc();
        assertNotNull(doc.findSheetFromTag(composer.getStringExtra("sheetTag")));
        assertEquals("Intro Verse ", ComposerManager.getInstance().toString());
        assertEquals(96, doc.getBPM());
    }

    /** The launcher's genre entry, the tag "dance" and the first pack listed: the composer's Intent. */
    public static Intent openComposer(LauncherActivity launcher) throws Exception {
        HashActivity hash = open(launcher);
        return choose(hash, firstPack(hash));
    }

    private static HashActivity open(LauncherActivity launcher) {
        // the launcher's genre entry opens the hash tags with that genre chosen
        Intent intent = new Intent(launcher, HashActivity.class).putExtra("genre", "Pop");
        launcher.startMusicianActivity(intent);
        HashActivity hash = Robolectric.buildActivity(HashActivity.class, intent).setup().get();
        HashViewLayout board = hash.findViewById(com.sec.musicstudio.R.id.base_layout);
        for (HashObject tag : board.getAbleHashList()) {
            if (tag.getText().toString().equalsIgnoreCase("#dance")) {
                tag.performClick();
            }
        }
        return hash;
    }

    private static Intent choose(HashActivity hash, PackViewHolder row) throws InterruptedException {
        row.wholePackView.performClick();
        row = firstPack(hash);
        assertEquals("96 BPM", row.detailBpm.getText().toString());
        row.detailSelect.performClick();
        Intent composer = null;
        for (int i = 0; i < 200 && composer == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            composer = shadowOf(hash).getNextStartedActivity();
        }
        System.out.println("DBG composer intent " + composer + " extras " + composer.getExtras());
        return composer;
    }

    private static PackViewHolder firstPack(HashActivity hash) {
        ShadowLooper.idleMainLooper();
        hash.packList.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        hash.packList.layout(0, 0, 600, 1200);
        return (PackViewHolder) hash.packList.findViewHolderForAdapterPosition(0);
    }
}
