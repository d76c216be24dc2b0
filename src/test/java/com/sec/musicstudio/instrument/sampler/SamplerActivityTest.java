package com.sec.musicstudio.instrument.sampler;

import static org.junit.Assert.assertFalse;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.instrument.InstrumentStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    }

    @Test
    public void opens() {
        SamplerActivity screen = InstrumentStart.open(SamplerActivity.class, InstrumentStart.launcherIntent("MusicStudioSampler"));
        assertFalse(screen.isFinishing());
    }
}
