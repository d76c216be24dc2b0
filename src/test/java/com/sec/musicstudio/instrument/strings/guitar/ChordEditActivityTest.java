package com.sec.musicstudio.instrument.strings.guitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.instrument.strings.GuitarActivityTest;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordSelectionActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherGuitarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChordEditActivityTest {
    private ApaEngine engine;
    private ChordEditActivity edit;

    /** The chord edit screen, opened by the guitar's Chords button, the guitar opened from the launcher's card. */
    @Before
    public void open() {
        GuitarActivity guitar = InstrumentStart.fromLauncher(LauncherGuitarView.class, GuitarActivity.class);
        engine = LauncherActivityTest.engine;
        Screen.tap(guitar.findViewById(R.id.menu_chords_edit));
        edit = LauncherActivityTest.next(guitar, ChordEditActivity.class);
    }

    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Chooses a D chord of the type and its first fingering on the chord selection screen the activity opened. */
    public static ChordSelectionActivity chooseD(Activity activity, String type) {
        ChordSelectionActivity select = LauncherActivityTest.next(activity, ChordSelectionActivity.class);
        Screen.tap(GuitarActivityTest.withText(root(select), "D"));
        Screen.tap(GuitarActivityTest.withText(root(select), type));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewGroup diagrams = select.findViewById(R.id.chord_gridview);
        Screen.tap(diagrams.getChildAt(0).findViewById(R.id.chord_diagram_v));
        return select;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editingAChordButtonPlaysTheChosenChordAndKeepsItInTheSheet() {
        Screen.frames(edit);
        Screen.picture(edit, "guitar-chord-edit");
        // a tap on the "Am" button opens the chord selection for it
        View am = (View) GuitarActivityTest.withText(root(edit), "Am").getParent();
        int chordId = ((ChordButtonView) am).getChordId();
        Screen.tap(am);
        ChordSelectionActivity select = chooseD(edit, "min");
        // the chosen fingering sounds string by string: D minor in open position, xx0231
        assertEquals(Set.of(50, 57, 62, 65), GuitarActivityTest.notes(engine.getSoundingNotes()));
        Screen.frames(select);
        Screen.picture(select, "guitar-chord-selection");

        Screen.tap(select.findViewById(R.id.menu_chord_select));
        assertTrue(select.isFinishing());
        assertEquals("Dm", ChordGenerator2.getInstance().getChordName(chordId));
    }

    @Test
    public void aChordAddedOnTheChordSelectionGetsItsButtonOnTheBoard() {
        assertNull(LauncherActivityTest.find(root(edit), v -> v instanceof TextView && "Dsus4".contentEquals(((TextView) v).getText())));

        LauncherActivityTest.menu(edit, R.string.menu_chord_add);
        ChordSelectionActivity select = chooseD(edit, "sus4");
        // the chord selection comes over the chord edit screen, which the phone pauses and resumes when it closes
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(edit);
        Screen.tap(select.findViewById(R.id.menu_chord_select));
        phone.callActivityOnResume(edit);
        ShadowLooper.idleMainLooper();

        assertTrue(GuitarActivityTest.withText(root(edit), "Dsus4").getParent() instanceof ChordButtonView);
    }

    /** A tapped chord's selection offers no Chord custom: its dialog (the maker's own, for devices with its debug file) had empty lists and saved a nameless chord. */
    @Test
    public void theChordSelectionHasNoOverflowMenu() {
        Screen.tap((View) GuitarActivityTest.withText(root(edit), "Am").getParent());
        ChordSelectionActivity select = LauncherActivityTest.next(edit, ChordSelectionActivity.class);

        assertNull(LauncherActivityTest.find(root(select), v -> v.getClass().getSimpleName().equals("OverflowMenuButton") && v.isShown()));
    }

    /** Two chords added: each new button takes a free place, clear of the others (the second lay over F's corner). */
    @Test
    public void chordsAddedTakePlacesClearOfTheOtherButtons() {
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        for (String type : new String[] {"sus4", "sus2"}) {
            LauncherActivityTest.menu(edit, R.string.menu_chord_add);
            ChordSelectionActivity select = chooseD(edit, type);
            phone.callActivityOnPause(edit);
            Screen.tap(select.findViewById(R.id.menu_chord_select));
            phone.callActivityOnResume(edit);
            ShadowLooper.idleMainLooper();
        }

        List<Rect> buttons = new ArrayList<>();
        LauncherActivityTest.find(root(edit), v -> v instanceof ChordButtonView && buttons.add(Screen.shown(v)) && false);
        assertEquals(8, buttons.size());
        for (int i = 0; i < buttons.size(); i++) {
            for (int j = i + 1; j < buttons.size(); j++) {
                assertFalse(buttons.get(i) + " and " + buttons.get(j), Rect.intersects(buttons.get(i), buttons.get(j)));
            }
        }
    }
}
