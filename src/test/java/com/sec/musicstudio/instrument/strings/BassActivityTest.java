package com.sec.musicstudio.instrument.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.InstrumentStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BassActivityTest {
    private ApaEngine engine;

    @Before
    public void start() throws Exception {
        engine = InstrumentStart.startEngine();
        InstrumentStart.installFonts(6000, "<LineCount>4</LineCount><FretCount>20</FretCount>");
    }

    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    @Test
    public void touchingEachOpenStringSoundsItsNoteUntilReleased() {
        BassActivity bass = InstrumentStart.open(BassActivity.class, InstrumentStart.launcherIntent("MusicStudioBass"));
        ViewGroup neck = (ViewGroup) bass.findViewById(R.id.bass_view);
        View touch = neck.getChildAt(neck.getChildCount() - 1);
        List<Integer> played = new ArrayList<>();
        for (int i = 0; i < neck.getChildCount() - 1; i++) {
            Rect area = new Rect();
            ((StringView) neck.getChildAt(i)).getStringTouchAreaView().getHitRect(area);
            InstrumentStart.touch(touch, MotionEvent.ACTION_DOWN, 2, area.centerY());
            for (String note : engine.getSoundingNotes()) {
                played.add(Integer.parseInt(note.substring(note.lastIndexOf(':') + 1)));
            }
            InstrumentStart.touch(touch, MotionEvent.ACTION_UP, 2, area.centerY());
            assertTrue(engine.getSoundingNotes().isEmpty());
        }
        // the four strings of a bass in standard tuning: E1 A1 D2 G2
        assertEquals(List.of(28, 33, 38, 43), played);
    }
}
