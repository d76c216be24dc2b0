package com.sec.musicstudio.instrument.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.INoteEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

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

    @Test
    public void keysPlayedWhileRecordingGoIntoTheKeyboardTrack() {
        // free storage, and the app's service that Android creates when the screen binds it
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        Robolectric.buildService(MusicStudioService.class).create();
        KeyboardActivity screen = InstrumentStart.open(KeyboardActivity.class, InstrumentStart.launcherIntent("MusicStduioPiano"));
        View keys = screen.findViewById(R.id.keyboardView);
        IMidiSheet sheet = (IMidiSheet) screen.getCurrentSheet();

        screen.findViewById(R.id.menu_record).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(screen.getSolDoc().isRecording());
        InstrumentStart.touch(keys, MotionEvent.ACTION_DOWN, 10, keys.getHeight() - 5);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        InstrumentStart.touch(keys, MotionEvent.ACTION_UP, 10, keys.getHeight() - 5);
        screen.findViewById(R.id.menu_stop).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(screen.getSolDoc().isRecording());
        assertEquals(1, sheet.getChunks().length);
        // besides the sustain and modulation states the take starts and ends with
        List<Integer> played = new ArrayList<>();
        for (INoteEvent event : sheet.getNotes(sheet.getChunks()[0])) {
            if (event.getType() == 0x90) {
                played.add(event.getVal1());
            }
        }
        assertEquals(List.of(36), played);
    }
}
