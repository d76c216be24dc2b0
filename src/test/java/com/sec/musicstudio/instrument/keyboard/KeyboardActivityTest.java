package com.sec.musicstudio.instrument.keyboard;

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
public class KeyboardActivityTest {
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
    public void aKeyPressedOnTheScreenSoundsInTheEngineUntilReleased() {
        KeyboardActivity screen = InstrumentStart.open(KeyboardActivity.class, InstrumentStart.launcherIntent("MusicStduioPiano"));
        View keys = screen.findViewById(R.id.keyboardView);

        InstrumentStart.touch(keys, MotionEvent.ACTION_DOWN, 10, keys.getHeight() - 5);
        Set<String> sounding = engine.getSoundingNotes();
        InstrumentStart.touch(keys, MotionEvent.ACTION_UP, 10, keys.getHeight() - 5);

        // track:channel:note of the keyboard sheet's channel; the lowest key is C2 (36)
        assertEquals(1, sounding.size());
        assertTrue(sounding.iterator().next().endsWith(":0:36"));
        assertTrue(engine.getSoundingNotes().isEmpty());
    }
}
