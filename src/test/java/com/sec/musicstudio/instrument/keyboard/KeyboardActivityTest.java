package com.sec.musicstudio.instrument.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Midi$ControlChange;
import com.sec.soloist.driver.Message$Synth$Cmd;

import com.sec.soloist.doc.SolDocFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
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
        // the project stays in memory between tests, and each test's clock starts again (tags)
        SolDocFactory.getInst().clear();
        removeSounds(1000);
    }

    /** Takes away the sound packs a test installed (they lie in that test's own files folder). */
    public static void removeSounds(int category) {
        Cursor sounds = FontManager.getInstance().getFontCursor(category);
        while (sounds.moveToNext()) {
            KitItemInfo sound = FontManager.getInstance().findFontById(sounds.getInt(sounds.getColumnIndex("_id")));
            if (sound != null) {
                FontManager.getInstance().removeFont(sound);
            }
        }
        sounds.close();
    }

    /**
     * A keyboard track added on the multitrack screen with an installed keyboard sound (the
     * launcher's grand piano is no installed sound here, so its screen opens restricted).
     */
    private static Intent trackIntent() throws Exception {
        InstrumentStart.installFonts(1000, "");
        LauncherActivity host = Robolectric.buildActivity(LauncherActivity.class).create().get();
        Instrument keyboard = InstrumentRegistry.findByName("Keyboard");
        ISheet sheet = keyboard.createSheets(host.getSolDoc());
        host.onSheetSelected(sheet);
        keyboard.startInstrument(host, sheet);
        return shadowOf(host).getNextStartedActivity();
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

    /** The note of the key at the left edge of the keyboard on the screen (the keys scroll under it). */
    private String leftmostKey(KeyboardActivity screen) {
        View board = screen.findViewById(R.id.horizontalScrollView);
        int bottom = screen.findViewById(R.id.keyboardView).getHeight() - 5;
        InstrumentStart.touch(board, MotionEvent.ACTION_DOWN, 10, bottom);
        Set<String> sounding = engine.getSoundingNotes();
        InstrumentStart.touch(board, MotionEvent.ACTION_UP, 10, bottom);
        assertEquals(1, sounding.size());
        String note = sounding.iterator().next();
        return note.substring(note.lastIndexOf(':') + 1);
    }

    @Test
    public void theNextOctaveButtonMovesTheKeysAnOctaveUp() {
        KeyboardActivity screen = InstrumentStart.open(KeyboardActivity.class, InstrumentStart.launcherIntent("MusicStduioPiano"));
        int before = Integer.parseInt(leftmostKey(screen));
        screen.findViewById(R.id.keyboard_navi_r).performClick();
        // the keys scroll smoothly, frame by frame as the screen is drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            screen.getWindow().getDecorView().draw(frame);
        }

        assertEquals(before + 12, Integer.parseInt(leftmostKey(screen)));
    }

    @Test
    public void keysPlayedWhileRecordingGoIntoTheKeyboardTrack() {
        Phone.prepare();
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

    @Test
    public void theKnobTurnedWithChorusSelectedSetsTheChorusMixOfTheKeyboardChannel() throws Exception {
        KeyboardActivity screen = InstrumentStart.open(KeyboardActivity.class, trackIntent());
        screen.findViewById(R.id.menu_goto_keyboardedit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.chorus_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        DragProgressBar knob = screen.findViewById(R.id.soundmodule_knob);
        InstrumentStart.touch(knob, MotionEvent.ACTION_DOWN, 20, 200);
        for (int y = 190; y >= 0; y -= 10) {
            InstrumentStart.touch(knob, MotionEvent.ACTION_MOVE, 20, y);
        }
        InstrumentStart.touch(knob, MotionEvent.ACTION_UP, 20, 0);

        Message$Midi$ControlChange last = null;
        for (Message$Command command : engine.getCommands()) {
            if (command.getType() == Message$Command$Cmd.MIDI && command.getMidi().hasControlChange()) {
                last = command.getMidi().getControlChange();
            }
        }
        assertTrue(knob.getProgress() > 0);
        assertEquals(SynthParameter.CHORUS_DRY_WET.getCode(), last.getControl());
        assertEquals(knob.getProgress(), last.getVal());
    }

    @Test
    public void aSoundChosenInTheSoundModuleLoadsIntoTheKeyboardChannel() throws Exception {
        KeyboardActivity screen = InstrumentStart.open(KeyboardActivity.class, trackIntent());
        screen.findViewById(R.id.menu_keyboard_timbre_edit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ListView sounds = screen.findViewById(R.id.category_list);
        shadowOf(sounds).populateItems();
        shadowOf(sounds).performItemClick(1);

        String loaded = lastProgramChange(engine).getSynth().getPresetPath();
        assertTrue(loaded.endsWith("pack1000_2/font.sf2"));
        assertEquals(FontManager.getInstance().findFontByPath(loaded).getIndex(), screen.getFontId());
    }

    @Test
    public void aTrackWhoseSoundIsNotInstalledOpensTheSoundModuleWithoutEffects() {
        KeyboardActivity screen = InstrumentStart.open(KeyboardActivity.class, InstrumentStart.launcherIntent("MusicStduioPiano"));
        screen.findViewById(R.id.menu_goto_keyboardedit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(6, screen.getKeyboardMode());
        assertFalse(screen.findViewById(R.id.chorus_btn).isEnabled());
        assertFalse(screen.findViewById(R.id.soundmodule_knob).isEnabled());
    }

    /** The last sound the engine was told to load into a channel. */
    public static Message$Command lastProgramChange(ApaEngine engine) {
        Message$Command last = null;
        for (Message$Command command : engine.getCommands()) {
            if (command.getType() == Message$Command$Cmd.SYNTH && command.getSynth().getType() == Message$Synth$Cmd.PROGRAM_CHANGE) {
                last = command;
            }
        }
        return last;
    }
}
