package com.sec.musicstudio.instrument.drum;

import static org.junit.Assert.assertFalse;

import com.sec.musicstudio.instrument.InstrumentLaunch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DrumActivityTest {
    private InstrumentLaunch launch;

    @Before
    public void startEngine() {
        launch = new InstrumentLaunch();
    }

    @After
    public void stopEngine() {
        launch.close();
    }

    @Test
    public void opens() throws Exception {
        DrumActivity screen = launch.open(DrumActivity.class, "MusicStduioDrum");
        assertFalse(screen.isFinishing());
    }
}
