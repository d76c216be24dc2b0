/*
 * Drives ScoreInfo through runs of hits and checks the combo, accuracy, gauge and rank it derives
 * from them. Four hits of 5 give 100 accuracy and rank 0, while twelve hits of 0 empty the gauge
 * and give rank 4.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The challenge's judgments add up to a rank: a clean run ranks best, a missed run ranks worst.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScoreInfoTest {

    /**
     * Sets the note total to the number of hits and then records one hit per value, 500 apart.
     * Each hit passes its value, a fixed 100 and the combo as it stands before that hit.
     */
    private static ScoreInfo play(int... hits) {
        ScoreInfo info = new ScoreInfo();
        info.setTotalNotes(hits.length);
        for (int i = 0; i < hits.length; i++) {
            info.recordHit(i * 500, hits[i], 100, info.getCombo());
        }
        return info;
    }

    @Test
    public void perfectRunRanksBest() {
        ScoreInfo info = play(5, 5, 5, 5);
        assertEquals(4, info.getMaxCombo());
        assertEquals(100f, info.getAccuracy(), 0.01f);
        assertEquals(0, info.getRank());
    }

    @Test
    public void missesDrainTheGaugeToTheWorstRank() {
        ScoreInfo info = play(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertTrue(info.getGauge() <= 0);
        assertEquals(4, info.getRank());
    }

    @Test
    public void aWeakHitBreaksTheCombo() {
        // The 5 and the 4 build a combo of 2 and the 2 resets it, so the final 5 leaves the combo
        // at 1 and the maximum at 2.
        ScoreInfo info = play(5, 4, 2, 5);
        assertEquals(1, info.getCombo());
        assertEquals(2, info.getMaxCombo());
    }
}
