package com.sec.musicstudio.instrument.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.InstrumentStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DrumActivityTest {
    private ApaEngine engine;

    @Before
    public void startEngine() {
        engine = InstrumentStart.startEngine();
    }

    @After
    public void stopEngine() {
        InstrumentStart.stopEngine();
    }

    @Test
    public void theSnareHitOnTheScreenSoundsInTheEngineAndTheRimBesideItIsAnotherNote() {
        DrumActivity screen = InstrumentStart.open(DrumActivity.class, InstrumentStart.launcherIntent("MusicStduioDrum"));
        View touchView = screen.findViewById(R.id.drum_acustic_touch_view);
        View snare = screen.findViewById(R.id.drum_acustic_snare);
        int[] at = new int[2], snareAt = new int[2];
        touchView.getLocationInWindow(at);
        snare.getLocationInWindow(snareAt);
        float x = snareAt[0] - at[0], y = snareAt[1] - at[1] + snare.getHeight() / 2f;

        InstrumentStart.touch(touchView, MotionEvent.ACTION_DOWN, x + snare.getWidth() / 4f, y);
        Set<String> snareSounds = engine.getSoundingNotes();
        InstrumentStart.touch(touchView, MotionEvent.ACTION_UP, x + snare.getWidth() / 4f, y);
        InstrumentStart.touch(touchView, MotionEvent.ACTION_DOWN, x + snare.getWidth() * 3 / 4f, y);
        Set<String> rimSounds = engine.getSoundingNotes();
        InstrumentStart.touch(touchView, MotionEvent.ACTION_UP, x + snare.getWidth() * 3 / 4f, y);

        assertEquals(1, snareSounds.size());
        assertTrue(snareSounds.iterator().next().endsWith(":37"));
        assertEquals(1, rimSounds.size());
        assertTrue(rimSounds.iterator().next().endsWith(":38"));
        assertTrue(engine.getSoundingNotes().isEmpty());
    }
}
