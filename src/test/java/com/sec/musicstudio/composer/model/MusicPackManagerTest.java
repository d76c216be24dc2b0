package com.sec.musicstudio.composer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.musicstudio.composer.TestPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The hash screen lists a pack only for tags it carries, and offers the tags of the packs there are. */
@RunWith(RobolectricTestRunner.class)
public class MusicPackManagerTest {

    @Test
    public void packsAreFoundByTheirTags() throws Exception {
        TestPack.install(); // tagged pop (102) and dance (208)
        MusicPackManager packs = MusicPackManager.getInstance();
        packs.initialize();

        PackInfo[] popDance = packs.loadPackInfos(new int[] {102, 208});
        assertEquals(1, popDance.length);
        assertEquals("Night Drive", popDance[0].getName());
        assertEquals(96, popDance[0].getBpm());
        // every chosen tag must be the pack's
        assertEquals(0, packs.loadPackInfos(new int[] {102, 501}).length);

        // the genres offered are those of the packs; once a genre is chosen, tags of its group are not
        List<Integer> offered = Arrays.asList(packs.getAvailablePacks(new int[0]));
        assertTrue(offered.contains(102));
        assertFalse(offered.contains(103));
        List<Integer> afterPop = Arrays.asList(packs.getAvailablePacks(new int[] {102}));
        assertFalse(afterPop.contains(102));
        assertTrue(afterPop.contains(208));
    }
}
