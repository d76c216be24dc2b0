package com.sec.musicstudio.instrument.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivityTest;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.musicstudio.instrument.strings.guitar.ChordButtonView;
import com.sec.musicstudio.instrument.strings.guitar.ChordEditActivity;
import com.sec.musicstudio.instrument.strings.guitar.ChordEditActivityTest;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordSelectionActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherGuitarView;
import com.sec.soloist.doc.iface.ISheet;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GuitarActivityTest {
    private ApaEngine engine;
    private GuitarActivity guitar;

    /** The guitar opened from the launcher's card. */
    @Before
    public void open() {
        guitar = InstrumentStart.fromLauncher(LauncherGuitarView.class, GuitarActivity.class);
        engine = LauncherActivityTest.engine;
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

    /** The shown view whose text is text, under root. */
    public static View withText(View root, String text) {
        View found = LauncherActivityTest.find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no " + text + " shown", found);
        return found;
    }

    /** When the fingers of the current gesture first went down. */
    private long gesture;

    /** A finger put down on the middle of view and held; its place. */
    private float[] hold(View view) {
        Rect at = Screen.shown(view);
        float[] held = {at.exactCenterX(), at.exactCenterY()};
        gesture = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, held);
        return held;
    }

    /** The finger of hold lifted. */
    private void lift(float[] held) {
        send(MotionEvent.ACTION_UP, held);
    }

    /**
     * A finger drawn down the right part of the strings, from above the top string to below the
     * bottom one, beside the finger held at held (null: none).
     */
    private void strum(float[] held) {
        Rect strings = Screen.shown(guitar.findViewById(R.id.guitar_chord_view));
        float x = strings.left + strings.width() * 0.85f;
        if (held == null) {
            gesture = SystemClock.uptimeMillis();
        }
        int pointerDown = held == null ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerUp = held == null ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        send(pointerDown, held, x, strings.top + 2);
        for (int y = strings.top + 2; y < strings.bottom; y += 20) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            send(MotionEvent.ACTION_MOVE, held, x, y);
        }
        send(pointerUp, held, x, strings.bottom - 2);
    }

    /** One touch event through the window, with a finger at each point (the held one first). */
    private void send(int action, float[] held, float... at) {
        float[] points = held == null ? at : at.length == 0 ? held : new float[] {held[0], held[1], at[0], at[1]};
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(gesture, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        guitar.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void holdingAChordButtonAndStrummingSoundsItsNotesOnTheEngine() {
        Screen.frames(guitar);
        Screen.picture(guitar, "guitar");
        strum(null);
        assertEquals(Set.of(40, 45, 50, 55, 59, 64), notes(engine.getSoundingNotes()));

        float[] c = hold(withText(guitar.getWindow().getDecorView(), "C"));
        // the strings the chord frets (or mutes) stop; the open G and E ring on
        assertEquals(Set.of(55, 64), notes(engine.getSoundingNotes()));
        strum(c);
        assertEquals(Set.of(48, 52, 55, 60, 64), notes(engine.getSoundingNotes()));
        lift(c);
        assertEquals(Set.of(55, 64), notes(engine.getSoundingNotes()));
    }

    @Test
    public void aCapoSetInItsDialogRaisesTheStrummedStrings() {
        LauncherActivityTest.menu(guitar, R.string.capo);
        AlertDialog capo = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(capo.findViewById(R.id.capo_dialog_plus));
        Screen.tap(capo.findViewById(R.id.capo_dialog_plus));
        Screen.tap(capo.getButton(DialogInterface.BUTTON_POSITIVE));

        strum(null);
        assertEquals(Set.of(42, 47, 52, 57, 61, 66), notes(engine.getSoundingNotes()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlayModeIsKeptInTheSheetAndTheTrackReopensInIt() {
        Screen.tap(guitar.findViewById(R.id.guitar_mode_fret));
        Screen.frames(guitar);
        Screen.picture(guitar, "guitar-fret");
        // another screen comes over the guitar, which the phone pauses
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(guitar);
        ISheet sheet = guitar.getCurrentSheet();
        assertEquals("200", sheet.getExtra("play_mode"));

        // the multitrack screen opens the track with the sheet's settings
        InstrumentRegistry.findByName("Guitar").startInstrument(guitar, sheet);
        GuitarActivity again = InstrumentStart.open(GuitarActivity.class, shadowOf(guitar).getNextStartedActivity());
        assertEquals(200, again.getPlayMode());
        assertNotNull(again.getFragmentManager().findFragmentByTag("Fragment_Guitar_Melody_Mode"));
    }

    /**
     * Chords, the Am button made a D sus4, back: the guitar's buttons hold it. The phone pauses and
     * stops the guitar under the screens over it and restarts and resumes it, fragments too, when they
     * close (Instrumentation.callActivityOnResume resumes no fragment).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChordEditedOnTheChordsScreenIsAmongTheGuitarsButtonsAndStrums() {
        ActivityReflector phone = reflector(ActivityReflector.class, guitar);
        Screen.tap(guitar.findViewById(R.id.menu_chords_edit));
        phone.performPause();
        ChordEditActivity edit = LauncherActivityTest.next(guitar, ChordEditActivity.class);
        phone.performStop(false, "covered");
        ActivityReflector editPhone = reflector(ActivityReflector.class, edit);
        Screen.tap((View) withText(edit.getWindow().getDecorView(), "Am").getParent());
        editPhone.performPause();
        Screen.tap(ChordEditActivityTest.chooseD(edit, "sus4").findViewById(R.id.menu_chord_select));
        editPhone.performResume(false, "back");
        Screen.tap(LauncherActivityTest.find(edit.getWindow().getDecorView(),
                v -> "Navigate up".equals(String.valueOf(v.getContentDescription()))));
        editPhone.performPause();
        phone.performRestart(true);
        phone.performResume(false, "back");
        Screen.frames(guitar);
        Screen.picture(guitar, "guitar-after-chord-edit");

        float[] dsus4 = hold(withText(guitar.getWindow().getDecorView(), "Dsus4"));
        strum(dsus4);
        assertEquals(Set.of(50, 57, 62, 67), notes(engine.getSoundingNotes()));
        lift(dsus4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStringsPickerOfTheTakeInThePianoRollOffersAllStringsAndThenEachString() {
        Screen.tap(guitar.findViewById(R.id.menu_record));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        strum(null);
        Screen.tap(guitar.findViewById(R.id.menu_stop));
        PianoRollActivity roll = KeyboardActivityTest.rollOfTake(guitar);
        TextView strings = roll.findViewById(R.id.btn_string_picker);
        assertEquals("All", strings.getText().toString());
        Screen.tap(strings);
        Screen.picture(roll, "guitar-string-picker");

        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.pianoroll_menu_select_string_recycler);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < picker.getChildCount(); i++) {
            entries.add(((TextView) picker.getChildAt(i)).getText().toString());
        }
        // string 0 is the high E (KeyboardFactory.GUITAR_TUNING), so the picker lists them from it
        assertEquals(List.of("All", "E", "B", "G", "D", "A", "E"), entries);
    }

    @Test
    public void theMenuOffersTheItemsTheGuitarActsOn() {
        // nothing in the program exports from an instrument screen
        assertEquals(List.of(guitar.getString(R.string.capo), guitar.getString(R.string.fret_mute), guitar.getString(R.string.view),
                guitar.getString(R.string.import_midi), guitar.getString(R.string.menu_help)), InstrumentStart.menuItems(guitar));
    }

    /** The Am button made a D dim from the chord selection's Triad types: the button reads D°. */
    @Test
    public void aDiminishedChordChosenAmongTheTriadsReadsDegreeOnItsButton() {
        Screen.tap(guitar.findViewById(R.id.menu_chords_edit));
        ChordEditActivity edit = LauncherActivityTest.next(guitar, ChordEditActivity.class);
        Screen.tap((View) withText(edit.getWindow().getDecorView(), "Am").getParent());
        ChordSelectionActivity select = LauncherActivityTest.next(edit, ChordSelectionActivity.class);
        Screen.tap(withText(select.getWindow().getDecorView(), "D"));
        Screen.tap(select.findViewById(R.id.type_spinner));
        Screen.tap(withText(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "Triad"));
        Screen.tap(withText(select.getWindow().getDecorView(), "dim"));
        ViewGroup diagrams = select.findViewById(R.id.chord_gridview);
        Screen.tap(diagrams.getChildAt(0).findViewById(R.id.chord_diagram_v));
        // the chord selection comes over the chord edit screen, which the phone pauses and resumes when it closes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        Screen.tap(select.findViewById(R.id.menu_chord_select));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit);

        assertTrue(withText(edit.getWindow().getDecorView(), "D\u00b0").getParent() instanceof ChordButtonView);
    }

    /** In fret mode, the neck scrolled up, the track left and opened again, then scrolled back to its start: it opens again at its start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFretNeckScrolledBackToItsStartOpensAgainAtItsStart() {
        Screen.tap(guitar.findViewById(R.id.guitar_mode_fret));
        Screen.drag(guitar.findViewById(R.id.fret_scroll_bar), 0.5f, 0.5f, 1.5f, 0.5f);
        guitar = BassActivityTest.reopen(guitar);
        assertTrue(guitar.findViewById(R.id.fret_scroll_bar).getTranslationX() > 0);
        Screen.drag(guitar.findViewById(R.id.fret_scroll_bar), 0.5f, 0.5f, -1.5f, 0.5f);
        guitar = BassActivityTest.reopen(guitar);
        assertEquals(0, guitar.findViewById(R.id.fret_scroll_bar).getTranslationX(), 0);
    }

    /** Import chord on the chords screen, with no chord set exported yet: its dialog says so. */
    @Test
    public void theChordImportWithNoChordFilesSaysSo() {
        Screen.tap(guitar.findViewById(R.id.menu_chords_edit));
        ChordEditActivity edit = LauncherActivityTest.next(guitar, ChordEditActivity.class);
        LauncherActivityTest.menu(edit, R.string.menu_import_chord);
        LauncherActivityTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.no_chord_view).isShown());

        Screen.shown(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), guitar.getString(R.string.no_chord_files)));
    }

    /** In fret mode, the neck went blank (no frets, no dots) once another guitar was chosen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherGuitarChosenInFretModeShowsItsNeckAndFrets() {
        Screen.tap(guitar.findViewById(R.id.guitar_mode_fret));
        Screen.frames(guitar);
        BassActivityTest.chooseSound(guitar, guitar.getString(R.string.guitar_acoustic));
        Screen.picture(guitar, "guitar-fret-acoustic");

        assertTrue(BassActivityTest.neckPixels(guitar.findViewById(R.id.guitar_fragment_place), R.id.guitar_melody_neck_view) > 0);
    }

    /** The track left in fret mode and opened again: no Chords button, as in fret mode chosen on the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTrackOpenedAgainInFretModeShowsNoChordsButton() {
        Screen.tap(guitar.findViewById(R.id.guitar_mode_fret));
        guitar = BassActivityTest.reopen(guitar);

        assertEquals(200, guitar.getPlayMode());
        assertFalse(guitar.findViewById(R.id.menu_chords_edit).isShown());
    }

    /** Mute on chosen in Fret mute's dialog: the menu's Fret mute row shows no box, which stayed unticked. */
    @Test
    public void theFretMuteRowShowsNoUntickedBoxOnceMuteIsOn() {
        LauncherActivityTest.menu(guitar, R.string.fret_mute);
        Screen.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), guitar.getString(R.string.mute_on)));
        assertTrue(StringTouchManager.getInstance().isPalmMuted());

        Screen.tap(LauncherActivityTest.find(guitar.getWindow().getDecorView(),
                v -> v.getClass().getSimpleName().equals("OverflowMenuButton") && v.isShown()));
        View row = (View) withText(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), guitar.getString(R.string.fret_mute)).getParent();
        assertNull(LauncherActivityTest.find(row, v -> v instanceof android.widget.CheckBox && v.isShown()));
    }
}
