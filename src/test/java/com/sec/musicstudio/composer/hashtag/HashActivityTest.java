package com.sec.musicstudio.composer.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        TestPack.install();
        HashActivity hash = open();
        PackViewHolder row = firstPack(hash);
        assertEquals("Night Drive", row.pack.getContentDescription().toString());
        Intent composer = choose(hash, row);

        assertEquals(DrawingComposeActivity.class.getName(), composer.getComponent().getClassName());
        ISolDoc doc = hash.getSolDoc();
        // the melody sheet the composer writes into, with the pack's lead sound
        assertNotNull(doc.findSheetFromTag(composer.getStringExtra("sheetTag")));
        assertEquals("nightdrive.mwp", composer.getStringExtra("packname"));
        assertEquals("Intro Verse ", ComposerManager.getInstance().toString());
        assertEquals(96, doc.getBPM());
    }

    /** The launcher's composer shortcut for Pop, the tag "dance" and the first pack listed: the composer's Intent. */
    public static Intent openComposer() throws Exception {
        HashActivity hash = open();
        return choose(hash, firstPack(hash));
    }

    private static HashActivity open() throws InterruptedException {
        // the launcher's composer shortcut opens the hash tags with its genre chosen
        LauncherActivity launcher = FromLauncher.start("composer", "Pop");
        Intent intent = FromLauncher.started(launcher);
        assertEquals(HashActivity.class.getName(), intent.getComponent().getClassName());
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
        return FromLauncher.started(hash);
    }

    private static PackViewHolder firstPack(HashActivity hash) {
        ShadowLooper.idleMainLooper();
        hash.packList.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        hash.packList.layout(0, 0, 600, 1200);
        return (PackViewHolder) hash.packList.findViewHolderForAdapterPosition(0);
    }
}
