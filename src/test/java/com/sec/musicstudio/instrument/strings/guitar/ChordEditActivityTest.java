package com.sec.musicstudio.instrument.strings.guitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.instrument.strings.GuitarActivityTest;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordSelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChordEditActivityTest {
    private ApaEngine engine;

    @Before
    public void start() throws Exception {
        engine = InstrumentStart.startEngine();
        InstrumentStart.installFonts(4000, "");
    }

    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editingAChordButtonPlaysTheChosenChordAndKeepsItInTheSheet() {
        GuitarActivity guitar = InstrumentStart.open(GuitarActivity.class,
                InstrumentStart.launcherIntent("MusicStudioGuitar"));
        guitar.findViewById(R.id.menu_chords_edit).performClick();
        ChordEditActivity edit = InstrumentStart.open(ChordEditActivity.class,
                shadowOf(guitar).getNextStartedActivity());

        // a tap on the "Am" button opens the chord selection for it
        View am = (View) withText(edit.getWindow().getDecorView(), "Am").getParent();
        int chordId = ((ChordButtonView) am).getChordId();
        InstrumentStart.touch(am, MotionEvent.ACTION_DOWN, 5, 5);
        InstrumentStart.touch(am, MotionEvent.ACTION_UP, 5, 5);
        Intent selection = shadowOf(edit).getNextStartedActivity();
        ChordSelectionActivity select = chooseD(selection, "min");
        // the chosen fingering sounds string by string: D minor in open position, xx0231
        assertEquals(Set.of(50, 57, 62, 65), GuitarActivityTest.notes(engine.getSoundingNotes()));

        shadowOf(select).clickMenuItem(R.id.menu_chord_select);
        assertTrue(select.isFinishing());
        assertEquals("Dm", ChordGenerator2.getInstance().getChordName(chordId));
    }

    /** Chooses a D chord of the type and its first fingering on the chord selection screen. */
    private static ChordSelectionActivity chooseD(Intent selection, String type) {
        ChordSelectionActivity select = InstrumentStart.open(ChordSelectionActivity.class, selection);
        View root = select.getWindow().getDecorView();
        withText(root, "D").performClick();
        withText(root, type).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewGroup diagrams = select.findViewById(R.id.chord_gridview);
        diagrams.getChildAt(0).findViewById(R.id.chord_diagram_v).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return select;
    }

    @Test
    public void aChordAddedOnTheChordSelectionGetsItsButtonOnTheBoard() {
        GuitarActivity guitar = InstrumentStart.open(GuitarActivity.class,
                InstrumentStart.launcherIntent("MusicStudioGuitar"));
        guitar.findViewById(R.id.menu_chords_edit).performClick();
        ActivityController<ChordEditActivity> edit = Robolectric.buildActivity(ChordEditActivity.class,
                shadowOf(guitar).getNextStartedActivity()).setup();
        assertNull(withText(edit.get().getWindow().getDecorView(), "Dsus4"));

        shadowOf(edit.get()).clickMenuItem(R.id.menu_chord_add);
        ChordSelectionActivity select = chooseD(shadowOf(edit.get()).getNextStartedActivity(), "sus4");
        edit.pause();
        shadowOf(select).clickMenuItem(R.id.menu_chord_select);
        edit.resume();
        ShadowLooper.idleMainLooper();

        assertTrue(withText(edit.get().getWindow().getDecorView(), "Dsus4").getParent() instanceof ChordButtonView);
    }
}
