package com.sec.musicstudio.instrument.sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.soloist.doc.SolDocFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SamplerActivityTest {
    private ApaEngine engine;

    @Before
    public void startEngine() {
        engine = InstrumentStart.startEngine();
    }

    @After
    public void stopEngine() {
        InstrumentStart.stopEngine();
        // the project stays in memory between tests, and each test's clock starts again (tags)
        SolDocFactory.getInst().clear();
    }

    @Test
    public void aKeyPressedOnTheSamplerSoundsInTheEngine() {
        SamplerActivity screen = InstrumentStart.open(SamplerActivity.class, InstrumentStart.launcherIntent("MusicStudioSampler"));
        View keys = screen.findViewById(R.id.keyboardView);
        InstrumentStart.touch(keys, MotionEvent.ACTION_DOWN, 30, 50);
        Set<String> sounding = engine.getSoundingNotes();
        InstrumentStart.touch(keys, MotionEvent.ACTION_UP, 30, 50);
        // track:channel:note on the sampler sheet's channel, the black key above the first one
        assertEquals(1, sounding.size());
        assertTrue(sounding.iterator().next().endsWith(":0:37"));
        assertTrue(engine.getSoundingNotes().isEmpty());
    }
}
