/*
 * Robolectric tests that open the keyboard instrument from the launcher's card, drive it with
 * touches, taps and drags, and check what reaches the shared engine: the notes sounding while a
 * finger rests, the note-on events a recording leaves in the sheet, and the control and program
 * changes in the engine's command list. Each test starts from open(), which sets screen and
 * engine, and stopEngine() stops the engine and empties the project afterwards, so no take or
 * sound carries over into the next test. Several tests wind the main looper forward to let delayed
 * work finish before reading results. The public static helpers that find a take's piano roll, the
 * last program change and installed sound packs are also called from other instrument tests, such
 * as the drum tests.
 */
package com.sec.musicstudio.instrument.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.view.gotoview.GotoActivity;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.instrument.sampler.SamplerActivity;
import com.sec.musicstudio.instrument.strings.BassActivityTest;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherKeyboardView;
import com.sec.musicstudio.launcher.LauncherSamplerView;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.region.RegionView;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Midi$ControlChange;
import com.sec.soloist.driver.Message$Synth$Cmd;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyboardActivityTest {
    /**
     * The engine that LauncherActivityTest holds; tests read its sounding notes and its full list
     * of commands.
     */
    private ApaEngine engine;
    /**
     * Reassigned in the pitch and modulation test, where the keyboard is reopened and a new
     * activity takes its place.
     */
    private KeyboardActivity screen;

    /** The keyboard opened from the launcher's card. */
    @Before
    public void open() {
        screen = InstrumentStart.fromLauncher(LauncherKeyboardView.class, KeyboardActivity.class);
        // Read only once the keyboard has opened from the launcher.
        engine = LauncherActivityTest.engine;
    }

    @After
    public void stopEngine() {
        // The engine is stopped before the project is cleared.
        InstrumentStart.stopEngine();
        // the project stays in memory between tests, and each test's clock starts again (tags)
        SolDocFactory.getInst().clear();
    }

    /** Takes away the sound packs a test installed (they lie in that test's own files folder). */
    public static void removeSounds(int category) {
        // One cursor row per sound pack in the category; each row's _id is looked up again to get
        // the pack to remove.
        Cursor sounds = FontManager.getInstance().getFontCursor(category);
        while (sounds.moveToNext()) {
            KitItemInfo sound = FontManager.getInstance().findFontById(sounds.getInt(sounds.getColumnIndex("_id")));
            // An id with no pack behind it is passed over rather than removed.
            if (sound != null) {
                FontManager.getInstance().removeFont(sound);
            }
        }
        // The cursor is closed after the last row.
        sounds.close();
    }

    /** The note of the key pressed at the left edge of the keys on the screen, sounding in the engine until released. */
    private int leftmostKey() {
        View keys = screen.findViewById(R.id.horizontalScrollView);
        // One percent in from the left edge and near the bottom of the keys, so the press lands on
        // the leftmost key shown.
        InstrumentStart.press(keys, 0.01f, 0.95f);
        // Read while the finger still rests, before the lift; a single note must be sounding then
        // and none afterwards.
        Set<String> sounding = engine.getSoundingNotes();
        // The key is held for 300 ms of looper time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        InstrumentStart.lift(keys, 0.01f, 0.95f);
        assertEquals(1, sounding.size());
        assertTrue(engine.getSoundingNotes().isEmpty());
        String note = sounding.iterator().next();
        // track:channel:note on the keyboard sheet's channel
        assertTrue(note.contains(":0:"));
        // The digits after the last colon are the note: for "1:0:48" lastIndexOf gives the second
        // colon and the result is 48.
        return Integer.parseInt(note.substring(note.lastIndexOf(':') + 1));
    }

    /** The screen as the phone draws it, frame by frame, for the time (the keys scroll smoothly). */
    private void drawFor(int millis) {
        // One 1280 by 800 bitmap serves as every frame; each draw paints over the last.
        Canvas frame = new Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888));
        // One frame per whole 50 ms: drawFor(2000) draws 40 frames, and drawFor(1030) draws 20,
        // since the integer division drops the remainder.
        for (int i = 0; i < millis / 50; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            screen.getWindow().getDecorView().draw(frame);
        }
    }

    @Test
    public void aKeyPressedOnTheScreenSoundsUntilReleasedAndTheNextOctaveButtonMovesTheKeysAnOctaveUp() {
        // the smart board shows the sound's name first, then the keys' place with its arrows
        drawFor(2000);
        // Measured only after the 2000 ms of frames, once the board has moved on from the sound's
        // name to its arrows.
        int before = leftmostKey();
        Screen.tap(screen.findViewById(R.id.keyboard_navi_r));
        // A second of frames lets the smooth scroll come to rest before the next key is read.
        drawFor(1000);

        // An octave is twelve semitones, so a leftmost key of 48 must become 60.
        assertEquals(before + 12, leftmostKey());
    }

    @Test
    public void keysPlayedWhileRecordingGoIntoTheKeyboardTrack() {
        // The sheet is taken before recording, so the take is read from the keyboard's own sheet.
        IMidiSheet sheet = (IMidiSheet) screen.getCurrentSheet();
        Screen.tap(screen.findViewById(R.id.menu_record));
        // Ten seconds of looper time pass before recording is checked.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(screen.getSolDoc().isRecording());
        int key = leftmostKey();
        Screen.tap(screen.findViewById(R.id.menu_stop));

        assertFalse(screen.getSolDoc().isRecording());
        // A single take leaves a single chunk in the sheet.
        assertEquals(1, sheet.getChunks().length);
        // besides the sustain and modulation states the take starts and ends with
        List<Integer> played = new ArrayList<>();
        for (INoteEvent event : sheet.getNotes(sheet.getChunks()[0])) {
            // Only note-on events (status 0x90) are counted; val1 holds the note number.
            if (event.getType() == 0x90) {
                played.add(event.getVal1());
            }
        }
        // Exactly one note-on, for the key that leftmostKey pressed.
        assertEquals(List.of(key), played);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKnobTurnedWithChorusSelectedSetsTheChorusMixOfTheKeyboardChannel() {
        Screen.tap(screen.findViewById(R.id.menu_goto_keyboardedit));
        Screen.tap(screen.findViewById(R.id.chorus_btn));
        Screen.picture(screen, "keyboard-chorus");

        DragProgressBar knob = screen.findViewById(R.id.soundmodule_knob);
        // Dragged straight up from 90 to 10 percent of the knob's height, which turns its progress
        // above zero.
        Screen.drag(knob, 0.5f, 0.9f, 0.5f, 0.1f);

        Message$Midi$ControlChange last = null;
        // Every command is scanned so that last ends as the final MIDI control change sent.
        for (Message$Command command : engine.getCommands()) {
            if (command.getType() == Message$Command$Cmd.MIDI && command.getMidi().hasControlChange()) {
                last = command.getMidi().getControlChange();
            }
        }
        assertTrue(knob.getProgress() > 0);
        assertEquals(SynthParameter.CHORUS_DRY_WET.getCode(), last.getControl());
        // The knob's progress is sent unscaled as the control value.
        assertEquals(knob.getProgress(), last.getVal());
    }

    /** The knob stopped at 100 (no max), short of the mix's 127 that its MIDI controller sets. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKnobTurnedFullyClockwiseWithReverbSelectedSetsTheFullReverbMix() {
        Screen.tap(screen.findViewById(R.id.menu_goto_keyboardedit));
        Screen.tap(screen.findViewById(R.id.reverb_btn));
        // The drag ends far above the knob, at -1.5 of its height, so it runs past the top and
        // reaches its end.
        Screen.drag(screen.findViewById(R.id.soundmodule_knob), 0.5f, 0.9f, 0.5f, -1.5f);

        List<Message$Command> commands = engine.getCommands();
        // The last command overall is read as a control change, so the full mix must be the final
        // thing sent.
        Message$Midi$ControlChange last = commands.get(commands.size() - 1).getMidi().getControlChange();
        assertEquals(List.of(SynthParameter.REVERB_DRY_WET.getCode(), 127), List.of(last.getControl(), last.getVal()));
    }

    /** The EQ bars' 0dB lay past their end (max 100): any drag cut the band to -2dB or less. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHighBarDraggedToItsEndOnTheEditPanelRaisesTheHighBandTwelveDecibels() {
        Screen.tap(screen.findViewById(R.id.menu_goto_keyboardedit));
        TextView high = screen.findViewById(R.id.high_value);
        assertEquals("0dB", high.getText().toString());
        // The drag ends half a bar's width past the right end, so the bar reaches its end.
        Screen.drag(screen.findViewById(R.id.high_progress), 0.5f, 0.5f, 1.5f, 0.5f);

        assertEquals("12dB", high.getText().toString());
        // The keyboard channel's track holds 127 for controller 18 after the drag.
        assertEquals(127, ((IMidiSheet) screen.getCurrentSheet()).getChannels()[0].getTrack().getCurControlValue(18));
    }

    /** The effect bars had no max (100): full read 39 and set the chorus mix to 100 of its 127. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChorusBarDraggedToItsEndOnTheEditPanelReadsHundredAndSetsTheFullChorusMix() {
        Screen.tap(screen.findViewById(R.id.menu_goto_keyboardedit));
        // Dragged two bar widths past the start, well beyond the end.
        Screen.drag(screen.findViewById(R.id.chorus_progress), 0.5f, 0.5f, 2.5f, 0.5f);

        // The bar's text reads 100 while the control change carries 127.
        assertEquals("100", ((TextView) screen.findViewById(R.id.chorus_value)).getText().toString());
        List<Message$Command> commands = engine.getCommands();
        Message$Midi$ControlChange last = commands.get(commands.size() - 1).getMidi().getControlChange();
        assertEquals(List.of(SynthParameter.CHORUS_DRY_WET.getCode(), 127), List.of(last.getControl(), last.getVal()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDelayKnobTurnedOnTheDelayPanelSetsBothDelayTimesAndShowsItsMilliseconds() {
        Screen.tap(screen.findViewById(R.id.menu_keyboard_timbre_edit));
        Screen.tap(screen.findViewById(R.id.delay_btn));
        Screen.picture(screen, "keyboard-delay");
        // The delay panel is the first child that the effect container shows.
        View delay = ((ViewGroup) screen.findViewById(R.id.fx_container)).getChildAt(0);
        DragProgressBar knob = delay.findViewById(R.id.fx_knob);
        // turned clockwise over its top
        Screen.drag(knob, 0.1f, 0.2f, 0.9f, 0.2f);

        List<Message$Command> commands = engine.getCommands();
        // The left delay time is sent just before the right, so they are the last two commands in
        // that order.
        Message$Midi$ControlChange left = commands.get(commands.size() - 2).getMidi().getControlChange();
        Message$Midi$ControlChange right = commands.get(commands.size() - 1).getMidi().getControlChange();
        assertTrue(knob.getProgress() > 0);
        assertEquals(List.of(SynthParameter.DELAY_DELAY_L.getCode(), SynthParameter.DELAY_DELAY_R.getCode(), knob.getProgress(), knob.getProgress()),
                List.of(left.getControl(), right.getControl(), left.getVal(), right.getVal()));
        // The shown milliseconds are round(1 + 999 * progress / 127): progress 127 reads 1000,
        // progress 64 reads round(504.43) = 504, and progress 0 reads 1.
        assertEquals(String.valueOf(Math.round(1 + 999.0 * knob.getProgress() / 127)),
                ((TextView) delay.findViewById(R.id.fx_value)).getText().toString());
    }

    /** The Reverb button's panel read 'Module reverb', words made from its string's name. */
    @Test
    public void theReverbPanelOfTheEditPanelIsTitledReverb() {
        Screen.tap(screen.findViewById(R.id.menu_goto_keyboardedit));
        Screen.tap(screen.findViewById(R.id.reverb_btn));

        TextView title = screen.findViewById(R.id.fx_title_text);
        Screen.shown(title);
        // The title must read the word Reverb, not words built from a resource name.
        assertEquals("Reverb", title.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSoundChosenInTheSoundModuleLoadsIntoTheKeyboardChannel() {
        Screen.picture(screen, "keyboard");
        Screen.tap(screen.findViewById(R.id.menu_keyboard_timbre_edit));
        Screen.picture(screen, "keyboard-sounds");

        ListView sounds = screen.findViewById(R.id.category_list);
        View organ = null;
        // The row whose name reads Organ is kept; if two rows matched, the later one would win,
        // and if none matched the tap would get null.
        for (int i = 0; i < sounds.getChildCount(); i++) {
            if ("Organ".contentEquals(((TextView) sounds.getChildAt(i).findViewById(R.id.font_name)).getText())) {
                organ = sounds.getChildAt(i);
            }
        }
        Screen.tap(organ);

        // The preset path of the last program change maps back to a sound pack through
        // FontManager.
        String loaded = lastProgramChange(engine).getSynth().getPresetPath();
        assertEquals("Organ", FontManager.getInstance().findFontByPath(loaded).getName());
        // The keyboard's own font id must match the loaded pack's index, so screen and engine
        // agree on the sound.
        assertEquals(FontManager.getInstance().findFontByPath(loaded).getIndex(), screen.getFontId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpFromTheMenuShowsItsWordsWithTheTwoButtonImages() {
        LauncherActivityTest.menu(screen, R.string.menu_help);
        HelpActivity help = LauncherActivityTest.next(screen, HelpActivity.class);
        Screen.picture(help, "help-keyboard");

        TextView text = help.findViewById(R.id.help_keyboard_mini_keyboard_text);
        Screen.shown(text);
        Spanned words = (Spanned) text.getText();
        // The help text must mention octaves and carry exactly two inline button images.
        assertTrue(words.toString().contains("octave"));
        assertEquals(2, words.getSpans(0, words.length(), ImageSpan.class).length);
    }

    /**
     * Back on the launcher's stage after the keyboard, the sampler opens a second track; its Go to shows
     * both tracks' tiles, and the keyboard's tile closes them and opens the keyboard on its track again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKeyboardsTileInTheSamplersGoToOpensTheKeyboardAgain() {
        // The keyboard's sheet tag is kept to check that Go to reopens this same track.
        String keys = screen.getIntent().getStringExtra("sheetTag");
        screen.onBackPressed();
        LauncherActivity launcher = LauncherActivityTest.controller.get();
        // Three seconds of looper time let the launcher's stage settle before its sampler card is
        // tapped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Screen.tap(LauncherActivityTest.find(launcher.getWindow().getDecorView(), LauncherSamplerView.class));
        SamplerActivity sampler = LauncherActivityTest.next(launcher, SamplerActivity.class);
        Screen.tap(sampler.findViewById(R.id.menu_goto));
        GotoActivity go = LauncherActivityTest.next(sampler, GotoActivity.class);
        GridView tiles = go.findViewById(R.id.goto_list);
        Screen.frames(go);
        Screen.picture(go, "goto-tracks");
        // One tile for the keyboard's track and one for the sampler's.
        assertEquals(2, tiles.getChildCount());

        // The first tile is the keyboard's, the track opened first.
        Screen.tap(tiles.getChildAt(0));
        assertTrue(go.isFinishing());
        // The Go to screen's result is handed to the sampler by hand, as the test has no real
        // activity stack to return it.
        shadowOf(sampler).receiveResult(go.getIntent(), shadowOf(go).getResultCode(), shadowOf(go).getResultIntent());
        Intent opened = LauncherActivityTest.started(sampler);
        assertEquals(KeyboardActivity.class.getName(), opened.getComponent().getClassName());
        // The keyboard must open on the same sheet tag it had before.
        assertEquals(keys, opened.getStringExtra("sheetTag"));
    }

    @Test
    public void aKeyStillHeldWhenRecordingStopsStaysInTheTake() {
        IMidiSheet sheet = (IMidiSheet) screen.getCurrentSheet();
        Screen.tap(screen.findViewById(R.id.menu_record));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        View keys = screen.findViewById(R.id.horizontalScrollView);
        InstrumentStart.press(keys, 0.01f, 0.95f);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // stopped by another finger while the key is held
        screen.findViewById(R.id.menu_stop).performClick();
        // A second of looper time passes with the key still held after the stop.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The finger lifts only after recording has stopped.
        InstrumentStart.lift(keys, 0.01f, 0.95f);

        assertEquals(1, sheet.getChunks().length);
        int held = 0;
        for (INoteEvent event : sheet.getNotes(sheet.getChunks()[0])) {
            if (event.getType() == 0x90) {
                held++;
                // The held key's note-on must carry a length, not a zero duration.
                assertTrue(event.getDuration() > 0);
            }
        }
        // The held key leaves exactly one note-on in the take.
        assertEquals(1, held);
    }

    @Test
    public void theRecordedTakeDoubleTappedInTheTrackListOpensInThePianoRoll() {
        Screen.tap(screen.findViewById(R.id.menu_record));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        leftmostKey();
        Screen.tap(screen.findViewById(R.id.menu_stop));
        PianoRollActivity roll = rollOfTake(screen);

        // the take's one note on the roll; a keyboard track has no strings to pick
        java.util.function.IntSupplier notes = () -> roll.getRollController().getModel().getChunks().stream()
                .mapToInt(chunk -> chunk.getPrimary().getNotes().size()).sum();
        // The piano roll loads its notes later, so the count is polled until it turns positive.
        LauncherActivityTest.waitFor(() -> notes.getAsInt() > 0);
        assertEquals(1, notes.getAsInt());
        // The string picker is hidden, not gone, on a keyboard track.
        assertEquals(View.INVISIBLE, roll.findViewById(R.id.btn_string_picker).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theActionBarsWordsReadOnTheElectricSkinChosenFromTheMenu() {
        chooseTheElectricSkin();
        Screen.frames(screen);
        Screen.picture(screen, "keyboard-electric");

        // the button's word lets the skin show through it
        Rect at = Screen.shown(screen.findViewById(R.id.menu_return));
        Bitmap drawn = drawn();
        // Start values outside what any pixel reaches, so the first pixel replaces both.
        double lightest = 0, darkest = 1;
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                lightest = Math.max(lightest, Color.luminance(drawn.getPixel(x, y)));
                darkest = Math.min(darkest, Color.luminance(drawn.getPixel(x, y)));
            }
        }
        // The ratio (lightest + 0.05) / (darkest + 0.05) must reach 3: luminances 0.5 and 0.1 give
        // 0.55 / 0.15, about 3.67, and pass, while 0.3 and 0.1 give about 2.33 and fail.
        assertTrue((lightest + 0.05) / (darkest + 0.05) >= 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theElectricSkinsSustainLockReadsWhenOn() {
        chooseTheElectricSkin();
        TextView lock = screen.findViewById(R.id.keyboard_sus_lock);
        Screen.tap(lock);
        Screen.frames(screen);
        Screen.picture(screen, "keyboard-electric-lock");
        // the word against the button's art above it
        Rect at = Screen.shown(lock);
        Bitmap drawn = drawn();
        double word = Color.luminance(lock.getCurrentTextColor());
        // The art is sampled at the centre column, a sixth of the button's height below its top.
        double art = Color.luminance(drawn.getPixel(at.centerX(), at.top + at.height() / 6));
        // The same ratio as above, taken between the word's color and the art pixel, whichever is
        // lighter on top.
        assertTrue((Math.max(word, art) + 0.05) / (Math.min(word, art) + 0.05) >= 3);
    }

    /** Pitch and Modulation turned on read ON when the track opens again (they kept reading OFF on their 'on' art). */
    @Test
    public void pitchAndModulationTurnedOnReadOnWhenTheTrackOpensAgain() {
        Screen.tap(screen.findViewById(R.id.keyboard_pitch));
        Screen.tap(screen.findViewById(R.id.keyboard_mod));
        // The keyboard is closed and opened again on its track, and screen becomes the new
        // activity.
        screen = BassActivityTest.reopen(screen);
        Screen.frames(screen);

        assertEquals(List.of("ON", "ON"), List.of(((TextView) screen.findViewById(R.id.keyboard_pitch)).getText().toString(),
                ((TextView) screen.findViewById(R.id.keyboard_mod)).getText().toString()));
    }

    /** 200 typed in the menu's Modulation dialog was sent as the modulation wheel's value, past MIDI's 127. */
    @Test
    public void aModulationTypedPastItsRangeIsSentAsTheFullModulation() {
        Screen.tap(screen.findViewById(R.id.keyboard_mod));
        LauncherActivityTest.menu(screen, R.string.menu_modulation);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.editTitle)).setText("200");
        Screen.tap(dialog.findViewById(android.R.id.button1));

        List<Message$Command> commands = engine.getCommands();
        Message$Midi$ControlChange last = commands.get(commands.size() - 1).getMidi().getControlChange();
        // Controller 1 must carry 127, the highest value a control change can hold.
        assertEquals(List.of(1, 127), List.of(last.getControl(), last.getVal()));
    }

    /** The skin dialog from the menu, and its electric skin tapped. */
    private void chooseTheElectricSkin() {
        LauncherActivityTest.menu(screen, R.string.menu_change_skin);
        View skins = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first TextView whose text equals the electric skin's string is tapped.
        Screen.tap(LauncherActivityTest.find(skins, v -> v instanceof TextView
                && screen.getString(R.string.electric_skin).contentEquals(((TextView) v).getText())));
    }

    /** What the screen's window draws. */
    private Bitmap drawn() {
        // The same 1280 by 800 size used for the frames in drawFor.
        Bitmap drawn = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        screen.getWindow().getDecorView().draw(new Canvas(drawn));
        return drawn;
    }

    /** The piano roll that a double tap on the instrument's recorded take opens in the multitrack's track list. */
    public static PianoRollActivity rollOfTake(Activity instrument) {
        Screen.tap(instrument.findViewById(R.id.menu_multitrack));
        // the multitrack comes over the instrument, which the phone pauses
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(instrument);
        MultiTrackActivity multi = LauncherActivityTest.next(instrument, MultiTrackActivity.class);
        // The on-screen rectangle of the first region view, the recorded take, in the track list.
        Rect at = Screen.shown(LauncherActivityTest.find(multi.getWindow().getDecorView(), RegionView.class));
        View root = multi.getWindow().getDecorView();
        // Both taps share one down time; the second starts 100 ms after the first, and each lifts
        // 50 ms after it lands, all at the region's centre.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100 + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        }
        // The piano roll that the double tap starts from the multitrack.
        return LauncherActivityTest.next(multi, PianoRollActivity.class);
    }

    /** The last sound the engine was told to load into a channel. */
    public static Message$Command lastProgramChange(ApaEngine engine) {
        Message$Command last = null;
        for (Message$Command command : engine.getCommands()) {
            // Only synth commands of type PROGRAM_CHANGE count; the last one wins, and the result
            // stays null when none was sent.
            if (command.getType() == Message$Command$Cmd.SYNTH && command.getSynth().getType() == Message$Synth$Cmd.PROGRAM_CHANGE) {
                last = command;
            }
        }
        return last;
    }
}
