package com.sec.musicstudio.instrument.sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherSamplerView;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.multitrackrecorder.bottompanel.TimeFormatter;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler$Mode;
import com.sec.soloist.doc.iface.ISampleSlot$Parameter;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Sampler$SlotCommand;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SamplerActivityTest {
    private ApaEngine engine;
    private SamplerActivity screen;

    /** The sampler opened from the launcher's card. */
    @Before
    public void open() {
        screen = InstrumentStart.fromLauncher(LauncherSamplerView.class, SamplerActivity.class);
        engine = LauncherActivityTest.engine;
    }

    @After
    public void stopEngine() {
        InstrumentStart.stopEngine();
        // the project stays in memory between tests, and each test's clock starts again (tags)
        SolDocFactory.getInst().clear();
        SampleSlotRegistry.getInstance().clear();
        LoopController.getInstance().setLoopEnabled(false);
    }

    @Test
    public void aKeyPressedOnTheSamplerSoundsInTheEngineUntilReleased() {
        View keys = screen.findViewById(R.id.horizontalScrollView);
        InstrumentStart.press(keys, 0.01f, 0.5f);
        Set<String> sounding = engine.getSoundingNotes();
        InstrumentStart.lift(keys, 0.01f, 0.5f);
        // track:channel:note on the sampler sheet's channel
        assertEquals(1, sounding.size());
        assertTrue(sounding.iterator().next().contains(":0:"));
        assertTrue(engine.getSoundingNotes().isEmpty());
    }

    @Test
    public void aBlackKeyTappedSoundsAloneAndTheWhiteKeyBelowItStillSounds() {
        View keys = screen.findViewById(R.id.horizontalScrollView);
        // x 400 of 1280: the black key 61 drawn over 60 and 62 (x 370-430, y 8-178 of the keys)
        assertEquals(Collections.singleton("0:0:61"), soundingAt(keys, 0.3125f, 0.25f));
        assertEquals(Collections.singleton("0:0:62"), soundingAt(keys, 0.3125f, 0.6f));
    }

    /** The notes sounding while a finger is down at the fractions fx, fy of keys. */
    private Set<String> soundingAt(View keys, float fx, float fy) {
        InstrumentStart.press(keys, fx, fy);
        Set<String> sounding = engine.getSoundingNotes();
        InstrumentStart.lift(keys, fx, fy);
        return sounding;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theModeSwitchTappedAtItsCycleEndPutsTheSamplerInCycleMode() {
        Screen.tap(screen.findViewById(R.id.sampler_control_mode_switch), 0.85f, 0.5f);
        Screen.picture(screen, "sampler-mode");
        assertEquals(ISampler$Mode.CYCLE, screen.getSampler().getMode());
    }

    /** The display (the action bar's Edit) with the slot chosen and the button of its menu tapped. */
    private void edit(int slot, int button) {
        Screen.tap(screen.findViewById(R.id.menu_goto_sampleredit));
        Screen.tap(screen.findViewById(slot));
        Screen.tap(screen.findViewById(button));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static void tapWithoutIdle(View view) {
        InstrumentStart.press(view, 0.5f, 0.5f);
        InstrumentStart.lift(view, 0.5f, 0.5f);
    }

    /** Record, then Stop, in the record view. */
    private void recordIntoTheSelectedSlot() {
        // while recording, the timer ticks without a pause: the taps are sent without idling, and the
        // looper runs task by task
        tapWithoutIdle(screen.findViewById(R.id.sampler_recording));
        View stop = screen.findViewById(R.id.sampler_stop);
        for (int i = 0; i < 1000 && !(stop.isShown() && stop.getWidth() > 0); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(screen.getSampler().isRecording());
        tapWithoutIdle(stop);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSampleRecordedIntoTheSelectedSlotStaysInItWithTheTransportStopped() {
        edit(R.id.select_sample1_bg, R.id.sampler_record);
        Screen.picture(screen, "sampler-record");
        recordIntoTheSelectedSlot();
        // the engine's recording_success ends the recording: the slot holds the recorded file
        ISampleSlot slot = screen.getSampler().getSampleSlot(0);
        assertFalse(screen.getSampler().isRecording());
        assertEquals(ISampleSlot$State.IDLE, slot.getState());
        assertTrue(slot.getOriginalWaveFile().contains("Slot0_recorded"));
        assertEquals(slot.getOriginalWaveFile(), engine.getSlotFiles().get("Sampler0Slot0"));
        // a sample's recording leaves the project's transport alone
        assertFalse(engine.isPlaying());
        assertFalse(screen.getSolDoc().isRecording());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSamplePickedInTheLibraryLoadsIntoTheSelectedSlot() throws Exception {
        InstrumentStart.installFonts(5000, "");
        edit(R.id.select_sample1_bg, R.id.sampler_library);
        Screen.picture(screen, "sampler-library");
        // the sample pack installed last, after the built-in samples: the list is scrolled to its end
        ListView library = screen.findViewById(R.id.sampler_lcd_station_area);
        for (int i = 0; i < 5; i++) {
            Screen.drag(library, 0.5f, 0.9f, 0.5f, 0.1f);
        }
        Screen.tap(library.getChildAt(library.getChildCount() - 1));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ISampleSlot slot = screen.getSampler().getSampleSlot(0);
        assertEquals(ISampleSlot$State.IDLE, slot.getState());
        assertTrue(slot.getOriginalWaveFile().contains("Sampler0Slot0_imported"));
        assertEquals(slot.getOriginalWaveFile(), engine.getSlotFiles().get("Sampler0Slot0"));
    }

    /** A sample picked in the library is named under its slot as the library lists it (the slot showed the file's whole path). */
    @Test
    public void aSamplePickedInTheLibraryIsNamedUnderItsSlotAsListed() throws Exception {
        InstrumentStart.installFonts(5000, "");
        edit(R.id.select_sample2_bg, R.id.sampler_library);
        ListView library = screen.findViewById(R.id.sampler_lcd_station_area);
        for (int i = 0; i < 5; i++) {
            Screen.drag(library, 0.5f, 0.9f, 0.5f, 0.1f);
        }
        View row = library.getChildAt(library.getChildCount() - 1);
        String listed = ((TextView) row.findViewById(R.id.station_item)).getText().toString();
        Screen.tap(row);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Screen.tap(screen.findViewById(R.id.menu_goto_samplerkeyboard));
        assertEquals(listed, shownText(R.id.sample_2_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAttackDraggedOnTheSecondSlotReachesItsSlotInTheEngine() {
        Screen.picture(screen, "sampler");
        edit(R.id.select_sample2_bg, R.id.sampler_adsr);
        Screen.picture(screen, "sampler-envelope");
        Screen.drag(screen.findViewById(R.id.adsr_attack), 0.5f, 0.5f, 2.5f, 0.5f);

        float set = screen.getSampler().getSampleSlot(1).getAttack();
        assertTrue(set > ISampleSlot$Parameter.ATTACK.getDefault());
        Message$Sampler$SlotCommand last = null;
        for (Message$Command command : engine.getCommands()) {
            if (command.getSampler().getSlotCmd().getCmd() == Message$Sampler$SlotCommand$Cmd.ADSR) {
                last = command.getSampler().getSlotCmd();
            }
        }
        assertEquals(1, last.getSlotId());
        assertEquals(set, last.getAdsr().getAttack(), 0);
    }

    /** Reset gives the slot back the decay the envelope opened with (it came back larger: the view read it with another curve). */
    @Test
    public void theEnvelopesResetGivesTheSlotBackItsDecay() {
        edit(R.id.select_sample2_bg, R.id.sampler_adsr);
        float decay = screen.getSampler().getSampleSlot(1).getDecay();
        Screen.drag(screen.findViewById(R.id.adsr_attack), 0.5f, 0.5f, 2.5f, 0.5f);
        Screen.tap(screen.findViewById(R.id.adsr_reset_btn));
        assertEquals(decay, screen.getSampler().getSampleSlot(1).getDecay(), 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCropHandlesDraggedInwardCropTheSlot() {
        edit(R.id.select_sample1_bg, R.id.sampler_crop);
        Screen.drag(screen.findViewById(R.id.left_handle), 0.5f, 0.5f, 5f, 0.5f);
        Screen.drag(screen.findViewById(R.id.right_handle), 0.5f, 0.5f, -5f, 0.5f);
        Screen.picture(screen, "sampler-crop");
        ISampleSlot slot = screen.getSampler().getSampleSlot(0);
        assertTrue(slot.getCropStart() > 0);
        assertTrue(slot.getCropEnd() < slot.getOriginalFileLength());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSlotsWaveFillsTheEnvelopeAndRecordViewsDownToTheirFoot() {
        edit(R.id.select_sample1_bg, R.id.sampler_adsr);
        Screen.picture(screen, "sampler-envelope-wave");
        assertTrue(drawnNearFoot(screen.findViewById(R.id.adsr_wave_area_layout)));
        Screen.tap(screen.findViewById(R.id.sampler_record));
        Screen.picture(screen, "sampler-record-wave");
        assertTrue(drawnNearFoot(screen.findViewById(R.id.recording_wave_area_layout)));
    }

    /** With Loop on, the ruler shows the loop and dragging its end handle moves the loop's end (the ruler was 0 px tall). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void draggingTheLoopsEndHandleMovesTheLoopsEnd() {
        Screen.tap(screen.findViewById(R.id.menu_loop));
        Screen.frames(screen);
        Screen.picture(screen, "sampler-loop");
        long end = LoopController.getInstance().getLoopEnd();
        View right = screen.findViewById(R.id.loop_right);
        Screen.drag(right, 0.5f, 0.5f, 0.5f + 200f / right.getWidth(), 0.5f);
        assertTrue(LoopController.getInstance().getLoopEnd() > end);
    }

    @Test
    public void theThresholdDialogsPlusRaisesTheGateLevelSaved() {
        float before = screen.getSampler().getGateLevel();
        LauncherActivityTest.menu(screen, R.string.threshold);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(dialog.findViewById(R.id.threshold_plus));
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(before + 1, screen.getSampler().getGateLevel(), 0);
    }

    /** The smart board between the octave arrows showed "Analogsynth", the name for id -1, on opening. */
    @Test
    public void theSmartBoardShowsTheKeysPlaceAndNoOtherInstrumentsName() {
        String analogSynth = screen.getString(R.string.analogsynth);
        assertNull(LauncherActivityTest.find(screen.getWindow().getDecorView(), v -> v instanceof TextView
                && v.isShown() && analogSynth.contentEquals(((TextView) v).getText())));
        Screen.shown(screen.findViewById(R.id.smartboard));
    }

    /** LOCK holds sustain on, and Sustain reads so (it stayed OFF). */
    @Test
    public void sustainReadsOnWhileLockHoldsIt() {
        ToggleButton sustain = screen.findViewById(R.id.keyboard_sus);
        Screen.tap(screen.findViewById(R.id.keyboard_sus_lock));
        assertEquals(sustain.getTextOn(), sustain.getText());
    }

    /** The crop view showed no times: its layout had no length view, without which none of its times are set. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCropHandleDraggedShowsTheCropsStartEndAndLength() {
        edit(R.id.select_sample1_bg, R.id.sampler_crop);
        Screen.drag(screen.findViewById(R.id.left_handle), 0.5f, 0.5f, 5f, 0.5f);
        ISampleSlot slot = screen.getSampler().getSampleSlot(0);
        Screen.picture(screen, "sampler-crop-times");
        assertEquals(TimeFormatter.formatSecondsMillis(slot.getCropStart()), shownText(R.id.start_time));
        assertEquals(TimeFormatter.formatSecondsMillis(slot.getCropEnd()), shownText(R.id.end_time));
        assertEquals(TimeFormatter.formatSecondsMillis(slot.getPlaybackFileLength()), shownText(R.id.recoding_time));
    }

    private String shownText(int id) {
        TextView text = screen.findViewById(id);
        Screen.shown(text);
        return text.getText().toString();
    }

    /** Save wrote nothing: the slot's save waited for an answer the engine stand-in never gave. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSampleSavedFromTheSaveViewIsListedUnderUser() {
        edit(R.id.select_sample2_bg, R.id.sampler_save);
        Screen.tap(screen.findViewById(R.id.save_btn));
        // the saved file is moved to the sampler's folder in the background
        LauncherActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        Phone.runMediaScanner();
        Screen.tap(screen.findViewById(R.id.sampler_library));
        Screen.tap(screen.findViewById(R.id.station_user_btn));
        LauncherActivityTest.text(screen.findViewById(R.id.sampler_lcd_station_area), "Yeah_New file");
    }

    /** After a recording, Record and Play are drawn again (they were laid out but drew nothing: their image alpha was 0). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecordingEndsWithRecordAndPlayDrawn() {
        edit(R.id.select_sample1_bg, R.id.sampler_record);
        recordIntoTheSelectedSlot();
        Screen.frames(screen);
        for (int button : new int[] {R.id.sampler_recording, R.id.sampler_play}) {
            View shown = screen.findViewById(button);
            Screen.shown(shown);
            Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
            shown.draw(new Canvas(drawn));
            assertTrue(Color.alpha(drawn.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 0);
        }
    }

    /**
     * Play in the record view plays the slot once and gives back Record and Play (the view stayed on
     * Stop, whose tap changed nothing, its time running on: the engine stand-in never told the slot
     * its one-shot playback had stopped).
     */
    @Test
    public void playInTheRecordViewEndsBackOnRecordAndPlay() {
        edit(R.id.select_sample1_bg, R.id.sampler_record);
        Screen.tap(screen.findViewById(R.id.sampler_play));
        Screen.frames(screen);
        Screen.shown(screen.findViewById(R.id.sampler_recording));
        Screen.shown(screen.findViewById(R.id.sampler_play));
        assertFalse(screen.findViewById(R.id.sampler_stop).isShown());
    }

    /** A sample deleted from Library's User list stayed listed: the list never read the media store again. */
    @Test
    public void aSampleDeletedFromTheUserListLeavesIt() throws Exception {
        File saved = new File(Config.getSamplerSavePath(), "Deleted clap " + System.nanoTime() + ".wav");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        FileUtils.mediaScanFile(saved.getPath());
        Phone.runMediaScanner();
        edit(R.id.select_sample1_bg, R.id.sampler_library);
        Screen.tap(screen.findViewById(R.id.station_user_btn));
        View row = LauncherActivityTest.text(screen.findViewById(R.id.sampler_lcd_station_area), saved.getName().replace(".wav", ""));
        Screen.tap(((View) row.getParent()).findViewById(R.id.station_item_delete));
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(saved.exists());
        assertNull(LauncherActivityTest.find(screen.findViewById(R.id.sampler_lcd_station_area), v -> v instanceof TextView
                && v.isShown() && saved.getName().replace(".wav", "").contentEquals(((TextView) v).getText())));
    }

    /**
     * Each slot's column of the display shows its wave over its ground (the four columns all took the
     * fourth slot's green, on which its green wave vanished).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSlotsWaveShowsInItsColumnOfTheDisplay() {
        Screen.tap(screen.findViewById(R.id.menu_goto_sampleredit));
        Screen.frames(screen);
        View root = screen.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        for (int column : new int[] {R.id.select_sample1_bg, R.id.select_sample2_bg, R.id.select_sample3_bg, R.id.select_sample4_bg}) {
            Rect shown = Screen.shown(screen.findViewById(column));
            Map<Integer, Integer> colours = new HashMap<>();
            for (int x = shown.left; x < shown.right; x++) {
                colours.merge(drawn.getPixel(x, shown.centerY()), 1, Integer::sum);
            }
            // the wave's lines, beside the ground's colour that fills most of the row
            assertTrue(colours.toString(), Collections.max(colours.values()) < shown.width() * 9 / 10);
        }
    }

    /** Whether view draws anything on its row at nine tenths of its height. */
    private static boolean drawnNearFoot(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (Color.alpha(drawn.getPixel(x, drawn.getHeight() * 9 / 10)) != 0) {
                return true;
            }
        }
        return false;
    }
}
