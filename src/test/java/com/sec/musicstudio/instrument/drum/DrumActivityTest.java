package com.sec.musicstudio.instrument.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.instrument.DrumElecChangeOrderActivity;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherDrumView;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.instrument.TimbreActivity;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivityTest;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.INoteEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DrumActivityTest.RealTabHost.class, DrumActivityTest.RealTabSpec.class})
public class DrumActivityTest {
    /** Android's own TabHost and TabSpec (Robolectric's stand-ins re-send a tab change the real one drops). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private ApaEngine engine;
    private DrumActivity screen;

    /** The drums opened from the launcher's card: the acoustic kit. */
    @Before
    public void open() {
        screen = InstrumentStart.fromLauncher(LauncherDrumView.class, DrumActivity.class);
        engine = LauncherActivityTest.engine;
    }

    @After
    public void stopEngine() {
        InstrumentStart.stopEngine();
        // the project stays in memory between tests, and each test's clock starts again (tags)
        SolDocFactory.getInst().clear();
    }

    /** The note that sounds in the engine while a finger rests at the fractions fx, fy of view. */
    private String noteAt(View view, float fx, float fy) {
        InstrumentStart.press(view, fx, fy);
        Set<String> sounding = engine.getSoundingNotes();
        // a pad glows until 20 ms have passed on the clock, which it reads without a pause: the clock moves on
        ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        InstrumentStart.lift(view, fx, fy);
        ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(engine.getSoundingNotes().isEmpty());
        assertEquals(1, sounding.size());
        return sounding.iterator().next();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSnareHitOnTheScreenSoundsAndTheRimBesideItIsAnotherNote() {
        Screen.picture(screen, "drum-acoustic");
        View snare = screen.findViewById(R.id.drum_acustic_snare);
        assertTrue(noteAt(snare, 0.25f, 0.5f).endsWith(":37"));
        assertTrue(noteAt(snare, 0.75f, 0.5f).endsWith(":38"));
    }

    /** Picks the kit named name on the tab at index tab of the kit choice that the action bar's button opens. */
    private String chooseKit(int tab, String name) {
        TimbreActivity timbre = kitChoice();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.tap(dialog.<TabWidget>findViewById(android.R.id.tabs).getChildTabViewAt(tab));
        Screen.tap(kitRow(name));
        shadowOf(screen).receiveResult(timbre.getIntent(), shadowOf(timbre).getResultCode(), shadowOf(timbre).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return FontManager.getInstance().findFontById(shadowOf(timbre).getResultIntent().getIntExtra("ID_FONT", -1)).getFontPath();
    }

    /** The kit choice that the action bar's Sound button opens. */
    private TimbreActivity kitChoice() {
        Screen.tap(screen.findViewById(R.id.menu_instrument));
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(TimbreActivity.class, chooser).setup().get();
    }

    /** The row of the kit named name in the kit choice's shown list. */
    private View kitRow(String name) {
        ListView kits = ShadowDialog.getLatestDialog().findViewById(R.id.font_list);
        View kit = null;
        for (int i = 0; i < kits.getChildCount(); i++) {
            if (name.contentEquals(((TextView) kits.getChildAt(i).findViewById(R.id.text1)).getText())) {
                kit = kits.getChildAt(i);
            }
        }
        return kit;
    }

    @Test
    public void theKitChoiceMarksTheKitTheDrumsPlay() {
        chooseKit(1, "Club");
        kitChoice();
        assertTrue(((CheckedTextView) kitRow("Club").findViewById(R.id.text1)).isChecked());
        assertFalse(((CheckedTextView) kitRow("Hiphop").findViewById(R.id.text1)).isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKitChoiceOpensOverTheDrums() {
        View window = kitChoice().getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        // beside its dialog the chooser's own window draws nothing: the drums show there
        assertEquals(0, Color.alpha(drawn.getPixel(10, 10)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anElectronicKitChosenOnTheKitChoiceLoadsIntoTheDrumTrackAndItsPadsSound() {
        String path = chooseKit(1, "Club");
        assertEquals(path, KeyboardActivityTest.lastProgramChange(engine).getSynth().getPresetPath());
        Screen.picture(screen, "drum-electronic");

        GridView pads = screen.findViewById(R.id.drum_elec_grid);
        assertEquals(12, pads.getChildCount());
        String first = noteAt(pads.getChildAt(0), 0.5f, 0.5f);
        assertFalse(first.equals(noteAt(pads.getChildAt(1), 0.5f, 0.5f)));
    }

    /**
     * An acoustic kit chosen on the electronic tab: each pad sounds the drum it names, as the acoustic
     * drums play it (the pad named Rim shot sounded 42, the acoustic kit's closed hi-hat; Crash cymbal 35, no drum of it).
     */
    @Test
    public void anAcousticKitOnTheElectronicPadsSoundsTheDrumsThePadsName() {
        chooseKit(1, "Acoustic");
        View pads = screen.findViewById(R.id.drum_elec_grid);
        assertTrue(noteAt((View) LauncherActivityTest.text(pads, screen.getString(R.string.rim_shot)).getParent(), 0.5f, 0.5f).endsWith(":37"));
        assertTrue(noteAt((View) LauncherActivityTest.text(pads, screen.getString(R.string.crash_cymbal)).getParent(), 0.5f, 0.5f).endsWith(":44"));
        assertTrue(noteAt((View) LauncherActivityTest.text(pads, screen.getString(R.string.high_tom)).getParent(), 0.5f, 0.5f).endsWith(":39"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void padsReorderedOnTheChangeOrderScreenPlayInTheirNewPlaces() {
        chooseKit(1, "Club");
        GridView pads = screen.findViewById(R.id.drum_elec_grid);
        String first = noteAt(pads.getChildAt(0), 0.5f, 0.5f), second = noteAt(pads.getChildAt(1), 0.5f, 0.5f);

        // the option in the action bar's overflow menu
        LauncherActivityTest.menu(screen, R.string.change_order);
        Intent changeOrder = shadowOf(screen).getNextStartedActivityForResult().intent;
        DrumElecChangeOrderActivity order = Robolectric.buildActivity(DrumElecChangeOrderActivity.class, changeOrder).setup().get();
        ShadowLooper.idleMainLooper();
        Screen.picture(order, "drum-change-order");
        GridView patches = order.findViewById(R.id.patchView);
        View from = patches.getChildAt(0), to = patches.getChildAt(2);
        Screen.drag(patches, (from.getLeft() + from.getWidth() / 2f) / patches.getWidth(), (from.getTop() + from.getHeight() / 2f) / patches.getHeight(),
                (to.getLeft() + to.getWidth() / 2f) / patches.getWidth(), (to.getTop() + to.getHeight() / 2f) / patches.getHeight());
        order.onBackPressed();
        shadowOf(screen).receiveResult(changeOrder, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(second, noteAt(pads.getChildAt(0), 0.5f, 0.5f));
        assertEquals(first, noteAt(pads.getChildAt(2), 0.5f, 0.5f));
    }

    @Test
    public void padsHitWhileRecordingGoIntoTheDrumTrack() {
        IMidiSheet sheet = (IMidiSheet) screen.getCurrentSheet();
        Screen.tap(screen.findViewById(R.id.menu_record));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(screen.getSolDoc().isRecording());
        noteAt(screen.findViewById(R.id.drum_acustic_snare), 0.25f, 0.5f);
        Screen.tap(screen.findViewById(R.id.menu_stop));

        assertFalse(screen.getSolDoc().isRecording());
        List<Integer> played = new ArrayList<>();
        for (INoteEvent event : sheet.getNotes(sheet.getChunks()[0])) {
            if (event.getType() == 0x90) {
                played.add(event.getVal1());
            }
        }
        assertEquals(List.of(37), played);
    }

    /** The note of the kick pedal hit while recording, as the take's piano roll (opened from the track list) shows it. */
    private Note kickInThePianoRoll(PianoRollActivity[] roll) {
        Screen.tap(screen.findViewById(R.id.menu_record));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        View pedal = screen.findViewById(R.id.drum_acustic_pedal);
        InstrumentStart.press(pedal, 0.5f, 0.5f);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        InstrumentStart.lift(pedal, 0.5f, 0.5f);
        Screen.tap(screen.findViewById(R.id.menu_stop));
        roll[0] = KeyboardActivityTest.rollOfTake(screen);
        List<Note> notes = new ArrayList<>();
        LauncherActivityTest.waitFor(() -> {
            roll[0].getRollController().getModel().getChunks().forEach(chunk -> notes.addAll(chunk.getPrimary().getNotes()));
            return !notes.isEmpty();
        });
        assertEquals(1, notes.size());
        return notes.get(0);
    }

    /** The kick lies in the piano roll's lane named Kick (the lanes' names stood in another order than their notes: the kick lay in "Rim shot"). */
    @Test
    public void theKickLiesInThePianoRollsLaneNamedKick() {
        PianoRollActivity[] roll = new PianoRollActivity[1];
        Note kick = kickInThePianoRoll(roll);
        assertEquals(36, kick.getMidiNote());
        assertEquals(screen.getString(R.string.kick), roll[0].getRollController().getModel().getScale().getLane(kick.getKeyId()).getName());
    }

    /** The piano roll's lanes show their whole names beside the grid (its 64dp keys' column cut "Ride cymbal" and "Ride cymbal bell" both to "Ride cym"). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePianoRollsLaneNamesFitBesideItsGrid() {
        PianoRollActivity[] roll = new PianoRollActivity[1];
        kickInThePianoRoll(roll);
        View keys = roll[0].findViewById(R.id.keyboard_container);
        float left = roll[0].getResources().getDimension(R.dimen.pianoroll_drum_map_text_left_margin);
        for (Lane lane : roll[0].getRollController().getModel().getScale().getLanes()) {
            assertTrue(lane.getName(), left + lane.getPainter().textPaint.measureText(lane.getName()) <= Screen.shown(keys).width());
        }
    }
}
