package com.sec.musicstudio.instrument.keyboard;

import static org.junit.Assert.assertTrue;

import com.sec.musicstudio.instrument.InstrumentLaunch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardActivityTest {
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
        KeyboardActivity screen = launch.open(KeyboardActivity.class, "MusicStduioPiano");
        assertTrue(!screen.isFinishing());
    }
}
