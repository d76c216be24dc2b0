package com.sec.musicstudio.instrument.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.soloist.doc.iface.ISheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class GuitarActivityTest {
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

    public static Set<Integer> notes(Set<String> sounding) {
        Set<Integer> notes = new TreeSet<>();
        for (String s : sounding) {
            notes.add(Integer.parseInt(s.substring(s.lastIndexOf(':') + 1)));
        }
        return notes;
    }

    /** Drags a finger from the top of the string panel to its bottom. */
    public static void strum(ViewGroup panel) {
        View strings = panel.getChildAt(panel.getChildCount() - 1);
        float x = strings.getWidth() / 2f;
        InstrumentStart.touch(strings, MotionEvent.ACTION_DOWN, x, 1);
        for (int y = 1; y < strings.getHeight(); y += 5) {
            InstrumentStart.touch(strings, MotionEvent.ACTION_MOVE, x, y);
        }
        InstrumentStart.touch(strings, MotionEvent.ACTION_UP, x, strings.getHeight() - 1);
    }

    private static View chordButton(GuitarActivity guitar, String name) {
        ViewGroup board = (ViewGroup) guitar.findViewById(R.id.guitar_chord_button_view_layout);
        ViewGroup buttons = (ViewGroup) board.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView label = buttons.getChildAt(i).findViewById(R.id.chord_button_text_view);
            if (label != null && name.contentEquals(label.getText())) {
                return buttons.getChildAt(i);
            }
        }
        throw new AssertionError("no chord button " + name);
    }

    @Test
    public void holdingAChordAndStrummingSoundsItsNotesOnTheEngine() {
        GuitarActivity guitar = InstrumentStart.open(GuitarActivity.class,
                InstrumentStart.launcherIntent("MusicStudioGuitar"));
        ViewGroup panel = (ViewGroup) guitar.findViewById(R.id.guitar_chord_view);

        strum(panel);
        assertEquals(Set.of(40, 45, 50, 55, 59, 64), notes(engine.getSoundingNotes()));

        View c = chordButton(guitar, "C");
        InstrumentStart.touch(c, MotionEvent.ACTION_DOWN, 5, 5);
        // the strings the chord frets (or mutes) stop; the open G and E ring on
        assertEquals(Set.of(55, 64), notes(engine.getSoundingNotes()));
        strum(panel);
        assertEquals(Set.of(48, 52, 55, 60, 64), notes(engine.getSoundingNotes()));
        InstrumentStart.touch(c, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(Set.of(55, 64), notes(engine.getSoundingNotes()));
    }

    @Test
    public void aCapoSetInItsDialogRaisesTheStrummedStrings() {
        GuitarActivity guitar = InstrumentStart.open(GuitarActivity.class,
                InstrumentStart.launcherIntent("MusicStudioGuitar"));
        shadowOf(guitar).clickMenuItem(R.id.menu_capo);
        AlertDialog capo = (AlertDialog) ShadowDialog.getLatestDialog();
        capo.findViewById(R.id.capo_dialog_plus).performClick();
        capo.findViewById(R.id.capo_dialog_plus).performClick();
        capo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        strum((ViewGroup) guitar.findViewById(R.id.guitar_chord_view));
        assertEquals(Set.of(42, 47, 52, 57, 61, 66), notes(engine.getSoundingNotes()));
    }

    @Test
    public void thePlayModeIsKeptInTheSheetAndTheTrackReopensInIt() {
        ActivityController<GuitarActivity> first = Robolectric.buildActivity(GuitarActivity.class,
                InstrumentStart.launcherIntent("MusicStudioGuitar")).setup();
        GuitarActivity guitar = first.get();
        guitar.findViewById(R.id.guitar_mode_fret).performClick();
        ShadowLooper.idleMainLooper();
        first.pause();
        ISheet sheet = guitar.getCurrentSheet();
        assertEquals("200", sheet.getExtra("play_mode"));

        // the multitrack screen opens the track with the sheet's settings
        InstrumentRegistry.findByName("Guitar").startInstrument(guitar, sheet);
        GuitarActivity again = InstrumentStart.open(GuitarActivity.class, shadowOf(guitar).getNextStartedActivity());
        assertEquals(200, again.getPlayMode());
        assertTrue(again.getFragmentManager().findFragmentByTag("Fragment_Guitar_Melody_Mode") != null);
    }
}
