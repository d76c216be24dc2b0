package com.sec.musicstudio.instrument.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherBassView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BassActivityTest {
    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchingEachOpenStringSoundsItsNoteUntilReleased() {
        BassActivity bass = InstrumentStart.fromLauncher(LauncherBassView.class, BassActivity.class);
        ApaEngine engine = LauncherActivityTest.engine;
        Screen.frames(bass);
        Screen.picture(bass, "bass");
        ViewGroup neck = bass.findViewById(R.id.bass_view);
        List<Integer> played = new ArrayList<>();
        for (int i = 0; i < neck.getChildCount(); i++) {
            if (neck.getChildAt(i) instanceof StringView) {
                // the open string: left of the neck's first fret
                View string = ((StringView) neck.getChildAt(i)).getStringTouchAreaView();
                InstrumentStart.press(string, 0.03f, 0.5f);
                for (String note : engine.getSoundingNotes()) {
                    played.add(Integer.parseInt(note.substring(note.lastIndexOf(':') + 1)));
                }
                InstrumentStart.lift(string, 0.03f, 0.5f);
                assertTrue(engine.getSoundingNotes().isEmpty());
            }
        }
        // the five strings of the finger bass, from the bottom of the screen up: B0 E1 A1 D2 G2
        assertEquals(List.of(23, 28, 33, 38, 43), played);
    }
}
