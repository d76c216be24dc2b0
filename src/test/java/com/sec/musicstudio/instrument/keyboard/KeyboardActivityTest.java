package com.sec.musicstudio.instrument.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.InstrumentLaunch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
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

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aKeyPressedOnTheScreenSoundsInTheEngineUntilReleased() throws Exception {
        KeyboardActivity screen = launch.open(KeyboardActivity.class, "MusicStduioPiano");
        View keys = screen.findViewById(R.id.keyboardView);

        touch(keys, MotionEvent.ACTION_DOWN, 10, keys.getHeight() - 5);
        Set<String> sounding = launch.engine.getSoundingNotes();
        touch(keys, MotionEvent.ACTION_UP, 10, keys.getHeight() - 5);

        // track:channel:note of the keyboard sheet's channel; the lowest key is C2 (36)
        assertEquals(1, sounding.size());
        assertTrue(sounding.iterator().next().endsWith(":0:36"));
        assertEquals(Collections.emptySet(), launch.engine.getSoundingNotes());
    }
}
